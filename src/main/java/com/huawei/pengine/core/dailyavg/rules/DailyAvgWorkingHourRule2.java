/*
 * Computes, for one day-long window, a working duration, a working-day marker and the last action
 * seen, and stores them as one data type 20026 row. For each event, the window is the day that
 * starts two days before the event. Old rows for that window are deleted first. loadStateFlag then
 * picks the earliest cluster of the window and classifies it. Scene-recognition and Wi-Fi actions
 * are snapped onto that cluster's enter/exit visits, and the last action of the previous stored
 * row is merged in before the duration is summed. checkPreviousDay then reruns the same steps for
 * the next stored row. The class has only static constants, so no state is shared between calls.
 */
package com.huawei.pengine.core.dailyavg.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.bean.WifiStateBean;
import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.core.bean.cap.WifiSwitchBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.schema.column.ClusterEnterExitColumns;
import com.huawei.pengine.core.column.LongNamedColumns;
import com.huawei.pengine.core.column.WindowColumns;
import com.huawei.pengine.core.schema.column.SceneRecognitionColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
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

/**
 * 根据场景识别、WiFi状态与聚类簇进出数据计算每日平均工时
 */
@JobInfo(
    depends = "homeAndCompanyShortTermRule",
    group = "dailyAvgWorkingHour",
    name = "dailyAvgWorkingHourSTRule")
public class DailyAvgWorkingHourRule2 implements CommitListener {
    /**
     * 工作日
     */
    public static final String TRUE_STRING = "true";
    /**
     * 非工作日
     */
    public static final String FALSE_STRING = "false";
    private static final int TWO = 2;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; it is the window length and the step for the one-day
     * and six-day lookbacks in loadStateFlag.
     */
    private static final long DAY_MILLIS_SECS = 24 * 60 * 60 * 1000L;
    private static final int SIX = 6;
    private static final int THREE = 3;
    private static final int ONE = 1;
    /**
     * 600,000 ms = 10 minutes. A Wi-Fi state event this close to any Wi-Fi switch event is dropped
     * in filterWifiStates.
     */
    private static final long TEN_MINUTES_MILLIS = 600000L;
    /**
     * 1,800,000 ms = 30 minutes. This is the snapping range after a visit's enter time and before
     * its exit time in pairBoundaries.
     */
    private static final long HALF_HOUR_MILLIS = 1800000L;
    private static final String ARRIVE_COMPANY = "ArriveCompany";
    private static final String LEAVE_COMPANY = "LeaveCompany";
    /**
     * Stored as the working-day marker when loadStateFlag's third value is false.
     */
    private static final String ABSENT = "absent";
    /**
     * Sort key for action pairs: their timestamp.
     */
    private static Long getPairLong(Tuple2<?, Long> pair) {
        return pair.v2;
    }

