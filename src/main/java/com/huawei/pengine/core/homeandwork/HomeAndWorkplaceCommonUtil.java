/*
 * Turns stored profile records and clustered signal data into home and workplace location facts:
 * it builds and parses location JSON records, finds stored locations near a GPS cluster, fills
 * WiFi and cell lists, and checks short-term cluster history. Delivery records are first stored
 * with -1 coordinates; geocodeDeliveryAddresses later sends their spaceless address to the
 * DistanceCalculator service, and DeliveryGeocodeCallback writes the first returned coordinates
 * back to the database. syncGeocode uses the same registration but blocks briefly, polling a
 * GeocodeWaiter that the service marks done. Most thresholds are read once from ConfigUtil when
 * the class loads, so config changes need a reload.
 */
package com.huawei.pengine.core.homeandwork;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.provider.BatchWriter;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.provider.Place;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.core.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.WifiClusterBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyBssidBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyCellIdBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyGpsBean;
import com.huawei.pengine.core.column.DoubleIdColumns;
import com.huawei.pengine.core.column.MetricColumns;
import com.huawei.pengine.core.column.SignalColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Common util for home and workplace analysis.
 *
 */
public abstract class HomeAndWorkplaceCommonUtil {
    /**
     * log tag
     */
    private static final String TAG = "HomeAndWorkplaceCommonUtil";

    /**
     * NUMBER 30
     */
    private static final int HISTORY_DAYS = 30;

    /**
     * STR_UNKNOWN
     */
    private static final String UNKNOWN_KEY = "-1";

    /**
     * NUMBER -1
     */
    private static final double UNKNOWN_VALUE = -1;

    /**
     * STR_ADDRESS
     */
    private static final String ADDRESS_KEY = "address";

    /**
     * STR_LATITUDE
     */
    private static final String LATITUDE_KEY = "latitude";

    /**
     * STR_LONGITUDE
     */
    private static final String LONGITUDE_KEY = "longitude";

    /**
     * needed to concatenation string
     */
    private static final String CAP_PREFIX = "CAP_";

    /**
     * needed to concatenation string
     */
    private static final String DELIVERY_PREFIX = "Delivery_";

    /**
     * user profile key column Delivery
     */
    private static final String DELIVERY_TYPE = "Delivery";

    /**
     * NUMBER 2
     */
    private static final int CONFIDENCE_DIGITS = 2;

    /**
     * NUMBER 0.5s
     */
    private static final int RETRY_SLEEP_MS = 500;

    /**
     * 最大循环重试次数
     */
    private static final int MAX_RETRY_COUNT = 2;

    /**
     * NUMBER -1
     */
    private static final double NO_DISTANCE = -1;

    /**
     * Distance bound for findNearbyGpsRecords, in the DistanceCalculator's units; only entries
     * strictly closer than this are kept.
     */
    private static final double IN_CUST_DISTANCE = ConfigUtil.getDouble("HomeAndWorkplaceCommonUtil", "inCustDistance");

    /**
     * Total number of WiFi or cell entries that fillBssidInfo and fillCellInfo can add for one
     * cluster.
     */
    private static final int TOP_COUNT = ConfigUtil.getInt("HomeAndWorkplaceCommonUtil", "topCount");

    /**
     * How many of the TOP_COUNT slots go to the most recent leftover rows instead of the
     * top-ranked ones, so TOP_COUNT should not be below it.
     */
    private static final int FORCE_UPDATE_COUNT = ConfigUtil.getInt("HomeAndWorkplaceCommonUtil", "forceUpdateCount");

    /**
     * Used both as the exponent in raiseConfidence and as the number of neighbour comparisons in
     * isClusterStable.
     */
    private static final int RAISE_CONFIDENCE_DAYS = ConfigUtil.getInt("HomeAndWorkplaceCommonUtil", "raiseConfidenceDays");

    private static final double CONFIDENCE_RAISE_DEGREE = ConfigUtil.getDouble("HomeAndWorkplaceCommonUtil", "confidenceRaiseDegree");

    /**
     * Minimum history length for shouldReverseCompany and isCompanyUsual; one less than this many
     * newest rows must match the cluster for an outright reversal.
     */
    private static final int COMPANY_AS_USUAL_CHECK_DAYS = ConfigUtil.getInt("HomeAndWorkplaceCommonUtil", "companyAsUsualCheckDays");

