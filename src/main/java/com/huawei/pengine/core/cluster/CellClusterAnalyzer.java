package com.huawei.pengine.core.cluster;

import b.b.a.fo0.e4;
import b.b.a.fo0.w3;
import b.b.a.fo0.x3;
import app.stream.collect.qn0;

import com.google.gson.Gson;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.Predicate2;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.core.bean.cap.PositionBean;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.preanalyze.WifiClusterBean;
import com.huawei.pengine.core.bean.shorttermprofiling.ClusterChangeHisBean;
import com.huawei.pengine.core.bean.shorttermprofiling.DividedClusterDetailBean;
import com.huawei.pengine.core.bean.shorttermprofiling.LastCellInfoBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCellLocBean;
import com.huawei.pengine.core.storage.column.CellClusterColumns;
import com.huawei.pengine.core.storage.column.CellInfoColumns;
import com.huawei.pengine.core.storage.column.ClusterLocColumns;
import com.huawei.pengine.core.column.TickColumns;
import com.huawei.pengine.core.storage.column.MidCellLocColumns;
import com.huawei.pengine.core.storage.column.PositionColumns;
import com.huawei.pengine.core.storage.column.WifiClusterColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Daily cell and position analysis: builds cell centres, assigns cells to clusters, splits and
 * merges clusters, and records cluster enter/exit visits.
 */
public abstract class CellClusterAnalyzer {

    public static final int PHASE_COUNT = 4;

    public static final int PHASE_FIRST = 0;

    public static final int PHASE_SECOND = 1;

    public static final int PHASE_THIRD = 2;

    public static final int PHASE_FOURTH = 3;

    private static final int MIN_POINTS_PER_CLUSTER = 3;

    private static final int MIN_CELL_COUNT = 2;

    private static final long EXPECTED_SAMPLE_COUNT = 64L;

    private static final double MIN_SAMPLE_RATIO = 0.3;

    private static final double DECAY_FACTOR = 0.9;

    private static final String UNKNOWN_CITY = "city unknown";

    private static final String TYPE_DEFAULT = "0";

    private static final String TYPE_ENTER = "1";

    private static final double MAX_DISTANCE = Double.MAX_VALUE;

    /**
     * Five minutes; repeat visits to one cluster closer than this are merged.
     */
    private static final long CLUSTER_MERGE_WINDOW_MS = 300000L;

    private static final int MIN_DATA_DAYS = 7;

    private static final double HALF_RATIO = 0.5;

    /**
     * Coordinates are stored rounded to 6 decimal places.
     */
    private static final int COORD_PRECISION = 6;

    /**
     * Read from configuration once, when the class is initialised.
     */
    private static final int HOT_LOC_THRESHOLD = ConfigUtil
        .getInt("rawCellInfoPreRule", "hotLocThreshold");

    private static final double SAME_CELL_THRESHOLD = ConfigUtil
        .getDouble("rawCellInfoPreRule", "sameCellThreshold");

    private static final double SAME_CLUSTER_THRESHOLD = ConfigUtil
        .getDouble("rawCellInfoPreRule", "sameClusterThreshold");

    private static final double CLUSTER_MERGED_THRESHOLD = ConfigUtil
        .getDouble("rawCellInfoPreRule", "clusterMergedThreshold");

    /**
     * 地位数据预处理.
     *
     * @param start 分析开始时间
     * @param end 分析结束时间
     * @return boolean
     */
    public static boolean analyzeLocLog(long start, long end) {
        Logger.getInstance().debug("Start to process LocLog");

        return runAnalysis(start, end);
    }

    private static boolean runAnalysis(long start, long end) {
        QueryBuilder capLocQueryBuilder = buildPositionQuery(start, end);

        QueryBuilder capCellQueryBuilder = buildCellInfoQuery(start, end);

        List<w3<String, GeoPoint>> posCenter;
        List<w3<String, Long>> positionOfCells;
        List<x3<String, Long, Long>> cellClusterEnterExitDurations;
        try (Stream<PositionBean> capLocStream = JobGuard
                .streamOf(DataAccess.select(capLocQueryBuilder));
                Stream<PositionBean> positionStream = JobGuard
                        .streamOf(DataAccess.select(capLocQueryBuilder));
                Stream<CellInfoBean> cellStream = JobGuard
                        .streamOf(DataAccess.select(capCellQueryBuilder))
        ) {
            // Both position streams and the cell stream are consumed and closed inside this block.
            // The steps below run only on the lists built here.
            posCenter = buildPositionClusters(capLocStream);

            positionOfCells = buildCellTimeline(positionStream, cellStream);

            // An empty timeline ends the run with false before any cell centres, clusters or
            // enter/exit rows are written.
            if (positionOfCells.isEmpty()) {
                return false;
            }

            cellClusterEnterExitDurations = buildEnterExitFromLastCells(start, positionOfCells);
            saveLastCellInfo(start, positionOfCells);
        }

        saveCellCenters(posCenter, start);
        // 取最近七天的cell中心点
        List<w3<String, GeoPoint>> midCellLocs = buildMidCellLocs(posCenter, start - 604800000L);
        w3<List<w3<String, GeoPoint>>, List<w3<String, String>>> table = matchClusters(
                midCellLocs);

        Map<String, GeoPoint> cellCenters = qn0.Tw(qn0.N(table.b_4)
                .j2(qn0.N(table.a), (cell, point) -> cell.a.equals(point.a))
                .map(pair -> e4.Vn(pair.b_4.a, pair.b_4.b_4))
                .Et(pair -> pair.a));
        processClusterSplits(table.b_4, cellCenters, cellClusterEnterExitDurations,
                start);
        updateClusterData(mergeClusterPairs(cellClusterEnterExitDurations, table), start, end,
                cellClusterEnterExitDurations, midCellLocs);

        List<ClusterEnterExitBean> enterExitBeans =
                analyzeEnterExit(positionOfCells, start);
        if (enterExitBeans != null && !enterExitBeans.isEmpty()) {
            DataAccess.insertAll(enterExitBeans);
            return true;
        }
        return false;
    }

    private static QueryBuilder buildPositionQuery(long start, long end) {
        ColumnRef timestamp = PositionColumns.TIMESTAMP;
        // Window is [start, end), ascending by time. Rows need positive cell id, MCC, LAC and
        // coordinates, while MNC may be 0.
        LogicalExpression query = timestamp.ge(start).and(timestamp.lessThan(end))
                .and(PositionColumns.CELL_ID.gt(0))
                .and(PositionColumns.MCC.gt(0))
                .and(PositionColumns.LAC.gt(0))
                .and(PositionColumns.MNC.ge(0))
                .and(PositionColumns.LONGITUDE.gt(0))
                .and(PositionColumns.LATITUDE.gt(0))
                .and(PositionColumns.DATA_TYPE.eq(1100L))
                .and(PositionColumns.STATE.eq("1"));
        return QueryBuilder.from(PositionBean.class).where(query).orderBy(timestamp, "ASC");
    }

    private static QueryBuilder buildCellInfoQuery(long start, long end) {
        ColumnRef timestamp = CellInfoColumns.TIMESTAMP;
        // Same window and id rules as the position query, without coordinate checks.
        LogicalExpression query = timestamp.ge(start).and(timestamp.lessThan(end))
                .and(CellInfoColumns.CELL_ID.gt(0))
                .and(CellInfoColumns.MCC.gt(0))
                .and(CellInfoColumns.LAC.gt(0))
                .and(CellInfoColumns.MNC.ge(0))
                .and(CellInfoColumns.DATA_TYPE.eq(1102L));
        return QueryBuilder.from(CellInfoBean.class).where(query).orderBy(timestamp, "ASC");
    }

    private static void saveLastCellInfo(long timestamp,
            List<w3<String, Long>> positionOfCells) {
        LastCellInfoBean saveLastCellRecord = new LastCellInfoBean();
        // The last timeline entry is stored under this run's start time.
        // buildEnterExitFromLastCells looks it up at start − 86400000 ms, so the next run sees it
        // only if its start is exactly one day later. positionOfCells must not be empty here,
        // which runAnalysis checks first.
        saveLastCellRecord.setCellsInfo(positionOfCells.get(positionOfCells.size() - 1).a);
        saveLastCellRecord.setCellTime(positionOfCells.get(positionOfCells.size() - 1).b_4);
        saveLastCellRecord.setDataType(10012L);
        saveLastCellRecord.setTimestamp(timestamp);
        DataAccess.insert(saveLastCellRecord);
    }

