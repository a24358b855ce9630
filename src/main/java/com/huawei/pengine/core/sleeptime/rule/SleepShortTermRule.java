/*
 * Estimates one sleep interval for the day before the operation time and stores its bounds as a
 * wake-up row and a sleep row. onEvent loads scene timestamps, screen, motion and charging
 * intervals, alarms and cluster enter/exit windows for that one-day window. It then passes
 * candidate intervals through a fixed chain: intersect screen with motion, trim both ends to
 * nearby scene events, move the end to nearby alarms, score by charging overlap and early-morning
 * coverage, merge by enter/exit window, and keep the top score. Each stage consumes the previous
 * stage's stream, and nothing is written when no candidate survives.
 */
package com.huawei.pengine.core.sleeptime.rule;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import org.jooq.lambda.tuple.Tuple4;
import app.stream.collect.SeqStream;
import app.stream.collect.tuple.Pair;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.dailyavg.rules.TimeWindows;
import com.huawei.pengine.core.bean.AlarmBean;
import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.core.column.RecordColumns;
import com.huawei.pengine.core.column.TimedIdColumns;
import com.huawei.pengine.core.column.WindowColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Runs as the sleepSTRule job of the sleepTime group, with onEvent as its entry point; the class
 * has no mutable fields, so each event is computed from the database alone.
 */
@JobInfo(group = "sleepTime", name = "sleepSTRule")
public class SleepShortTermRule implements CommitListener {
    /**
     * 回溯的天数
     */
    private static final int MIN_SAMPLES = 1;

    // ===== 区间处理常量 =====

    /** 时间点匹配的最大间隔（30分钟） */
    private static final long HALF_HOUR_MS = 30 * 60 * 1000L;

    /** 凌晨时段长度（5小时），区间与之重叠时置信度加分 */
    private static final long FIVE_HOURS_MS = 5 * 60 * 60 * 1000L;

    /** 一天的毫秒数 */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /** 与充电区间重叠时的置信度 */
    private static final double RATIO_HIGH = 1.5;

    /** 覆盖凌晨时段时的置信度附加值 */
    private static final double RATIO_LOW = 0.5;

    /** 基础置信度 */
    private static final double RATIO_BASE = 1.0;

    /** 充电区间查询参数（3小时） */
    private static final long THREE_HOURS_MS = 3 * 60 * 60 * 1000L;


    /** 屏幕、运动区间查询参数（2小时） */
    private static final long TWO_HOURS_MS = 2 * 60 * 60 * 1000L;

    /** 一周天数 */
    private static final int DAYS_IN_WEEK = 7;

    /**
     * Serves as the placeholder weekday before it is computed, and as the DataAccess.insert return
     * value that counts as a failed insert.
     */
    private static final int NO_VALUE = -1;

