/*
 * Runs queries over the location tables and user-profile entries, and reshapes the rows into maps,
 * lists and keys. Most public methods build a filter expression and open a row stream with
 * JobGuard.streamOf(DataAccess.select(...)) inside try-with-resources, so the stream is closed
 * before the method returns. The stream is then piped through LazyStream to group, filter and
 * collect. Cell identities travel as a four-part string joined with SEPARATOR in the order cell
 * id, MNC, MCC, LAC, and parseCellInfo splits that same layout back. Home and company lookups read
 * a JSON value from a profile row and then resolve it against the cell-cluster table or a city
 * list.
 */
package com.huawei.pengine.core.location.query;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;
import app.stream.collect.tuple.Triple;

import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.bean.WifiStateBean;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.core.bean.cap.PositionBean;
import com.huawei.pengine.core.bean.cap.WifiSwitchBean;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ChargeStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.preanalyze.MotionStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.ScreenStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.WifiClusterBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyCellIdBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyCityBean;
import com.huawei.pengine.core.column.ColumnDefinitions;
import com.huawei.pengine.core.column.DoubleIdColumns;
import com.huawei.pengine.core.column.LongTableColumns;
import com.huawei.pengine.core.column.MetricColumns;
import com.huawei.pengine.core.column.ReadingColumns;
import com.huawei.pengine.core.column.SignalColumns;
import com.huawei.pengine.core.column.TextTableColumns;
import com.huawei.pengine.core.column.WideTableColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Holds static members only; the private constructor prevents instances.
 */
public final class LocationQueries {
    /**
     * Joins and splits every cell key built or parsed here, so changing it changes all keys
     * produced and what parseCellInfo accepts.
     */
    public static final String SEPARATOR = "#";
    private static final String HOME_CITY_KEY = "HomeCity";
    private static final String HOME_CELL_ID_KEY = "HomeCellID";
    private static final String COMPANY_CITY_KEY = "CompanyCity";
    private static final String COMPANY_CELL_ID_KEY = "CompanyCellID";
    /**
     * Describes the key layout for parseCellInfo. For example, "123#01#460#77" splits into four
     * fields: cell id 123, MNC 01, MCC 460, LAC 77.
     */
    private static final int FIELD_COUNT = 4;
    private static final int CELL_ID_INDEX = 0;
    private static final int MNC_INDEX = 1;
    private static final int MCC_INDEX = 2;
    private static final int LAC_INDEX = 3;

    private LocationQueries() {
    }

