/*
 * Builds one stored travel-mode record per trigger: flight and train tickets from notice records,
 * plus an inferred "car" trip when the user's home or company city differs between two consecutive
 * day windows. onEvent clears uncompleted travel-mode data for its window and gathers ticket items
 * over that window. It then takes city items from buildCityTravelItems and inserts a
 * MidTravelModeBean only if at least one item was found. The city path runs collectCities and
 * findCityName to build a city set per window, then buildCityTravelItem resolves cluster ids,
 * visit times, activity records and bookings to decide on a car trip. Every query goes through
 * DataAccess, and streamed results are closed by try-with-resources.
 */
package com.huawei.pengine.service.travelMode;

import org.jooq.lambda.tuple.Tuple;
import app.stream.collect.SeqStream;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Predicate2;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.cap.SmoothArBean;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRealNameFromBookingContextBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidTravelModeBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.columns.DoubleSchema;
import com.huawei.pengine.service.columns.ExtendedColumnsSchema;
import com.huawei.pengine.service.columns.LongColumns1to3Schema;
import com.huawei.pengine.service.columns.LongTripleSchema;
import com.huawei.pengine.service.columns.NineColumnSchema;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(name = "TravelModeStRule", group = "TravelMode", depends = {
    "homeAndCompanyShortTermRule", "realNameSTRule"
})
public class TravelModeStRule implements CommitListener {
    private static final int SECOND_CITY_THRESHOLD = 2;

    // The commuting share must be strictly greater than this, so a ratio of exactly 0.75 does not
    // count as mostly commuting.
    private static final double COMMUTE_RATIO_THRESHOLD = 0.75;

    private static final int MIN_CITY_COUNT = 3;

    // Copies flight number, passenger name and departure time unchanged from the notice; train
    // items below are built the same way.
    private MidTravelModeBean.TravelModeItem toFlightItem(AirTicketNoticeBean ticket) {
        MidTravelModeBean.TravelModeItem travelModeItem = new MidTravelModeBean.TravelModeItem();
        travelModeItem.setTicketType("flight");
        travelModeItem.setTicketNo(ticket.getFlightNo());
        travelModeItem.setName(ticket.getUserName());
        travelModeItem.setDepartTime(ticket.getDepartTime());
        return travelModeItem;
    }

    private MidTravelModeBean.TravelModeItem toTrainItem(TrainTicketNoticeBean ticket) {
        MidTravelModeBean.TravelModeItem travelModeItem = new MidTravelModeBean.TravelModeItem();
        travelModeItem.setTicketType("train");
        travelModeItem.setTicketNo(ticket.getTrainNo());
        travelModeItem.setName(ticket.getUserName());
        travelModeItem.setDepartTime(ticket.getDepartTime());
        return travelModeItem;
    }

    // A car trip has no ticket, so only the type and the departure time are set, the epoch value
    // written as a decimal string.
    private MidTravelModeBean.TravelModeItem toCarItem(long leaveTime) {
        MidTravelModeBean.TravelModeItem travelModeItem = new MidTravelModeBean.TravelModeItem();
        travelModeItem.setTicketType("car");
        travelModeItem.setDepartTime(String.valueOf(leaveTime));
        return travelModeItem;
    }

    // Returns false when the delete of type 20101 rows in the range throws, and onEvent then stops
    // before building or inserting anything.
    private boolean deleteUncompletedData(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(MidTravelModeBean.class, 20101L, startTime, endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted mid travel mode data failed");
            return false;
        }
        return true;
    }

