/*
 * Rebuilds one day's screen sessions from raw screen events and stores them as ScreenStateLogsBean
 * rows. onEvent clears the day's incomplete rows, then processRange loads the latest stored row
 * before the day as a seed and reads the day's events in time order. It folds those events through
 * advanceState, a six-state machine whose tuple holds (edge time, enter time, exit time, state).
 * buildSessions keeps every tuple that reaches state 4 or 5, plus the final tuple, as log beans,
 * and saveSessions inserts them. Events of type 1011 or 1009 act as entering events; 1010 and 1008
 * act as leaving events.
 */
package com.huawei.pengine.core.cluster;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple4;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.bean.ScreenStateBean;
import com.huawei.pengine.core.bean.preanalyze.ScreenStateLogsBean;
import com.huawei.pengine.core.column.TimedTypeColumns;
import com.huawei.pengine.core.column.WideTableColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CloseListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

@JobInfo(name = "rawScreenStatePreRule")
public class ScreenStatePreRule implements CloseListener {
    /**
     * State codes kept in the tuple's fourth slot and in ScreenStateLogsBean.state. In state 0
     * only an entering event changes the state, and state 1 means a session is open with enterTime
     * set.
     */
    public static final int initialState = 0;

    public static final int screenOnState = 1;

    private static final int QUERY_LIMIT = 1;

    /**
     * 24 hours in milliseconds; onEvent adds it to the day start to get the exclusive end of the
     * range.
     */
    private static final long DAY_MILLIS = 86400000L;

    /**
     * Threshold on the time since the last exit, in milliseconds
     */
    private static final long WINDOW_MILLIS = 30000L;

    /**
     * Seed values used when no earlier log row is found, so the scan starts in state 0 with every
     * time at 0.
     */
    private static final long zeroEdge = 0L;
    private static final long zeroExit = 0L;
    /**
     * Further state codes: 2 follows a leaving event, 3 follows a quick re-entry, 4 follows a
     * second leaving event and 5 follows a re-entry later than WINDOW_MILLIS. isEndState treats 4
     * and 5 as finished sessions.
     */
    private static final int stateTwo = 2;
    private static final int stateThree = 3;
    private static final int stateFour = 4;
    private static final int stateFive = 5;

    /**
     * Maps a state tuple onto a log row. Duration is exit minus enter, so (40000, 1000, 5000, 5)
     * gives 4000 ms, and the row timestamp is the start of the day of enterTime as DateUtils
     * computes it with offset 0.
     */
    private ScreenStateLogsBean toLogBean(Tuple4<Long, Long, Long, Integer> state) {
        ScreenStateLogsBean bean = new ScreenStateLogsBean();
        bean.setEdgeTime(state.v1);
        bean.setEnterTime(state.v2);
        bean.setExitTime(state.v3);
        bean.setDuration(state.v3 - state.v2);
        bean.setState(state.v4);
        bean.setTimestamp(DateUtils.startOfDayOf(state.v2, 0));
        return bean;
    }

    /**
     * Returns an Optional holding the list of log beans, or empty when there is nothing to store.
     * The scan is reversed and split at its head so the final tuple is kept whatever its state,
     * which stores the day's last state even if it closed no session. The other tuples are put
     * back in time order and filtered to states 4 and 5. Sorting by edge time puts the final tuple
     * back in order among them.
     */
    private Optional buildSessions(Tuple4 seed, Stream<ScreenStateBean> stream) {
        Tuple2<Optional<Tuple4<Long, Long, Long, Integer>>, SeqStream<Tuple4<Long, Long, Long, Integer>>> result =
            scanStates(SeqStream.ofStream(stream).sortedBy(BaseBean::getTimestamp), seed).reverse().splitAtHead();
        Optional<ScreenStateLogsBean> optional = result.v1.map(state -> toLogBean(state));
        List list = result.v2.reverse().filter(state -> isEndState(state)).map(state -> toLogBean(state)).appendPresent(optional).sortedBy(ScreenStateLogsBean::getEdgeTime).toList();
        // An empty list becomes an empty Optional, so processRange writes nothing.
        if (list.isEmpty()) {
            return Optional.empty();
        } else {
            return Optional.of(list);
        }
    }

    /**
     * Folds the sorted events left to right through advanceState, starting from seed. Each
     * intermediate tuple is emitted, so every end state reached during the day can be picked out.
     */
    private SeqStream<Tuple4<Long, Long, Long, Integer>> scanStates(
            SeqStream<ScreenStateBean> states, Tuple4<Long, Long, Long, Integer> seed) {
        return states.scanLeft(seed, (state, bean) -> advanceState(state, bean));
    }

    /**
     * Rebuilds a state tuple from a stored row, the reverse of toLogBean apart from duration and
     * timestamp, so the day's scan resumes from the stored state.
     */
    private static Tuple4 toTuple(ScreenStateLogsBean bean) {
        return Tuple.tuple(bean.getEdgeTime(), bean.getEnterTime(), bean.getExitTime(), bean.getState());
    }

