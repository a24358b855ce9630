/*
 * Computes one day's total of intervals between screen events and stores it as a single
 * MidDailyAverageCellphoneUsingHourBean. onEvent deletes the day's 20027 rows and stops if that
 * fails. queryDailyUsage then reads the last screen event before the day plus the day's events,
 * and buildUsageBean folds them through a three-state machine held in a (start, end, state) tuple.
 * Events of type 1010 or 1008 open an interval and the other types close it; each closed interval
 * adds end minus start to the sum.
 */
package com.huawei.pengine.core.dailyavg.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.bean.ScreenStateBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCellphoneUsingHourBean;
import com.huawei.pengine.core.column.TimedTypeColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * 日平均使用手机时长分析规则
 */
@JobInfo(group = "dailyAvgPhoneUsingHour", name = "dailyAvgPhoneUsingHourSTRule")
public class DailyAvgPhoneUsingHourRule implements CommitListener {


    private static final int STATE_ONE = 1;

    /**
     * 24 hours in milliseconds, giving the exclusive end of the day range.
     */
    private static final long DAY_MILLIS = 86400000L;

    /**
     * Seed tuple (0, 0, state 0), meaning no interval is open before the first event.
     */
    private static final long zeroStart = 0L;
    private static final long zeroEnd = 0L;
    private static final int stateZero = 0;
    private static final int stateOne = 1;
    private static final int stateTwo = 2;

    /**
     * Unboxes for sumLong; a null Long would throw NullPointerException here.
     */
    private static long toPrimitive(Long value) {
        return value;
    }

    /**
     * Length of a closed interval, end minus start; for (1000, 61000, 2) it is 60000 ms.
     */
    private static Long durationOf(Tuple3 state) {
        return (Long) state.v2 - (Long) state.v1;
    }

    /**
     * The extra query fetches at most one event before startTime, so an interval opened the
     * previous day is closed and counted here. Example: a 1008 event 10 minutes before startTime
     * and a 1011 event 10 minutes after give 1,200,000 ms, all credited to this day. Both streams
     * stay open until the sum is computed.
     */
    private List<MidDailyAverageCellphoneUsingHourBean> queryDailyUsage(long startTime, long endTime) {
        LogicalExpression lastFilter = TimedTypeColumns.timestamp.lt(startTime).and(TimedTypeColumns.dataType.eq(1010L).or(
            TimedTypeColumns.dataType.eq(1011L)).or(TimedTypeColumns.dataType.eq(1009L)).or(
            TimedTypeColumns.dataType.eq(1008L)));
        QueryBuilder lastQuery = QueryBuilder.from(ScreenStateBean.class).where(lastFilter).orderBy(TimedTypeColumns.timestamp, "DESC").limit(1);
        LogicalExpression filter = TimedTypeColumns.timestamp.ge(startTime).and(TimedTypeColumns.timestamp.lt(endTime)).and(TimedTypeColumns.dataType.eq(1010L).or(
                TimedTypeColumns.dataType.eq(1011L)).or(TimedTypeColumns.dataType.eq(1009L)).or(
                TimedTypeColumns.dataType.eq(1008L)));
        QueryBuilder query = QueryBuilder.from(ScreenStateBean.class).where(filter)
                .orderBy(TimedTypeColumns.timestamp, "ASC");
        try (Stream<ScreenStateBean> last = JobGuard.streamOf(DataAccess.select(lastQuery));
			Stream<ScreenStateBean> stream = JobGuard.streamOf(DataAccess.select(query))) {
            SeqStream<ScreenStateBean> lazy = SeqStream.ofStream(last).appendStream(SeqStream.ofStream(stream)).sortedBy(BaseBean::getTimestamp);
            return buildUsageBean(startTime, lazy);
        }
    }

