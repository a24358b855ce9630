/*
 * Builds one day's car trip records for the current uid from stored drive start (9001), drive end
 * (9002) and GPS (9003) records. onEvent takes a whole-day window and calls deleteUncompletedData
 * for it. It then pairs starts with ends by index through selectCarTrips and buildMidRecords.
 * Next, mergeMidRecords joins trips separated by at most two minutes, and computeDriveMetrics
 * fills in drive time and distance. Only trips longer than 500 metres and four minutes are scored
 * by start hour and inserted. The helpers keep no shared state: each query reads the database
 * afresh and sorts by timestamp.
 */
package com.huawei.pengine.service.carhomecompany.rule;

import app.stream.collect.LazyStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.service.text.TextSupplier;
import com.huawei.pengine.service.automotive.bean.cap.CarDriveTimeOriginBean;
import com.huawei.pengine.service.automotive.bean.cap.CarGpsLocationOriginBean;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarHomeAndCompanyBean;
import com.huawei.pengine.service.columns.BasicSchema;
import com.huawei.pengine.service.columns.ManyTypedColumnsSchema;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "CarHomeCompanyGPS", name = "CarHomeAndCompanyStRule", resumeDays = 14)
public class CarHomeAndCompanyRule implements CommitListener {
    private static final int NIGHT_SCORE = 2;
    /**
     * This is a tolerance: a GPS sample counts for its time slot only within one minute after the
     * slot start, and the GPS query in computeDriveMetrics runs one minute past the drive end.
     */
    private static final long ONE_MINUTE_MILLIS = 60000L;
    private static final long FOUR_MINUTE_MILLIS = 240000L;
    private static final double MIN_DISTANCE_METERS = 500.0;
    private static final long PAIR_GAP_MILLIS = 30000L;
    private static final int MORNING_START_HOUR = 5;
    private static final int MORNING_END_HOUR = 9;
    private static final int MORNING_SCORE = 1;
    private static final int EVENING_START_HOUR = 17;
    private static final int EVENING_END_HOUR = 23;
    private static final int EVENING_SCORE = 2;
    private static final int EXTRA_SCORE = 1;
    /**
     * The largest gap between one trip's end and the next trip's start for which mergeMidRecords
     * joins them into one record.
     */
    private static final long TWO_MINUTE_MILLIS = 120000L;
    private static final int OFF_PEAK_SCORE = 0;
    /**
     * Marks a slot without a usable sample; computeDriveMetrics skips any pair where either point
     * has both coordinates negative.
     */
    private static final double UNKNOWN_COORD = -1.0D;
    private static final int WEEKEND_SCORE = 2;

    // Picks the drive-start records (9001); a day that begins with a drive end (9002) borrows the
    // last record of the previous day, and a trailing start without an end is dropped.
    private List<CarDriveTimeOriginBean> selectCarTrips(List<CarDriveTimeOriginBean> tripList, long startTimestamp, long endTimestamp, String uid) {
        // With fewer than two records no start can be matched with a later end, so nothing is
        // selected.
        if (tripList.size() < 2) {
            return CollectionUtil.emptyList();
        }
        List<CarDriveTimeOriginBean> result = LazyStream
                .of(tripList)
                .filter(bean -> bean.getDataType() == 9001L)
                .collect(Collectors.toList());
        // When the day opens with an end, its start lies on the previous day; the latest record
        // there must be a start, or the whole day is discarded because starts and ends could no
        // longer be paired by index.
        if (tripList.get(0).getDataType() == 9002L) {
            Optional<CarDriveTimeOriginBean> prev = findLatestDriveTime(startTimestamp, endTimestamp, uid);
            CarDriveTimeOriginBean temp = prev.orElse(null);
            if (temp == null || temp.getDataType() != 9001L) {
                return CollectionUtil.emptyList();
            }
            result.add(0, temp);
        }
        // For example, records end, start, end, start give the borrowed start plus the first
        // start, so two starts match the day's two ends.
        if (result.isEmpty() || tripList.get(tripList.size() - 1).getDataType() != 9001L) {
        } else {
            result.remove(result.size() - 1);
        }
        return result;
    }

