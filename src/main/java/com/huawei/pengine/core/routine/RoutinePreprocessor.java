/*
 * Turns one day at a time of position, cell, app usage, ability (FA) usage and media playback
 * records into per-minute slots and stores them as RoutineCoreData2 rows. onEvent resumes from the
 * last processed time, walks whole days up to the start of today, deletes each day's existing
 * rows, fills a fresh slot map and saves it. The fill steps run in a fixed order that matters:
 * position before cell, app usage before FA usage, then media. A motion-state timeline is built
 * once per run and shared by every day's FA step to tag each open ability with a FALSE, TRUE or
 * BOTH state.
 */
package com.huawei.pengine.core.routine;

import app.stream.collect.LazyStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.bean.cap.AppUsageStateBean;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.core.bean.cap.FaUsageStateBean;
import com.huawei.pengine.core.bean.cap.MediaAppBean;
import com.huawei.pengine.core.bean.cap.MotionStateBean;
import com.huawei.pengine.core.bean.cap.PositionBean;
import com.huawei.pengine.core.location.RoutineCoreData2;
import com.huawei.pengine.core.routine.model.RoutineSlot;
import com.huawei.pengine.core.routine.model.RoutineSlotMaps;
import com.huawei.pengine.core.column.DoubleTableColumns;
import com.huawei.pengine.core.column.IntTableColumns;
import com.huawei.pengine.core.column.LogColumns;
import com.huawei.pengine.core.column.NamedTimedColumns;
import com.huawei.pengine.core.column.SampleColumns;
import com.huawei.pengine.core.column.StreamColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.analyze.JsonBag;
import com.huawei.pengine.analyze.TaskInstance;
import com.huawei.pengine.callback.RollbackListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.storage.columns.TaskColumns;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * 将位置、小区、应用使用和媒体播放数据按分钟预处理后写到数据库
 *
 */
@JobInfo(depends = "CapAppUsageFixPreRule", name = "RoutinePreprocessRule")
public class RoutinePreprocessor implements RollbackListener {

    /**
     * Thrown by TimeRange when a range would end before it starts.
     */
    private static final String EXIT_BEFORE_ENTER_MESSAGE = "exit timestamp less than enter timestamp";

    /**
     * Used both as the session state key written after each day and as the attribute read back
     * from the previous task record.
     */
    private static final String LAST_PROCESS_TIME_KEY = "lastProcessTime";

    private static final double EPSILON = 1e-6;

    /**
     * On a first run, or when the stored time is not before the given timestamp, only the start of
     * today is stored and nothing is computed. The first real processing therefore happens on a
     * later run.
     */
    @Override
    public void onEvent(final Session2 session2, final long timestamp) {
        Logger.getInstance().debug("Begin to routine pre process");

        Assert.assertNotNull(session2);
        // 获取上次运行时间
        long lastRunTime = 0;
        // A missing or unreadable record leaves lastRunTime at 0, which takes the first-run branch
        // below.
        Optional<JsonBag> lastProcessTimeOpt = readLastProcessRecord("RoutinePreprocessRule", timestamp);
        if (lastProcessTimeOpt.isPresent()) {
            lastRunTime = lastProcessTimeOpt.get().getLong(LAST_PROCESS_TIME_KEY);
        }
        // 没有上次运行时间，或当前时间不晚于上次运行时间时，只记录当天开始时间
        if (lastRunTime == 0 || lastRunTime >= timestamp) {
            long caculateTime = DateUtils.startOfDayOf(timestamp, 0);
            session2.getState().putLong(LAST_PROCESS_TIME_KEY, caculateTime);
            return;
        }

        // 将今天前的时间都计算好
        long today = DateUtils.startOfDayOf(timestamp, 0);
        // 最多处理30天前的运动数据
        long motion30DayAgo = DateUtils.startOfDayOf(timestamp, -30);
        // Limits the motion timeline to the last 30 days. The day loop below still starts at
        // lastRunTime, so older days are only cleared, not filled.
        long start = Math.max(lastRunTime, motion30DayAgo);
        // 最多处理到前一天
        if (start >= today) {
            Logger.getInstance().debug("End of routine pre process");
            return;
        }
        // 多取前一天的运动数据
        StateTimeline timeline = buildStateTimeline(start - 24L * 60 * 60 * 1000, today);
        // After the first pass lastRunTime sits on a midnight, because nextDay comes from
        // startOfDayOf. A first value in the middle of a day runs to the following midnight.
        while (lastRunTime < today) {
            // Reports progress to JobGuard once per processed day.
            JobGuard.getInstance().onProgress();
            long nextDay = DateUtils.startOfDayOf(lastRunTime, 1);
            // 计算前先删除该天已有的记录
            deleteRecordsInRange(RoutineCoreData2.class, lastRunTime, nextDay);
            // Strictly greater: the day starting exactly at motion30DayAgo is cleared but not
            // filled.
            if (lastRunTime > motion30DayAgo) {
                // The fill steps call slots.get(...) on minute-truncated timestamps and use the
                // result directly, so they need an entry here for every such minute of the day.
                Map<Long, RoutineSlot> slots = RoutineSlotMaps.createSlotMap(lastRunTime, nextDay);
                // Cells from position records are written first. fillCellInfos sets a cell only
                // when the slot has none, so position cells take precedence.
                fillPositionCells(slots, lastRunTime, nextDay);
                fillCellInfos(slots, lastRunTime, nextDay);
                fillAppUsage(slots, lastRunTime, nextDay);
                // App usage must run before this step. It overwrites packageName, and this step
                // appends the FA keys to whatever is already there.
                fillFaUsage(slots, lastRunTime, nextDay, timeline);
                fillMediaAppSlots(slots, lastRunTime, nextDay);
                saveCellRecords(slots);
            }
            lastRunTime = nextDay;
            // Progress is saved after each day, so an interrupted run resumes at the first day
            // that was not finished.
            session2.getState().putLong(LAST_PROCESS_TIME_KEY, lastRunTime);
        }
        Logger.getInstance().debug("End of routine pre process");
    }

