/*
 * Estimates a typical daily at-home duration over the last 31 days' non-working days and saves it
 * as a JSON profile value under "WeekendAverageHomeHour". It follows the weekday rule's path: it
 * loads home-duration rows joined to working-day flags, totals them per day and converts the
 * fitted phase to hours, but its day filter keeps rows flagged "false". The estimate itself comes
 * from WeekdayAvgHomeHourRule.estimateHomeOffset, so changes to that method also change this
 * result.
 */
package com.huawei.pengine.core.dailyavg.rules;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageHomeHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.core.bean.userprofiling.time.WeekendAvgHomeHour;
import com.huawei.pengine.core.bean.userprofiling.time.WeekendAvgHomeHourUp;
import com.huawei.pengine.core.column.LongNamedColumns;
import com.huawei.pengine.core.column.LongWideColumns;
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

@JobInfo(group = "dailyAvgHomeHour", name = "weekendAvgHomeHourRule")
public class WeekendAvgHomeHourRule implements WriteListener {

    /**
     * Lookback in days; both queries share the bounds derived from it.
     */
    private static final int DAYS_BACK = 31;
    /**
     * Fixed confidence set on every non-empty result, independent of the data.
     */
    private static final double CONFIDENCE = 0.88;
    private static final long ONE_HOUR_MS = 60L * 60L * 1000L;

    /**
     * Refinement rounds and scaled vector length passed to estimateHomeOffset.
     */
    private static final int ITERATIONS = 6;
    private static final int VECTOR_LENGTH = 300;
    private static final int ROUND_DIGITS = 2;

    /**
     * Both queries cover [currentTs minus 31 days, currentTs]; a home row (type 20028) is kept
     * when a working-day row (type 20026) flagged "false" has a timestamp equal to its dataTime.
     */
    private Optional<List<MidDailyAverageHomeHourBean>> loadHomeHours(Long currentTs) {
        long windowStart = TimeWindows.shiftDays(currentTs, -DAYS_BACK);
        ColumnRef widTsCol = LongWideColumns.timestamp;
        LogicalExpression widCond = widTsCol
            .ge(windowStart)
            .and(widTsCol.le(currentTs))
            .and(LongWideColumns.dataType.eq(20028L));
        QueryBuilder widQb = QueryBuilder
            .from(MidDailyAverageHomeHourBean.class)
            .where(widCond)
            .orderBy(widTsCol, "DESC");
        ColumnRef namedTsCol = LongNamedColumns.timestamp;
        LogicalExpression namedCond = namedTsCol
            .ge(windowStart)
            .and(namedTsCol.le(currentTs))
            .and(LongNamedColumns.dataType.eq(20026L));
        QueryBuilder namedQb = QueryBuilder
            .from(MidDailyAverageWorkingHourBean.class)
            .where(namedCond)
            .orderBy(namedTsCol, "DESC");
        // The result is materialised with toList inside the try blocks because both streams close
        // when the blocks exit.
        try (Stream<MidDailyAverageHomeHourBean> widStream = JobGuard.streamOf(DataAccess.select(widQb))) {
            try (Stream<MidDailyAverageWorkingHourBean> namedStream = JobGuard.streamOf(DataAccess.select(namedQb))) {
                // Rows with zero or negative duration are dropped before the join; only the home
                // bean of each matched pair is returned.
                return Optional.ofNullable(LazyStream.wrap(namedStream)
                    .filter(WeekendAvgHomeHourRule::isWeekend)
                    .innerJoin(LazyStream.wrap(widStream).filter(WeekendAvgHomeHourRule::hasPositiveDuration), WeekendAvgHomeHourRule::sameTimestamp)
                    .map(tp -> tp.b)
                    .toList());
            }
        }
    }

    private static boolean hasPositiveDuration(MidDailyAverageHomeHourBean bean) {
        return bean.getDuration() > 0;
    }

    private static boolean hasDuration(MidDailyAverageHomeHourBean bean) {
        return bean.getDuration() > 0;
    }

    private static boolean isWeekend(MidDailyAverageWorkingHourBean bean) {
        // Only the exact string "false" counts, so any other flag value excludes the day.
        return bean.getIsWorkingDay().equals("false");
    }

    private static boolean sameTimestamp(MidDailyAverageWorkingHourBean d, MidDailyAverageHomeHourBean h) {
        return d.getTimestamp().equals(h.getDataTime());
    }

    private void reportWeekendHours(WeekendAvgHomeHour data) {
        // An empty result list is saved as a null payload instead of JSON.
        BeanDbUtils.saveJsonData("3", "time", "WeekendAverageHomeHour",
            data.getWeekendAvgHomes().isEmpty() ? null : JsonOps.toJson(data, WeekendAvgHomeHourRule::toUpBean));
    }

    private static WeekendAvgHomeHourUp toUpBean(WeekendAvgHomeHour data) {
        return new WeekendAvgHomeHourUp().transform(data);
    }

    /**
     * Totals durations per dataTime, converts the estimated typical daily total from milliseconds
     * to hours and sets one entry rounded to two decimals, but only when some bean has positive
     * duration.
     */
    public WeekendAvgHomeHour summarize(List<MidDailyAverageHomeHourBean> homeStayList) {
        WeekendAvgHomeHour weekendAvgHomeHour = new WeekendAvgHomeHour();
        // fillDataTime mutates the passed beans, grouping any without a dataTime under their
        // timestamp.
        List<Pair<Long, Long>> totals = LazyStream.from(homeStayList)
            .peek(WeekendAvgHomeHourRule::fillDataTime)
            .grouped(MidDailyAverageHomeHourBean::getDataTime, java.util.stream.Collectors.summingLong(MidDailyAverageHomeHourBean::getDuration))
            .toList();
        // A fresh weekday-rule instance is used only for its estimator; e.g. days all totalling 5
        // hours give 18,000,000 ms, so 5.0 hours.
        double weekendAvgHomeHourAverage = new WeekdayAvgHomeHourRule().estimateHomeOffset(totals, ITERATIONS, VECTOR_LENGTH) / ONE_HOUR_MS;
        WeekendAvgHomeHour.WeekendAvgHome weekendAvgHome = new WeekendAvgHomeHour.WeekendAvgHome();
        if (LazyStream.from(homeStayList).filter(WeekendAvgHomeHourRule::hasDuration).isEmpty()) {
            weekendAvgHomeHour.setWeekendAvgHomes(Collections.emptyList());
        } else {
            weekendAvgHome.setDuration(MathUtils.round(weekendAvgHomeHourAverage, ROUND_DIGITS));
            weekendAvgHome.setConfidence(CONFIDENCE);
            weekendAvgHomeHour.setWeekendAvgHomes(Collections.singletonList(weekendAvgHome));
        }
        return weekendAvgHomeHour;
    }

    private static void fillDataTime(MidDailyAverageHomeHourBean bean) {
        if (bean.getDataTime() == null) {
            bean.setDataTime(bean.getTimestamp());
        }
    }

    @Override
    public void onEvent(Session2 session, long currentTs) {
        // Nothing is saved when loadHomeHours yields an empty Optional.
        loadHomeHours(currentTs).map(this::summarize).ifPresent(this::reportWeekendHours);
    }
}
