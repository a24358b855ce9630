package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromAppHistory}, used when reading it from json.
 */
public final class GenderFromAppHistoryFunction implements Function<MidGenderFromAppHistory, MidGenderFromAppHistory> {
    /**
     * The private constructor makes this the only instance, and the class keeps no state.
     */
    public static final GenderFromAppHistoryFunction INSTANCE = new GenderFromAppHistoryFunction();

    private GenderFromAppHistoryFunction() {
    }

    /**
     * Returns the given reference unchanged, not a copy; a null argument returns null.
     */
    @Override
    public final MidGenderFromAppHistory apply(MidGenderFromAppHistory p1) {
        return p1;
    }
}
