/*
 * Singleton Function passed to JsonOps.toJson by MidBirthYearFromAppHistory; apply casts its
 * argument to that type and returns the same reference, letting null through unchanged.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

public final class MidBirthYearFromAppHistoryWriter implements Function {

    public static final MidBirthYearFromAppHistoryWriter INSTANCE = new MidBirthYearFromAppHistoryWriter();

    private MidBirthYearFromAppHistoryWriter() {
    }

    @Override
    public final Object apply(Object o) {
        MidBirthYearFromAppHistory input = (MidBirthYearFromAppHistory) o;
        return input;
    }
}
