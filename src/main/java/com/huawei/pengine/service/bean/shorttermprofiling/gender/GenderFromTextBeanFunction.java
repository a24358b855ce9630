package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromTextBean}, used when reading it from json.
 */
public final class GenderFromTextBeanFunction implements Function<MidGenderFromTextBean, MidGenderFromTextBean> {
    /**
     * This is the only instance, because the constructor is private and the class holds no fields.
     */
    public static final GenderFromTextBeanFunction INSTANCE = new GenderFromTextBeanFunction();

    private GenderFromTextBeanFunction() {
    }

    /**
     * Returns the same object it is given, not a copy; null gives null.
     */
    @Override
    public final MidGenderFromTextBean apply(MidGenderFromTextBean p1) {
        return p1;
    }
}
