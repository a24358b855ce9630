/*
 * Builds a morning app profile split into working days and weekends from short-term morning
 * records of data type 20030, dated from the start of the day 15 days back to the event timestamp.
 * loadWeekBeans stores the three window boundaries in instance fields. accumulateApp reads those
 * fields to assign each record to last week or this week, so loadWeekBeans must run before any
 * accumulation. buildApplications splits records by their working-day flag into two package-keyed
 * maps and keeps the top 20 of each by total clicks. saveApplications stores both lists as JSON,
 * or null when both are empty.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.huawei.pengine.beans.bean.dict.MorningAppTypeBean;
import com.huawei.pengine.beans.meta.schema.AppUsageColumns;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.shorttermprofiling.MidMorningAppBean;
import com.huawei.pengine.service.bean.userprofiling.app.MorningApplications;
import com.huawei.pengine.service.bean.userprofiling.app.MorningApplications.Application;
import com.huawei.pengine.service.bean.userprofiling.app.MorningApplicationsUp;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Calculate morning app usage of working days and weekends from the
 * short-term morning app records of the last 15 days.
 */
@JobInfo(group = "morningApp", name = "morningAppRule")
public class MorningAppRule implements WriteListener {
    /**
     * Days back to the start of the earlier part of the window.
     */
    private static final int WEEK_DAYS = 15;

    /**
     * Days back to the start of the later part. For an event on day D, last week is [start(D-15),
     * start(D-8)) and this week is [start(D-8), event).
     */
    private static final int WEEK_DAY = 8;

    /**
     * Maximum number of applications kept in each of the two lists.
     */
    private static final int NUM_20 = 20;

    /**
     * The three boundary fields are rewritten by every loadWeekBeans call and read by
     * accumulateApp during the same event.
     */
    private long beforeWeekStartTime;

    private long curWeekStartTime;

