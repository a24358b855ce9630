/*
 * Turns one time window of positioning and cell-info samples into stored cell-to-cluster
 * assignments, cluster centers and per-cluster enter/exit stays. runAnalysis drives a fixed
 * pipeline. It computes a dense center per cell key and smooths it against the last seven days of
 * stored centers. It then finds cells that are unclustered or have drifted from their cluster
 * center, splits clusters whose naming cell moved, and groups the remaining cells by distance.
 * Finally it decays scores, saves centers and cities, and merges nearby clusters. Steps share
 * state through DataAccess rows told apart by a numeric data type, so later steps read what
 * earlier ones saved.
 */
package com.huawei.pengine.core.cluster;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.SeqStream;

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
 * Declared abstract and holding only static members, so work enters through analyzeLocLog or the
 * public clusterPoints helper.
 */
public abstract class CellClusterAnalyzer {

    public static final int PHASE_COUNT = 4;

    public static final int PHASE_FIRST = 0;

    public static final int PHASE_SECOND = 1;

    public static final int PHASE_THIRD = 2;

    public static final int PHASE_FOURTH = 3;

    private static final int MIN_POINTS_PER_CLUSTER = 3;

    private static final int MIN_CELL_COUNT = 2;

    /**
     * Together with MIN_SAMPLE_RATIO this sets the minimum timeline size for analyzeEnterExit: 64
     * * 0.3 = 19.2, so a timeline needs at least 20 entries.
     */
    private static final long EXPECTED_SAMPLE_COUNT = 64L;

    private static final double MIN_SAMPLE_RATIO = 0.3;

    /**
     * Each run multiplies every stored cluster score by this factor before adding today's sample
     * count. A cell unseen for n runs keeps 0.9^n of its score; for example, 10.0 becomes 9.0
     * after one idle run.
     */
    private static final double DECAY_FACTOR = 0.9;

    /**
     * buildClusterCities rejects this city value, along with blank and non-Chinese city text.
     */
    private static final String UNKNOWN_CITY = "city unknown";

    /**
     * Type of the primary center row of a cluster. matchClusters and cleanupCellTimeline read only
     * rows of this type, and deleteStaleLocs removes loc rows of any other type for the clusters
     * it recenters.
     */
    private static final String TYPE_DEFAULT = "0";

    private static final String TYPE_ENTER = "1";

    /**
     * Sentinel coordinate. GeoPoint() sets both fields to it, pickCenter can return such a point
     * when it finds no center, and callers filter out points that carry it.
     */
    private static final double MAX_DISTANCE = Double.MAX_VALUE;

    /**
     * Five minutes. mergeShortGaps joins two stays in the same cluster when the later one enters
     * within this many milliseconds of the earlier one's exit.
     */
    private static final long CLUSTER_MERGE_WINDOW_MS = 300000L;

    private static final int MIN_DATA_DAYS = 7;

    /**
     * relabelMovedCells splits a cell off only when its accumulated duration exceeds this fraction
     * of its cluster's total.
     */
    private static final double HALF_RATIO = 0.5;

    /**
     * Number of decimal places kept when center coordinates are rounded before saving.
     */
    private static final int COORD_PRECISION = 6;

    /**
     * Read from configuration once, at class initialization. It is the minimum raw sample count
     * for a cell key to get a center in buildPositionClusters. It is also the minimum group size
     * pickCenter accepts as a dense group.
     */
    private static final int HOT_LOC_THRESHOLD = ConfigUtil
        .getInt("rawCellInfoPreRule", "hotLocThreshold");

    /**
     * Distance radius, in the units DistanceCalculator returns. pickCenter uses it to group
     * points, and saveClusterLocs uses it to decide whether to average a stored center with a new
     * one.
     */
    private static final double SAME_CELL_THRESHOLD = ConfigUtil
        .getDouble("rawCellInfoPreRule", "sameCellThreshold");

    /**
     * Radius within which a cell still counts as belonging to its cluster's center in
     * matchClusters. buildClusterPairs uses it to attach a cell to an existing center, and
     * clusterByDistance(true) uses it to let a cell join a new cluster.
     */
    private static final double SAME_CLUSTER_THRESHOLD = ConfigUtil
        .getDouble("rawCellInfoPreRule", "sameClusterThreshold");

    /**
     * Radius used by clusterByDistance(false) when cleanupCellTimeline merges existing clusters
     * whose centers lie close together.
     */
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