    private static List<x3<String, Long, Long>> buildEnterExitFromLastCells(
            long timestamp, List<w3<String, Long>> positionOfCells) {
        // Reads the record saved by the run whose start was exactly one day (86400000 ms) earlier.
        // Its last cell is prepended to today's timeline, so a visit that spans the day boundary
        // is not cut.
        LogicalExpression lastCellQuery = TickColumns.DATA_TYPE.eq(10012L)
                .and(TickColumns.TIMESTAMP.eq(timestamp - 86400000L));
        List<w3<String, Long>> lastPositionOfCells;
        try (Stream<LastCellInfoBean> lastCellInfoStream = JobGuard
                .streamOf(DataAccess.select(QueryBuilder.from(LastCellInfoBean.class).where(lastCellQuery)))) {
            lastPositionOfCells = qn0.Mw(lastCellInfoStream).map(
                    bean -> e4.Vn(bean.getCellsInfo(), bean.getCellTime())).b();
        }

        List<ClusterEnterExitBean> dbToday = buildEnterExitRecords(lastPositionOfCells,
                positionOfCells, timestamp, true);

        Map<String, Long> positionCountList = qn0.N(positionOfCells)
                .Yx(data -> data.a, Collectors.counting())
                .R0(data -> data.a, data -> data.b_4);

        // Yields one entry per cell key from the enter/exit records. Each entry carries a count
        // taken from positionCountList (0 when the key is absent) and the summed durations of that
        // key's visits. decayScores and saveNewCellClusters add these values to the cluster rows.
        return qn0.N(dbToday)
                .Yx(item -> item.getClusterId(), Collectors.toList())
                .map(entry -> e4.g6(entry.a,
                        positionCountList.getOrDefault(entry.a, 0L),
                        qn0.N(entry.b_4).f6(item -> item.getDuration())))
                .b();
    }

    private static void saveCellCenters(List<w3<String, GeoPoint>> posCenter, long timestamp) {
        List<MidCellLocBean> midCellLocs = qn0.N(posCenter).map(item -> {
            MidCellLocBean bean = new MidCellLocBean();
            bean.setCellInfo(item.a);
            bean.setLat(item.b_4.getLatitude());
            bean.setLng(item.b_4.getLongitude());
            bean.setDataType(10008L);
            bean.setTimestamp(timestamp);
            return bean;
        }).b();
        DataAccess.insertAll(midCellLocs);
    }

    private static void updateClusterData(
            List<w3<String, String>> clusters, long timestamp,
            long end, List<x3<String, Long, Long>> cellClusterEnterExitDurations,
            List<w3<String, GeoPoint>> midCellLocs) {
        // 这边后续是更新数据及权重
        Comparison comparison = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder clusterQueryBuilder = QueryBuilder
                .from(CellClusterBean.class)
                .where(comparison);
        List<CellClusterBean> allClusters =
                BeanDbUtils.queryList(clusterQueryBuilder);

        // Scores are decayed and ids relabelled on the stored rows before new rows are built.
        // allClusters lets buildCellClusters skip cells that already have a row.
        DataAccess.updateAll(relabelClusters(decayScores(allClusters, cellClusterEnterExitDurations),
                clusters));
        saveNewCellClusters(buildCellClusters(clusters, timestamp, allClusters),
                cellClusterEnterExitDurations);
        saveCellPositions(timestamp, end, midCellLocs);
        cleanupCellTimeline(timestamp);
    }

    private static Stream<CellClusterBean> decayScores(List<CellClusterBean> allClusters,
            List<x3<String, Long, Long>> clusterCellTimeDuration) {
        return qn0.N(allClusters).Ko(clusterCellTimeDuration,
                (cellKey, cellClusterBean) -> cellClusterBean.a.equals(
                        LocationQueries.cellClusterKey(cellKey).orElse(null)))
                .map(t -> {
                    CellClusterBean cluster = t.a;
                    // Every stored cluster's score decays by DECAY_FACTOR each run and is rounded
                    // to 3 decimals, for example 2.5 becomes 2.25. Only clusters matched in this
                    // run's duration records regain score and accumulate time duration.
                    double score = MathUtils.round(cluster.getScore() * DECAY_FACTOR, 3);
                    if (t.b_4 != null) {
                        score = MathUtils.round(score + t.b_4.b_4, 3);
                        cluster.setTimeDuration(t.b_4.c + cluster.getTimeDuration());
                    }
                    cluster.setScore(score);
                    return cluster;
                });
    }

    private static List<CellClusterBean> relabelClusters(Stream<CellClusterBean> clusters,
            List<w3<String, String>> clusterList) {
        Map<String, String> clusterIdMap = qn0.N(clusterList)
                .filter(pair -> !StringUtils.isNullOrBlank(pair.b_4))
                .R0(pair -> pair.a, pair -> pair.b_4);
        return qn0.Mw(clusters).map(cluster -> {
            String cellKey = LocationQueries.cellClusterKey(cluster).orElse(null);
            // Clusters with no non-blank new id keep their current cluster id.
            if (clusterIdMap.containsKey(cellKey)) {
                cluster.setClusterId(clusterIdMap.get(cellKey));
            }
            return cluster;
        }).b();
    }

    private static List<CellClusterBean> buildCellClusters(List<w3<String, String>> mergeClusters,
            long timestamp, List<CellClusterBean> allCellCluster) {
        return qn0.N(mergeClusters)
                .o1(qn0.N(allCellCluster),
                (destPair, cellClusterBean) -> destPair.a.equals(LocationQueries
                                .cellClusterKey(cellClusterBean).orElse(null)))
                .filter(pair -> pair.b_4 == null)
                .filter(pair -> pair.a.a.split("#").length == 4).map(destPairSha -> {
                            // Cell keys split as cellId#mnc#mcc#lac. Keys without exactly four
                            // parts create no row. New rows start at score 0 and are filled in by
                            // saveNewCellClusters.
                            String[] pSha = destPairSha.a.a.split("#");
                            CellClusterBean cellCluster = new CellClusterBean();
                            cellCluster.setClusterId(destPairSha.a.b_4);
                            cellCluster.setCellId(pSha[0]);
                            cellCluster.setMnc(pSha[1]);
                            cellCluster.setMcc(pSha[2]);
                            cellCluster.setLac(pSha[3]);
                            cellCluster.setDataType(10004L);
                            cellCluster.setScore(0.0);
                            cellCluster.setTimestamp(timestamp);
                            return cellCluster;
                        }).b();
    }

    private static void saveNewCellClusters(List<CellClusterBean> newClusters,
            List<x3<String, Long, Long>> clusterCellTimeDuration) {
        DataAccess.insertAll(qn0.N(newClusters).o1(qn0.N(clusterCellTimeDuration),
                (cluster, cell) -> cell.a.equals(LocationQueries.cellClusterKey(cluster).orElse(null)))
                .map(t -> {
                    if (t.b_4 != null) {
                        double score = MathUtils.round(t.b_4.b_4, 3);
                        t.a.setScore(score);
                        t.a.setTimeDuration(t.b_4.c);
                    }
                    return t.a;
                }).b());
    }

