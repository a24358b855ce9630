/*
 * Rebuilds charging-session logs for one day from power events of data types 1015 and 1016,
 * continuing from the latest log saved before that day. onEvent first clears uncompleted rows in
 * the day window. processRange then seeds a four-slot state tuple (edge time, enter time, exit
 * time, state code) from that earlier log, or from zeros, and folds the day's events through
 * applyEvent with scanLeft. buildChargeLogs keeps the final state plus each intermediate state
 * with code 4 or 5 and turns them into ChargeStateLogsBean rows. saveLogs inserts those rows and
 * writes the seed log back.
 */
package com.huawei.pengine.core.cluster;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple4;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.core.column.ReadingColumns;
import com.huawei.pengine.core.column.TimeStampColumns;
import com.huawei.pengine.core.bean.PowerConnectStatusBean;
import com.huawei.pengine.core.bean.preanalyze.ChargeStateLogsBean;
import com.huawei.pengine.callback.CloseListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.UtilException;

import lombok.SneakyThrows;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

@JobInfo(
    name = "rawChargeStatePreRule"
)
public class ChargeStatePreRule implements CloseListener {
    private static final int STATE_CHARGING = 1;

    /**
     * State codes are kept in the fourth tuple slot and in each log's state column; applyEvent
     * dispatches on them, and codes 4 and 5 mark the intermediate states that become logs.
     */
    public static final int STATE_START = 0;
    public static final int STATE_ONGOING = 1;
    private static final int STATE_ENTER = 2;
    private static final int STATE_EXIT = 3;
    private static final int STATE_TIMEOUT = 4;
    private static final int STATE_DURATION = 5;

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Zero seed values used when no earlier log exists, so the fold starts from STATE_START with
     * empty times.
     */
    private static final long ZERO_EDGE_TIME = 0L;
    private static final long ZERO_TIME = 0L;

    /**
     * Gap allowed between the recorded exit time and the next 1015 event before the handlers pick
     * state 4 instead of state 3.
     */
    private static final long ONE_MINUTE_MILLIS = 60 * 1000L;

    @Override
    public void onEvent(Session2 s, long timestamp) {
        Logger.getInstance().debug("Start to process ChargeLog");
        // The window is the half-open 24 hours from the day start that DateUtils.startOfDayOf
        // returns for offset -1, matching the ge/lt bounds of the event query.
        long startOfDay = DateUtils.startOfDayOf(timestamp, -1);
        long endOfDay = startOfDay + ONE_DAY_MILLIS;
        // Uncompleted rows of data type 10001 in the window are removed first; if that fails the
        // day is skipped, so new logs are not added next to rows that were not cleared.
        if ( !deleteUncompleted(startOfDay, endOfDay)) {
            return;
        }
        processRange(startOfDay, endOfDay);
    }


    @SneakyThrows
    private void processRange(long startOfDay, long endOfDay) {
        // The seed is the latest log before the window; when none is found or the query fails it
        // is empty and the zero tuple with STATE_START is used.
        var lastLogs = findLastEdgeTime(startOfDay);

        var stateTuple = lastLogs.map(ChargeStatePreRule::toStateTuple)
            .orElse(Tuple.tuple(ZERO_EDGE_TIME, ZERO_TIME, ZERO_TIME, STATE_START));

        // The apply methods treat 1015 events as setting the enter time or resuming, and every
        // other type read here, 1016, as setting the exit time.
        var statusQuery = QueryBuilder.from(PowerConnectStatusBean.class)
            .where(TimeStampColumns.timestamp.ge(startOfDay)
                .and(TimeStampColumns.timestamp.lt(endOfDay))
                .and(TimeStampColumns.dataType.eq(1015L)
                    .or(TimeStampColumns.dataType.eq(1016L)))
            )
            .orderBy(TimeStampColumns.timestamp, "ASC");
        Optional<List<ChargeStateLogsBean>> optionalChargeLogs;
        // The first stream only tells whether there is data, the second one is reduced to logs
        try (var statusData = JobGuard.streamOf(DataAccess.select(statusQuery));
             var statusDataStream = JobGuard.streamOf(DataAccess.select(statusQuery))) {
            // The query runs twice: the first stream only checks for data, and the second is
            // consumed by buildChargeLogs, whose toList finishes inside the try block before both
            // streams close.
            Optional<Stream<PowerConnectStatusBean>> statusDataOptional = SeqStream.ofStream(statusData).isEmpty()
                ? Optional.empty() : Optional.of(statusDataStream);
            optionalChargeLogs = statusDataOptional.flatMap(it -> buildChargeLogs(stateTuple, it));
        }

        optionalChargeLogs.ifPresent(logs -> saveLogs(lastLogs, logs));
    }

