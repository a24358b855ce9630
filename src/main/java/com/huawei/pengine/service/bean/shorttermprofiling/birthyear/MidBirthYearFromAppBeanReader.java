/*
 * Singleton Function passed to JsonOps.fromJson by MidBirthYearFromAppBean; apply casts its
 * argument to that bean type and returns the same reference, so null passes through unchanged.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

public final class MidBirthYearFromAppBeanReader implements Function {

    public static final MidBirthYearFromAppBeanReader INSTANCE = new MidBirthYearFromAppBeanReader();

    private MidBirthYearFromAppBeanReader() {
    }

    @Override
    public final Object apply(Object o) {
        MidBirthYearFromAppBean input = (MidBirthYearFromAppBean) o;
        return input;
    }
}
