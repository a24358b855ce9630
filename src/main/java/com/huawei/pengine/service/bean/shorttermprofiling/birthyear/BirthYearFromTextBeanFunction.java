/*
 * Gives one shared, stateless function that returns its argument unchanged, for callers that need
 * a Function of this bean type.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import java.util.function.Function;

/**
 * Identity function over {@link MidBirthYearFromTextBean}.
 */
public final class BirthYearFromTextBeanFunction implements Function<MidBirthYearFromTextBean, MidBirthYearFromTextBean> {
    public static final BirthYearFromTextBeanFunction INSTANCE = new BirthYearFromTextBeanFunction();

    /**
     * Private, so INSTANCE is the only object.
     */
    private BirthYearFromTextBeanFunction() {
    }

    @Override
    public final MidBirthYearFromTextBean apply(MidBirthYearFromTextBean p1) {
        return p1;
    }
}
