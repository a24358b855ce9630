package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromAppHistory}, used when writing it to json.
 */
public final class GenderFromAppHistoryAltFunction implements Function<MidGenderFromAppHistory, MidGenderFromAppHistory> {
    /**
     * Stateless, so one shared instance serves all callers; the private constructor keeps it
     * unique.
     */
    public static final GenderFromAppHistoryAltFunction INSTANCE = new GenderFromAppHistoryAltFunction();

    private GenderFromAppHistoryAltFunction() {
    }

    /**
     * Gives back exactly what it receives, with no copy; null passes through.
     */
    @Override
    public final MidGenderFromAppHistory apply(MidGenderFromAppHistory p1) {
        return p1;
    }
}