    /**
     * New logs are inserted before the seed log is written back with update; with no seed only the
     * insert happens.
     */
    private static void saveLogs(Optional<ChargeStateLogsBean> lastLogs, List<ChargeStateLogsBean> logs) {
        DataAccess.insertAll(logs);
        lastLogs.ifPresent(DataAccess::update);
    }

    @SneakyThrows
    private static Optional<ChargeStateLogsBean> findLastEdgeTime(long startOfDay) {
        // limit(1) yields at most the newest row by COLUMN4, so maxBy only wraps that row in an
        // Optional.
        try (var lastEdgeTime = JobGuard.streamOf(DataAccess.select(QueryBuilder.from(ChargeStateLogsBean.class)
                .where(ReadingColumns.COLUMN4.lt(startOfDay).and(ReadingColumns.DATA_TYPE.eq(10001L))
                )
                .orderBy(ReadingColumns.COLUMN4, "DESC")
                .limit(1)))) {
            return SeqStream.ofStream(lastEdgeTime).maxBy(ChargeStateLogsBean::getEdgeTime);
        } catch (UtilException ex) {
            // A failed query is logged at trace level and treated like having no earlier log.
            Logger.getInstance().trace("Query Failed");
            return Optional.empty();
        }
    }

    private Optional<List<ChargeStateLogsBean>> buildChargeLogs(Tuple4<Long, Long, Long, Integer> lastEdgeTime, Stream<PowerConnectStatusBean> statusDataStream) {
        // scanLeft yields the seed followed by one state per event; reversing and splitting puts
        // the final state in v1 and all earlier states, seed included, in v2.
        var filteredLogs = reduceStates(SeqStream.ofStream(statusDataStream).sortedBy(PowerConnectStatusBean::getTimestamp), lastEdgeTime)
            .reverse()
            .splitAtHead();

        // The final state is logged whatever its code, so a session still open at the end of the
        // window is stored too.
        var res  = filteredLogs.v1.map(this::toChargeStateLogBean);
        // Earlier states are kept only with code 4 or 5. Example: seed zeros, then 1015 at 1000,
        // 1016 at 5000 and 1015 at 70000 give states 1, 2, then 4 because 70000 - 5000 exceeds one
        // minute; only the final (70000, 1000, 5000, 4) is logged, with duration 4000.
        var allLogs = filteredLogs
            .v2
            .reverse()
            .filter(ChargeStatePreRule::isEndState)
            .map(this::toChargeStateLogBean)
            .appendPresent(res);
        var logs = allLogs.sortedBy(ChargeStateLogsBean::getEdgeTime).toList();
        if (logs.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(logs);
    }

    private static Tuple4<Long, Long, Long, Integer> toStateTuple(ChargeStateLogsBean bean) {
        return Tuple.tuple(bean.getEdgeTime(), bean.getEnterTime(), bean.getExitTime(), bean.getState());
    }

    /**
     * Only codes 5 and 4 count; the cast unboxes the raw tuple's Integer state slot.
     */
    private static boolean isEndState(Tuple4 q) {
        return ((int) q.v4) == STATE_DURATION || ((int) (q.v4)) == STATE_TIMEOUT;
    }

    private boolean deleteUncompleted(long start, long end) {
        try {
            BeanDbUtils.deleteUncompletedData(ChargeStateLogsBean.class, 10001L, start, end);
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            return false;
        }
        return true;
    }

    private SeqStream<Tuple4<Long, Long, Long, Integer>> reduceStates(SeqStream<PowerConnectStatusBean> statusData,
        Tuple4<Long, Long, Long, Integer> lastEdgeTuple) {
        return statusData.scanLeft(
            lastEdgeTuple,
            this::applyEvent
        );
    }

    private Tuple4 applyEvent(Tuple4<Long, Long, Long, Integer> state, PowerConnectStatusBean bean) {
        // Each state code picks the handler for the next event; an unknown code throws
        // UtilException and stops the fold.
        switch (state.v4) {
            case STATE_START:
                return applyStartEvent(state, bean);
            case STATE_ONGOING:
                return applyChargingEvent(state, bean);
            case STATE_ENTER:
                return applyTimeoutEvent(state, bean);
            case STATE_EXIT:
                return applyDurationEvent(state, bean);
            case STATE_TIMEOUT:
                return applyEnterEvent(state, bean);
            case STATE_DURATION:
                return applyReverseEvent(state, bean);
            default:
                throw new UtilException("illegal state!");
        }
    }

    /**
     * From STATE_START only a 1015 event opens a session, taking its time as the enter time and
     * moving to ongoing; any other event only advances the edge time.
     */
    private Tuple4<Long, Long, Long, Integer> applyStartEvent(Tuple4<Long, Long, Long, Integer> state, PowerConnectStatusBean bean) {
        var enterTime = state.v2;
        var exitTime = state.v3;
        var newState = state.v4;
        if (bean.getDataType().equals(1015L)) {
            enterTime = bean.getTimestamp();
            newState = STATE_ONGOING;
        }
        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, newState);
    }

