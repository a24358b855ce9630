/*
 * Estimates a typical daily at-home duration over the last 31 days' working days and saves it as a
 * JSON profile value. onEvent loads home-duration rows joined to working-day flags, and summarize
 * totals them per day. estimateHomeOffset maps each total onto a circle and repeatedly reweights
 * the points toward their mean direction, reading the final direction back as milliseconds.
 * summarize then converts that to hours for reportWeekdayHours.
 */
package com.huawei.pengine.core.dailyavg.rules;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageHomeHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.core.bean.userprofiling.time.WeekdayAvgHomeHour;
import com.huawei.pengine.core.bean.userprofiling.time.WeekdayAvgHomeHourUp;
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

/**
 * 工作日平均在家时长规则：
 * 查询过去一个月是工作日的在家数据时间对应的每天在家时长
 * 角度回归
 */
@JobInfo(group = "dailyAvgHomeHour", name = "weekdayAvgHomeHourRule")
public class WeekdayAvgHomeHourRule implements WriteListener {

    private static final int DAYS_BACK = 31;
    private static final double CONFIDENCE = 0.88;

    /**
     * A full phasor turn spans two of these, so totals from 0 up to just under 48 hours map to
     * distinct angles.
     */
    private static final long ONE_DAY_MS = 24L * 60L * 60L * 1000L;
    private static final long ONE_HOUR_MS = 60L * 60L * 1000L;
    /**
     * The weighted sum counts as zero in fitPhase only when both of its components fall below
     * this.
     */
    private static final double EPSILON = 5e-05;
    private static final double DECAY_BASE = 1.1;
    private static final double WEIGHT_STEP = 0.1;
    private static final int ROUND_DIGITS = 2;
    /**
     * Phase returned by estimateHomeOffset when iterations is zero, since refineStep is then never
     * called.
     */
    private static final double INVERSE_SCALE = -1.0;

    private static final int ITERATIONS = 6;
    /**
     * Magnitude the mean vector is scaled to: a sample aligned with the mean gets weight 1.1^300,
     * about 2.6e12, and an opposite one gets the reciprocal.
     */
    private static final int VECTOR_LENGTH = 300;

    /**
     * acos gives [0, π] from the normalised x, a negative y extends it to [0, 2π), and π radians
     * equal one day; e.g. (0.5, -0.866) gives 5π/3, so 40 hours.
     */
    private double toMillisOfDay(Pair<Double, Double> vector) {
        // 计算与x轴正方向的夹角，范围 [0, Math.PI]
        double angle = Math.acos(vector.a / Math.sqrt(vector.a * vector.a + vector.b * vector.b));
        if (vector.b < 0) {
            angle = Math.PI * 2 - angle;
        }
        return ONE_DAY_MS * angle / Math.PI;
    }

