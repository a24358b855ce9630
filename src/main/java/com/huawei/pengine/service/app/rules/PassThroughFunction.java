/*
 * Identity mapper over pairs of long times, used as the downstream mapping when
 * AppUsageFrequencyStRule groups usage periods by package; each call passes the pair through
 * checkRecord and returns the same pair.
 */
package com.huawei.pengine.service.app.rules;

import org.jooq.lambda.tuple.Tuple2;

import java.util.function.Function;

/**
 * 对每条使用时段调用 checkRecord 后原样返回
 */
public final class PassThroughFunction implements Function<Tuple2<Long, Long>, Tuple2<Long, Long>> {
    /**
     * 单例对象
     */
    public static final PassThroughFunction INSTANCE = new PassThroughFunction();

    private PassThroughFunction() {
    }

    @Override
    public final Tuple2<Long, Long> apply(Tuple2<Long, Long> usagePeriod) {
        AppUsageFrequencyStRule.checkRecord(usagePeriod);
        return usagePeriod;
    }
}
