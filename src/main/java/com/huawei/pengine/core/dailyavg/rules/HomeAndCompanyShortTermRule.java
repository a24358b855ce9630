/*
 * Builds up to four daily time records: arrive at company, leave company, leave home and arrive
 * home. The window runs from five hours after the day shifted two back to five hours after the day
 * shifted one back. onEvent first deletes stored records of those four data types. It then gathers
 * three kinds of label/timestamp events: scene-recognition rows, enter/exit rows of the cluster
 * values returned by DailyAvgHomeHourStRule and DailyAvgWorkingHourRule2, and Wi-Fi state rows
 * with no Wi-Fi switch nearby. Cluster events set an anchor time for each record, the other events
 * split into home and company lists refine each anchor within half an hour, and the beans are
 * inserted in one call.
 */
package com.huawei.pengine.core.dailyavg.rules;

import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.column.TimedIdColumns;
import com.huawei.pengine.core.column.WindowColumns;
import com.huawei.pengine.core.bean.WifiStateBean;
import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.core.bean.cap.WifiSwitchBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Derives the daily arrive and leave times of home and company.
 */
@JobInfo(depends = "homeAndWorkplaceSTRule", group = "homeAndCompanyTime", name = "homeAndCompanyShortTermRule")
public class HomeAndCompanyShortTermRule implements CommitListener {
    /**
     * Day shift passed to TimeWindows.shiftDays for the window start; the end uses
     * YESTERDAY_OFFSET, so the window spans one day shift.
     */
    public static final int BEFORE_DAY_OFFSET = -2;

    /**
     * 5 * 60 * 60 * 1000L
     */
    private static final long FIVE_HOURS_MILLIS = 18_000_000L;

    private static final int YESTERDAY_OFFSET = -1;

    /**
     * Exclusive gap, 15 s, between a Wi-Fi state row and a Wi-Fi switch row; a state row this
     * close to any switch is dropped.
     */
    private static final long WIFI_MATCH_WINDOW_MILLIS = 15000L;

    /**
     * Exclusive half-hour radius used when an anchor time is refined; an event exactly 1,800,000
     * ms away is not taken.
     */
    private static final long HALF_HOUR_MILLIS = 1800000L;

    /**
     * Labels carried as the first element of every event pair; all filters compare against these
     * constants with equals, so events from every source must use exactly these strings.
     */
    private static final String ARRIVE_COMPANY = "ArriveCompany";

    private static final String LEAVE_COMPANY = "LeaveCompany";

    private static final String ARRIVE_HOME = "ArriveHome";

    private static final String LEAVE_HOME = "LeaveHome";

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // Steps run in a fixed order: compute the window, delete stored records, gather events,
        // pick times, insert. The delete comes before the insert, so it can only touch rows
        // already stored.
        Logger.getInstance().debug("begin to analyze homeAndCompanyShortTermRule");

        // [y - 2 5:00, y - 1 5:00]
        long startTime = TimeWindows.shiftDays(timestamp, BEFORE_DAY_OFFSET) + FIVE_HOURS_MILLIS;
        long endTime = TimeWindows.shiftDays(timestamp, YESTERDAY_OFFSET) + FIVE_HOURS_MILLIS;

        // The delete and the cluster lookups in collectEvents subtract the five hours again, so
        // they work on the plain day-shift bounds.
        deleteIncompleteRecords(startTime - FIVE_HOURS_MILLIS, endTime - FIVE_HOURS_MILLIS);
        // Scene-recognition events, already renamed to the four labels.
        List<Pair<String, Long>> stateEventList = buildEventList(startTime, endTime);
        Triple<List<Pair<String, Long>>, List<Pair<String, Long>>, List<Pair<String, Long>>> tripleEvent =
                collectEvents(startTime, endTime);
        // Home Wi-Fi events come first, then scene home events; findFirst and findLast in the home
        // refinement act on this concatenated order.
        List<Pair<String, Long>> homeEvent = LazyStream.of(tripleEvent.second)
                .append(LazyStream.of(stateEventList)
                        .filter(HomeAndCompanyShortTermRule::isHomeEvent))
                .toList();
        // Company Wi-Fi events followed by scene company events; the company refinement uses minOf
        // and maxOf, so order here does not change its result.
        List<Pair<String, Long>> companyEvent = LazyStream.of(tripleEvent.third)
                .append(LazyStream.of(stateEventList)
                        .filter(HomeAndCompanyShortTermRule::isCompanyEvent))
                .toList();
        // startTime becomes each record's timestamp base; the triple's first list supplies the
        // anchors, and homeEvent and companyEvent refine them.
        List<MidWorkTimeBean> records = buildRecords(startTime, tripleEvent.first, homeEvent, companyEvent);

