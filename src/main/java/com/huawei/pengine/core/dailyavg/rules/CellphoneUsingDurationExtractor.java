/*
 * Exposes a cellphone-using-hour mid bean's duration as a double, so a stream sumDouble can total
 * these durations without a lambda.
 */
package com.huawei.pengine.core.dailyavg.rules;

import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCellphoneUsingHourBean;

import java.util.function.ToDoubleFunction;

public final class CellphoneUsingDurationExtractor implements ToDoubleFunction<MidDailyAverageCellphoneUsingHourBean> {
    /**
     * One stateless instance serves every caller; the private constructor blocks creating others.
     */
    public static final CellphoneUsingDurationExtractor INSTANCE = new CellphoneUsingDurationExtractor();

    private CellphoneUsingDurationExtractor() {
    }

    @Override
    public double applyAsDouble(MidDailyAverageCellphoneUsingHourBean bean) {
        return bean.getDuration();
    }
}
