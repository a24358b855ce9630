/*
 * Singleton Function passed to JsonOps.toJson by MidBirthYearFromTextBean; apply casts its
 * argument to that bean type and returns the same reference, so null passes through unchanged.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

public final class MidBirthYearFromTextBeanWriter implements Function {

    public static final MidBirthYearFromTextBeanWriter INSTANCE = new MidBirthYearFromTextBeanWriter();

    private MidBirthYearFromTextBeanWriter() {
    }

    @Override
    public final Object apply(Object o) {
        MidBirthYearFromTextBean input = (MidBirthYearFromTextBean) o;
        return input;
    }
}
