/*
 * Singleton function that casts its argument to LeaveResidenceFrequencyBean and returns it
 * unchanged; that bean hands it to JsonOps.toJson.
 */
package com.huawei.pengine.core.bean.userprofiling.behavioral;

import java.util.function.Function;

/**
 * Returns the given leave residence frequency bean unchanged.
 */
public final class LeaveResidenceFrequencyIdentity implements Function {
    /**
     * The Instance.
     */
    public static final LeaveResidenceFrequencyIdentity INSTANCE = new LeaveResidenceFrequencyIdentity();

    private LeaveResidenceFrequencyIdentity() {
    }

    @Override
    public Object apply(Object value) {
        // A null argument passes through as null; an object of any other type throws
        // ClassCastException.
        return (LeaveResidenceFrequencyBean) value;
    }
}