    /**
     * Share of non-blank history rows a cluster must strictly exceed to count as usual in
     * isCompanyUsual.
     */
    private static final double COMPANY_AS_USUAL_DEGREE = ConfigUtil.getDouble("HomeAndWorkplaceCommonUtil", "companyAsUsualDegree");

    /**
     * Raise confidence period number
     *
     * @param confidence confidence degree
     * @return confidence degree after raise
     */
    static double raiseConfidence(double confidence) {
        // Compounds the raise factor once per day, for example 0.5 with degree 1.1 over 3 days
        // gives 0.5 * 1.331 = 0.6655; a degree below 1 would lower the value instead.
        return confidence * Math.pow(CONFIDENCE_RAISE_DEGREE, RAISE_CONFIDENCE_DAYS);
    }

    /**
     * parse the location JSON
     *
     * @param location location JSON
     * @return location
     */
    static Place parseLocationJson(String location) {
        // Returned even when parsing fails, so callers get an empty Place, not null, and must
        // treat unset coordinates as unknown.
        Place result = new Place();
        try {
            // Malformed text raises a JsonParseException subtype and a non-object root such as an
            // array raises IllegalStateException; both are caught below.
            JsonObject locationJson = new JsonParser().parse(location).getAsJsonObject();
            // Fields are copied only when all three keys exist, so a record missing any of them
            // yields an empty Place.
            if (locationJson != null && locationJson.has(ADDRESS_KEY) && locationJson.has(LATITUDE_KEY)
                    && locationJson.has(LONGITUDE_KEY)) {
                result.setName(locationJson.get(ADDRESS_KEY).getAsString());
                result.setLatitude(locationJson.get(LATITUDE_KEY).getAsDouble());
                result.setLongitude(locationJson.get(LONGITUDE_KEY).getAsDouble());
            }
        } catch (IllegalStateException | JsonParseException exception) {
            Logger.getInstance().trace("Parse json error");
        }
        return result;
    }

    /**
     * Build CustomUserProfiling from CapHomeOrCompanyBean
     *
     * @param bean CapHomeOrCompanyBean
     * @param isHome is home
     * @return CustomUserProfiling
     */
    static CustomUserProfiling buildCapRecord(CapHomeOrCompanyBean bean, boolean isHome) {
        // The record is only built here; the caller stores it.
        CustomUserProfiling record = new CustomUserProfiling();
        record.setLevel("3");
        // The parent groups records by source package, for example package "x" gives "CAP_x".
        record.setParent(CAP_PREFIX + bean.getPkgName());
        record.setUriKey(isHome ? "location/home" : "location/company");
        record.setTimestamp(bean.getTimestamp());
        JsonObject locationJson = new JsonObject();
        // A blank address is left out of the JSON, so parseLocationJson later treats the record as
        // having no location at all.
        if (!StringUtils.isNullOrBlank(bean.getAddressName())) {
            locationJson.addProperty(ADDRESS_KEY, bean.getAddressName());
        }
        locationJson.addProperty(LATITUDE_KEY, bean.getLatitude());
        locationJson.addProperty(LONGITUDE_KEY, bean.getLongitude());
        record.setUriValue(locationJson.toString());

        return record;
    }

    /**
     * Build CustomUserProfiling from MidDeliveryAddressBean
     *
     * @param bean MidDeliveryAddressBean
     * @return CustomUserProfiling
     */
    static CustomUserProfiling buildDeliveryRecord(MidDeliveryAddressBean bean) {
        // Same layout as buildCapRecord, but keyed under the delivery type with no home or company
        // distinction.
        CustomUserProfiling record = new CustomUserProfiling();
        record.setLevel("3");
        record.setParent(DELIVERY_PREFIX + bean.getPkgName());
        record.setUriKey(DELIVERY_TYPE);
        record.setTimestamp(bean.getTimestamp());
        JsonObject locationJson = new JsonObject();
        if (!StringUtils.isNullOrBlank(bean.getDeliveryAddress())) {
            locationJson.addProperty(ADDRESS_KEY, bean.getDeliveryAddress());
        }
        // The -1 coordinates mark the address as not yet geocoded; geocodeRecord picks up any
        // record whose latitude or longitude is at most 0.
        locationJson.addProperty(LATITUDE_KEY, UNKNOWN_VALUE);
        locationJson.addProperty(LONGITUDE_KEY, UNKNOWN_VALUE);
        record.setUriValue(locationJson.toString());

        return record;
    }