    @Override
    public void onEvent(Session2 session, final long operationTime) {
        // 前一天的起始时间
        long start = TimeWindows.shiftDays(operationTime, -MIN_SAMPLES);
        // The window is exactly 86,400,000 ms long; the scene query treats it as [start, end),
        // while the alarm query includes both ends.
        long end = start + DAY_MS;

        // Runs before anything is inserted, so the delete cannot remove this run's own rows; its
        // boolean result is ignored, so a failed delete is only logged and the run continues.
        deleteUncompletedData(start, end);
        // 基础数据
        List<Long> sceneStart = queryTimestamps(start, end, "4");
        // Both lists come back sorted ascending; "4" and "5" select the two scene kinds used below
        // as start and finish markers.
        List<Long> sceneFinished = queryTimestamps(start, end, "5");
        // An absent screen or motion result becomes an empty list, which empties the intersection
        // and so leaves no candidates at all.
        List<Tuple2<Long, Long>> exceptLow = LocationQueries
            .screenIntervals(start, end, TWO_HOURS_MS)
            .map(SleepShortTermRule::toSpans)
            .orElse(new ArrayList<>(0));
        List<Tuple2<Long, Long>> movingRom = LocationQueries
            .motionIntervals(start, end, TWO_HOURS_MS)
            .map(SleepShortTermRule::toSpans)
            .orElse(new ArrayList<>(0));
        // Missing charging data only removes the 1.5 confidence; it never drops a candidate.
        List<Tuple2<Long, Long>> charging = LocationQueries.chargeIntervals(start, end, THREE_HOURS_MS)
            .map(SleepShortTermRule::toSpans)
            .orElse(new ArrayList<>(0));

        // === 候选睡眠区间处理管线 ===

        // 交集：屏幕区间与运动区间的交集
        SeqStream<Tuple2<Long, Long>> intersectRomUnlock = intersectPairs(exceptLow, movingRom);

        // 前后匹配：用 sceneFinished、sceneStart 修正交集区间
        SeqStream<Tuple2<Long, Long>> sleepTime = mergeCandidates(sceneStart, sceneFinished, intersectRomUnlock);

        // 区间匹配：+ alarmBean
        List<Long> alarmTimes = queryAlarmTimestamps(start, end);
        // Kept as a list because buildOverlapSpans iterates over it; each entry is a candidate
        // whose end may now sit on an alarm time.
        List<Tuple2<Long, Long>> chargeTimesDiff = matchByProximity(alarmTimes, sleepTime);

        // 充电区间重叠：在所有merge的区间上匹配charging
        SeqStream<Tuple3<Long, Long, Double>> chargeTimesRaw = buildOverlapSpans(charging, chargeTimesDiff);

        // These windows decide which candidates merge in buildIntervals; with none, a candidate
        // merges only with others sharing its exact end time.
        List<Tuple2<Long, Long>> enterExitTimes = queryClusterPairs(start, end);

        // 最终：生成区间，取置信度最高的区间
        buildIntervals(chargeTimesRaw, enterExitTimes).maxBy(SleepShortTermRule::getConfidence)
            .ifPresent(it -> saveSleepTimes(start, it));
    }

    /**
     * 查询特定类型的时间戳列表
     */
    private List<Long> queryTimestamps(long rangeStart, long rangeEnd, String column0) {
        // Matches dataType 2501 rows whose column0 equals the requested kind, with a
        // start-inclusive, end-exclusive timestamp bound.
        LogicalExpression nullLogicalExpression = TimedIdColumns.dataType.eq(2501L).and(
            TimedIdColumns.column0.eq(column0));
        ColumnRef queryColumn = TimedIdColumns.timestamp;
        LogicalExpression timestampLogicalExpression =
            nullLogicalExpression.and(queryColumn.ge(rangeStart).lessThan(rangeEnd));
        QueryBuilder queryBuilder = QueryBuilder.from(SceneRecognitionBean.class)
            .where(timestampLogicalExpression)
            .orderBy(queryColumn, "ASC");

        try (Stream<SceneRecognitionBean> stream = JobGuard.streamOf(DataAccess.select(queryBuilder))) {
            return SeqStream.ofStream(stream).map(BaseBean::getTimestamp).toList();
        }
    }

    // ===== 候选睡眠区间管线 =====

    /** 对两个区间列表求交集，返回所有重叠的交集区间 */
    private SeqStream<Tuple2<Long, Long>> intersectPairs(List<Tuple2<Long, Long>> left, List<Tuple2<Long, Long>> right) {
        // Every overlapping left/right pair contributes its intersection, so one screen interval
        // crossing two motion intervals yields two candidates; [22:00, 07:00] and [23:00, 08:00]
        // give [23:00, 07:00]. Intervals that only touch are not joined.
        return SeqStream.ofIterable(left)
            .innerJoin(SeqStream.ofIterable(right), SleepShortTermRule::overlapsPair)
            .map(SleepShortTermRule::mergePairs);
    }

