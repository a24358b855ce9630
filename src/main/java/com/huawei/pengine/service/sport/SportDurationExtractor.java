package com.huawei.pengine.service.sport;

import com.huawei.pengine.service.bean.shorttermprofiling.MidSportDurationBean;

import java.util.function.ToDoubleFunction;

/**
 * 将运动时长数据转换成double的EXTRACTOR
 *
 */
public final class SportDurationExtractor implements ToDoubleFunction<MidSportDurationBean> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final SportDurationExtractor INSTANCE = new SportDurationExtractor();

    private SportDurationExtractor() {
    }

    @Override
    public final double applyAsDouble(MidSportDurationBean value) {
        return value.getSportDuration();
    }
}
