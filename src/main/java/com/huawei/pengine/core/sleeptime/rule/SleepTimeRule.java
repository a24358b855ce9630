/*
 * Turns stored wake-up (20033) and sleep (20032) rows, from DateUtils.startOfDayOf(operationTime,
 * -90) up to the operation time, into per-weekday schedule times and reports them. onEvent runs
 * the same steps once per data type. emitMidWorkTimes loads the rows, picks out the recent ones
 * and groups all of them by weekday. sendTimes then has HomeAndCompanyTimeRule choose one time per
 * weekday and report the result under the matching key.
 */
package com.huawei.pengine.core.sleeptime.rule;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import org.jooq.lambda.tuple.Tuple4;
import app.stream.collect.SeqStream;
import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Quad;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.core.dailyavg.rules.HomeAndCompanyTimeRule;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.core.bean.userprofiling.time.GetUpTimeUp;
import com.huawei.pengine.core.bean.userprofiling.time.ScheduleTimes;
import com.huawei.pengine.core.bean.userprofiling.time.SleepTimeUp;
import com.huawei.pengine.core.column.SegmentColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 周期作业，长期特征类
 * 根据已记录的起床时间和睡觉时间数据计算用户的起床时间和睡觉时间
 */
@JobInfo(group = "sleepTime", name = "sleepTimeRule")
public class SleepTimeRule implements WriteListener {
    /**
     * 间隔3个月的数据
     */
    private static final int WINDOW_MINUTES = 90;
    /**
     * 近期数据的回溯天数
     */
    private static final int DAYS_WINDOW = 6;

    private static final int MINUTES_THRESHOLD = 300;

    private static final int MIN_DAYS = 1;

    private static final int DAYS_PER_WEEK = 7;

    @Override
    public void onEvent(Session2 session, final long operationTime) {
        // 起床时间
        long windowStart = DateUtils.startOfDayOf(operationTime, -WINDOW_MINUTES);
        // Both queries use the same inclusive bounds and differ only in data type, matching the
        // types SleepShortTermRule writes for the interval end (20033) and start (20032).
        ColumnRef column = SegmentColumns.TIMESTAMP;
        ColumnRef dataType = SegmentColumns.DATA_TYPE;
        LogicalExpression logicalExpression = column.ge(windowStart).and(column.le(operationTime));
        LogicalExpression getUpTime = logicalExpression.and(dataType.eq(20033L));
        QueryBuilder queryBuilder = QueryBuilder.from(MidWorkTimeBean.class).where(getUpTime);
        emitMidWorkTimes(operationTime, queryBuilder, "WakeupTime");
        // 睡眠时间
        LogicalExpression sleepTimeLogicalExpression = column.ge(windowStart).and(column.le(operationTime));
        LogicalExpression sleepTime = sleepTimeLogicalExpression.and(dataType.eq(20032L));
        QueryBuilder queryBuilder1 = QueryBuilder.from(MidWorkTimeBean.class).where(sleepTime);
        emitMidWorkTimes(operationTime, queryBuilder1, "SleepTime");
    }

    private void emitMidWorkTimes(long operationTime, QueryBuilder queryBuilder, String uriKey) {
        Optional<Tuple3<List<Tuple2<Integer, List<Long>>>, Long, List<Long>>> times;
        // The query runs twice because a stream can be consumed only once: the first feeds the
        // recent list, the second the weekday grouping.
        try (Stream<MidWorkTimeBean> midWorkTimeBeans = JobGuard.streamOf(DataAccess.select(queryBuilder))) {
            try (Stream<MidWorkTimeBean> stream = JobGuard.streamOf(DataAccess.select(queryBuilder))) {
                // 前一天
                long dayStart = DateUtils.startOfDayOf(operationTime, -MIN_DAYS);
                // 目前数据
                List<Long> current =
                    SeqStream.ofStream(midWorkTimeBeans)
                        .filter(v -> isWithinWindow(dayStart, v))
                        .map(MidWorkTimeBean::getTime)
                        .toList();
                // times is always present, so dispatchResult runs even when no rows matched, with
                // an empty weekday list; the tuple holds the weekday groups, the previous-day
                // start and the recent times.
                times = Optional.of(Tuple.tuple(
                    SeqStream.ofStream(stream)
                        .grouped(MidWorkTimeBean::getWeekday, Collectors.mapping(MidWorkTimeBean::getTime,
                            Collectors.toList()))
                        .toList(),
                    dayStart, current));
            }
        }
        times.ifPresent(it -> dispatchResult(uriKey, it));
    }

    /**
     * Passes one weekday's times, the thresholds 6 and 300, the previous-day start and the recent
     * times to selectBestTime; the result holds the weekday, the chosen string and value, and that
     * weekday's count of non-null times.
     */
    private static Quad<Integer, String, Double, Integer> buildSleepEntry(
        HomeAndCompanyTimeRule rule,
        Tuple3<List<Tuple2<Integer, List<Long>>>, Long, List<Long>> allData,
        Tuple2<Integer, List<Long>> weekData) {
        // 计算该星期几的时间，输出长期特征所需要的数据
        Pair<String, Double> times = rule.selectBestTime(
            weekData.v2, DAYS_WINDOW, MINUTES_THRESHOLD, allData.v2, allData.v3);
        return TupleFactory.quad(
            weekData.v1, times.first, times.second,
            SeqStream.ofIterable(weekData.v2).filter(Objects::nonNull).toList().size());
    }

    private void dispatchResult(String uriKey, Tuple3<List<Tuple2<Integer, List<Long>>>, Long, List<Long>> result) {
        sendTimes(result, uriKey);
    }

    /**
     * Keeps rows at or after startOfDayOf(windowStart, -6); callers pass the previous-day start
     * here, not the 90-day window start.
     */
    private static boolean isWithinWindow(long windowStart, MidWorkTimeBean v) {
        return v.getTimestamp() >= DateUtils.startOfDayOf(windowStart, -DAYS_WINDOW);
    }

    private void sendTimes(Tuple3<List<Tuple2<Integer, List<Long>>>, Long, List<Long>> allData, String uriKey) {
        HomeAndCompanyTimeRule homeAndCompanyTimeRule = new HomeAndCompanyTimeRule();
        // One entry is built lazily per weekday present in the data, so weekdays without rows
        // produce no entry.
        ScheduleTimes sleepTimes = homeAndCompanyTimeRule.buildScheduleTimes(
            LazyStream.of(allData.v1)
                .map(weekData -> buildSleepEntry(homeAndCompanyTimeRule, allData, weekData)));
        // onEvent passes only these two keys, so the final branch is not reached from this class.
        if ("WakeupTime".equals(uriKey)) {
            homeAndCompanyTimeRule.reportTimes(sleepTimes, new GetUpTimeUp(), uriKey);
        } else if ("SleepTime".equals(uriKey)) {
            homeAndCompanyTimeRule.reportTimes(sleepTimes, new SleepTimeUp(), uriKey);
        } else {
            Logger.getInstance().trace("invalid uriKey");
        }
    }
}