    /**
     * Generate Bssid info
     *
     * @param bean HomeAndCompanyBssidBean
     * @param diffConfidence diffConfidence
     * @param timeWindow time window
     * @param clusterBean WifiClusterBean
     * @return Bssid info
     */
    private static HomeAndCompanyBssidBean.BssidInfo createBssidInfo(HomeAndCompanyBssidBean bean,
                                                                     double diffConfidence, int timeWindow, WifiClusterBean clusterBean) {
        // Shared by fillBssidInfo for the time-ordered tail; the new entry is returned, not added
        // to the bean.
        HomeAndCompanyBssidBean.BssidInfo bssidInfo = bean.genBssidInfo();
        bssidInfo.setBssid(clusterBean.getWifiBssid());
        bssidInfo.setConfidence(diffConfidence);
        bssidInfo.setTimeWindow(timeWindow);
        return bssidInfo;
    }

    /**
     * Generate cell info
     *
     * @param idCellIdBean HomeAndCompanyCellIdBean
     * @param diffConfidence diffConfidence
     * @param cellClusterBean CellClusterBean
     * @return cell info
     */
    private static HomeAndCompanyCellIdBean.CellInfo createCellInfo(HomeAndCompanyCellIdBean idCellIdBean,
                                                                    double diffConfidence, CellClusterBean cellClusterBean) {
        // Used by fillCellInfo for the time-ordered tail; copies the full cell identity (cell id,
        // LAC, MNC, MCC) plus the given confidence.
        HomeAndCompanyCellIdBean.CellInfo cellInfo = idCellIdBean.genCellInfo();
        cellInfo.setCellId(cellClusterBean.getCellId());
        cellInfo.setLac(cellClusterBean.getLac());
        cellInfo.setMnc(cellClusterBean.getMnc());
        cellInfo.setMcc(cellClusterBean.getMcc());
        cellInfo.setConfidence(diffConfidence);
        return cellInfo;
    }

    /**
     * Sort key for findNearbyGpsRecords: the computed distance held in the pair's value.
     */
    private static Double extractDistance(Pair<Place, Double> pair) {
        return pair.value;
    }

    private static Long cellTimestamp(CellClusterBean cellClusterBean) {
        return cellClusterBean.getTimestamp();
    }

    private static Long wifiTimestamp(WifiClusterBean wifiClusterBean) {
        return wifiClusterBean.getTimestamp();
    }

    /**
     * Get location json object
     *
     * @param place location
     * @return location json
     */
    static String locationToJson(Place place) {
        // Writes address, longitude and latitude under the same keys parseLocationJson reads, so
        // the two round-trip a Place.
        JsonObject locationJson = new JsonObject();
        try {
            locationJson.addProperty(ADDRESS_KEY, place.getName());
            locationJson.addProperty(LONGITUDE_KEY, place.getLongitude());
            locationJson.addProperty(LATITUDE_KEY, place.getLatitude());
        } catch (JsonParseException exception) {
            Logger.getInstance().trace("Parse json error");
        }
        return locationJson.toString();
    }

    private static String clusterIdOf(MidHomeAndCompanyBean bean) {
        return bean.getClusterId();
    }

    /**
     * find nearby gps records
     *
     * @param cluster gps cluster
     * @param isCustomerOf verify scene is home or company
     * @return nearby gps records
     */
    static List<Pair<Place, Double>> findNearbyGpsRecords(HomeAndCompanyGpsBean cluster, boolean isCustomerOf) {
        // The cluster centre is taken from the first GPS entry only; later entries are ignored.
        double clusterLatitude;
        double clusterLongitude;
        // A null cluster or empty GPS list returns an empty immutable list without touching the
        // database.
        if (cluster == null || cluster.getGpsInfoList() == null || cluster.getGpsInfoList().isEmpty()) {
            return Collections.emptyList();
        }
        clusterLatitude = cluster.getGpsInfoList().get(0).getLatitude();
        clusterLongitude = cluster.getGpsInfoList().get(0).getLongitude();
        // The stored key is the opposite of the flag: true selects company records, false selects
        // home records, and delivery records are always included.
        LogicalExpression expression = UriDeviceColumns.uriKey.eq(isCustomerOf ? "location/company" : "location/home")
                .or(UriDeviceColumns.uriKey.eq(DELIVERY_TYPE));
        List<CustomUserProfiling> profiles = BeanDbUtils.queryList(
                QueryBuilder.from(CustomUserProfiling.class)
                        .where(expression));

        // Records with a blank value are dropped, the rest get a distance from the centre, those
        // at or beyond IN_CUST_DISTANCE are removed, and the nearest comes first.
        return LazyStream.of(profiles)
                .filter(HomeAndWorkplaceCommonUtil::hasAddress)
                .map(profile -> toDistanceEntry(clusterLongitude, clusterLatitude, profile))
                .filter(HomeAndWorkplaceCommonUtil::isWithinCustDistance)
                .orderBy(HomeAndWorkplaceCommonUtil::extractDistance)
                .toList();
    }

