/*
 * Produces one day of short-term morning app data for the day two days before the event. It first
 * deletes records of data type 20030 in that day, then reads the day's working-day flag. If the
 * flag is "true" or "false", it picks a morning window, counts app switches and mini program card
 * openings inside it, and inserts one record per package. A per-event map carries the counts
 * through accumulateDay, accumulateAppClicks, accumulateMiniProgramClicks and saveMorningApps in
 * that order; the class has no fields. With no flag, or any other value, the deletion still
 * happens but nothing is inserted.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.huawei.pengine.beans.bean.dict.SystemAppBlacklistBean;
import com.huawei.pengine.beans.meta.schema.AppStatusColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.cap.MiniProgramsBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidMorningAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Calculate morning app usage data: count the app and mini program clicks
 * of the morning period of a past day and store them as short-term data.
 */
@JobInfo(group = "morningApp", name = "morningAppSTRule", depends = {
    "dailyAvgWorkingHourSTRule", "sleepSTRule"})
public class MorningAppShortTermRule implements CommitListener {
    // The processed day starts at the start of the day two days before the event.
    private static final int DATE_SPAN = 2;

    // The hour constants are offsets from the processed day's start.
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static final long FIVE_HOURS_MILLIS = 5 * 60 * 60 * 1000L;

    private static final long TWELVE_HOURS_MILLIS = 12 * 60 * 60 * 1000L;

    private static final long THREE_HOURS_MILLIS = 3 * 60 * 60 * 1000L;

    // Packages whose names start with this prefix are dropped before saving.
    private static final String LAUNCHER_PACKAGENAME = "com.huawei.android.launcher";

    // Only these exact strings are turned into a working-day flag.
    private static final String TRUE_STR = "true";

    private static final String FALSE_STR = "false";

    @Override
    public void onEvent(Session2 session, long timestamp) {
        Map<String, MidMorningAppBean> applications = CollectionUtil.emptyMap();

        long startTime = DateUtils.startOfDayOf(timestamp, -DATE_SPAN);
        // A fixed 24 hours is added, so an event on day D covers [start(D-2), start(D-2) + 24 h).
        long endTime = startTime + ONE_DAY_MILLIS;

        // delete uncompleted data
        this.deleteUncompleted(startTime, endTime);

        this.queryIsWorkingDay(startTime, endTime)
            .ifPresent(
                isworkingDay -> this.accumulateDay(startTime, endTime, applications, isworkingDay));
    }

