package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromAppBean}, used when writing it to json.
 */
public final class GenderFromAppBeanAltFunction implements Function<MidGenderFromAppBean, MidGenderFromAppBean> {
    /**
     * Only instance, since the constructor is private and there is nothing to hold per caller.
     */
    public static final GenderFromAppBeanAltFunction INSTANCE = new GenderFromAppBeanAltFunction();

    private GenderFromAppBeanAltFunction() {
    }

    /**
     * Hands the same object straight back without copying; null in gives null out.
     */
    @Override
    public final MidGenderFromAppBean apply(MidGenderFromAppBean p1) {
        return p1;
    }
}