    /**
     * Both queries cover [currentTs minus 31 days, currentTs]; a home row (type 20028) is kept
     * when a working-day row (type 20026) flagged "true" has a timestamp equal to its dataTime.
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
                // Home rows without positive duration are dropped before the join, and only the
                // home bean of each matched pair is kept.
                return Optional.ofNullable(LazyStream.wrap(namedStream)
                    .filter(WeekdayAvgHomeHourRule::isWeekday)
                    .innerJoin(LazyStream.wrap(widStream).filter(WeekdayAvgHomeHourRule::hasPositiveDuration), WeekdayAvgHomeHourRule::sameTimestamp)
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

    private static boolean isWeekday(MidDailyAverageWorkingHourBean bean) {
        return bean.getIsWorkingDay().equals("true");
    }

    private static boolean sameTimestamp(MidDailyAverageWorkingHourBean d, MidDailyAverageHomeHourBean h) {
        return d.getTimestamp().equals(h.getDataTime());
    }

    private void reportWeekdayHours(WeekdayAvgHomeHour data) {
        // An empty result list is saved as a null payload.
        BeanDbUtils.saveJsonData("3", "time", "WeekdayAverageHomeHour",
            data.getWeekdayAvgHomes().isEmpty() ? null : JsonOps.toJson(data, WeekdayAvgHomeHourRule::toUpBean));
    }

    private static WeekdayAvgHomeHourUp toUpBean(WeekdayAvgHomeHour data) {
        return new WeekdayAvgHomeHourUp().transform(data);
    }

    /**
     * Weighted sum of unit phasors: the accumulator weight stays 1.0, so each step just adds the
     * item phasor times its weight; two 6-hour entries weighted 1.0 and 0.1 give 1.1·(cos π/4, sin
     * π/4).
     */
    private Pair<Double, Double> sumPhasors(List<Pair<Long, Double>> entries) {
        return LazyStream.from(entries)
            .map(this::toWeightedPhasor)
            .reduce(TupleFactory.tuple(TupleFactory.tuple(0.0, 0.0), 1.0),
                (acc, item) -> {
                    double x = acc.a.a * acc.b + item.a.a * item.b;
                    double y = acc.a.b * acc.b + item.a.b * item.b;
                    return TupleFactory.tuple(TupleFactory.tuple(x, y), 1.0);
                }).a;
    }

    private Pair<Double, Double> phasorFromMillis(Long millis) {
        double radians = millis * Math.PI / ONE_DAY_MS;
        return TupleFactory.tuple(Math.cos(radians), Math.sin(radians));
    }

    /**
     * Returns the phase of the weighted sum in milliseconds and replaces each weight with
     * DECAY_BASE^(length·cos Δ), Δ being the sample's angle from that direction; incoming weights
     * affect only the sum.
     */
    private Pair<List<Pair<Long, Double>>, Double> fitPhase(List<Pair<Long, Double>> weightedSamples, int length) {
        Pair<Double, Double> initialMean = sumPhasors(weightedSamples);
        // The retry shuffles first, so the dropped sample is a random one and the retried sum can
        // vary between runs.
        if (Math.abs(initialMean.a) < EPSILON && Math.abs(initialMean.b) < EPSILON) {
            // 合向量接近零时，去掉首个样本后重新求和
            initialMean = sumPhasors(LazyStream.from(weightedSamples).shuffle().splitAtHead().b.toList());
        }
        double radius = Math.sqrt(initialMean.a * initialMean.a + initialMean.b * initialMean.b) / length;
        Pair<Double, Double> normalizedInitial = TupleFactory.tuple(initialMean.a / radius, initialMean.b / radius);
        double initialPhase = toMillisOfDay(normalizedInitial);

        List<Pair<Long, Double>> updatedSamples = LazyStream.from(weightedSamples)
            .map(this::withPhasor)
            .map(n -> TupleFactory.tuple(n.b, Math.pow(DECAY_BASE, n.a.a * normalizedInitial.a + n.a.b * normalizedInitial.b)))
            .toList();
        return TupleFactory.tuple(updatedSamples, initialPhase);
    }

    /**
     * The previous phase in state.b is discarded; each round uses only the prior round's weights.
     */
    private Pair<List<Pair<Long, Double>>, Double> refineStep(int length, Pair<List<Pair<Long, Double>>, Double> state) {
        return fitPhase(state.a, length);
    }

    private static Pair<Long, Double> withUnitWeight(Long ts) {
        return TupleFactory.tuple(ts, 1.0);
    }

    private static Pair<Long, Double> withTenthWeight(Long ts) {
        return TupleFactory.tuple(ts, WEIGHT_STEP);
    }

    private static Pair<Long, Double> withTenthWeightStart(Long ts) {
        return TupleFactory.tuple(ts, WEIGHT_STEP);
    }

    private static final int DEFAULT_SCALE = 2;