    /**
     * Sums the duration of every tuple in state 2. State 2 is only entered on the step that closes
     * an interval and is left on the next event, so each interval counts once. One bean,
     * timestamped with the day start, is returned even when no interval closed.
     */
    private List<MidDailyAverageCellphoneUsingHourBean> buildUsageBean(long timestamp,
        SeqStream<ScreenStateBean> stream) {
        long duration = stream.<Tuple3>scanLeft(Tuple.tuple(zeroStart, zeroEnd, stateZero),
            (state, bean) -> dispatch(state, bean)).filter(state -> isSessionEnd(state)).map(
            state -> durationOf(state)).sumLong(value -> toPrimitive(value));
        MidDailyAverageCellphoneUsingHourBean bean = new MidDailyAverageCellphoneUsingHourBean();
        bean.setDuration(duration);
        bean.setTimestamp(timestamp);
        return Collections.singletonList(bean);
    }

    /**
     * From state 0 an opening event starts an interval and moves to state 1; a closing event is
     * ignored.
     */
    private Tuple3<Long, Long, Integer> stepZero(Tuple3<Long, Long, Integer> state,
        ScreenStateBean bean) {
        long start = state.v1;
        long end = state.v2;
        int nextState = state.v3;
        if (bean.getDataType().equals(1010L) || bean.getDataType().equals(
        1008L)) {
            start = bean.getTimestamp();
            nextState = STATE_ONE;
        }
        return Tuple.tuple(start, end, nextState);
    }

    private void saveUsage(List<MidDailyAverageCellphoneUsingHourBean> list) {
        DataAccess.insertAll(list);
    }

    /**
     * A second opening event while an interval is open restarts it at the newer time, so the
     * earlier part is not counted. A closing event sets end and moves to state 2.
     */
    private Tuple3<Long, Long, Integer> stepOneSession(Tuple3<Long, Long, Integer> state,
        ScreenStateBean bean) {
        long start = state.v1;
        long end = state.v2;
        int nextState = state.v3;
        if (bean.getDataType().equals(1010L) || bean.getDataType().equals(
        1008L)) {
            start = bean.getTimestamp();
        } else {
            end = bean.getTimestamp();
            nextState = stateTwo;
        }
        return Tuple.tuple(start, end, nextState);
    }

    /**
     * Clears the day's 20027 rows through BeanDbUtils. Returning false on UtilException stops
     * onEvent before anything is inserted.
     */
    private boolean deleteStaleUsage(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(MidDailyAverageCellphoneUsingHourBean.class, 20027L, startTime, endTime);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
    }

    private static boolean isSessionEnd(Tuple3 state) {
        return ((Integer)state.v3).equals(stateTwo);
    }

    /**
     * After a close, a closing event returns to state 0, and an opening event starts a new
     * interval in state 1.
     */
    private Tuple3<Long, Long, Integer> stepTwo(Tuple3<Long, Long, Integer> state,
        ScreenStateBean bean) {
        long start = state.v1;
        long end = state.v2;
        int nextState;
        if (!bean.getDataType().equals(1010L)
                && !bean.getDataType().equals(1008L)) {
            nextState = stateZero;
        } else {
            nextState = STATE_ONE;
            start = bean.getTimestamp();
        }
        return Tuple.tuple(start, end, nextState);
    }

    /**
     * Dispatches on the third slot; any state other than 0, 1 or 2 throws UtilException.
     */
    private Tuple3 dispatch(Tuple3 state, ScreenStateBean bean) {
        Tuple3 nextState;
        switch ((Integer)state.v3) {
            case stateZero:
                nextState = stepZero(state, bean);
                break;
            case STATE_ONE:
                nextState = stepOneSession(state, bean);
                break;
            case stateTwo:
                nextState = stepTwo(state, bean);
                break;
            default:
                throw new UtilException("illegal state!");
        }
        return nextState;
    }

    /**
     * The day start is timestamp shifted by -1 day through TimeWindows, and the exclusive end is
     * 24 hours later.
     */
    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startTime = TimeWindows.shiftDays(timestamp, -1);
        long endTime = startTime + DAY_MILLIS;
        boolean result = deleteStaleUsage(startTime, endTime);
        if (!result) {
            return;
        }
        saveUsage(queryDailyUsage(startTime, endTime));
    }
}