    /**
     * Maps cluster id to city, skipping rows where either value is null. The returned Optional is
     * always present, and holds an empty map when no row qualifies.
     */
    public static Optional<Map<String, String>> findClusterCities() {
        try (Stream<ClusterLocBean> clusters =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(ClusterLocBean.class)))) {
            return Optional.of(LazyStream.toMap(LazyStream.from(clusters)
                    .filter(LocationQueries::hasClusterAndCity)
                    .map(LocationQueries::toClusterCityPair)));
        }
    }

    private static boolean hasClusterAndCity(ClusterLocBean bean) {
        return bean.getClusterId() != null && bean.getCity() != null;
    }

    private static Pair<String, String> toClusterCityPair(ClusterLocBean bean) {
        return TupleFactory.pairOf(bean.getClusterId(),
                bean.getCity());
    }

    /**
     * String.split takes a regex, and "#" is literal there. Trailing empty fields are dropped, so
     * "1#2#3#" gives three fields and returns empty. "1##3#4" gives four fields and is accepted
     * with an empty MNC. A null id also returns empty.
     */
    public static Optional<CellInfoBean> parseCellInfo(String cellClusterId) {
        if (cellClusterId == null) {
            return Optional.empty();
        }
        String[] fields = cellClusterId.split(SEPARATOR);
        if (fields.length != FIELD_COUNT) {
            return Optional.empty();
        }
        CellInfoBean cellInfo = new CellInfoBean();
        cellInfo.setCellId(fields[CELL_ID_INDEX]);
        cellInfo.setMnc(fields[MNC_INDEX]);
        cellInfo.setMcc(fields[MCC_INDEX]);
        cellInfo.setLac(fields[LAC_INDEX]);
        return Optional.of(cellInfo);
    }

    // Maps each cell key to the cluster id of its most recent record.
    static Optional<Map<String, String>> findCellClusterCities() {
        // Uses the same data type, 10004, as findClusterIdByCell, so both methods read the same
        // kind of cell-cluster rows.
        Comparison dataTypeComparison = MetricColumns.DATA_TYPE.eq(10004L);
        try (Stream<CellClusterBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(CellClusterBean.class).where(dataTypeComparison)))) {
            // Each row becomes (cell key, cluster id, timestamp) and is grouped by cell key. maxBy
            // keeps the row with the largest timestamp in each group. For example, key K with rows
            // (c1, 100) and (c2, 200) yields K→c2. Groups whose Optional is empty are dropped
            // before get() is used.
            return Optional.of(LazyStream.toMap(LazyStream.from(stream).map(LocationQueries::toCellTuple)
                    .groupingBy(LocationQueries::tupleClusterId, Collectors.maxBy(Comparator.comparing(
                            LocationQueries::tupleTimestamp)))
                    .filter(LocationQueries::hasLatestCell)
                    .map(LocationQueries::toLatestCityPair)));
        }
    }

    /**
     * String concatenation turns any null field into the text "null", so the result is never null.
     * Only a null bean yields empty.
     */
    public static Optional<String> cellInfoKey(CellInfoBean cellInfo) {
        if (cellInfo == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(
                cellInfo.getCellId() + SEPARATOR + cellInfo.getMnc() + SEPARATOR + cellInfo.getMcc()
                        + SEPARATOR + cellInfo.getLac());
    }

    /**
     * Uses the same field order as cellInfoKey, so a position and a cell info for the same cell
     * produce equal keys.
     */
    public static Optional<String> positionKey(PositionBean position) {
        if (position == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(
                position.getCellId() + SEPARATOR + position.getMnc() + SEPARATOR + position.getMcc()
                        + SEPARATOR + position.getLac());
    }

    /**
     * Uses the same layout as the other key builders. toCellTuple depends on it, which makes
     * cluster rows group by the same key that callers build from CellInfoBean or PositionBean.
     */
    public static Optional<String> cellClusterKey(CellClusterBean cluster) {
        if (cluster == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(
                cluster.getCellId() + SEPARATOR + cluster.getMnc() + SEPARATOR + cluster.getMcc()
                        + SEPARATOR + cluster.getLac());
    }

    /**
     * Looks up the profile row with parent "home" and uri key HomeCellID, and uses that same key
     * to read the JSON value.
     */
    public static Optional<String> findHomeClusterId() {
        return findProfileClusterId("home", HOME_CELL_ID_KEY, HOME_CELL_ID_KEY);
    }

    /**
     * Matches findHomeClusterId but reads the "company" profile row and its CompanyCellID key.
     */
    public static Optional<String> findCompanyClusterId() {
        return findProfileClusterId("company", COMPANY_CELL_ID_KEY, COMPANY_CELL_ID_KEY);
    }

    /**
     * Chains four steps: select one profile row, parse its JSON, take the first cell, then look up
     * that cell's cluster. If any step comes back empty, the result is empty.
     */
    private static Optional<String> findProfileClusterId(String parent, String uriKey, String cellIdKey) {
        LogicalExpression profileExpression = UriColumns.parent.eq(parent)
                .and(UriColumns.uriKey.eq(uriKey));
        return Optional.ofNullable(DataAccess.selectOne(
                        QueryBuilder.from(UserProfiling.class).where(profileExpression)))
                .flatMap(profile -> clusterIdFromProfileJson(cellIdKey, profile));
    }

    private static Optional<String> clusterIdFromProfileJson(String cellIdKey, UserProfiling profile) {
        // fromJson returns an Optional, so a value that fails to parse gives an empty result
        // instead of reaching the cluster lookup.
        return new HomeAndCompanyCellIdBean().<HomeAndCompanyCellIdBean>fromJson(profile.getUriValue(), cellIdKey)
                .flatMap(LocationQueries::firstCellInfo)
                .flatMap(LocationQueries::findClusterIdByCell);
    }

    private static Optional<HomeAndCompanyCellIdBean.CellInfo> firstCellInfo(HomeAndCompanyCellIdBean bean) {
        // Uses only the first entry of the list. An empty list gives empty, so no cluster query
        // runs.
        return LazyStream.of(bean.getCellInfoList()).findFirst();
    }

    private static Optional<String> findClusterIdByCell(HomeAndCompanyCellIdBean.CellInfo cell) {
        // Column order differs from the key order: COLUMN0 is cell id, COLUMN1 is LAC, COLUMN2 is
        // MNC and COLUMN3 is MCC.
        LogicalExpression cellExpression = MetricColumns.DATA_TYPE.eq(10004L)
                .and(MetricColumns.COLUMN0.eq(cell.getCellId()))
                .and(MetricColumns.COLUMN2.eq(cell.getMnc()))
                .and(MetricColumns.COLUMN3.eq(cell.getMcc()))
                .and(MetricColumns.COLUMN1.eq(cell.getLac()));
        // limit(1) with no orderBy returns at most one row. If several rows match, which cluster
        // id comes back depends on the row order the query yields.
        try (Stream<CellClusterBean> stream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(CellClusterBean.class)
                        .where(cellExpression)
                        .limit(1)))) {
            return LazyStream.from(stream).findFirst().map(CellClusterBean::getClusterId);
        }
    }

    /**
     * Gives each cluster id the coordinate of its row with the largest timestamp. For example,
     * cluster A with rows at times 5 and 9 maps to the time-9 coordinate. The Optional is always
     * present.
     */
    public static Optional<Map<String, Coordinate>> clusterCoordinates() {
        try (Stream<ClusterLocBean> clusters =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(ClusterLocBean.class)))) {
            return Optional.of(LazyStream.toMap(LazyStream.from(clusters)
                    .filter(LocationQueries::hasLocationClusterId)
                    .map(LocationQueries::toClusterPoint)
                    .groupingBy(LocationQueries::tupleClusterIdOf,
                            Collectors.maxBy(Comparator.comparing(LocationQueries::tupleTimestampOf)))
                    .filter(LocationQueries::hasLatestPoint)
                    .map(LocationQueries::toLatestLocationPair)));
        }
    }

    private static boolean hasLocationClusterId(ClusterLocBean bean) {
        return bean.getClusterId() != null;
    }

    /**
     * Builds a new Coordinate for each row, so the grouped tuples share no mutable state.
     */
    private static Triple<String, Coordinate, Long> toClusterPoint(ClusterLocBean bean) {
        Coordinate coordinate = new Coordinate();
        coordinate.setLongitude(bean.getLongitude());
        coordinate.setLatitude(bean.getLatitude());
        return TupleFactory.tripleOf(bean.getClusterId(), coordinate, bean.getTimestamp());
    }

    private static String tupleClusterIdOf(Triple<String, ?, ?> tuple) {
        return tuple.first;
    }

    private static Long tupleTimestampOf(Triple<?, ?, Long> tuple) {
        return tuple.third;
    }

    /**
     * Drops groups whose maxBy found no element, which lets toLatestLocationPair call get()
     * without a check.
     */
    private static boolean hasLatestPoint(Pair<String, Optional<Triple<String, Coordinate, Long>>> pair) {
        return pair.second.isPresent();
    }

    private static Pair<String, Coordinate> toLatestLocationPair(
            Pair<String, Optional<Triple<String, Coordinate, Long>>> pair) {
        // The second element of the triple is the Coordinate, so the resulting pair is (cluster
        // id, latest coordinate).
        return TupleFactory.pairOf(pair.first, pair.second.get().second);
    }

    /**
     * The key is null only for a null bean. Because the key comes first, the tuple groups per
     * cell, while its second element carries the cluster id.
     */
    private static Triple<String, String, Long> toCellTuple(CellClusterBean bean) {
        return TupleFactory.tripleOf(cellClusterKey(bean).orElse(null),
                bean.getClusterId(),
                bean.getTimestamp());
    }

    private static String tupleClusterId(Triple<String, ?, ?> tuple) {
        return tuple.first;
    }

    private static Long tupleTimestamp(Triple<?, ?, Long> tuple) {
        return tuple.third;
    }

    private static boolean hasLatestCell(Pair<String, Optional<Triple<String, String, Long>>> pair) {
        return pair.second.isPresent();
    }

    /**
     * Produces (cell key, cluster id) from the latest triple. get() relies on hasLatestCell having
     * filtered out empty groups.
     */
    private static Pair<String, String> toLatestCityPair(Pair<String, Optional<Triple<String, String, Long>>> pair) {
        return TupleFactory.pairOf(pair.first, pair.second.get().second);
    }

    /**
     * Keeps rows whose COLUMN1 lies in [start, end], inclusive at both ends, and whose COLUMN2 is
     * at least timeThreshold. Rows with COLUMN3 equal to 0 or 1 are excluded. Results are sorted
     * by COLUMN0 ascending, and each row becomes an (enter, exit) pair in that order.
     */
    public static Optional<List<Pair<Long, Long>>> chargeIntervals(long start, long end, long timeThreshold) {
        LogicalExpression chargeExpression = ReadingColumns.COLUMN1.ge(start)
                .and(ReadingColumns.COLUMN1.le(end))
                .and(ReadingColumns.COLUMN2.ge(timeThreshold))
                .and(ReadingColumns.DATA_TYPE.eq(10001L))
                .and(ReadingColumns.COLUMN3.ne(1))
                .and(ReadingColumns.COLUMN3.ne(0));
        try (Stream<ChargeStateLogsBean> chargeStates =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(ChargeStateLogsBean.class)
                        .where(chargeExpression)
                        .orderBy(ReadingColumns.COLUMN0, "ASC")))) {
            return Optional.of(LazyStream.from(chargeStates).map(LocationQueries::chargeInterval).toList());
        }
    }

    private static Pair<Long, Long> chargeInterval(ChargeStateLogsBean bean) {
        return TupleFactory.pairOf(bean.getEnterTime(), bean.getExitTime());
    }

    /**
     * Follows the same window and threshold pattern as chargeIntervals. It also requires column3
     * to equal the text "4", column4 to differ from 0, and data type 10003.
     */
    public static Optional<List<Pair<Long, Long>>> motionIntervals(long start, long end, long timeThreshold) {
        LogicalExpression motionExpression = LongTableColumns.column1.ge(start)
                .and(LongTableColumns.column1.le(end))
                .and(LongTableColumns.column2.ge(timeThreshold))
                .and(LongTableColumns.column3.eq("4"))
                .and(LongTableColumns.column4.ne(0))
                .and(LongTableColumns.dataType.eq(10003L));
        try (Stream<MotionStateLogsBean> motionStates =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(MotionStateLogsBean.class)
                        .where(motionExpression)
                        .orderBy(LongTableColumns.column0, "ASC")))) {
            return Optional.of(LazyStream.from(motionStates).map(LocationQueries::motionInterval).toList());
        }
    }

    private static Pair<Long, Long> motionInterval(MotionStateLogsBean bean) {
        return TupleFactory.pairOf(bean.getEnterTime(), bean.getExitTime());
    }

    /**
     * Follows the same pattern on the wide table with data type 10002, excluding COLUMN3 values 0
     * and 1. The Optional is always present, even for an empty list.
     */
    public static Optional<List<Pair<Long, Long>>> screenIntervals(long start, long end, long timeThreshold) {
        LogicalExpression screenExpression = WideTableColumns.column1.ge(start)
                .and(WideTableColumns.column1.le(end))
                .and(WideTableColumns.column2.ge(timeThreshold))
                .and(WideTableColumns.dataType.eq(10002L))
                .and(WideTableColumns.column3.ne(1))
                .and(WideTableColumns.column3.ne(0));
        try (Stream<ScreenStateLogsBean> screenStates =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(ScreenStateLogsBean.class)
                        .where(screenExpression)
                        .orderBy(WideTableColumns.column0, "ASC")))) {
            return Optional.of(LazyStream.from(screenStates).map(LocationQueries::screenInterval).toList());
        }
    }

    private static Pair<Long, Long> screenInterval(ScreenStateLogsBean bean) {
        return TupleFactory.pairOf(bean.getEnterTime(), bean.getExitTime());
    }

    private static String homeCityName(HomeAndCompanyCityBean.CityInfo city) {
        return city.getCity();
    }

    private static String companyCityName(HomeAndCompanyCityBean.CityInfo city) {
        return city.getCity();
    }

    /**
     * The timestamp window is half-open, [start, end). Rows with an empty COLUMN0 are removed by
     * the query, and rows with a null cluster id by the stream filter.
     */
    public static Optional<String> findEarliestMidClusterId(long start, long end, long dataType) {
        LogicalExpression evidenceExpression = SignalColumns.TIMESTAMP.ge(start)
                .lt(end)
                .and(SignalColumns.DATA_TYPE.eq(dataType))
                .and(SignalColumns.COLUMN0.ne(""));
        try (Stream<MidHomeAndCompanyBean> evidence = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidHomeAndCompanyBean.class).where(evidenceExpression)))) {
            // Groups rows by the start of their day and keeps the row with the smallest timestamp
            // in each group. For example, A at 09:00 and B at 08:00 on the same day keep B. The
            // result is the cluster id of the first group the grouping produces.
            return LazyStream.from(evidence).filter(LocationQueries::hasMidCluster)
                    .groupingBy(LocationQueries::midTimestamp, Collectors.minBy(Comparator.comparing(BaseBean::getTimestamp)))
                    .map(LocationQueries::midClusterIdOfOpt)
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .findFirst();
        }
    }

    /**
     * Uses the same filter and daily grouping as findEarliestMidClusterId, but returns one cluster
     * id per day group as a list instead of only the first.
     */
    public static List<String> findMidClusterIds(long start, long end, long dataType) {
        LogicalExpression evidenceExpression = SignalColumns.TIMESTAMP.ge(start)
                .lt(end)
                .and(SignalColumns.DATA_TYPE.eq(dataType))
                .and(SignalColumns.COLUMN0.ne(""));
        try (Stream<MidHomeAndCompanyBean> evidence = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidHomeAndCompanyBean.class).where(evidenceExpression)))) {
            // Groups whose Optional is empty are filtered out, so the list holds only present
            // cluster ids. Its order follows the grouping's output order.
            return LazyStream.from(evidence).filter(LocationQueries::hasMidClusterId)
                    .groupingBy(LocationQueries::midTimestampOrZero, Collectors.minBy(Comparator.comparing(BaseBean::getTimestamp)))
                    .map(LocationQueries::midClusterIdOf)
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .toList();
        }
    }

    private static boolean hasMidCluster(MidHomeAndCompanyBean bean) {
        return bean.getClusterId() != null;
    }

    private static boolean hasMidClusterId(MidHomeAndCompanyBean bean) {
        return bean.getClusterId() != null;
    }

    private static Long midTimestamp(MidHomeAndCompanyBean bean) {
        return DateUtils.startOfDayOf(bean.getTimestamp(), 0);
    }

    private static Long midTimestampOrZero(MidHomeAndCompanyBean bean) {
        return DateUtils.startOfDayOf(bean.getTimestamp(), 0);
    }

    private static Optional<String> midClusterIdOfOpt(
            Pair<?, Optional<MidHomeAndCompanyBean>> pair) {
        return pair.second.map(MidHomeAndCompanyBean::getClusterId);
    }

    private static Optional<String> midClusterIdOf(
            Pair<?, Optional<MidHomeAndCompanyBean>> pair) {
        return pair.second.map(MidHomeAndCompanyBean::getClusterId);
    }

    /**
     * Both profile rows are queried up front. The result is empty unless both the home row and the
     * company row exist.
     */
    public static Optional<Set<String>> findHomeAndCompanyCities() {
        LogicalExpression homeExpression = UriColumns.parent.eq("home")
                .and(UriColumns.uriKey.eq(HOME_CITY_KEY));
        LogicalExpression companyExpression = UriColumns.parent.eq("company")
                .and(UriColumns.uriKey.eq(COMPANY_CITY_KEY));
        Optional<UserProfiling> home = Optional.ofNullable(DataAccess.selectOne(
                QueryBuilder.from(UserProfiling.class).where(homeExpression)));
        Optional<UserProfiling> company = Optional.ofNullable(DataAccess.selectOne(
                QueryBuilder.from(UserProfiling.class).where(companyExpression)));
        // If home is missing, flatMap skips the merge. If company is missing, mergeCities maps
        // over an empty Optional, which also yields empty.
        return home.flatMap(userProfiling -> mergeCities(company, userProfiling));
    }

    private static Optional<Set<String>> mergeCities(Optional<UserProfiling> company, UserProfiling home) {
        return company.map(companyProfiling -> mergeHomeAndCompanyCities(home, companyProfiling));
    }

    /**
     * Starts from an empty stream and appends the home cities, then the company cities. A value
     * that fails to parse contributes nothing. toSet removes duplicates, so home [X, Y] and
     * company [Y] give {X, Y}.
     */
    private static Set<String> mergeHomeAndCompanyCities(UserProfiling home, UserProfiling company) {
        LazyStream<String> cities = LazyStream.empty();
        LazyStream<String> homeCities = new HomeAndCompanyCityBean()
                .<HomeAndCompanyCityBean>fromJson(home.getUriValue(), HOME_CITY_KEY)
                .map(LocationQueries::homeCityNames)
                .orElse(LazyStream.empty());
        LazyStream<String> companyCities = new HomeAndCompanyCityBean()
                .<HomeAndCompanyCityBean>fromJson(company.getUriValue(), COMPANY_CITY_KEY)
                .map(LocationQueries::companyCityNames)
                .orElse(LazyStream.empty());
        return cities.append(homeCities)
                .append(companyCities)
                .toSet();
    }

    private static LazyStream<String> homeCityNames(HomeAndCompanyCityBean bean) {
        return LazyStream.of(bean.getCityInfoList())
                .map(LocationQueries::homeCityName);
    }

    private static LazyStream<String> companyCityNames(HomeAndCompanyCityBean bean) {
        return LazyStream.of(bean.getCityInfoList())
                .map(LocationQueries::companyCityName);
    }

    /**
     * Keeps rows in the half-open window [start, end) whose data type is 1021 or 1022, sorted by
     * timestamp ascending.
     */
    public static List<WifiSwitchBean> findWifiSwitches(long start, long end) {
        LogicalExpression expression = ColumnDefinitions.timestampColumn.lt(end)
                .ge(start)
                .and(ColumnDefinitions.dataTypeColumn.eq(1021L)
                        .or(ColumnDefinitions.dataTypeColumn.eq(1022L)));
        return BeanDbUtils.queryList(QueryBuilder.from(WifiSwitchBean.class)
                .where(expression)
                .orderBy(ColumnDefinitions.timestampColumn, "asc"));
    }

    /**
     * A null or blank device id returns the shared empty list without running a query.
     */
    public static List<String> findWifiBssids(String deviceId) {
        List<String> bssids = CollectionUtil.emptyList();
        if (StringUtils.isNullOrBlank(deviceId)) {
            return bssids;
        }
        Comparison expression = DoubleIdColumns.column1.eq(deviceId);
        try (Stream<WifiClusterBean> clusters = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(WifiClusterBean.class).where(expression)))) {
            // Maps each matching cluster row to its BSSID, with one entry per row, in the order
            // the query yields them.
            return clusters.map(WifiClusterBean::getWifiBssid)
                    .collect(Collectors.toList());
        }
    }

    /**
     * A null or empty list returns a new empty list before any IN filter is built, since that
     * filter would have no values.
     */
    public static List<WifiStateBean> findWifiStates(List<String> wifiBssids, long start, long end) {
        if (wifiBssids == null || wifiBssids.isEmpty()) {
            return new ArrayList<>(0);
        }
        // Keeps rows in the half-open window [start, end) whose data type is 1006 or 1007.
        LogicalExpression expression = TextTableColumns.timestamp.lt(end)
                .ge(start)
                .and(DoubleIdColumns.dataType.eq(1006L)
                        .or(DoubleIdColumns.dataType.eq(1007L)));
        // Copies the BSSIDs into an array sized to the list, because in() takes an array. The
        // membership test is then ANDed with the time and type filter.
        String[] spots = new String[wifiBssids.size()];
        wifiBssids.toArray(spots);
        expression = TextTableColumns.column1.in(spots).and(expression);
        return BeanDbUtils.queryList(QueryBuilder.from(WifiStateBean.class)
                .where(expression)
                .orderBy(TextTableColumns.timestamp, "asc"));
    }

    /**
     * A mutable holder for a cluster's position. A field that is never set reads 0.0.
     */
    public static class Coordinate {
        private double longitude;
        private double latitude;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }
}