    /**
     * Sorts rows by day; the earliest and latest totals start at weight 0.1 and the rest at 1.0,
     * which matters only in the first round since fitPhase resets weights. If every day totals 8
     * hours, every phasor points at π/3 and the result is 28,800,000 ms.
     */
    public double estimateHomeOffset(List<Pair<Long, Long>> rows, int iterations, int length) {
        // 按日期排序后，首尾两天权重为 0.1，其余为 1.0
        Pair<Optional<Long>, LazyStream<Long>> separated = LazyStream.from(rows)
            .sortedBy(n -> n.a)
            .map(n -> n.b)
            .splitAtHead();
        Optional<Pair<Long, Double>> firstSeed = separated.a.map(WeekdayAvgHomeHourRule::withTenthWeightStart);
        Pair<Optional<Long>, LazyStream<Long>> reversed = separated.b.reverse().splitAtHead();
        Optional<Pair<Long, Double>> lastSeed = reversed.a.map(WeekdayAvgHomeHourRule::withTenthWeight);
        List<Pair<Long, Double>> buckets = reversed.b
            .map(WeekdayAvgHomeHourRule::withUnitWeight)
            .append(firstSeed)
            .append(lastSeed)
            .toList();
        // The phase from the last of the iterations rounds is returned.
        return LazyStream.range(0, iterations)
            .foldLeft(TupleFactory.tuple(buckets, INVERSE_SCALE), (n, idx) -> refineStep(length, n))
            .b;
    }

    /**
     * The single result entry is filled only when some bean has positive duration; otherwise the
     * list stays empty.
     */
    public WeekdayAvgHomeHour summarize(List<MidDailyAverageHomeHourBean> homeStayList) {
        WeekdayAvgHomeHour weekdayAvgHomeHour = new WeekdayAvgHomeHour();
        // fillDataTime mutates the passed beans, grouping any without a dataTime under their
        // timestamp.
        List<Pair<Long, Long>> totals = LazyStream.from(homeStayList)
            .peek(WeekdayAvgHomeHourRule::fillDataTime)
            .grouped(MidDailyAverageHomeHourBean::getDataTime, java.util.stream.Collectors.summingLong(MidDailyAverageHomeHourBean::getDuration))
            .toList();
        // Milliseconds to hours; this is computed even when the result is later left empty.
        double weekdayAvgHomeHourAverage = estimateHomeOffset(totals, ITERATIONS, VECTOR_LENGTH) / ONE_HOUR_MS;
        WeekdayAvgHomeHour.WeekdayAvgHome weekdayAvgHome = new WeekdayAvgHomeHour.WeekdayAvgHome();
        if (LazyStream.from(homeStayList).filter(WeekdayAvgHomeHourRule::hasDuration).isEmpty()) {
            weekdayAvgHomeHour.setWeekdayAvgHomes(Collections.emptyList());
        } else {
            weekdayAvgHome.setDuration(MathUtils.round(weekdayAvgHomeHourAverage, ROUND_DIGITS));
            weekdayAvgHome.setConfidence(CONFIDENCE);
            weekdayAvgHomeHour.setWeekdayAvgHomes(java.util.Collections.singletonList(weekdayAvgHome));
        }
        return weekdayAvgHomeHour;
    }

    private static void fillDataTime(MidDailyAverageHomeHourBean bean) {
        if (bean.getDataTime() == null) {
            bean.setDataTime(bean.getTimestamp());
        }
    }

    @Override
    public void onEvent(Session2 session, long currentTs) {
        // Nothing is saved when loadHomeHours yields an empty Optional.
        loadHomeHours(currentTs).map(this::summarize).ifPresent(this::reportWeekdayHours);
    }

    private Pair<Pair<Double, Double>, Double> toWeightedPhasor(Pair<Long, Double> entry) {
        return TupleFactory.tuple(phasorFromMillis(entry.a), entry.b);
    }

    private Pair<Pair<Double, Double>, Long> withPhasor(Pair<Long, Double> entry) {
        return TupleFactory.tuple(phasorFromMillis(entry.a), entry.a);
    }
}