    /** 用区间结束前 30 分钟内的 sceneFinished 修正结束时间，再用开始后 30 分钟内的 sceneStart 修正开始时间 */
    private SeqStream<Tuple2<Long, Long>> mergeCandidates(
            List<Long> sceneStart, List<Long> sceneFinished,
            SeqStream<Tuple2<Long, Long>> intersectRomUnlock) {
        // First, sceneFinished times strictly within 30 minutes before the end are joined and the
        // end becomes the latest of them: end 07:00 with finishes at 06:40 and 06:50 becomes
        // 06:50. Then sceneStart times strictly within 30 minutes after the start are joined and
        // the start becomes the earliest: start 23:00 with starts at 23:10 and 23:20 becomes
        // 23:10. Grouping by the interval collapses identical candidates and turns an unmatched
        // join into a single null, which the coalesce helpers skip.
        return intersectRomUnlock.leftOuterJoin(SeqStream.ofIterable(sceneFinished), SleepShortTermRule::isWithinHalfHourAfter)
            .grouped(SleepShortTermRule::leftPair,
                Collectors.mapping(SleepShortTermRule::rightValue, Collectors.toList()))
            .map(SleepShortTermRule::coalesceEnd)
            .leftOuterJoin(SeqStream.ofIterable(sceneStart), SleepShortTermRule::isNearAfterStart)
            .grouped(SleepShortTermRule::leftInnerOfPair,
                Collectors.mapping(SleepShortTermRule::rightValueOfPair, Collectors.toList()))
            .map(SleepShortTermRule::coalesceStart);
    }

    /** 将候选区间与闹钟时间匹配，结束时间 30 分钟内有闹钟则以闹钟时间作为结束时间 */
    private List<Tuple2<Long, Long>> matchByProximity(
            List<Long> alarmTimestamps, SeqStream<Tuple2<Long, Long>> sleepTime) {
        // Alarms on either side of the end count, so the end can move later as well as earlier:
        // end 06:50 with alarms at 06:30 and 07:15 (20 and 25 minutes away) becomes 07:15, the
        // latest match. Candidates without a match keep their end.
        return sleepTime.leftOuterJoin(SeqStream.ofIterable(alarmTimestamps), SleepShortTermRule::isNearWithin30min)
            .grouped(SleepShortTermRule::leftOuterPair,
                Collectors.mapping(SleepShortTermRule::rightValueOf, Collectors.toList()))
            .map(SleepShortTermRule::mergeWithOptional)
            .toList();
    }

    /** 构建叠加充电区间信息的候选三元组 <开始, 结束, 置信度> */
    private SeqStream<Tuple3<Long, Long, Double>> buildOverlapSpans(
            List<Tuple2<Long, Long>> charging, List<Tuple2<Long, Long>> chargeTimesDiff) {
        // Each candidate is joined to every overlapping charging interval and grouped back to one
        // entry, so it appears once however many intervals it touches; the resulting confidence is
        // 1.0, 1.5 or 2.0.
        return SeqStream.ofIterable(chargeTimesDiff)
            .leftOuterJoin(charging, SleepShortTermRule::overlaps)
            .grouped(SleepShortTermRule::leftInnerPair,
                Collectors.mapping(SleepShortTermRule::rightInnerPair, Collectors.toList()))
            .map(SleepShortTermRule::buildSpan)
            .map(SleepShortTermRule::extendSpan);
    }