    /**
     * From state 0 only an entering event (1011 or 1009) opens a session: it sets enterTime and
     * moves to state 1, while a leaving event only advances the edge time. Every step function
     * puts the event's timestamp in the first slot.
     */
    private Tuple4<Long, Long, Long, Integer> stepInitial(Tuple4<Long, Long, Long, Integer> state,
        ScreenStateBean bean) {
        long enterTime = state.v2;
        long exitTime = state.v3;
        int nextState = state.v4;
        if (bean.getDataType().equals(1011L) || bean.getDataType().equals(
        1009L)) {
            enterTime = bean.getTimestamp();
            nextState = screenOnState;
        }
        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, nextState);
    }

    /**
     * The seed is the stored 10002 row with the largest column4 below startTime. If that query
     * fails with UtilException, the failure is logged and the seed falls back to (0, 0, 0, 0), so
     * processing still goes on.
     */
    private void processRange(long startTime, long endTime) {
        ColumnRef ref = WideTableColumns.column4;
        LogicalExpression lastFilter = ref.lt(startTime).and(WideTableColumns.dataType.eq(10002L));
        QueryBuilder lastQuery = QueryBuilder.from(ScreenStateLogsBean.class).where(lastFilter).orderBy(ref, "DESC").limit(QUERY_LIMIT);
        Optional lastEnd = Optional.empty();
        try (Stream<ScreenStateLogsBean> lastStream = JobGuard.streamOf(DataAccess.select(lastQuery))) {
            lastEnd = SeqStream.ofStream(lastStream).maxBy(ScreenStateLogsBean::getEdgeTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("Query Failed");
        }
        Tuple4 seed = (Tuple4) lastEnd.map((Function<ScreenStateLogsBean, Tuple4>) bean -> toTuple(bean))
                .orElse(Tuple.tuple(zeroEdge, zeroExit, zeroExit, 0));
        ColumnRef timestamp = TimedTypeColumns.timestamp;
        LogicalExpression rangeFilter = timestamp.ge(startTime).and(timestamp.lt(endTime));
        ColumnRef col = TimedTypeColumns.dataType;
        // Only these four event types reach the state machine; the step functions treat any type
        // other than 1011 and 1009 as a leaving event.
        LogicalExpression filter = rangeFilter.and(col.eq(1010L)
                                                   .or(col.eq(1011L))
                                                   .or(col.eq(1009L))
                                                   .or(col.eq(1008L)));
        QueryBuilder query = QueryBuilder.from(ScreenStateBean.class).where(filter).orderBy(timestamp, "ASC");
        Optional sessions;
        // The same query is opened twice. probe is consumed only to test for emptiness, which
        // leaves stream unread for buildSessions. With no events, sessions stays empty and nothing
        // is written.
        try (Stream probe = JobGuard.streamOf(DataAccess.select(query));
            Stream<ScreenStateBean> stream = JobGuard.streamOf(DataAccess.select(query))) {
                Optional<Stream<ScreenStateBean>> maybeStream = SeqStream.ofStream(probe).isEmpty()
                    ? Optional.empty() : Optional.of(stream);
                sessions = maybeStream.flatMap(s -> buildSessions(seed, s));
        }
        // lastEnd is assigned twice, so it is not effectively final and cannot be captured by the
        // lambda; this copy can.
        Optional lastEdge = lastEnd;
        sessions.ifPresent((Consumer<List>) list -> saveSessions(lastEdge, list));
    }

    /**
     * Inserts the new session rows, then passes the seed row, when one was found, to
     * DataAccess.update.
     */
    private static void saveSessions(Optional edge, List list) {
        DataAccess.insertAll(list);
        edge.ifPresent((Consumer<ScreenStateLogsBean>) DataAccess::update);
    }

    /**
     * In state 1 a repeated entering event moves enterTime forward without closing the session; a
     * leaving event records exitTime and moves to state 2.
     */
    private Tuple4<Long, Long, Long, Integer> stepScreenOn(Tuple4<Long, Long, Long, Integer> state,
        ScreenStateBean bean) {
        long enterTime = state.v2;
        long exitTime = state.v3;
        int nextState = state.v4;
        if (bean.getDataType().equals(1011L) || bean.getDataType().equals(
        1009L)) {
            enterTime = bean.getTimestamp();
        } else {
            exitTime = bean.getTimestamp();
            nextState = stateTwo;
        }
        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, nextState);
    }

    /**
     * Removes the range's 10002 rows of ScreenStateLogsBean through BeanDbUtils. Returning false
     * on UtilException makes onEvent skip processRange.
     */
    private boolean deleteIncomplete(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(ScreenStateLogsBean.class, 10002L, startTime, endTime);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            return false;
        }
    }

    /**
     * States 4 and 5 close a session, and buildSessions stores each tuple that reaches them.
     */
    private static boolean isEndState(Tuple4 state) {
        return ((Integer)state.v4).equals(stateFour) || ((Integer)state.v4).equals(stateFive);
    }

    /**
     * State 2 keeps the enter and exit times. A second leaving event gives state 4, and an
     * entering event gives 5 if it comes more than WINDOW_MILLIS after exitTime, else 3. Example:
     * with exit at 5000, an entry at 40000 is 35000 ms later, so 5; an entry at 20000 is 15000 ms
     * later, so 3.
     */
    private Tuple4<Long, Long, Long, Integer> stepLocked(Tuple4<Long, Long, Long, Integer> state,
        ScreenStateBean bean) {
        long enterTime = state.v2;
        long exitTime = state.v3;
        int nextState;
        if (!bean.getDataType().equals(1011L)
                && !bean.getDataType().equals(1009L)) {
            nextState = stateFour;
        } else {
            if (bean.getTimestamp() - exitTime > WINDOW_MILLIS) {
                nextState = stateFive;
            } else {
                nextState = stateThree;
            }
        }
        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, nextState);
    }

    /**
     * State 3 differs from state 2 only on a leaving event, which records a new exitTime and
     * returns to state 2. A quick re-entry therefore extends the same session up to the next exit.
     */
    private Tuple4<Long, Long, Long, Integer> stepUnlocked(Tuple4<Long, Long, Long, Integer> state,
        ScreenStateBean bean) {
        long enterTime = state.v2;
        long exitTime = state.v3;
        int nextState;
        if (!bean.getDataType().equals(1011L)
                && !bean.getDataType().equals(1009L)) {
            nextState = stateTwo;
            exitTime = bean.getTimestamp();
        } else {
            if (bean.getTimestamp() - exitTime > WINDOW_MILLIS) {
                nextState = stateFive;
            } else {
                nextState = stateThree;
            }
        }
        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, nextState);
    }

    /**
     * In state 4 both slots start from the old exitTime, and enterTime is then set to the event
     * time on either branch. An entering event opens state 1; a leaving event returns to state 0.
     */
    private Tuple4<Long, Long, Long, Integer> stepDimmed(Tuple4<Long, Long, Long, Integer> state,
        ScreenStateBean bean) {
        long enterTime = state.v3;
        long exitTime = state.v3;
        int nextState;
        if (bean.getDataType().equals(1011L) || bean.getDataType().equals(
        1009L)) {
            enterTime = bean.getTimestamp();
            nextState = screenOnState;
        } else {
            enterTime = bean.getTimestamp();
            nextState = initialState;
        }
        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, nextState);
    }

    /**
     * In state 5 enterTime starts from the previous edge time. An entering event replaces it and
     * opens state 1, while a leaving event keeps it, records exitTime and goes to state 2.
     */
    private Tuple4<Long, Long, Long, Integer> stepOff(Tuple4<Long, Long, Long, Integer> state,
        ScreenStateBean bean) {
        long enterTime = state.v1;
        long exitTime = state.v3;
        int nextState = state.v4;
        if (bean.getDataType().equals(1011L) || bean.getDataType().equals(
        1009L)) {
            nextState = screenOnState;
            enterTime = bean.getTimestamp();
        } else {
            nextState = stateTwo;
            exitTime = bean.getTimestamp();
        }
        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, nextState);
    }

    // Transition of the screen session state machine for one event
    private Tuple4 advanceState(Tuple4 state, ScreenStateBean bean) {
        Tuple4 nextState;
        // Dispatches on the fourth slot; any value outside 0 to 5, for example one read from a
        // stored seed row, throws UtilException and stops the scan.
        switch ((Integer)state.v4) {
            case initialState:
                nextState = stepInitial(state, bean);
                break;
            case screenOnState:
                nextState = stepScreenOn(state, bean);
                break;
            case stateTwo:
                nextState = stepLocked(state, bean);
                break;
            case stateThree:
                nextState = stepUnlocked(state, bean);
                break;
            case stateFour:
                nextState = stepDimmed(state, bean);
                break;
            case stateFive:
                nextState = stepOff(state, bean);
                break;
            default:
                throw new UtilException("illegal state!");
        }
        return nextState;
    }

    /**
     * Handles one whole day: the start comes from DateUtils.startOfDayOf with offset -1, and the
     * exclusive end is 24 hours later. The day's rows are rebuilt only after its incomplete rows
     * were deleted.
     */
    @Override
    public void onEvent(Session2 session, long timestamp) {
        Logger.getInstance().debug("Start to process ScreenLog");
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        long endTime = startTime + DAY_MILLIS;
        boolean result = deleteIncomplete(startTime, endTime);
        if (!result) {
            return;
        }
        processRange(startTime, endTime);
    }
}