    /**
     * Unparseable JSON still yields a Place here, and its distance is taken from whatever
     * coordinates that empty Place holds.
     */
    private static Pair<Place, Double> toDistanceEntry(double clusterLongitude, double clusterLatitude, CustomUserProfiling profile) {
        Place cellLocation = parseLocationJson(profile.getUriValue());
        // The calculator takes longitude before latitude for both points, which is why the
        // parameters come in that order.
        return TupleFactory.of(cellLocation,
                (double) ServiceLocator.get(DistanceCalculator.class).calculateDistance(
                clusterLongitude, clusterLatitude,
                cellLocation.getLongitude(), cellLocation.getLatitude()));
    }

    /**
     * Assign geocoding for delivery addresses
     */
    static void geocodeDeliveryAddresses() {
        // Loads delivery records whose stored JSON is not empty; the blank check below also drops
        // whitespace-only values.
        LogicalExpression expression = UriDeviceColumns.uriKey.eq(DELIVERY_TYPE)
                .and(UriDeviceColumns.uriValue.ne(""));
        List<CustomUserProfiling> records = BeanDbUtils.queryList(QueryBuilder.from(CustomUserProfiling.class)
                .where(expression));
        // Each qualifying record starts its own asynchronous geocode; this method returns before
        // any result arrives.
        LazyStream.of(records)
                .filter(HomeAndWorkplaceCommonUtil::hasDeliveryAddress)
                .forEach(HomeAndWorkplaceCommonUtil::geocodeRecord);
    }

    private static void geocodeRecord(CustomUserProfiling record) {
        Place locationInfo = parseLocationJson(record.getUriValue());
        // Records with both coordinates above 0 are already geocoded and are skipped; the -1
        // placeholders from buildDeliveryRecord fail this test and proceed.
        if (locationInfo == null || !(locationInfo.getLongitude() <= 0 || locationInfo.getLatitude() <= 0)) {
            return;
        }
        BatchWriter geocodeHandler = new DeliveryGeocodeCallback(record);
        if (locationInfo.getName() != null) {
            // Spaces are stripped before the address goes to the geocoder, for example "12 Main
            // St" becomes "12MainSt".
            String address = locationInfo.getName().replaceAll(" ", "");
            ServiceLocator.get(DistanceCalculator.class).register(address, geocodeHandler);
        }
    }

    /**
     * Asynchronous result handler for one delivery record; it keeps the record so the geocoded
     * coordinates can be written back to it.
     */
    static class DeliveryGeocodeCallback implements BatchWriter {
        private CustomUserProfiling record;

        DeliveryGeocodeCallback(CustomUserProfiling record) {
            this.record = record;
        }

        @Override
        public void write(List<Place> places) {
            if (places != null && !places.isEmpty()) {
                // The stored JSON is reparsed so the address name is kept and only the coordinates
                // are replaced by those of the first returned place.
                Place newLocation = parseLocationJson(record.getUriValue());
                newLocation.setLatitude(places.get(0).getLatitude());
                newLocation.setLongitude(places.get(0).getLongitude());
                record.setUriValue(locationToJson(newLocation));
                DataAccess.update(record);
            }
        }

        /**
         * Nothing is buffered, so flush has no work; an empty or null result simply leaves the
         * record unchanged.
         */
        @Override
        public void flush() {
            // do nothing
        }
    }

