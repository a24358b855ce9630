package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromTextHistory}, used when reading it from json.
 */
public final class GenderFromTextHistoryFunction implements Function<MidGenderFromTextHistory, MidGenderFromTextHistory> {
    /**
     * Sole instance; the class has no state and cannot be built from outside.
     */
    public static final GenderFromTextHistoryFunction INSTANCE = new GenderFromTextHistoryFunction();

    private GenderFromTextHistoryFunction() {
    }

    /**
     * Returns the argument itself, not a copy; a null argument yields null.
     */
    @Override
    public final MidGenderFromTextHistory apply(MidGenderFromTextHistory p1) {
        return p1;
    }
}
