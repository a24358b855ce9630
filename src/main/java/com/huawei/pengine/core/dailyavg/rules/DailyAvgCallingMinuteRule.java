/*
 * On each write event, loads the mid calling-minute records (data type 20029) for the seven days
 * before the mail time. DailyAvgCallingMinuteSTRule writes these records. The records are folded
 * into one daily-average calling duration in minutes, which is saved as JSON in the "time"
 * section. onEvent chains the query, buildDailyAverage and upload through Optional, so the upload
 * runs whenever the query yields a list. Records without a positive duration add nothing, and if
 * none has one the saved payload is null.
 */
package com.huawei.pengine.core.dailyavg.rules;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCallingMinuteBean;
import com.huawei.pengine.core.bean.userprofiling.time.DailyAvgCallingMinute;
import com.huawei.pengine.core.bean.userprofiling.time.DailyAvgCallingMinuteUp;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.core.column.LongIdColumns;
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
 * 日均通话分钟数计算规则
 */
@JobInfo(
    group = "dailyAvgCallingMinute",
    name = "dailyAvgCallingMinuteRule",
    resumeDays = 14,
    resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class DailyAvgCallingMinuteRule implements WriteListener {
    private static final int DAYS_WINDOW = 7;
    private static final double CONFIDENCE = 0.88;
    private static final long DAY_MILLIS = 86_400_000L;
    private static final long MINUTE_MILLIS = 60_000L;
    private static final int SCALE = 2;

    @Override
    public void onEvent(Session2 sc, long mailTime) {
        queryCallingMinutes(mailTime)
            .map(this::buildDailyAverage)
            .ifPresent(this::upload);
    }

    private Optional<List<MidDailyAverageCallingMinuteBean>> queryCallingMinutes(Long mailTime) {
        // The lower bound is shiftDays(mailTime, -7); rows must be at or after it and before
        // mailTime.
        long frontRange = TimeWindows.shiftDays(mailTime, -DAYS_WINDOW);
        ColumnRef timestampColumn = LongIdColumns.timestamp;
        LogicalExpression where = ((timestampColumn.ge(frontRange)
            .and(timestampColumn.before(mailTime)))
            .and(
            LongIdColumns.dataType.equalTo(20029L)));
        // The list is built inside the try so the result stream is read fully before it is closed.
        try (Stream<MidDailyAverageCallingMinuteBean> stream = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(MidDailyAverageCallingMinuteBean.class)
                .where(where).orderBy(timestampColumn, "DESC")))) {
            return Optional.ofNullable(SeqStream.ofStream(stream).toList());
        }
    }

    /**
     * 按照日汇总平均计算
     */
    public DailyAvgCallingMinute buildDailyAverage(List<MidDailyAverageCallingMinuteBean> callingTimeDetail) {
        DailyAvgCallingMinute result = new DailyAvgCallingMinute();
        // Durations are in milliseconds, so dividing the sum by 60,000 gives minutes; e.g.
        // 5,400,000 + 1,800,000 ms gives 120 minutes.
        double totalMinutes = SeqStream.ofIterable(callingTimeDetail)
            .sumDouble(CallingMinuteDurationExtractor.INSTANCE) / MINUTE_MILLIS;

        // Each record counts as ceil(duration / one day) days, so a 90-minute record counts 1 and
        // a zero-duration record counts 0; with the example above validDays is 2.
        double validDays = SeqStream.ofIterable(callingTimeDetail)
            .map(bean -> durationDays(bean))
            .sumDouble(DailyAvgCallingMinuteRule::toDouble);

        DailyAvgCallingMinute.DailyAvgCalling calling = new DailyAvgCallingMinute.DailyAvgCalling();
        // With no positive duration validDays would be 0, so the list is left empty instead of
        // dividing by zero.
        if (SeqStream.ofIterable(callingTimeDetail)
            .filter(DailyAvgCallingMinuteRule::hasDuration)
            .isEmpty()) {
            result.setDailyAvgCallings(Collections.emptyList());
        } else {
            // Continuing the example, 120 minutes over 2 days gives 60.0, rounded to SCALE (2)
            // decimals.
            calling.setDuration(MathUtils.round(totalMinutes / validDays, SCALE));
            calling.setConfidence(CONFIDENCE);
            result.setDailyAvgCallings(Collections.singletonList(calling));
        }
        return result;
    }

    private void upload(DailyAvgCallingMinute dailyAvgCallingMinute) {
        // An empty average is stored as a null payload; otherwise the bean is converted through
        // DailyAvgCallingMinuteUp before serialising.
        BeanDbUtils.saveJsonData("3",
            "time",
            "DailyAverageCallingMinute",
            dailyAvgCallingMinute.getDailyAvgCallings().isEmpty() ? null : JsonOps.toJson(
                dailyAvgCallingMinute, DailyAvgCallingMinuteRule::toUpBean));
    }

    private static DailyAvgCallingMinuteUp toUpBean(DailyAvgCallingMinute dailyAvgCallingMinute) {
        return new DailyAvgCallingMinuteUp().transform(dailyAvgCallingMinute);
    }

    private static boolean hasDuration(MidDailyAverageCallingMinuteBean bean) {
        return bean.getDuration() > 0L;
    }

    /**
     * The ceiling makes any partial day count as a whole day.
     */
    private static Double durationDays(MidDailyAverageCallingMinuteBean bean) {
        return Math.ceil(bean.getDuration() / (double) DAY_MILLIS);
    }

    private static double toDouble(Double value) {
        return value;
    }
}
