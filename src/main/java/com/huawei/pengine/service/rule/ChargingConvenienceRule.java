/*
 * Computes a charging-convenience score between 0 and 1 from up to 90 days of daily charging
 * records and saves it as a user-profiling entry. onEvent loads six tunable parameters and reads
 * the intermediate rows of type 20115 dated before today's midnight. buildScoreJson then flattens
 * their per-day charging items into one list. Three ratios over that list, each from
 * countMatchingRatio, are combined by weightedScore and rounded to two decimals. When no item is
 * found the JSON stays empty and saveResult writes nothing.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.LazyStream;

import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingConvenienceJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingInfoBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.ChargingConfigParam;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.errors.AppUsageScorer;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 计算充电便捷性评分 计算依据：按配置的权重，对电量增幅达标的充电占比、充电结束电量达标的占比、
 * 非低电量开始充电的占比加权求和
 *
 */
@JobInfo(group = "ChargingConvenience",name = "ChargingConvenienceRule")
public class ChargingConvenienceRule implements WriteListener {

    /**
     * Reference levels copied into every saved result as recLowLevel and recHighLevel; the score
     * calculation itself does not use them.
     */
    private static final double REC_LOW_LEVEL = 0.3;

    private static final double REC_HIGH_LEVEL = 0.7;

    /**
     * Default thresholds in battery-level points: an item counts as a large charge when it gains
     * at least 60, as a full charge when it ends at 85 or more, and as a low start when it begins
     * at 20 or less.
     */
    private static final int DEFAULT_HIGH_INCREMENT = 60;

    private static final int DEFAULT_HIGH_BATTERY = 85;

    private static final int DEFAULT_LOW_BATTERY = 20;

    /**
     * Default weights are 1:2:1, so the full-charge ratio supplies half of the score.
     */
    private static final int DEFAULT_INCREMENT_WEIGHT = 1;

    private static final int DEFAULT_HIGH_WEIGHT = 2;

    private static final int DEFAULT_LOW_WEIGHT = 1;

    private static final int DEFAULT_COUNT = 2;