    // Finds the last stay in the old cities and the first stay in the new ones around pivotTime,
    // then narrows the gap between them. Example: the old-city visit exits at 08:00 after the
    // pivot, and the new-city visit enters at 12:00. A later old-city visit found before 12:00
    // that exits at 09:00 moves the departure to 09:00. With no earlier new-city visit, arrival
    // stays 12:00, so the gap examined is 09:00 to 12:00.
    private Optional<MidTravelModeBean.TravelModeItem> buildCityTravelItem(long startTime,
                                                                           long pivotTime,
                                                                           long endTime,
                                                                           Set<String> begCities,
                                                                           Set<String> endCities) {
        String[] begClusterIds = findClusterIds(begCities);
        // DESC ordering on enter time picks the latest-entering old-city visit touching
        // [startTime, pivotTime].
        Optional<ClusterEnterExitBean> oldEnter = findClusterEnterExit(begClusterIds,
                startTime, pivotTime, "DESC");
        String[] endClusterIds = findClusterIds(endCities);
        // ASC ordering picks the earliest-entering new-city visit touching [pivotTime, endTime].
        Optional<ClusterEnterExitBean> newExit = findClusterEnterExit(endClusterIds,
                pivotTime, endTime, "ASC");
        if (!oldEnter.isPresent() || !newExit.isPresent()) {
            Logger.getInstance().debug("no city or cluster info");
            return Optional.empty();
        }
        // Looks for a later old-city visit before the new city was entered; its exit, when found,
        // replaces the old departure time.
        Optional<ClusterEnterExitBean> newEnter = findClusterEnterExit(begClusterIds,
                pivotTime, newExit.get().getEnterTime(), "DESC");
        // Looks for a new-city visit that began before the pivot; its enter time, when found,
        // replaces the arrival time.
        Optional<ClusterEnterExitBean> oldExit = findClusterEnterExit(endClusterIds,
                oldEnter.get().getExitTime(), pivotTime, "ASC");
        long oldExitTime = newEnter.map(ClusterEnterExitBean::getExitTime).orElse(oldEnter.get().getExitTime());
        long newEnterTim = oldExit.map(ClusterEnterExitBean::getEnterTime).orElse(newExit.get().getEnterTime());
        // Arrival must fall strictly after departure; equal times also yield no item.
        if (newEnterTim <= oldExitTime) {
            Logger.getInstance().warn("wrong city enter and exit time");
            return Optional.empty();
        }

        // Activity records overlapping the gap, clipped to it, decide whether the time between
        // cities was spent mostly in motion type 0.
        List<SmoothArBean> smoothArBeanList = querySmoothArData(oldExitTime, newEnterTim);
        boolean isMostlyCommuting = isMostlyCommuting(smoothArBeanList);

        List<MidRealNameFromBookingContextBean> bookings = queryRealNameBookings(oldExitTime, newEnterTim);

        // A car item is produced only when motion type 0 dominates and no real-name booking
        // overlaps the gap; any such booking vetoes it.
        if (isMostlyCommuting && bookings.isEmpty()) {
            return Optional.of(toCarItem(oldExitTime));
        }
        return Optional.empty();
    }

    // Sums record durations overall and for motion type 0. Example: 80 of 100 minutes gives 0.8,
    // which is above the threshold, while 75 of 100 gives 0.75, which is not.
    private boolean isMostlyCommuting(List<SmoothArBean> smoothArBeanList) {
        long totalDuration = SeqStream.ofIterable(smoothArBeanList).sumLong(bean -> bean.getEndTime() - bean.getStartTime());
        long commuteDuration = SeqStream.ofIterable(smoothArBeanList).filter(bean -> bean.getMotionType() == 0)
            .sumLong(bean -> bean.getEndTime() - bean.getStartTime());
        // An empty list or zero-length records give no ratio, and the method returns false before
        // the division.
        if (totalDuration == 0) {
            Logger.getInstance().warn("total commuting duration is zero");
            return false;
        }
        // Rounding to three places happens before the comparison, so 0.7504 becomes 0.75 and fails
        // the strict test.
        double commuteRatio = NumberUtil.roundTo((double) commuteDuration / (double) totalDuration, 3);
        return commuteRatio > COMMUTE_RATIO_THRESHOLD;
    }

    private List<MidTravelModeBean.TravelModeItem> buildCityTravelItems(long triggerTime) {
        // Compares the window between the day starts at offsets -2 and -1 with the window between
        // offsets -1 and 0, using the middle boundary as the pivot.
        long oldTime = DateUtils.startOfDayOf(triggerTime, -1);

        Set<String> oldCities = CollectionUtil.emptySet();
        long arrivalTime = DateUtils.startOfDayOf(triggerTime, -2);
        // Each of types 20001 and 20002 contributes at most one city, so each set holds at most
        // two names.
        collectCities(oldCities, arrivalTime, oldTime, 20001L);
        collectCities(oldCities, arrivalTime, oldTime, 20002L);

        Set<String> newCities = CollectionUtil.emptySet();
        long departureTime = DateUtils.startOfDayOf(triggerTime, 0);
        collectCities(newCities, oldTime, departureTime, 20001L);
        collectCities(newCities, oldTime, departureTime, 20002L);

        List<MidTravelModeBean.TravelModeItem> cityTravelModes = CollectionUtil.emptyList();
        // Without a city on both sides no change can be detected.
        if (oldCities.isEmpty() || newCities.isEmpty()) {
            Logger.getInstance().debug("city set is empty empty");
            return cityTravelModes;
        }

        // A city shared by both windows means no move, so no car trip is inferred.
        Set<String> interSection = CollectionUtil.emptySet();
        interSection.addAll(oldCities);
        interSection.retainAll(newCities);
        if (!interSection.isEmpty()) {
            Logger.getInstance().debug("city intersection is not empty");
            return cityTravelModes;
        }

        Optional<MidTravelModeBean.TravelModeItem> cityCommuteTravelItem =
            buildCityTravelItem(arrivalTime, oldTime, departureTime, oldCities, newCities);
        cityCommuteTravelItem.ifPresent(cityTravelModes::add);
        return cityTravelModes;
    }