    /**
     * Uses the task with the highest taskId among tasks of this name created before timestamp. It
     * returns empty when there is no task, no attrs or no lastProcessTime key in the JSON.
     */
    private Optional<JsonBag> readLastProcessRecord(String taskName, long timestamp) {
        Expression ex = TaskColumns.taskName.eq(taskName).and(TaskColumns.createTime.lt(timestamp));
        TaskInstance task = DataAccess
                .selectOne(QueryBuilder.from(TaskInstance.class).where(ex).orderBy(TaskColumns.taskId, "DESC"));
        if (task == null || task.getAttrs() == null) {
            return Optional.empty();
        }
        // Gson's getAsJsonObject throws if attrs parses to something other than a JSON object.
        JsonElement jsonElement = (new JsonParser()).parse(task.getAttrs());
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        if (jsonObj == null) {
            return Optional.empty();
        }
        JsonBag jsonBag = new JsonBag();
        JsonElement element = jsonObj.get(LAST_PROCESS_TIME_KEY);
        if (element == null) {
            return Optional.empty();
        }
        jsonBag.putLong(LAST_PROCESS_TIME_KEY, element.getAsLong());
        return Optional.ofNullable(jsonBag);
    }

    /**
     * BOTH is returned when a queried interval overlaps segments of both kinds.
     */
    public enum StateFlag {
        FALSE, TRUE, BOTH
    }

    /**
     * A time interval whose overlap test treats shared endpoints as no overlap.
     */
    private static class TimeRange {
        private long s;
        private long e;

        TimeRange(long s, long e) {
            // Equal bounds are allowed. Such a zero-length range never overlaps anything.
            if (e < s) {
                throw new UtilException(EXIT_BEFORE_ENTER_MESSAGE);
            }
            this.s = s;
            this.e = e;
        }

        /**
         * Requires an overlap of positive length. For example, [0,10) and [10,20) give as=10 and
         * ae=10, so the result is false.
         */
        private boolean overlaps(long s2, long e2) {
            long as = Math.max(s, s2);
            long ae = Math.min(e, e2);
            return ae > as;
        }
    }

    /**
     * Holds intervals tagged with a motion flag. TimeRange does not override equals or hashCode,
     * so every addSegment call adds a separate entry.
     */
    private static class StateTimeline {
        private Map<TimeRange, StateFlag> segments;

        StateTimeline() {
            this.segments = new HashMap<>();
        }

        /**
         * Scans every segment, so the cost is linear in the number of segments. An interval that
         * overlaps no segment counts as FALSE.
         */
        private StateFlag stateAt(long s, long e) {
            Set<StateFlag> flags = new HashSet<>();
            for (Map.Entry<TimeRange, StateFlag> entry : segments.entrySet()) {
                if (entry.getKey().overlaps(s, e)) {
                    flags.add(entry.getValue());
                }
            }
            if (flags.contains(StateFlag.FALSE) && flags.contains(StateFlag.TRUE)) {
                return StateFlag.BOTH;
            }
            if (flags.contains(StateFlag.FALSE)) {
                return StateFlag.FALSE;
            }
            if (flags.contains(StateFlag.TRUE)) {
                return StateFlag.TRUE;
            }
            return StateFlag.FALSE;
        }

        private void addSegment(TimeRange timeRange, StateFlag stateFlag) {
            segments.put(timeRange, stateFlag);
        }
    }

    private static class MotionStatus {
        private String status;

        MotionStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        StateFlag toFlag() {
            // Statuses 2, 3, 4 and 24 map to FALSE and every other status maps to TRUE. A null
            // status would throw here.
            if (status.equals("2") || status.equals("3") || status.equals("4") || status.equals("24")) {
                return StateFlag.FALSE;
            }
            return StateFlag.TRUE;
        }
    }

    /***
     * 构造时间线
     *
     * @param start
     *            开始时间
     * @param end
     *            结束时间
     * @return stateTimeline
     */
    private StateTimeline buildStateTimeline(long start, long end) {
        // Selects motion log rows of data type 1019 whose column1 is "1", oldest first, so the
        // fold below sees timestamps in increasing order.
        Expression e = LogColumns.TIMESTAMP.ge(start)
                .and(LogColumns.TIMESTAMP.lt(end))
                .and(LogColumns.DATA_TYPE.eq(1019L))
                .and(LogColumns.COLUMN1.eq("1"));
        QueryBuilder query = QueryBuilder.from(MotionStateBean.class).where(e).orderBy(LogColumns.TIMESTAMP, "ASC");
        StateTimeline stateTimeline = new StateTimeline();
        // 在首尾各补一条默认状态的记录
        start = start - 1;
        try (Stream<MotionStateBean> motionStates = JobGuard.streamOf(DataAccess.select(query))) {
            MotionStateBean start1 = createMotionState(start);
            MotionStateBean end1 = createMotionState(end);
            // The fold's accumulator is the first record of the current run of equal flags.
            // Example: sentinel FALSE at S-1, a TRUE record at t1 and a FALSE record at t2 add
            // [S-1,t1) as FALSE and [t1,t2) as TRUE. The end sentinel is FALSE, so a trailing TRUE
            // run is closed at end. A trailing FALSE run is never stored, but stateAt defaults to
            // FALSE anyway.
            LazyStream.from(motionStates).append(end1).fold(start1, (ms1, ms2) -> {
                return mergeMotionStates(stateTimeline, ms1, ms2);
            });
        }
        return stateTimeline;
    }

