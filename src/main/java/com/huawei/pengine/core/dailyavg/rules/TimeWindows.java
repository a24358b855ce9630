/*
 * Static time helpers: day, hour and week boundaries built on DateUtils or Calendar, plus two scan
 * pipelines. buildCountsQuery runs a three-state machine over (event type, time) pairs and yields
 * a (start, end, state) tuple at each step. toPeriods wraps buildCountsQuery for Pair input and
 * Triple output. buildDurationQuery sorts (start, end, value) ranges by start and tags each range
 * with the start of the continuous stretch it belongs to. The zero constants serve as not-yet-set
 * markers for the seeds and the merge and filter steps.
 */
package com.huawei.pengine.core.dailyavg.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import org.jooq.lambda.tuple.Tuple4;
import app.stream.collect.SeqStream;
import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 时段区间连续，时间窗口拼接
 */
public final class TimeWindows {
    public static final int CURRENT_DAY_START = 0;
    public static final int HOME = 1;
    public static final int WORK = 2;
    /**
     * Zero means not yet set in the scan seeds, mergeRange and hasRangeEnd.
     */
    private static final long UNUSED_ZERO_LONG = 0L;
    private static final long UNUSED_ZERO_LONG_2 = 0L;
    private static final double UNUSED_ZERO_DOUBLE = 0.0;
    private static final long UNUSED_ZERO_LONG_3 = 0L;
    /**
     * Thresholds used by mergeRange: 45 minutes for the gap, 5 hours for a long range and 12 hours
     * for a stretch.
     */
    private static final long FORTY_FIVE_MINUTES_MILLIS = 2_700_000L;
    private static final long FIVE_HOURS_MILLIS = 18_000_000L;
    private static final long TWELVE_HOURS_MILLIS = 43_200_000L;
    private static final long WEEK_MILLIS = 604_800_000L;
    private static final long DAY_MILLIS = 86_400_000L;

    private TimeWindows() {
    }