    private static void saveCellPositions(long start, long end,
            List<w3<String, GeoPoint>> midCellLocs) {
        LogicalExpression positionQuery = PositionColumns.TIMESTAMP.ge(start).lessThan(end)
                .and(PositionColumns.STATE.eq("1"));
        List<x3<String, GeoPoint, String>> positions;
        try (Stream<PositionBean> positionStream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(PositionBean.class).where(positionQuery)))) {
            positions = qn0.Mw(positionStream)
                    .o1(qn0.N(midCellLocs), (bean, cell) -> cell.a.equals(
                            LocationQueries.positionKey(bean).orElse(null)))
                    .map(t -> e4.g6(requirePositionKey(t.a),
                            t.b_4 == null ? new GeoPoint(t.a.getLatitude(), t.a.getLongitude()) : t.b_4.b_4,
                            t.a.getCity()))
                    .b();
        }
        // Only keys with exactly four "#" parts carry a cell id in part 0. An empty id list
        // returns early, before any query or write.
        List<String> cellIds = qn0.N(positions).filter(t -> t.a.split("#").length == 4)
                .map(t -> t.a.split("#")[0]).distinct().b();
        if (cellIds.isEmpty()) {
            return;
        }
        LogicalExpression clusterQuery = CellClusterColumns.DATA_TYPE.eq(10004L)
                .and(CellClusterColumns.CELL_ID.in(cellIds.toArray()));
        List<CellClusterBean> clusters = BeanDbUtils.queryList(
                QueryBuilder.from(CellClusterBean.class).where(clusterQuery));
        // Weighted copies of cells are appended to positions, so clusters with longer-staying
        // cells pull the centres in buildClusterCenters more strongly.
        positions.addAll(buildWeightedCells(positions, clusters,
                qn0.N(clusters).filter(bean -> !StringUtils.isNullOrBlank(bean.getClusterId()))
                        .A3(bean -> bean.getClusterId(), Collectors.summingLong(bean -> bean.getTimeDuration())),
                qn0.N(positions).j2(qn0.N(clusters), (t, bean) -> t.a.equals(
                        LocationQueries.cellClusterKey(bean).orElse(null)))
                        .map(t -> e4.Vn(t.b_4.getClusterId(), t.a.b_4))
                        .A3(t -> t.a, Collectors.counting())));
        List<w3<String, GeoPoint>> clusterCenters = buildClusterCenters(positions, clusters);
        List<w3<String, String>> clusterCities = buildClusterCities(positions, clusters);
        LogicalExpression locQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.in(qn0.N(clusterCenters).map(t -> t.a).toArray(String[]::new)))
                .and(ClusterLocColumns.TYPE.eq(TYPE_DEFAULT));
        saveClusterCenters(start, clusterCenters, clusterCities, saveClusterLocs(clusterCenters, clusterCities,
                BeanDbUtils.queryList(QueryBuilder.from(ClusterLocBean.class).where(locQuery))));
        deleteStaleLocs(clusterCenters);
    }

    private static void saveClusterCenters(long timestamp,
            List<w3<String, GeoPoint>> cellCenters,
            List<w3<String, String>> clusterList,
            List<ClusterLocBean> oldCellLocs) {
        // Centres are inserted only for clusters that have no default-type location row yet. A
        // missing city is stored as "".
        DataAccess.insertAll(qn0.N(cellCenters)
                .o1(qn0.N(clusterList), (center, city) -> center.a.equals(city.a))
                .map(t -> e4.g6(t.a.a, t.a.b_4, t.b_4 == null ? "" : t.b_4.b_4))
                .o1(qn0.N(oldCellLocs), (center, loc) -> center.a.equals(loc.getClusterId()))
                .filter(t -> t.b_4 == null)
                .map(t -> {
                    ClusterLocBean item = new ClusterLocBean();
                    item.setClusterId(t.a.a);
                    item.setLongitude(MathUtils.round(t.a.b_4.longitude, COORD_PRECISION));
                    item.setLatitude(MathUtils.round(t.a.b_4.latitude, COORD_PRECISION));
                    item.setCity(t.a.c);
                    item.setDataType(10006L);
                    item.setTimestamp(timestamp);
                    item.setType(TYPE_DEFAULT);
                    return item;
                })
                .b());
    }

    private static void deleteStaleLocs(List<w3<String, GeoPoint>> clusterCenters) {
        if (clusterCenters != null && !clusterCenters.isEmpty()) {
            // Non-default-type location rows of clusters that just got a new centre are removed.
            LogicalExpression staleQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                    .and(ClusterLocColumns.CLUSTER_ID.in(qn0.N(clusterCenters).map(t -> t.a)
                            .toArray(String[]::new)))
                    .and(ClusterLocColumns.TYPE.ne(TYPE_DEFAULT));
            DataAccess.deleteWhere(QueryBuilder.from(ClusterLocBean.class).where(staleQuery));
        }
    }

    private static void saveCellDivisions(long timestamp, List<String> divisionList,
            QueryBuilder allByClusterQuery) {
        if (!divisionList.isEmpty()) {
            try (Stream<CellClusterBean> allByCluster = JobGuard
                    .streamOf(DataAccess.select(allByClusterQuery))) {
                // Stores each drifted cluster's member cell keys as a JSON set. A member without a
                // valid cell key throws UtilException.
                DataAccess.insertAll(qn0.Mw(allByCluster)
                        .Yx(bean -> bean.getClusterId(), Collectors
                                .mapping(bean -> requireCellKey(bean), Collectors.toSet()))
                        .map(tup -> {
                            DividedClusterDetailBean r = new DividedClusterDetailBean();
                            r.setClusterId(tup.a);
                            r.setCellsInfo(new Gson().toJson(tup.b_4));
                            r.setDataType(10009L);
                            r.setTimestamp(timestamp);
                            return r;
                        }).b());
            }
        }
    }

    private static List<ClusterLocBean> loadClusterLocs(
            Map<String, GeoPoint> newCenters, Set<String> divisionToPair) {
        LogicalExpression comparison = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.in(divisionToPair.toArray(new String[divisionToPair.size()])));
        QueryBuilder clusterLocQueryBuilder = QueryBuilder
                .from(ClusterLocBean.class).where(comparison);
        List<ClusterLocBean> centers = BeanDbUtils.queryList(clusterLocQueryBuilder);
        DataAccess.updateAll(qn0.N(divisionToPair).j2(qn0.N(centers),
                (hotCluster, clusterLocBean) -> hotCluster.equals(clusterLocBean.getClusterId()))
                .map(hotCenterPair -> {
                    // Every id in divisionToPair must be a key of newCenters, because the centre
                    // is dereferenced without a check. The rows returned let buildClusterLocs
                    // insert centres only for ids that have no row yet.
                    hotCenterPair.b_4.setLongitude(MathUtils.round(
                                    newCenters.get(hotCenterPair.a).getLongitude(), COORD_PRECISION));
                    hotCenterPair.b_4.setLatitude(MathUtils.round(
                                    newCenters.get(hotCenterPair.a).getLatitude(), COORD_PRECISION));
                    return hotCenterPair.b_4;
                }).b());
        return centers;
    }

    private static void buildClusterLocs(Map<String, GeoPoint> newCenters, long timestamp,
            Set<String> divisionToPair, List<ClusterLocBean> centers) {
        List<ClusterLocBean> newHotLocPair = qn0.N(divisionToPair)
                .o1(qn0.N(centers),
                        (cluster, clusterLocBean) -> cluster.equals(clusterLocBean.getClusterId()))
                .filter(pair -> pair.b_4 == null)
                .map(pair -> {
                    ClusterLocBean toSave = new ClusterLocBean();
                    toSave.setClusterId(pair.a);
                    toSave.setLongitude(MathUtils.round(
                            newCenters.get(pair.a).getLongitude(), COORD_PRECISION));
                    toSave.setLatitude(MathUtils.round(
                            newCenters.get(pair.a).getLatitude(), COORD_PRECISION));
                    toSave.setDataType(10006L);
                    toSave.setType(TYPE_DEFAULT);
                    toSave.setTimestamp(timestamp);
                    return toSave;
                }).b();
        DataAccess.insertAll(newHotLocPair);
    }

    private static void recordDivisions(long timestamp,
            List<String> divisionList, Stream<CellClusterBean> allByCluster,
            Set<String> divisionToPair) {
        List<ClusterChangeHisBean> divisionRecords = CollectionUtil.emptyList();
        DataAccess.updateAll(qn0.Mw(allByCluster)
                .j2(qn0.N(divisionList), (cluster, cellKey) -> cellKey.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
                .map(data -> {
                    if (divisionToPair.contains(data.b_4)) {
                        ClusterChangeHisBean recordHis = new ClusterChangeHisBean();
                        recordHis.setOriClusterId(data.a.getClusterId());
                        recordHis.setDividedClusterId(data.b_4);
                        recordHis.setTimestamp(timestamp);
                        recordHis.setDataType(10011L);
                        divisionRecords.add(recordHis);
                        data.a.setClusterId(data.b_4);
                    }
                    return data.a;
                }).b());
        // divisionRecords is filled inside the map, so it is only complete once updateAll has
        // consumed the stream. The insert must stay after that call.
        DataAccess.insertAll(divisionRecords);
    }

    private static void processClusterSplits(List<w3<String, String>> table,
            Map<String, GeoPoint> cellCenters,
            List<x3<String, Long, Long>> cellClusterEnterExitDurations,
            long timestamp) {
        if (table.isEmpty()) {
            return;
        }
        // Entries whose cell key equals its own cluster id select clusters whose naming cell has
        // drifted from the stored centre. These clusters are the ones considered for splitting.
        List<String> oriClusterList = qn0.N(table)
                .filter(pair -> pair.a.equals(pair.b_4)).map(pair -> pair.b_4).b();
        Predicate2 comparison = CellClusterColumns.CLUSTER_ID.in(
                oriClusterList.toArray(new String[oriClusterList.size()]));
        QueryBuilder allByClusterQuery = QueryBuilder.from(CellClusterBean.class).where(comparison);
        // The cluster members are snapshotted as DividedClusterDetailBean rows before
        // relabelMovedCells and splitClusters change their cluster ids.
        saveCellDivisions(timestamp, oriClusterList, allByClusterQuery);
        relabelMovedCells(table, cellCenters, cellClusterEnterExitDurations, timestamp);
        splitClusters(cellCenters, timestamp, oriClusterList, allByClusterQuery);
    }

    private static void relabelMovedCells(List<w3<String, String>> table,
            Map<String, GeoPoint> cellCenters,
            List<x3<String, Long, Long>> cellClusterEnterExitDurations,
            long timestamp) {
        List<String> movedCells = qn0.N(table)
                .filter(pair -> !pair.a.equals(pair.b_4)).map(pair -> pair.a).b();
        String[] newClusterList = qn0.N(table)
                .filter(pair -> pair.b_4 != null).map(pair -> pair.b_4).distinct().toArray(String[]::new);
        if (newClusterList.length <= 0) {
            return;
        }
        LogicalExpression comparison = CellClusterColumns.DATA_TYPE.eq(10004L)
                .and(CellClusterColumns.CLUSTER_ID.in(newClusterList));
        QueryBuilder allByClusterQuery = QueryBuilder.from(CellClusterBean.class).where(comparison);
        try (Stream<CellClusterBean> allByCluster = JobGuard.streamOf(DataAccess.select(allByClusterQuery));
             Stream<CellClusterBean> streamOfCells = JobGuard.streamOf(DataAccess.select(allByClusterQuery))
        ) {
            List<x3<String, String, Long>> divisionsToPair = qn0.Mw(allByCluster)
                    .o1(qn0.N(cellClusterEnterExitDurations),
                            (cluster, cell) -> cell.a.equals(LocationQueries.cellClusterKey(cluster).orElse(null)))
                    .map(t -> e4.g6(t.a.getClusterId(), requireCellKey(t.a),
                            t.b_4 == null ? t.a.getTimeDuration() : t.a.getTimeDuration() + t.b_4.c))
                    .b();

            // 停留时长超过所在簇一半的cell才分裂出去
            Set<String> divisionToPair = qn0.N(divisionsToPair).kh(t -> t.a)
                    .map(group -> e4.Vn(group.a, group.b_4.f6(t -> t.c)))
                    .j2(qn0.N(divisionsToPair), (total, cell) -> total.a.equals(cell.a))
                    .filter(item -> item.b_4.c > item.a.b_4 * HALF_RATIO)
                    .map(pair -> pair.b_4.b_4)
                    .j2(qn0.N(movedCells), (hotCluster, hotClusterId) -> hotCluster.equals(hotClusterId))
                    .map(pair -> pair.b_4).lj();

            // recordDivisions and loadClusterLocs each read from a separate stream over the same
            // query. One stream cannot be consumed twice.
            recordDivisions(timestamp, movedCells, streamOfCells, divisionToPair);
            buildClusterLocs(cellCenters, timestamp, divisionToPair,
                    loadClusterLocs(cellCenters, divisionToPair));
        }
    }

    private static void splitClusters(Map<String, GeoPoint> cellCenters, long timestamp,
            List<String> oriClusterList, QueryBuilder allByClusterQuery) {
        if (!oriClusterList.isEmpty() && !cellCenters.isEmpty()) {
            Set<String> oriClusterSet = qn0.N(oriClusterList).lj();
            try (Stream<CellClusterBean> allByCluster = JobGuard.streamOf(DataAccess.select(allByClusterQuery))) {
                DataAccess.insertAll(qn0.Mw(allByCluster)
                        .Yx(bean -> bean.getClusterId(), Collectors.toList())
                        .map(group -> splitCluster(oriClusterSet, timestamp, cellCenters, group))
                        .filter(record -> record != null)
                        .b());
            }
        }
    }

    private static ClusterChangeHisBean splitCluster(Set<String> oriClusterSet, long timestamp,
            Map<String, GeoPoint> cellCenters, w3<String, List<CellClusterBean>> group) {
        LogicalExpression hotClusterLocQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.eq(group.a));
        List<ClusterLocBean> hotClusterLoc = BeanDbUtils.queryList(
                QueryBuilder.from(ClusterLocBean.class).where(hotClusterLocQuery));
        // The new id is the cell key of a member other than the cluster's own naming cell, chosen
        // by time duration. When there is no such member, the cluster's stored centres are deleted
        // and no change record is returned.
        Optional<String> dividedClusterId = qn0.N(group.b_4)
                .filter(bean -> !group.a.equals(LocationQueries.cellClusterKey(bean).orElse(null)))
                .pl(bean -> bean.getTimeDuration())
                .map(bean -> LocationQueries.cellClusterKey(bean).orElse(null));
        ClusterChangeHisBean record;
        if (dividedClusterId.isPresent()) {
            String newClusterId = dividedClusterId.get();
            // Members whose own key is one of the drifted cluster ids keep their current cluster
            // id. All other members move to the new id.
            DataAccess.updateAll(qn0.N(group.b_4)
                    .filter(bean -> !oriClusterSet.contains(LocationQueries.cellClusterKey(bean).orElse(null)))
                    .map(bean -> {
                        bean.setClusterId(newClusterId);
                        return bean;
                    }).b());
            // Any centres already stored under the new id are removed first. The old cluster's
            // centres are then renamed to it, so the id ends up with exactly those rows.
            cleanClusterLocs(newClusterId);
            moveClusterLocs(hotClusterLoc, newClusterId);
            record = new ClusterChangeHisBean();
            record.setDividedClusterId(newClusterId);
            record.setOriClusterId(group.a);
            record.setDataType(10010L);
            record.setTimestamp(timestamp);
        } else {
            DataAccess.deleteAll(hotClusterLoc);
            record = null;
        }
        // group.a must be a key of cellCenters, because get() is dereferenced without a check.
        saveClusterLoc(cellCenters, timestamp, group);
        return record;
    }

    private static void saveClusterLoc(Map<String, GeoPoint> cellCenters, long timestamp,
            w3<String, List<CellClusterBean>> group) {
        ClusterLocBean bean = new ClusterLocBean();
        bean.setClusterId(group.a);
        bean.setLatitude(MathUtils.round(cellCenters.get(group.a).getLatitude(), COORD_PRECISION));
        bean.setLongitude(MathUtils.round(cellCenters.get(group.a).getLongitude(), COORD_PRECISION));
        bean.setType(TYPE_DEFAULT);
        bean.setDataType(10006L);
        bean.setTimestamp(timestamp);
        DataAccess.insert(bean);
    }

    private static List<w3<String, GeoPoint>> buildMidCellLocs(
            List<w3<String, GeoPoint>> posCenter, long timestamp) {
        LogicalExpression innerJoinQuery = MidCellLocColumns.DATA_TYPE.eq(10008L)
                .and(MidCellLocColumns.TIMESTAMP.ge(timestamp))
                .and(MidCellLocColumns.CELL_INFO.in(
                        qn0.N(posCenter).map(item -> item.a).toArray(String[]::new)));
        QueryBuilder midCellLocQueryBuilder = QueryBuilder
                .from(MidCellLocBean.class)
                .where(innerJoinQuery);
        List<w3<String, GeoPoint>> unionPair;

        try (Stream<MidCellLocBean> midCellLocsStream = JobGuard.streamOf(
                DataAccess.select(midCellLocQueryBuilder))) {
            // Points from the last seven days are ordered newest first, so when no group
            // qualifies, pickCenter falls back to the most recent centre.
            unionPair = qn0.Mw(midCellLocsStream).kh(item ->
                                item.getCellInfo())
                    .map(item -> {
                        // 按时间由近到远排列
                        List<GeoPoint> points = item.b_4
                                .map(bean -> e4.Vn(new GeoPoint(bean.getLat(), bean.getLng()), bean.getTimestamp()))
                                .ku(point -> point.b_4, Comparator.reverseOrder())
                                .map(point -> point.a)
                                .b();
                        return e4.Vn(item.a, pickCenter(points, false));
                    })
                    .filter(item -> item.b_4.longitude != MAX_DISTANCE
                            && item.b_4.latitude != MAX_DISTANCE).b();
        }
        return unionPair;
    }

    private static List<w3<String, GeoPoint>> buildPositionClusters(
            Stream<PositionBean> capLocStream) {
        // The counter is bumped inside the key function, so it counts rows actually consumed from
        // the stream.
        AtomicInteger capLocStreamSize = new AtomicInteger(0);
        List<w3<String, GeoPoint>> unionPair = qn0.Mw(capLocStream)
                .Yx(item -> {
                    capLocStreamSize.incrementAndGet();
                    return LocationQueries.positionKey(item).orElse(null);
                }, Collectors.toList())
                .filter(t -> t.b_4.size() >= HOT_LOC_THRESHOLD)
                .map(tup -> e4.Vn(tup.a,
                        pickCenter(qn0.N(tup.b_4).flatMap(tk -> {
                            // 带wifi信息的定位点计入两次
                            List<GeoPoint> points = CollectionUtil.emptyList();
                            points.add(new GeoPoint(tk.getLatitude(), tk.getLongitude()));
                            if (!StringUtils.isNullOrBlank(tk.getWifiBssid())) {
                                points.add(new GeoPoint(tk.getLatitude(), tk.getLongitude()));
                            }
                            return qn0.N(points);
                        }).b(), true)))
                .filter(item -> item.b_4.longitude != MAX_DISTANCE
                            && item.b_4.latitude != MAX_DISTANCE)
                .b();

        if (capLocStreamSize.get() == 0) {
            Logger.getInstance().error("cap location is empty");
        }
        return unionPair;
    }

    private static List<w3<String, Long>> buildCellTimeline(
            Stream<PositionBean> capLocStream,
            Stream<CellInfoBean> cellStream) {
        // The flag is set only while the cell stream is consumed, so it tells whether any
        // cell-info row existed.
        AtomicBoolean capCellStreamSize = new AtomicBoolean(false);
        List<w3<String, Long>> positionOfCells =
                qn0.Mw(capLocStream).map(item -> e4.Vn(LocationQueries.positionKey(item)
                        .orElse(null), item.getTimestamp()))
                        .yr(qn0.Mw(cellStream).map(item -> {
                            capCellStreamSize.set(true);
                            return e4.Vn(
                                    LocationQueries.cellInfoKey(item)
                                            .orElse(null), item.getTimestamp());
                        })).Yy(pair -> pair.b_4).b();
        if (!capCellStreamSize.get()) {
            Logger.getInstance().error("cap cell info is empty");
        }
        return positionOfCells;
    }

    private static w3<List<w3<String, GeoPoint>>, List<w3<String, String>>> matchClusters(
            List<w3<String, GeoPoint>> posList
    ) {
        // 加载所有簇和中心点
        Comparison metricQ = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder allClusterQuery = QueryBuilder.from(CellClusterBean.class).where(metricQ);

        LogicalExpression curveQ = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.TYPE.eq(TYPE_DEFAULT));
        QueryBuilder allClusterCenterQuery = QueryBuilder.from(ClusterLocBean.class).where(curveQ);

        List<w3<String, String>> clusterList = CollectionUtil.emptyList();
        List<w3<String, GeoPoint>> clusterMidCellList = CollectionUtil.emptyList();

        try (Stream<CellClusterBean> allCluster = JobGuard.streamOf(DataAccess.select(allClusterQuery));
             Stream<ClusterLocBean> allClusterCenter = JobGuard.streamOf(
                     DataAccess.select(allClusterCenterQuery))) {
            // 未入簇或偏离簇中心的cell需要重新聚类
            qn0.N(posList).o1(qn0.Mw(allCluster),
                    (t, u) -> t.a.equals(LocationQueries.cellClusterKey(u).orElse(null)))
                    .map(item -> {
                        // A cell needs re-clustering in two cases. The first is when it has no
                        // cluster row. The second is when its cluster has no default-type centre
                        // or the centre lies beyond SAME_CLUSTER_THRESHOLD from the cell's current
                        // centre. Only the second case is also listed with its current cluster id.
                        if (item.b_4 == null) {
                            clusterMidCellList.add(item.a);
                        }
                        return item;
                    })
                    .filter(item -> item.b_4 != null)
                    .map(t -> e4.Vn(t.a, t.b_4.getClusterId()))
                    .o1(qn0.Mw(allClusterCenter), (t, u) -> t.b_4.equals(u.getClusterId()))
                    .map(item -> {
                        if (item.b_4 == null || ServiceLocator.get(DistanceCalculator.class)
                                .calculateDistance(item.a.a.b_4.getLongitude(), item.a.a.b_4.getLatitude(),
                                        item.b_4.getLongitude(), item.b_4.getLatitude()) > SAME_CLUSTER_THRESHOLD) {
                            clusterList.add(e4.Vn(item.a.a.a, item.a.b_4));
                            clusterMidCellList.add(item.a.a);
                        }
                        return item;
                    })
                    .b();
        }
        return e4.Vn(clusterMidCellList, clusterList);
    }

    private static void cleanupCellTimeline(long dateTimeStamp) {
        Comparison q = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder allClusterToPairQuery = QueryBuilder.from(CellClusterBean.class).where(q);

        List<CellClusterBean> allClusterToPair = BeanDbUtils.queryList(allClusterToPairQuery);
        String[] clusterId = qn0.N(allClusterToPair).map(CellClusterBean::getClusterId).distinct().toArray(
                String[]::new);
        QueryBuilder midCellLocQuery = QueryBuilder.from(ClusterLocBean.class)
                .where(ClusterLocColumns.DATA_TYPE.eq(10006L)
                        .and(ClusterLocColumns.CLUSTER_ID.in(clusterId))
                        .and(ClusterLocColumns.TYPE.eq(TYPE_DEFAULT)))
                .orderBy(ClusterLocColumns.TIMESTAMP, "ASC");

        List<ClusterLocBean> allClusterCenter = BeanDbUtils.queryList(midCellLocQuery);
        Map<String, Long> cellScoreMap = qn0.N(allClusterToPair).A3(
                item -> item.getClusterId(), Collectors.summingLong(item -> item.getTimeDuration()));
        // Cluster centres are ordered by total member duration, largest first, so the heaviest
        // clusters seed the merge. Centres still holding the MAX_DISTANCE sentinel are skipped.
        List<x3<String, GeoPoint, Long>> sCNull = qn0.N(allClusterCenter)
                .map(item -> e4.Vn(item.getClusterId(), new GeoPoint(item.getLatitude(),
                        item.getLongitude()))).filter(tup -> tup.b_4.longitude != MAX_DISTANCE
                                && tup.b_4.latitude != MAX_DISTANCE)
                .j2(qn0.Sq(cellScoreMap), (t, u) -> t.a.equals(u.a))
                .map(t -> e4.g6(t.a.a, t.a.b_4,
                        t.b_4.b_4)).ku(t -> t.c, Comparator.reverseOrder())
                .b();

        List<w3<String, String>> finalResult = clusterByDistance(sCNull, false);

        // 记录新到簇变更信息
        recordCellChanges(dateTimeStamp, allClusterToPair, finalResult);

        refreshClusters();
    }

    private static void recordCellChanges(long dateTimeStamp, List<CellClusterBean> allClusterToPair,
            List<w3<String, String>> finalResult) {
        // Only pairs whose cluster id changed are applied. Members of both clusters take the key
        // of one chosen member cell as their new id. A 10013 history row is written for each old
        // id that differs from the new one.
        DataAccess.updateAll(qn0.N(finalResult).filter(item -> !item.a.equals(item.b_4))
                .j2(qn0.N(allClusterToPair), (pair, cell) -> pair.a.equals(cell.getClusterId())
                        || pair.b_4.equals(cell.getClusterId()))
                .Yx(pair -> pair.a, Collectors.mapping(cellRecord -> cellRecord.b_4,
                        Collectors.toList()))
                .flatMap(item -> qn0.N(item.b_4).pl(bean -> bean.getTimeDuration())
                        .map(bean -> LocationQueries.cellClusterKey(bean).orElse(null))
                        .map(newClusterId -> {
                            if (!item.a.b_4.equals(newClusterId)) {
                                ClusterChangeHisBean hisBean = new ClusterChangeHisBean();
                                hisBean.setOriClusterId(item.a.b_4);
                                hisBean.setDividedClusterId(newClusterId);
                                hisBean.setDataType(10013L);
                                hisBean.setTimestamp(dateTimeStamp);
                                DataAccess.insert(hisBean);
                            }

                            ClusterChangeHisBean hisOldBean = new ClusterChangeHisBean();
                            hisOldBean.setOriClusterId(item.a.a);
                            hisOldBean.setDividedClusterId(newClusterId);
                            hisOldBean.setDataType(10013L);
                            hisOldBean.setTimestamp(dateTimeStamp);
                            DataAccess.insert(hisOldBean);
                            return qn0.N(item.b_4).map(beanInOriCluster -> {
                                beanInOriCluster.setClusterId(newClusterId);
                                return beanInOriCluster;
                            });
                        }).orElse(qn0.empty()))
                .b());
    }

    private static void refreshClusters() {
        // cell归并完成,需要将线上簇进行归并
        Comparison allIdQuery = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder allIdQueryBuilder = QueryBuilder.from(CellClusterBean.class).where(allIdQuery);
        List<CellClusterBean> currentCell = BeanDbUtils.queryList(allIdQueryBuilder);
        // Clusters named after one of their own member cells are kept. Every other cluster is
        // renamed to one member cell's key, and the rename is recorded in refreshCluster as old id
        // → new id.
        Set<String> currentCluster = qn0.N(currentCell).filter(item -> !StringUtils.isNullOrBlank(
                item.getClusterId()) && item.getClusterId().equals(LocationQueries.cellClusterKey(item).orElse(null)))
                .map(item -> item.getClusterId()).lj();

        Map<String, String> refreshCluster = CollectionUtil.emptyMap();
        DataAccess.updateAll(qn0.N(currentCell)
                .filter(item -> !currentCluster.contains(item.getClusterId()))
                .Yx(CellClusterBean::getClusterId, Collectors.toList())
                .flatMap(item -> qn0.N(item.b_4).pl(CellClusterBean::getTimeDuration)
                        .map(bean -> LocationQueries.cellClusterKey(bean).orElse(null))
                        .map(toCombined -> qn0.N(item.b_4)
                                .map(bean -> {
                                    bean.setClusterId(toCombined);
                                    refreshCluster.put(item.a, toCombined);
                                    return bean;
                                }))
                        .orElse(qn0.empty()))
                .b());

        Comparison idInQuery = ClusterLocColumns.DATA_TYPE.eq(10006L);
        QueryBuilder idInQueryBuilder = QueryBuilder.from(ClusterLocBean.class).where(idInQuery);
        List<ClusterLocBean> toRemoveClusterLocs = BeanDbUtils.queryList(idInQueryBuilder);

        // remapLocs rewrites ids on these same loaded beans. deleteUnsetLocs therefore sees the
        // new ids and must run after it.
        remapLocs(refreshCluster, toRemoveClusterLocs);

        // 删除到集合中多余的点
        currentCluster.addAll(refreshCluster.values());
        deleteUnsetLocs(currentCluster, toRemoveClusterLocs);

        // 修正wifi簇id关系
        relabelWifiClusters(refreshCluster);
    }

    private static void relabelWifiClusters(Map<String, String> clusterIdRelationMap) {
        // A null or empty map returns early, before any IN query.
        if (clusterIdRelationMap != null && !clusterIdRelationMap.isEmpty()) {
            LogicalExpression wifiQuery = WifiClusterColumns.DATA_TYPE.eq(10007L)
                    .and(WifiClusterColumns.CLUSTER_ID.in(clusterIdRelationMap.keySet().toArray()));
            QueryBuilder wifiQueryBuilder = QueryBuilder.from(WifiClusterBean.class).where(wifiQuery);
            try (Stream<WifiClusterBean> wifiClusters = JobGuard.streamOf(DataAccess.select(wifiQueryBuilder))) {
                DataAccess.updateAll(qn0.Mw(wifiClusters).map(bean -> {
                    bean.setClusterId(clusterIdRelationMap.get(bean.getClusterId()));
                    return bean;
                }).b());
            }
        }
    }

    private static List<w3<String, String>> buildClusterPairs(List<w3<String, GeoPoint>> cellPairs) {
        Comparison q = ClusterLocColumns.DATA_TYPE.eq(10006L);
        QueryBuilder hotClusterLocQueryBuilder = QueryBuilder.from(ClusterLocBean.class).where(q);
        List<ClusterLocBean> hotClusterLoc = BeanDbUtils.queryList(hotClusterLocQueryBuilder);

        // Each cell is paired with the nearest stored cluster centre within
        // SAME_CLUSTER_THRESHOLD. Cells with no centre that close are left out of the result.
        return qn0.N(cellPairs).map(cellRecord -> qn0.N(hotClusterLoc)
                .map(t -> {
                    double distance = ServiceLocator.get(DistanceCalculator.class).calculateDistance(
                            cellRecord.b_4.longitude, cellRecord.b_4.latitude, t.getLongitude(), t.getLatitude());
                    return e4.Vn(t.getClusterId(), distance);
                })
                .filter(t -> t.b_4 <= SAME_CLUSTER_THRESHOLD)
                .m6(t -> t.b_4)
                .map(t -> e4.Vn(cellRecord.a, t.a)))
                .filter(final_r -> final_r.isPresent()).map(final_r ->
                        final_r.get()).b();
    }

    private static List<w3<String, String>> mergeClusterPairs(List<x3<String, Long, Long>> durations,
            w3<List<w3<String, GeoPoint>>, List<w3<String, String>>> table) {
        List<w3<String, String>> nearClusters = buildClusterPairs(table.a);
        // Only cells with no nearby stored centre and with a duration record are clustered afresh.
        // They are sorted by descending duration first, because greedy clustering lets earlier
        // points found the clusters.
        List<w3<String, String>> newClusters = clusterByDistance(qn0.N(table.a)
                .o1(qn0.N(nearClusters), (point, pair) -> point.a.equals(pair.a))
                .filter(t -> t.b_4 == null)
                .j2(qn0.N(durations), (t, duration) -> t.a.a.equals(duration.a))
                .map(t -> e4.g6(t.a.a.a, t.a.a.b_4, t.b_4.c))
                .ku(t -> t.c, Comparator.reverseOrder())
                .b(), true);
        // 新簇以停留时长最长的cell命名
        List<w3<String, String>> renamed = qn0.N(newClusters)
                .j2(qn0.N(durations), (pair, duration) -> pair.a.equals(duration.a))
                .map(t -> e4.g6(t.a.a, t.b_4.c, t.a.b_4))
                .kh(t -> t.c)
                .map(group -> group.b_4.pl(t -> t.b_4))
                .filter(optional -> optional.isPresent())
                .map(optional -> e4.Vn(optional.get().c, optional.get().a))
                .filter(pair -> !pair.a.equals(pair.b_4))
                .b();
        List<w3<String, String>> result = qn0.N(newClusters)
                .o1(qn0.N(renamed), (pair, rename) -> pair.b_4.equals(rename.a))
                .map(t -> t.b_4 != null ? e4.Vn(t.a.a, t.b_4.b_4) : t.a)
                .b();
        // Cells that joined an existing cluster are appended after the newly formed clusters.
        result.addAll(nearClusters);
        return result;
    }

    private static List<w3<String, GeoPoint>> buildClusterCenters(List<x3<String, GeoPoint, String>> clusterCell,
            List<CellClusterBean> allClusters) {
        return qn0.N(clusterCell).j2(qn0.N(allClusters),
                (cellClusterBean, cluster) -> cellClusterBean.a.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
            .map(t -> e4.Vn(t.b_4.getClusterId(), t.a.b_4))
            .Yx(t -> t.a, Collectors.mapping(t -> t.b_4, Collectors.toList()))
            .map(core -> e4.Vn(core.a, pickCenter(core.b_4, true)))
            .filter(item -> item.b_4.longitude != MAX_DISTANCE
                    && item.b_4.latitude != MAX_DISTANCE)
            .b();
    }

    private static List<w3<String, String>> buildClusterCities(List<x3<String, GeoPoint, String>> clusterCell,
            List<CellClusterBean> allClusters) {
        return qn0.N(clusterCell)
                .filter(t -> !StringUtils.isNullOrBlank(t.c) && !UNKNOWN_CITY.equals(t.c))
                .filter(t -> MathUtils.isChineseText(t.c))
                .V3(qn0.N(allClusters), (t, cluster) -> t.a.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
                .filter(t -> t.a != null)
                .map(t -> e4.Vn(t.b_4.getClusterId(), t.a.c))
                .Yx(t -> t.a, Collectors.toList())
                .filter(t -> !t.b_4.isEmpty())
                .map(t -> e4.Vn(t.a, t.b_4.get(0).b_4))
                .b();
    }

    private static List<x3<String, GeoPoint, String>> buildWeightedCells(
            List<x3<String, GeoPoint, String>> clusterCell, List<CellClusterBean> allClusters,
            Map<String, Long> clusterDurationMap, Map<String, Long> positionSumListMap
    ) {
        List<x3<String, GeoPoint, String>> score = CollectionUtil.emptyList();
        qn0.N(clusterCell).Yx(innerItem -> innerItem.a, Collectors.toList())
                .filter(innerItem -> qn0.N(innerItem.b_4).findFirst().isPresent())
                .map(innerItem -> qn0.N(innerItem.b_4).findFirst().get())
                .j2(qn0.N(allClusters), (position, cellClusterBean) -> position.a.equals(
                        LocationQueries.cellClusterKey(cellClusterBean).orElse(null)))
                .forEach(item -> {
                    // A cell is weighted only when its cluster has both a summed duration and a
                    // position count; otherwise it adds nothing.
                    if (!clusterDurationMap.containsKey(item.b_4.getClusterId()) || !positionSumListMap
                            .containsKey(item.b_4.getClusterId())) {
                        return;
                    }

                    // The division is done in double because currentClusterDuration is declared
                    // double. The loop runs while i < probability, so a fractional weight rounds
                    // up. Example: cell duration 300, cluster total 1000 and a position count of 7
                    // give 2.1, which adds 3 copies. A cluster total of 0 adds no copies.
                    double currentClusterDuration = clusterDurationMap.get(item.b_4.getClusterId());
                    if (currentClusterDuration > 0) {
                        double probability = (item.b_4.getTimeDuration() / currentClusterDuration)
                                * positionSumListMap.get(item.b_4.getClusterId());
                        for (int i = 0; i < probability; i++) {
                            score.add(item.a);
                        }
                    }
                });

        return score;
    }

    private static List<ClusterLocBean> saveClusterLocs(
            List<w3<String, GeoPoint>> cellLocs,
            List<w3<String, String>> pointList,
            List<ClusterLocBean> newClusters) {
        List<ClusterLocBean> items = qn0.N(newClusters).j2(qn0.N(cellLocs),
            (cluster, cluCenter) -> cluster.getClusterId().equals(cluCenter.a))
            .map(
                item -> {
                    // 距离足够近时取新旧中心的中点
                    DistanceCalculator calculator = ServiceLocator.get(DistanceCalculator.class);
                    if (calculator.calculateDistance(item.a.getLongitude(), item.a.getLatitude(),
                            item.b_4.b_4.longitude, item.b_4.b_4.latitude) <= SAME_CELL_THRESHOLD) {
                        double latitude = (item.a.getLatitude() + item.b_4.b_4.latitude) / 2.0;
                        double longitude = (item.a.getLongitude() + item.b_4.b_4.longitude) / 2.0;
                        item.a.setLatitude(MathUtils.round(latitude, COORD_PRECISION));
                        item.a.setLongitude(MathUtils.round(longitude, COORD_PRECISION));
                    }
                    return item.a;
                }).o1(qn0.N(pointList).filter(destPair -> !StringUtils
                        .isNullOrBlank(destPair.b_4)), (clusterLoc, clusterPair) -> clusterLoc
                        .getClusterId().equals(clusterPair.a))
                .map(item -> {
                    if (item.b_4 != null) {
                        item.a.setCity(item.b_4.b_4);
                    }
                    return item.a;
                })
                .b();
        DataAccess.updateAll(items);
        return items;
    }

    private static List<ClusterEnterExitBean> analyzeEnterExit(List<w3<String, Long>> cellsWithTimestamp,
            long timestamp) {
        // Needs at least EXPECTED_SAMPLE_COUNT × MIN_SAMPLE_RATIO = 64 × 0.3 = 19.2 timeline
        // entries. In practice that means 20 or more; with fewer, an empty list is returned and
        // runAnalysis reports false.
        if (cellsWithTimestamp.size() < EXPECTED_SAMPLE_COUNT * MIN_SAMPLE_RATIO) {
            Logger.getInstance().info("Data not enough to analyze");
            return Collections.emptyList();
        }
        String[] cellIds = qn0.N(cellsWithTimestamp).filter(data -> data.a.split("#").length == 4)
                .map(data -> data.a.split("#")[0]).distinct().toArray(String[]::new);
        LogicalExpression clusterQuery = CellClusterColumns.DATA_TYPE.eq(10004L)
                .and(CellClusterColumns.CELL_ID.in(cellIds));
        List<CellClusterBean> clusters = BeanDbUtils.queryList(
                QueryBuilder.from(CellClusterBean.class).where(clusterQuery));
        return buildEnterExitRecords(qn0.N(cellsWithTimestamp)
                .o1(qn0.N(clusters), (data, cluster) -> data.a.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
                .filter(data -> data.b_4 != null)
                .map(data -> e4.Vn(data.b_4.getClusterId(), data.a.b_4))
                .b(), null, timestamp, false);
    }

    private static ArrayList<ClusterEnterExitBean> buildEnterExitRecords(
            List<w3<String, Long>> dataList,
            List<w3<String, Long>> dataPairs, long timestamp, boolean saveAll) {
        // dataPairs is appended onto dataList itself, so the list the caller passed grows. With
        // null, only dataList is scanned.
        if (null != dataPairs) {
            dataList.addAll(dataPairs);
        }
        ClusterEnterExitBean enterExitBean = null;
        ArrayList<ClusterEnterExitBean> listEnterExit = new ArrayList<>(dataList.size());
        // Consecutive entries with the same cluster id collapse into one visit, with duration =
        // exit − enter. A change of id closes the current visit and opens a new one at the new
        // entry's time.
        for (int i = 0; i < dataList.size(); i++) {
            if (0 == i || null == enterExitBean) {
                enterExitBean = new ClusterEnterExitBean();
                enterExitBean.setClusterId(dataList.get(i).a);
                enterExitBean.setEnterTime(dataList.get(i).b_4);
                enterExitBean.setExitTime(dataList.get(i).b_4);
                enterExitBean.setDataType(10005L);
            } else {
                if (enterExitBean.getClusterId().equals(dataList.get(i).a)) {
                    enterExitBean.setExitTime(dataList.get(i).b_4);
                    if (i == dataList.size() - 1) {
                        enterExitBean.setDuration(enterExitBean.getExitTime() - enterExitBean.getEnterTime());
                        enterExitBean.setTimestamp(timestamp);
                        listEnterExit.add(enterExitBean);
                    }
                } else {
                    ClusterEnterExitBean savedEnterExit = new ClusterEnterExitBean();
                    savedEnterExit.setTimestamp(timestamp);
                    savedEnterExit.setDataType(10005L);
                    savedEnterExit.setEnterTime(enterExitBean.getEnterTime());
                    savedEnterExit.setExitTime(enterExitBean.getExitTime());
                    savedEnterExit.setDuration(enterExitBean.getExitTime() - enterExitBean.
                            getEnterTime());
                    savedEnterExit.setClusterId(enterExitBean.getClusterId());
                    listEnterExit.add(savedEnterExit);
                    enterExitBean.setClusterId(dataList.get(i).a);
                    enterExitBean.setEnterTime(dataList.get(i).b_4);
                    enterExitBean.setExitTime(dataList.get(i).b_4);
                }
            }
        }

        // saveAll returns the raw visits. Otherwise, repeat visits to one cluster are joined by
        // mergeShortGaps.
        return saveAll ? listEnterExit : mergeShortGaps(listEnterExit);
    }

    private static ArrayList<ClusterEnterExitBean> mergeShortGaps(List<ClusterEnterExitBean> __listEnterExit) {
        ArrayList<ClusterEnterExitBean> listEnterExit = new ArrayList<>(__listEnterExit.size());
        for (ClusterEnterExitBean itemNew : __listEnterExit) {
            boolean afterTrip = false;
            int check = 0;
            for (ClusterEnterExitBean itemPrev : listEnterExit) {
                check++;
                // A new visit is folded into the first earlier visit of the same cluster that
                // ended no more than CLUSTER_MERGE_WINDOW_MS (300000 ms, five minutes) before it
                // starts. The earlier visit's exit time and duration are then extended.
                if (itemNew.getClusterId().equals(itemPrev.getClusterId()) && itemNew.getEnterTime()
                        - itemPrev.getExitTime() <= CLUSTER_MERGE_WINDOW_MS) {
                    itemPrev.setExitTime(itemNew.getExitTime());
                    itemPrev.setDuration(itemPrev.getExitTime() - itemPrev.getEnterTime());
                    afterTrip = true;
                    break;
                }
            }

            if (!afterTrip) {
                listEnterExit.add(itemNew);
            } else {
                for (int i = listEnterExit.size() - 1; i >= check; i--) {
                    listEnterExit.remove(i);
                }
            }
        }

        return listEnterExit;
    }

    private static List<w3<String, String>> clusterByDistance(
            List<x3<String, GeoPoint, Long>> unionPair, boolean isSameCluster) {
        List<x3<String, ClusterState, Long>> clusters = CollectionUtil.emptyList();
        double threshold = isSameCluster ? SAME_CLUSTER_THRESHOLD : CLUSTER_MERGED_THRESHOLD;
        // The clustering is greedy and depends on input order. Each point joins the nearest
        // cluster within the threshold or starts a new cluster named after itself. The
        // isSameCluster flag picks the threshold: SAME_CLUSTER_THRESHOLD when true,
        // CLUSTER_MERGED_THRESHOLD when false.
        return qn0.N(qn0.N(unionPair).pv(clusters, (merged, point) -> mergeIntoClusters(threshold, merged, point)))
                .flatMap(cluster -> qn0.N(cluster.b_4.cellIds).map(cellId -> e4.Vn(cellId, cluster.a)))
                .b();
    }

    private static List<x3<String, ClusterState, Long>> mergeIntoClusters(double threshold,
            List<x3<String, ClusterState, Long>> clusters, x3<String, GeoPoint, Long> point) {
        w3<Double, x3<String, ClusterState, Long>> nearest = qn0.N(clusters)
                .map(cluster -> e4.Vn((double) ServiceLocator.get(DistanceCalculator.class)
                        .calculateDistance(cluster.b_4.center.longitude, cluster.b_4.center.latitude,
                                point.b_4.longitude, point.b_4.latitude), cluster))
                .filter(t -> t.a <= threshold)
                .m6(t -> t.a)
                .map(t -> absorbPoint(point, t))
                .orElseGet(() -> newCluster(point));
        Map<String, w3<ClusterState, Long>> clusterMap = qn0.Tw(qn0.N(clusters)
                .map(cluster -> e4.Vn(cluster.a, e4.Vn(cluster.b_4, cluster.c))));
        // The chosen or new cluster is written back under its id, replacing the earlier entry for
        // that id.
        clusterMap.put(nearest.b_4.a, e4.Vn(nearest.b_4.b_4, nearest.b_4.c));
        return qn0.Sq(clusterMap).map(t -> e4.g6(t.a, t.b_4.a, t.b_4.b_4)).b();
    }

    // 按停留时长加权移动簇中心
    private static w3<Double, x3<String, ClusterState, Long>> absorbPoint(x3<String, GeoPoint, Long> point,
            w3<Double, x3<String, ClusterState, Long>> nearest) {
        // Moves the cluster centre towards the point, weighted by duration. Example: point
        // duration 30 and cluster duration 10 give ratio 0.75, so the new latitude is 0.75 × point
        // + 0.25 × old centre. When both durations are 0, the ratio is 0 and the old centre is
        // kept, which avoids dividing by zero. The returned duration is the sum, here 40, so later
        // points are weighed against the total so far.
        nearest.b_4.b_4.getCellIds().add(point.a);
        GeoPoint center = new GeoPoint();
        double ratio;
        if (point.c + nearest.b_4.c == 0L) {
            ratio = 0.0;
        } else {
            ratio = (double) point.c / (point.c + nearest.b_4.c);
        }
        double remain = 1.0 - ratio;
        center.latitude = point.b_4.latitude * ratio + nearest.b_4.b_4.center.latitude * remain;
        center.longitude = point.b_4.longitude * ratio + nearest.b_4.b_4.center.longitude * remain;
        nearest.b_4.b_4.setCenter(center);
        long duration = point.c + nearest.b_4.c;
        return e4.Vn(nearest.a, e4.g6(nearest.b_4.a, nearest.b_4.b_4, duration));
    }

    private static w3<Double, x3<String, ClusterState, Long>> newCluster(x3<String, GeoPoint, Long> point) {
        ClusterState state = new ClusterState();
        state.setClusterId(point.a);
        state.setCenter(point.b_4);
        Set<String> cellIds = CollectionUtil.emptySet();
        cellIds.add(point.a);
        state.setCellIds(cellIds);
        return e4.Vn(0.0, e4.g6(point.a, state, point.c));
    }

    public static List<w3<GeoPoint, List<GeoPoint>>> clusterPoints(List<GeoPoint> unionPair, double distance) {
        List<w3<GeoPoint, List<GeoPoint>>> resultList = CollectionUtil.emptyList();
        return qn0.N(unionPair).pv(resultList, (groups, point) -> mergeIntoPointGroups(distance, groups, point));
    }

    private static List<w3<GeoPoint, List<GeoPoint>>> mergeIntoPointGroups(double distance,
            List<w3<GeoPoint, List<GeoPoint>>> groups, GeoPoint tupPoint) {
        w3<Double, w3<GeoPoint, List<GeoPoint>>> tupPointList = qn0.N(groups)
                .map(tup -> e4.Vn((double) ServiceLocator.get(DistanceCalculator.class)
                        .calculateDistance(tup.a.longitude, tup.a.latitude, tupPoint.longitude, tupPoint.latitude),
                        tup))
                .filter(item -> item.a <= distance)
                .m6(item -> item.a)
                .map(t -> {
                    t.b_4.b_4.add(tupPoint);
                    return t;
                })
                .orElseGet(() -> {
                    List<GeoPoint> points = CollectionUtil.emptyList();
                    points.add(tupPoint);
                    return e4.Vn(0.0, e4.Vn(new GeoPoint(tupPoint.latitude, tupPoint.longitude), points));
                });
        // The group's GeoPoint is removed from the map before its coordinates are rewritten and
        // then put back. This keeps the map entry keyed by the same object, holding the recomputed
        // centre.
        Map<GeoPoint, List<GeoPoint>> binaryResult = qn0.Tw(qn0.N(groups));
        binaryResult.remove(tupPointList.b_4.a);
        tupPointList.b_4.a.longitude = qn0.N(tupPointList.b_4.b_4).ns(data -> data.longitude);
        tupPointList.b_4.a.latitude = qn0.N(tupPointList.b_4.b_4).ns(data -> data.latitude);
        binaryResult.put(tupPointList.b_4.a, tupPointList.b_4.b_4);
        return qn0.Sq(binaryResult).b();
    }

    private static GeoPoint pickCenter(List<GeoPoint> kpointList, boolean isNeedAcCenter) {
        if (kpointList.isEmpty()) {
            // An empty input yields the sentinel GeoPoint with both coordinates at MAX_DISTANCE.
            // Every caller drops results whose latitude or longitude equals MAX_DISTANCE.
            return new GeoPoint();
        }
        // Only groups of at least HOT_LOC_THRESHOLD points can give the centre. When none
        // qualifies, isNeedAcCenter picks the fallback: true returns the sentinel GeoPoint, which
        // callers filter out, and false returns the first input point.
        return qn0.N(clusterPoints(kpointList, SAME_CELL_THRESHOLD))
                .filter(data -> data.b_4.size() >= HOT_LOC_THRESHOLD)
                .pl(data -> data.b_4.size())
                .map(data -> data.a)
                .orElse(isNeedAcCenter ? new GeoPoint() : kpointList.get(0));
    }

    private static void cleanClusterLocs(String clusterIdJ) {
        LogicalExpression hotClusterLocQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.eq(clusterIdJ));
        DataAccess.deleteAll(BeanDbUtils.queryList(QueryBuilder.from(ClusterLocBean.class).where(
                hotClusterLocQuery)));
    }

    private static void moveClusterLocs(List<ClusterLocBean> toRemoveClusterLocs, String item) {
        DataAccess.updateAll(qn0.N(toRemoveClusterLocs).map(val -> {
            val.setClusterId(item);
            return val;
        }).b());
    }

    private static void deleteUnsetLocs(Set<String> pairSet,
                                        List<ClusterLocBean> centers) {
        if (pairSet != null && !pairSet.isEmpty()) {
            DataAccess.deleteAll(qn0.N(centers)
                    .filter(pair -> !pairSet.contains(pair.getClusterId())).b());
        }
    }

    private static void remapLocs(Map<String, String> mapClusterPairSet, List<ClusterLocBean> centers) {
        if (mapClusterPairSet != null && !mapClusterPairSet.isEmpty()) {
            DataAccess.updateAll(qn0.N(centers)
                    .filter(pair -> mapClusterPairSet.containsKey(pair.getClusterId()))
                    .map(pair -> {
                        pair.setClusterId(mapClusterPairSet.get(pair.getClusterId()));
                        return pair;
                    }).b());
        }
    }

    private static String requireCellKey(CellClusterBean bean) {
        // Throws UtilException when the bean yields no cell key.
        return LocationQueries.cellClusterKey(bean).orElseGet(() -> {
            throw new UtilException("invalid cell info");
        });
    }

    private static String requirePositionKey(PositionBean bean) {
        return LocationQueries.positionKey(bean).orElseGet(() -> {
            throw new UtilException("invalid cell info");
        });
    }

    static class GeoPoint {

        double latitude;

        double longitude;

        /**
         * The no-argument constructor marks "no centre" by setting both coordinates to
         * MAX_DISTANCE. Code that consumes centres tests for exactly this value, so a real point
         * must never use it.
         */
        GeoPoint() {
            this.latitude = MAX_DISTANCE;
            this.longitude = MAX_DISTANCE;
        }

        double getLatitude() {
            return this.latitude;
        }

        void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        double getLongitude() {
            return longitude;
        }

        void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * Working state of one cluster during greedy clustering: its id, moving centre and member cell
     * keys.
     */
    static class ClusterState {

        String clusterId;

        GeoPoint center;

        Set<String> cellIds;

        public String getClusterId() {
            return clusterId;
        }

        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public GeoPoint getCenter() {
            return center;
        }

        public void setCenter(GeoPoint center) {
            this.center = center;
        }

        public Set<String> getCellIds() {
            return cellIds;
        }

        public void setCellIds(Set<String> cellIds) {
            this.cellIds = cellIds;
        }
    }
}