    // Flight items come first in the returned list, followed by train items.
    private List<MidTravelModeBean.TravelModeItem> buildTicketTravelItems(long oldArrivalTime, long newDepartureTime) {
        List<AirTicketNoticeBean> airTicketNoticeBeans = queryAirTicketNotices(oldArrivalTime, newDepartureTime);
        List<TrainTicketNoticeBean> trainTicketNoticeBeans = queryTrainTicketNotices(oldArrivalTime, newDepartureTime);

        List<MidTravelModeBean.TravelModeItem> ticketTravelModes = CollectionUtil.emptyList();

        for (AirTicketNoticeBean airTicketNoticeBean : airTicketNoticeBeans) {
            ticketTravelModes.add(toFlightItem(airTicketNoticeBean));
        }
        for (TrainTicketNoticeBean trainTicketNoticeBean : trainTicketNoticeBeans) {
            ticketTravelModes.add(toTrainItem(trainTicketNoticeBean));
        }
        return ticketTravelModes;
    }

    // Returns records of the given type in [startTime, endTime], newest first, with blank cluster
    // ids removed.
    private List<MidHomeAndCompanyBean> queryHomeAndCompany(long startTime, long endTime, long type) {
        LogicalExpression condition = TimestampTriSchema.dataType.eq(type)
            .and(TimestampTriSchema.timestamp.ge(startTime).and(TimestampTriSchema.timestamp.le(endTime)));
        try (Stream<MidHomeAndCompanyBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(MidHomeAndCompanyBean.class)
                .where(condition).orderBy(TimestampTriSchema.timestamp, "DESC")))) {
            return stream.filter(it -> !StringUtils.isNullOrBlank(it.getClusterId())).collect(Collectors.toList());
        }
    }

    // Only type 20081 records with column4 and column8 both equal to "true" are considered.
    private List<MidRealNameFromBookingContextBean> queryRealNameBookings(long startTime, long endTime) {
        // bookings that start or end inside the range, or span all of it
        LogicalExpression condition = NineColumnSchema.dataType.eq(20081L)
            .and(NineColumnSchema.column4.eq("true")).and(NineColumnSchema.column8.eq("true"))
            .and(NineColumnSchema.column2.ge(startTime).le(endTime)
                .or(NineColumnSchema.column6.ge(startTime).le(endTime))
                .or(NineColumnSchema.column2.lt(startTime).and(NineColumnSchema.column6.ge(endTime))));

        return BeanDbUtils.queryList(QueryBuilder.from(MidRealNameFromBookingContextBean.class).where(condition));
    }

    // Matches records whose start or end falls inside the range, or that span all of it.
    private List<SmoothArBean> querySmoothArData(long startTime, long endTime) {
        LogicalExpression condition = LongTripleSchema.dataType.eq(2502L)
            .and(LongTripleSchema.column0.ge(startTime).and(LongTripleSchema.column0.le(endTime))
                .or(LongTripleSchema.column1.ge(startTime).and(LongTripleSchema.column1.le(endTime)))
                .or(LongTripleSchema.column0.lt(startTime).and(LongTripleSchema.column1.ge(endTime))));
        // Clipping changes the returned beans in place, so a record from 10:00 to 14:00 queried
        // for 11:00 to 13:00 counts as two hours in isMostlyCommuting.
        try (Stream<SmoothArBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(SmoothArBean.class).where(condition)))) {
            // clip each record to the queried range
            return SeqStream.ofStream(stream).peek(it -> {
                if (it.getStartTime() < startTime) {
                    it.setStartTime(startTime);
                }
                if (it.getEndTime() > endTime) {
                    it.setEndTime(endTime);
                }
            }).toList();
        }
    }

    // Notices of types 4000 and 2053 are read together; the distinctBy key collapses the same
    // flight, passenger and departure appearing in several records.
    private List<AirTicketNoticeBean> queryAirTicketNotices(long startTime, long endTime) {
        LogicalExpression condition = TimestampTriSchema.dataType.eq(4000L).or(TimestampTriSchema.dataType.eq(2053L))
            .and(TimestampTriSchema.timestamp.ge(startTime)).and(TimestampTriSchema.timestamp.le(endTime));
        try (Stream<AirTicketNoticeBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(AirTicketNoticeBean.class).where(condition)))) {
            return SeqStream.ofStream(stream).filter(it -> !StringUtils.isNullOrBlank(it.getFlightNo()))
                .distinctBy(it -> Tuple.tuple(it.getFlightNo(), it.getUserName(), it.getDepartTime())).toList();
        }
    }

    // Train notices of types 4001 and 2055 are filtered and deduplicated the same way, keyed on
    // train number, passenger and departure.
    private List<TrainTicketNoticeBean> queryTrainTicketNotices(long startTime, long endTime) {
        LogicalExpression condition = ExtendedColumnsSchema.dataType.eq(4001L)
            .or(ExtendedColumnsSchema.dataType.eq(2055L))
            .and(ExtendedColumnsSchema.timestamp.ge(startTime)).and(ExtendedColumnsSchema.timestamp.le(endTime));
        try (Stream<TrainTicketNoticeBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(TrainTicketNoticeBean.class).where(condition)))) {
            return SeqStream.ofStream(stream).filter(it -> !StringUtils.isNullOrBlank(it.getTrainNo()))
                .distinctBy(it -> Tuple.tuple(it.getTrainNo(), it.getUserName(), it.getDepartTime())).toList();
        }
    }

    // Adds at most one city, and nothing when no records or no named location match.
    private void collectCities(Set<String> cities, long startTime, long endTime, long type) {
        Optional<String> cityName = findCityName(queryHomeAndCompany(startTime, endTime, type));
        cityName.ifPresent(cities::add);
    }

    // Null or empty input yields no city; otherwise the first non-blank city in the order the
    // location query returns is used.
    private Optional<String> findCityName(List<MidHomeAndCompanyBean> homeAndCompanyBeans) {
        if (homeAndCompanyBeans == null || homeAndCompanyBeans.isEmpty()) {
            return Optional.empty();
        }
        String[] clusterIds = SeqStream.ofIterable(homeAndCompanyBeans).map(MidHomeAndCompanyBean::getClusterId)
            .toArray(String[]::new);
        Predicate2 condition = DoubleSchema.column0.in(clusterIds);
        try (Stream<ClusterLocBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(ClusterLocBean.class).where(condition)))) {
            return stream.filter(it -> !StringUtils.isNullOrBlank(it.getCity())).map(ClusterLocBean::getCity)
                .findFirst();
        }
    }

    // City names are matched against column3 of type 10006 location records, and each matching
    // cluster id appears once.
    private String[] findClusterIds(Set<String> cities) {
        LogicalExpression condition = DoubleSchema.dataType.eq(10006L)
            .and(DoubleSchema.column3.in(cities.toArray(new String[cities.size()])));
        try (Stream<ClusterLocBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(ClusterLocBean.class).where(condition)))) {
            return stream.map(ClusterLocBean::getClusterId).distinct().toArray(String[]::new);
        }
    }

    // Matches type 10005 visits whose enter or exit time lies in [startTime, endTime] and whose
    // cluster is in clusterIds. selectOne with the ordering on enter time returns the latest
    // (DESC) or earliest (ASC) visit, wrapped as empty when nothing matches.
    private Optional<ClusterEnterExitBean> findClusterEnterExit(String[] clusterIds, long startTime, long endTime,
                                                                String order) {
        // enter or exit time inside the range, restricted to the given clusters
        LogicalExpression condition =
            LongColumns1to3Schema.dataType.eq(10005L)
                .and(LongColumns1to3Schema.column1.ge(startTime).and(LongColumns1to3Schema.column1.le(endTime))
                    .or(LongColumns1to3Schema.column2.ge(startTime).and(LongColumns1to3Schema.column2.le(endTime))))
                .and(LongColumns1to3Schema.column0.in(clusterIds));
        return Optional.ofNullable(
            DataAccess.selectOne(QueryBuilder.from(ClusterEnterExitBean.class).where(condition)
                .orderBy(LongColumns1to3Schema.column1, order)));
    }

    @Override
    public void onEvent(Session2 session, long endTime) {
        // Ticket items and the stored timestamp use the window from the -1 day start to the day
        // start of endTime. City items are computed from endTime separately, over the two earlier
        // windows.
        long startTime = DateUtils.startOfDayOf(endTime, -1);
        long pivotTime = DateUtils.startOfDayOf(endTime, 0);
        if (!deleteUncompletedData(startTime, pivotTime)) {
            return;
        }

        MidTravelModeBean travelModeBean = new MidTravelModeBean();

        MidTravelModeBean.TravelModeResult travelModeResult = new MidTravelModeBean.TravelModeResult();
        List<MidTravelModeBean.TravelModeItem> ticketTravelItems = buildTicketTravelItems(startTime, pivotTime);
        travelModeResult.getTravelModeList().addAll(ticketTravelItems);

        List<MidTravelModeBean.TravelModeItem> cityTravelItems = buildCityTravelItems(endTime);
        travelModeResult.getTravelModeList().addAll(cityTravelItems);

        // Nothing is inserted when no item was found, so a day without detected travel leaves no
        // record.
        if (!travelModeResult.getTravelModeList().isEmpty()) {
            travelModeBean.setTimestamp(startTime);
            travelModeBean.setTickets(JsonOps.toJson(travelModeResult));
            DataAccess.insert(travelModeBean);
        }
    }
}
