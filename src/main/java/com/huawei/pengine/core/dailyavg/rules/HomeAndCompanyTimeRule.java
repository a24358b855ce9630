/*
 * Derives, for each of four home and company arrive/leave record types, a typical minute of day
 * per weekday with a confidence and record count, and saves each as JSON. onEvent loads 90 days of
 * records, groupByWeekday splits them by type and then by weekday, and selectBestTime picks each
 * weekday's time. There, buildWeekVectors weights records by age, pads weeks that lack a record
 * with 0 and doubles close weeks. Six computeDirection rounds then place the times on a 24-hour
 * circle and pull the mean direction toward the heaviest cluster. computeScore multiplies two
 * configured sigmoid scores: one for the weight near the chosen minute, one for the recent records
 * within 30 minutes of it.
 */
package com.huawei.pengine.core.dailyavg.rules;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Quad;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.core.bean.userprofiling.time.ArriveCompanyTimeUp;
import com.huawei.pengine.core.bean.userprofiling.time.ArriveHomeTimeUp;
import com.huawei.pengine.core.bean.userprofiling.time.AwayCompanyTimeUp;
import com.huawei.pengine.core.bean.userprofiling.time.AwayHomeTimeUp;
import com.huawei.pengine.core.bean.userprofiling.time.ScheduleTimes;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.core.column.SegmentColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Derives the usual leave/arrive times for home and company per weekday.
 */
@JobInfo(group = "homeAndCompanyTime", name = "homeAndCompanyTimeRule")
public class HomeAndCompanyTimeRule implements WriteListener {
    /**
     * One week in milliseconds.
     */
    public static final long WEEK_MILLIS = 3600 * 24 * 7 * 1000L;

    /**
     * Used as a day offset, not minutes: onEvent passes it to startOfDayOf, so the query starts at
     * the beginning of the day 90 days before current.
     */
    private static final int LOOKBACK_MINUTES = -90;

    /**
     * Passed to selectBestTime as peak, the number of computeDirection rounds run by the fold.
     */
    private static final int SAMPLE_COUNT = 6;

    /**
     * Neutral weight: it is the identity and result weight in combineVectors, so the running
     * vector sum is never rescaled, and a multiplier of 1 in buildDecayWeight.
     */
    private static final double UNIT_WEIGHT = 1.0;

    /**
     * Minute seed of the fold in selectBestTime; every round replaces it, so it would survive only
     * if peak were 0.
     */
    private static final long NO_KEY = -1;

    /**
     * Closeness in minutes: used by alignSeries, the full-weight band of computeValidityScore and
     * isWithinSlot, and as the divisor of the debug offset entries.
     */
    private static final int SLOT_TOLERANCE = 30;

    private static final int HOUR_MINUTES = 60;

    /**
     * Upper edge of the 0.3-weight band in computeValidityScore; records more than 360 minutes
     * from the chosen minute count only in the denominator.
     */
    private static final int HALF_DAY_MINUTES = 360;

    /**
     * Serves both as the cancellation threshold for the summed vector in computeDirection and as
     * the weight of the 30 to 60 minute band.
     */
    private static final double HALF = 0.5;

    private static final double WEIGHT_B = 0.3;

    /**
     * Passed as samples: the mean direction is scaled to this length, which bounds the exponent in
     * rotateVector to plus or minus 300.
     */
    private static final int MAX_SAMPLES = 300;

    /**
     * A double, so the age divided by it in buildDecayWeight keeps its fraction; for example, 3.5
     * days gives 0.5 weeks.
     */
    private static final double DECAY_PERIOD_MS = 7 * 24 * 60 * 60 * 1000d;

    private static final int WINDOW_MINUTES = 60;

    /**
     * Cap on the weeks given placeholders in buildWeekVectors, and on the newest entries checked
     * for being all placeholders in computeValidityScore.
     */
    private static final int MAX_WEEKS = 4;

    /**
     * Minute marker for a week with no record; every real minute is at least 0, so its distance to
     * -31 is at least 31 and never falls within SLOT_TOLERANCE in alignSeries.
     */
    private static final int NO_TIME = -31;

    private static final int DAYS_PER_WEEK = 7;

    private static final double ANGLE_FACTOR = 1.1;

