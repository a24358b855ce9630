/*
 * Rebuilds per-day home-stay records for this rule's data type. On each commit event it recomputes
 * one day window derived from the event timestamp, then finds the earliest stored record at or
 * after the following day and recomputes from that record's time. A recompute first deletes the
 * window's uncompleted rows, then turns scene-recognition events into arrive/leave pairs, replaces
 * them with cluster states for a resolved cluster id, keeps arrive-type periods, splits them at
 * day markers and sums durations per day into beans that are inserted. Each bean also carries the
 * last action seen, so a later run can continue from it.
 */
package com.huawei.pengine.core.dailyavg.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageHomeHourBean;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.column.LongWideColumns;
import com.huawei.pengine.core.column.TimedIdColumns;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(depends = "homeAndCompanyShortTermRule",
         group = "dailyAvgHomeHour", name = "dailyAvgHomeHourSTRule")
public class DailyAvgHomeHourStRule implements CommitListener {
    /**
     * Period type kept by buildHomeRecords; compared with the Integer third element of each Triple
     * returned by TimeWindows.toPeriods.
     */
    private static final int ARRIVE_EVENT_TYPE = 2;

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final String ARRIVE_HOME = "ArriveHome";
    private static final String LEAVE_HOME = "LeaveHome";

    @Override
    public void onEvent(Session2 session, long timestamp) {
        rebuildDay(timestamp);
        processNextDay(timestamp);
    }

    private void rebuildDay(Long timestamp) {
        // The window is one day long and half-open, [dayStart, dayEnd), matching the ge/lessThan
        // bounds of the scene query in loadHomeHours.
        long dayStart = TimeWindows.shiftDays(timestamp, -2);
        long dayEnd = dayStart + ONE_DAY_MILLIS;

        // If deleting the window's uncompleted rows fails, nothing is inserted, so new beans are
        // never written beside rows that could not be removed.
        if (!deleteUncompletedData(dayStart, dayEnd)) {
            return;
        }

        List<MidDailyAverageHomeHourBean> records = loadHomeHours(dayStart, dayEnd);
        saveRecords(records);
    }

    private void processNextDay(Long timestamp) {
        // Same base day as rebuildDay; the search below starts exactly one day after it.
        long today = TimeWindows.shiftDays(timestamp, -2);
        long nextDayStart = today + ONE_DAY_MILLIS;

        // Ascending order with limit(1) yields at most one row: the earliest stored record of this
        // data type at or after nextDayStart.
        QueryBuilder query = QueryBuilder
                .from(MidDailyAverageHomeHourBean.class).where(LongWideColumns.timestamp.ge(nextDayStart)
                .and(LongWideColumns.dataType.eq(20028L))).orderBy(LongWideColumns.timestamp, "ASC").limit(1);
        Optional<Long> nextDayOpt;
        // The stream is closed before rebuildDay runs its own queries; the found timestamp goes
        // through shiftTwoHours and then through rebuildDay's -2 offset, and when no record exists
        // nothing more is rebuilt.
        try (Stream<MidDailyAverageHomeHourBean> stream = JobGuard.streamOf(DataAccess.select(query))) {
            nextDayOpt = LazyStream.wrap(stream)
                    .findFirst()
                    .map(BaseBean::getTimestamp)
                    .map(DailyAvgHomeHourStRule::shiftTwoHours);
        }

        nextDayOpt.ifPresent(nextDay -> rebuildDay(nextDay));
    }

    /**
     * Passes the value with an offset of 2 to TimeWindows.shiftDays, the opposite sign of the
     * offset rebuildDay applies.
     */
    private static Long shiftTwoHours(Long value) {
        return TimeWindows.shiftDays(value, 2);
    }

