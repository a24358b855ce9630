/*
 * Singleton Function passed to JsonOps.fromJson by MidBirthYearFromAppHistory; apply casts its
 * argument to that type and returns the same reference, letting null through unchanged.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

public final class MidBirthYearFromAppHistoryReader implements Function {

    public static final MidBirthYearFromAppHistoryReader INSTANCE = new MidBirthYearFromAppHistoryReader();

    private MidBirthYearFromAppHistoryReader() {
    }

    @Override
    public final Object apply(Object o) {
        MidBirthYearFromAppHistory input = (MidBirthYearFromAppHistory) o;
        return input;
    }
}