    private static final double DECAY_BASE = 0.8;

    private static final double THRESHOLD = 0.5;

    private static final int MIN_COUNT = 2;

    private static final int MINUTES_PER_DAY = 24 * 60;

    private static final double ZERO_A = 0;

    private static final double ZERO_B = 0;

    private static final double ONE = 1;

    /**
     * Read once when the class loads; the three RATIO values are fa, a and b of the sigmoid in
     * computeValidityScore.
     */
    private static final double CONFIDENCE_RATIO_A =
        ConfigUtil.getDouble("homeAndCompanyTimeRule", "confidenceRatioA");

    private static final double CONFIDENCE_RATIO_B =
        ConfigUtil.getDouble("homeAndCompanyTimeRule", "confidenceRatioB");

    private static final double CONFIDENCE_RATIO_C =
        ConfigUtil.getDouble("homeAndCompanyTimeRule", "confidenceRatioC");

    /**
     * The same sigmoid parameters for computeCountScore, applied there to a count of records
     * rather than a ratio.
     */
    private static final double CONFIDENCE_VALID_A =
        ConfigUtil.getDouble("homeAndCompanyTimeRule", "confidenceValidA");

    private static final double CONFIDENCE_VALID_B =
        ConfigUtil.getDouble("homeAndCompanyTimeRule", "confidenceValidB");

    private static final double CONFIDENCE_VALID_C =
        ConfigUtil.getDouble("homeAndCompanyTimeRule", "confidenceValidC");