    /**
     * Records a segment only when the flag changes, with the old flag, and starts a new run at
     * ms2. Otherwise ms1 stays the start of the run. Out-of-order timestamps would make TimeRange
     * throw.
     */
    private static MotionStateBean mergeMotionStates(final StateTimeline stateTimeline,
            final MotionStateBean ms1,
            final MotionStateBean ms2) {
        MotionStatus state = new MotionStatus(ms1.getStatus());
        MotionStatus state2 = new MotionStatus(ms2.getStatus());
        if (state.toFlag() != state2.toFlag()) {
            stateTimeline.addSegment(new TimeRange(ms1.getTimestamp(), ms2.getTimestamp()), state.toFlag());
            return ms2;
        }
        return ms1;
    }

    /**
     * Status "4" maps to FALSE in MotionStatus.toFlag, so both sentinels carry the FALSE flag.
     */
    private MotionStateBean createMotionState(long time) {
        MotionStateBean end1 = new MotionStateBean();
        end1.setEnterOrExit("1");
        end1.setStatus("4");
        end1.setTimestamp(time);
        return end1;
    }

    private void deleteRecordsInRange(Class<?> klass, long start, long end) {
        // Matches rows with timestamp in the half-open range [start, end).
        Comparison ex = (new ColumnRef("timestamp", "long")).ge(start).lt(end);
        DataAccess.deleteWhere(QueryBuilder.from(klass).where(ex));
    }

    /**
     * Enter rows are type 1000 and exit rows are type 1001, as isFaEnter and isFaExit check,
     * restricted to column3 "fa" and ordered oldest first. Each query method here returns an open
     * stream that its caller closes with try-with-resources.
     */
    private Stream<FaUsageStateBean> queryFaUsage(long start, long end) {
        Expression ex = IntTableColumns.DATA_TYPE.eq(1000L)
                .or(IntTableColumns.DATA_TYPE.eq(1001L))
                .and(IntTableColumns.TIMESTAMP.lt(end).ge(start))
                .and(IntTableColumns.COLUMN3.eq("fa"));
        QueryBuilder query = QueryBuilder.from(FaUsageStateBean.class).where(ex).orderBy(IntTableColumns.TIMESTAMP,
                "ASC");
        return JobGuard.streamOf(DataAccess.select(query));
    }

    private Stream<AppUsageStateBean> queryAppUsage(long start, long end) {
        Expression ex = SampleColumns.DATA_TYPE.eq(1000L)
                .or(SampleColumns.DATA_TYPE.eq(1001L))
                .and(SampleColumns.TIMESTAMP.lt(end).ge(start));
        QueryBuilder query = QueryBuilder.from(AppUsageStateBean.class)
                .where(ex)
                .orderBy(SampleColumns.TIMESTAMP, "ASC");
        return JobGuard.streamOf(DataAccess.select(query));
    }

    /**
     * Type 1215 rows with column1 equal to 0 or 1, read later as the playback status.
     */
    private Stream<MediaAppBean> queryMediaApps(long start, long end) {
        Expression ex = NamedTimedColumns.dataType.eq(1215L)
                .and(NamedTimedColumns.timestamp.lt(end).ge(start))
                .and(NamedTimedColumns.column1.in(new Integer[]{0, 1}));
        QueryBuilder query = QueryBuilder.from(MediaAppBean.class)
                .where(ex)
                .orderBy(NamedTimedColumns.timestamp, "ASC");
        return JobGuard.streamOf(DataAccess.select(query));
    }

    private Stream<CellInfoBean> queryCellInfos(long start, long end) {
        Expression expression = StreamColumns.DATA_TYPE.eq(1102L)
                .and(StreamColumns.TIMESTAMP.lt(end).ge(start));
        QueryBuilder query = QueryBuilder.from(CellInfoBean.class)
                .where(expression)
                .orderBy(StreamColumns.TIMESTAMP, "ASC");
        return JobGuard.streamOf(DataAccess.select(query));
    }

    private Stream<PositionBean> queryPositions(long start, long end) {
        Expression expression = DoubleTableColumns.dataType.eq(1100L)
                .and(DoubleTableColumns.timestamp.lt(end).ge(start));
        QueryBuilder query = QueryBuilder.from(PositionBean.class)
                .where(expression)
                .orderBy(DoubleTableColumns.timestamp, "ASC");
        return JobGuard.streamOf(DataAccess.select(query));
    }

