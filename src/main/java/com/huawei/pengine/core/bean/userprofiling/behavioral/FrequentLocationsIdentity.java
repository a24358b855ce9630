/*
 * Singleton function that casts its argument to FrequentLocationsBean and returns it unchanged;
 * that bean hands it to JsonOps.toJson.
 */
package com.huawei.pengine.core.bean.userprofiling.behavioral;

import java.util.function.Function;

/**
 * Returns the given frequent locations bean unchanged.
 */
public final class FrequentLocationsIdentity implements Function {
    /**
     * The Instance.
     */
    public static final FrequentLocationsIdentity INSTANCE = new FrequentLocationsIdentity();

    private FrequentLocationsIdentity() {
    }

    @Override
    public Object apply(Object value) {
        // A null argument passes through as null; an object of any other type throws
        // ClassCastException.
        return (FrequentLocationsBean) value;
    }
}
