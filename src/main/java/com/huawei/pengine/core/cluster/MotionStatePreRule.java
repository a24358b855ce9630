/*
 * Rebuilds motion-status segment logs for one day from status events of data type 1019, continuing
 * from the latest log saved before that day. onEvent first clears uncompleted rows of type 10003
 * in the day window. processRange then seeds a six-slot tuple (latest status, latest event time,
 * enter time, exit time, segment status, state code) from that log or from empty defaults, and
 * folds the day's events through applyEvent with scanLeft. buildMotionLogs keeps the final state
 * and each state marked as ended, and saveLogs inserts them and writes the seed log back.
 */
package com.huawei.pengine.core.cluster;

import org.jooq.lambda.tuple.Tuple6;
import org.jooq.lambda.tuple.Tuple;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.core.column.LogColumns;
import com.huawei.pengine.core.column.LongTableColumns;
import com.huawei.pengine.core.bean.cap.MotionStateBean;
import com.huawei.pengine.core.bean.preanalyze.MotionStateLogsBean;
import com.huawei.pengine.callback.CloseListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.UtilException;

import lombok.SneakyThrows;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

@JobInfo(
    name = "rawMotionStatePreRule"
)
public class MotionStatePreRule implements CloseListener {
    /**
     * STATE_ONGOING and STATE_CHANGED share the value 1; the fold only produces codes 0, 1 and 2,
     * and applyEvent rejects any other.
     */
    private static final int STATE_ONGOING = 1;
    private static final int STATE_CHANGED = 1;
    private static final int STATE_END = 2;
    public static final int STATE_START = 0;

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Empty statuses and zero times form the seed when no earlier log exists; with STATE_START the
     * first event replaces all of them.
     */
    private static final String DEFAULT_STATUS = "";
    private static final long ZERO_EDGE_TIME = 0L;
    private static final long ZERO_TIME = 0L;

    @Override
    public void onEvent(Session2 s, long timestamp) {
        Logger.getInstance().debug("Start to process MotionLog");
        // Same half-open 24-hour window as the event query, starting at the day start
        // DateUtils.startOfDayOf returns for offset -1.
        long startOfDay = DateUtils.startOfDayOf(timestamp, -1);
        long endOfDay = startOfDay + ONE_DAY_MILLIS;
        if (!deleteUncompleted(startOfDay, endOfDay)) {
            return;
        }
        processRange(startOfDay, endOfDay);
    }

    @SneakyThrows
    private void processRange(long startOfDay, long endOfDay) {
        var lastLogs = findLastLog(startOfDay);

        var stateTuple = lastLogs.map(MotionStatePreRule::toStateTupleFromLog)
            .orElse(Tuple.tuple(DEFAULT_STATUS, ZERO_EDGE_TIME, ZERO_TIME, ZERO_TIME, DEFAULT_STATUS, STATE_START));

        var statusQuery = QueryBuilder.from(MotionStateBean.class)
            .where(LogColumns.TIMESTAMP.ge(startOfDay)
                .and(LogColumns.TIMESTAMP.lt(endOfDay))
                .and(LogColumns.DATA_TYPE.eq(1019L))
            )
            .orderBy(LogColumns.TIMESTAMP, "ASC");
        Optional<List<MotionStateLogsBean>> motionStateLogs;
        // The first stream only tells whether there is data, the second one is reduced to logs
        try (var statusData = JobGuard.streamOf(DataAccess.select(statusQuery));
             var statusDataStream = JobGuard.streamOf(DataAccess.select(statusQuery))) {
            Optional<Stream<MotionStateBean>> statusDataOptional = SeqStream.ofStream(statusData).isEmpty()
                ? Optional.empty() : Optional.of(statusDataStream);
            motionStateLogs = statusDataOptional.flatMap(it ->
                buildMotionLogs(stateTuple, it));
        }

        motionStateLogs.ifPresent(logs -> saveLogs(lastLogs, logs));
    }


    /**
     * New logs are inserted before the seed log is written back; nothing is updated when there was
     * no seed.
     */
    private static void saveLogs(Optional<MotionStateLogsBean> lastLogs, List<MotionStateLogsBean> logs) {
        DataAccess.insertAll(logs);
        lastLogs.ifPresent(DataAccess::update);
    }

    @SneakyThrows
    private static Optional<MotionStateLogsBean> findLastLog(long startOfDay) {
        // At most one row, the newest by column6 before the window, so maxBy just wraps it; a
        // failed query counts as no seed.
        try (var lastEdgeTime = JobGuard.streamOf(DataAccess.select(QueryBuilder.from(MotionStateLogsBean.class)
            .where(LongTableColumns.column6.lt(startOfDay).and(LongTableColumns.dataType.eq(10003L))
            )
            .orderBy(LongTableColumns.column6, "DESC")
            .limit(1)))) {
            return SeqStream.ofStream(lastEdgeTime).maxBy(MotionStateLogsBean::getEdgeTime);
        } catch (UtilException ex) {
            Logger.getInstance().trace("Query Failed");
            return Optional.empty();
        }
    }