    /**
     * 得到几天前的0点毫秒数
     *
     * @param intervalDay 几天前，负整数
     * @return long 毫秒数
     */
    public static long startOfDayOffset(int intervalDay) {
        // Uses the default time zone with DateUtils.now() as the clock; adding to DAY_OF_YEAR
        // rolls across year ends.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.now());
        c.add(Calendar.DAY_OF_YEAR, intervalDay);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    /**
     * 得到给定天数的0点毫秒数
     *
     * @param now         给定天, 毫秒数
     * @param intervalDay 几天前/几天后，负/整数
     * @return long 毫秒数
     */
    public static long shiftDays(long now, int intervalDay) {
        return DateUtils.startOfDayOf(now, intervalDay);
    }

    /**
     * 得到给定时间的offset毫秒数
     *
     * @param now          给定天, 毫秒数
     * @param intervalDay  几天前/几天后，负/整数
     * @param intervalHour 满足intervalDay的小时数
     * @return long 毫秒数
     */
    public static long shiftUnits(long now, int intervalDay, int intervalHour) {
        return DateUtils.startOfHourOf(now, intervalDay, intervalHour);
    }

    /**
     * 得到给定时间的offset毫秒数
     *
     * @param now  给定时间
     * @param week 给定参考周，切一截
     * @return long 毫秒数
     */
    public static long startOfWeek(long now, long week) {
        // Aligns the reference to its day start, steps forward in whole weeks until past now, then
        // backs off one week. E.g. with a Monday 00:00 reference and now on the Wednesday of the
        // following week, it returns that week's Monday. It only steps forward, so if now is more
        // than a week before the reference the result is still after now.
        long weekStart = TimeWindows.shiftDays(week, 0);
        while (weekStart <= now) {
            weekStart += WEEK_MILLIS;
        }
        return weekStart - WEEK_MILLIS;
    }

    /**
     * 按事件类型逐条推进状态
     *
     * @param timeBasedBehavior (事件类型, 时间) 列表
     * @param eventType         事件类型
     * @return 每一步的 (开始时间, 结束时间, 状态)
     */
    public static SeqStream<Tuple3<Long, Long, Integer>> buildCountsQuery(
        List<Tuple2<String, Long>> timeBasedBehavior,
        String eventType) {
        Tuple3<Long, Long, Integer> tuple = Tuple.tuple(UNUSED_ZERO_LONG,
            UNUSED_ZERO_LONG_2, 0);
        // Trace with eventType A: (A,10),(B,20),(A,30),(B,35) gives (10,0,1), (10,20,2),
        // (30,20,1), (30,35,2).
        return SeqStream.ofIterable(timeBasedBehavior)
            .scanLeft(tuple, (it2, x) -> advanceState(eventType, it2, x));
    }

    /**
     * 同 buildCountsQuery，(事件类型, 时间) 以 Pair 给出
     *
     * @param timeBasedBehavior (事件类型, 时间) 列表
     * @param eventType         事件类型
     * @return 每一步的 (开始时间, 结束时间, 状态)
     */
    public static LazyStream<Triple<Long, Long, Integer>> toPeriods(List<Pair<String, Long>> timeBasedBehavior,
        String eventType) {
        List<Tuple2<String, Long>> behavior = timeBasedBehavior.stream()
            .map(it -> Tuple.tuple(it.first, it.second))
            .collect(Collectors.toList());
        return LazyStream.of(buildCountsQuery(behavior, eventType)
            .map(it -> TupleFactory.triple(it.v1, it.v2, it.v3)));
    }

    /**
     * 按开始时间排序后合并连续区间，并过滤掉无效结果
     */
    public static SeqStream<Tuple4<Long, Long, Double, Long>> buildDurationQuery(
        SeqStream<Tuple3<Long, Long, Double>> timeTuple) {
        Assert.assertNotNull(timeTuple);
        Tuple4<Long, Long, Double, Long> init = Tuple.tuple(UNUSED_ZERO_LONG,
            UNUSED_ZERO_LONG_2, UNUSED_ZERO_DOUBLE, UNUSED_ZERO_LONG_3);
        // Sorting by start is required because mergeRange compares each range only with the one
        // before it.
        return timeTuple.sortedBy(TimeWindows::keyOf)
            .scanLeft(init, (tuple2, x) -> mergeRange(tuple2, x))
            .filter(TimeWindows::hasRangeEnd);
    }

    private static Tuple3<Long, Long, Integer> advanceState(String eventType, Tuple3<
        Long, Long, Integer> tp,
                                                        Tuple2<String, Long> x) {
        Tuple3<Long, Long, Integer> res;
        int state = tp.v3;
        // The step functions only produce states 0, 1 and 2; any other value throws UtilException.
        switch (state) {
            case CURRENT_DAY_START:
                res = advanceFirstState(tp, x, eventType);
                break;
            case HOME:
                res = advanceLastState(tp, x, eventType);
                break;
            case WORK:
                res = advanceAnchorState(tp, x, eventType);
                break;
            default:
                throw new UtilException("illegal state!");
        }
        return res;
    }

    /**
     * State 0 waits for the event type: other events leave the tuple as it is, while a match
     * records its time as start and moves to state 1.
     */
    private static Tuple3<Long, Long, Integer> advanceFirstState(Tuple3<Long, Long, Integer> tp,
                                                             Tuple2<String, Long> x, String eventType) {
        long start = tp.v1;
        long end = tp.v2;
        int state = tp.v3;
        if (x.v1.equals(eventType)) {
            start = x.v2;
            state = 1;
        }
        return Tuple.tuple(start, end, state);
    }

    /**
     * From state 2, a match opens a new period with its time as start; any other event drops back
     * to state 0 and keeps the last start and end.
     */
    private static Tuple3<Long, Long, Integer> advanceAnchorState(Tuple3<Long, Long, Integer> tp,
                                                              Tuple2<String, Long> x,
                                                              String eventType) {
        long start = tp.v1;
        long end = tp.v2;
        int state = CURRENT_DAY_START;
        if (x.v1.equals(eventType)) {
            start = x.v2;
            state = HOME;
        }
        return Tuple.tuple(start, end, state);
    }

    /**
     * In state 1, a repeated match moves start to the later time; the first other event sets end
     * and moves to state 2.
     */
    private static Tuple3<Long, Long, Integer> advanceLastState(Tuple3<Long, Long, Integer> tp,
                                                            Tuple2<String, Long> x, String eventType) {
        long start = tp.v1;
        long end = tp.v2;
        int state = tp.v3;
        if (x.v1.equals(eventType)) {
            start = x.v2;
        } else {
            end = x.v2;
            state = WORK;
        }
        return Tuple.tuple(start, end, state);
    }

    // 有效数据
    private static boolean hasRangeEnd(Tuple4<Long, Long, Double, Long> tp) {
        // Drops tuples whose stretch start is still the zero marker, such as the all-zero seed.
        return !tp.v4.equals(UNUSED_ZERO_LONG_3);
    }

    // 合并连续区间，计算当前区间段的起点
    private static Tuple4<Long, Long, Double, Long> mergeRange(Tuple4<Long, Long, Double, Long> tp2,
                                                           Tuple3<Long, Long, Double> tp3) {
        // tp2 is the previous output, so startRange and endRange are the previous range's bounds
        // and endContinue is its stretch start; each falls back to the current range on the first
        // step.
        long startRange = tp2.v1.equals(UNUSED_ZERO_LONG) ? tp3.v1 : tp2.v1;
        long endRange = tp2.v2.equals(UNUSED_ZERO_LONG_2) ? tp3.v2 : tp2.v2;
        long endContinue =
            tp2.v4.equals(UNUSED_ZERO_LONG_3) ? tp3.v1 : tp2.v4;
        // && binds before ||. A new stretch starts at the current range when either range lasts at
        // least 5 hours and the gap after the previous end is at least 45 minutes. It also starts
        // when the current end is more than 12 hours past the stretch start. E.g. previous
        // 08:00–14:00 and current 15:00–16:00 start a stretch at 15:00, while previous 08:00–09:00
        // and current 09:30–10:00 keep 08:00.
        long nearEnd = (endRange - startRange >= FIVE_HOURS_MILLIS
            || tp3.v2 - tp3.v1 >= FIVE_HOURS_MILLIS)
            && tp3.v1 - endRange >= FORTY_FIVE_MINUTES_MILLIS
            || tp3.v2 - endContinue > TWELVE_HOURS_MILLIS
            ? tp3.v1 : endContinue;
        return Tuple.tuple(tp3.v1, tp3.v2, tp3.v3, nearEnd);
    }

    private static Long keyOf(Tuple3<Long, Long, Double> tp) {
        return tp.v1;
    }

    // 两个时间所在日期相差的天数
    public static int dayDifference(long start, long end) {
        // Compares day starts, so two times on the same date give 0; the absolute value makes
        // argument order irrelevant, and the division truncates.
        long startDay = TimeWindows.shiftDays(start, 0);
        return (int) (Math.abs(TimeWindows.shiftDays(end, 0) - startDay) / TimeWindows.DAY_MILLIS);
    }
}
