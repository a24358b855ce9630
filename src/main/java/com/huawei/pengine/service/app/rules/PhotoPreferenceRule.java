/*
 * Computes a photo preference score from 90 days of app usage frequency records ending at the
 * start of the analysis day. The photo package set comes from the configPhotoPreference settings
 * and falls back to trust-list rows whose serial number is PHOTO_SCENARIO_ID. AppUsageScorer
 * splits the records into weeks and scores them against that set using a configurable ratio. The
 * score is rounded to two decimals and saved as JSON under "PhotoPreference". The JobInfo
 * annotation declares that this job depends on appUsageFrequencySTRule.
 */
package com.huawei.pengine.service.app.rules;

import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.beans.meta.schema.PreferredDeviceWhitelistColumns;
import com.huawei.pengine.beans.bean.dict.AppTrustListBean;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.errors.AppUsageScorer;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Photo preference rule.
 */
@JobInfo(group = "PhotoPreference", name = "PhotoPreferenceRule", depends = "appUsageFrequencySTRule")
public class PhotoPreferenceRule implements WriteListener {
    /**
     * Used as the DATA_SERIAL_NUMBER filter when reading the fallback trust list.
     */
    private static final long PHOTO_SCENARIO_ID = 12L;
    /**
     * Default passed to compareOrDefault for the photoRatioHighLevel setting.
     */
    private static final int PHOTO_RATIO_DEFAULT = 12;
    private static final int TRUST_LIST_SCENARIO_ID = 2;

    /**
     * Returns the distinct package names of matching trust-list rows; duplicates collapse in the
     * set.
     */
    private Set<String> queryTrustedPackages() {
        Comparison queryCondition = PreferredDeviceWhitelistColumns.DATA_SERIAL_NUMBER.eq(PHOTO_SCENARIO_ID);
        try (Stream<AppTrustListBean> appTrustStream =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(AppTrustListBean.class).where(queryCondition)))) {
            return appTrustStream.map(AppTrustListBean::getPackageName).collect(Collectors.toSet());
        }
    }

    /**
     * On event.
     *
     * @param session session
     * @param time    时间
     */
    @Override
    public void onEvent(Session2 session, long time) {
        // The window runs from the start of the day 90 days back to the start of the analysis day.
        long photoDataEndTime = DateUtils.startOfDayOf(time, 0);
        long photoDataStartTime = DateUtils.startOfDayOf(time, -90);
        Set<String> trustedApps = AppUsageScorer.parsePackageSet("configPhotoPreference", "photoPackageNames");
        // The table is read only when the configured set is empty.
        if (trustedApps.isEmpty()) {
            trustedApps = queryTrustedPackages();
        }

        int ratio = AppUsageScorer.compareOrDefault("configPhotoPreference", "photoRatioHighLevel", PHOTO_RATIO_DEFAULT);
        List<MidAppUsageFrequencyBean> homeAppResponseBeanList = AppUsageScorer.queryUsageRecords(photoDataStartTime, photoDataEndTime);
        // Nothing is saved if there are no usage records or no photo packages even after the
        // fallback.
        if (homeAppResponseBeanList.isEmpty() || trustedApps.isEmpty()) {
            return;
        }
        double score = AppUsageScorer.computeWeightedScore(AppUsageScorer.splitIntoWeeks(homeAppResponseBeanList), ratio, trustedApps);
        // A score within 1e-8 of -1.0 ends the job without saving; the tolerance avoids exact
        // double equality.
        if (Math.abs(score - -1.0) < 1e-08) {
            return;
        }
        // new BigDecimal(score) with HALF_UP at scale 2 rounds, for example, 0.4567 to 0.46; the
        // record count is stored alongside.
        JsonObject json = AppUsageScorer.buildScoreJson(new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), homeAppResponseBeanList.size(), "PhotoPreference");
        AppUsageScorer.saveScoreRecord(json, "PhotoPreference");
    }
}