    private void deleteUncompleted(long startTime, long endTime) {
        try {
            // Stored morning records of data type 20030 in the day are removed before recounting;
            // a UtilException is only traced, and processing continues.
            BeanDbUtils.deleteUncompletedData(MidMorningAppBean.class,
                20030L, startTime, endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    private void accumulateAppClicks(long startTime, long endTime,
        Map<String, MidMorningAppBean> midMorningAppBeans) {
        // Both bounds are inclusive here, unlike the half-open day window.
        LogicalExpression where = TimestampTriSchema.timestamp.ge(startTime)
            .le(endTime).and(TimestampTriSchema.dataType.eq(1000L));
        try (Stream<AppUsageStateBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(AppUsageStateBean.class).where(where)
                .orderBy(TimestampTriSchema.timestamp, "ASC")))) {
            // Usage events of data type 1000 are folded in timestamp order, starting from an empty
            // previous package. A click counts only when the package differs from the one before:
            // A, A, B, A gives A two clicks and B one.
            LazyStream.ofStream(stream).map(AppUsageStateBean::getPackageName)
                .reduce("", (prePackage, nextPackage) -> this.recordAppClick(midMorningAppBeans,
                    prePackage, nextPackage));
        }
    }

    private void accumulateMiniProgramClicks(long startTime, long endTime,
        Map<String, MidMorningAppBean> midMorningAppBeans) {
        LogicalExpression where = TimestampTriSchema.timestamp.ge(startTime)
            .le(endTime)
            .and(TimestampTriSchema.dataType.eq(7004L));
        try (Stream<MiniProgramsBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(MiniProgramsBean.class).where(where)
                .orderBy(TimestampTriSchema.timestamp, "ASC")))) {
            // Every non-blank card package name adds one mini program click, with no check for
            // consecutive repeats and no blacklist check: two events for the same card give 2.
            LazyStream.ofStream(stream).map(MiniProgramsBean::getCardPackageName).forEach(packageName -> {
                if (!StringUtils.isNullOrBlank(packageName)) {
                    MidMorningAppBean midMorningAppBean = midMorningAppBeans.get(packageName);
                    if (midMorningAppBean == null) {
                        midMorningAppBean = new MidMorningAppBean();
                    }
                    midMorningAppBean
                        .setMiniProgramsClickCounts(midMorningAppBean.getMiniProgramsClickCounts()
                            + 1);
                    midMorningAppBeans.put(packageName, midMorningAppBean);
                }
            });
        }
    }

    private static List<SystemAppBlacklistBean> loadSystemAppBlacklist() {
        Comparison where = AppStatusColumns.DATA_SERIAL_NUMBER.eq(9L); // 9 means
        // SystemAppBlacklist table
        return BeanDbUtils
            .queryList(QueryBuilder.from(SystemAppBlacklistBean.class).where(where));
    }

    private long queryLatestWorkTime(long startTime, long endTime) {
        LogicalExpression where = TimestampTriSchema.dataType.eq(20033L)
            .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        try (Stream<MidWorkTimeBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(MidWorkTimeBean.class)
                .where(where)
                .orderBy(TimestampTriSchema.timestamp, "DESC")))) {
            // Newest first order, so findFirst yields the latest work-time value of data type
            // 20033 in the day, or 0 when there is none.
            return LazyStream.ofStream(stream).map(MidWorkTimeBean::getTime).findFirst().orElse(0L);
        }
    }

    private boolean isSystemApp(String packageName) {
        // The blacklist is reloaded and scanned linearly on each call, and only an exact name
        // match counts.
        for (SystemAppBlacklistBean systemAppBlacklistBean : loadSystemAppBlacklist()) {
            if (packageName.equals(systemAppBlacklistBean.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private Optional<Boolean> queryIsWorkingDay(long startTime, long endTime) {
        LogicalExpression where = TimestampTriSchema.timestamp.ge(startTime)
            .and(TimestampTriSchema.timestamp.lt(endTime)).and(
                TimestampTriSchema.dataType.eq(20026L));
        try (Stream<MidDailyAverageWorkingHourBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(MidDailyAverageWorkingHourBean.class)
                .where(where)
                .orderBy(TimestampTriSchema.timestamp, "DESC")))) {
            // Takes the newest working-hour record of data type 20026 in the day; any value other
            // than the two accepted strings gives an empty result, which stops the day's
            // processing.
            return LazyStream.ofStream(stream).map(MidDailyAverageWorkingHourBean::getIsWorkingDay).findFirst()
                .flatMap(str -> {
                    if (str.equals(TRUE_STR)) {
                        return Optional.of(Boolean.TRUE);
                    }
                    if (str.equals(FALSE_STR)) {
                        return Optional.of(Boolean.FALSE);
                    }
                    return Optional.empty();
                });
        }
    }

    private void accumulateDay(long startTime, long endTime,
        Map<String, MidMorningAppBean> midMorningAppBeans, Boolean isworkingDay) {
        // query lastActiveTime
        long lastActiveTime = this.queryLatestWorkTime(startTime, endTime);
        // count from the last active time if it lies between 5:00 and 12:00, else from 5:00 to 12:00
        if (lastActiveTime >= startTime + FIVE_HOURS_MILLIS
            && lastActiveTime <= startTime + TWELVE_HOURS_MILLIS) {
            // A last active time 10:30 after day start gives a window from 10:30 to 13:30, which
            // the cap below cuts to 12:00; at 6:00 it gives 6:00 to 9:00.
            endTime = lastActiveTime + THREE_HOURS_MILLIS;
        } else if (lastActiveTime < startTime + FIVE_HOURS_MILLIS && lastActiveTime > startTime
            + TWELVE_HOURS_MILLIS) {
            endTime = 0;
        } else {
            // With no work-time record the value is 0, so this branch uses the fixed window from 5
            // to 12 hours after day start.
            lastActiveTime = (startTime + FIVE_HOURS_MILLIS);
            endTime = startTime + TWELVE_HOURS_MILLIS;
        }
        // The window never ends later than 12 hours after day start.
        if (endTime > startTime + TWELVE_HOURS_MILLIS) {
            endTime = startTime + TWELVE_HOURS_MILLIS;
        }

        // Both counters share the same window and map, and saving only happens once both have run.
        this.accumulateAppClicks(lastActiveTime, endTime, midMorningAppBeans);
        this.accumulateMiniProgramClicks(lastActiveTime, endTime, midMorningAppBeans);
        this.saveMorningApps(startTime, midMorningAppBeans, isworkingDay);
    }

    // The reduce step returns the current package, so it becomes the previous package for the next
    // event.
    public String recordAppClick(Map midMorningAppBeans, String prePackage, String nextPackage) {
        this.countAppClick(midMorningAppBeans, prePackage, nextPackage);
        return nextPackage;
    }

    private String countAppClick(Map midMorningAppBeans, String prePackage, String packageName) {
        // The blacklist is checked only for packages not yet in the map; a blacklisted new package
        // is skipped without creating an entry.
        if (!prePackage.equals(packageName)) {
            MidMorningAppBean midMorningAppBean = (MidMorningAppBean) midMorningAppBeans
                .get(packageName);
            if (midMorningAppBean == null) {
                if (this.isSystemApp(packageName)) {
                    return packageName;
                }
                midMorningAppBean = new MidMorningAppBean();
            }
            midMorningAppBean.setAppClickCounts(midMorningAppBean.getAppClickCounts() + 1);
            midMorningAppBeans.put(packageName, midMorningAppBean);
        }
        return packageName;
    }

    private void saveMorningApps(long timestamp,
        Map<String, MidMorningAppBean> midMorningAppBeans, boolean isWorkingDay) {
        List<MidMorningAppBean> midMorningAppBeanList = new LinkedList<>();
        // Counted beans carry no package name, timestamp or flag, so they are filled in here from
        // the map key, the day start and the working-day result.
        for (Map.Entry<String, MidMorningAppBean> entry : midMorningAppBeans.entrySet()) {
            if (entry.getKey().startsWith(LAUNCHER_PACKAGENAME)) {
                continue;
            }
            MidMorningAppBean midMorningAppBean = entry.getValue();
            // Each stored record is stamped with the day start, which is the timestamp
            // MorningAppRule uses to place it in a week.
            midMorningAppBean.setTimestamp(timestamp);
            midMorningAppBean.setPackageName(entry.getKey());
            midMorningAppBean.setIsWorkingDay(isWorkingDay);
            midMorningAppBeanList.add(midMorningAppBean);
        }
        // All records are inserted in one call, including when the list is empty.
        DataAccess.insertAll(midMorningAppBeanList);
    }
}
