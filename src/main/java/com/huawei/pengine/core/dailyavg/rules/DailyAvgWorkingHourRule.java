/*
 * Summarizes the last 31 days of stored working-hour rows (type 20026) into an average per working
 * day and saves it as JSON. onEvent queries the rows and summarize turns those flagged as working
 * days into total hours and a day count. uploadHours then saves the result, converted through
 * DailyAvgWorkingHourUp, or null when no average could be formed.
 */
package com.huawei.pengine.core.dailyavg.rules;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.core.bean.userprofiling.time.DailyAvgWorkingHour;
import com.huawei.pengine.core.bean.userprofiling.time.DailyAvgWorkingHourUp;
import com.huawei.pengine.core.column.LongNamedColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * 日平均工作时长规则
 */
@JobInfo(group = "dailyAvgWorkingHour", name = "dailyAvgWorkingHourRule")
public class DailyAvgWorkingHourRule implements WriteListener {

    private static final int LOOKBACK_DAYS = 31;

    /**
     * Fixed confidence attached to every computed average.
     */
    private static final double CONFIDENCE = 0.88;

    /**
     * Both constants are computed in int arithmetic; 86,400,000 and 3,600,000 fit in an int, so
     * nothing overflows before widening to long.
     */
    private static final long DAY_MILLIS = 24 * 3600 * 1000;

    private static final long HOUR_MILLIS = 3600 * 1000;

    /**
     * Decimal places MathUtils.round keeps for the average.
     */
    private static final int SCALE = 2;

    private static double toPrimitive(Double value) {
        return value;
    }

    /**
     * Reads rows from 31 days before timestamp up to and including timestamp, newest first. The
     * Optional is empty only if toList returns null, so summarize also runs on an empty list.
     */
    private Optional<List<MidDailyAverageWorkingHourBean>> queryRecentHours(Long timestamp) {
        long startTime = TimeWindows.shiftDays(timestamp, -LOOKBACK_DAYS);
        LogicalExpression filter = LongNamedColumns.timestamp.ge(startTime).and(
                LongNamedColumns.timestamp.le(timestamp)).and(LongNamedColumns.dataType.eq(
                20026L));
        QueryBuilder query = QueryBuilder.from(MidDailyAverageWorkingHourBean.class).where(filter).orderBy(
                LongNamedColumns.timestamp, "DESC");
        try (Stream<MidDailyAverageWorkingHourBean> stream = JobGuard.streamOf(DataAccess.select(query))) {
            return Optional.ofNullable(SeqStream.ofStream(stream).toList());
        }
    }

    /**
     * A summary with an empty getDailyAvgWorkings list is saved as null in place of JSON.
     */
    private void uploadHours(DailyAvgWorkingHour hour) {
        BeanDbUtils.saveJsonData("3", "time", "DailyAverageWorkingHour",
                hour.getDailyAvgWorkings().isEmpty()
                ? null : JsonOps.toJson(hour, (value) -> toUpload(value)));
    }

    private static boolean hasPositiveDuration(MidDailyAverageWorkingHourBean bean) {
        return bean.getDuration() > 0;
    }

    private static DailyAvgWorkingHourUp toUpload(DailyAvgWorkingHour hour) {
        return new DailyAvgWorkingHourUp().transform(hour);
    }
    /**
     * A row counts as a working day only when its flag equals the string "true" exactly; the two
     * predicates below apply the same test.
     */
    private static boolean isWorkingDay(MidDailyAverageWorkingHourBean bean) {
        return bean.getIsWorkingDay().equals("true");
    }

    /**
     * Whole days spanned by a duration, rounded up: 5 hours is 18,000,000 / 86,400,000 ≈ 0.21,
     * giving 1, and 0 gives 0.
     */
    private static Double durationInDays(MidDailyAverageWorkingHourBean bean) {
        return (Double) Math.ceil(bean.getDuration().longValue() / (DAY_MILLIS * 1.0));
    }

    private static boolean isWorkingDayRecord(MidDailyAverageWorkingHourBean bean) {
        return bean.getIsWorkingDay().equals("true");
    }

    private static boolean isWorkingDayFilter(MidDailyAverageWorkingHourBean bean) {
        return bean.getIsWorkingDay().equals("true");
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        queryRecentHours(timestamp).map(this::summarize).ifPresent(this::uploadHours);
    }

    /**
     * total is the sum WorkingHourDurationExtractor yields over working-day rows, converted to
     * hours, and days adds durationInDays over the same rows. The average is computed only when
     * some working-day row has a positive duration, which makes days at least 1 and keeps the
     * division defined. Example: two working-day rows, each under a day, with extracted values
     * totalling 16 hours give days 2 and an average of 8.0.
     */
    public DailyAvgWorkingHour summarize(List<MidDailyAverageWorkingHourBean> hours) {
        DailyAvgWorkingHour hour = new DailyAvgWorkingHour();
        double total = SeqStream.ofIterable(hours).filter(bean -> isWorkingDayFilter(bean)).sumDouble(
            WorkingHourDurationExtractor.INSTANCE) / HOUR_MILLIS;
        double days = SeqStream.ofIterable(hours).filter(bean -> isWorkingDayRecord(bean)).map(
            bean -> durationInDays(bean)).sumDouble(d -> toPrimitive(d));
        DailyAvgWorkingHour.DailyAvgWorking working = new DailyAvgWorkingHour.DailyAvgWorking();
        if (SeqStream.ofIterable(hours).filter(bean -> isWorkingDay(bean)).filter(
        bean -> hasPositiveDuration(bean)).isEmpty()) {
            hour.setDailyAvgWorkings(Collections.emptyList());
        } else {
            working.setDuration(MathUtils.round(total / days, SCALE));
            working.setConfidence(CONFIDENCE);
            hour.setDailyAvgWorkings(Collections.singletonList(working));
        }
        return hour;
    }
}
