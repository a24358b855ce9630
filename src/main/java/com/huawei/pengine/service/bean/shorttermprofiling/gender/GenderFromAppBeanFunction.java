package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromAppBean}, used when reading it from json.
 */
public final class GenderFromAppBeanFunction implements Function<MidGenderFromAppBean, MidGenderFromAppBean> {
    /**
     * Single shared instance; the class is stateless and its constructor is private.
     */
    public static final GenderFromAppBeanFunction INSTANCE = new GenderFromAppBeanFunction();

    private GenderFromAppBeanFunction() {
    }

    /**
     * Returns its argument itself, uncopied; null stays null.
     */
    @Override
    public final MidGenderFromAppBean apply(MidGenderFromAppBean p1) {
        return p1;
    }
}