    /**
     * While ongoing, a repeated 1015 moves the enter time forward; any other event records the
     * exit time and moves to state 2.
     */
    private Tuple4<Long, Long, Long, Integer> applyChargingEvent(Tuple4<Long, Long, Long, Integer> state, PowerConnectStatusBean bean) {
        var enterTime = state.v2;
        var exitTime = state.v3;
        var newState = state.v4;
        if (bean.getDataType().equals(1015L)) {
            enterTime = bean.getTimestamp();
        } else {
            exitTime = bean.getTimestamp();
            newState = STATE_ENTER;
        }

        return Tuple.tuple(bean.getTimestamp(), enterTime, exitTime, newState);
    }

    /**
     * Used for state 4: a 1015 event puts its own time in the second slot and returns to ongoing;
     * any other event copies the previous edge time from the first slot into the second, records
     * the exit time and moves to state 2.
     */
    private Tuple4<Long, Long, Long, Integer> applyEnterEvent(Tuple4<Long, Long, Long, Integer> state, PowerConnectStatusBean bean) {
        var edgeTime = state.v1;
        var exitTime = state.v3;
        int newState;
        if (bean.getDataType().equals(1015L)) {
            edgeTime = bean.getTimestamp();
            newState = STATE_ONGOING;
        } else {
            exitTime = bean.getTimestamp();
            newState = STATE_ENTER;
        }
        return Tuple.tuple(bean.getTimestamp(), edgeTime, exitTime, newState);
    }

    /**
     * Used for state 2: the enter and exit times are kept. A 1015 event more than one minute after
     * the exit time gives state 4, one within a minute gives state 3, and any other event gives
     * state 5. Example: exit 5000 and 1015 at 65000 is exactly 60000, not above it, so state 3.
     */
    private Tuple4<Long, Long, Long, Integer> applyTimeoutEvent(Tuple4<Long, Long, Long, Integer> oldState, PowerConnectStatusBean bean) {
        var edgeTime = oldState.v2;
        var exitTime = oldState.v3;
        var newState = STATE_DURATION;
        if (bean.getDataType().equals(1015L)) {
            if (bean.getTimestamp() - exitTime > ONE_MINUTE_MILLIS) {
                // 超时, 退出充电状态
                newState = STATE_TIMEOUT;
            } else {
                newState = STATE_EXIT;
            }
        }

        return Tuple.tuple(bean.getTimestamp(), edgeTime, exitTime, newState);
    }

    /**
     * Used for state 3: a 1015 event more than a minute after the exit time gives state 4,
     * otherwise the state stays 3; any other event records a new exit time and gives state 2.
     */
    private Tuple4<Long, Long, Long, Integer> applyDurationEvent(Tuple4<Long, Long, Long, Integer> state, PowerConnectStatusBean bean) {
        var edgeTime = state.v2;
        var exitTime = state.v3;
        var newState = STATE_EXIT;
        if (bean.getDataType().equals(1015L)) {
            if (bean.getTimestamp() - exitTime > ONE_MINUTE_MILLIS) {
                newState = STATE_TIMEOUT;
            }
        } else {
            newState = STATE_ENTER;
            exitTime = bean.getTimestamp();
        }

        return Tuple.tuple(bean.getTimestamp(), edgeTime, exitTime, newState);
    }

    /**
     * Used for state 5: the event time becomes both edge and enter time and the exit time is kept;
     * the state becomes ongoing on 1015 and returns to STATE_START otherwise.
     */
    private Tuple4<Long, Long, Long, Integer> applyReverseEvent(Tuple4<Long, Long, Long, Integer> oldState, PowerConnectStatusBean bean) {
        Long edgeTime;
        var exitTime = oldState.v3;
        var newState = STATE_START;
        if (bean.getDataType().equals(1015L)) {
            newState = STATE_ONGOING;
            edgeTime = bean.getTimestamp();
        } else {
            edgeTime = bean.getTimestamp();
        }
        return Tuple.tuple(bean.getTimestamp(), edgeTime, exitTime, newState);
    }

    /**
     * Duration is exit minus enter, and the row timestamp is the day start of the enter time
     * (offset 0), so a session is filed under the day it was entered; a zero tuple gives duration
     * 0.
     */
    private ChargeStateLogsBean toChargeStateLogBean(Tuple4<Long, Long, Long, Integer> q) {
        var bean = new ChargeStateLogsBean();
        bean.setEdgeTime(q.v1);
        bean.setEnterTime(q.v2);
        bean.setExitTime(q.v3);
        bean.setDuration(q.v3 - q.v2);
        bean.setState(q.v4);
        bean.setTimestamp(DateUtils.startOfDayOf(q.v2, 0));
        return bean;
    }
}