    /**
     * 填充wifi信息到comp和home
     */
    static void fillBssidInfo(HomeAndCompanyBssidBean bean, String cluster, double diffConfidence, int timeWindow) {
        // Only the given cluster's WiFi rows are read, and a blank cluster id adds nothing.
        if (StringUtils.isNullOrBlank(cluster)) {
            return;
        }
        // Only WiFi cluster rows with column2 above 0 are considered, the most confident first.
        LogicalExpression compartor = DoubleIdColumns.column1.eq(cluster).and(DoubleIdColumns.column2.gt(0));
        // Rows are ranked by column2 from highest down, and only rows with column2 above 0 are
        // read.
        List<WifiClusterBean> clusterBeanList = BeanDbUtils.queryList(
                QueryBuilder.from(WifiClusterBean.class)
                        .where(compartor).orderBy(DoubleIdColumns.column2, "DESC"));
        // First pass: the best-ranked rows fill TOP_COUNT - FORCE_UPDATE_COUNT slots with the
        // confidence rounded to two digits; for example with topCount 5 and forceUpdateCount 2,
        // rows 0 to 2 are taken here.
        int index = 0;
        // 取前(TOP_COUNT - FORCE_UPDATE_COUNT)条
        while (index < (TOP_COUNT - FORCE_UPDATE_COUNT)) {
            if (index >= clusterBeanList.size()) {
                break;
            }
            WifiClusterBean wifiClusterBean = clusterBeanList.get(index);
            HomeAndCompanyBssidBean.BssidInfo bssidInfo = bean.genBssidInfo();
            bssidInfo.setBssid(wifiClusterBean.getWifiBssid());
            bssidInfo.setConfidence(MathUtils.round(diffConfidence, CONFIDENCE_DIGITS));
            bssidInfo.setTimeWindow(timeWindow);
            bean.getBssidInfoList().add(bssidInfo);
            ++index;
        }
        // 取剩余数据，按时间从大到小排序，取FORCE_UPDATE_COUNT，会加进集合
        List<HomeAndCompanyBssidBean.BssidInfo> bssidInfoList = LazyStream.of(clusterBeanList)
                .splitAt(index).value
                .sortedBy(HomeAndWorkplaceCommonUtil::wifiTimestamp, Comparator.reverseOrder())
                .splitAt(FORCE_UPDATE_COUNT).key
                .map(wifiClusterBean -> createBssidInfo(bean, diffConfidence, timeWindow, wifiClusterBean))
                .toList();
        // Second pass result: from the rows after index, the FORCE_UPDATE_COUNT newest by
        // timestamp; in the example above, the two newest of rows 3 onward, so a recently seen
        // WiFi can enter even with a low rank.
        if (bssidInfoList != null && !bssidInfoList.isEmpty()) {
            bean.getBssidInfoList().addAll(bssidInfoList);
        }
    }

    /**
     * 填充cell信息
     */
    static void fillCellInfo(HomeAndCompanyCellIdBean idCellIdBean, String cluster, double diffConfidence) {
        if (StringUtils.isNullOrBlank(cluster)) {
            return;
        }
        // Cell rows are matched on column4 and ranked by column5 from highest down, with no lower
        // bound like the WiFi query has.
        Comparison compartor = MetricColumns.column4.eq(cluster);
        List<CellClusterBean> cellClusterBeanList = BeanDbUtils.queryList(
                QueryBuilder.from(CellClusterBean.class)
                        .where(compartor).orderBy(MetricColumns.column5, "DESC"));

        // Same two passes as fillBssidInfo: top-ranked cells first, then the newest of the
        // remaining rows.
        int index = 0;
        // 取前(TOP_COUNT - FORCE_UPDATE_COUNT)个cellId
        while (index < (TOP_COUNT - FORCE_UPDATE_COUNT)) {
            if (index >= cellClusterBeanList.size()) {
                break;
            }
            CellClusterBean cellClusterBean = cellClusterBeanList.get(index);
            HomeAndCompanyCellIdBean.CellInfo cellInfo = idCellIdBean.genCellInfo();
            cellInfo.setCellId(cellClusterBean.getCellId());
            cellInfo.setLac(cellClusterBean.getLac());
            cellInfo.setMnc(cellClusterBean.getMnc());
            cellInfo.setMcc(cellClusterBean.getMcc());
            cellInfo.setConfidence(MathUtils.round(diffConfidence, CONFIDENCE_DIGITS));
            idCellIdBean.getCellInfoList().add(cellInfo);
            ++index;
        }
        // 取剩余数据，按时间从大到小排序，取FORCE_UPDATE_COUNT，会加进集合
        List<HomeAndCompanyCellIdBean.CellInfo> cellInfoList = LazyStream.of(cellClusterBeanList)
                .splitAt(index).value
                .sortedBy(HomeAndWorkplaceCommonUtil::cellTimestamp, Comparator.reverseOrder())
                .splitAt(FORCE_UPDATE_COUNT).key
                .map(cellClusterBean -> createCellInfo(idCellIdBean, diffConfidence, cellClusterBean))
                .toList();
        // Appended after the ranked cells, so list order is ranked entries followed by recent
        // ones.
        if (cellInfoList != null && !cellInfoList.isEmpty()) {
            idCellIdBean.getCellInfoList().addAll(cellInfoList);
        }
    }

