/*
 * Provides a single shared, stateless function that hands back the given history object, for
 * callers that require a Function of this type.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

/**
 * Identity function over {@link MidBirthYearFromTextHistory}.
 */
public final class BirthYearFromTextHistoryFunction
    implements Function<MidBirthYearFromTextHistory, MidBirthYearFromTextHistory> {
    public static final BirthYearFromTextHistoryFunction INSTANCE = new BirthYearFromTextHistoryFunction();

    private BirthYearFromTextHistoryFunction() {
    }

    @Override
    public final MidBirthYearFromTextHistory apply(MidBirthYearFromTextHistory p1) {
        // Same reference out as in; a null argument comes back as null.
        return p1;
    }
}