    private boolean deleteUncompletedMidRecords(long startTimestamp, long endTimestamp) {
        try {
            // Returns false on UtilException, so onEvent stops before querying or inserting
            // anything for the day.
            BeanDbUtils.deleteUncompletedData(MidCarHomeAndCompanyBean.class, 40001L, startTimestamp, endTimestamp);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted mid carHomeAndCompany data failed");
            return false;
        }
        return true;
    }

    private List<MidCarHomeAndCompanyBean> computeDriveMetrics(List<MidCarHomeAndCompanyBean> midRecords, String uid) {
        for (MidCarHomeAndCompanyBean midRecord : midRecords) {
            long startTime = midRecord.getCarStartTimestamp();
            long endTime = midRecord.getCarEndTimestamp();
            // interval splits the drive into four equal time slots, and the GPS walk below
            // advances the slot start by it after each sample it keeps; a drive from 08:00 to
            // 08:20 gives 5-minute slots.
            long driveTime = endTime - startTime;
            long interval = driveTime / 4L;
            List<CarGpsLocationOriginBean> gpsLocations = queryGpsLocations(startTime, startTime + driveTime + ONE_MINUTE_MILLIS, uid);
            // With four or fewer samples there is too little track, so the distance is the direct
            // one between the trip's start and end coordinates.
            if (gpsLocations.size() <= 4) {
                DistanceCalculator distanceCalculator = ServiceLocator.get(DistanceCalculator.class);
                double distance = distanceCalculator.calculateDistance(
                        midRecord.getCarStartLongitude(),
                        midRecord.getCarStartLatitude(),
                        midRecord.getCarEndLongitude(),
                        midRecord.getCarEndLatitude()
                );
                midRecord.setDriveTimeMillis(driveTime);
                midRecord.setDriveDistanceMeters(distance);
                continue;
            }
            // Samples outside their time slot are kept as placeholder coordinates and skipped below.
            List<GpsCoordinate> coordinateList = new ArrayList<>();
            for (CarGpsLocationOriginBean gpsLocation : gpsLocations) {
                long timestamp = gpsLocation.getTimestamp();
                // startTime is the current slot start: samples before it are ignored, and one no
                // later than a minute after it becomes the slot's real point. With slots from
                // 08:00, a sample at 08:00:30 is real; the next slot then starts at 08:05, and a
                // sample at 08:07 becomes a placeholder.
                if (timestamp < startTime) {
                    continue;
                }
                if (timestamp <= startTime + ONE_MINUTE_MILLIS) {
                    coordinateList.add(new GpsCoordinate(gpsLocation.getLongitude(), gpsLocation.getLatitude()));
                } else {
                    coordinateList.add(new GpsCoordinate(UNKNOWN_COORD, UNKNOWN_COORD));
                }
                startTime += interval;
            }
            double totalDistance = 0.0D;
            // Sums the distance between consecutive kept points; a segment touching a placeholder
            // adds nothing, so the stretch across a gap is not counted.
            for (int i = 0; i + 1 < coordinateList.size(); i++) {
                GpsCoordinate current = coordinateList.get(i);
                GpsCoordinate next = coordinateList.get(i + 1);
                if ((current.getLongitude() < 0.0D && current.getLatitude() < 0.0D)
                        || (next.getLongitude() < 0.0D && next.getLatitude() < 0.0D)) {
                    continue;
                }
                DistanceCalculator distanceCalculator = ServiceLocator.get(DistanceCalculator.class);
                double partialDistance = distanceCalculator.calculateDistance(current.getLongitude(), current.getLatitude(), next.getLongitude(), next.getLatitude());
                totalDistance += partialDistance;
            }
            midRecord.setDriveTimeMillis(driveTime);
            midRecord.setDriveDistanceMeters(totalDistance);
        }
        return midRecords;
    }