    private long endTime;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        this.loadWeekBeans(timestamp)
            .map(midMorningAppBeans -> buildApplications(midMorningAppBeans))
            .ifPresent(morningApplications -> saveApplications(morningApplications));
    }

    /**
     * Returns the type of the first dictionary row with serial number 6 whose first column equals
     * the package, or an empty string when no row matches.
     */
    private String lookupAppType(String packageName) {
        LogicalExpression where = AppUsageColumns.DATA_SERIAL_NUMBER.eq(6L)
            .and(AppUsageColumns.COLUMN_ZERO.eq(packageName));
        List<MorningAppTypeBean> result = BeanDbUtils
            .queryList(QueryBuilder.from(MorningAppTypeBean.class).where(where));
        if (result != null && result.size() > 0) {
            return result.get(0).getAppType();
        }
        return "";
    }

    private void accumulateApp(MidMorningAppBean midMorningAppBean,
        Map<String, Application> applicationMap) {
        // Merges one daily record into the package's entry. The click totals add up across all
        // loaded records, while each record with positive clicks adds one used day to the matching
        // week.
        Application application = applicationMap.get(midMorningAppBean.getPackageName());
        if (application == null) {
            application = new Application();
        }

        application.setPackageName(midMorningAppBean.getPackageName());
        // The type is looked up again and overwritten for every record of the same package.
        application.setAppType(lookupAppType(midMorningAppBean.getPackageName()));

        application.setApp2WeeksFrequency(application.getApp2WeeksFrequency()
            + midMorningAppBean.getAppClickCounts());
        application.setMiniProgram2WeeksFrequency(application.getMiniProgram2WeeksFrequency()
            + midMorningAppBean.getMiniProgramsClickCounts());

        long time = midMorningAppBean.getTimestamp();
        // The two ranges together cover exactly the loaded window, so each loaded record falls
        // into one of the branches.
        if (time >= beforeWeekStartTime && time < curWeekStartTime) {
            // last week
            if (midMorningAppBean.getAppClickCounts() > 0) {
                application.setAppLastWeekUsedDays(application.getAppLastWeekUsedDays() + 1);
            }
            if (midMorningAppBean.getMiniProgramsClickCounts() > 0) {
                application
                    .setMiniProgramLastWeekUsedDays(application.getMiniProgramLastWeekUsedDays()
                        + 1);
            }
        } else if (time >= curWeekStartTime && time < endTime) {
            // this week
            if (midMorningAppBean.getAppClickCounts() > 0) {
                application.setAppThisWeekUsedDays(application.getAppThisWeekUsedDays() + 1);
            }
            if (midMorningAppBean.getMiniProgramsClickCounts() > 0) {
                application
                    .setMiniProgramThisWeekUsedDays(application.getMiniProgramThisWeekUsedDays()
                        + 1);
            }
        }
        // The put is needed for a newly created entry; an existing entry is the same object and is
        // simply re-put.
        applicationMap.put(midMorningAppBean.getPackageName(), application);
    }

    private Optional<List<MidMorningAppBean>> loadWeekBeans(Long timestamp) {
        this.endTime = timestamp;
        this.beforeWeekStartTime = DateUtils.startOfDayOf(endTime, -WEEK_DAYS);
        // The boundaries are stored before the query, and accumulateApp depends on them being set.
        this.curWeekStartTime = DateUtils.startOfDayOf(endTime, -WEEK_DAY);

        LogicalExpression where = TimestampTriSchema.timestamp.ge(beforeWeekStartTime)
            .lt(endTime).and(TimestampTriSchema.dataType.eq(20030L));
        // Try-with-resources closes the database stream once the rows have been collected into a
        // list.
        try (Stream<MidMorningAppBean> stream = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(MidMorningAppBean.class).where(where)))) {
            return Optional.ofNullable(LazyStream.ofStream(stream).toList());
        }
    }

    private void accumulateWeekDay(Map midMorningAppBeans, MidMorningAppBean midMorningAppBean) {
        // Weekday and weekend accumulation share one routine; the separate maps are what keep the
        // two sets apart.
        this.accumulateApp(midMorningAppBean, midMorningAppBeans);
    }

    private void accumulateWeekEnd(Map midMorningAppBeans, MidMorningAppBean midMorningAppBean) {
        this.accumulateApp(midMorningAppBean, midMorningAppBeans);
    }

    private void saveApplications(MorningApplications result) {
        // Both lists empty stores null; otherwise the result is serialised after the
        // MorningApplicationsUp transform.
        BeanDbUtils.saveJsonData("3", "app",
            "MorningApplication", result.getWeekDays().isEmpty()
                && result.getWeekEnds().isEmpty() ? null
                : JsonOps.toJson(result, applications -> new MorningApplicationsUp().transform(applications)));
    }

    private MorningApplications buildApplications(List<MidMorningAppBean> midMorningAppBeans) {
        MorningApplications result = new MorningApplications();

        // These maps must be mutable, because accumulateApp puts entries into them.
        Map<String, Application> weekDays = CollectionUtil.emptyMap();
        Map<String, Application> weekEnds = CollectionUtil.emptyMap();

        LazyStream.of(midMorningAppBeans).filter(MidMorningAppBean::getIsWorkingDay)
            .forEach(midMorningAppBean -> this
                .accumulateWeekDay(weekDays, midMorningAppBean));
        LazyStream.of(midMorningAppBeans).filter(x -> !x.getIsWorkingDay())
            .forEach(midMorningAppBean -> this
                .accumulateWeekEnd(weekEnds, midMorningAppBean));

        // The ranking key is app clicks plus mini program clicks, descending: 7 + 3 = 10 ranks
        // above 9 + 0.
        List<Application> appWeekDayCounts = LazyStream.of(weekDays.values()).sortedBy(
            app -> (app.getApp2WeeksFrequency() + app.getMiniProgram2WeeksFrequency()),
            Comparator.reverseOrder()).limit(NUM_20).toList();
        List<Application> appWeekEndCounts = LazyStream.of(weekEnds.values()).sortedBy(
            app -> (app.getApp2WeeksFrequency() + app.getMiniProgram2WeeksFrequency()),
            Comparator.reverseOrder()).limit(NUM_20).toList();

        result.setWeekDays(appWeekDayCounts);
        result.setWeekEnds(appWeekEndCounts);
        return result;
    }
}
