/*
 * Exposes a calling-minute mid bean's duration as a double, so a stream sum such as
 * DailyAvgCallingMinuteRule's total can add durations directly.
 */
package com.huawei.pengine.core.dailyavg.rules;

import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCallingMinuteBean;

import java.util.function.ToDoubleFunction;

public final class CallingMinuteDurationExtractor implements ToDoubleFunction<MidDailyAverageCallingMinuteBean> {
    /**
     * One stateless instance is shared by every caller; the private constructor blocks creating
     * others.
     */
    public static final CallingMinuteDurationExtractor INSTANCE = new CallingMinuteDurationExtractor();

    private CallingMinuteDurationExtractor() {
    }

    @Override
    public double applyAsDouble(MidDailyAverageCallingMinuteBean bean) {
        return bean.getDuration();
    }
}