    /**
     * Clear the false Home confidence probabilities
     *
     * @param homePossibilityMap key:clusterId, value:possibility
     */
    static void removeFalseHome(Map<String, Double> homePossibilityMap, long time) {
        // get clusterId which has the maximal possibility
        Map.Entry<String, Double> entry = homePossibilityMap.entrySet()
                .stream()
                .max(Map.Entry.comparingByValue())
                .orElse(new AbstractMap.SimpleEntry<>(UNKNOWN_KEY, UNKNOWN_VALUE));
        // An empty map yields the "-1" placeholder entry, which ends the method with the map
        // unchanged.
        String clusterId = entry.getKey();
        if (UNKNOWN_KEY.equals(clusterId)) {
            return;
        }

        // Only the single most likely home cluster is tested; other entries stay even if they too
        // are workplaces.
        boolean isReverse = shouldReverseCompany(clusterId, time);
        if (isReverse) {
            // remove clusterId when it is truly company cluster
            homePossibilityMap.remove(clusterId);
            Logger.getInstance().error("The company address is falsely taken as home. Remove it from home alternatives.");
        }
    }

    /**
     * Check whether the cluster taken as home should be reversed as company
     *
     * @param clusterId clusterId used today
     * @return should be reversed true or false
     */
    private static boolean shouldReverseCompany(String clusterId, long timePoint) {
        // The window runs from the start of the day HISTORY_DAYS (30) days before timePoint up to,
        // but not including, timePoint.
        long startOfCurrentDayUTC0 = DateUtils.startOfDayOf(timePoint, -HISTORY_DAYS);
        // Rows are limited to data type 20002 and ordered newest first, so index 0 is the most
        // recent result.
        LogicalExpression expression = SignalColumns.TIMESTAMP.ge(startOfCurrentDayUTC0).lt(timePoint)
                .and(SignalColumns.DATA_TYPE.eq(20002L));
        List<MidHomeAndCompanyBean> beans = BeanDbUtils.queryList(
                QueryBuilder.from(MidHomeAndCompanyBean.class).where(expression)
                        .orderBy(SignalColumns.TIMESTAMP, "DESC"));
        // Too few rows means no decision, and the caller keeps the cluster as a home candidate.
        if (beans.size() < COMPANY_AS_USUAL_CHECK_DAYS) {
            // no sufficient data
            Logger.getInstance().error("Can not deduce whether company should be reversed for the lack of short term history data.");
            return false;
        }
        // if one of the latest results differs, decide by how usual the cluster is
        for (int i = 0; i < COMPANY_AS_USUAL_CHECK_DAYS - 1; i++) {
            // Checks the newest COMPANY_AS_USUAL_CHECK_DAYS - 1 rows; for example with 7 check
            // days, rows 0 to 5 must all equal the cluster to return true directly.
            if (!clusterId.equals(beans.get(i).getClusterId())) {
                return isCompanyUsual(beans, clusterId);
            }
        }

        // the cluster was taken on every checked day, should be reversed
        return true;
    }

