/*
 * Folds time-ordered events into a running usage tuple with a scan, with one small state machine
 * per public method. aggregateAppUsage sorts (package, type, time) events by time and picks
 * keepAppState, switchAppState or advanceAppState from the state field, counting package changes
 * after closed sessions. aggregateUsageTime sorts (start, end) intervals by start and picks
 * updateTimeWindowEnd or updateTimeWindowStart from the flag field, merging intervals whose gaps
 * are at most MAX_GAP_MILLIS into one window. Each helper reads only the previous tuple and one
 * event and returns a new tuple.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;
import app.stream.collect.SeqStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Quintuple;
import app.stream.collect.tuple.TupleFactory;
import app.stream.collect.tuple.Triple;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import org.jooq.lambda.tuple.Tuple5;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.stream.Stream;

public class AppUsageAggregator
{
    private static final long INITIAL_TIME = 0L;
    private static final long INITIAL_DURATION = 0L;
    private static final String EMPTY_APP = "";
    private static final long MIN_DURATION = 1L;
    /**
     * A gap must be strictly greater than this to split windows, so a gap of exactly 5000 still
     * merges.
     */
    private static final int MAX_GAP_MILLIS = 5000;
    /**
     * Running states of aggregateAppUsage: NEW waits for a matching event, SAME holds an open
     * session for one package, and CHANGED means that session was closed.
     */
    public static final int STATE_NEW = 0;
    public static final int STATE_SAME = 1;
    public static final int STATE_CHANGED = 2;
    /**
     * Flags of aggregateUsageTime; they share the values 0 and 1 with STATE_NEW and STATE_SAME,
     * and the initial app tuple and advanceAppState use them as those states.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SET = 1;

    private AppUsageAggregator()
    {
    }

    /**
     * The tuple is (package, start, end, state, count). The count starts at MIN_DURATION (1) and
     * only ever grows in advanceAppState. Events are sorted by their third field before the scan.
     * The callers hand in and read back the Tuple3/Tuple5 spelling of the same tuples.
     */
    public static SeqStream<Tuple5<String, Long, Long, Integer, Long>> aggregateAppUsage(Stream<Tuple3<String, String, Long>> events, String eventType)
    {
        Assert.assertNotNull2(events, eventType);
        Quintuple<String, Long, Long, Integer, Long> initial = TupleFactory.create(EMPTY_APP, INITIAL_TIME, INITIAL_TIME, TYPE_NONE, MIN_DURATION);
        // Example with eventType "s": (A,s,10), (A,x,20), (B,s,30) give (A,10,0,1,1), then
        // (A,10,20,2,1), then (B,30,20,1,2).
        return SeqStream.ofStream(LazyStream.ofStream(events).map(t -> TupleFactory.triple(t.v1, t.v2, t.v3)).sortBy(t -> t.third).scan(initial, (usage, event) -> {
            switch (usage.fourth)
            {
                case STATE_NEW:
                    return keepAppState(usage, event, eventType);
                case STATE_SAME:
                    return switchAppState(usage, event, eventType);
                case STATE_CHANGED:
                    return advanceAppState(usage, event, eventType);
                default:
                    throw new UtilException("illegal state!");
            }
        }).map(q -> Tuple.tuple(q.first, q.second, q.third, q.fourth, q.fifth)));
    }

    /**
     * The tuple is (event start, event end, window start, window end, flag). A 0 in the window
     * fields means no window has been set yet. The callers hand in and read back the Tuple2/Tuple5
     * spelling of the same tuples.
     */
    public static SeqStream<Tuple5<Long, Long, Long, Long, Integer>> aggregateUsageTime(Stream<Tuple2<Long, Long>> events)
    {
        Assert.assertNotNull(events);
        Quintuple<Long, Long, Long, Long, Integer> initial = TupleFactory.create(INITIAL_TIME, INITIAL_TIME, INITIAL_TIME, INITIAL_TIME, TYPE_NONE);
        return SeqStream.ofStream(LazyStream.ofStream(events).map(t -> TupleFactory.pair(t.v1, t.v2)).sortBy(t -> t.first).scan(initial, (usage, event) -> {
            switch (usage.fifth)
            {
                case TYPE_NONE:
                    return updateTimeWindowEnd(usage, event);
                case TYPE_SET:
                    return updateTimeWindowStart(usage, event);
                default:
                    throw new UtilException("illegal state!");
            }
        }).map(q -> Tuple.tuple(q.first, q.second, q.third, q.fourth, q.fifth)));
    }

    /**
     * Opens a session only when the event type equals appUsageType, taking the event's package and
     * time; any other event returns the tuple unchanged, end time included.
     */
    private static Quintuple<String, Long, Long, Integer, Long> keepAppState(Quintuple<String, Long, Long, Integer, Long> old, Triple<String, String, Long> now, String appUsageType)
    {
        String pkgName = old.first;
        long startTime = old.second.longValue();
        long endTime = old.third.longValue();
        int state = old.fourth.intValue();
        long usageTimes = old.fifth.longValue();
        if (now.second.equals(appUsageType))
        {
            pkgName = now.first;
            startTime = now.third.longValue();
            state = STATE_SAME;
        }
        return TupleFactory.create(pkgName, startTime, endTime, state, usageTimes);
    }

    /**
     * An event for another package drops the open session (end reset to 0, count kept) and is
     * rerun through keepAppState, so it can open its own session at once.
     */
    private static Quintuple<String, Long, Long, Integer, Long> switchAppState(Quintuple<String, Long, Long, Integer, Long> old, Triple<String, String, Long> now, String appUsageType)
    {
        String pkgName = old.first;
        long startTime = old.second.longValue();
        long endTime = old.third.longValue();
        int state = old.fourth.intValue();
        long usageTimes = old.fifth.longValue();
        if (!pkgName.equals(now.first))
        {
            return keepAppState(TupleFactory.create(EMPTY_APP, INITIAL_TIME, INITIAL_TIME, TYPE_NONE, usageTimes), now, appUsageType);
        }
        else
        {
            // A repeated matching event moves the start forward; any other type closes the session
            // at this event's time.
            if (now.second.equals(appUsageType))
            {
                startTime = now.third.longValue();
            }
            else
            {
                endTime = now.third.longValue();
                state = STATE_CHANGED;
            }

            return TupleFactory.create(pkgName, startTime, endTime, state, usageTimes);
        }
    }

    /**
     * The count rises whenever the event after a closed session names a different package,
     * whatever its type.
     */
    private static Quintuple<String, Long, Long, Integer, Long> advanceAppState(Quintuple<String, Long, Long, Integer, Long> old, Triple<String, String, Long> now, String appUsageType)
    {
        String pkgName = old.first;
        long startTime = old.second.longValue();
        long endTime = old.third.longValue();
        long usageTimes = old.fifth.longValue();
        if (!pkgName.equals(now.first))
        {
            usageTimes++;
        }
        int state = TYPE_NONE;
        if (now.second.equals(appUsageType))
        {
            pkgName = now.first;
            startTime = now.third.longValue();
            state = TYPE_SET;
        }
        return TupleFactory.create(pkgName, startTime, endTime, state, usageTimes);
    }

    /**
     * Runs after a gap was flagged and compares only with the previous interval, so the window
     * restarts at that interval's start; a gap within MAX_GAP_MILLIS gives the later of the two
     * ends and flag 0, and a further gap keeps flag 1.
     */
    private static Quintuple<Long, Long, Long, Long, Integer> updateTimeWindowStart(Quintuple<Long, Long, Long, Long, Integer> old, Pair<Long, Long> now)
    {
        long startTime = now.first.longValue();
        long endTime = now.second.longValue();
        long timeWindowOfPrevStartTime = old.first.longValue();
        long timeWindowOfPrevEndTime = old.second.longValue();
        long usageTimes = 0L;
        long durationMills = startTime - timeWindowOfPrevEndTime;
        if (durationMills > MAX_GAP_MILLIS)
        {
            usageTimes = 1L;
        }
        else
        {
            timeWindowOfPrevEndTime = Math.max(timeWindowOfPrevEndTime, endTime);
        }
        return TupleFactory.create(startTime, endTime, timeWindowOfPrevStartTime, timeWindowOfPrevEndTime, Integer.valueOf((int) usageTimes));
    }

    /**
     * A 0 window start or end is filled with this interval's start. Example: (1000,2000),
     * (4000,6000), (20000,21000) give windows (1000,2000), (1000,6000), then (1000,6000) with flag
     * 1; a following (22000,23000) gives (20000,23000) with flag 0.
     */
    private static Quintuple<Long, Long, Long, Long, Integer> updateTimeWindowEnd(Quintuple<Long, Long, Long, Long, Integer> old, Pair<Long, Long> now)
    {
        long startTime = now.first.longValue();
        long endTime = now.second.longValue();
        long timeWindowStartTime = INITIAL_TIME;
        long timeWindowEndTime = INITIAL_TIME;
        int state = TYPE_NONE;
        if (old.third.equals(INITIAL_TIME))
        {
            timeWindowStartTime = startTime;
        }
        else
        {
            timeWindowStartTime = old.third.longValue();
        }
        if (old.fourth.equals(INITIAL_TIME))
        {
            timeWindowEndTime = startTime;
        }
        else
        {
            timeWindowEndTime = old.fourth.longValue();
        }
        state = old.fifth.intValue();

        long timeWindowOfPrevEndTime = timeWindowEndTime;
        long durationMills = startTime - timeWindowOfPrevEndTime;
        if (durationMills > MAX_GAP_MILLIS)
        {
            state = TYPE_SET;
        }
        else
        {
            timeWindowEndTime = endTime;
        }
        return TupleFactory.create(startTime, endTime, timeWindowStartTime, timeWindowEndTime, state);
    }
}