    private Optional<List<MotionStateLogsBean>> buildMotionLogs(Tuple6<String, Long, Long, Long, String, Integer> lastEdgeTime, Stream<MotionStateBean> statusDataStream) {
        // scanLeft gives the seed plus one state per event; after reversing, v1 holds the final
        // state and v2 the rest, seed included, newest first.
        var filteredLogs = reduceStates(SeqStream.ofStream(statusDataStream).sortedBy(MotionStateBean::getTimestamp), lastEdgeTime)
            .reverse()
            .splitAtHead();

        // The final state is logged whatever its code, so the segment still open at the end of the
        // window is stored too.
        var res  = filteredLogs.v1.map(this::toMotionLogBean);
        // Earlier states are kept only with code STATE_END; v2 stays newest first, and the sort by
        // edge time below puts all rows in order.
        var allLogs = filteredLogs
            .v2
            .filter(MotionStatePreRule::isActiveState)
            .map(this::toMotionLogBean)
            .appendPresent(res);
        var logs = allLogs.sortedBy(MotionStateLogsBean::getEdgeTime).toList();
        if (logs.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(logs);
    }

    private Tuple6<String, Long, Long, Long, String, Integer> toStateTuple(MotionStateBean bean) {
        // Opens a segment: the event status fills both status slots and its time fills all three
        // time slots.
        return Tuple.tuple(bean.getStatus(), bean.getTimestamp(), bean.getTimestamp(), bean.getTimestamp(), bean.getStatus(), STATE_ONGOING);
    }

    /**
     * Reads the fields toMotionLogBean writes, in the same slots, so a saved log resumes the fold
     * where it stopped.
     */
    private static Tuple6 toStateTupleFromLog(MotionStateLogsBean bean) {
        return Tuple.tuple(
            bean.getEdgeStatus(),
            bean.getEdgeTime(),
            bean.getEnterTime(),
            bean.getExitTime(),
            bean.getStatus(),
            bean.getState());
    }

    /**
     * True only for STATE_END, the code applied when the status changes.
     */
    private static boolean isActiveState(Tuple6 q) {
        return ((int) q.v6) == STATE_END;
    }

    private boolean deleteUncompleted(long start, long end) {
        try {
            BeanDbUtils.deleteUncompletedData(MotionStateLogsBean.class, 10003L, start, end);
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            return false;
        }
        return true;
    }

    public SeqStream<Tuple6<String, Long, Long, Long, String, Integer>> reduceStates(
        SeqStream<MotionStateBean> statusData,
        Tuple6<String, Long, Long, Long, String, Integer> lastEdgeTuple) {
        Assert.assertNotNull2(statusData, lastEdgeTuple);
        return statusData.scanLeft(
            lastEdgeTuple,
            this::applyEvent
        );
    }

    private Tuple6 applyEvent(Tuple6 state, MotionStateBean bean) {
        // The raw tuple's state slot is unboxed to pick a handler; unknown codes throw
        // UtilException.
        switch ((int) state.v6) {
            case STATE_START:
                return toStateTuple(bean);
            case STATE_ONGOING:
                return applyStatusChange(state, bean);
            case STATE_END:
                return applyResumeEvent(state, bean);
            default:
                throw new UtilException("illegal state!");
        }
    }

    /**
     * Exit time becomes the event time and the enter time is kept. A status equal to the previous
     * one keeps segment status and state; a different one stores the previous status as segment
     * status and ends the segment. Example: walk at 100, walk at 200, run at 300 gives (run, 300,
     * 100, 300, walk, 2), a walk segment from 100 to 300.
     */
    private Tuple6<String, Long, Long, Long, String, Integer> applyStatusChange(Tuple6<String, Long, Long, Long, String, Integer> state,
        MotionStateBean bean) {
        var edgeStatus = state.v1;
        var enterTime = state.v3;
        var exitTime = bean.getTimestamp();
        var status = state.v5;
        var newState = state.v6;
        if (bean.getStatus().equals(edgeStatus)) {
            edgeStatus = status;
        } else {
            newState = STATE_END;
        }
        return Tuple.tuple(
            bean.getStatus(),
            bean.getTimestamp(),
            enterTime,
            exitTime,
            edgeStatus,
            newState);
    }

    /**
     * After an end, the previous event time becomes the new enter time and the previous status the
     * segment status; the state returns to ongoing if the status repeats, or ends again if it
     * changes. Example: after (run, 300, ...), run at 400 gives (run, 400, 300, 400, run, 1).
     */
    private Tuple6<String, Long, Long, Long, String, Integer> applyResumeEvent(Tuple6<String, Long, Long, Long, String, Integer> state,
        MotionStateBean bean) {
        var edgeStatus = state.v1;
        var edgeTime = state.v2;
        var exitTime = bean.getTimestamp();
        var status = edgeStatus;
        var newState = STATE_ONGOING;
        if (!bean.getStatus().equals(edgeStatus)) {
            newState = STATE_END;
        }
        return Tuple.tuple(
            bean.getStatus(),
            bean.getTimestamp(),
            edgeTime,
            exitTime,
            status,
            newState);
    }

    /**
     * Duration is exit minus enter and the row timestamp is the day start of the enter time; the
     * walk segment above gets duration 200.
     */
    private MotionStateLogsBean toMotionLogBean(Tuple6<String, Long, Long, Long, String, Integer> q) {
        var bean = new MotionStateLogsBean();
        bean.setEdgeStatus(q.v1);
        bean.setEdgeTime(q.v2);
        bean.setEnterTime(q.v3);
        bean.setExitTime(q.v4);
        bean.setDuration(q.v4 - q.v3);
        bean.setStatus(q.v5);
        bean.setState(q.v6);
        bean.setTimestamp(DateUtils.startOfDayOf(q.v3, 0));
        return bean;
    }
}