    /** 把候选区间与进出区间匹配，去除无效信息并转为三元组 */
    private SeqStream<Tuple3<Long, Long, Double>> buildIntervals(
            SeqStream<Tuple3<Long, Long, Double>> chargeTimesRaw,
            List<Tuple2<Long, Long>> enterExitTimes) {
        // Candidates with an endpoint strictly inside an enter/exit window are grouped under that
        // window; unmatched ones get the key (end, end). TimeWindows.buildDurationQuery expands
        // each group into four-tuples whose fourth value is the final grouping key, and each final
        // group becomes earliest start, latest end and highest confidence. allPresent drops any
        // group with an empty Optional before the values are unwrapped.
        return chargeTimesRaw.leftOuterJoin(SeqStream.ofIterable(enterExitTimes), SleepShortTermRule::overlapsSpan)
            .map(SleepShortTermRule::fillMissingEnd)
            .grouped(SleepShortTermRule::rightPair,
                Collectors.mapping(SleepShortTermRule::getFirstSpan, Collectors.toList()))
            .flatMap(SleepShortTermRule::flattenTimes)
            .grouped(SleepShortTermRule::getTail, Collectors.mapping(SleepShortTermRule::toTriple, Collectors.toList()))
            .map(SleepShortTermRule::toSpanTriple)
            .filter(SleepShortTermRule::allPresent)
            .map(SleepShortTermRule::unwrapOptionals);
    }

    // ===== 管线辅助静态方法 =====

    /** 没有匹配的进出区间时，以区间的结束时间补齐 */
    private static Tuple2<Tuple3<Long, Long, Double>, Tuple2<Long, Long>> fillMissingEnd(
            Tuple2<Tuple3<Long, Long, Double>, Tuple2<Long, Long>> p) {
        // The outer join leaves null on the right when no window matches; this gives such a span a
        // key built from its own end time, so spans with different ends stay in separate groups.
        if (p.v2 == null) {
            Tuple3<Long, Long, Double> first = p.v1;
            p = Tuple.tuple(first, Tuple.tuple(first.v2, first.v2));
        }
        return p;
    }

    /** 与充电区间重叠则置信度为 1.5，否则为 1.0 */
    private static Tuple3<Long, Long, Double> buildSpan(
            Tuple2<Tuple2<Long, Long>, List<Tuple2<Long, Long>>> p) {
        // Unmatched candidates carry a single null from the outer join, so only a real charging
        // interval makes anyMatch true.
        if (SeqStream.ofIterable(p.v2).anyMatch(Objects::nonNull)) {
            return Tuple.tuple(
                p.v1.v1, p.v1.v2, RATIO_HIGH);
        }
        return Tuple.tuple(p.v1.v1, p.v1.v2, RATIO_BASE);
    }

    /** 若区间覆盖 00:00-05:00 则 +0.5 */
    private static Tuple3<Long, Long, Double> extendSpan(Tuple3<Long, Long, Double> span) {
        double confidence = span.v3;
        // Any strict overlap with the five hours starting at shiftDays(end, 0) adds 0.5, turning
        // 1.0 into 1.5 or 1.5 into 2.0.
        long morningDawn = TimeWindows.shiftDays(span.v2, 0);
        if (span.v1 < morningDawn + FIVE_HOURS_MS && span.v2 > morningDawn) {
            confidence = confidence + RATIO_LOW;
        }
        return Tuple.tuple(span.v1, span.v2, confidence);
    }

    /** 汇总分组内区间的开始时间、结束时间和置信度 */
    private static Tuple3<Optional<Long>, Optional<Long>, Optional<Double>> toSpanTriple(
            Tuple2<Long, List<Tuple3<Long, Long, Double>>> p) {
        List<Tuple3<Long, Long, Double>> list = p.v2;
        // Confidence is the group maximum, not a sum; the Optionals are empty only when the list
        // is empty.
        Optional<Long> right = SeqStream.ofIterable(list).maxOf(SleepShortTermRule::middleOfTriple);
        return Tuple.tuple(
            SeqStream.ofIterable(list).minOf(SleepShortTermRule::leftOfTriple),
            right,
            SeqStream.ofIterable(list).maxOf(SleepShortTermRule::getConfidenceOf));
    }

    // ===== 入库方法 =====