    private List<CarDriveTimeOriginBean> queryDriveTimeOrigins(long startTimestamp, long endTimestamp, String uid) {
        // The window is half-open, [start, end), so adjacent day windows never share a record;
        // both starts and ends are read for the uid stored in column0.
        LogicalExpression columns = BasicSchema.timestamp
                .ge(startTimestamp)
                .lt(endTimestamp)
                .and(
                        BasicSchema.dataType
                                .eq(9001L)
                                .or(BasicSchema.dataType.eq(9002L))
                );
        columns = columns.and(BasicSchema.column0.eq(uid));

        QueryBuilder<CarDriveTimeOriginBean> queryBuilder = QueryBuilder.from(CarDriveTimeOriginBean.class)
                .where(columns);
        Stream<CarDriveTimeOriginBean> stream = JobGuard.streamOf(DataAccess.select(queryBuilder));
        List<CarDriveTimeOriginBean> carDriveTimeOriginBeanList;
        // try-with-resources closes the query stream once the records are sorted by timestamp, an
        // order that pairing by index and findLatestDriveTime rely on.
        try (stream) {
            carDriveTimeOriginBeanList = stream
                    .sorted(Comparator.comparing(CarDriveTimeOriginBean::getTimestamp))
                    .collect(Collectors.toList());
        }
        return carDriveTimeOriginBeanList;
    }

    private List<CarGpsLocationOriginBean> queryGpsLocations(long startTimestamp, long endTimestamp, String uid) {
        // Unlike the drive query, both bounds are inclusive, so a sample exactly at a drive's end
        // time is found; only 9003 rows for the uid with column5 equal to 1 are read.
        LogicalExpression columns = ManyTypedColumnsSchema.timestamp
                .ge(startTimestamp)
                .le(endTimestamp)
                .and(ManyTypedColumnsSchema.dataType.eq(9003L))
                .and(ManyTypedColumnsSchema.column0.eq(uid))
                .and(
                        ManyTypedColumnsSchema.column5.eq(1)
                );

        QueryBuilder<CarGpsLocationOriginBean> queryBuilder = QueryBuilder.from(CarGpsLocationOriginBean.class)
                .where(columns);
        Stream<CarGpsLocationOriginBean> stream = JobGuard.streamOf(DataAccess.select(queryBuilder));
        List<CarGpsLocationOriginBean> carGpsLocationOriginBeanList;
        try (stream) {
            carGpsLocationOriginBeanList = stream
                    .sorted(Comparator.comparing(CarGpsLocationOriginBean::getTimestamp))
                    .collect(Collectors.toList());
        }
        return carGpsLocationOriginBeanList;
    }

    private boolean hasMatchingTripCounts(List<CarDriveTimeOriginBean> startList, List<CarDriveTimeOriginBean> endList) {
        // Starts and ends are paired by position, so their counts must be equal and non-zero.
        return !startList.isEmpty() && !endList.isEmpty() && startList.size() == endList.size();
    }

    private List<MidCarHomeAndCompanyBean> mergeMidRecords(List<MidCarHomeAndCompanyBean> midRecords) {
        List<HomeCompanyGpsHelper.TimeRange> timeRanges = LazyStream
                .of(midRecords)
                .map(item -> new HomeCompanyGpsHelper.TimeRange(item.getCarStartTimestamp(), item.getCarEndTimestamp()))
                .collect(Collectors.toList());

        // Each cell holds the first (row) and last (col) index of a group of trips to join.
        List<HomeCompanyGpsHelper.GridCell> indexRanges = clusterTimeSpans(timeRanges, TWO_MINUTE_MILLIS);

        return LazyStream
                .of(indexRanges)
                .map(range -> {
                    // A merged record takes start coordinates and time from the group's first trip
                    // and end ones from its last; trips 08:00–08:10 and 08:11–08:30 become one
                    // 08:00–08:30 trip.
                    MidCarHomeAndCompanyBean mergedRecord = new MidCarHomeAndCompanyBean();
                    int startIndex = range.getRow();
                    int endIndex = range.getCol();

                    mergedRecord.setCarStartLongitude(midRecords.get(startIndex).getCarStartLongitude());
                    mergedRecord.setCarStartLatitude(midRecords.get(startIndex).getCarStartLatitude());
                    mergedRecord.setCarStartTimestamp(midRecords.get(startIndex).getCarStartTimestamp());

                    mergedRecord.setCarEndLongitude(midRecords.get(endIndex).getCarEndLongitude());
                    mergedRecord.setCarEndLatitude(midRecords.get(endIndex).getCarEndLatitude());
                    mergedRecord.setCarEndTimestamp(midRecords.get(endIndex).getCarEndTimestamp());

                    return mergedRecord;
                })
                .collect(Collectors.toList());
    }