    /**
     * The fold accumulator is the earliest minute still accepting records. Records before it are
     * skipped. Once a slot has a cell, the next minute is returned, so later records in the same
     * minute are ignored. If the slot still has no cell, the minute stays open for another record.
     * Example: accumulator 00:00, a record at 00:05:20 sets a cell and returns 00:06. A record at
     * 00:05:50 is then skipped.
     */
    private Long fillPositionSlot(Map<Long, RoutineSlot> slots, Long currTime, PositionBean ele) {
        long time = truncateToMinute(ele.getTimestamp());
        if (time < currTime) {
            // 当前位置信息时间小于一分钟的开始时间
            return currTime;
        }
        RoutineSlot slot;
        // Both branches fill the slot for the record's minute. The else branch first moves the
        // accumulator forward to that minute.
        if (time == currTime) {
            // 当前位置信息时间刚好命中当前时间
            slot = slots.get(currTime);
            fillPositionKeys(ele, slot);
            if (!hasCellInfo(slot)) {
                return currTime;
            }
        } else {
            currTime = time;
            slot = slots.get(currTime);
            fillPositionKeys(ele, slot);
            if (!hasCellInfo(slot)) {
                return currTime;
            }
        }
        return currTime + 60 * 1000;
    }

    /**
     * The cell and the BSSID are each set only while the slot field is blank, so the first record
     * that carries the value wins.
     */
    private void fillPositionKeys(PositionBean ele, RoutineSlot slot) {
        if (!isPositionCellMissing(ele) && StringUtils.isNullOrBlank(slot.getCell())) {
            fillPositionCellKey(ele, slot);
        }
        if (!StringUtils.isNullOrBlank(ele.getWifiBssid()) && StringUtils.isNullOrBlank(slot.getBssId())) {
            slot.setBssId(ele.getWifiBssid());
        }
    }

    /**
     * A cell key is built only when all four identity fields are present.
     */
    private boolean isPositionCellMissing(PositionBean bean) {
        return StringUtils.isNullOrBlank(bean.getCellId())
                || StringUtils.isNullOrBlank(bean.getMcc())
                || StringUtils.isNullOrBlank(bean.getMnc())
                || StringUtils.isNullOrBlank(bean.getLac());
    }

    /**
     * Same minute-advancing fold as fillPositionSlot, applied to cell-info records. A slot already
     * given a cell by position data moves straight on to the next minute.
     */
    private Long fillCellSlot(Map<Long, RoutineSlot> slots, Long currTime, CellInfoBean ele) {
        long time = truncateToMinute(ele.getTimestamp());
        if (time < currTime) {
            // 当前位置信息时间小于一分钟的开始时间
            return currTime;
        }
        RoutineSlot slot;
        if (time == currTime) {
            // 当前位置信息时间刚好命中当前时间
            slot = slots.get(currTime);
            fillCellKeyIfMissing(ele, slot);
            if (!hasCellInfo(slot)) {
                return currTime;
            }
        } else {
            currTime = time;
            slot = slots.get(currTime);
            fillCellKeyIfMissing(ele, slot);
            if (!hasCellInfo(slot)) {
                return currTime;
            }
        }
        return currTime + 60 * 1000;
    }

    private void fillCellKeyIfMissing(CellInfoBean ele, RoutineSlot slot) {
        if (!isCellIdentityMissing(ele)) {
            if (StringUtils.isNullOrBlank(slot.getCell())) {
                fillCellKey(ele, slot);
            }
        }
    }

    private boolean hasCellInfo(RoutineSlot slot) {
        return !StringUtils.isNullOrBlank(slot.getCell());
    }

    private boolean hasBgPackage(RoutineSlot slot) {
        return !StringUtils.isNullOrBlank(slot.getAppName());
    }

    private boolean isCellIdentityMissing(CellInfoBean bean) {
        return StringUtils.isNullOrBlank(bean.getCellId())
                || StringUtils.isNullOrBlank(bean.getMcc())
                || StringUtils.isNullOrBlank(bean.getMnc())
                || StringUtils.isNullOrBlank(bean.getLac());
    }

    /**
     * Turns start/stop playback records into minute slots. Each minute between a start and its
     * following stop, both ends included, gets the start's package as appName.
     */
    private void fillMediaAppSlots(Map<Long, RoutineSlot> slots, long start, long end) {
        try (
                Stream<MediaAppBean> mediaApps = queryMediaApps(start, end)) {
            List<MediaAppBean> mediaAppBeans = LazyStream.from(mediaApps).toList();
            if (mediaAppBeans == null || mediaAppBeans.isEmpty()) {
                Logger.getInstance().warn("processMediaApp empty data");
                return;
            }
            // May remove the first record, so the list can become empty before the loops below.
            // Both loops then do nothing.
            padMediaPlaybackEdges(mediaAppBeans);
            List<MediaAppBean> toRemove = CollectionUtil.emptyList();
            // Collapses runs of equal status. Runs of 0 keep their first record and runs of 1 keep
            // their last, so the list should alternate starting with 0.
            for (int i = 0, size = mediaAppBeans.size(); i < size - 1; i++) {
                MediaAppBean first = mediaAppBeans.get(i);
                MediaAppBean next = mediaAppBeans.get(i + 1);
                if (first.getPlaybackStatus() == next.getPlaybackStatus()) {
                    if (first.getPlaybackStatus() == 0) {
                        // 开启状态只保留第一条
                        toRemove.add(next);
                    } else {
                        // 关闭状态只保留最后一条
                        toRemove.add(first);
                    }
                }
            }
            mediaAppBeans.removeAll(toRemove);
            // Reads the list as start/stop pairs at even indices. An odd last record without a
            // partner is ignored.
            for (int i = 0, size = mediaAppBeans.size(); i < size - 1; i += 2) {
                MediaAppBean first = mediaAppBeans.get(i);
                MediaAppBean second = mediaAppBeans.get(i + 1);
                long startTime = truncateToMinute(first.getTimestamp());
                long endTime = truncateToMinute(second.getTimestamp());
                double duration = (int) (endTime - startTime);
                // A start and a stop in the same minute mark that single minute.
                if (duration == 0) {
                    // 不足一分钟的一条数据
                    slots.get(startTime).setAppName(first.getPackageName());
                } else {
                    // 取startTime和endTime中间的数据
                    while (startTime <= endTime) {
                        slots.get(startTime).setAppName(first.getPackageName());
                        startTime += 60 * 1000;
                    }
                }
            }
        }
    }