    /**
     * 将睡眠区间持久化到数据库（起床时间 + 睡眠时间）
     */
    private void saveSleepTimes(long start, Tuple3<Long, Long, Double> it) {
        // start is the beginning of the processed window, and it becomes both the row timestamp
        // and the source of the weekday.
        persistSleepTimes(start, it);
    }

    /**
     * 持久化睡眠时间点到数据库（起床时间 + 睡眠时间）
     */
    private void persistSleepTimes(long operationTime, Tuple3<Long, Long, Double> item) {
        Calendar curt = Calendar.getInstance();
        curt.setTimeInMillis(operationTime);
        int dayOfWeek = NO_VALUE;
        // Calendar numbers Sunday 1 to Saturday 7; subtracting one and mapping 0 to 7 gives Monday
        // 1 through Sunday 7, so a Wednesday gives 3.
        if (curt.get(Calendar.DAY_OF_WEEK) - 1 == 0) {
            dayOfWeek = DAYS_IN_WEEK;
        } else {
            dayOfWeek = curt.get(Calendar.DAY_OF_WEEK) - 1;
        }
        MidWorkTimeBean getUpTime = new MidWorkTimeBean();
        getUpTime.setTimestamp(operationTime);
        getUpTime.setWeekday(dayOfWeek);
        // The wake-up row stores the interval end under the processed day's weekday.
        getUpTime.setTime(item.v2);
        getUpTime.setDataType(20033L);
        // A failed insert is only traced, and the sleep row is still attempted.
        if (DataAccess.insert(getUpTime) == NO_VALUE) {
            Logger.getInstance().trace("PersistManager insert getUpTime error");
        }

        MidWorkTimeBean sleepTime = new MidWorkTimeBean();
        sleepTime.setTimestamp(operationTime);
        // The sleep row stores the interval start under the previous weekday, wrapping Monday (1)
        // to Sunday (7); for a Wednesday the wake-up gets 3 and the sleep gets 2.
        sleepTime.setWeekday(((dayOfWeek != 1) ? (dayOfWeek - 1) : DAYS_IN_WEEK));
        sleepTime.setTime(item.v1);
        sleepTime.setDataType(20032L);
        if (DataAccess.insert(sleepTime) == NO_VALUE) {
            Logger.getInstance().trace("PersistManager insert sleepTime error");
        }
    }


    // ===== 杂项方法 =====

