/*
 * Singleton Function passed to JsonOps.toJson by MidBirthYearFromAppBean; apply casts its argument
 * to that bean type and returns the same reference, so null passes through unchanged.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

public final class MidBirthYearFromAppBeanWriter implements Function {

    public static final MidBirthYearFromAppBeanWriter INSTANCE = new MidBirthYearFromAppBeanWriter();

    private MidBirthYearFromAppBeanWriter() {
    }

    @Override
    public final Object apply(Object o) {
        MidBirthYearFromAppBean input = (MidBirthYearFromAppBean) o;
        return input;
    }
}