    private void fillPositionCells(Map<Long, RoutineSlot> slots, long start, long end) {
        try (
                Stream<PositionBean> positions = queryPositions(start, end)) {
            LazyStream.from(positions)
                    .fold(start, (currTime, ele) -> {
                        return fillPositionSlot(slots, currTime, ele);
                    });
        }
    }

    private void fillCellInfos(Map<Long, RoutineSlot> slots, long start, long end) {
        try (
                Stream<CellInfoBean> cellInfos = queryCellInfos(start, end)) {
            LazyStream.from(cellInfos).fold(start, (time, ele) -> {
                return fillCellSlot(slots, time, ele);
            });
        }
    }

    /**
     * appEndTimeRecord maps "package_uid" to the last enter time and carries open apps from one
     * minute to the next.
     */
    private void fillAppUsage(Map<Long, RoutineSlot> slots, long start, long end) {
        Map<String, Long> appEndTimeRecord = new HashMap<>(256);
        try (
                Stream<AppUsageStateBean> appstates = queryAppUsage(start, end)) {
            Map<Long, List<AppUsageStateBean>> appStateMap = LazyStream.from(appstates).groupBy(this::appUsageDayKey);
            // Gives every slot minute an entry, even one with no records, so the sorted walk
            // visits every minute and open apps keep being written to each of them.
            slots.forEach((timestamp, slot) -> {
                ensureAppTimeSlot(appStateMap, timestamp, slot);
            });
            List<Long> appTimes = new ArrayList<>(appStateMap.keySet());
            Collections.sort(appTimes);
            LazyStream.of(appTimes).forEach((appTime) -> {
                processAppTimeSlot(appStateMap, appEndTimeRecord, slots, appTime);
            });
        }
    }

    /**
     * faStates carries open abilities across minutes, keyed by bundle and ability name.
     */
    private void fillFaUsage(final Map<Long, RoutineSlot> slots,
            long start,
            long end,
            final StateTimeline stateTimeline) {
        Map<String, AbilityRecord> faStates = new HashMap<>();
        try (
                Stream<FaUsageStateBean> faStateStream = queryFaUsage(start, end)) {
            Map<Long, List<FaUsageStateBean>> faStateMap = LazyStream.from(faStateStream)
                    .groupBy(this::faUsageDayKey);

            slots.forEach((timestamp, slot) -> {
                ensureFaTimeSlot(faStateMap, timestamp, slot);
            });
            List<Long> allTime = new ArrayList<>(faStateMap.keySet());
            Collections.sort(allTime);
            LazyStream.of(allTime).forEach((time) -> {
                processFaTimeSlot(faStateMap, faStates, stateTimeline, slots, time);
            });
        }
    }