    /**
     * The latest $RAISE_CONFIDENCE_DAYS + 1 short term analyze results share one non-blank cluster,
     * which is defined as cluster stable.
     *
     * @param beans short term analyze results
     * @return true means stable, otherwise false
     */
    static boolean isClusterStable(List<MidHomeAndCompanyBean> beans) {
        // The list is read newest first; with RAISE_CONFIDENCE_DAYS of 3, rows 0 through 3 must
        // exist and hold one cluster id.
        if (beans.size() < (RAISE_CONFIDENCE_DAYS + 1)) {
            return false;
        }
        for (int i = 0; i < RAISE_CONFIDENCE_DAYS; i++) {
            if (StringUtils.isNullOrBlank(beans.get(i).getClusterId())) {
                return false;
            }
            // Comparing each row with the next chains equality across the window, and because the
            // last row must equal a non-blank one, it cannot be blank either.
            if (!beans.get(i).getClusterId().equals(beans.get(i + 1).getClusterId())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isCompanyUsual(List<MidHomeAndCompanyBean> beans, String clusterId) {
        // Rows with a blank cluster id are excluded from both the count check and the rate below.
        List<MidHomeAndCompanyBean> nonEmptyBeans = LazyStream.of(beans)
                .filter(HomeAndWorkplaceCommonUtil::hasClusterId)
                .toList();
        if (nonEmptyBeans.size() < COMPANY_AS_USUAL_CHECK_DAYS) {
            Logger.getInstance().error("Can not deduce whether company should be reversed for the lack of valid short term history data.");
            return false;
        }

        // Groups the remaining rows by cluster id so the target cluster's share can be counted.
        Map<String, List<MidHomeAndCompanyBean>> clusterIdGroups = LazyStream.of(nonEmptyBeans)
                .groupBy(HomeAndWorkplaceCommonUtil::clusterIdOf);
        if (!clusterIdGroups.containsKey(clusterId)) {
            return false;
        }
        // For example, 8 of 10 non-blank rows with this cluster give 0.8, which counts as usual
        // only if it is strictly above companyAsUsualDegree.
        double companyUsualRate = (double) clusterIdGroups.get(clusterId).size() / nonEmptyBeans.size();
        return companyUsualRate > COMPANY_AS_USUAL_DEGREE;
    }

    /**
     * Strictly less than the limit, so a distance equal to IN_CUST_DISTANCE is excluded.
     */
    private static boolean isWithinCustDistance(Pair<Place, Double> dst) {
        return dst.value < IN_CUST_DISTANCE;
    }

    private static boolean hasAddress(CustomUserProfiling record) {
        return !StringUtils.isNullOrBlank(record.getUriValue());
    }

    private static boolean hasClusterId(MidHomeAndCompanyBean bean) {
        return !StringUtils.isNullOrBlank(bean.getClusterId());
    }

    private static boolean hasDeliveryAddress(CustomUserProfiling record) {
        return !StringUtils.isNullOrBlank(record.getUriValue());
    }

    /**
     * Assign longitude and latitude data for a given location
     */
    public static void syncGeocode(Place location) {
        // Null locations and blank names are ignored, leaving the place untouched.
        if (location == null) {
            return;
        }
        if (StringUtils.isNullOrBlank(location.getName())) {
            return;
        }
        // The waiter keeps a reference to the caller's Place, so a result changes that object in
        // place.
        GeocodeWaiter waiter = new GeocodeWaiter();
        waiter.setLocation(location);
        // Spaces are removed from the address, as in geocodeRecord.
        String address = location.getName().replaceAll(" ", "");
        ServiceLocator.get(DistanceCalculator.class).register(address, waiter);

        // Polls at most MAX_RETRY_COUNT times with 500 ms sleeps, so the caller waits about one
        // second at most and then returns whether or not coordinates arrived.
        int retryCount = 0;
        while (!waiter.isDone() && retryCount < MAX_RETRY_COUNT) {
            try {
                Thread.sleep(RETRY_SLEEP_MS);
            } catch (InterruptedException exception) {
                // An interrupt marks the waiter done, which ends the loop at the next check.
                waiter.setDone(true);
            }
            retryCount++;
        }
    }

    /**
     * Blocking handler for syncGeocode: it carries the target Place and a done flag that the
     * polling loop reads.
     */
    static class GeocodeWaiter implements BatchWriter {
        private Place location;

        private boolean done;

        /**
         * A flush without a write also ends the wait, leaving the coordinates unchanged.
         */
        @Override
        public void flush() {
            done = true;
        }

        /**
         * Only the first returned place is used; an empty result still counts as done so the
         * caller stops waiting.
         */
        @Override
        public void write(List<Place> places) {
            if (places == null || places.isEmpty()) {
                done = true;
                return;
            }
            location.setLatitude(places.get(0).getLatitude());
            location.setLongitude(places.get(0).getLongitude());
            done = true;
        }

        public Place getLocation() {
            return location;
        }

        public void setLocation(Place location) {
            this.location = location;
        }

        public void setDone(boolean done) {
            this.done = done;
        }

        public boolean isDone() {
            return done;
        }
    }
}