        // The whole result comes from runAnalysis; true means enter/exit records for the window
        // were written.
        return runAnalysis(start, end);
    }

    /**
     * Step order matters. Centers of the window are saved before buildMidCellLocs reads back the
     * stored history, so today's rows take part. Splits run before new clusters are merged in.
     * Stays are computed last so they use the updated cluster ids. Returns false when the window
     * has no timeline or yields no stays.
     */
    private static boolean runAnalysis(long start, long end) {
        QueryBuilder capLocQueryBuilder = buildPositionQuery(start, end);

        QueryBuilder capCellQueryBuilder = buildCellInfoQuery(start, end);

        List<Tuple2<String, GeoPoint>> posCenter;
        List<Tuple2<String, Long>> positionOfCells;
        List<Tuple3<String, Long, Long>> cellClusterEnterExitDurations;
        // The position query runs twice because a stream can be consumed only once: one copy feeds
        // center estimation, the other the merged timeline. The try block closes all three
        // streams, including on the early return.
        try (Stream<PositionBean> capLocStream = JobGuard
                .streamOf(DataAccess.select(capLocQueryBuilder));
                Stream<PositionBean> positionStream = JobGuard
                        .streamOf(DataAccess.select(capLocQueryBuilder));
                Stream<CellInfoBean> cellStream = JobGuard
                        .streamOf(DataAccess.select(capCellQueryBuilder))
        ) {
            posCenter = buildPositionClusters(capLocStream);

            positionOfCells = buildCellTimeline(positionStream, cellStream);

            // An empty timeline ends the run before anything is written; saveLastCellInfo below
            // reads the last element and needs at least one.
            if (positionOfCells.isEmpty()) {
                return false;
            }

            // Prepends the last cell stored by the run one day earlier, so a stay that crosses the
            // window boundary is measured continuously. Yields (cell key, sample count today,
            // summed stay duration) triples that later steps use as weights.
            cellClusterEnterExitDurations = buildEnterExitFromLastCells(start, positionOfCells);
            saveLastCellInfo(start, positionOfCells);
        }

        saveCellCenters(posCenter, start);
        // 取最近七天的cell中心点
        List<Tuple2<String, GeoPoint>> midCellLocs = buildMidCellLocs(posCenter, start - 604800000L);
        // table.v1 holds (cell key, center) for cells that need reclustering. table.v2 holds (cell
        // key, current cluster id) for cells that have a cluster but drifted from it or whose
        // cluster lacks a center.
        Tuple2<List<Tuple2<String, GeoPoint>>, List<Tuple2<String, String>>> table = matchClusters(
                midCellLocs);

        // Maps each drifted cell key to its smoothed center. distinctBy keeps one entry per key.
        // processClusterSplits looks up new centers here for cells that split off.
        Map<String, GeoPoint> cellCenters = SeqStream.toMap(SeqStream.ofIterable(table.v2)
                .innerJoin(SeqStream.ofIterable(table.v1), (cell, point) -> cell.v1.equals(point.v1))
                .map(pair -> Tuple.tuple(pair.v2.v1, pair.v2.v2))
                .distinctBy(pair -> pair.v1));
        // Splits run before mergeClusterPairs and before updateClusterData loads all cluster rows,
        // so that snapshot already carries the split-off ids.
        processClusterSplits(table.v2, cellCenters, cellClusterEnterExitDurations,
                start);
        // mergeClusterPairs yields (cell key, new cluster id) for the reclustered cells.
        // updateClusterData applies these pairs, then refreshes scores, centers and merges.
        updateClusterData(mergeClusterPairs(cellClusterEnterExitDurations, table), start, end,
                cellClusterEnterExitDurations, midCellLocs);

        // Runs after all cluster updates so each timeline sample maps to its final cluster id.
        List<ClusterEnterExitBean> enterExitBeans =
                analyzeEnterExit(positionOfCells, start);
        if (enterExitBeans != null && !enterExitBeans.isEmpty()) {
            DataAccess.insertAll(enterExitBeans);
            return true;
        }
        return false;
    }

    /**
     * Selects position rows in [start, end) with positive cell identifiers and coordinates (MNC
     * may be zero), the fixed data type and state "1". They come oldest first so the timeline and
     * stay logic see samples in time order.
     */
    private static QueryBuilder buildPositionQuery(long start, long end) {
        ColumnRef timestamp = PositionColumns.TIMESTAMP;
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

    /**
     * Applies the same window and identifier checks to cell-info rows, without coordinates, since
     * these rows only add timeline entries.
     */
    private static QueryBuilder buildCellInfoQuery(long start, long end) {
        ColumnRef timestamp = CellInfoColumns.TIMESTAMP;
        LogicalExpression query = timestamp.ge(start).and(timestamp.lessThan(end))
                .and(CellInfoColumns.CELL_ID.gt(0))
                .and(CellInfoColumns.MCC.gt(0))
                .and(CellInfoColumns.LAC.gt(0))
                .and(CellInfoColumns.MNC.ge(0))
                .and(CellInfoColumns.DATA_TYPE.eq(1102L));
        return QueryBuilder.from(CellInfoBean.class).where(query).orderBy(timestamp, "ASC");
    }

    /**
     * Stores the newest timeline entry stamped with this run's start, so the run one day later
     * finds it through buildEnterExitFromLastCells and can continue that stay. The caller
     * guarantees the list is non-empty.
     */
    private static void saveLastCellInfo(long timestamp,
            List<Tuple2<String, Long>> positionOfCells) {
        LastCellInfoBean saveLastCellRecord = new LastCellInfoBean();
        saveLastCellRecord.setCellsInfo(positionOfCells.get(positionOfCells.size() - 1).v1);
        saveLastCellRecord.setCellTime(positionOfCells.get(positionOfCells.size() - 1).v2);
        saveLastCellRecord.setDataType(10012L);
        saveLastCellRecord.setTimestamp(timestamp);
        DataAccess.insert(saveLastCellRecord);
    }

    private static List<Tuple3<String, Long, Long>> buildEnterExitFromLastCells(
            long timestamp, List<Tuple2<String, Long>> positionOfCells) {
        // Matches only the record stored with a timestamp exactly 86400000 ms (one day) earlier.
        // If no run was stamped at that instant the list is empty, and stays start with today's
        // first sample.
        LogicalExpression lastCellQuery = TickColumns.DATA_TYPE.eq(10012L)
                .and(TickColumns.TIMESTAMP.eq(timestamp - 86400000L));
        List<Tuple2<String, Long>> lastPositionOfCells;
        try (Stream<LastCellInfoBean> lastCellInfoStream = JobGuard
                .streamOf(DataAccess.select(QueryBuilder.from(LastCellInfoBean.class).where(lastCellQuery)))) {
            lastPositionOfCells = SeqStream.ofStream(lastCellInfoStream).map(
                    bean -> Tuple.tuple(bean.getCellsInfo(), bean.getCellTime())).toList();
        }

        // Yesterday's entry comes first, and today's entries are appended into that list in place.
        // saveAll=true keeps every stay without gap merging.
        List<ClusterEnterExitBean> dbToday = buildEnterExitRecords(lastPositionOfCells,
                positionOfCells, timestamp, true);

        // Counts samples per key over today's timeline only. The count becomes the score increment
        // in decayScores and saveNewCellClusters.
        Map<String, Long> positionCountList = SeqStream.ofIterable(positionOfCells)
                .grouped(data -> data.v1, Collectors.counting())
                .toMap(data -> data.v1, data -> data.v2);

        // Stay ids here are the timeline keys, so grouping is per cell key and durations are
        // summed. Example: stays for key K of 300 and 200 ms, with 7 samples today, yield (K, 7,
        // 500).
        return SeqStream.ofIterable(dbToday)
                .grouped(item -> item.getClusterId(), Collectors.toList())
                .map(entry -> Tuple.tuple(entry.v1,
                        positionCountList.getOrDefault(entry.v1, 0L),
                        SeqStream.ofIterable(entry.v2).sumLong(item -> item.getDuration())))
                .toList();
    }

    /**
     * Writes one row per cell key with today's center, stamped with the run start.
     * buildMidCellLocs reads these rows back over the history window.
     */
    private static void saveCellCenters(List<Tuple2<String, GeoPoint>> posCenter, long timestamp) {
        List<MidCellLocBean> midCellLocs = SeqStream.ofIterable(posCenter).map(item -> {
            MidCellLocBean bean = new MidCellLocBean();
            bean.setCellInfo(item.v1);
            bean.setLat(item.v2.getLatitude());
            bean.setLng(item.v2.getLongitude());
            bean.setDataType(10008L);
            bean.setTimestamp(timestamp);
            return bean;
        }).toList();
        DataAccess.insertAll(midCellLocs);
    }

    /**
     * Loads every cluster row once. That snapshot drives score decay and relabeling, and it tells
     * buildCellClusters which cells still need a row. Centers and cities are recomputed
     * afterwards, and cleanupCellTimeline finally merges clusters across the whole table.
     */
    private static void updateClusterData(
            List<Tuple2<String, String>> clusters, long timestamp,
            long end, List<Tuple3<String, Long, Long>> cellClusterEnterExitDurations,
            List<Tuple2<String, GeoPoint>> midCellLocs) {
        // 这边后续是更新数据及权重
        Comparison comparison = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder clusterQueryBuilder = QueryBuilder
                .from(CellClusterBean.class)
                .where(comparison);
        List<CellClusterBean> allClusters =
                BeanDbUtils.queryList(clusterQueryBuilder);

        // Decay reaches every cluster row, including cells not seen today, and the relabels from
        // clusters go out in the same update.
        DataAccess.updateAll(relabelClusters(decayScores(allClusters, cellClusterEnterExitDurations),
                clusters));
        // Uses the snapshot taken before the update, so only cells that had no cluster row at load
        // time are inserted.
        saveNewCellClusters(buildCellClusters(clusters, timestamp, allClusters),
                cellClusterEnterExitDurations);
        saveCellPositions(timestamp, end, midCellLocs);
        cleanupCellTimeline(timestamp);
    }

    /**
     * The left join keeps clusters with no activity today; those only decay. For an active cell
     * the score gains today's sample count and the duration accumulates. Example: score 10.0 with
     * 5 samples becomes round(9.0 + 5, 3) = 14.0.
     */
    private static Stream<CellClusterBean> decayScores(List<CellClusterBean> allClusters,
            List<Tuple3<String, Long, Long>> clusterCellTimeDuration) {
        return SeqStream.ofIterable(allClusters).leftOuterJoin(clusterCellTimeDuration,
                (cellKey, cellClusterBean) -> cellClusterBean.v1.equals(
                        LocationQueries.cellClusterKey(cellKey).orElse(null)))
                .map(t -> {
                    CellClusterBean cluster = t.v1;
                    double score = MathUtils.round(cluster.getScore() * DECAY_FACTOR, 3);
                    if (t.v2 != null) {
                        score = MathUtils.round(score + t.v2.v2, 3);
                        cluster.setTimeDuration(t.v2.v3 + cluster.getTimeDuration());
                    }
                    cluster.setScore(score);
                    return cluster;
                });
    }

    /**
     * Pairs with a blank target id are dropped, so they never clear an assignment. Clusters whose
     * cell key is absent from the map keep their id.
     */
    private static List<CellClusterBean> relabelClusters(Stream<CellClusterBean> clusters,
            List<Tuple2<String, String>> clusterList) {
        Map<String, String> clusterIdMap = SeqStream.ofIterable(clusterList)
                .filter(pair -> !StringUtils.isNullOrBlank(pair.v2))
                .toMap(pair -> pair.v1, pair -> pair.v2);
        return SeqStream.ofStream(clusters).map(cluster -> {
            String cellKey = LocationQueries.cellClusterKey(cluster).orElse(null);
            if (clusterIdMap.containsKey(cellKey)) {
                cluster.setClusterId(clusterIdMap.get(cellKey));
            }
            return cluster;
        }).toList();
    }

    /**
     * Creates rows only for cell keys that have no existing row and that split on '#' into exactly
     * four parts. The parts are taken as cell id, MNC, MCC and LAC, in that order. Score starts at
     * 0 and is filled in by saveNewCellClusters.
     */
    private static List<CellClusterBean> buildCellClusters(List<Tuple2<String, String>> mergeClusters,
            long timestamp, List<CellClusterBean> allCellCluster) {
        return SeqStream.ofIterable(mergeClusters)
                .leftOuterJoin(SeqStream.ofIterable(allCellCluster),
                (destPair, cellClusterBean) -> destPair.v1.equals(LocationQueries
                                .cellClusterKey(cellClusterBean).orElse(null)))
                .filter(pair -> pair.v2 == null)
                .filter(pair -> pair.v1.v1.split("#").length == 4).map(destPairSha -> {
                            String[] pSha = destPairSha.v1.v1.split("#");
                            CellClusterBean cellCluster = new CellClusterBean();
                            cellCluster.setClusterId(destPairSha.v1.v2);
                            cellCluster.setCellId(pSha[0]);
                            cellCluster.setMnc(pSha[1]);
                            cellCluster.setMcc(pSha[2]);
                            cellCluster.setLac(pSha[3]);
                            cellCluster.setDataType(10004L);
                            cellCluster.setScore(0.0);
                            cellCluster.setTimestamp(timestamp);
                            return cellCluster;
                        }).toList();
    }

    /**
     * New rows for cells seen today take their sample count, rounded to three decimals, as score,
     * plus their summed stay duration. Other rows are inserted with score 0 and no duration set
     * here.
     */
    private static void saveNewCellClusters(List<CellClusterBean> newClusters,
            List<Tuple3<String, Long, Long>> clusterCellTimeDuration) {
        DataAccess.insertAll(SeqStream.ofIterable(newClusters).leftOuterJoin(SeqStream.ofIterable(clusterCellTimeDuration),
                (cluster, cell) -> cell.v1.equals(LocationQueries.cellClusterKey(cluster).orElse(null)))
                .map(t -> {
                    if (t.v2 != null) {
                        double score = MathUtils.round(t.v2.v2, 3);
                        t.v1.setScore(score);
                        t.v1.setTimeDuration(t.v2.v3);
                    }
                    return t.v1;
                }).toList());
    }

    /**
     * Rebuilds cluster centers from positions in the window. Each position uses its cell's
     * smoothed center when one exists, otherwise its raw coordinates. Weighted copies are added
     * according to each cell's share of its cluster's duration before centers are picked. Existing
     * default center rows are updated, missing ones inserted, and other loc types removed for the
     * recentered clusters.
     */
    private static void saveCellPositions(long start, long end,
            List<Tuple2<String, GeoPoint>> midCellLocs) {
        LogicalExpression positionQuery = PositionColumns.TIMESTAMP.ge(start).lessThan(end)
                .and(PositionColumns.STATE.eq("1"));
        List<Tuple3<String, GeoPoint, String>> positions;
        try (Stream<PositionBean> positionStream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(PositionBean.class).where(positionQuery)))) {
            // requirePositionKey throws UtilException for a position whose key cannot be built,
            // which stops the run.
            positions = SeqStream.ofStream(positionStream)
                    .leftOuterJoin(SeqStream.ofIterable(midCellLocs), (bean, cell) -> cell.v1.equals(
                            LocationQueries.positionKey(bean).orElse(null)))
                    .map(t -> Tuple.tuple(requirePositionKey(t.v1),
                            t.v2 == null ? new GeoPoint(t.v1.getLatitude(), t.v1.getLongitude()) : t.v2.v2,
                            t.v1.getCity()))
                    .toList();
        }
        // Only four-part keys yield a cell id; with none, there are no cluster rows to load and
        // nothing is recomputed. The query matches by cell id alone, and later joins on the full
        // key discard rows of other cells that share the id.
        List<String> cellIds = SeqStream.ofIterable(positions).filter(t -> t.v1.split("#").length == 4)
                .map(t -> t.v1.split("#")[0]).distinct().toList();
        if (cellIds.isEmpty()) {
            return;
        }
        LogicalExpression clusterQuery = CellClusterColumns.DATA_TYPE.eq(10004L)
                .and(CellClusterColumns.CELL_ID.in(cellIds.toArray()));
        List<CellClusterBean> clusters = BeanDbUtils.queryList(
                QueryBuilder.from(CellClusterBean.class).where(clusterQuery));
        // The third argument is the summed stored duration per cluster id. The fourth is the
        // number of positions whose key matches a member of each cluster. buildWeightedCells uses
        // both to add extra copies of each cell's point, appended to positions before centers and
        // cities are computed.
        positions.addAll(buildWeightedCells(positions, clusters,
                SeqStream.ofIterable(clusters).filter(bean -> !StringUtils.isNullOrBlank(bean.getClusterId()))
                        .groupBy(bean -> bean.getClusterId(), Collectors.summingLong(bean -> bean.getTimeDuration())),
                SeqStream.ofIterable(positions).innerJoin(SeqStream.ofIterable(clusters), (t, bean) -> t.v1.equals(
                        LocationQueries.cellClusterKey(bean).orElse(null)))
                        .map(t -> Tuple.tuple(t.v2.getClusterId(), t.v1.v2))
                        .groupBy(t -> t.v1, Collectors.counting())));
        List<Tuple2<String, GeoPoint>> clusterCenters = buildClusterCenters(positions, clusters);
        List<Tuple2<String, String>> clusterCities = buildClusterCities(positions, clusters);
        LogicalExpression locQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.in(SeqStream.ofIterable(clusterCenters).map(t -> t.v1).toArray(String[]::new)))
                .and(ClusterLocColumns.TYPE.eq(TYPE_DEFAULT));
        // saveClusterLocs runs first and returns the rows it updated. saveClusterCenters skips
        // those clusters and inserts rows only for clusters that had no default center.
        saveClusterCenters(start, clusterCenters, clusterCities, saveClusterLocs(clusterCenters, clusterCities,
                BeanDbUtils.queryList(QueryBuilder.from(ClusterLocBean.class).where(locQuery))));
        deleteStaleLocs(clusterCenters);
    }

    /**
     * Attaches a city, or an empty string when none was found. It then inserts a default loc row
     * with six-decimal coordinates for each center whose cluster id is not among oldCellLocs.
     */
    private static void saveClusterCenters(long timestamp,
            List<Tuple2<String, GeoPoint>> cellCenters,
            List<Tuple2<String, String>> clusterList,
            List<ClusterLocBean> oldCellLocs) {
        DataAccess.insertAll(SeqStream.ofIterable(cellCenters)
                .leftOuterJoin(SeqStream.ofIterable(clusterList), (center, city) -> center.v1.equals(city.v1))
                .map(t -> Tuple.tuple(t.v1.v1, t.v1.v2, t.v2 == null ? "" : t.v2.v2))
                .leftOuterJoin(SeqStream.ofIterable(oldCellLocs), (center, loc) -> center.v1.equals(loc.getClusterId()))
                .filter(t -> t.v2 == null)
                .map(t -> {
                    ClusterLocBean item = new ClusterLocBean();
                    item.setClusterId(t.v1.v1);
                    item.setLongitude(MathUtils.round(t.v1.v2.longitude, COORD_PRECISION));
                    item.setLatitude(MathUtils.round(t.v1.v2.latitude, COORD_PRECISION));
                    item.setCity(t.v1.v3);
                    item.setDataType(10006L);
                    item.setTimestamp(timestamp);
                    item.setType(TYPE_DEFAULT);
                    return item;
                })
                .toList());
    }

    /**
     * Removes loc rows of non-default type for the given clusters. With a null or empty list no
     * delete is issued.
     */
    private static void deleteStaleLocs(List<Tuple2<String, GeoPoint>> clusterCenters) {
        if (clusterCenters != null && !clusterCenters.isEmpty()) {
            LogicalExpression staleQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                    .and(ClusterLocColumns.CLUSTER_ID.in(SeqStream.ofIterable(clusterCenters).map(t -> t.v1)
                            .toArray(String[]::new)))
                    .and(ClusterLocColumns.TYPE.ne(TYPE_DEFAULT));
            DataAccess.deleteWhere(QueryBuilder.from(ClusterLocBean.class).where(staleQuery));
        }
    }

    /**
     * Snapshots the member cell keys of each cluster about to split as a JSON array, one row per
     * cluster id. processClusterSplits calls it before splitClusters moves members away from these
     * ids. requireCellKey throws on a member whose key cannot be built.
     */
    private static void saveCellDivisions(long timestamp, List<String> divisionList,
            QueryBuilder allByClusterQuery) {
        if (!divisionList.isEmpty()) {
            try (Stream<CellClusterBean> allByCluster = JobGuard
                    .streamOf(DataAccess.select(allByClusterQuery))) {
                DataAccess.insertAll(SeqStream.ofStream(allByCluster)
                        .grouped(bean -> bean.getClusterId(), Collectors
                                .mapping(bean -> requireCellKey(bean), Collectors.toSet()))
                        .map(tup -> {
                            DividedClusterDetailBean r = new DividedClusterDetailBean();
                            r.setClusterId(tup.v1);
                            r.setCellsInfo(new Gson().toJson(tup.v2));
                            r.setDataType(10009L);
                            r.setTimestamp(timestamp);
                            return r;
                        }).toList());
            }
        }
    }

    /**
     * Moves existing loc rows of the split-off cells, of any type, to their new centers, rounded
     * to six decimals. It returns every row found so buildClusterLocs can tell which cells still
     * need one.
     */
    private static List<ClusterLocBean> loadClusterLocs(
            Map<String, GeoPoint> newCenters, Set<String> divisionToPair) {
        LogicalExpression comparison = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.in(divisionToPair.toArray(new String[divisionToPair.size()])));
        QueryBuilder clusterLocQueryBuilder = QueryBuilder
                .from(ClusterLocBean.class).where(comparison);
        List<ClusterLocBean> centers = BeanDbUtils.queryList(clusterLocQueryBuilder);
        DataAccess.updateAll(SeqStream.ofIterable(divisionToPair).innerJoin(SeqStream.ofIterable(centers),
                (hotCluster, clusterLocBean) -> hotCluster.equals(clusterLocBean.getClusterId()))
                .map(hotCenterPair -> {
                    hotCenterPair.v2.setLongitude(MathUtils.round(
                                    newCenters.get(hotCenterPair.v1).getLongitude(), COORD_PRECISION));
                    hotCenterPair.v2.setLatitude(MathUtils.round(
                                    newCenters.get(hotCenterPair.v1).getLatitude(), COORD_PRECISION));
                    return hotCenterPair.v2;
                }).toList());
        return centers;
    }

    /**
     * Inserts a default loc row at the new center for each split-off cell id that had no loc row
     * in centers.
     */
    private static void buildClusterLocs(Map<String, GeoPoint> newCenters, long timestamp,
            Set<String> divisionToPair, List<ClusterLocBean> centers) {
        List<ClusterLocBean> newHotLocPair = SeqStream.ofIterable(divisionToPair)
                .leftOuterJoin(SeqStream.ofIterable(centers),
                        (cluster, clusterLocBean) -> cluster.equals(clusterLocBean.getClusterId()))
                .filter(pair -> pair.v2 == null)
                .map(pair -> {
                    ClusterLocBean toSave = new ClusterLocBean();
                    toSave.setClusterId(pair.v1);
                    toSave.setLongitude(MathUtils.round(
                            newCenters.get(pair.v1).getLongitude(), COORD_PRECISION));
                    toSave.setLatitude(MathUtils.round(
                            newCenters.get(pair.v1).getLatitude(), COORD_PRECISION));
                    toSave.setDataType(10006L);
                    toSave.setType(TYPE_DEFAULT);
                    toSave.setTimestamp(timestamp);
                    return toSave;
                }).toList();
        DataAccess.insertAll(newHotLocPair);
    }

    /**
     * Joins the cells of the affected clusters with the moved cell keys. A cell whose key is in
     * divisionToPair becomes its own cluster (id = its cell key) and gets a history row holding
     * the old cluster id. Matched cells not in the set are written back unchanged. History rows
     * are collected during the stream and inserted after updateAll has forced it.
     */
    private static void recordDivisions(long timestamp,
            List<String> divisionList, Stream<CellClusterBean> allByCluster,
            Set<String> divisionToPair) {
        List<ClusterChangeHisBean> divisionRecords = CollectionUtil.emptyList();
        DataAccess.updateAll(SeqStream.ofStream(allByCluster)
                .innerJoin(SeqStream.ofIterable(divisionList), (cluster, cellKey) -> cellKey.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
                .map(data -> {
                    if (divisionToPair.contains(data.v2)) {
                        ClusterChangeHisBean recordHis = new ClusterChangeHisBean();
                        recordHis.setOriClusterId(data.v1.getClusterId());
                        recordHis.setDividedClusterId(data.v2);
                        recordHis.setTimestamp(timestamp);
                        recordHis.setDataType(10011L);
                        divisionRecords.add(recordHis);
                        data.v1.setClusterId(data.v2);
                    }
                    return data.v1;
                }).toList());
        DataAccess.insertAll(divisionRecords);
    }

    /**
     * Handles drifted cells that already had a cluster. A pair whose cell key equals its cluster
     * id marks a cluster whose naming cell moved; those clusters are snapshotted, then reassigned
     * by splitClusters. The other drifted cells go to relabelMovedCells. The snapshot must read
     * membership before any relabel.
     */
    private static void processClusterSplits(List<Tuple2<String, String>> table,
            Map<String, GeoPoint> cellCenters,
            List<Tuple3<String, Long, Long>> cellClusterEnterExitDurations,
            long timestamp) {
        if (table.isEmpty()) {
            return;
        }
        List<String> oriClusterList = SeqStream.ofIterable(table)
                .filter(pair -> pair.v1.equals(pair.v2)).map(pair -> pair.v2).toList();
        Predicate2 comparison = CellClusterColumns.CLUSTER_ID.in(
                oriClusterList.toArray(new String[oriClusterList.size()]));
        QueryBuilder allByClusterQuery = QueryBuilder.from(CellClusterBean.class).where(comparison);
        saveCellDivisions(timestamp, oriClusterList, allByClusterQuery);
        relabelMovedCells(table, cellCenters, cellClusterEnterExitDurations, timestamp);
        splitClusters(cellCenters, timestamp, oriClusterList, allByClusterQuery);
    }

    /**
     * Decides which drifted cells leave their cluster. Durations combine the stored total with
     * today's stay time. A cell splits off only if it is one of the moved cells and holds more
     * than half of its cluster's combined total. Example: in a cluster totalling 1000, a cell at
     * 600 splits (600 > 500), while a cell at 500 stays.
     */
    private static void relabelMovedCells(List<Tuple2<String, String>> table,
            Map<String, GeoPoint> cellCenters,
            List<Tuple3<String, Long, Long>> cellClusterEnterExitDurations,
            long timestamp) {
        List<String> movedCells = SeqStream.ofIterable(table)
                .filter(pair -> !pair.v1.equals(pair.v2)).map(pair -> pair.v1).toList();
        // Covers every cluster touched by a drifted pair, naming-cell pairs included, because the
        // half-duration test needs each cluster's full member list.
        String[] newClusterList = SeqStream.ofIterable(table)
                .filter(pair -> pair.v2 != null).map(pair -> pair.v2).distinct().toArray(String[]::new);
        if (newClusterList.length <= 0) {
            return;
        }
        LogicalExpression comparison = CellClusterColumns.DATA_TYPE.eq(10004L)
                .and(CellClusterColumns.CLUSTER_ID.in(newClusterList));
        QueryBuilder allByClusterQuery = QueryBuilder.from(CellClusterBean.class).where(comparison);
        // The same query is opened twice because the first stream is consumed while computing
        // divisions, and recordDivisions needs a fresh one.
        try (Stream<CellClusterBean> allByCluster = JobGuard.streamOf(DataAccess.select(allByClusterQuery));
             Stream<CellClusterBean> streamOfCells = JobGuard.streamOf(DataAccess.select(allByClusterQuery))
        ) {
            List<Tuple3<String, String, Long>> divisionsToPair = SeqStream.ofStream(allByCluster)
                    .leftOuterJoin(SeqStream.ofIterable(cellClusterEnterExitDurations),
                            (cluster, cell) -> cell.v1.equals(LocationQueries.cellClusterKey(cluster).orElse(null)))
                    .map(t -> Tuple.tuple(t.v1.getClusterId(), requireCellKey(t.v1),
                            t.v2 == null ? t.v1.getTimeDuration() : t.v1.getTimeDuration() + t.v2.v3))
                    .toList();

            // 停留时长超过所在簇一半的cell才分裂出去
            Set<String> divisionToPair = SeqStream.ofIterable(divisionsToPair).grouped(t -> t.v1)
                    .map(group -> Tuple.tuple(group.v1, group.v2.sumLong(t -> t.v3)))
                    .innerJoin(SeqStream.ofIterable(divisionsToPair), (total, cell) -> total.v1.equals(cell.v1))
                    .filter(item -> item.v2.v3 > item.v1.v2 * HALF_RATIO)
                    .map(pair -> pair.v2.v2)
                    .innerJoin(SeqStream.ofIterable(movedCells), (hotCluster, hotClusterId) -> hotCluster.equals(hotClusterId))
                    .map(pair -> pair.v2).toSet();

            recordDivisions(timestamp, movedCells, streamOfCells, divisionToPair);
            buildClusterLocs(cellCenters, timestamp, divisionToPair,
                    loadClusterLocs(cellCenters, divisionToPair));
        }
    }

    /**
     * For each cluster whose naming cell moved, splitCluster picks a successor id and returns a
     * history row. Groups with no successor return null and are filtered out before insert.
     * Nothing runs when there is no such cluster or no center to place the moved cell.
     */
    private static void splitClusters(Map<String, GeoPoint> cellCenters, long timestamp,
            List<String> oriClusterList, QueryBuilder allByClusterQuery) {
        if (!oriClusterList.isEmpty() && !cellCenters.isEmpty()) {
            Set<String> oriClusterSet = SeqStream.ofIterable(oriClusterList).toSet();
            try (Stream<CellClusterBean> allByCluster = JobGuard.streamOf(DataAccess.select(allByClusterQuery))) {
                DataAccess.insertAll(SeqStream.ofStream(allByCluster)
                        .grouped(bean -> bean.getClusterId(), Collectors.toList())
                        .map(group -> splitCluster(oriClusterSet, timestamp, cellCenters, group))
                        .filter(record -> record != null)
                        .toList());
            }
        }
    }

    /**
     * The successor is the member, other than the naming cell, with the largest stored duration;
     * its cell key becomes the new id. Members that do not themselves name a split cluster are
     * relabeled to it. Loc rows already under that id are deleted, and the old cluster's loc rows
     * move to it. Either way, the moved naming cell then gets a fresh default row. Example:
     * cluster A holding A, B(50), C(200) becomes cluster C holding B and C.
     */
    private static ClusterChangeHisBean splitCluster(Set<String> oriClusterSet, long timestamp,
            Map<String, GeoPoint> cellCenters, Tuple2<String, List<CellClusterBean>> group) {
        LogicalExpression hotClusterLocQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.eq(group.v1));
        List<ClusterLocBean> hotClusterLoc = BeanDbUtils.queryList(
                QueryBuilder.from(ClusterLocBean.class).where(hotClusterLocQuery));
        Optional<String> dividedClusterId = SeqStream.ofIterable(group.v2)
                .filter(bean -> !group.v1.equals(LocationQueries.cellClusterKey(bean).orElse(null)))
                .maxBy(bean -> bean.getTimeDuration())
                .map(bean -> LocationQueries.cellClusterKey(bean).orElse(null));
        ClusterChangeHisBean record;
        if (dividedClusterId.isPresent()) {
            String newClusterId = dividedClusterId.get();
            DataAccess.updateAll(SeqStream.ofIterable(group.v2)
                    .filter(bean -> !oriClusterSet.contains(LocationQueries.cellClusterKey(bean).orElse(null)))
                    .map(bean -> {
                        bean.setClusterId(newClusterId);
                        return bean;
                    }).toList());
            cleanClusterLocs(newClusterId);
            moveClusterLocs(hotClusterLoc, newClusterId);
            record = new ClusterChangeHisBean();
            record.setDividedClusterId(newClusterId);
            record.setOriClusterId(group.v1);
            record.setDataType(10010L);
            record.setTimestamp(timestamp);
        } else {
            DataAccess.deleteAll(hotClusterLoc);
            record = null;
        }
        saveClusterLoc(cellCenters, timestamp, group);
        return record;
    }

    /**
     * Needs group.v1, which equals the moved cell's key, to be present in cellCenters;
     * processClusterSplits built that map from the same drifted pairs.
     */
    private static void saveClusterLoc(Map<String, GeoPoint> cellCenters, long timestamp,
            Tuple2<String, List<CellClusterBean>> group) {
        ClusterLocBean bean = new ClusterLocBean();
        bean.setClusterId(group.v1);
        bean.setLatitude(MathUtils.round(cellCenters.get(group.v1).getLatitude(), COORD_PRECISION));
        bean.setLongitude(MathUtils.round(cellCenters.get(group.v1).getLongitude(), COORD_PRECISION));
        bean.setType(TYPE_DEFAULT);
        bean.setDataType(10006L);
        bean.setTimestamp(timestamp);
        DataAccess.insert(bean);
    }

    /**
     * For each cell key seen this run, loads all its stored centers since the given time, orders
     * them newest first and picks a dense center. With no dense group, pickCenter falls back to
     * the newest stored center. Keys with no stored rows are absent from the result.
     */
    private static List<Tuple2<String, GeoPoint>> buildMidCellLocs(
            List<Tuple2<String, GeoPoint>> posCenter, long timestamp) {
        LogicalExpression innerJoinQuery = MidCellLocColumns.DATA_TYPE.eq(10008L)
                .and(MidCellLocColumns.TIMESTAMP.ge(timestamp))
                .and(MidCellLocColumns.CELL_INFO.in(
                        SeqStream.ofIterable(posCenter).map(item -> item.v1).toArray(String[]::new)));
        QueryBuilder midCellLocQueryBuilder = QueryBuilder
                .from(MidCellLocBean.class)
                .where(innerJoinQuery);
        List<Tuple2<String, GeoPoint>> unionPair;

        try (Stream<MidCellLocBean> midCellLocsStream = JobGuard.streamOf(
                DataAccess.select(midCellLocQueryBuilder))) {
            unionPair = SeqStream.ofStream(midCellLocsStream).grouped(item ->
                                item.getCellInfo())
                    .map(item -> {
                        // 按时间由近到远排列
                        List<GeoPoint> points = item.v2
                                .map(bean -> Tuple.tuple(new GeoPoint(bean.getLat(), bean.getLng()), bean.getTimestamp()))
                                .sortedBy(point -> point.v2, Comparator.reverseOrder())
                                .map(point -> point.v1)
                                .toList();
                        return Tuple.tuple(item.v1, pickCenter(points, false));
                    })
                    .filter(item -> item.v2.longitude != MAX_DISTANCE
                            && item.v2.latitude != MAX_DISTANCE).toList();
        }
        return unionPair;
    }

    /**
     * Groups position samples by cell key and keeps keys with at least HOT_LOC_THRESHOLD raw
     * samples. The counter is bumped inside the grouping function so an empty input can be
     * detected and logged.
     */
    private static List<Tuple2<String, GeoPoint>> buildPositionClusters(
            Stream<PositionBean> capLocStream) {
        AtomicInteger capLocStreamSize = new AtomicInteger(0);
        List<Tuple2<String, GeoPoint>> unionPair = SeqStream.ofStream(capLocStream)
                .grouped(item -> {
                    capLocStreamSize.incrementAndGet();
                    return LocationQueries.positionKey(item).orElse(null);
                }, Collectors.toList())
                .filter(t -> t.v2.size() >= HOT_LOC_THRESHOLD)
                .map(tup -> Tuple.tuple(tup.v1,
                        pickCenter(SeqStream.ofIterable(tup.v2).flatMap(tk -> {
                            // 带wifi信息的定位点计入两次
                            List<GeoPoint> points = CollectionUtil.emptyList();
                            points.add(new GeoPoint(tk.getLatitude(), tk.getLongitude()));
                            if (!StringUtils.isNullOrBlank(tk.getWifiBssid())) {
                                // The second copy doubles the weight of Wi-Fi-backed samples, both
                                // in pickCenter's group-size test and in the averaged center.
                                points.add(new GeoPoint(tk.getLatitude(), tk.getLongitude()));
                            }
                            return SeqStream.ofIterable(points);
                        }).toList(), true)))
                .filter(item -> item.v2.longitude != MAX_DISTANCE
                            && item.v2.latitude != MAX_DISTANCE)
                .toList();

        if (capLocStreamSize.get() == 0) {
            Logger.getInstance().error("cap location is empty");
        }
        return unionPair;
    }

    /**
     * Builds one time-ordered list of (cell key, timestamp) from both position and cell-info
     * samples; a sample whose key cannot be built carries a null key. The flag is set inside the
     * lazy map, so it is read only after toList has consumed the cell stream.
     */
    private static List<Tuple2<String, Long>> buildCellTimeline(
            Stream<PositionBean> capLocStream,
            Stream<CellInfoBean> cellStream) {
        AtomicBoolean capCellStreamSize = new AtomicBoolean(false);
        List<Tuple2<String, Long>> positionOfCells =
                SeqStream.ofStream(capLocStream).map(item -> Tuple.tuple(LocationQueries.positionKey(item)
                        .orElse(null), item.getTimestamp()))
                        .appendStream(SeqStream.ofStream(cellStream).map(item -> {
                            capCellStreamSize.set(true);
                            return Tuple.tuple(
                                    LocationQueries.cellInfoKey(item)
                                            .orElse(null), item.getTimestamp());
                        })).sortedBy(pair -> pair.v2).toList();
        if (!capCellStreamSize.get()) {
            Logger.getInstance().error("cap cell info is empty");
        }
        return positionOfCells;
    }

    /**
     * Every cell with no cluster row goes to the recluster list. A clustered cell goes to both
     * lists when its cluster has no default center or lies more than SAME_CLUSTER_THRESHOLD from
     * it. Cells close to their center appear in neither. The map steps fill both lists as side
     * effects, so the final toList is what runs them.
     */
    private static Tuple2<List<Tuple2<String, GeoPoint>>, List<Tuple2<String, String>>> matchClusters(
            List<Tuple2<String, GeoPoint>> posList
    ) {
        // 加载所有簇和中心点
        Comparison metricQ = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder allClusterQuery = QueryBuilder.from(CellClusterBean.class).where(metricQ);

        LogicalExpression curveQ = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.TYPE.eq(TYPE_DEFAULT));
        QueryBuilder allClusterCenterQuery = QueryBuilder.from(ClusterLocBean.class).where(curveQ);

        List<Tuple2<String, String>> clusterList = CollectionUtil.emptyList();
        List<Tuple2<String, GeoPoint>> clusterMidCellList = CollectionUtil.emptyList();

        try (Stream<CellClusterBean> allCluster = JobGuard.streamOf(DataAccess.select(allClusterQuery));
             Stream<ClusterLocBean> allClusterCenter = JobGuard.streamOf(
                     DataAccess.select(allClusterCenterQuery))) {
            // 未入簇或偏离簇中心的cell需要重新聚类
            SeqStream.ofIterable(posList).leftOuterJoin(SeqStream.ofStream(allCluster),
                    (t, u) -> t.v1.equals(LocationQueries.cellClusterKey(u).orElse(null)))
                    .map(item -> {
                        if (item.v2 == null) {
                            clusterMidCellList.add(item.v1);
                        }
                        return item;
                    })
                    .filter(item -> item.v2 != null)
                    .map(t -> Tuple.tuple(t.v1, t.v2.getClusterId()))
                    .leftOuterJoin(SeqStream.ofStream(allClusterCenter), (t, u) -> t.v2.equals(u.getClusterId()))
                    .map(item -> {
                        // DistanceCalculator takes longitude before latitude for both points.
                        if (item.v2 == null || ServiceLocator.get(DistanceCalculator.class)
                                .calculateDistance(item.v1.v1.v2.getLongitude(), item.v1.v1.v2.getLatitude(),
                                        item.v2.getLongitude(), item.v2.getLatitude()) > SAME_CLUSTER_THRESHOLD) {
                            clusterList.add(Tuple.tuple(item.v1.v1.v1, item.v1.v2));
                            clusterMidCellList.add(item.v1.v1);
                        }
                        return item;
                    })
                    .toList();
        }
        return Tuple.tuple(clusterMidCellList, clusterList);
    }

    /**
     * Merges existing clusters whose default centers lie within CLUSTER_MERGED_THRESHOLD. Clusters
     * are fed longest total duration first, so a long-lived cluster seeds a group and shorter ones
     * fold into it. Centers holding the sentinel coordinate and clusters with no default center
     * row are left out.
     */
    private static void cleanupCellTimeline(long dateTimeStamp) {
        Comparison q = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder allClusterToPairQuery = QueryBuilder.from(CellClusterBean.class).where(q);

        List<CellClusterBean> allClusterToPair = BeanDbUtils.queryList(allClusterToPairQuery);
        String[] clusterId = SeqStream.ofIterable(allClusterToPair).map(CellClusterBean::getClusterId).distinct().toArray(
                String[]::new);
        QueryBuilder midCellLocQuery = QueryBuilder.from(ClusterLocBean.class)
                .where(ClusterLocColumns.DATA_TYPE.eq(10006L)
                        .and(ClusterLocColumns.CLUSTER_ID.in(clusterId))
                        .and(ClusterLocColumns.TYPE.eq(TYPE_DEFAULT)))
                .orderBy(ClusterLocColumns.TIMESTAMP, "ASC");

        List<ClusterLocBean> allClusterCenter = BeanDbUtils.queryList(midCellLocQuery);
        // Sums stored durations of all member cells per cluster id; this total sets both merge
        // order and merge weighting.
        Map<String, Long> cellScoreMap = SeqStream.ofIterable(allClusterToPair).groupBy(
                item -> item.getClusterId(), Collectors.summingLong(item -> item.getTimeDuration()));
        List<Tuple3<String, GeoPoint, Long>> sCNull = SeqStream.ofIterable(allClusterCenter)
                .map(item -> Tuple.tuple(item.getClusterId(), new GeoPoint(item.getLatitude(),
                        item.getLongitude()))).filter(tup -> tup.v2.longitude != MAX_DISTANCE
                                && tup.v2.latitude != MAX_DISTANCE)
                .innerJoin(SeqStream.ofMap(cellScoreMap), (t, u) -> t.v1.equals(u.v1))
                .map(t -> Tuple.tuple(t.v1.v1, t.v1.v2,
                        t.v2.v2)).sortedBy(t -> t.v3, Comparator.reverseOrder())
                .toList();

        // Pairs are (original cluster id, id of the group it joined), and each group is named
        // after its seed cluster.
        List<Tuple2<String, String>> finalResult = clusterByDistance(sCNull, false);

        // 记录新到簇变更信息
        recordCellChanges(dateTimeStamp, allClusterToPair, finalResult);

        refreshClusters();
    }

    /**
     * For each cluster merged into another, collects the cells of both and picks the one with the
     * largest stored duration. Its cell key becomes the id for all of them. History rows are
     * written for the source and, when it differs, for the target. Example: A merged into B with
     * longest cell c7 gives rows A→c7 and B→c7 and relabels every cell of A and B to c7.
     */
    private static void recordCellChanges(long dateTimeStamp, List<CellClusterBean> allClusterToPair,
            List<Tuple2<String, String>> finalResult) {
        DataAccess.updateAll(SeqStream.ofIterable(finalResult).filter(item -> !item.v1.equals(item.v2))
                .innerJoin(SeqStream.ofIterable(allClusterToPair), (pair, cell) -> pair.v1.equals(cell.getClusterId())
                        || pair.v2.equals(cell.getClusterId()))
                .grouped(pair -> pair.v1, Collectors.mapping(cellRecord -> cellRecord.v2,
                        Collectors.toList()))
                .flatMap(item -> SeqStream.ofIterable(item.v2).maxBy(bean -> bean.getTimeDuration())
                        .map(bean -> LocationQueries.cellClusterKey(bean).orElse(null))
                        .map(newClusterId -> {
                            if (!item.v1.v2.equals(newClusterId)) {
                                ClusterChangeHisBean hisBean = new ClusterChangeHisBean();
                                hisBean.setOriClusterId(item.v1.v2);
                                hisBean.setDividedClusterId(newClusterId);
                                hisBean.setDataType(10013L);
                                hisBean.setTimestamp(dateTimeStamp);
                                DataAccess.insert(hisBean);
                            }

                            ClusterChangeHisBean hisOldBean = new ClusterChangeHisBean();
                            hisOldBean.setOriClusterId(item.v1.v1);
                            hisOldBean.setDividedClusterId(newClusterId);
                            hisOldBean.setDataType(10013L);
                            hisOldBean.setTimestamp(dateTimeStamp);
                            DataAccess.insert(hisOldBean);
                            return SeqStream.ofIterable(item.v2).map(beanInOriCluster -> {
                                beanInOriCluster.setClusterId(newClusterId);
                                return beanInOriCluster;
                            });
                        }).orElse(SeqStream.empty()))
                .toList());
    }

    /**
     * Renames clusters so each is named after one of its own cells. Clusters whose id equals a
     * member's cell key are kept. Any other cluster takes the key of its longest-duration member,
     * and the old→new mapping is then applied to loc rows and Wi-Fi cluster rows. Loc rows whose
     * id is in neither the kept nor the new set are deleted.
     */
    private static void refreshClusters() {
        // cell归并完成,需要将线上簇进行归并
        Comparison allIdQuery = CellClusterColumns.DATA_TYPE.eq(10004L);
        QueryBuilder allIdQueryBuilder = QueryBuilder.from(CellClusterBean.class).where(allIdQuery);
        List<CellClusterBean> currentCell = BeanDbUtils.queryList(allIdQueryBuilder);
        Set<String> currentCluster = SeqStream.ofIterable(currentCell).filter(item -> !StringUtils.isNullOrBlank(
                item.getClusterId()) && item.getClusterId().equals(LocationQueries.cellClusterKey(item).orElse(null)))
                .map(item -> item.getClusterId()).toSet();

        // Filled inside the stream, one put per member with the same old→new pair, so it is
        // complete only after updateAll has consumed the stream.
        Map<String, String> refreshCluster = CollectionUtil.emptyMap();
        DataAccess.updateAll(SeqStream.ofIterable(currentCell)
                .filter(item -> !currentCluster.contains(item.getClusterId()))
                .grouped(CellClusterBean::getClusterId, Collectors.toList())
                .flatMap(item -> SeqStream.ofIterable(item.v2).maxBy(CellClusterBean::getTimeDuration)
                        .map(bean -> LocationQueries.cellClusterKey(bean).orElse(null))
                        .map(toCombined -> SeqStream.ofIterable(item.v2)
                                .map(bean -> {
                                    bean.setClusterId(toCombined);
                                    refreshCluster.put(item.v1, toCombined);
                                    return bean;
                                }))
                        .orElse(SeqStream.empty()))
                .toList());

        Comparison idInQuery = ClusterLocColumns.DATA_TYPE.eq(10006L);
        QueryBuilder idInQueryBuilder = QueryBuilder.from(ClusterLocBean.class).where(idInQuery);
        List<ClusterLocBean> toRemoveClusterLocs = BeanDbUtils.queryList(idInQueryBuilder);

        // Must run before deleteUnsetLocs. remapLocs changes ids on the same bean objects, so the
        // delete pass sees the new ids and keeps the remapped rows.
        remapLocs(refreshCluster, toRemoveClusterLocs);

        // 删除到集合中多余的点
        currentCluster.addAll(refreshCluster.values());
        deleteUnsetLocs(currentCluster, toRemoveClusterLocs);

        // 修正wifi簇id关系
        relabelWifiClusters(refreshCluster);
    }

    /**
     * Rewrites Wi-Fi cluster rows that still carry an old id. The query is limited to the
     * mapping's keys, so each row found has a replacement.
     */
    private static void relabelWifiClusters(Map<String, String> clusterIdRelationMap) {
        if (clusterIdRelationMap != null && !clusterIdRelationMap.isEmpty()) {
            LogicalExpression wifiQuery = WifiClusterColumns.DATA_TYPE.eq(10007L)
                    .and(WifiClusterColumns.CLUSTER_ID.in(clusterIdRelationMap.keySet().toArray()));
            QueryBuilder wifiQueryBuilder = QueryBuilder.from(WifiClusterBean.class).where(wifiQuery);
            try (Stream<WifiClusterBean> wifiClusters = JobGuard.streamOf(DataAccess.select(wifiQueryBuilder))) {
                DataAccess.updateAll(SeqStream.ofStream(wifiClusters).map(bean -> {
                    bean.setClusterId(clusterIdRelationMap.get(bean.getClusterId()));
                    return bean;
                }).toList());
            }
        }
    }

    /**
     * Attaches each cell to the nearest loc row, of any type, within SAME_CLUSTER_THRESHOLD. Cells
     * with no loc row in range are omitted and left to clusterByDistance. Every loc row is loaded
     * and compared with every cell.
     */
    private static List<Tuple2<String, String>> buildClusterPairs(List<Tuple2<String, GeoPoint>> cellPairs) {
        Comparison q = ClusterLocColumns.DATA_TYPE.eq(10006L);
        QueryBuilder hotClusterLocQueryBuilder = QueryBuilder.from(ClusterLocBean.class).where(q);
        List<ClusterLocBean> hotClusterLoc = BeanDbUtils.queryList(hotClusterLocQueryBuilder);

        return SeqStream.ofIterable(cellPairs).map(cellRecord -> SeqStream.ofIterable(hotClusterLoc)
                .map(t -> {
                    double distance = ServiceLocator.get(DistanceCalculator.class).calculateDistance(
                            cellRecord.v2.longitude, cellRecord.v2.latitude, t.getLongitude(), t.getLatitude());
                    return Tuple.tuple(t.getClusterId(), distance);
                })
                .filter(t -> t.v2 <= SAME_CLUSTER_THRESHOLD)
                .minBy(t -> t.v2)
                .map(t -> Tuple.tuple(cellRecord.v1, t.v1)))
                .filter(final_r -> final_r.isPresent()).map(final_r ->
                        final_r.get()).toList();
    }

    /**
     * Cells near an existing center join it directly. The rest, limited to cells with a stay
     * duration this run, are ordered by duration descending and clustered greedily, so the
     * longest-staying cell seeds each new cluster. The renamed pairs move any group whose name
     * differs from its longest-duration member to that member's key. The result combines these
     * pairs with the direct attachments.
     */
    private static List<Tuple2<String, String>> mergeClusterPairs(List<Tuple3<String, Long, Long>> durations,
            Tuple2<List<Tuple2<String, GeoPoint>>, List<Tuple2<String, String>>> table) {
        List<Tuple2<String, String>> nearClusters = buildClusterPairs(table.v1);
        List<Tuple2<String, String>> newClusters = clusterByDistance(SeqStream.ofIterable(table.v1)
                .leftOuterJoin(SeqStream.ofIterable(nearClusters), (point, pair) -> point.v1.equals(pair.v1))
                .filter(t -> t.v2 == null)
                .innerJoin(SeqStream.ofIterable(durations), (t, duration) -> t.v1.v1.equals(duration.v1))
                .map(t -> Tuple.tuple(t.v1.v1.v1, t.v1.v1.v2, t.v2.v3))
                .sortedBy(t -> t.v3, Comparator.reverseOrder())
                .toList(), true);
        // 新簇以停留时长最长的cell命名
        List<Tuple2<String, String>> renamed = SeqStream.ofIterable(newClusters)
                .innerJoin(SeqStream.ofIterable(durations), (pair, duration) -> pair.v1.equals(duration.v1))
                .map(t -> Tuple.tuple(t.v1.v1, t.v2.v3, t.v1.v2))
                .grouped(t -> t.v3)
                .map(group -> group.v2.maxBy(t -> t.v2))
                .filter(optional -> optional.isPresent())
                .map(optional -> Tuple.tuple(optional.get().v3, optional.get().v1))
                .filter(pair -> !pair.v1.equals(pair.v2))
                .toList();
        List<Tuple2<String, String>> result = SeqStream.ofIterable(newClusters)
                .leftOuterJoin(SeqStream.ofIterable(renamed), (pair, rename) -> pair.v2.equals(rename.v1))
                .map(t -> t.v2 != null ? Tuple.tuple(t.v1.v1, t.v2.v2) : t.v1)
                .toList();
        result.addAll(nearClusters);
        return result;
    }

    /**
     * Groups the weighted position points by the cluster of their cell and picks a dense center
     * per cluster. Clusters whose points form no group of HOT_LOC_THRESHOLD size get no new
     * center, and their stored row stays as is.
     */
    private static List<Tuple2<String, GeoPoint>> buildClusterCenters(List<Tuple3<String, GeoPoint, String>> clusterCell,
            List<CellClusterBean> allClusters) {
        return SeqStream.ofIterable(clusterCell).innerJoin(SeqStream.ofIterable(allClusters),
                (cellClusterBean, cluster) -> cellClusterBean.v1.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
            .map(t -> Tuple.tuple(t.v2.getClusterId(), t.v1.v2))
            .grouped(t -> t.v1, Collectors.mapping(t -> t.v2, Collectors.toList()))
            .map(core -> Tuple.tuple(core.v1, pickCenter(core.v2, true)))
            .filter(item -> item.v2.longitude != MAX_DISTANCE
                    && item.v2.latitude != MAX_DISTANCE)
            .toList();
    }

    /**
     * Keeps only city text that is non-blank, not the placeholder, and accepted by
     * MathUtils.isChineseText. It maps that text to the cell's cluster and keeps the first city
     * seen per cluster. The right join followed by the non-null filter leaves only cells that have
     * both a city and a cluster row.
     */
    private static List<Tuple2<String, String>> buildClusterCities(List<Tuple3<String, GeoPoint, String>> clusterCell,
            List<CellClusterBean> allClusters) {
        return SeqStream.ofIterable(clusterCell)
                .filter(t -> !StringUtils.isNullOrBlank(t.v3) && !UNKNOWN_CITY.equals(t.v3))
                .filter(t -> MathUtils.isChineseText(t.v3))
                .rightOuterJoin(SeqStream.ofIterable(allClusters), (t, cluster) -> t.v1.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
                .filter(t -> t.v1 != null)
                .map(t -> Tuple.tuple(t.v2.getClusterId(), t.v1.v3))
                .grouped(t -> t.v1, Collectors.toList())
                .filter(t -> !t.v2.isEmpty())
                .map(t -> Tuple.tuple(t.v1, t.v2.get(0).v2))
                .toList();
    }

    /**
     * Adds extra copies of a cell's first point in proportion to its share of cluster duration
     * times the cluster's position count; the loop runs ceil(probability) times for a positive
     * value. Example: a cell with 300 of a cluster's 1000 duration and 40 positions gives 0.3 * 40
     * = 12 copies, and 12.3 would give 13. Clusters missing from either map, or with zero total
     * duration, add nothing.
     */
    private static List<Tuple3<String, GeoPoint, String>> buildWeightedCells(
            List<Tuple3<String, GeoPoint, String>> clusterCell, List<CellClusterBean> allClusters,
            Map<String, Long> clusterDurationMap, Map<String, Long> positionSumListMap
    ) {
        List<Tuple3<String, GeoPoint, String>> score = CollectionUtil.emptyList();
        SeqStream.ofIterable(clusterCell).grouped(innerItem -> innerItem.v1, Collectors.toList())
                .filter(innerItem -> SeqStream.ofIterable(innerItem.v2).findFirst().isPresent())
                .map(innerItem -> SeqStream.ofIterable(innerItem.v2).findFirst().get())
                .innerJoin(SeqStream.ofIterable(allClusters), (position, cellClusterBean) -> position.v1.equals(
                        LocationQueries.cellClusterKey(cellClusterBean).orElse(null)))
                .forEach(item -> {
                    if (!clusterDurationMap.containsKey(item.v2.getClusterId()) || !positionSumListMap
                            .containsKey(item.v2.getClusterId())) {
                        return;
                    }

                    double currentClusterDuration = clusterDurationMap.get(item.v2.getClusterId());
                    if (currentClusterDuration > 0) {
                        double probability = (item.v2.getTimeDuration() / currentClusterDuration)
                                * positionSumListMap.get(item.v2.getClusterId());
                        for (int i = 0; i < probability; i++) {
                            score.add(item.v1);
                        }
                    }
                });

        return score;
    }

    /**
     * Updates existing default center rows of clusters that got a new center. When the new center
     * is within SAME_CELL_THRESHOLD of the stored one, the row moves to their midpoint; otherwise
     * it keeps its stored position. A known non-blank city overwrites the row's city. Example:
     * stored (30.0, 120.0) and new (30.0002, 120.0004) become (30.0001, 120.0002).
     */
    private static List<ClusterLocBean> saveClusterLocs(
            List<Tuple2<String, GeoPoint>> cellLocs,
            List<Tuple2<String, String>> pointList,
            List<ClusterLocBean> newClusters) {
        List<ClusterLocBean> items = SeqStream.ofIterable(newClusters).innerJoin(SeqStream.ofIterable(cellLocs),
            (cluster, cluCenter) -> cluster.getClusterId().equals(cluCenter.v1))
            .map(
                item -> {
                    // 距离足够近时取新旧中心的中点
                    DistanceCalculator calculator = ServiceLocator.get(DistanceCalculator.class);
                    if (calculator.calculateDistance(item.v1.getLongitude(), item.v1.getLatitude(),
                            item.v2.v2.longitude, item.v2.v2.latitude) <= SAME_CELL_THRESHOLD) {
                        double latitude = (item.v1.getLatitude() + item.v2.v2.latitude) / 2.0;
                        double longitude = (item.v1.getLongitude() + item.v2.v2.longitude) / 2.0;
                        item.v1.setLatitude(MathUtils.round(latitude, COORD_PRECISION));
                        item.v1.setLongitude(MathUtils.round(longitude, COORD_PRECISION));
                    }
                    return item.v1;
                }).leftOuterJoin(SeqStream.ofIterable(pointList).filter(destPair -> !StringUtils
                        .isNullOrBlank(destPair.v2)), (clusterLoc, clusterPair) -> clusterLoc
                        .getClusterId().equals(clusterPair.v1))
                .map(item -> {
                    if (item.v2 != null) {
                        item.v1.setCity(item.v2.v2);
                    }
                    return item.v1;
                })
                .toList();
        DataAccess.updateAll(items);
        return items;
    }

    /**
     * Needs at least 20 timeline entries (64 * 0.3 = 19.2). Each entry is mapped to the cluster id
     * of its cell, and entries of unclustered cells are dropped. Consecutive entries in the same
     * cluster become stays, which mergeShortGaps then joins across short gaps.
     */
    private static List<ClusterEnterExitBean> analyzeEnterExit(List<Tuple2<String, Long>> cellsWithTimestamp,
            long timestamp) {
        if (cellsWithTimestamp.size() < EXPECTED_SAMPLE_COUNT * MIN_SAMPLE_RATIO) {
            Logger.getInstance().info("Data not enough to analyze");
            return Collections.emptyList();
        }
        String[] cellIds = SeqStream.ofIterable(cellsWithTimestamp).filter(data -> data.v1.split("#").length == 4)
                .map(data -> data.v1.split("#")[0]).distinct().toArray(String[]::new);
        LogicalExpression clusterQuery = CellClusterColumns.DATA_TYPE.eq(10004L)
                .and(CellClusterColumns.CELL_ID.in(cellIds));
        List<CellClusterBean> clusters = BeanDbUtils.queryList(
                QueryBuilder.from(CellClusterBean.class).where(clusterQuery));
        return buildEnterExitRecords(SeqStream.ofIterable(cellsWithTimestamp)
                .leftOuterJoin(SeqStream.ofIterable(clusters), (data, cluster) -> data.v1.equals(
                        LocationQueries.cellClusterKey(cluster).orElse(null)))
                .filter(data -> data.v2 != null)
                .map(data -> Tuple.tuple(data.v2.getClusterId(), data.v1.v2))
                .toList(), null, timestamp, false);
    }

    /**
     * Turns a time-ordered list of (id, time) into stays. Consecutive entries with the same id
     * extend the current stay, and a change of id emits it. The stay still open at the end is
     * emitted only if the last entry extended it. Example: (A,100),(A,400),(B,500),(B,900) gives A
     * 100–400 with duration 300 and B 500–900 with duration 400. When dataPairs is given, it is
     * appended to dataList in place.
     */
    private static ArrayList<ClusterEnterExitBean> buildEnterExitRecords(
            List<Tuple2<String, Long>> dataList,
            List<Tuple2<String, Long>> dataPairs, long timestamp, boolean saveAll) {
        if (null != dataPairs) {
            dataList.addAll(dataPairs);
        }
        ClusterEnterExitBean enterExitBean = null;
        ArrayList<ClusterEnterExitBean> listEnterExit = new ArrayList<>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            // The null check only matters at i = 0. The bean is reused afterwards, and emitted
            // stays are copies, so later changes to the bean do not alter them.
            if (0 == i || null == enterExitBean) {
                enterExitBean = new ClusterEnterExitBean();
                enterExitBean.setClusterId(dataList.get(i).v1);
                enterExitBean.setEnterTime(dataList.get(i).v2);
                enterExitBean.setExitTime(dataList.get(i).v2);
                enterExitBean.setDataType(10005L);
            } else {
                if (enterExitBean.getClusterId().equals(dataList.get(i).v1)) {
                    enterExitBean.setExitTime(dataList.get(i).v2);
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
                    enterExitBean.setClusterId(dataList.get(i).v1);
                    enterExitBean.setEnterTime(dataList.get(i).v2);
                    enterExitBean.setExitTime(dataList.get(i).v2);
                }
            }
        }

        // With saveAll true the raw stays are returned for the carry-over computation; otherwise
        // short gaps are merged first.
        return saveAll ? listEnterExit : mergeShortGaps(listEnterExit);
    }

    /**
     * Joins stays separated by a short trip. Each new stay is compared with the kept stays in
     * order. The first kept stay in the same cluster whose exit lies at most five minutes before
     * the new entry absorbs it, and every kept stay after that one is dropped. Example: A(0–1000),
     * B(1100–1200), A(1300–2000) collapses into A(0–2000), removing B.
     */
    private static ArrayList<ClusterEnterExitBean> mergeShortGaps(List<ClusterEnterExitBean> __listEnterExit) {
        ArrayList<ClusterEnterExitBean> listEnterExit = new ArrayList<>(__listEnterExit.size());
        for (ClusterEnterExitBean itemNew : __listEnterExit) {
            boolean afterTrip = false;
            int check = 0;
            for (ClusterEnterExitBean itemPrev : listEnterExit) {
                check++;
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
                // check is one past the index of the absorbing stay, so this loop removes
                // everything kept after it.
                for (int i = listEnterExit.size() - 1; i >= check; i--) {
                    listEnterExit.remove(i);
                }
            }
        }

        return listEnterExit;
    }

    /**
     * Folds the points, in the given order, into clusters and returns one (cell id, cluster id)
     * pair per member. The result depends on input order, which both callers set to descending
     * duration.
     */
    private static List<Tuple2<String, String>> clusterByDistance(
            List<Tuple3<String, GeoPoint, Long>> unionPair, boolean isSameCluster) {
        List<Tuple3<String, ClusterState, Long>> clusters = CollectionUtil.emptyList();
        double threshold = isSameCluster ? SAME_CLUSTER_THRESHOLD : CLUSTER_MERGED_THRESHOLD;
        return SeqStream.ofIterable(SeqStream.ofIterable(unionPair).foldLeft(clusters, (merged, point) -> mergeIntoClusters(threshold, merged, point)))
                .flatMap(cluster -> SeqStream.ofIterable(cluster.v2.cellIds).map(cellId -> Tuple.tuple(cellId, cluster.v1)))
                .toList();
    }

    /**
     * Finds the nearest cluster whose center is within threshold and absorbs the point; otherwise
     * it starts a new cluster named after the point. absorbPoint changes the shared state in
     * place. The list is rebuilt through a map keyed by cluster id, so the changed or new cluster
     * replaces its old entry or joins the others with its updated duration.
     */
    private static List<Tuple3<String, ClusterState, Long>> mergeIntoClusters(double threshold,
            List<Tuple3<String, ClusterState, Long>> clusters, Tuple3<String, GeoPoint, Long> point) {
        Tuple2<Double, Tuple3<String, ClusterState, Long>> nearest = SeqStream.ofIterable(clusters)
                .map(cluster -> Tuple.tuple((double) ServiceLocator.get(DistanceCalculator.class)
                        .calculateDistance(cluster.v2.center.longitude, cluster.v2.center.latitude,
                                point.v2.longitude, point.v2.latitude), cluster))
                .filter(t -> t.v1 <= threshold)
                .minBy(t -> t.v1)
                .map(t -> absorbPoint(point, t))
                .orElseGet(() -> newCluster(point));
        Map<String, Tuple2<ClusterState, Long>> clusterMap = SeqStream.toMap(SeqStream.ofIterable(clusters)
                .map(cluster -> Tuple.tuple(cluster.v1, Tuple.tuple(cluster.v2, cluster.v3))));
        clusterMap.put(nearest.v2.v1, Tuple.tuple(nearest.v2.v2, nearest.v2.v3));
        return SeqStream.ofMap(clusterMap).map(t -> Tuple.tuple(t.v1, t.v2.v1, t.v2.v2)).toList();
    }

    // 按停留时长加权移动簇中心
    private static Tuple2<Double, Tuple3<String, ClusterState, Long>> absorbPoint(Tuple3<String, GeoPoint, Long> point,
            Tuple2<Double, Tuple3<String, ClusterState, Long>> nearest) {
        // The cluster's member set is changed in place.
        nearest.v2.v2.getCellIds().add(point.v1);
        GeoPoint center = new GeoPoint();
        double ratio;
        // With both durations zero the ratio is 0, so the center stays put and no division by zero
        // occurs.
        if (point.v3 + nearest.v2.v3 == 0L) {
            ratio = 0.0;
        } else {
            // Example: a cluster at latitude 30.0 with duration 300 and a point at 30.1 with
            // duration 100 give ratio 0.25, new latitude 30.025 and total duration 400.
            ratio = (double) point.v3 / (point.v3 + nearest.v2.v3);
        }
        double remain = 1.0 - ratio;
        center.latitude = point.v2.latitude * ratio + nearest.v2.v2.center.latitude * remain;
        center.longitude = point.v2.longitude * ratio + nearest.v2.v2.center.longitude * remain;
        nearest.v2.v2.setCenter(center);
        long duration = point.v3 + nearest.v2.v3;
        return Tuple.tuple(nearest.v1, Tuple.tuple(nearest.v2.v1, nearest.v2.v2, duration));
    }

    /**
     * The 0.0 only fills the distance slot of the shared tuple shape; mergeIntoClusters uses just
     * the cluster part.
     */
    private static Tuple2<Double, Tuple3<String, ClusterState, Long>> newCluster(Tuple3<String, GeoPoint, Long> point) {
        ClusterState state = new ClusterState();
        state.setClusterId(point.v1);
        state.setCenter(point.v2);
        Set<String> cellIds = CollectionUtil.emptySet();
        cellIds.add(point.v1);
        state.setCellIds(cellIds);
        return Tuple.tuple(0.0, Tuple.tuple(point.v1, state, point.v3));
    }

    /**
     * Groups points greedily. Each point joins the nearest group whose running center is within
     * distance, otherwise it starts its own group. A group's center is the average of its members,
     * and results depend on input order.
     */
    public static List<Tuple2<GeoPoint, List<GeoPoint>>> clusterPoints(List<GeoPoint> unionPair, double distance) {
        List<Tuple2<GeoPoint, List<GeoPoint>>> resultList = CollectionUtil.emptyList();
        return SeqStream.ofIterable(unionPair).foldLeft(resultList, (groups, point) -> mergeIntoPointGroups(distance, groups, point));
    }

    private static List<Tuple2<GeoPoint, List<GeoPoint>>> mergeIntoPointGroups(double distance,
            List<Tuple2<GeoPoint, List<GeoPoint>>> groups, GeoPoint tupPoint) {
        Tuple2<Double, Tuple2<GeoPoint, List<GeoPoint>>> tupPointList = SeqStream.ofIterable(groups)
                .map(tup -> Tuple.tuple((double) ServiceLocator.get(DistanceCalculator.class)
                        .calculateDistance(tup.v1.longitude, tup.v1.latitude, tupPoint.longitude, tupPoint.latitude),
                        tup))
                .filter(item -> item.v1 <= distance)
                .minBy(item -> item.v1)
                .map(t -> {
                    t.v2.v2.add(tupPoint);
                    return t;
                })
                .orElseGet(() -> {
                    List<GeoPoint> points = CollectionUtil.emptyList();
                    points.add(tupPoint);
                    return Tuple.tuple(0.0, Tuple.tuple(new GeoPoint(tupPoint.latitude, tupPoint.longitude), points));
                });
        // GeoPoint does not override equals or hashCode, so groups are keyed by the identity of
        // their center object. The group is removed, its center fields are recomputed, and it is
        // then reinserted.
        Map<GeoPoint, List<GeoPoint>> binaryResult = SeqStream.toMap(SeqStream.ofIterable(groups));
        binaryResult.remove(tupPointList.v2.v1);
        // Example: a group centered at (30.0, 120.0) that takes the point (30.002, 120.002)
        // recenters to (30.001, 120.001).
        tupPointList.v2.v1.longitude = SeqStream.ofIterable(tupPointList.v2.v2).average(data -> data.longitude);
        tupPointList.v2.v1.latitude = SeqStream.ofIterable(tupPointList.v2.v2).average(data -> data.latitude);
        binaryResult.put(tupPointList.v2.v1, tupPointList.v2.v2);
        return SeqStream.ofMap(binaryResult).toList();
    }

    /**
     * Groups the points with clusterPoints at SAME_CELL_THRESHOLD and returns the center of the
     * largest group holding at least HOT_LOC_THRESHOLD points. With no such group it returns the
     * sentinel point when isNeedAcCenter is true, which callers filter out, or the first input
     * point otherwise. An empty list always yields the sentinel.
     */
    private static GeoPoint pickCenter(List<GeoPoint> kpointList, boolean isNeedAcCenter) {
        if (kpointList.isEmpty()) {
            return new GeoPoint();
        }
        return SeqStream.ofIterable(clusterPoints(kpointList, SAME_CELL_THRESHOLD))
                .filter(data -> data.v2.size() >= HOT_LOC_THRESHOLD)
                .maxBy(data -> data.v2.size())
                .map(data -> data.v1)
                .orElse(isNeedAcCenter ? new GeoPoint() : kpointList.get(0));
    }

    /**
     * Deletes every loc row, of any type, under the given id, so the rows moved in by
     * moveClusterLocs are the only ones left under it.
     */
    private static void cleanClusterLocs(String clusterIdJ) {
        LogicalExpression hotClusterLocQuery = ClusterLocColumns.DATA_TYPE.eq(10006L)
                .and(ClusterLocColumns.CLUSTER_ID.eq(clusterIdJ));
        DataAccess.deleteAll(BeanDbUtils.queryList(QueryBuilder.from(ClusterLocBean.class).where(
                hotClusterLocQuery)));
    }

    /**
     * Reassigns the given loc rows to the new id, changing the beans in place before updating
     * them.
     */
    private static void moveClusterLocs(List<ClusterLocBean> toRemoveClusterLocs, String item) {
        DataAccess.updateAll(SeqStream.ofIterable(toRemoveClusterLocs).map(val -> {
            val.setClusterId(item);
            return val;
        }).toList());
    }

    /**
     * Deletes every given loc row whose cluster id is not in the set; a null or empty set deletes
     * nothing rather than everything.
     */
    private static void deleteUnsetLocs(Set<String> pairSet,
                                        List<ClusterLocBean> centers) {
        if (pairSet != null && !pairSet.isEmpty()) {
            DataAccess.deleteAll(SeqStream.ofIterable(centers)
                    .filter(pair -> !pairSet.contains(pair.getClusterId())).toList());
        }
    }

    /**
     * Renames the loc rows whose id is a key of the mapping, changing the passed beans in place.
     */
    private static void remapLocs(Map<String, String> mapClusterPairSet, List<ClusterLocBean> centers) {
        if (mapClusterPairSet != null && !mapClusterPairSet.isEmpty()) {
            DataAccess.updateAll(SeqStream.ofIterable(centers)
                    .filter(pair -> mapClusterPairSet.containsKey(pair.getClusterId()))
                    .map(pair -> {
                        pair.setClusterId(mapClusterPairSet.get(pair.getClusterId()));
                        return pair;
                    }).toList());
        }
    }

    /**
     * Builds the key or throws UtilException, for callers where a missing key must stop the run
     * instead of yielding a null key.
     */
    private static String requireCellKey(CellClusterBean bean) {
        return LocationQueries.cellClusterKey(bean).orElseGet(() -> {
            throw new UtilException("invalid cell info");
        });
    }

    /**
     * Same contract for position rows, with the same message.
     */
    private static String requirePositionKey(PositionBean bean) {
        return LocationQueries.positionKey(bean).orElseGet(() -> {
            throw new UtilException("invalid cell info");
        });
    }

    /**
     * Mutable coordinate pair. The no-argument constructor gives the sentinel "no center" value.
     * The two-argument constructor takes latitude first, while DistanceCalculator calls pass
     * longitude first.
     */
    static class GeoPoint {

        double latitude;

        double longitude;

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
     * Mutable state of one cluster during clusterByDistance: its id (the seeding point's key), the
     * running weighted center and the set of member keys.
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