    // Groups consecutive spans whose gap to the previous span is at most maxIntervalMillis
    // into ranges of list indices.
    private List<HomeCompanyGpsHelper.GridCell> clusterTimeSpans(List<HomeCompanyGpsHelper.TimeRange> timeSpans, long maxIntervalMillis) {
        // With spans of 0–10, 11–20 and 30–40 minutes, 11 minus 10 is one minute, within two, so
        // the first two join; 30 minus 20 is ten, so the group closes as (0,1). The outer loop
        // then ends with start 2, and the check below adds (2,2).
        int start = 0;
        int end = start + 1;
        int spanCount = timeSpans.size();

        List<HomeCompanyGpsHelper.GridCell> indexPairs = new ArrayList<>();
        while (end < spanCount) {
            int previousEnd = start;

            while (end < spanCount) {
                // The gap is measured from the end of the latest joined span, and Math.abs lets
                // overlapping spans join as well.
                long timeDiff = Math.abs(timeSpans.get(end).getStartTime() - timeSpans.get(previousEnd).getEndTime());
                if (timeDiff > maxIntervalMillis) {
                    break;
                }
                previousEnd = end;
                end++;
            }

            HomeCompanyGpsHelper.GridCell currentRange = new HomeCompanyGpsHelper.GridCell(start, previousEnd);
            indexPairs.add(currentRange);
            start = end;
            end = start + 1;
        }

        // A span left alone at the end, including the only span of a one-element list, becomes a
        // one-index range; an empty list yields no ranges.
        boolean isLastSpanUnpaired = start < spanCount;
        if (isLastSpanUnpaired) {
            HomeCompanyGpsHelper.GridCell lastRange = new HomeCompanyGpsHelper.GridCell(start, start);
            indexPairs.add(lastRange);
        }

        return indexPairs;
    }

    private List<MidCarHomeAndCompanyBean> buildMidRecords(List<CarDriveTimeOriginBean> startList, List<CarDriveTimeOriginBean> endList, String uid) {
        List<MidCarHomeAndCompanyBean> midRecordList = CollectionUtil.emptyList();
        if (!hasMatchingTripCounts(startList, endList)) {
            return midRecordList;
        }
        int tripCount = endList.size();
        long firstStartTime = startList.get(0).getTimestamp();
        long lastEndTime = endList.get(tripCount - 1).getTimestamp();
        // One GPS query covers all trips, from the first start to the last end, and each trip then
        // filters its own samples from it.
        List<CarGpsLocationOriginBean> gpsLocationList = queryGpsLocations(firstStartTime, lastEndTime, uid);
        int gpsLocationCount = gpsLocationList.size();
        if (gpsLocationCount == 0) {
            return midRecordList;
        }
        // The total must be at least two samples per trip, otherwise the day yields no records;
        // three trips need six samples.
        if (gpsLocationCount < tripCount * 2) {
            return midRecordList;
        }
        for (int i = 0; i < tripCount; i++) {
            MidCarHomeAndCompanyBean midRecord = new MidCarHomeAndCompanyBean();
            long startTimestamp = startList.get(i).getTimestamp();
            long endTimestamp = endList.get(i).getTimestamp();
            midRecord.setCarStartTimestamp(startTimestamp);
            midRecord.setCarEndTimestamp(endTimestamp);

            List<CarGpsLocationOriginBean> filteredList = LazyStream
                    .of(gpsLocationList)
                    .filter(item -> item.getTimestamp() >= startTimestamp && item.getTimestamp() <= endTimestamp)
                    .collect(Collectors.toList());
            int filteredCount = filteredList.size();
            // A trip needs two samples inside its own start and end times, the first and last
            // giving its coordinates; otherwise it is dropped without a record.
            if (filteredCount < 2) {
                continue;
            }
            midRecord.setCarStartLongitude(filteredList.get(0).getLongitude());
            midRecord.setCarStartLatitude(filteredList.get(0).getLatitude());
            midRecord.setCarEndLongitude(filteredList.get(filteredCount - 1).getLongitude());
            midRecord.setCarEndLatitude(filteredList.get(filteredCount - 1).getLatitude());
            midRecordList.add(midRecord);
        }
        return midRecordList;
    }

