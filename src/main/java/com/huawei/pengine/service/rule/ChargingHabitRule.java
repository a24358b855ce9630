/*
 * Scores charging habits over the 90 days before the event's day from intermediate rows of type
 * 20116, each holding an over-charging time in minutes. onEvent reads the rows and stops when
 * there are none. Otherwise it buckets each row by getOverChargingTime, turns the bucket counts
 * into an average score rounded to two decimals and saves it through AppUsageScorer under the
 * ChargingHabit key.
 */
package com.huawei.pengine.service.rule;

import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingHabitBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.errors.AppUsageScorer;

import java.math.BigDecimal;
import java.util.List;

/**
 * 设备充电习惯规则类 计算依据 按过充时长分类：不超过60分钟、60到180分钟、超过180分钟，
 * 分别计0分、0.5分、1分，取平均值作为评分
 *
 */
@JobInfo(group = "ChargingHabit",name = "ChargingHabitRule")
public class ChargingHabitRule
    implements WriteListener {
    private static final double SCORE_SCALE = 2.0d;

    private static final int DEFAULT_SCALE = 2;

    private static final long LOW_THRESHOLD_MINUTES = 60L;

    private static final long HIGH_THRESHOLD_MINUTES = 180L;

    private JsonObject buildHabitJson(final List<MidChargingHabitBean> midChargingHabitBeans) {
        int dayInOvernight = 0;
        int dayInNoon = 0;
        int dayInNoOncePerDay = 0;
        for (MidChargingHabitBean midChargingHabitBean : midChargingHabitBeans) {
            // Bucket bounds: up to 60 inclusive goes to dayInOvernight and above 180 to
            // dayInNoOncePerDay, so 60 < time <= 180, including exactly 180, goes to dayInNoon.
            if (midChargingHabitBean.getOverChargingTime() <= LOW_THRESHOLD_MINUTES) {
                dayInOvernight++;
            } else if (midChargingHabitBean
                .getOverChargingTime() > HIGH_THRESHOLD_MINUTES) {
                dayInNoOncePerDay++;
            } else {
                dayInNoon++;
            }
        }
        final double score =
            computeHabitScore(dayInOvernight, dayInNoon, dayInNoOncePerDay);
        final double finalScore = new BigDecimal(score).setScale(DEFAULT_SCALE,
            BigDecimal.ROUND_HALF_UP).doubleValue();

        return AppUsageScorer.buildScoreJson(finalScore,
            midChargingHabitBeans.size(),
            "ChargingHabit");
    }

    private List<MidChargingHabitBean> queryHabitBeans(long startTime, long endTime) {
        // le makes endTime inclusive, so a row stamped exactly at the start of the event's day is
        // also read.
        final LogicalExpression chargingHabitCondition =
            TimestampTriSchema.timestamp.ge(startTime).le(endTime).and(
                TimestampTriSchema.dataType.eq(20116L));
        return BeanDbUtils.queryList(
            QueryBuilder.from(MidChargingHabitBean.class).where(chargingHabitCondition));
    }

    @Override
    public void onEvent(final Session2 session, final long eventTs) {
        final long startTime =
            DateUtils.startOfDayOf(eventTs, -90);
        final long endTime = DateUtils.startOfDayOf(eventTs, 0);

        final List<MidChargingHabitBean> midChargingHabitBeans = queryHabitBeans(startTime, endTime);
        // Returning here also keeps computeHabitScore from dividing by a total of zero.
        if (midChargingHabitBeans.isEmpty()) {
            return;
        }
        final JsonObject resultJson = buildHabitJson(midChargingHabitBeans);
        AppUsageScorer.saveScoreRecord(resultJson, "ChargingHabit");
    }

    /**
     * 计算充电习惯分值：过充超过180分钟计1分，60到180分钟计0.5分，不超过60分钟计0分，取平均值
     */
    private double computeHabitScore(final int overnight, final int noon, final int stable) {
        final double total = overnight + noon + stable;
        // Equals (stable + 0.5 * noon) / total because noon = total - stable - overnight; with
        // overnight 2, noon 1 and stable 1 this gives (0.25 - 0.5 + 1) / 2 = 0.375, which the
        // caller rounds to 0.38.
        return (stable / total - overnight / total + 1.0) / SCORE_SCALE;
    }
}
