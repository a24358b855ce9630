/*
 * Derives a car home or company location and stores it as a level-3 user-profiling entry.
 * processCarHome loads trip rows of data type 40001 for the window and needs at least seven
 * distinct days. It clusters the trip start points, keeps clusters with a repeated truncated label
 * and scores each by how many timestamp groups have a qualifying trip near its center. The best
 * score of at least 0.3 is recorded as a cluster row and submitted. hasRecentCarHomeGps is the
 * fallback that re-submits the newest stored phone-derived entry for a uri key.
 */
package com.huawei.pengine.service.carhomecompany.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarHomeAndCompanyBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location.CarCompanyBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location.CarHomeAndCompanyBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location.CarHomeBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.service.carhomecompany.rule.GpsClusterer.GeoPoint;
import com.huawei.pengine.service.columns.NumericWideSchema;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class HomeCompanyGpsHelper {

    public static final int FIRST_RANK = 1;

    public static final int SECOND_RANK = 2;

    /**
     * Source labels written into each CarGpsBean: CAR_SOURCE for cluster results, PHONE_SOURCE for
     * entries parsed from a stored record.
     */
    private static final String CAR_SOURCE = "car";

    private static final String PHONE_SOURCE = "phone";

    /**
     * Joins the formatted longitude and latitude into one label, e.g. "116.4073#39.9042".
     */
    private static final String SEPARATOR = "#";

    /**
     * Sentinel label for clusters without a repeated label; such clusters are filtered out before
     * scoring.
     */
    private static final String INVALID_MARK = "invalid";

    /**
     * Combined with RoundingMode.DOWN this truncates to at most four decimals and drops trailing
     * zeros, e.g. 116.40739 becomes "116.4073" and 116.5 stays "116.5".
     */
    private static final String DISTANCE_FORMAT = "0.####";

    private static final String ZERO_TEXT = "0";

    /**
     * A timestamp group counts toward a cluster only if one of its qualifying trips starts
     * strictly closer than this to the center.
     */
    private static final double LARGE_RADIUS = 500.0;

    private static final double CLUSTER_RADIUS = 500.0;

    /**
     * Minimum score; with 10 data days a cluster needs at least 3 hits, since 3/10 = 0.3.
     */
    private static final double MIN_RATIO = 0.3;

    /**
     * A cluster's most frequent label must occur at least this many times.
     */
    private static final int MIN_PAIR_COUNT = 2;

    /**
     * Distinct days of data required before clustering runs at all.
     */
    private static final int MIN_SAMPLE_COUNT = 7;

    private static final int ZERO_INDEX = 0;

    private static final int THREE = 3;

    private static final int ZERO_VALUE = 0;

    private static final int TWO_VALUE = 2;

    /**
     * Cluster centers are rounded to this many decimals before scoring and output.
     */
    private static final int SCALE_DIGITS = 6;

    private static final int ONE_VALUE = 1;

    /**
     * Hour windows are inclusive at both ends, so hour 9 still counts as morning and hour 23 as
     * evening.
     */
    private static final int MORNING_START_HOUR = 5;

    private static final int MORNING_END_HOUR = 9;

    private static final int EVENING_START_HOUR = 17;

    private static final int EVENING_END_HOUR = 23;

    /**
     * 空值.
     */
    public static final double NO_VALUE = -1;

    /**
     * Returns true only if a record is found, its value parses, and carKey is one of the two keys
     * submitGpsList accepts; only then is an entry written.
     */
    public static boolean hasRecentCarHomeGps(long start, long end, String carKey, String carUri, String hwid) {
        // 近 30 天内最近一次.
        CustomUserProfiling profiling = queryLatestRecord(start, end, carUri, hwid).orElse(null);
        if (profiling == null || StringUtils.isNullOrBlank(profiling.getUriValue())) {
            return false;
        }
        List<CarHomeAndCompanyBean.CarGpsBean> values;
        try {
            values = parseGpsBean(carUri, profiling.getUriValue()).orElse(null);
        } catch (JsonParseException | IllegalStateException e) {
            return false;
        }
        if (values == null) {
            return false;
        }
        return submitGpsList(carKey, values, hwid);
    }

    /**
     * Matches records with timestamp in [start, end), source 0 and the given key and hwid. It
     * sorts them newest first and returns the first, or empty if none match.
     */
    private static Optional<CustomUserProfiling> queryLatestRecord(long start, long end, String uriKey, String hwid) {
        LogicalExpression timeCondition = UriDeviceColumns.timestamp.ge(start).lt(end);
        LogicalExpression sourceCondition = UriDeviceColumns.source.eq(0);
        LogicalExpression keyCondition = UriDeviceColumns.uriKey.eq(uriKey);
        LogicalExpression hwidCondition = UriDeviceColumns.hwid.eq(hwid);
        LogicalExpression condition = timeCondition
            .and(keyCondition).and(sourceCondition).and(hwidCondition);
        // try-with-resources closes the database stream once the list has been collected.
        try (Stream<CustomUserProfiling> stream = JobGuard
            .streamOf(DataAccess.select(QueryBuilder.from(CustomUserProfiling.class).where(condition)))) {
            List<CustomUserProfiling> profilingList = stream
                .sorted((Comparator<CustomUserProfiling>) (o1, o2) -> Long.compare(o2.getTimestamp(), o1.getTimestamp()))
                .collect(Collectors.toList());
            if (profilingList.isEmpty()) {
                return Optional.empty();
            }
            return Optional.of(profilingList.get(ZERO_INDEX));
        }
    }

    /**
     * A null carValue is allowed and is how an empty result is stored; the timestamp is always the
     * current time, not the window end.
     */
    public static void submitGpsResult(String carKey, String carValue, String hwid) {
        UserProfiling profiling = new UserProfiling();
        profiling.setLevel("3");
        profiling.setParent("carHomeCompany");
        profiling.setUriKey(carKey);
        profiling.setUriValue(carValue);
        profiling.setTimestamp(DateUtils.now());
        profiling.setHwid(hwid);
        profiling.setSource(3);
        profiling.setPrivacyLevel(0);
        BeanDbUtils.saveOrUpdateEntityByKey(profiling);
    }

    /**
     * Wraps the list in the bean type for the key and serializes it; any other key writes nothing
     * and returns false.
     */
    private static boolean submitGpsList(String carKey, List<CarHomeAndCompanyBean.CarGpsBean> values, String hwid) {
        if ("CarHomeGPS".equals(carKey)) {
            CarHomeBean carHomeBean = new CarHomeBean();
            carHomeBean.setGpsList(values);
            submitGpsResult(carKey, JsonOps.toJson(carHomeBean), hwid);
        } else if ("CarCompanyGPS".equals(carKey)) {
            CarCompanyBean carCompanyBean = new CarCompanyBean();
            carCompanyBean.setGpsList(values);
            submitGpsResult(carKey, JsonOps.toJson(carCompanyBean), hwid);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Expects an object whose carUri field is an array of entries, each holding timeWindow,
     * confidence and a two-element value of numeric strings, longitude first. Example:
     * {"HomeGPS":[{"timeWindow":30,"confidence":0.8,"value":["116.4","39.9"]}]} yields one "phone"
     * bean with confidence 0.8, time window 30 and point (116.4, 39.9).
     */
    private static Optional<List<CarHomeAndCompanyBean.CarGpsBean>> parseGpsBean(String carUri, String uriValue) {
        if (StringUtils.isNullOrBlank(uriValue)) {
            return Optional.empty();
        }

        JsonParser jsonParser = new JsonParser();
        JsonElement uriJsonObject = jsonParser.parse(uriValue);
        if (uriJsonObject == null) {
            return Optional.empty();
        }
        JsonElement bean = uriJsonObject.getAsJsonObject().get(carUri);
        if (bean == null) {
            return Optional.empty();
        }
        JsonArray carJsonArray = bean.getAsJsonArray();
        if (carJsonArray == null) {
            return Optional.empty();
        }

        // Every path inside the loop returns, so only the first array entry is ever read; an empty
        // array gives empty.
        for (JsonElement jsonElement : carJsonArray) {
            JsonObject carJsonObject = jsonElement.getAsJsonObject();
            JsonElement duration = carJsonObject.get("timeWindow");
            if (duration == null) {
                return Optional.empty();
            }
            JsonElement confidence = carJsonObject.get("confidence");
            if (confidence == null) {
                return Optional.empty();
            }
            JsonElement gpsElement = carJsonObject.get("value");
            if (gpsElement == null) {
                return Optional.empty();
            }
            JsonArray gpsJsonArray = gpsElement.getAsJsonArray();
            // The pair must have exactly two entries, read as longitude then latitude.
            if (gpsJsonArray.size() != 2) {
                return Optional.empty();
            }

            try {
                List<CarHomeAndCompanyBean.CarGpsBean> results = buildGpsList(confidence.getAsDouble(),
                    duration.getAsInt(), PHONE_SOURCE,
                    new GpsCoordinate(Double.parseDouble(gpsJsonArray.get(0).getAsString()),
                        Double.parseDouble(gpsJsonArray.get(1).getAsString())));
                return Optional.of(results);
            } catch (NumberFormatException e) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    public static boolean processCarHome(long start, long end, String carKey, int source, String hwid) {

        List<MidCarHomeAndCompanyBean> carHomeAndCompanyBeans = queryMidCarHomeBeans(start, end, source, hwid);
        int dataDays = countDistinctDays(carHomeAndCompanyBeans);
        // Truncating rather than rounding keeps nearby points on the same label, e.g. 116.40739
        // and 116.40731 both give "116.4073".
        DecimalFormat df = new DecimalFormat(DISTANCE_FORMAT);
        df.setRoundingMode(RoundingMode.DOWN);

        // Below seven distinct days nothing is written here; the caller then falls back to the
        // stored record.
        if (dataDays < MIN_SAMPLE_COUNT) {
            return false;
        }

        Triple<String, GeoPoint, Double> cluster = findBestCluster(carHomeAndCompanyBeans, carKey, df, dataDays);

        // Both null when no cluster survived the label and score filters.
        if (cluster.first == null || cluster.second == null) {
            return false;
        }

        // The cluster row is inserted before submitGpsList, so it is stored even when carKey is
        // unknown and the method returns false.
        reportCluster(cluster, end, hwid);

        // Confidence is the winning score and the time window is the number of distinct data days.
        return submitGpsList(carKey,
            buildGpsList(cluster.third, dataDays, CAR_SOURCE,
                new GpsCoordinate(cluster.second.getLongitude(), cluster.second.getLatitude())),
            hwid);
    }

    /**
     * Labels each member by its truncated "longitude#latitude" and drops clusters lacking a
     * repeated label. Each survivor's center is rounded to six decimals and scored by its hits
     * divided by dataDays. The highest score of at least MIN_RATIO wins, returning label, center
     * and score, or (null, null, 0.0).
     */
    public static Triple<String, GeoPoint, Double> findBestCluster(List<MidCarHomeAndCompanyBean> carHomeAndCompanyBeans,
        String carKey, DecimalFormat df, int dataDays) {
        List<Pair<GeoPoint, List<Pair<GeoPoint, String>>>> clusterLabel = LazyStream
            .of(GpsClusterer.clusterPoints(toGeoPoints(carHomeAndCompanyBeans), CLUSTER_RADIUS))
            .map(cluster -> new Pair<>(
                cluster.first,
                (LazyStream.of(cluster.second)
                    .map(point -> new Pair<>(point,
                        df.format(point.getLongitude()) + SEPARATOR + df.format((point.getLatitude())))))
                    .collect(Collectors.toList())))
            .collect(Collectors.toList());

        Map<Long, List<MidCarHomeAndCompanyBean>> groupedData = groupByDay(carHomeAndCompanyBeans);
        return LazyStream.of(keepDominantLabels(clusterLabel))
            .map(cluster -> {
                GeoPoint point = cluster.first;
                double longitude = roundValue(point.getLongitude(), SCALE_DIGITS);
                double latitude = roundValue(point.getLatitude(), SCALE_DIGITS);

                // Despite the name, this counts timestamp groups that have a qualifying trip, not
                // a distance.
                int distance = 0;

                for (Map.Entry<Long, List<MidCarHomeAndCompanyBean>> longListEntry : groupedData.entrySet()) {
                    List<MidCarHomeAndCompanyBean> list = longListEntry.getValue();
                    for (MidCarHomeAndCompanyBean midCarHomeAndCompanyBean : list) {
                        DistanceCalculator distanceCalculator = ServiceLocator.get(DistanceCalculator.class);
                        double dis = distanceCalculator
                            .calculateDistance(longitude, latitude,
                                midCarHomeAndCompanyBean.getCarStartLongitude(),
                                midCarHomeAndCompanyBean.getCarStartLatitude());
                        if (isWithinSourceWindow(midCarHomeAndCompanyBean.getCarStartTimestamp(), carKey) &&
                            dis < LARGE_RADIUS) {
                            distance++;
                            // At most one hit per timestamp group, however many of its rows
                            // qualify.
                            break;
                        }
                    }
                }

                GeoPoint geoPoint = new GeoPoint();
                geoPoint.setLongitude(longitude);
                geoPoint.setLatitude(latitude);
                // The cast applies to distance before dividing, so 4 hits over 10 days gives 0.4,
                // not integer 0.
                return new Pair<>(cluster.third, new Pair<>(geoPoint, (double) distance / dataDays));
            })
            .filter(pair -> pair.second.second >= MIN_RATIO)
            .maxBy(pair -> pair.second.second)
            .map(pair -> new Triple<>(pair.first.first, pair.second.first, pair.second.second))
            .orElse(new Triple<>(null, null, 0.0));
    }

    /**
     * CarHomeGPS scores only morning trip starts and CarCompanyGPS only evening ones; any other
     * key matches nothing, so every cluster scores 0 and is rejected.
     */
    private static boolean isWithinSourceWindow(long carStartTimestamp, String carKey) {
        if ("CarHomeGPS".equals(carKey)) {
            return isMorningHour(carStartTimestamp);
        } else if ("CarCompanyGPS".equals(carKey)) {
            return isEveningHour(carStartTimestamp);
        }
        return false;
    }

    private static boolean isEveningHour(long begin) {
        long hour = DateUtils.getHourOfDay(begin);
        return EVENING_START_HOUR <= hour && hour <= EVENING_END_HOUR;
    }

    private static boolean isMorningHour(long begin) {
        long hour = DateUtils.getHourOfDay(begin);
        return MORNING_START_HOUR <= hour && hour <= MORNING_END_HOUR;
    }

    /**
     * Counts members per label and takes the most frequent one. A cluster is kept only if that
     * count reaches MIN_PAIR_COUNT, e.g. labels A, A, B keep A with count 2, while A, B, C are
     * dropped. The result carries center, members and (label, count).
     */
    private static List<Triple<GeoPoint, List<Pair<GeoPoint, String>>, Pair<String, Long>>> keepDominantLabels(
        List<Pair<GeoPoint, List<Pair<GeoPoint, String>>>> clusters) {
        return LazyStream.of(clusters)
            .map(cluster -> {
                Map<String, Long> labelCount = LazyStream.of(cluster.second).collect(
                    Collectors.groupingBy(Pair::getSecond, Collectors.counting()));
                String dominantLabel =
                    LazyStream.ofMap(labelCount).maxBy(entry -> entry.second)
                        .filter(entry -> entry.second >= MIN_PAIR_COUNT)
                        .map(entry -> entry.first).orElse(INVALID_MARK);
                return new Triple<>(cluster.first, cluster.second,
                    new Pair<>(dominantLabel, labelCount.get(dominantLabel)));
            })
            .filter(triple -> !INVALID_MARK.equals(triple.third.first))
            .collect(Collectors.toList());
    }

    /**
     * Both time bounds are inclusive here, unlike queryLatestRecord; column7 holds the source and
     * column0 the hwid.
     */
    private static List<MidCarHomeAndCompanyBean> queryMidCarHomeBeans(long begin, long end, int source, String hwid) {
        LogicalExpression timeCondition = NumericWideSchema.timestamp.ge(begin).le(end);
        LogicalExpression dataTypeCondition = NumericWideSchema.dataType.eq(40001L);
        LogicalExpression sourceCondition = NumericWideSchema.column7.eq(source);
        LogicalExpression hwidCondition = NumericWideSchema.column0.eq(hwid);
        LogicalExpression condition = timeCondition
            .and(dataTypeCondition).and(sourceCondition).and(hwidCondition);
        try (Stream<MidCarHomeAndCompanyBean> stream = JobGuard
            .streamOf(DataAccess.select(QueryBuilder.from(MidCarHomeAndCompanyBean.class).where(condition)))) {
            return LazyStream.ofStream(stream).collect(Collectors.toList());
        }
    }

    /**
     * Only each trip's start coordinates are clustered.
     */
    private static List<GeoPoint> toGeoPoints(List<MidCarHomeAndCompanyBean> carHomeAndCompanyBeans) {
        return LazyStream.of(carHomeAndCompanyBeans).map(t -> {
            GeoPoint point = new GeoPoint();
            point.setLongitude(t.getCarStartLongitude());
            point.setLatitude(t.getCarStartLatitude());
            return point;
        }).collect(Collectors.toList());
    }

    /**
     * Stored with data type 40005, the dominant label as cluster id, type "0" and a timestamp at
     * the day boundary of the window end.
     */
    private static void reportCluster(Triple<String, GeoPoint, Double> cluster, long end, String hwid) {
        ClusterLocBean clusterLocBean = new ClusterLocBean();
        clusterLocBean.setDataType(40005L);
        clusterLocBean.setTimestamp(DateUtils.startOfDayOf(end, 0));
        clusterLocBean.setClusterId(cluster.first);
        clusterLocBean.setLongitude(cluster.second.getLongitude());
        clusterLocBean.setLatitude(cluster.second.getLatitude());
        clusterLocBean.setType(ZERO_TEXT);
        clusterLocBean.setHwid(hwid);
        DataAccess.insert(clusterLocBean);
    }

    /**
     * Null or empty input gives 0, which is always below MIN_SAMPLE_COUNT.
     */
    private static int countDistinctDays(List<MidCarHomeAndCompanyBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return 0;
        }
        Set<Long> uniqueDays = new HashSet<>(beans.size());
        LazyStream.of(beans).forEach(bean -> {
            long timestamp = bean.getTimestamp();
            long day = dayOfYear(timestamp);
            uniqueDays.add(day);
        });

        return uniqueDays.size();
    }

    /**
     * Uses the default time zone, and only the day-of-year number is kept, so the same number in
     * two different years counts as one day.
     */
    private static long dayOfYear(long timestamp) {
        Date date = new Date(timestamp);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The grouping key is the row's timestamp value itself, so rows share a group only when those
     * values are equal.
     */
    private static Map<Long, List<MidCarHomeAndCompanyBean>> groupByDay(
        List<MidCarHomeAndCompanyBean> carHomeAndCompanyBeans) {
        Map<Long, List<MidCarHomeAndCompanyBean>> groupedByDay = CollectionUtil.emptyMap();
        if (carHomeAndCompanyBeans == null || carHomeAndCompanyBeans.isEmpty()) {
            return groupedByDay;
        }
        carHomeAndCompanyBeans.forEach(item -> {
            long timestamp = item.getTimestamp();
            List<MidCarHomeAndCompanyBean> existItem;
            if (!groupedByDay.containsKey(timestamp)) {
                existItem = CollectionUtil.emptyList();
            } else {
                existItem = groupedByDay.get(timestamp);
            }
            existItem.add(item);
            groupedByDay.put(timestamp, existItem);
        });
        return groupedByDay;
    }

    /**
     * Builds a one-element list holding one bean with one coordinate.
     */
    private static List<CarHomeAndCompanyBean.CarGpsBean> buildGpsList(double confidence, int duration, String source,
        GpsCoordinate point) {
        CarHomeAndCompanyBean.CarGpsBean gpsBean = new CarHomeAndCompanyBean.CarGpsBean();
        gpsBean.setConfidence(confidence);
        gpsBean.setTimeWindow(duration);
        gpsBean.setSource(source);
        List<GpsCoordinate> points = CollectionUtil.emptyList();
        points.add(point);
        gpsBean.setValues(points);
        List<CarHomeAndCompanyBean.CarGpsBean> gpsList = new ArrayList<>();
        gpsList.add(gpsBean);
        return gpsList;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, which is then rounded half-up, e.g.
     * 39.9000004 at scale 6 becomes 39.9.
     */
    private static double roundValue(double value, int scale) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Mutable pair of start and end times held as long values.
     */
    public static class TimeRange {
        private long startTime;

        private long endTime;

        public TimeRange(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Mutable grid position given as a row and a column number.
     */
    public static class GridCell {
        /**
         * 行号
         */
        private int row;

        /**
         * 列号
         */
        private int col;

        public GridCell(int row, int col) {
            this.row = row;
            this.col = col;
        }

        public int getCol() {
            return col;
        }

        public int getRow() {
            return row;
        }

        public void setCol(int col) {
            this.col = col;
        }

        public void setRow(int row) {
            this.row = row;
        }
    }
}
