/*
 * Gives one shared, stateless function that returns the same history object it receives, for use
 * wherever a Function of this type is expected.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

/**
 * Identity function over {@link MidBirthYearFromTextHistory}.
 */
public final class BirthYearFromTextHistoryAltFunction
    implements Function<MidBirthYearFromTextHistory, MidBirthYearFromTextHistory> {
    public static final BirthYearFromTextHistoryAltFunction INSTANCE = new BirthYearFromTextHistoryAltFunction();

    /**
     * Private constructor keeps INSTANCE the only object.
     */
    private BirthYearFromTextHistoryAltFunction() {
    }

    @Override
    public final MidBirthYearFromTextHistory apply(MidBirthYearFromTextHistory p1) {
        return p1;
    }
}