        DataAccess.insertAll(records);
    }

    /**
     * Reads scene rows for codes "0"/"1" and "2"/"3", each list ascending in time, and maps the
     * codes to labels; the rows for "0"/"1" come before those for "2"/"3". The query returns only
     * these four codes, so toEventName's default branch is not reached from here.
     */
    private List<Pair<String, Long>> buildEventList(long startTime, long endTime) {
        List<Pair<String, Long>> home = queryStateEvents(startTime, endTime, "0", "1");
        List<Pair<String, Long>> company = queryStateEvents(startTime, endTime, "2", "3");
        return LazyStream.of(home).appendAll(company).map(HomeAndCompanyShortTermRule::toEventName).toList();
    }

    /**
     * Returns (cluster enter/exit events, home then company; home Wi-Fi events; company Wi-Fi
     * events). Cluster values are looked up over the window shifted back five hours, but events
     * are queried over the offset window. When a cluster value is absent, its lists are empty
     * rather than null.
     */
    private Triple<List<Pair<String, Long>>, List<Pair<String, Long>>, List<Pair<String, Long>>> collectEvents(
            long startTime, long endTime) {
        long startTimePreAnalyze = startTime - FIVE_HOURS_MILLIS;
        long endTimePreAnalyze = endTime - FIVE_HOURS_MILLIS;
        Optional<String> homeCluster = DailyAvgHomeHourStRule.queryLatestEvent(startTimePreAnalyze, endTimePreAnalyze);
        Tuple3<Optional<String>, Optional<String>, Boolean> companyCluster =
                DailyAvgWorkingHourRule2.loadStateFlag(startTimePreAnalyze, endTimePreAnalyze);
        Optional<String> companyClusterType;
        // The company value is used only when the third flag is true; then the first value wins
        // and the second is the fallback, e.g. (empty, "c2", true) gives "c2" and (x, y, false)
        // gives empty.
        if (companyCluster.v3) {
            companyClusterType = companyCluster.v1.map(Optional::of).orElse(companyCluster.v2);
        } else {
            companyClusterType = Optional.empty();
        }

        // Switch rows are read once and shared by both Wi-Fi builds.
        List<WifiSwitchBean> wifiSwitchBeans = LocationQueries.findWifiSwitches(startTime, endTime);

        List<Pair<String, Long>> homeWifiEvent = homeCluster
                .map(type -> buildHomeEvents(startTime, endTime, wifiSwitchBeans, type))
                .orElse(new ArrayList<>(0));
        List<Pair<String, Long>> companyWifiEvent = companyClusterType
                .map(type -> buildCompanyEvents(startTime, endTime, wifiSwitchBeans, type))
                .orElse(new ArrayList<>(0));
        List<ClusterEnterExitBean> homeClusterEvent = homeCluster
                .map(type -> queryHomeClusterEvents(startTime, endTime, type))
                .orElse(new ArrayList<>(0));
        List<ClusterEnterExitBean> companyClusterEvent = companyClusterType
                .map(type -> queryCompanyClusterEvents(startTime, endTime, type))
                .orElse(new ArrayList<>(0));

        // Each cluster row yields zero, one or two events, depending on which of its times fall
        // inside the window.
        List<Pair<String, Long>> homeAndCompanyEvent = LazyStream.of(homeClusterEvent)
                .flatMap(enterExit -> homeEventsFromCluster(startTime, endTime, enterExit))
                .append(LazyStream.of(companyClusterEvent)
                        .flatMap(enterExit -> companyEventsFromCluster(startTime, endTime, enterExit)))
                .toList();

        return TupleFactory.triple(homeAndCompanyEvent, homeWifiEvent, companyWifiEvent);
    }

    private List<ClusterEnterExitBean> queryHomeClusterEvents(long startTime, long endTime, String type) {
        return queryClusterEnterExit(startTime, endTime, type);
    }

    private List<ClusterEnterExitBean> queryCompanyClusterEvents(long startTime, long endTime, String type) {
        return queryClusterEnterExit(startTime, endTime, type);
    }

    /**
     * Enter time counts when in [startTime, endTime), exit time when in (startTime, endTime]. E.g.
     * with window [1000, 2000], a row entered at 900 and exited at 1500 yields only LeaveCompany
     * 1500; one entered at 1000 and exited at 2000 yields both, enter first.
     */
    private static Stream<Pair<String, Long>> companyEventsFromCluster(long startTime, long endTime,
                                                                       ClusterEnterExitBean enterExit) {
        Optional<Pair<String, Long>> enter;
        Optional<Pair<String, Long>> exit;
        if (enterExit.getEnterTime() >= startTime && enterExit.getEnterTime() < endTime) {
            enter = Optional.of(TupleFactory.pair(ARRIVE_COMPANY, enterExit.getEnterTime()));
        } else {
            enter = Optional.empty();
        }
        if (enterExit.getExitTime() > startTime && enterExit.getExitTime() <= endTime) {
            exit = Optional.of(TupleFactory.pair(LEAVE_COMPANY, enterExit.getExitTime()));
        } else {
            exit = Optional.empty();
        }
        return LazyStream.<Pair<String, Long>>empty().appendPresent(enter).appendPresent(exit);
    }

    /**
     * Same bounds and order as companyEventsFromCluster, with the home labels.
     */
    private static Stream<Pair<String, Long>> homeEventsFromCluster(long startTime, long endTime,
                                                                     ClusterEnterExitBean enterExit) {
        Optional<Pair<String, Long>> enter;
        Optional<Pair<String, Long>> exit;
        if (enterExit.getEnterTime() >= startTime && enterExit.getEnterTime() < endTime) {
            enter = Optional.of(TupleFactory.pair(ARRIVE_HOME, enterExit.getEnterTime()));
        } else {
            enter = Optional.empty();
        }
        if (enterExit.getExitTime() > startTime && enterExit.getExitTime() <= endTime) {
            exit = Optional.of(TupleFactory.pair(LEAVE_HOME, enterExit.getExitTime()));
        } else {
            exit = Optional.empty();
        }
        return LazyStream.<Pair<String, Long>>empty().appendPresent(enter).appendPresent(exit);
    }

    /**
     * Resolves the given cluster value to BSSIDs through LocationQueries, loads their Wi-Fi states
     * in the window and turns those with no nearby switch into ArriveCompany/LeaveCompany events.
     */
    private List<Pair<String, Long>> buildCompanyEvents(long startTime, long endTime,
            List<WifiSwitchBean> wifiSwitchBeans, String bssid) {
        List<WifiStateBean> wifiStates = LocationQueries.findWifiStates(LocationQueries.findWifiBssids(bssid),
                startTime, endTime);
        return matchWifiEvents(wifiStates, wifiSwitchBeans, ARRIVE_COMPANY, LEAVE_COMPANY);
    }

    /**
     * Same as buildCompanyEvents, producing ArriveHome/LeaveHome events.
     */
    private List<Pair<String, Long>> buildHomeEvents(long startTime, long endTime,
                                                     List<WifiSwitchBean> wifiSwitchBeans, String type) {
        List<WifiStateBean> wifiStates = LocationQueries.findWifiStates(LocationQueries.findWifiBssids(type),
                startTime, endTime);
        return matchWifiEvents(wifiStates, wifiSwitchBeans, ARRIVE_HOME, LEAVE_HOME);
    }

    /**
     * Keeps a state row only when no switch row lies within WIFI_MATCH_WINDOW_MILLIS of it, then
     * labels it, preserving input order. E.g. a state at 100,000 ms and a switch at 110,000 ms
     * differ by 10,000 < 15,000, so the state is dropped; a switch at 115,000 ms would leave it
     * in.
     */
    private List<Pair<String, Long>> matchWifiEvents(List<WifiStateBean> wifiStateBeans,
            List<WifiSwitchBean> wifiSwitchBeans, String arrive, String leave) {
        return LazyStream.of(wifiStateBeans)
                .filter(wifiStateBean -> hasNoMatchingSwitch(wifiSwitchBeans, wifiStateBean))
                .map(wifiStateBean -> toWifiEvent(arrive, leave, wifiStateBean))
                .toList();
    }

    /**
     * True when no switch passes the window test; each state row scans the whole switch list.
     */
    private static boolean hasNoMatchingSwitch(List<WifiSwitchBean> wifiSwitchBeans, WifiStateBean wifiStateBean) {
        return LazyStream.of(wifiSwitchBeans).filter(wifiSwitchBean -> isWithinWifiWindow(wifiStateBean, wifiSwitchBean))
            .isEmpty();
    }

    private static boolean isWithinWifiWindow(WifiStateBean wifiStateBean, WifiSwitchBean wifiSwitchBean) {
        return Math.abs(wifiSwitchBean.getTimestamp() - wifiStateBean.getTimestamp()) < WIFI_MATCH_WINDOW_MILLIS;
    }

    /**
     * A row whose data type equals 1006 becomes the arrive label; every other data type becomes
     * the leave label.
     */
    private static Pair<String, Long> toWifiEvent(String arrive, String leave, WifiStateBean wifiStateBean) {
        String eventType = wifiStateBean.getDataType().equals(1006L) ? arrive : leave;
        return TupleFactory.pair(eventType, wifiStateBean.getTimestamp());
    }

    /**
     * Data type is fixed to 2501; the two codes passed in decide which pair of events is returned,
     * as raw (code, timestamp) pairs.
     */
    private List<Pair<String, Long>> queryStateEvents(long startTime, long endTime, String arrive, String leave) {
        LogicalExpression df = TimedIdColumns.dataType.eq(2501L);
        ColumnRef col1 = TimedIdColumns.eventType;
        LogicalExpression cond = df.and(col1.eq(arrive).or(col1.eq(leave)));
        ColumnRef col2 = TimedIdColumns.timestamp;
        // Timestamps are bounded to [startTime, endTime) by this query. Callers rely on the list
        // being in ascending time order.
        cond = cond.and(col2.ge(startTime).and(col2.lt(endTime)));
        List<Pair<String, Long>> sceneEvents;
        // try-with-resources closes the stream from JobGuard.streamOf after the block, so the list
        // is fully built with toList inside it.
        try (Stream<SceneRecognitionBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(SceneRecognitionBean.class)
                        .where(cond)
                        .orderBy(col2, "asc")))) {
            sceneEvents = LazyStream.ofStream(stream)
                .sortedBy(BaseBean::getTimestamp)
                .map(HomeAndCompanyShortTermRule::toSceneEvent)
                .toList();
        }
        return sceneEvents;
    }

    private static Pair<String, Long> toSceneEvent(SceneRecognitionBean sceneRecognitionBean) {
        return TupleFactory.pair(sceneRecognitionBean.getEventType(), sceneRecognitionBean.getTimestamp());
    }

    /**
     * Matches rows of the given cluster whose enter time is in [startTime, endTime) or whose exit
     * time is in (startTime, endTime], the same bounds the *EventsFromCluster methods apply,
     * ordered by enter time. A row that starts before the window and ends after it matches neither
     * condition and yields no events.
     */
    private List<ClusterEnterExitBean> queryClusterEnterExit(long startTime, long endTime, String cluster) {
        LogicalExpression cond = WindowColumns.CLUSTER_ID.eq(cluster);
        ColumnRef enterTime = WindowColumns.ENTER_TIME;
        LogicalExpression enterCond = enterTime.ge(startTime).and(enterTime.lt(endTime));
        ColumnRef exitTime = WindowColumns.EXIT_TIME;
        cond = cond.and(enterCond.or(exitTime.gt(startTime).and(exitTime.le(endTime))));
        return BeanDbUtils.queryList(QueryBuilder.from(ClusterEnterExitBean.class)
                .where(cond)
                .orderBy(enterTime, "asc"));
    }

    /**
     * Picks up to four times and wraps each present one in a bean; a missing time produces no
     * bean, so the list holds 0 to 4 records in the order arrive company, leave company, leave
     * home, arrive home. Leave home exists only if arrive company does, and arrive home only if
     * leave company does.
     */
    private List<MidWorkTimeBean> buildRecords(long time, List<Pair<String, Long>> cluster,
                                               List<Pair<String, Long>> wifis,
                                               List<Pair<String, Long>> bluetooths) {
        Optional<Long> arriveCompanyTime = findArriveCompanyTime(cluster, bluetooths);

        Optional<Long> leaveCompanyTime = findLeaveCompanyTime(cluster, bluetooths);

        // The leave-home anchor is the last cluster LeaveHome at or before the refined
        // arrive-company time; it is then refined from the home list.
        Optional<Long> leaveHomeTime = arriveCompanyTime.flatMap(arriveCompany -> findLeaveHomeBefore(cluster,
            arriveCompany)).map(leaveHome -> findLeaveHomeTime(wifis, arriveCompanyTime, leaveHome));

        // The arrive-home anchor is the first cluster ArriveHome at or after the refined
        // leave-company time; it is then refined from the home list.
        Optional<Long> arriveHomeTime = leaveCompanyTime.flatMap(leaveCompany -> findArriveHomeAfter(cluster,
            leaveCompany)).map(arriveHome -> findArriveHomeTime(wifis, leaveCompanyTime, arriveHome));

        return LazyStream.<MidWorkTimeBean>empty()
                .appendPresent(arriveCompanyTime.map(alignedTime -> buildArriveCompanyRecord(time, alignedTime)))
                .appendPresent(leaveCompanyTime.map(alignedTime -> buildLeaveCompanyRecord(time, alignedTime)))
                .appendPresent(leaveHomeTime.map(alignedTime -> buildLeaveHomeRecord(time, alignedTime)))
                .appendPresent(arriveHomeTime.map(alignedTime -> buildArriveHomeRecord(time, alignedTime)))
                .toList();
    }

    /**
     * Takes the last LeaveHome cluster time, in list order, that is not later than arriveCompany;
     * equal times count.
     */
    private static Optional<Long> findLeaveHomeBefore(List<Pair<String, Long>> cluster, Long arriveCompany) {
        return LazyStream.of(cluster)
            .filter(HomeAndCompanyShortTermRule::isLeaveHomeEvent)
            .map(HomeAndCompanyShortTermRule::leaveHomeEventTime)
            .filter(leaveTime -> isAtOrBeforeBound(arriveCompany, leaveTime))
            .findLast();
    }

    /**
     * Takes the first ArriveHome cluster time, in list order, at or after leaveCompany; equal
     * times count.
     */
    private static Optional<Long> findArriveHomeAfter(List<Pair<String, Long>> cluster, Long leaveCompany) {
        return LazyStream.of(cluster)
            .filter(HomeAndCompanyShortTermRule::isArriveHomeEvent)
            .map(HomeAndCompanyShortTermRule::arriveHomeTime)
            .filter(arriveTime -> isNotEarlierThan(leaveCompany, arriveTime))
            .findFirst();
    }

    /**
     * The earliest ArriveCompany cluster time becomes the anchor; the earliest company-list
     * ArriveCompany within 30 min of it replaces it, if any. E.g. anchor 09:00 with company events
     * at 08:35 and 09:20 gives 08:35; an event at exactly 08:30 falls outside the strict window.
     */
    private Optional<Long> findArriveCompanyTime(List<Pair<String, Long>> cluster, List<Pair<String, Long>> bluetooths) {
        return LazyStream.of(cluster)
                .filter(HomeAndCompanyShortTermRule::isArriveCompanyEvent)
                .minOf(HomeAndCompanyShortTermRule::arriveCompanyEventTime)
                .map(nearestTime -> findNearestArriveCompany(bluetooths, nearestTime));
    }

    /**
     * Mirror of findArriveCompanyTime: the latest LeaveCompany cluster time is the anchor, and the
     * latest company-list LeaveCompany within 30 min replaces it.
     */
    private Optional<Long> findLeaveCompanyTime(List<Pair<String, Long>> cluster, List<Pair<String, Long>> bluetooths) {
        return LazyStream.of(cluster)
                .filter(HomeAndCompanyShortTermRule::isLeaveCompanyEvent)
                .maxOf(HomeAndCompanyShortTermRule::leaveCompanyTime)
                .map(nearestTime -> findNearestLeaveCompany(bluetooths, nearestTime));
    }

    /**
     * Keeps home-list ArriveHome entries within 30 min of the anchor and not before leaveCompany,
     * and returns the first in list order, else the anchor. Called from buildRecords inside
     * leaveCompanyTime's flatMap, so leaveCompanyTime is present and the bound always applies.
     */
    private static Long findArriveHomeTime(List<Pair<String, Long>> wifis, Optional<Long> leaveCompanyTime,
                                           Long nearestTime) {
        LazyStream<Long> arriveHome = LazyStream.of(wifis)
                .filter(HomeAndCompanyShortTermRule::isArriveHomeType)
                .filter(wifi -> isArriveHomeNear(nearestTime, wifi))
                .map(HomeAndCompanyShortTermRule::eventTime);
        return leaveCompanyTime.map(leaveCompany -> filterNotEarlierThan(arriveHome, leaveCompany))
                .orElse(arriveHome)
                .findFirst()
                .orElse(nearestTime);
    }

    /**
     * Keeps home-list LeaveHome entries within 30 min of the anchor and not after arriveCompany,
     * and returns the last in list order, else the anchor. E.g. anchor 08:10, arrival 08:20,
     * entries 07:50, 08:15 and 08:25: 08:25 fails the bound, so the result is 08:15.
     */
    private static Long findLeaveHomeTime(List<Pair<String, Long>> wifis, Optional<Long> arriveCompanyTime,
                                          Long nearestTime) {
        LazyStream<Long> leaveHome = LazyStream.of(wifis)
                .filter(HomeAndCompanyShortTermRule::isLeaveHomeType)
                .filter(wifi -> isLeaveHomeNear(nearestTime, wifi))
                .map(HomeAndCompanyShortTermRule::leaveHomeTime);
        return arriveCompanyTime.map(arriveCompany -> filterNotLaterThan(leaveHome, arriveCompany))
                .orElse(leaveHome)
                .findLast()
                .orElse(nearestTime);
    }

    /**
     * Returns the earliest company-list ArriveCompany strictly within HALF_HOUR_MILLIS of
     * nearestTime, or nearestTime itself when none qualifies.
     */
    private static Long findNearestArriveCompany(List<Pair<String, Long>> bluetooths, Long nearestTime) {
        return LazyStream.of(bluetooths)
                .filter(HomeAndCompanyShortTermRule::isArriveCompanyType)
                .filter(bluetooth -> isNearArriveCompany(nearestTime, bluetooth))
                .minOf(HomeAndCompanyShortTermRule::arriveCompanyTime)
                .orElse(nearestTime);
    }

    /**
     * Returns the latest company-list LeaveCompany strictly within HALF_HOUR_MILLIS of
     * nearestTime, or nearestTime itself.
     */
    private static Long findNearestLeaveCompany(List<Pair<String, Long>> bluetooths, Long nearestTime) {
        return LazyStream.of(bluetooths)
                .filter(HomeAndCompanyShortTermRule::isLeaveCompanyType)
                .filter(bluetooth -> isNearLeaveCompany(nearestTime, bluetooth))
                .maxOf(HomeAndCompanyShortTermRule::nearbyLeaveCompanyTime)
                .orElse(nearestTime);
    }

    /**
     * Fills a bean with the chosen time, its weekday and the data type. The timestamp is the
     * window start passed through shiftDays with zero days, so every record from one run shares
     * it.
     */
    private MidWorkTimeBean buildRecord(long time, long nearestTime, long dataType, int weekday) {
        MidWorkTimeBean midWorkTimeBean = new MidWorkTimeBean();
        midWorkTimeBean.setTime(nearestTime);
        midWorkTimeBean.setWeekday(weekday);
        midWorkTimeBean.setTimestamp(TimeWindows.shiftDays(time, 0));
        midWorkTimeBean.setDataType(dataType);
        return midWorkTimeBean;
    }

    /**
     * Data type 20022 marks arrive-company records; the weekday comes from the chosen time, not
     * from the window start.
     */
    private MidWorkTimeBean buildArriveCompanyRecord(long time, Long nearestTime) {
        int week = (int) DateUtils.getDayOfWeek(nearestTime);
        return buildRecord(time, nearestTime, 20022L, week);
    }

    /**
     * Data type 20023 marks leave-company records.
     */
    private MidWorkTimeBean buildLeaveCompanyRecord(long time, Long nearestTime) {
        int week = (int) DateUtils.getDayOfWeek(nearestTime);
        return buildRecord(time, nearestTime, 20023L, week);
    }

    /**
     * Data type 20025 marks leave-home records.
     */
    private MidWorkTimeBean buildLeaveHomeRecord(long time, Long nearestTime) {
        int week = (int) DateUtils.getDayOfWeek(nearestTime);
        return buildRecord(time, nearestTime, 20025L, week);
    }

    /**
     * Data type 20024 marks arrive-home records; deleteIncompleteRecords clears the same four
     * codes.
     */
    private MidWorkTimeBean buildArriveHomeRecord(long time, Long nearestTime) {
        int week = (int) DateUtils.getDayOfWeek(nearestTime);
        return buildRecord(time, nearestTime, 20024L, week);
    }

    /**
     * The accessors from here down return the pair's second element and serve as method references
     * in the streams above.
     */
    private static Long arriveCompanyTime(Pair<String, Long> event) {
        return event.second;
    }

    private static Long arriveCompanyEventTime(Pair<String, Long> stateEvent) {
        return stateEvent.second;
    }

    /**
     * Strict comparison: a distance of exactly 30 min fails, as in the other half-hour tests.
     */
    private static boolean isNearArriveCompany(Long nearestTime, Pair<String, Long> bluetooth) {
        return Math.abs(bluetooth.second - nearestTime) < HALF_HOUR_MILLIS;
    }

    private static boolean isArriveCompanyType(Pair<String, Long> bluetooth) {
        return bluetooth.first.equals(ARRIVE_COMPANY);
    }

    private static boolean isArriveCompanyEvent(Pair<String, Long> stateEvent) {
        return stateEvent.first.equals(ARRIVE_COMPANY);
    }

    private static Long leaveCompanyTime(Pair<String, Long> event) {
        return event.second;
    }

    private static boolean isNearLeaveCompany(Long nearestTime, Pair<String, Long> bluetooth) {
        return Math.abs(bluetooth.second - nearestTime) < HALF_HOUR_MILLIS;
    }

    private static boolean isLeaveCompanyType(Pair<String, Long> bluetooth) {
        return bluetooth.first.equals(LEAVE_COMPANY);
    }

    private static Long nearbyLeaveCompanyTime(Pair<String, Long> bluetooth) {
        return bluetooth.second;
    }

    private static boolean isLeaveCompanyEvent(Pair<String, Long> stateEvent) {
        return stateEvent.first.equals(LEAVE_COMPANY);
    }

    private static Long arriveHomeTime(Pair<String, Long> event) {
        return event.second;
    }

    /**
     * Inclusive comparison: equal times pass.
     */
    private static boolean isNotEarlierBound(Long arriveCompany, Long arriveHome) {
        return arriveHome >= arriveCompany;
    }

    private static boolean isArriveHomeEvent(Pair<String, Long> stateEvent) {
        return stateEvent.first.equals(ARRIVE_HOME);
    }

    private static boolean isNotEarlierThan(Long leaveCompany, Long arriveTime) {
        return arriveTime >= leaveCompany;
    }

    private static boolean isAtOrBeforeBound(Long arriveCompany, Long leaveTime) {
        return leaveTime <= arriveCompany;
    }

    /**
     * In findArriveHomeTime, the bound passed here is the leave-company time.
     */
    private static LazyStream<Long> filterNotEarlierThan(LazyStream<Long> tsStream, Long arriveCompany) {
        return tsStream.filter(arriveHome -> isNotEarlierBound(arriveCompany, arriveHome));
    }

    /**
     * Distance test from the arrive-home anchor.
     */
    private static boolean isArriveHomeNear(Long leaveHome, Pair<String, Long> wifi) {
        return Math.abs(wifi.second - leaveHome) < HALF_HOUR_MILLIS;
    }

    private static boolean isArriveHomeType(Pair<String, Long> wifi) {
        return wifi.first.equals(ARRIVE_HOME);
    }

    private static Long eventTime(Pair<String, Long> event) {
        return event.second;
    }

    private static Long leaveHomeEventTime(Pair<String, Long> event) {
        return event.second;
    }

    private static boolean isLeaveHomeEvent(Pair<String, Long> stateEvent) {
        return stateEvent.first.equals(LEAVE_HOME);
    }

    private static boolean isNotLaterThan(Long arriveCompany, Long leaveTime) {
        return leaveTime <= arriveCompany;
    }

    private static Long leaveHomeTime(Pair<String, Long> event) {
        return event.second;
    }

    /**
     * In findLeaveHomeTime, the bound is the refined arrive-company time; equal times pass.
     */
    private static LazyStream<Long> filterNotLaterThan(LazyStream<Long> tsStream, Long arriveCompany) {
        return tsStream.filter(leaveHome -> isNotLaterThan(arriveCompany, leaveHome));
    }

    /**
     * Distance test from the leave-home anchor.
     */
    private static boolean isLeaveHomeNear(Long arriveCompany, Pair<String, Long> wifi) {
        return Math.abs(wifi.second - arriveCompany) < HALF_HOUR_MILLIS;
    }

    private static boolean isLeaveHomeType(Pair<String, Long> wifi) {
        return wifi.first.equals(LEAVE_HOME);
    }

    /**
     * Calls BeanDbUtils.deleteUncompletedData for the four data types buildRecords writes, over
     * the unshifted window. All four calls share one try, so a UtilException from one skips those
     * after it. The error is logged only at trace level, and onEvent goes on to insert.
     */
    private void deleteIncompleteRecords(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(MidWorkTimeBean.class,
                20022L,
                startTime,
                endTime);

            BeanDbUtils.deleteUncompletedData(MidWorkTimeBean.class,
                    20023L,
                    startTime,
                    endTime);
            BeanDbUtils.deleteUncompletedData(MidWorkTimeBean.class,
                    20024L,
                    startTime,
                    endTime);
            BeanDbUtils.deleteUncompletedData(MidWorkTimeBean.class,
                    20025L,
                    startTime,
                    endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    /**
     * Maps scene codes "0" to "3" to the four labels and keeps the timestamp. Any other code
     * throws UtilException, which propagates out of onEvent.
     */
    private static Pair<String, Long> toEventName(Pair<String, Long> stateEvent) {
        String event;
        switch (stateEvent.first) {
            case "0":
                event = ARRIVE_HOME;
                break;
            case "1":
                event = LEAVE_HOME;
                break;
            case "2":
                event = ARRIVE_COMPANY;
                break;
            case "3":
                event = LEAVE_COMPANY;
                break;
            default:
                throw new UtilException("error!");
        }
        return TupleFactory.pair(event, stateEvent.second);
    }

    /**
     * Used by onEvent to pick scene events for the home list.
     */
    private static boolean isHomeEvent(Pair<String, Long> loc) {
        return LEAVE_HOME.equals(loc.first) || ARRIVE_HOME.equals(loc.first);
    }

    /**
     * Used by onEvent to pick scene events for the company list.
     */
    private static boolean isCompanyEvent(Pair<String, Long> loc) {
        return LEAVE_COMPANY.equals(loc.first) || ARRIVE_COMPANY.equals(loc.first);
    }

}