    /**
     * Uses the default time zone Calendar and zeroes seconds and milliseconds. For example,
     * 10:05:42.123 becomes 10:05:00.000.
     */
    private long truncateToMinute(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Writes rows in minute order, in one batch, for the slots selected by the isValid check. Only
     * non-blank fields appear in the JSON, for example {"cell":"1#2#3#4","packageName":"a_10"}.
     */
    private void saveCellRecords(Map<Long, RoutineSlot> slots) {
        List<RoutineCoreData2> records = new ArrayList<>(slots.size());
        List<Long> times = new ArrayList<>(slots.keySet());
        Collections.sort(times);
        for (Long time : times) {
            RoutineSlot slot = slots.get(time);
            if (!slot.isValid()) {
                JsonObject json = new JsonObject();
                addIfNotEmpty(json, "cell", slot.getCell());
                addIfNotEmpty(json, "bssId", slot.getBssId());
                addIfNotEmpty(json, "packageName", slot.getPackageName());
                addIfNotEmpty(json, "bgPackageName", slot.getAppName());
                RoutineCoreData2 routineCoreData = new RoutineCoreData2();
                routineCoreData.setTimestamp(time);
                routineCoreData.setCoreData(json.toString());
                records.add(routineCoreData);
            }
        }
        // 批量插入
        DataAccess.insertAll(records);
    }

    private JsonObject addIfNotEmpty(final JsonObject jsonObject, final String key, final String value) {
        if (!StringUtils.isNullOrBlank(value)) {
            jsonObject.addProperty(key, value);
        }
        return jsonObject;
    }

    private void collectFaUsageEntries(Map<String, AbilityRecord> map, List<FaUsageStateBean> faUsages) {
        LazyStream.of(faUsages)
                .filter(RoutinePreprocessor::isFaEnter)
                .sorted(Comparator.comparingLong(BaseBean::getTimestamp).reversed())
                .distinctBy(FaUsageStateBean::getBundleAndAbilityName)
                .forEach((faUsageBean) -> {
                    putFaEntry(map, faUsageBean);
                });
    }

    private void applyFaExits(Map<String, AbilityRecord> map, List<FaUsageStateBean> faUsages) {
        LazyStream.of(faUsages)
                .filter(RoutinePreprocessor::isFaExit)
                .sorted(Comparator.comparingLong(BaseBean::getTimestamp).reversed())
                .distinctBy(FaUsageStateBean::getBundleAndAbilityName)
                .forEach((faUsageBean) -> {
                    updateFaLastTime(map, faUsageBean);
                });
    }

    private void accumulateAll(Map<String, AbilityRecord> stateMap, StateTimeline stateTimeline, long slotTime) {
        stateMap.forEach((key, value) -> {
            accumulateRoutineState(slotTime, stateTimeline, key, value);
        });
    }

    /**
     * Per minute: add this minute's enters, apply its exits, tag each open ability with the motion
     * state over its active part of the minute, then prepend the FA keys to the slot's app-usage
     * keys. Records that have exited are dropped only after being written, so an ability that
     * exits within a minute still shows in that minute.
     */
    private void processFaTimeSlot(Map<Long, List<FaUsageStateBean>> faStateMap,
            Map<String, AbilityRecord> faStates,
            StateTimeline stateTimeline,
            Map<Long, RoutineSlot> slots,
            Long time) {
        try {
            List<FaUsageStateBean> faUsages = faStateMap.get(time);
            collectFaUsageEntries(faStates, faUsages);
            applyFaExits(faStates, faUsages);
            accumulateAll(faStates, stateTimeline, time);
            RoutineSlot slot = slots.get(time);
            List<String> fans = buildRoutineKeys(faStates);
            fans.addAll(splitKeys(slot.getPackageName()));
            slot.setPackageName(joinKeys(fans));
            removeFinishedEntries(faStates);
            pruneStaleRecords(faStates, time);
        } catch (UtilException e) {
            Logger.getInstance().trace(e.getMessage());
        }
    }

    private List<String> buildRoutineKeys(Map<String, AbilityRecord> stateMap) {
        List<String> fans = new ArrayList<>();
        stateMap.forEach((key, value) -> {
            addRoutineRules(fans, key, value);
        });
        return fans;
    }

    /**
     * Enters are applied before the slot is written and exits after it. An app that enters and
     * exits within the same minute is therefore listed for that minute and removed afterwards.
     */
    private void processAppTimeSlot(Map<Long, List<AppUsageStateBean>> appStateMap,
            Map<String, Long> appEndTimeRecord,
            Map<Long, RoutineSlot> slots,
            Long time) {
        List<AppUsageStateBean> apps = appStateMap.get(time);
        collectLatestAppUsage(apps, appEndTimeRecord);
        String key = joinKeys(new ArrayList<String>(appEndTimeRecord.keySet()));
        slots.get(time).setPackageName(key);
        collectAppExits(apps, appEndTimeRecord);
        pruneOldEntries(appEndTimeRecord, time);
    }

    private void pruneOldEntries(Map<String, Long> appEndTimeRecord, long time) {
        Map<String, Long> stale = new HashMap<>(128);
        // Drops apps whose recorded enter time is more than 3 hours (10,800,000 ms) before this
        // minute. Collecting the keys first avoids changing the map while iterating it.
        copyEntriesBefore(stale, appEndTimeRecord, time - 3 * 60 * 60 * 1000);
        removeKeys(appEndTimeRecord, stale);
    }

    private Long appUsageDayKey(AppUsageStateBean bean) {
        return truncateToMinute(bean.getTimestamp());
    }

    private Long faUsageDayKey(FaUsageStateBean bean) {
        return truncateToMinute(bean.getTimestamp());
    }

    private static boolean isFaEnter(FaUsageStateBean bean) {
        return bean.getDataType().longValue() == 1000L
                && !StringUtils.isNullOrBlank(bean.getBundleAndAbilityName());
    }

    private static boolean isFaExit(FaUsageStateBean bean) {
        return bean.getDataType().longValue() == 1001L
                && !StringUtils.isNullOrBlank(bean.getBundleAndAbilityName());
    }

    private static boolean isAppEnter(AppUsageStateBean bean) {
        return bean.getDataType().longValue() == 1000L && !StringUtils.isNullOrBlank(bean.getPackageName());
    }

    private static boolean isAppExit(AppUsageStateBean bean) {
        return bean.getDataType().longValue() == 1001L && !StringUtils.isNullOrBlank(bean.getPackageName());
    }

    private static void ensureFaTimeSlot(final Map<Long, List<FaUsageStateBean>> slotMap,
            final Long time,
            final RoutineSlot slot) {
        if (!slotMap.containsKey(time)) {
            slotMap.put(time, CollectionUtil.emptyList());
        }
    }

    private static void ensureAppTimeSlot(final Map<Long, List<AppUsageStateBean>> slotMap,
            final Long time,
            final RoutineSlot slot) {
        if (!slotMap.containsKey(time)) {
            slotMap.put(time, CollectionUtil.emptyList());
        }
    }

    /**
     * The queried window runs from the later of the minute start and the ability start to the
     * earlier of the minute end and the exit time. An exit time of -1 means no exit. Example:
     * minute 10:00:00, start 10:00:20 and exit 10:00:50 give the window [10:00:20, 10:00:50).
     */
    private static void accumulateRoutineState(long time, StateTimeline stateTimeline, String key,
            AbilityRecord value) {
        long start = Math.max(time, value.getStartTime());
        long end = time + 60 * 1000;
        end = value.getExitTime() != -1 ? Math.min(end, value.getExitTime()) : end;
        StateFlag flag = stateTimeline.stateAt(start, end);
        value.setState(flag);
        value.setLastUpdateTime(time);
    }

    /**
     * BOTH adds a "false" name and a "true" name for the same ability, while TRUE and FALSE each
     * add one name.
     */
    private static void addRoutineRules(List<String> list, String key, AbilityRecord value1) {
        FaPackageName bleFalseFa = new FaPackageName(value1.getBundleName(), value1.getAbilityName(), "false",
                value1.getStatus());
        FaPackageName bleTrueFa = new FaPackageName(value1.getBundleName(), value1.getAbilityName(), "true",
                value1.getStatus());
        switch (value1.getState()) {
            case BOTH:
                list.add(bleFalseFa.getFullName());
                list.add(bleTrueFa.getFullName());
                break;
            case TRUE:
                list.add(bleTrueFa.getFullName());
                break;
            case FALSE:
                list.add(bleFalseFa.getFullName());
                break;
            default:
        }
    }

    private static void removeClosedEntry(Map<String, AbilityRecord> stateMap, String key, AbilityRecord value) {
        if (value.getExitTime() != -1) {
            stateMap.remove(key);
        }
    }

    /**
     * Iterates a copy so entries can be removed from stateMap during the loop.
     */
    private void removeFinishedEntries(Map<String, AbilityRecord> stateMap) {
        Map<String, AbilityRecord> copied = new HashMap<>();
        copied.putAll(stateMap);
        copied.forEach((key, value) -> {
            removeClosedEntry(stateMap, key, value);
        });
    }

    private void pruneStaleRecords(Map<String, AbilityRecord> stateMap, long time) {
        Map<String, AbilityRecord> staleMap = new HashMap<>(128);
        // 6 * 30 minutes is 3 hours, the same cut-off as pruneOldEntries, but measured here from
        // the ability start time.
        long staleAt = time - 6 * 30 * 60 * 1000;
        for (Map.Entry<String, AbilityRecord> entry : stateMap.entrySet()) {
            if (entry.getValue().getStartTime() < staleAt) {
                staleMap.put(entry.getKey(), entry.getValue());
            }
        }
        staleMap.keySet().forEach(stateMap::remove);
    }

    private void fillPositionCellKey(PositionBean ele, RoutineSlot currSlot) {
        // The key order is cellId, mnc, mcc, lac. For example, cellId 1, mnc 2, mcc 3 and lac 4
        // give "1#2#3#4". fillCellKey uses the same format, so keys from both sources compare
        // equal.
        String key = new StringBuilder(16).append(ele.getCellId())
                .append("#" + ele.getMnc())
                .append("#" + ele.getMcc())
                .append("#" + ele.getLac())
                .toString();
        currSlot.setCell(key);
    }

    private void padMediaPlaybackEdges(final List<MediaAppBean> list) {
        MediaAppBean firstItem = list.get(0);
        // A day that starts with a stop record looks at the previous day's last playback record to
        // decide whether the stop closes real playback.
        if (firstItem.getPlaybackStatus() == 1) {
            try (
                    Stream<MediaAppBean> mediaAppPrev = queryMediaApps(
                            DateUtils.startOfDayOf(firstItem.getTimestamp(), -1),
                            DateUtils.startOfDayOf(firstItem.getTimestamp(), 0))) {
                List<MediaAppBean> beans = LazyStream.from(mediaAppPrev).toList();
                if (beans == null || beans.isEmpty()
                        || beans.get(beans.size() - 1).getPlaybackStatus() == 1) {
                    // 前一天没有数据或最后一条是关闭状态，去掉当天开头的关闭记录
                    list.remove(0);
                } else if (beans.get(beans.size() - 1).getPlaybackStatus() == 0) {
                    // 如果前一天中最后一条是开启状态，在当天的开始时间补开启
                    MediaAppBean edge = new MediaAppBean();
                    edge.setDataType(firstItem.getDataType());
                    edge.setTimestamp(DateUtils.startOfDayOf(firstItem.getTimestamp(), 0));
                    edge.setPackageName(firstItem.getPackageName());
                    edge.setPlaybackStatus(0);
                    // Adding the start at midnight pairs the leading stop with a start that covers
                    // the minutes from the beginning of the day.
                    list.add(0, edge);
                }
            }
        }
        if (list.isEmpty()) {
            return;
        }
        MediaAppBean lastItem = list.get(list.size() - 1);
        // Playback still running at the end of the data is closed one second before the next
        // midnight, so the slot marked last is 23:59 of that day.
        if (lastItem.getPlaybackStatus() == 0) {
            // 最后一条是开启状态时，在当天结束前补一条关闭记录
            MediaAppBean edge = new MediaAppBean();
            edge.setDataType(1215L);
            edge.setTimestamp(DateUtils.startOfDayOf(lastItem.getTimestamp(), 1) - 1000);
            edge.setPackageName(lastItem.getPackageName());
            edge.setPlaybackStatus(1);
            list.add(edge);
        }
    }

    /**
     * Keeps, per package and uid, the newest enter of the minute. Newest-first sorting puts equal
     * keys next to each other, and later duplicates are dropped. The surviving enter time is
     * stored under "package_uid", replacing any earlier value.
     */
    private void collectLatestAppUsage(List<AppUsageStateBean> beans,
            Map<String, Long> appTimeRecord) {
        List<AppUsageStateBean> appBeans = LazyStream.of(beans)
                .filter(RoutinePreprocessor::isAppEnter)
                .sorted(Comparator.comparingLong(BaseBean::getTimestamp).reversed())
                .toList();
        List<AppUsageStateBean> needRemove = CollectionUtil.emptyList();
        for (int i = 0, len = appBeans.size(); i < len - 1; i++) {
            AppUsageStateBean cur = appBeans.get(i);
            AppUsageStateBean next = appBeans.get(i + 1);
            if (next.getPackageName().equals(cur.getPackageName()) && next.getAppUid() == cur.getAppUid()) {
                needRemove.add(next);
            }
        }
        appBeans.removeAll(needRemove);
        for (AppUsageStateBean dayData : appBeans) {
            String key = dayData.getPackageName() + "_" + dayData.getAppUid();
            appTimeRecord.put(key, dayData.getTimestamp());
        }
    }

    /**
     * Removes the newest exit for each package and uid from the open set, but only when it is not
     * earlier than the stored enter time.
     */
    private void collectAppExits(List<AppUsageStateBean> beans,
            Map<String, Long> appTimeRecord) {
        List<AppUsageStateBean> appBeans = LazyStream.of(beans)
                .filter(RoutinePreprocessor::isAppExit)
                .sorted(Comparator.comparingLong(BaseBean::getTimestamp).reversed())
                .toList();
        List<AppUsageStateBean> needRemove = CollectionUtil.emptyList();
        for (int i = 0, len = appBeans.size(); i < len - 1; i++) {
            AppUsageStateBean cur = appBeans.get(i);
            AppUsageStateBean next = appBeans.get(i + 1);
            if (next.getPackageName().equals(cur.getPackageName()) && next.getAppUid() == cur.getAppUid()) {
                needRemove.add(next);
            }
        }
        appBeans.removeAll(needRemove);
        for (AppUsageStateBean dayData : appBeans) {
            String key = dayData.getPackageName() + "_" + dayData.getAppUid();
            removeIfEnded(appTimeRecord, dayData.getTimestamp(), key);
        }
    }

    private void removeIfEnded(Map<String, Long> appTimeRecord, long time, String key) {
        if (appTimeRecord.containsKey(key)) {
            Long nowTime = appTimeRecord.get(key);
            // Example: enter at 10:00:10 and exit at 10:00:40 remove the key. An exit before the
            // recorded enter leaves the app open.
            if (time >= nowTime) {
                appTimeRecord.remove(key);
            }
        }
    }

    private List<String> splitKeys(final String value) {
        // Blank input gives an empty list. Arrays.asList is fixed-size, but the caller only reads
        // it through addAll.
        return StringUtils.isNullOrBlank(value) ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    /**
     * An empty list joins to an empty string, which saveCellRecords then leaves out of the JSON.
     */
    private String joinKeys(final List<String> keys) {
        return String.join(",", keys);
    }

    /**
     * A new enter replaces any existing record for the same ability, which resets its start and
     * exit.
     */
    private static void putFaEntry(final Map<String, AbilityRecord> stateMap, final FaUsageStateBean bean) {
        AbilityRecord abilityRecord = new AbilityRecord(bean.getBundleName(),
                bean.getAbilityName(),
                bean.getAppUid(),
                bean.getTimestamp());
        stateMap.put(bean.getBundleAndAbilityName(), abilityRecord);
    }

    private void removeKeys(final Map<String, Long> appTimeRecord, final Map<String, Long> staleRecords) {
        staleRecords.keySet().forEach(appTimeRecord::remove);
    }

    private void copyEntriesBefore(final Map<String, Long> target,
            final Map<String, Long> appTimeRecord,
            final long threshold) {
        for (Map.Entry<String, Long> entry : appTimeRecord.entrySet()) {
            boolean lt = entry.getValue() < threshold;
            if (lt) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private void fillCellKey(CellInfoBean ele, RoutineSlot slot) {
        String str = new StringBuilder(16).append(ele.getCellId())
                .append("#" + ele.getMnc())
                .append("#" + ele.getMcc())
                .append("#" + ele.getLac())
                .toString();
        slot.setCell(str);
    }

    private void fillBgPackage(MediaAppBean ele, RoutineSlot slot) {
        if (!StringUtils.isNullOrBlank(ele.getPackageName()) && StringUtils.isNullOrBlank(slot.getAppName())) {
            slot.setAppName(ele.getPackageName());
        }
    }

    /**
     * Exits for an ability with no open record, or at or before its start time, are ignored. For
     * example, start and exit both at 10:00:30 leave the record open.
     */
    private static void updateFaLastTime(Map<String, AbilityRecord> stateMap, FaUsageStateBean bean) {
        long timestamp = bean.getTimestamp();
        AbilityRecord record = stateMap.get(bean.getBundleAndAbilityName());
        if (record == null) {
            return;
        }
        if (timestamp <= record.getStartTime()) {
            return;
        }
        record.updateExitTime(timestamp);
    }
}
