/*
 * MidGenderFromTextHistory.toJson passes INSTANCE to JsonOps.toJson, and apply returns its
 * argument unchanged, so the history object reaches JsonOps exactly as given.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import java.util.function.Function;

/**
 * Identity function over {@link MidGenderFromTextHistory}, used when writing it to json.
 */
public final class GenderFromTextHistoryAltFunction implements Function<MidGenderFromTextHistory, MidGenderFromTextHistory> {
    public static final GenderFromTextHistoryAltFunction INSTANCE = new GenderFromTextHistoryAltFunction();

    private GenderFromTextHistoryAltFunction() {
    }

    @Override
    public final MidGenderFromTextHistory apply(MidGenderFromTextHistory p1) {
        return p1;
    }
}