    private Optional<CarDriveTimeOriginBean> findLatestDriveTime(long startTimestamp, long endTimestamp, String uid) {
        // Both bounds move back a day, so with onEvent's window this reads the previous day, and
        // the last element is its latest record because the query sorts by timestamp.
        long startTime = DateUtils.startOfDayOf(startTimestamp, -1);
        long endTime = DateUtils.startOfDayOf(endTimestamp, -1);
        List<CarDriveTimeOriginBean> carDriveTimeOriginBeans = queryDriveTimeOrigins(startTime, endTime, uid);
        if (carDriveTimeOriginBeans.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(carDriveTimeOriginBeans.get(carDriveTimeOriginBeans.size() - 1));
    }

    @Override
    public void onEvent(Session2 session, long endTimestamp) {
        // The event time is mapped to a 24-hour window beginning at startOfDayOf with offset -1,
        // and endTimestamp is replaced by that window's end.
        long startTimestamp = DateUtils.startOfDayOf(endTimestamp, -1);
        endTimestamp = startTimestamp + 86400000L;

        // Deletion runs before the uid check, so it happens even when no uid is available.
        boolean isOk = deleteUncompletedMidRecords(startTimestamp, endTimestamp);
        if (!isOk) {
            return;
        }

        String uid = ServiceLocator.get(TextSupplier.class).getText();
        if (StringUtils.isNullOrBlank(uid)) {
            Logger.getInstance().trace("cannot get invalid id");
            return;
        }

        List<CarDriveTimeOriginBean> carDriveTimeOriginBeans = queryDriveTimeOrigins(startTimestamp, endTimestamp, uid);

        List<CarDriveTimeOriginBean> startList = selectCarTrips(carDriveTimeOriginBeans, startTimestamp, endTimestamp, uid);
        // Every end of the day is kept, while starts come through selectCarTrips, which may borrow
        // one from the previous day and drop a trailing one.
        List<CarDriveTimeOriginBean> endList = LazyStream
                .of(carDriveTimeOriginBeans)
                .filter(item -> item.getDataType() == 9002L)
                .collect(Collectors.toList());

        List<MidCarHomeAndCompanyBean> midRecordList = buildMidRecords(startList, endList, uid);
        // Merging comes before metrics, so drive time and distance are computed over the joined
        // trip.
        midRecordList = mergeMidRecords(midRecordList);
        midRecordList = computeDriveMetrics(midRecordList, uid);

        DataAccess.insertAll(LazyStream
                .of(midRecordList)
                .filter(item -> item.getDriveDistanceMeters() > MIN_DISTANCE_METERS && item.getDriveTimeMillis() > FOUR_MINUTE_MILLIS)
                .peek(midRecord -> {
                    // Each record is stamped with the day's window start, not its own trip time.
                    midRecord.setTimestamp(startTimestamp);
                    midRecord.setUid(uid);

                    long carStartTimestamp = midRecord.getCarStartTimestamp();
                    int score;
                    // The score depends on the trip's start hour: 5 to 9 inclusive scores 1, 17 to
                    // 23 scores 2, and anything else scores 0, so hour 9 scores 1 and hour 10
                    // scores 0.
                    long hour = DateUtils.getHourOfDay(carStartTimestamp);
                    if (MORNING_START_HOUR <= hour && hour <= MORNING_END_HOUR) {
                        score = MORNING_SCORE;
                    } else if (EVENING_START_HOUR <= hour && hour <= EVENING_END_HOUR) {
                        score = EVENING_SCORE;
                    } else {
                        score = OFF_PEAK_SCORE;
                    }
                    midRecord.setScore(score);
                })
                .collect(Collectors.toList()));
    }
}