    /**
     * 删除未完成数据
     */
    private boolean deleteUncompletedData(long operationTime, long windowTime) {
        try {
            // A UtilException from either call ends the attempt and returns false, so if the first
            // delete throws, the second is not tried.
            BeanDbUtils.deleteUncompletedData(MidWorkTimeBean.class, 20033L, operationTime,
                windowTime);
            BeanDbUtils.deleteUncompletedData(MidWorkTimeBean.class, 20032L, operationTime,
                windowTime);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
    }


    private static boolean isNearWithin30min(Tuple2<Long, Long> p, Long t) {
        // The test is symmetric, so alarms up to just under 30 minutes before or after the end
        // match.
        return Math.abs(p.v2 - t) < HALF_HOUR_MS;
    }

    private static boolean isWithinHalfHourAfter(Tuple2<Long, Long> pair, Long time) {
        // Matches times strictly before the end and less than 30 minutes before it; a time equal
        // to the end does not match.
        return pair.v2 - time > 0 && pair.v2 - time < HALF_HOUR_MS;
    }

    private static Long rightValue(Tuple2<Tuple2<Long, Long>, Long> p) {
        return p.v2;
    }

    private static boolean isNearAfterStart(Tuple2<Long, Long> candidate, Long t) {
        // Matches times strictly after the start and less than 30 minutes after it.
        return t - candidate.v1 > 0 && t - candidate.v1 < HALF_HOUR_MS;
    }

    private static boolean overlapsPair(Tuple2<Long, Long> first, Tuple2<Long, Long> second) {
        // The comparisons are strict, so intervals sharing only an endpoint do not overlap.
        return first.v1 < second.v2 && first.v2 > second.v1;
    }

    private static boolean overlaps(Tuple2<Long, Long> chargePair, Tuple2<Long, Long> pair) {
        return chargePair.v1 < pair.v2 && chargePair.v2 > pair.v1;
    }

    private static boolean overlapsSpan(Tuple3<Long, Long, Double> lt, Tuple2<Long, Long> rightTimes) {
        // Matches only when one endpoint of the span lies strictly inside the window, so a span
        // covering the whole window, or touching only its bounds, stays unmatched.
        return (lt.v1 > rightTimes.v1 && lt.v1 < rightTimes.v2)
            || (lt.v2 > rightTimes.v1 && lt.v2 < rightTimes.v2);
    }

    private static Tuple2<Long, Long> toEnterExitPair(ClusterEnterExitBean bean) {
        return Tuple.tuple(bean.getEnterTime(), bean.getExitTime());
    }

    private static Tuple2<Long, Long> mergePairs(Tuple2<Tuple2<Long, Long>, Tuple2<Long, Long>> p) {
        Tuple2<Long, Long> first = p.v1;
        Tuple2<Long, Long> second = p.v2;
        long left = Math.max(first.v1, second.v1);
        long right = Math.min(first.v2, second.v2);
        return Tuple.tuple(left, right);
    }

    private static Tuple2<Long, Long> mergeWithOptional(Tuple2<Tuple2<Long, Long>, List<Long>> p) {
        // The nulls come from candidates without any alarm and are dropped; max picks the latest
        // alarm.
        Optional<Long> over = SeqStream.ofIterable(p.v2).filter(Objects::nonNull).max();
        return Tuple.tuple(p.v1.v1, over.orElse(p.v1.v2));
    }

    private static Tuple2<Long, Long> coalesceEnd(Tuple2<Tuple2<Long, Long>, List<Long>> p) {
        Optional<Long> end = SeqStream.ofIterable(p.v2).filter(Objects::nonNull).max();
        return Tuple.tuple(p.v1.v1, end.orElse(p.v1.v2));
    }

    private static Tuple2<Long, Long> coalesceStart(Tuple2<Tuple2<Long, Long>, List<Long>> p) {
        return Tuple.tuple(
            SeqStream.ofIterable(p.v2).filter(Objects::nonNull).min().orElse(p.v1.v1),
            p.v1.v2);
    }

    private static boolean allPresent(Tuple3<Optional<Long>, Optional<Long>, Optional<Double>> t) {
        return t.v1.isPresent() && t.v2.isPresent() && t.v3.isPresent();
    }

    private static Long leftOfTriple(Tuple3<Long, Long, Double> t) {
        return t.v1;
    }

    private static Long middleOfTriple(Tuple3<Long, Long, Double> t) {
        return t.v2;
    }

    private static Double getConfidenceOf(Tuple3<Long, Long, Double> t) {
        return t.v3;
    }

    private static Tuple3<Long, Long, Double> unwrapOptionals(
            Tuple3<Optional<Long>, Optional<Long>, Optional<Double>> t) {
        // Relies on allPresent having run first, since get throws on an empty Optional.
        return Tuple.tuple(t.v1.get(), t.v2.get(), t.v3.get());
    }

    private static Tuple3<Long, Long, Double> toTriple(Tuple4<Long, Long, Double, Long> q) {
        return Tuple.tuple(q.v1, q.v2, q.v3);
    }

    private static Tuple2<Long, Long> leftPair(Tuple2<Tuple2<Long, Long>, Long> p) {
        return p.v1;
    }

    private static Tuple2<Long, Long> rightPair(
            Tuple2<Tuple3<Long, Long, Double>, Tuple2<Long, Long>> p) {
        return p.v2;
    }

    private static Tuple2<Long, Long> leftInnerPair(
            Tuple2<Tuple2<Long, Long>, Tuple2<Long, Long>> p) {
        return p.v1;
    }

    private static Tuple2<Long, Long> rightInnerPair(Tuple2<Tuple2<Long, Long>, Tuple2<Long, Long>> p) {
        return p.v2;
    }

    private static Tuple2<Long, Long> leftInnerOfPair(Tuple2<Tuple2<Long, Long>, Long> p) {
        return p.v1;
    }

    private static Long rightValueOfPair(Tuple2<Tuple2<Long, Long>, Long> p) {
        return p.v2;
    }

    private static Tuple2<Long, Long> leftOuterPair(
            Tuple2<Tuple2<Long, Long>, Long> p) {
        return p.v1;
    }

    private static Tuple3<Long, Long, Double> getFirstSpan(
            Tuple2<Tuple3<Long, Long, Double>, Tuple2<Long, Long>> p) {
        return p.v1;
    }

    private static Double getConfidence(Tuple3<Long, Long, Double> t) {
        return t.v3;
    }

    private static Long getTail(Tuple4<Long, Long, Double, Long> q) {
        return q.v4;
    }

    /**
     * Converts the stream library's Pair into jOOλ tuples, so every pipeline stage shares one
     * tuple type.
     */
    private static List<Tuple2<Long, Long>> toSpans(List<Pair<Long, Long>> spans) {
        return SeqStream.ofIterable(spans).map(it -> Tuple.tuple(it.first, it.second)).toList();
    }

    private static Long rightValueOf(Tuple2<Tuple2<Long, Long>, Long> p) {
        return p.v2;
    }

    private static Stream<Tuple4<Long, Long, Double, Long>> flattenTimes(
            Tuple2<Tuple2<Long, Long>, List<Tuple3<Long, Long, Double>>> p) {
        // The group key p.v1 is not passed on; only the grouped spans go to buildDurationQuery.
        return TimeWindows.buildDurationQuery(SeqStream.ofIterable(p.v2));
    }

    private List<Tuple2<Long, Long>> queryClusterPairs(long start, long end) {
        // Selects dataType 10005 rows whose COLUMN2 lies in (start, end], ordered by COLUMN1, each
        // turned into an (enterTime, exitTime) pair.
        LogicalExpression nullLogicalExpression = WindowColumns.DATA_TYPE.eq(10005L);
        ColumnRef column2 = WindowColumns.COLUMN2;
        LogicalExpression timestampLogicalExpression = nullLogicalExpression.and(
            column2.gt(start).and(column2.le(end)));
        QueryBuilder queryBuilder = QueryBuilder.from(ClusterEnterExitBean.class)
            .where(timestampLogicalExpression)
            .orderBy(WindowColumns.COLUMN1, "asc");

        try (Stream<ClusterEnterExitBean> stream = JobGuard.streamOf(DataAccess.select(queryBuilder))) {
            return SeqStream.ofStream(stream).map(SleepShortTermRule::toEnterExitPair).toList();
        }
    }

    private List<Long> queryAlarmTimestamps(long start, long end) {
        ColumnRef queryColumn = RecordColumns.TIMESTAMP;
        // Alarm rows with dataType 1014 and a timestamp in [start, end], both ends inclusive,
        // sorted ascending.
        LogicalExpression allLogicalExpression = queryColumn.ge(start);
        LogicalExpression timestampLogicalExpression = allLogicalExpression.and(queryColumn.le(end));
        LogicalExpression dataTypeLogicalExpression =
            timestampLogicalExpression.and(RecordColumns.DATA_TYPE.eq(1014L));
        QueryBuilder queryBuilder = QueryBuilder.from(AlarmBean.class)
            .where(dataTypeLogicalExpression)
            .orderBy(queryColumn, "ASC");

        try (Stream<AlarmBean> stream = JobGuard.streamOf(DataAccess.select(queryBuilder))) {
            return SeqStream.ofStream(stream).map(BaseBean::getTimestamp).toList();
        }
    }
}