    /**
     * 根据计算的充电便捷性评分生成对应格式的json字符串
     *
     * @param midChargingConvenienceJsonBeans 中间层bean列表
     * @param chargingConfigParam 参数模型实例
     * @return 充电便捷性得分的jsonObject格式
     */
    private JsonObject buildScoreJson(List<MidChargingConvenienceJsonBean> midChargingConvenienceJsonBeans,
                                      ChargingConfigParam chargingConfigParam) {
        // Items from all days are pooled, so each ratio is taken over charging sessions, not over
        // days.
        final List<MidChargingInfoBean.ChargingInfoItem> chargingInfoItems =
            collectChargingItems(midChargingConvenienceJsonBeans);
        final JsonObject scoreJson = new JsonObject();
        if (chargingInfoItems.isEmpty()) {
            return scoreJson;
        }
        // The item count is the denominator of every ratio; the empty check above keeps it above
        // zero.
        final double incrementRatio = countMatchingRatio(chargingInfoItems, item ->
            item.getChargeEndBatteryLevel() - item.getChargeStartBatteryLevel()
                >= chargingConfigParam.getHighIncrement());
        final double fullChargeRatio = countMatchingRatio(chargingInfoItems,
            item -> item.getChargeEndBatteryLevel() >= chargingConfigParam.getHighBattery());
        // Inverted so that a higher value is better: with 4 items of which 1 starts at or below
        // lowBattery, shallowChargeRatio = 1 - 0.25 = 0.75.
        final double shallowChargeRatio = 1
            - countMatchingRatio(chargingInfoItems,
            item -> item.getChargeStartBatteryLevel() <= chargingConfigParam.getLowBattery());
        final double rawScore =
            weightedScore(incrementRatio, fullChargeRatio, shallowChargeRatio, chargingConfigParam);
        // new BigDecimal(double) takes the exact binary value before HALF_UP rounding; with
        // default weights and ratios 0.5, 0.75 and 0.5 the raw score is 0.125 + 0.375 + 0.125 =
        // 0.625, stored as 0.63.
        final double convenienceScore = new BigDecimal(rawScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        final JsonObject scoreValue = new JsonObject();
        scoreValue.addProperty("score", convenienceScore);
        scoreValue.addProperty("recLowLevel", REC_LOW_LEVEL);
        scoreValue.addProperty("recHighLevel", REC_HIGH_LEVEL);
        final JsonObject scoreRoot = new JsonObject();
        scoreRoot.add("value", scoreValue);
        // timeWindow counts the daily rows read, including rows whose JSON did not parse, not the
        // charging items.
        scoreRoot.addProperty("timeWindow", midChargingConvenienceJsonBeans.size());
        scoreJson.add("ChargingConvenience", scoreRoot);
        return scoreJson;
    }

    /**
     * Each parameter is looked up under the configChargingConvenience group, with its DEFAULT_
     * constant passed as the fallback value.
     */
    private ChargingConfigParam loadChargingConfig() {
        final ChargingConfigParam chargingConfigParam = new ChargingConfigParam();
        // 读取充电便捷性配置参数
        chargingConfigParam.setHighIncrement(AppUsageScorer.compareOrDefault("configChargingConvenience",
            "highIncrement", DEFAULT_HIGH_INCREMENT));
        chargingConfigParam.setHighBattery(AppUsageScorer.compareOrDefault("configChargingConvenience",
            "highBattery", DEFAULT_HIGH_BATTERY));
        chargingConfigParam.setLowBattery(AppUsageScorer.compareOrDefault("configChargingConvenience",
            "lowBattery", DEFAULT_LOW_BATTERY));
        chargingConfigParam.setIncrementWeight(AppUsageScorer.compareOrDefault("configChargingConvenience",
            "incrementWeight", DEFAULT_INCREMENT_WEIGHT));
        chargingConfigParam.setHighWeight(AppUsageScorer.compareOrDefault("configChargingConvenience",
            "highWeight", DEFAULT_HIGH_WEIGHT));
        chargingConfigParam.setLowWeight(AppUsageScorer.compareOrDefault("configChargingConvenience",
            "lowWeight", DEFAULT_LOW_WEIGHT));
        return chargingConfigParam;
    }

    private List<MidChargingInfoBean.ChargingInfoItem> collectChargingItems(
        final List<MidChargingConvenienceJsonBean> midChargingConvenienceJsonBeans) {
        // Rows whose JSON cannot be parsed are skipped; the daily record lists of the remaining
        // rows are flattened in row order.
        if (midChargingConvenienceJsonBeans.isEmpty()) {
            return Collections.emptyList();
        }
        return LazyStream.of(midChargingConvenienceJsonBeans)
            .map(it -> MidChargingInfoBean.fromJson(it.getChargingConvenienceJson()))
            .filter(Optional::isPresent)
            .map(Optional::get)
            .flatMap(it -> LazyStream.of(it.getDailyChargingRecordList()))
            .collect(Collectors.toList());
    }

    /**
     * 从数据库查询便捷充电中间数据
     *
     * @return 便捷充电中间数据list
     */
    private List<MidChargingConvenienceJsonBean> queryChargingConvenience(final long preWeekTime,
                                                                          final long midNightTimestamp) {
        // Half-open window, so a row stamped exactly at midNightTimestamp is not read.
        final LogicalExpression chargingConvenienceCondition = TimestampTriSchema.timestamp.ge(preWeekTime)
            .lt(midNightTimestamp)
            .and(TimestampTriSchema.dataType.eq(20115L));

        try (Stream<MidChargingConvenienceJsonBean> chargingConvenienceStream = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(MidChargingConvenienceJsonBean.class)
                .where(chargingConvenienceCondition)))) {
            // Collected eagerly so try-with-resources can close the stream before scoring starts.
            return chargingConvenienceStream.collect(Collectors.toList());
        }
    }

    /**
     * Returns the fraction of items accepted by the predicate; callers must pass a non-empty list,
     * because an empty one gives 0 divided by 0.
     */
    private double countMatchingRatio(List<MidChargingInfoBean.ChargingInfoItem> items,
                                      Predicate<MidChargingInfoBean.ChargingInfoItem> predicate) {
        int matchCount = 0;
        for (MidChargingInfoBean.ChargingInfoItem item : items) {
            if (predicate.test(item)) {
                ++matchCount;
            }
        }
        return matchCount * 1.0D / items.size();
    }

    private double weightedScore(final double incrementRatio, final double fullChargeRatio,
                                 final double shallowChargeRatio, final ChargingConfigParam chargingConfigParam) {
        final int incrementWeight = chargingConfigParam.getIncrementWeight();
        final int highWeight = chargingConfigParam.getHighWeight();
        final int lowWeight = chargingConfigParam.getLowWeight();
        // Widened to double before dividing so each weight/total is a fraction; integer division
        // would give 0 for every weight smaller than the total.
        final double totalWeight = (double) incrementWeight + highWeight + lowWeight;
        return incrementWeight / totalWeight * incrementRatio + highWeight / totalWeight * fullChargeRatio
            + lowWeight / totalWeight * shallowChargeRatio;
    }

    private void saveResult(final JsonObject scoreJson) {
        // Gson's JsonObject equality compares members, so this skips exactly the empty object that
        // buildScoreJson returns when there are no items.
        if (!scoreJson.equals(new JsonObject())) {
            final UserProfiling userProfiling = new UserProfiling();
            userProfiling.setLevel("3");
            userProfiling.setParent("user");
            userProfiling.setUriKey("ChargingConvenience");
            // The record carries the wall-clock time of saving, not the event timestamp.
            userProfiling.setTimestamp(System.currentTimeMillis());
            userProfiling.setUriValue(scoreJson.toString());
            // 保存画像用户数据
            BeanDbUtils.saveOrUpdateEntity(userProfiling);
        }
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // 距离今天0点前90天
        final long preWeekTime =
            DateUtils.startOfDayOf(timestamp, -90);
        // 距离今天0点
        final long midNightTimestamp = DateUtils.startOfDayOf(timestamp, 0);
        final ChargingConfigParam chargingConfigParam = loadChargingConfig();
        final List<MidChargingConvenienceJsonBean> midChargingConvenienceJsonBeans =
            queryChargingConvenience(preWeekTime, midNightTimestamp);
        final JsonObject scoreJson = buildScoreJson(midChargingConvenienceJsonBeans,
            chargingConfigParam);
        saveResult(scoreJson);
    }
}