    @Override
    public void onEvent(Session2 session2, long current) {
        Logger.getInstance().info("Begin to analyze HomeAndCompanyTimeRule");

        int startDays = LOOKBACK_MINUTES;
        // Lower bound of the query; with startDays at -90 this is the start of the day 90 days
        // before current.
        long startTime = DateUtils.startOfDayOf(current, startDays);

        // data types: 20022 arrive company, 20023 leave company, 20024 arrive home, 20025 leave home
        ColumnRef<Long> type = SegmentColumns.SEGMENT_TYPE;
        LogicalExpression where = type.eq(20022L)
                .or(type.eq(20023L))
                .or(type.eq(20024L))
                .or(type.eq(20025L))
                .and(SegmentColumns.SEGMENT_TIMESTAMP.ge(startTime)
                        .ne(current));

        List<Pair<Long, ScheduleTimes>> pairs;

        // The try-with-resources closes the database stream when the block ends, so grouping into
        // pairs has to finish inside it.
        try (Stream<MidWorkTimeBean> scheduleTimes = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidWorkTimeBean.class).where(where)))) {
            // Reference point two days back; recent-week membership in isWithinWeek and each
            // weekday's week layout and decay are measured from here.
            long startTimestamp = DateUtils.startOfDayOf(current, -2);

            pairs = groupByWeekday(scheduleTimes, startTimestamp);
        }

        // Grouping is keyed by data type, so the first match is that type's schedule; a type with
        // no records in the window gives null, and reportTimes then saves null.
        ScheduleTimes leaveHomeTimes =
                LazyStream.stream(pairs)
                        .filter(pair -> pair.first == 20025L)
                        .get(0L).map(pair -> pair.second)
                        .orElse(null);

        ScheduleTimes leaveCompanyTimes =
                LazyStream.stream(pairs)
                        .filter(pair -> pair.first == 20023L)
                        .get(0L).map(pair -> pair.second)
                        .orElse(null);

        ScheduleTimes arriveHomeTimes =
                LazyStream.stream(pairs)
                        .filter(pair -> pair.first == 20024L)
                        .get(0L).map(pair -> pair.second)
                        .orElse(null);

        ScheduleTimes arriveCompanyTimes =
                LazyStream.stream(pairs)
                        .filter(pair -> pair.first == 20022L)
                        .get(0L).map(pair -> pair.second)
                        .orElse(null);

        // Called for each of the four types, including those without a schedule.
        reportTimes(leaveHomeTimes, new AwayHomeTimeUp(), "LeaveHomeTime");

        reportTimes(leaveCompanyTimes, new AwayCompanyTimeUp(), "LeaveCompanyTime");

        reportTimes(arriveHomeTimes, new ArriveHomeTimeUp(), "ArriveHomeTime");

        reportTimes(arriveCompanyTimes, new ArriveCompanyTimeUp(), "ArriveCompanyTime");

        Logger.getInstance().info("End to analyze HomeAndCompanyTimeRule");
    }

    private List<Pair<Long, ScheduleTimes>> groupByWeekday(
            Stream<MidWorkTimeBean> scheduleTimes, long timestamp) {
        // Groups the records by data type into lists, then builds one weekday schedule per type
        // from the same reference timestamp.
        return LazyStream.fromStream(scheduleTimes)
                .group(BaseBean::getDataType, Collectors.toList())
                .map(p -> buildWeekdaySchedule(timestamp, p))
                .list();
    }

    /**
     * Builds the per-weekday schedule for one data type.
     *
     * @param timestamp start of the recent period
     * @param pair data type and its beans
     * @return data type and its schedule
     */
    private Pair<Long, ScheduleTimes> buildWeekdaySchedule(
            long timestamp,
            Pair<Long, List<MidWorkTimeBean>> pair) {
        // Times of this type from every weekday recorded in the last seven days; computeCountScore
        // counts them alongside the weekday's own history.
        List<Long> weekValues =
                LazyStream.stream(pair.second)
                        .filter(bean -> isWithinWeek(timestamp, bean))
                        .map(MidWorkTimeBean::getTime).list();

        // One quad per weekday that has records; buildScheduleTimes fills in the weekdays that
        // have none.
        LazyStream<Quad<Integer, String, Double, Integer>> timeWindows =
                LazyStream.stream(pair.second)
                        .group(MidWorkTimeBean::getWeekday,
                                Collectors.mapping(MidWorkTimeBean::getTime, Collectors.toList()))
                        .map(e -> buildWeekdayEntry(timestamp, weekValues, e));

        return TupleFactory.pair(pair.first, buildScheduleTimes(timeWindows));
    }

    /**
     * True when the record falls on or after the start of the day six days before timestamp, which
     * is a seven-day span ending on timestamp's day.
     */
    private static boolean isWithinWeek(long timestamp, MidWorkTimeBean bean) {
        return bean.getTimestamp() >= DateUtils.startOfDayOf(timestamp, 1 - DAYS_PER_WEEK);
    }

    private Quad<Integer, String, Double, Integer> buildWeekdayEntry(
            long timestamp,
            List<Long> weekValues,
            Pair<Integer, List<Long>> day) {

        // Six refinement rounds with a direction length of 300; the weekday's own timestamps and
        // the recent-period times of the whole type both feed the score.
        Pair<String, Double> timeItem = selectBestTime(day.second, SAMPLE_COUNT,
                MAX_SAMPLES, timestamp, weekValues);

        // Counts only non-null times; the count becomes the time window of the weekday's entry.
        int size = LazyStream.stream(day.second).filter(Objects::nonNull).list().size();

        return TupleFactory.quad(day.first, timeItem.first, timeItem.second, size);
    }

    /**
     * Builds a schedule with one entry for each weekday from 1 to 7.
     *
     * @param dayStat weekday, time, confidence and sample count
     * @return ScheduleTimes
     */
    public ScheduleTimes buildScheduleTimes(
            LazyStream<Quad<Integer, String, Double, Integer>> dayStat) {

        ScheduleTimes wtScheduleTimes = new ScheduleTimes();

        // The left outer join against 1..7 keeps a row for every weekday; a weekday without a quad
        // arrives as null, and toTimeBean turns it into a placeholder.
        wtScheduleTimes.setTimes(
            LazyStream.range(1, DAYS_PER_WEEK + 1)
                    .leftOuterJoin(dayStat, (key, quad) -> key.equals(quad.first))
                    .map(pair -> toTimeBean(pair.second))
                    .list());

        return wtScheduleTimes;
    }

    private static ScheduleTimes.Time toTimeBean(
            Quad<Integer, String, Double, Integer> quad) {

        ScheduleTimes.Time time = new ScheduleTimes.Time();

        // Placeholder for a weekday with no data: empty time, zero confidence, zero window.
        if (quad == null) {
            time.setTimeValue("");
            time.setConfidence(0D);
            time.setTimeWindow((int) ZERO_B);
        } else {
            time.setTimeValue(quad.second);
            time.setConfidence(quad.third);
            time.setTimeWindow(quad.fourth);
        }

        return time;
    }

    /**
     * Selects the most likely time of day from the given timestamps.
     *
     * @param offsets timestamps of one weekday
     * @param peak number of refinement rounds
     * @param samples scale of the mean direction
     * @param currentTime reference time
     * @param weekValues timestamps of the recent period
     * @return time as "h:m" and its confidence
     */
    public Pair<String, Double> selectBestTime(List<Long> offsets, int peak, int samples, long currentTime,
            List<Long> weekValues) {
        Assert.assertNotNull2(offsets, weekValues);

        // Newest first; buildWeekVectors relies on this order, with index 0 as the latest record
        // and the last index as the oldest.
        List<Long> latestWeekTimes =
            LazyStream.stream(offsets)
                .filter(time -> time != null)
                .sorted(Comparator.reverseOrder())
                .list();

        // With no usable timestamps the result is an empty time with confidence 0.
        if (latestWeekTimes.size() == ZERO_B) {
            return TupleFactory.pair("", ZERO_A);
        }

        // The newest record anchors the week layout; buildWeekVectors may insert 0 entries into
        // latestWeekTimes itself, so the list logged below includes them.
        List<Pair<Long, Double>> weekFds = buildWeekVectors(currentTime, latestWeekTimes.get(0), latestWeekTimes);

        // Each round feeds its reweighted entries into the next, and the minute from the last
        // round is the result.
        Pair<List<Pair<Long, Double>>, Long> pairs = LazyStream.range(0, peak).foldLeft(
            TupleFactory.pair(weekFds, NO_KEY), (pair, d) -> computeDirection(pair, samples));

        // Scoring uses the decay and alignment weights from before the rounds, not the reweighted
        // ones.
        double score = computeScore(weekFds, weekValues, pairs.second);
        String result = formatMinutes(pairs.second);

        logScores(weekValues, latestWeekTimes, pairs.second, score);

        return TupleFactory.pair(result, score);
    }

    /**
     * Formats minutes of the day as "h:m".
     *
     * @param sumMinutes minutes of the day
     * @return String
     */
    private String formatMinutes(long sumMinutes) {
        // No zero padding: 485 minutes gives 8 and 5, so "8:5".
        long hours = sumMinutes / HOUR_MINUTES;
        long mins = sumMinutes % HOUR_MINUTES;

        return String.valueOf(hours) + ":" + String.valueOf(mins);
    }

    private String formatTimeOfDay(long timestamp) {
        Calendar timeCal = Calendar.getInstance();

        timeCal.setTimeInMillis(timestamp);

        return String.valueOf(timeCal.get(Calendar.HOUR_OF_DAY)) + ":"
                + String.valueOf(timeCal.get(Calendar.MINUTE));
    }

    /**
     * Turns the newest-first timestamps into (timestamp, weight) entries: weeks without a record
     * get a 0 entry, every entry gets an age weight, and close weeks get doubled weight.
     */
    private List<Pair<Long, Double>> buildWeekVectors(long currentTime,
            long targetDateTime, List<Long> sortedDateTimes) {

        // TimeWindows.startOfWeek yields the start of the newest week; the three weeks before it
        // begin at decayStartTime, 21 days earlier.
        long weekStartTime = TimeWindows.startOfWeek(currentTime, targetDateTime);
        long decayStartTime = DateUtils.startOfDayOf(weekStartTime, (1 - MAX_WEEKS) * DAYS_PER_WEEK);

        List<Integer> offsets = new ArrayList<>(MAX_WEEKS);

        long lastDateTime = sortedDateTimes.get(sortedDateTimes.size() - 1);
        // The span in days from the oldest record to the reference week start decides how many
        // weeks to lay out.
        int days = TimeWindows.dayDifference(lastDateTime, weekStartTime);

        // For example, 10 days gives 10/7+1 = 2 weeks; the count never exceeds four.
        int targetWeeks = Math.min(days / DAYS_PER_WEEK + 1, MAX_WEEKS);

        // Week starts from decayStartTime upward in one-week steps, oldest first; the loop reads
        // them from the end, so i = 0 is the newest week.
        List<Long> indexStartTime =
            LazyStream.rangeStep(decayStartTime, weekStartTime + WEEK_MILLIS, WEEK_MILLIS).boxed().list();

        // weeks without a record get a 0 placeholder so each index stays one week
        for (int i = 0; i < targetWeeks; i++) {
            long startTime = indexStartTime.get(indexStartTime.size() - 1 - i);
            long value = sortedDateTimes.get(i);

            // When shiftDays of record i equals week i's start, its minute of day is kept;
            // otherwise NO_TIME is recorded and a 0 is inserted at i, moving the remaining records
            // down one place so the next week compares against the same record.
            if (startTime == TimeWindows.shiftDays(value, 0)) {
                int t = toMinuteOfDay(value);
                offsets.add(t);
            } else {
                offsets.add(NO_TIME);
                sortedDateTimes.add(i, 0L);
            }
        }

        // Every entry gets an age weight relative to weekStartTime, including records older than
        // the laid-out weeks; 0 entries get weight 0.
        List<Pair<Long, Double>> weekFds =
            LazyStream.stream(sortedDateTimes).map(t -> toDecayEntry(weekStartTime, t)).list();

        logSeries(weekFds, false);

        // Alignment needs at least two laid-out weeks; offsets index i matches weekFds index i
        // because of the inserted 0 entries.
        if (offsets.size() > 1) {
            weekFds = alignSeries(offsets, weekFds);
            logSeries(weekFds, true);
        }

        return weekFds;
    }

    /**
     * Doubles the weight of the weeks whose time lies close to an earlier week's time.
     */
    private List<Pair<Long, Double>> alignSeries(
            List<Integer> timeOffsets,
            List<Pair<Long, Double>> weekFds) {

        int size = timeOffsets.size();

        // Scans from the newest week; the first week with a close match decides, and only its
        // group is doubled.
        for (int i = 0; i < size; i++) {
            int t = timeOffsets.get(i);

            if (t == NO_TIME) {
                continue;
            }

            int index = i;

            // Indices from i onward whose minute is within 30 of week i's minute, including i
            // itself.
            List<Long> vv =
                LazyStream.stream(timeOffsets).zipWithIndex()
                    .filter(e -> e.second >= index)
                    .filter(e -> Math.abs(t - e.first) <= SLOT_TOLERANCE)
                    .map(e -> e.second)
                    .list();

            // Example: offsets 480, 495, NO_TIME, 600 give indices 0 and 1 for i = 0, so both
            // entries' weights double and the method returns; entries beyond the offsets list keep
            // their weights.
            if (vv.size() > 1) {
                return LazyStream.stream(weekFds).zipWithIndex()
                        .leftOuterJoin(LazyStream.stream(vv), (e, v) -> e.second == v)
                        .map(e -> e.second != null ? TupleFactory.pair(e.first.first.first,
                                e.first.first.second * 2) : e.first.first)
                        .list();
            }
        }

        return weekFds;
    }

    private int toMinuteOfDay(long t) {
        // 0 is the placeholder timestamp and maps to NO_TIME.
        if (t == 0L) {
            return NO_TIME;
        }

        Calendar timeCal = Calendar.getInstance();

        timeCal.setTimeInMillis(t);

        // Uses the default time zone; 08:15 gives 495.
        return timeCal.get(Calendar.HOUR_OF_DAY) * HOUR_MINUTES
                + timeCal.get(Calendar.MINUTE);
    }

    private double computeScore(List<Pair<Long, Double>> weekFds, List<Long> weekValues,
            long timestamp) {

        double confidenceRatio = computeValidityScore(weekFds, timestamp);
        double confidenceValid = computeCountScore(weekFds, weekValues, timestamp);

        return MathUtils.round(confidenceRatio * confidenceValid, 2);
    }

    /**
     * Weighs the records by their distance to the chosen minute: within 30 minutes fully,
     * within an hour half, within six hours 0.3, beyond that not at all.
     */
    private double computeValidityScore(List<Pair<Long, Double>> weekFds, long timestamp) {
        // The bands compare plain minute numbers against the chosen minute; 0 entries are removed
        // first, so NO_TIME never lands in a band.
        double scoreA =
            LazyStream.stream(weekFds).filter(time -> time.first != 0L)
                    .map(this::toPeriodEntry).filter(
                    e -> Math.abs(timestamp - e.first) <= SLOT_TOLERANCE)
                    .sumDouble(e -> e.second);

        double scoreB =
            LazyStream.stream(weekFds).filter(time -> time.first != 0L)
                    .map(this::toBucketEntry).filter(e -> Math.abs(timestamp - e.first) <=
                    HOUR_MINUTES).filter(e -> Math.abs(timestamp - e.first) > SLOT_TOLERANCE)
                    .sumDouble(e -> e.second);

        double scoreC =
            LazyStream.stream(weekFds).filter(time -> time.first != 0L)
                    .map(this::toMinuteEntry)
                    .filter(e -> Math.abs(timestamp - e.first) <= HALF_DAY_MINUTES)
                    .filter(e -> Math.abs(timestamp - e.first) > HOUR_MINUTES)
                    .sumDouble(e -> e.second);

        double scoreD =
            LazyStream.stream(weekFds).filter(time -> time.first != 0L)
                    .map(this::toTimeEntry)
                    .filter(e -> Math.abs(timestamp - e.first) > HALF_DAY_MINUTES)
                    .sumDouble(e -> e.second);

        // The four bands (up to 30, 30 to 60, 60 to 360, beyond 360) split the real records with
        // no overlap, so this is their total weight.
        double denominator = scoreA + scoreB + scoreC + scoreD;

        int size = weekFds.size();

        // Counts the 0 entries among the first four entries, which are the newest weeks.
        int ca = (int) LazyStream.range(0, Math.min(weekFds.size(), MAX_WEEKS))
                .count(d -> weekFds.get(d).first == 0L);
        // Four empty recent weeks with older records behind them add 1 to the denominator, which
        // lowers the ratio.
        if (size > MAX_WEEKS && ca == MAX_WEEKS) {
            denominator += ONE;
        }

        // Real records always have a positive weight, so this happens only when every entry is 0;
        // the ratio score is then 1.
        if (denominator == ZERO_A) {
            return ONE;
        }

        // Example: weight 1.6 within 30 minutes, 0.8 within an hour and 0.64 beyond six hours give
        // 2.0 / 3.04, about 0.66, before the sigmoid.
        double numerator = scoreA + HALF * scoreB + WEIGHT_B * scoreC;
        double score = sigmoidScore(CONFIDENCE_RATIO_A, CONFIDENCE_RATIO_B,
                CONFIDENCE_RATIO_C, numerator / denominator);

        return score;
    }

    /**
     * The four entry helpers below are identical: a timestamp and weight become a minute of day
     * and weight.
     */
    private Pair<Integer, Double> toTimeEntry(Pair<Long, Double> e) {
        return TupleFactory.pair(toMinuteOfDay(e.first), e.second);
    }

    private Pair<Integer, Double> toMinuteEntry(Pair<Long, Double> time) {
        return TupleFactory.pair(toMinuteOfDay(time.first), time.second);
    }

    private Pair<Integer, Double> toBucketEntry(Pair<Long, Double> e) {
        return TupleFactory.pair(toMinuteOfDay(e.first), e.second);
    }

    private Pair<Integer, Double> toPeriodEntry(Pair<Long, Double> e) {
        return TupleFactory.pair(toMinuteOfDay(e.first), e.second);
    }

    private double computeCountScore(List<Pair<Long, Double>> weekFds, List<Long> weekValues,
            long timestamp) {

        List<Long> weekTimes = LazyStream.stream(weekFds).map(pair -> pair.first).list();

        // Skips index 0, the newest entry; allTimes is a subList view, so addAll appends the
        // recent-period times through it into weekTimes.
        List<Long> allTimes = weekTimes.subList(1, weekTimes.size());

        allTimes.addAll(weekValues);

        // Counts the non-zero times whose minute of day lies within 30 of the chosen minute; this
        // count is the sigmoid input.
        long sum = LazyStream.stream(allTimes)
                .filter(t -> t != 0L)
                .map(this::toMinuteOfDay)
                .filter(t -> isWithinSlot(timestamp, t))
                .count();

        double fah = sigmoidScore(CONFIDENCE_VALID_A, CONFIDENCE_VALID_B,
                CONFIDENCE_VALID_C, sum);

        return fah;
    }

    private static boolean isWithinSlot(long timestamp, Integer t) {
        return Math.abs(timestamp - t) <= SLOT_TOLERANCE;
    }

    private double sigmoidScore(double fa, double a, double b, double sum) {

        // A logistic curve that rises toward fa as sum grows when b is positive; at sum 0 it gives
        // fa/(1+a).
        return fa / (1 + a * Math.exp(-b * sum));
    }

    /**
     * Takes the weighted mean direction of the times on the 24-hour circle and reweights
     * every entry by its closeness to that direction.
     *
     * @param state weighted entries and the previous result
     * @param samples scale of the mean direction
     * @return reweighted entries and the minute of the mean direction
     */
    private Pair<List<Pair<Long, Double>>, Long> computeDirection(
            Pair<List<Pair<Long, Double>>, Long> state, int samples) {

        List<Pair<Long, Double>> weekFds = state.first;

        // Sum of unit vectors on the 24-hour circle, each scaled by its weight; 0 entries have
        // weight 0 in every round and add nothing.
        Pair<Pair<Double, Double>, Double> pow =
                LazyStream.stream(weekFds)
                        .map(this::toDecayedEntry)
                        .map(this::toAngleEntry)
                        .reduce(TupleFactory.pair(TupleFactory.pair(0d, 0d), UNIT_WEIGHT),
                                (a, b) -> combineVectors(a, b));

        Pair<Double, Double> to = pow.first;

        // the vectors cancel out: fall back to the opposite of the last entry's direction
        if (Math.abs(to.first) < HALF && Math.abs(to.second) < HALF) {
            int dt = toMinuteOfDay(weekFds.get(weekFds.size() - 1).first);
            Pair<Double, Double> dir = minuteToVector(dt);

            to = TupleFactory.pair(-dir.first, -dir.second);
        }

        // Scales the summed vector to length samples, which is 300 here.
        double norm = Math.sqrt(to.first * to.first + to.second * to.second) / samples;
        Pair<Double, Double> direction = TupleFactory.pair(to.first / norm, to.second / norm);

        // Example: direction (0, 300) is a quarter turn, which gives minute 360, or 6:00.
        long sumMinutes = angleToMinute(direction);
        // The new weights replace the old ones; the timestamps are kept, so the next round
        // recomputes minutes from them.
        weekFds = LazyStream.stream(weekFds).map(this::toVector).map(fd -> rotateVector(direction, fd)).list();

        return TupleFactory.pair(weekFds, sumMinutes);
    }

    private Pair<Integer, Double> toDecayedEntry(Pair<Long, Double> e) {
        return TupleFactory.pair(toMinuteOfDay(e.first), e.second);
    }

    private Pair<Pair<Double, Double>, Double> toAngleEntry(Pair<Integer, Double> e) {
        return TupleFactory.pair(minuteToVector(e.first), e.second);
    }

    private static Pair<Pair<Double, Double>, Double> combineVectors(
            Pair<Pair<Double, Double>, Double> a, Pair<Pair<Double, Double>, Double> b) {

        double x1 = a.first.first;
        double y1 = a.first.second;
        double v1 = a.second;

        double x2 = b.first.first;
        double y2 = b.first.second;
        double v2 = b.second;

        // The result carries weight 1, so when it is the next left operand the running sum is
        // added unchanged; only the right operand's weight scales its vector.
        return TupleFactory.pair(TupleFactory.pair(x1 * v1 + x2 * v2, y1 * v1 + y2 * v2), UNIT_WEIGHT);
    }

    private Pair<Pair<Double, Double>, Long> toVector(Pair<Long, Double> e) {
        return TupleFactory.pair(minuteToVector(toMinuteOfDay(e.first)), e.first);
    }

    private long angleToMinute(Pair<Double, Double> to) {
        // acos gives 0 to pi; a negative y mirrors the angle into the lower half, so the full
        // circle maps to 0 to 1440.
        double angle = Math.acos(to.first / Math.sqrt(to.first * to.first + to.second
                * to.second));
        if (to.second < 0) {
            angle = 2 * Math.PI - angle;
        }

        // Truncates; for example, an angle of pi gives 720 (12:00).
        return (long) (angle * MINUTES_PER_DAY / 2 / Math.PI);
    }

    /**
     * The argument order is swapped: the reference time goes second to buildDecayWeight.
     */
    private Pair<Long, Double> toDecayEntry(long timestamp, Long t) {
        return buildDecayWeight(t, timestamp);
    }

    private Pair<Double, Double> minuteToVector(Integer startMinute) {
        // Maps a minute to an angle on a 1440-minute circle, so 23:59 and 0:00 are neighbours;
        // minute 360 becomes (0, 1).
        double angle = 2 * startMinute * Math.PI / MINUTES_PER_DAY;
        return TupleFactory.pair(Math.cos(angle), Math.sin(angle));
    }

    /**
     * Weight decays by 0.8 for every week between the record's day and the reference time.
     */
    private Pair<Long, Double> buildDecayWeight(Long t, long timestamp) {
        // Example: a record whose shifted day lies 14 days before timestamp gets 0.8^2 = 0.64; a
        // day after timestamp makes the exponent negative and the weight greater than 1.
        double value =
                t == 0 ? ZERO_A : Math.pow(DECAY_BASE, (timestamp
                        - TimeWindows.shiftDays(t,
                                0)) / DECAY_PERIOD_MS) * UNIT_WEIGHT;

        return TupleFactory.pair(t, value);
    }

    private static Pair<Long, Double> rotateVector(Pair<Double, Double> to, Pair<Pair<Double, Double>, Long> arrow) {

        double dir = arrow.first.first * to.first + arrow.first.second * to.second;

        // Entries are unit vectors and the direction has length samples, so the dot product runs
        // from -300 to 300. A time on the chosen direction gets 1.1^300, about 2.6e12; one at
        // right angles gets 1; an opposite one gets nearly 0. The earlier weight is dropped, so
        // decay and alignment weights only affect the first round. A placeholder (0) keeps weight 0.
        double rate = arrow.second == 0L ? ZERO_A : Math.pow(ANGLE_FACTOR, dir);

        return TupleFactory.pair(arrow.second, rate);
    }

    private void logScores(List<Long> weekValues, List<Long> offsets,
            long bestMinute,
            double score) {

        if (!Logger.isDebugEnabled()) {
            return;
        }

        LazyStream.stream(weekValues)
                .map(time -> buildOffsetEntry(bestMinute, time))
                .list();

        LazyStream.stream(offsets)
                .map(time -> buildDeltaEntry(bestMinute, time))
                .list();
    }

    /**
     * Integer division: a minute of 510 against 480 gives 1, and a 29-minute gap gives 0.
     */
    private Pair<Long, Long> buildDeltaEntry(long bestMinute, Long time) {
        int t = toMinuteOfDay(time);
        return TupleFactory.pair(TimeWindows.shiftDays(time, 0), (t - bestMinute)
                / SLOT_TOLERANCE);
    }

    /**
     * Same computation as buildDeltaEntry, applied to the recent-period times.
     */
    private Pair<Long, Long> buildOffsetEntry(long bestMinute, Long time) {
        int t = toMinuteOfDay(time);
        return TupleFactory.pair(TimeWindows.shiftDays(time, 0), (t - bestMinute)
                / SLOT_TOLERANCE);
    }

    private void logSeries(List<Pair<Long, Double>> weekFds, boolean after) {
        if (!Logger.isDebugEnabled()) {
            return;
        }

        LazyStream.stream(weekFds)
                .map(fd -> TupleFactory.pair(TimeWindows.shiftDays(fd.first, 0), fd.second))
                .list();
    }

    public <B> void reportTimes(ScheduleTimes scheduleTimes,
            ProfileBeanOps<ScheduleTimes, B> profileOps, String type) {
        // Stays null when there is no schedule or it has no times, and is then saved as null.
        String goldenTime = null;

        if (scheduleTimes != null) {
            Assert.assertNotNull(profileOps);
            if (!scheduleTimes.getTimes()
                    .isEmpty()) {
                // profileOps::transform is handed to JsonOps.toJson as the converter for the
                // schedule.
                goldenTime = JsonOps.toJson(scheduleTimes, profileOps::transform);
            }
        }

        // Runs on every call, with or without data for the type.
        BeanDbUtils.saveJsonData("3", "time", type, goldenTime);
    }
}