    /**
     * Turns the UtilException into a traced false result, so rebuildDay branches on the boolean
     * instead of catching.
     */
    private boolean deleteUncompletedData(long dayStart, long dayEnd) {
        try {
            BeanDbUtils.deleteUncompletedData(MidDailyAverageHomeHourBean.class,
                    20028L, dayStart, dayEnd);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
    }

    private void saveRecords(List<MidDailyAverageHomeHourBean> records) {
        DataAccess.insertAll(records);
    }

    private List<MidDailyAverageHomeHourBean> loadHomeHours(final long startWindow, final long endWindow) {
        // Most recent stored record strictly before the window; its last action links this day to
        // the previous run.
        LogicalExpression lastEventCondition = LongWideColumns.timestamp.lt(startWindow)
                .and(LongWideColumns.dataType.eq(20028L));
        QueryBuilder lastEventQuery = QueryBuilder
                .from(MidDailyAverageHomeHourBean.class).where(lastEventCondition)
                .orderBy(LongWideColumns.timestamp, "DESC").limit(1);

        // Scene rows of data type 2501 whose column0 is "1" or "0", inside the half-open window,
        // in time order.
        LogicalExpression sceneCondition = TimedIdColumns.dataType.eq(2501L)
                .and(TimedIdColumns.column0.eq("1").or(TimedIdColumns.column0.eq("0")))
                .and(TimedIdColumns.timestamp.ge(startWindow)
                        .lessThan(endWindow));
        QueryBuilder sceneQuery = QueryBuilder
                .from(SceneRecognitionBean.class).where(sceneCondition)
                .orderBy(TimedIdColumns.timestamp, "ASC");

        try (Stream<MidDailyAverageHomeHourBean> lastEventStream = JobGuard.streamOf(DataAccess.select(lastEventQuery));
             Stream<SceneRecognitionBean> sceneStream = JobGuard.streamOf(DataAccess.select(sceneQuery))) {
            // Scene beans become (ArriveHome or LeaveHome, time) pairs, which loadStoredRecords
            // replaces with cluster states, or with an empty list when no cluster id is found; the
            // final sort by time places a prepended stored action among the later events.
            List<Pair<String, Long>> events = loadStoredRecords(LazyStream.wrap(sceneStream)
                    .map(DailyAvgHomeHourStRule::toEventPair).toList(), startWindow, endWindow);
            // Continue from the last stored action when there is one, keeping only events after it
            return toDailyRecords(startWindow, LazyStream.wrap(lastEventStream)
                    .map(DailyAvgHomeHourStRule::toActionPair).filter(DailyAvgHomeHourStRule::hasBothValues)
                    .findFirst()
                    .map(recent -> findMatchingAfter(events, recent)).orElse(LazyStream.of(events))
                    .sortedBy((Function<Pair, Long>) DailyAvgHomeHourStRule::getSecondValue)
                    .toList());
        }
    }

    /**
     * Only the first two triple elements, start and end, are used to split the period.
     */
    private Stream<Pair<Long, Long>> toPeriodStream(Triple periodTriple) {
        List<Pair<Long, Long>> daySplitPeriod = splitByDay((Long) periodTriple.first, (Long) periodTriple.second);
        return LazyStream.of(daySplitPeriod);
    }

    /**
     * A stored last action with a null type or time is ignored, so the scene events are used
     * alone.
     */
    private static boolean hasBothValues(Pair pair) {
        return pair.first != null && pair.second != null;
    }

    /**
     * Each piece's day key is its start passed through shiftDays with offset 0, and durations
     * sharing a key are summed, so two arrive periods starting on the same day yield one bean
     * whose duration is their total.
     */
    private List<MidDailyAverageHomeHourBean> buildHomeRecords(long timestamp, List<Pair<String, Long>> events,
                                                              Pair lastAction) {
        MidDailyAverageHomeHourBean emptyRecord = new MidDailyAverageHomeHourBean();
        emptyRecord.setDuration(0L);
        emptyRecord.setTimestamp(timestamp);
        emptyRecord.setDataTime(timestamp);
        emptyRecord.setLastActionType((String) lastAction.first);
        emptyRecord.setLastActionTime((Long) lastAction.second);
        // Only periods of type ARRIVE_EVENT_TYPE with end strictly after start are kept, so
        // zero-length or inverted periods add nothing.
        List<MidDailyAverageHomeHourBean> records = TimeWindows.toPeriods(events, ARRIVE_HOME)
                .filter(DailyAvgHomeHourStRule::isArriveEvent)
                .filter(DailyAvgHomeHourStRule::isEndAfterStart)
                .flatMap(this::toPeriodStream)
                .map(DailyAvgHomeHourStRule::toDuration)
                .groupBy(DailyAvgHomeHourStRule::getFirstValue, Collectors.summingLong(DailyAvgHomeHourStRule::getSecondLong))
                .map(current -> buildRecord(timestamp, lastAction, current))
                .toList();
        // With no surviving period a single zero-duration bean is still returned, so the window
        // keeps a row carrying lastAction.
        return records.isEmpty() ? Collections.singletonList(emptyRecord) : records;
    }

    /**
     * The last element, chronologically last since the caller sorts by time, becomes lastAction on
     * every bean; an empty input yields an empty list with no placeholder bean.
     */
    public List<MidDailyAverageHomeHourBean> toDailyRecords(final long startTime,
                                                            List<Pair<String, Long>> stored) {
        return LazyStream.of(stored).findLast().map(event -> buildHomeRecords(startTime, stored, event))
                .orElse(new ArrayList<>(0));
    }

    private List<Pair<String, Long>> loadStoredRecords(final List<Pair<String, Long>> stored,
                                                       final long startTime, final long endTime) {
        return queryLatestEvent(startTime, endTime)
                .map(lastEvent -> collectPeriods(stored, startTime, endTime, lastEvent))
                .orElse(new ArrayList<>(0));
    }

    /**
     * Prefers the earliest mid cluster id found in the window for 20001L; only when that lookup is
     * empty does it fall back to the home cluster id, which may itself be empty.
     */
    public static Optional<String> queryLatestEvent(final long startTime, final long endTime) {
        return LocationQueries.findEarliestMidClusterId(
                startTime, endTime,
                20001L).map(Optional::of)
                .orElseGet(LocationQueries::findHomeClusterId);
    }

    private static List<Pair<String, Long>> collectPeriods(List<Pair<String, Long>> stored, long startTime,
                                       long endTime, String lastEvent) {
        // Converts between the two tuple types because buildClusterStates takes and returns jOOQ
        // Tuple2 values; ArriveHome and LeaveHome are passed as the state labels.
        List<Tuple2<String, Long>> scenePairs = stored.stream()
                .map(it -> Tuple.tuple(it.first, it.second))
                .collect(Collectors.toList());
        return DailyAvgWorkingHourRule2.buildClusterStates(scenePairs, lastEvent, startTime, endTime,
                Tuple.tuple(ARRIVE_HOME, LEAVE_HOME)).stream()
                .map(it -> TupleFactory.pair(it.v1, it.v2))
                .collect(Collectors.toList());
    }

    private List<Pair<Long, Long>> splitByDay(long startTimestamp, long endTimestamp) {
        // Candidate markers are startOfDay of points one day apart from startTimestamp, kept only
        // when strictly between start and end, so no piece has zero length at the period's own
        // edges.
        List<Long> dayMarkers = LazyStream.range(startTimestamp, endTimestamp + ONE_DAY_MILLIS,
                        ONE_DAY_MILLIS)
                .map(DailyAvgHomeHourStRule::startOfDay)
                .filter(dayTimestamp -> isInRange(startTimestamp, endTimestamp, dayTimestamp))
                .toList();

        // Period starts and ends are indexed so that the n-th start pairs with the n-th end
        LazyStream<Pair<Long, Long>> startMarks = LazyStream.of(dayMarkers).prepend(startTimestamp).sorted().withIndex();
        LazyStream<Pair<Long, Long>> endMarks = LazyStream.of(dayMarkers).prepend(endTimestamp).sorted().withIndex();

        // Example: start 20, markers [24], end 32; starts sort to [20, 24] with indices 0 and 1,
        // ends to [24, 32], and joining by index gives (20, 24) and (24, 32); with no markers the
        // result is the single pair (start, end).
        return startMarks
                .join(endMarks, DailyAvgHomeHourStRule::sameTimestamp)
                .map(DailyAvgHomeHourStRule::combineStarts)
                .toList();
    }

    /**
     * node.first is the indexed start and node.second the indexed end; each keeps its timestamp in
     * .first.
     */
    private static Pair<Long, Long> combineStarts(Pair node) {
        return TupleFactory.pair((Long) ((Pair) node.first).first, (Long) ((Pair) node.second).first);
    }

    private static Long startOfDay(Long dayTimestamp) {
        return TimeWindows.shiftDays(dayTimestamp, 0);
    }

    private static boolean isInRange(long startTimestamp, long endTimestamp, Long dayTimestamp) {
        return dayTimestamp > startTimestamp && dayTimestamp < endTimestamp;
    }

    /**
     * Compares the .second halves, which hold the withIndex position, so starts and ends are
     * matched by index rather than by time.
     */
    private static boolean sameTimestamp(Pair timestamp, Pair endTimestamp) {
        return ((Long) timestamp.second).equals(endTimestamp.second);
    }

    /**
     * Keys each piece by its start passed through shiftDays with offset 0 and pairs it with its
     * length in milliseconds.
     */
    private static Pair<Long, Long> toDuration(Pair timestamp) {
        return TupleFactory.pair( TimeWindows.shiftDays((Long) timestamp.first,
                0), (Long) timestamp.second - (Long) timestamp.first);
    }

    private static boolean isEndAfterStart(Triple period) {
        return (Long) period.second > (Long) period.first;
    }

    private static boolean isArriveEvent(Triple period) {
        return ((Integer) period.third).equals(ARRIVE_EVENT_TYPE);
    }

    /**
     * timestamp is the window start shared by every bean of one run, while dataTime is the per-day
     * key from the grouping.
     */
    private static MidDailyAverageHomeHourBean buildRecord(long timestamp, Pair lastAction,
                                                           Pair record) {
        MidDailyAverageHomeHourBean bean = new MidDailyAverageHomeHourBean();
        bean.setDuration((Long) record.second);
        bean.setTimestamp(timestamp);
        bean.setDataTime((Long) record.first);
        bean.setLastActionType((String) lastAction.first);
        bean.setLastActionTime((Long) lastAction.second);
        return bean;
    }

    private static Pair<String, Long> toEventPair(SceneRecognitionBean bean) {
        // Event type "0" maps to ArriveHome and any other value to LeaveHome; a null event type
        // throws a NullPointerException here.
        return TupleFactory.pair( bean.getEventType()
                .equals("0") ? ARRIVE_HOME : LEAVE_HOME, bean.getTimestamp());
    }

    /**
     * Reads the same last-action fields buildRecord writes, which is how one run continues from
     * the previous one.
     */
    private static Pair<String, Long> toActionPair(MidDailyAverageHomeHourBean bean) {
        return TupleFactory.pair(bean.getLastActionType(),
                        bean.getLastActionTime());
    }

    /**
     * Strict comparison: events at exactly the stored action's time are dropped, so the prepended
     * action is not paired with a copy of itself.
     */
    private static boolean isLaterThan(Pair entity, Pair history) {
        return (Long) history.second > (Long) entity.second;
    }

    private static LazyStream findMatchingAfter(final List<Pair<String, Long>> stored,
                                                final Pair nextEvent) {
        // Yields the stored action followed by later events only; the caller re-sorts the result
        // by time.
        return LazyStream.of(stored).filter(history -> isLaterThan(nextEvent, history))
                .prepend(nextEvent);
    }

    private static Long getSecondValue(Pair value) {
        return (Long) value.second;
    }

    /**
     * Primitive variant required by Collectors.summingLong; getSecondValue returns the boxed value
     * used for sorting.
     */
    private static long getSecondLong(Pair value) {
        return (Long) value.second;
    }

    private static Long getFirstValue(Pair value) {
        return (Long) value.first;
    }
}
