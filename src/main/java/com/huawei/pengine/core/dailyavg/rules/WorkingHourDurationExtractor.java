package com.huawei.pengine.core.dailyavg.rules;

import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;

import java.util.function.ToDoubleFunction;

public final class WorkingHourDurationExtractor implements ToDoubleFunction<MidDailyAverageWorkingHourBean> {
    /**
     * One stateless instance is shared; the private constructor blocks creating others.
     */
    public static final WorkingHourDurationExtractor INSTANCE = new WorkingHourDurationExtractor();

    private WorkingHourDurationExtractor() {
    }

    @Override
    public double applyAsDouble(MidDailyAverageWorkingHourBean bean) {
        return bean.getDuration();
    }
}
