package com.huawei.pengine.core.bean.userprofiling.behavioral;

import java.util.function.Function;

/**
 * Returns the given overseas ratio bean unchanged.
 */
public final class OverseasRatioIdentity implements Function {
    /**
     * The Instance.
     */
    public static final OverseasRatioIdentity INSTANCE = new OverseasRatioIdentity();

    private OverseasRatioIdentity() {
    }

    /**
     * Returns the same reference. Any other type throws ClassCastException, and null passes
     * through.
     */
    @Override
    public Object apply(Object value) {
        return (OverseasRatioBean) value;
    }
}