    /**
     * Pipeline for one window: classify the cluster, build action pairs, prepend the carried-over
     * last action, then summarise into a single bean. When loadStateFlag finds no cluster,
     * actionStates is empty and only the carried-over action can remain.
     */
    private List<MidDailyAverageWorkingHourBean> computeWorkingHours(long triggerPoint, long nextTriggerPoint) {
        final Tuple3<Optional<String>, Optional<String>, Boolean> stateFlag = loadStateFlag(
                triggerPoint, nextTriggerPoint);
        final List<Tuple2<String, Long>> actionStates = stateFlag.v1
                .map(firstId -> buildActionStates(triggerPoint, nextTriggerPoint, firstId))
                .orElse(new ArrayList<>(0));

        final List<Tuple2<String, Long>> filterAction;
        // Latest stored 20026 row strictly before this window, i.e. the most recent earlier day's
        // result.
        try (Stream<MidDailyAverageWorkingHourBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidDailyAverageWorkingHourBean.class)
                        .where(LongNamedColumns.timestamp.lt(triggerPoint)
                                .and(LongNamedColumns.dataType.eq(20026L)))
                        .orderBy(LongNamedColumns.timestamp, "DESC").limit(1)))) {
            // Only a row with both a last action type and time counts; otherwise nothing is
            // carried over.
            final Optional<Tuple2<String, Long>> lastAction = SeqStream.ofStream(stream).map(
                            (Function<MidDailyAverageWorkingHourBean, Tuple2<String, Long>>) bizBean -> Tuple.tuple(
                                bizBean.getLastActionType(), bizBean.getLastActionTime()))
                    .filter(bizBean -> bizBean.v1 != null && bizBean.v2 != null)
                    .findFirst();

            // With a carried-over action, only current actions strictly later than it are kept and
            // it is appended, so sorting puts it first. Example: last action LeaveCompany at t=100
            // and current actions at 90 and 120 give [LeaveCompany@100, …@120].
            filterAction = lastAction.map(
                (Function<Tuple2<String, Long>, SeqStream<Tuple2<String, Long>>>) pair -> SeqStream.ofIterable(actionStates)
                    .filter(bizBean -> isLaterThan(pair, bizBean)).append(pair)).orElse(SeqStream.ofIterable(actionStates))
                    .sortedBy(bizBean -> getPairLong(bizBean)).toList();
        }

        // The flag from loadStateFlag decides between the true/false marker and ABSENT.
        return buildBeans(triggerPoint, filterAction, stateFlag.v3);
    }

    /**
     * Emits a visit's enter and exit times so min/max can be taken over all visits.
     */
    private static SeqStream<Long> enterExitStream(ClusterEnterExitBean clusterEnterExitBean) {
        return SeqStream.<Long>empty()
            .append(clusterEnterExitBean.getEnterTime())
            .append(clusterEnterExitBean.getExitTime());
    }

    private void processDay(final Long eventTimestamp) {
        // The day processed is the one starting two days before the event; the window is
        // [triggerTimestamp, triggerTimestamp + one day).
        final long triggerTimestamp = TimeWindows.shiftDays(eventTimestamp, -TWO);
        // 下次计算时间
        long nextTriggerTimestamp = triggerTimestamp + DAY_MILLIS_SECS;

        // If deleting the window's earlier 20026 rows throws, the day is skipped entirely, so no
        // new row is inserted beside rows that were not cleared.
        if (!deleteStaleData(triggerTimestamp, nextTriggerTimestamp)) {
            return;
        }
        final List<MidDailyAverageWorkingHourBean> beans = computeWorkingHours(triggerTimestamp,
                nextTriggerTimestamp);
        saveBeans(beans);
    }

    /**
     * Strict comparison: a timestamp equal to the bound is not "before".
     */
    private static boolean isBeforeTime(long timestamp, final Long scenePair) {
        return scenePair < timestamp;
    }

    /**
     * 判断事件是否在进入时间之后30分钟内
     *
     * @param enterPoint 进入时间
     * @param scenePair 场景数据
     * @return 判断结果
     */
    private static boolean isNearEnter(long enterPoint, final Tuple2<String, Long> scenePair) {
        // Both bounds are strict, so an arrival exactly at enterPoint or exactly 30 minutes later
        // is not snapped.
        return (scenePair.v2 - enterPoint) < HALF_HOUR_MILLIS
            && (scenePair.v2 - enterPoint) > 0;
    }

    /**
     * 比较输入的字符串是否一致
     *
     * @param targetString 需要比较的字符串
     * @return 判断结果
     */
    private static boolean matchesAction(final String targetString, final Tuple2<String, Long> scenePair) {
        // Throws NullPointerException if the pair's label is null, because equals is called on it.
        return scenePair.v1.equals(targetString);
    }

    /**
     * 判断区间标记是否为2
     *
     * @return 判定结果
     */
    private static boolean isArriveAction(final Tuple3<Long, Long, Integer> t) {
        return t.v3.equals(2);
    }

    /**
     * Unboxing throws NullPointerException if a summed difference is null.
     */
    private static long unboxLong(Long value) {
        return value;
    }

    private static Long addTwoDays(Long timestamp) {
        return TimeWindows.shiftDays(timestamp, TWO);
    }

    /**
     * Returns false instead of propagating UtilException; processDay relies on this to skip the
     * day.
     */
    private boolean deleteStaleData(final long triggerTimestamp, final long nextTriggerTimestamp) {
        try {
            BeanDbUtils.deleteUncompletedData(MidDailyAverageWorkingHourBean.class, 20026L,
                triggerTimestamp, nextTriggerTimestamp);
            return true;
        } catch (final UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
    }

    /**
     * Collects scene actions in the window and aligns them with visits to the given cluster, using
     * the company arrive/leave labels.
     */
    private List<Tuple2<String, Long>> buildActionStates(final long segmentStart, final long segmentEnd,
            final String targetClusterId) {
        final List<Tuple2<String, Long>> scenePairs = queryScenePairs(segmentStart, segmentEnd,
                ARRIVE_COMPANY, LEAVE_COMPANY);
        return buildClusterStates(scenePairs, targetClusterId, segmentStart, segmentEnd,
                Tuple.tuple(ARRIVE_COMPANY, LEAVE_COMPANY));
    }

    private List<Tuple2<String, Long>> queryScenePairs(final long segmentStart, final long segmentEnd,
            final String arrive, final String leave) {
        // Rows are ordered by ascending timestamp, so later steps see actions in time order. A row
        // is kept from segmentStart on, up to but not including segmentEnd.
        try (Stream<SceneRecognitionBean> stream = JobGuard.streamOf(DataAccess
                .select(QueryBuilder.from(SceneRecognitionBean.class)
                        .where(SceneRecognitionColumns.eventType.eq(2501L).and(
                                SceneRecognitionColumns.sceneType.eq("3")
                                        .or(SceneRecognitionColumns.sceneType.eq("2")))
                                .and(SceneRecognitionColumns.timestamp.ge(segmentStart)
                                        .and(SceneRecognitionColumns.timestamp.lt(segmentEnd))))
                        .orderBy(SceneRecognitionColumns.timestamp, "ASC")))) {
            // Each row becomes a (label, timestamp) pair with the arrive or leave label passed in.
            // The list keeps the query's ascending order.
            return SeqStream.ofStream(stream).map(
                bizBean -> Tuple.tuple(
                    bizBean.getEventType().equals("2") ? arrive : leave,
                    bizBean.getTimestamp())).toList();
        }
    }

    /**
     * 根据查询到的场景识别，计算生成工作日平均工时数据
     *
     * @param segmentStart 统计时间段起点
     * @param scenePairs 场景识别数据
     * @param isWorkDay 是否为工作日
     * @return 工作日平均工时数据
     */
    private List<MidDailyAverageWorkingHourBean> buildBeans(final long segmentStart,
            final List<Tuple2<String, Long>> scenePairs, final boolean isWorkDay) {
        // TimeWindows.buildCountsQuery turns the pairs into (start, end, marker) triples. Only
        // those marked 2 count, and their end − start spans are summed; for example, spans
        // 9:00–12:00 and 13:00–17:00 give 7 hours in ms.
        long workingTime = TimeWindows.buildCountsQuery(scenePairs, ARRIVE_COMPANY)
            .filter(DailyAvgWorkingHourRule2::isArriveAction)
            .map(value -> value.v2 - value.v1).sumLong(DailyAvgWorkingHourRule2::unboxLong);

        MidDailyAverageWorkingHourBean averageWorkingHourBean = new MidDailyAverageWorkingHourBean();
        averageWorkingHourBean.setDuration(workingTime);
        averageWorkingHourBean.setTimestamp(segmentStart);
        // Under a true flag the marker is "true" only if at least one ArriveCompany pair is
        // present, including the carried-over one.
        if (isWorkDay) {
            averageWorkingHourBean.setIsWorkingDay(
                SeqStream.ofIterable(scenePairs).filter(DailyAvgWorkingHourRule2::isArriveCompanyPair).isNotEmpty() ? TRUE_STRING
                        : FALSE_STRING);
        } else {
            averageWorkingHourBean.setIsWorkingDay(ABSENT);
        }
        // The last pair in time order becomes the next day's carried-over action. With no pairs
        // both fields are null, and the next run ignores such a row.
        final Tuple2<String, Long> lastPair = SeqStream.ofIterable(scenePairs).findLast()
            .orElse(Tuple.tuple(null, null));
        averageWorkingHourBean.setLastActionType(lastPair.v1);
        averageWorkingHourBean.setLastActionTime(lastPair.v2);
        return Collections.singletonList(averageWorkingHourBean);
    }

    /**
     * Package-visible so it can be reused; labels.v1 is the arrive label and labels.v2 the leave
     * label.
     */
    static List<Tuple2<String, Long>> buildClusterStates(final List<Tuple2<String, Long>> scenePairs,
            final String targetId, final long segmentStart, final long segmentEnd,
            final Tuple2<String, String> labels) {
        // Visits must match the target cluster and data type 10005, overlap the segment (exit at or
        // after segmentStart, enter before segmentEnd), and are ordered by enter time.
        final List<ClusterEnterExitBean> rangeHits = BeanDbUtils.queryList(QueryBuilder
                .from(ClusterEnterExitBean.class)
                .where(ClusterEnterExitColumns.clusterId.eq(targetId)
                        .and(ClusterEnterExitColumns.dataType.eq(10005L)).and(
                        WindowColumns.EXIT_TIME.ge(segmentStart)
                                .and(ClusterEnterExitColumns.enterTime.lt(segmentEnd))))
                .orderBy(ClusterEnterExitColumns.enterTime, "asc"));

        // The Wi-Fi query range spans all matched visits, which can start before or end after the
        // segment because visits only need to overlap it. With no visits it falls back to the
        // segment itself.
        final long rangeStart = SeqStream.ofIterable(rangeHits).flatMap(DailyAvgWorkingHourRule2::enterExitStream)
                .min().orElse(segmentStart);
        // boundaryStream yields the same enter/exit values as enterExitStream.
        final long rangeEnd = SeqStream.ofIterable(rangeHits).flatMap(DailyAvgWorkingHourRule2::boundaryStream)
                .max().orElse(segmentEnd);

        final List<String> targetBssids = LocationQueries.findWifiBssids(targetId);
        final List<WifiStateBean> wifiStates = LocationQueries.findWifiStates(targetBssids, rangeStart, rangeEnd);
        final List<WifiSwitchBean> wifiSwitches = LocationQueries.findWifiSwitches(rangeStart, rangeEnd);

        // Wi-Fi actions for the cluster's BSSIDs are combined with scene actions into one unsorted
        // candidate list.
        final List<Tuple2<String, Long>> arriveActionStates = filterWifiStates(
            scenePairs, wifiStates, wifiSwitches, labels.v1, labels.v2);

        // Each visit is turned into exactly one arrive pair and one leave pair.
        return mergeStates(arriveActionStates, rangeHits, labels.v1, labels.v2);
    }

    private static List<Tuple2<String, Long>> mergeStates(final List<Tuple2<String, Long>> stateHits,
            final List<ClusterEnterExitBean> rangeHits, final String arrive, final String leave) {
        // A left outer join keeps visits with no action strictly inside (enter, exit); such visits
        // carry a null partner, which pairBoundaries filters out. Each visit is then reduced to
        // its own list of actions.
        return SeqStream.ofIterable(rangeHits)
            .leftOuterJoin(SeqStream.ofIterable(stateHits),
                    (clusterEnterExit, scenePair) -> scenePair.v2 > clusterEnterExit.getEnterTime()
                            && scenePair.v2 < clusterEnterExit.getExitTime())
            .grouped(p -> p.v1, Collectors.mapping(p -> p.v2, Collectors.toList()))
            .flatMap(pair -> pairBoundaries(pair, arrive, leave)).toList();
    }

    /**
     * A Wi-Fi state is kept only if no Wi-Fi switch lies within 10 minutes of it. Data type 1006
     * maps to arrive and anything else to leave, and the scene pairs follow the Wi-Fi pairs.
     */
    private static List<Tuple2<String, Long>> filterWifiStates(final List<Tuple2<String, Long>> scenePairs,
            final List<WifiStateBean> wifiStates, final List<WifiSwitchBean> wifiSwitches,
            final String arrive, final String leave) {
        return SeqStream.ofIterable(wifiStates)
            .filter(state -> SeqStream.ofIterable(wifiSwitches).filter(
                wifiSwitch -> isWithinTenMinutes(state, wifiSwitch))
                .isEmpty())
            .map(wifiState -> Tuple.tuple(
                wifiState.getDataType().equals(1006L) ? arrive : leave,
                wifiState.getTimestamp()))
            .appendAll(scenePairs).toList();
    }

    private static Stream<Long> boundaryStream(final ClusterEnterExitBean clusterEnterExit) {
        return SeqStream.<Long>empty().append(clusterEnterExit.getEnterTime())
            .append(clusterEnterExit.getExitTime());
    }

    /**
     * Snaps a visit's bounds to nearby actions: the earliest arrival within 30 minutes after
     * enter, and the latest leave within 30 minutes before exit. Example: enter 9:00 with arrivals
     * 9:10 and 9:20 gives 9:10; exit 18:00 with a leave at 17:40 gives 17:40.
     */
    private static Stream<Tuple2<String, Long>> pairBoundaries(
            final Tuple2<ClusterEnterExitBean, List<Tuple2<String, Long>>> clusterEnterExit,
            final String arrive, final String leave) {
        final long enter = clusterEnterExit.v1.getEnterTime();
        final long exit = clusterEnterExit.v1.getExitTime();

        // Null entries come from visits that matched no action in the outer join.
        final List<Long> arrivedAt = SeqStream.ofIterable(clusterEnterExit.v2)
            .filter(scenePair -> scenePair != null)
            .filter(scenePair -> matchesAction(arrive, scenePair))
            .filter(arriveEvent -> isNearEnter(enter, arriveEvent))
            .map(scenePair -> scenePair.v2).toList();

        final List<Long> leftAt = SeqStream.ofIterable(clusterEnterExit.v2)
            .filter(scenePair -> scenePair != null)
            .filter(scenePair -> matchesStateAction(leave, scenePair))
            .filter(leaveEvent -> isNearExit(exit, leaveEvent))
            .map(scenePair -> scenePair.v2).toList();

        // Arrivals kept here are later than enter, so the max with enter selects the earliest
        // arrival, or enter if there is none.
        long actualEnter = SeqStream.<Long>empty().appendPresent(SeqStream.ofIterable(arrivedAt).min()).append(enter).max()
            .orElse(enter);
        // Leaves kept here are earlier than exit, so the min with exit selects the latest leave,
        // or exit if there is none.
        long actualExit = SeqStream.<Long>empty().appendPresent(SeqStream.ofIterable(leftAt).max()).append(exit).min()
            .orElse(exit);

        // Snapping can cross over on short visits, so each bound is recomputed using the other's
        // first-pass value. Example: visit 9:00–9:20, arrival 9:15, leave 9:05: no arrival is
        // before 9:05 and no leave is after 9:15, so the result is 9:00–9:20.
        if (actualEnter >= actualExit) {
            long finalActualExit = actualExit;
            long finalActualEnter = actualEnter;
            actualEnter = SeqStream.<Long>empty()
                .appendPresent(SeqStream.ofIterable(arrivedAt).filter(e -> isBeforeTime(finalActualExit, e)).min())
                .append(enter).max().orElse(enter);

            actualExit = SeqStream.<Long>empty()
                .appendPresent(SeqStream.ofIterable(leftAt).filter(e -> isAfterTime(finalActualEnter, e)).max())
                .append(exit).min().orElse(exit);
        }

        // Arrive is always emitted before leave for each visit.
        return SeqStream.<Tuple2<String, Long>>empty().append(Tuple.tuple(arrive, actualEnter)).append(
            Tuple.tuple(leave, actualExit));
    }

    /**
     * Strict comparison: a leave equal to the bound is not kept.
     */
    private static boolean isAfterTime(long finalActualEnter, Long arrivedAt) {
        return arrivedAt > finalActualEnter;
    }

    /**
     * 判断离开事件是否在退出时间之前30分钟内
     *
     * @param exitTime 退出时间
     * @param leaveEvent 离开事件
     * @return 判定结果
     */
    private static boolean isNearExit(long exitTime, final Tuple2<String, Long> leaveEvent) {
        // Both bounds are strict, mirroring isNearEnter.
        return (exitTime - leaveEvent.v2) < HALF_HOUR_MILLIS
            && (exitTime - leaveEvent.v2) > 0;
    }

    private static boolean isWithinTenMinutes(final WifiStateBean wifiNew,
            final WifiSwitchBean newWifiState) {
        // Absolute difference, so a switch up to 10 minutes before or after the state event
        // suppresses it.
        return Math.abs(newWifiState.getTimestamp() - wifiNew.getTimestamp()) < TEN_MINUTES_MILLIS;
    }

    private static boolean matchesStateAction(final String targetString,
            final Tuple2<String, Long> scenePair) {
        // Same test as matchesAction, with the same NullPointerException on a null label.
        return scenePair.v1.equals(targetString);
    }

    /**
     * 判读简洁是ArriveCompany
     *
     * @param scenePair 数据库场景识别查询结果
     * @return 判读结果
     */
    private static boolean isArriveCompanyPair(final Tuple2<String, Long> scenePair) {
        // Throws NullPointerException on a pair with a null label.
        return scenePair.v1.equals(ARRIVE_COMPANY);
    }

    /**
     * Processes the window first; checkPreviousDay then reruns the day of the next stored row.
     */
    @Override
    public void onEvent(final Session2 session, final long currentEventTs) {
        processDay(currentEventTs);
        checkPreviousDay(currentEventTs);
    }

    /**
     * 比较后者是否比前者晚
     *
     * @param dayBefore 前者
     * @param scenePair 后者
     * @return 判断结果
     */
    private static boolean isLaterThan(final Tuple2<String, Long> dayBefore,
            final Tuple2<String, Long> scenePair) {
        // Strict, so a current action with the same timestamp as the carried-over one is dropped
        // and not duplicated.
        return scenePair.v2 > dayBefore.v2;
    }

    /**
     * 获取标志
     *
     * @param triggerTimestamp 起始计算时间点
     * @param nextTriggerTimestamp 结束计算时间点
     * @return 判定结果
     */
    static Tuple3<Optional<String>, Optional<String>, Boolean> loadStateFlag(
            long triggerTimestamp, long nextTriggerTimestamp) {
        // 公司聚类簇Id
        final Optional<String> companyClusterId = LocationQueries.findCompanyClusterId();

        // 时间段内的聚类簇Id
        final Optional<String> earliestClusterId = LocationQueries
                .findEarliestMidClusterId(triggerTimestamp, nextTriggerTimestamp, 20002L);

        return earliestClusterId
                .map(clusterId -> {
                    // 判断是否为公司
                    boolean isCompanyType = clusterId
                            .equals(companyClusterId.orElse(""));
                    // The company cluster is always frequent; other clusters must pass one of the
                    // two counts below.
                    boolean isFrequent = true;

                    if (!isCompanyType) {
                        // 自前一天起此聚类簇出现是否多于1次
                        final boolean firstVisitedToday = SeqStream
                                .ofIterable(LocationQueries.findMidClusterIds(
                                        triggerTimestamp - DAY_MILLIS_SECS,
                                        nextTriggerTimestamp, 20002L))
                                .filter(clusterId::equals)
                                .count() > 1;

                        // 自前六天起此聚类簇出现是否不少于3次
                        final boolean lastVisitedManyMonth = SeqStream
                                .ofIterable(LocationQueries.findMidClusterIds(
                                        triggerTimestamp - SIX * DAY_MILLIS_SECS,
                                        nextTriggerTimestamp, 20002L))
                                .filter(clusterId::equals)
                                .count() >= THREE;

                        // Example: a cluster seen once in the two-day range but three times over
                        // seven days still counts as frequent.
                        if (!firstVisitedToday && !lastVisitedManyMonth) {
                            isFrequent = false;
                        }
                    }

                    // With no cluster in the window, the flag is just whether a company cluster
                    // exists, and actionStates will be empty.
                    return Tuple.tuple(Optional.of(clusterId), companyClusterId, isFrequent);
                }).orElse(Tuple.tuple(Optional.empty(),
                        companyClusterId, companyClusterId.isPresent()));
    }

    private void checkPreviousDay(final Long eventTimestamp) {
        // The same window as processDay, so the lookup starts right after the day just handled.
        final long triggerTimestamp = TimeWindows.shiftDays(eventTimestamp, -TWO);
        // 下次计算时间
        final long nextTriggerTimestamp = triggerTimestamp + DAY_MILLIS_SECS;
        final Optional<Long> previousCalculatedDay;
        // Earliest stored 20026 row at or after the window's end.
        try (Stream<MidDailyAverageWorkingHourBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidDailyAverageWorkingHourBean.class)
                        .where(LongNamedColumns.timestamp.ge(nextTriggerTimestamp)
                                .and(LongNamedColumns.dataType.eq(20026L)))
                        .orderBy(LongNamedColumns.timestamp, "ASC").limit(1)))) {
            // The row's timestamp is moved forward by two days, so processDay's two-day shift back
            // targets that row's day.
            previousCalculatedDay = SeqStream.ofStream(stream)
                    .findFirst().map(BaseBean::getTimestamp).map(DailyAvgWorkingHourRule2::addTwoDays);
        }
        previousCalculatedDay.ifPresent(this::processDay);
    }

    private void saveBeans(final List<MidDailyAverageWorkingHourBean> beans) {
        // Inserts the beans as given; the earlier delete in processDay clears the window before
        // this runs.
        DataAccess.insertAll(beans);
    }
}
