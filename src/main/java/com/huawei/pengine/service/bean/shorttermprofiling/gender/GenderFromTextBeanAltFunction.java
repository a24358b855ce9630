package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromTextBean}, used when writing it to json.
 */
public final class GenderFromTextBeanAltFunction implements Function<MidGenderFromTextBean, MidGenderFromTextBean> {
    /**
     * One shared instance, since there is no state and no public constructor.
     */
    public static final GenderFromTextBeanAltFunction INSTANCE = new GenderFromTextBeanAltFunction();

    private GenderFromTextBeanAltFunction() {
    }

    /**
     * Passes its argument back unchanged and uncopied, so null comes back as null.
     */
    @Override
    public final MidGenderFromTextBean apply(MidGenderFromTextBean p1) {
        return p1;
    }
}
