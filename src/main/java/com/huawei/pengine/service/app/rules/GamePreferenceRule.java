/*
 * Scores the user's game app usage over roughly the last 90 days and saves the score rounded to
 * two decimals. The game package set comes from the configGamePreference config; when that set is
 * empty, a trust list read from the database is used instead. The high-level threshold also comes
 * from config, with DEFAULT_HIGH_LEVEL as the fallback. AppUsageScorer splits the usage records
 * into weeks and computes a weighted score. An empty record list, an empty package set or a score
 * of -1 ends the run with nothing saved.
 */
package com.huawei.pengine.service.app.rules;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.beans.bean.dict.AppTrustListBean;
import com.huawei.pengine.beans.meta.schema.PreferredDeviceWhitelistColumns;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.errors.AppUsageScorer;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.NumberUtil;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 用户游戏偏好的规则
 */
@JobInfo(group ="GamePreference", name = "GamePreferenceRule", depends = {"appUsageFrequencySTRule"})
public class GamePreferenceRule implements WriteListener {
    // 默认配置项，游戏应用使用时长占比超过该值时为高游戏偏好
    private static final int DEFAULT_HIGH_LEVEL = 58;

    // Trust-list rows whose DATA_SERIAL_NUMBER equals this value supply the fallback game package
    // names.
    private static final long TRUST_TYPE = 13L;

    private static final int DECIMAL_PLACES = 2;

    /**
     * 执行用户游戏偏好的负责逻辑
     * @param session session
     * @param timestamp 时间戳
     */
    @Override
    public void onEvent(Session2 session, long timestamp) {
        // Both bounds come from DateUtils.startOfDayOf, with offsets -90 and 0, rather than from
        // timestamp itself.
        long start = DateUtils.startOfDayOf(timestamp, -90);
        long end = DateUtils.startOfDayOf(timestamp, 0);
        Set<String> memGamePackageSet = AppUsageScorer.parsePackageSet("configGamePreference", "gamePackageNames");
        // The trust list is queried only when the config yields no package names; if it is empty
        // as well, the run stops after the record query.
        if (memGamePackageSet.isEmpty()) {
            memGamePackageSet = loadTrustedPackages();
        }
        int awardPoint = AppUsageScorer.compareOrDefault("configGamePreference", "gameRatioHighLevel", DEFAULT_HIGH_LEVEL);
        // Records are queried before the package set is checked, so an empty set still costs one
        // query.
        List<MidAppUsageFrequencyBean> appUsageFrequencyBeans = AppUsageScorer.queryUsageRecords(start, end);
        if (appUsageFrequencyBeans.isEmpty()) {
            return;
        }
        if (memGamePackageSet.isEmpty()) {
            return;
        }
        // The weekly groups, the threshold and the game package set all go into one weighted
        // score; this file reads -1 as the no-result case.
        double weightedScore = AppUsageScorer.computeWeightedScore(
            AppUsageScorer.splitIntoWeeks(appUsageFrequencyBeans), awardPoint, memGamePackageSet);
        // 得分为 -1 时不保存结果
        if (Math.abs(weightedScore - (-1.0)) < 1e-8) {
            return;
        }
        // The stored count is the number of usage records in the window. The same "GamePreference"
        // label goes into both the JSON and the save call.
        AppUsageScorer.saveScoreRecord(AppUsageScorer.buildScoreJson(
            NumberUtil.roundTo(weightedScore, DECIMAL_PLACES), appUsageFrequencyBeans.size(), "GamePreference"),
            "GamePreference");
    }

    // 获取游戏信任名单中的包名
    private Set<String> loadTrustedPackages() {
        Comparison whereExpression = PreferredDeviceWhitelistColumns.DATA_SERIAL_NUMBER.eq(TRUST_TYPE);
        try (Stream<AppTrustListBean> readCallForResult = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(AppTrustListBean.class).where(whereExpression)))) {
            // Collects the names into a set, so duplicates across rows collapse; the database
            // stream closes when the try block ends.
            return readCallForResult.map(AppTrustListBean::getPackageName).collect(Collectors.toSet());
        }
    }
}
