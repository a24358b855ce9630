/*
 * Runs a daily job over one day of cell observations: it finds cells where the device stayed long,
 * groups them with cells seen close in time into clusters, and stores cluster membership, stays
 * with enter and exit times, and averaged cluster locations. onEvent builds the one-day window,
 * clears partly written rows of every output type, and only then calls processWindow.
 * processWindow chains groupConnected (collectNeighbors plus the depth-first visit),
 * saveEnterExits, buildClusterLocs and mergeNearbyClusters, and then always runs the boundary
 * merge and the WiFi analysis unless it returned early. Nearby clusters are renamed into a cluster
 * ranked earlier by total stay, and ClusterMerger then joins adjacent stays that now share a
 * cluster id. WiFi BSSIDs are tied to a single cluster with a confidence that decays every run and
 * doubles when the same single cluster is seen again.
 */
package com.huawei.pengine.core.cluster;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database.query.Predicate2;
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
import com.huawei.pengine.core.column.CurveColumns;
import com.huawei.pengine.core.column.MetricColumns;
import com.huawei.pengine.core.storage.column.PositionColumns;
import com.huawei.pengine.core.column.StreamColumns;
import com.huawei.pengine.core.storage.column.WifiClusterColumns;
import com.huawei.pengine.core.column.WindowColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.database2.QueryResult;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.callback.CloseListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Registered as a job by name and notified through onEvent; the outer class has only static
 * constants, so all working data lives in local variables and the database.
 */
@JobInfo(name = "rawCellInfoPreRule")
public class RawCellInfoPreRule implements CloseListener {

    private static final int ONE = 1;

    /**
     * 24 hours in milliseconds; it sets the window length in onEvent and the look-back for the
     * previous day's last stay in mergeBoundaryRecords.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    private static final long HALF_HOUR_MILLIS = 1800000L;

    /**
     * Thirty minutes; a cell needs at least this much summed dwell time in the window to count as
     * a long-stay cell in processWindow.
     */
    private static final long MIN_STAY_MILLIS = 1800000L;

    private static final int TWO = 2;

    /**
     * Clusters whose stored locations are closer than this, in the units DistanceCalculator
     * returns, become merge candidates in mergeNearbyClusters.
     */
    private static final float MAX_CELL_DISTANCE = 500;

    private static final long HOURS_48 = 48L;

    /**
     * Factor applied to every stored WiFi confidence on each run, so a value of 0.1 becomes 0.09
     * before any doubling.
     */
    private static final double NOT_HOT_DECAY = 0.9;

    /**
     * City placeholder that buildClusterLocs skips when it picks a city for a cluster.
     */
    private static final String UNKNOWN_CITY = "city unknown";

    /**
     * Five minutes; in collectNeighbors a record with a different key further apart in time than
     * this ends the scan in that direction.
     */
    private static final long WINDOW_MILLIS = 300000L;

    /**
     * Confidence given to a newly inserted WiFi cluster row.
     */
    private static final double INITIAL_CONFIDENCE = 0.1;

    private static final int MIN_GROUP_SIZE = 2;

    private static final String TYPE_DEFAULT = "0";

    private static final String TYPE_ONE = "1";

    /**
     * Ceiling for the doubled WiFi confidence in increaseConfidence.
     */
    private static final double MAX_CONFIDENCE = 100.0D;

    private static final double RETAIN_RATIO = 0.9D;

    /**
     * Grouping distance passed to CellClusterAnalyzer.clusterPoints when testing whether all
     * points of one BSSID form a single cluster.
     */
    private static final double MERGE_DISTANCE = 1000.0D;

    /**
     * Inclusive bounds used by isValidPosition; points outside 0 to 180 longitude or 0 to 90
     * latitude are dropped before WiFi clustering.
     */
    private static final double MIN_LONGITUDE = 0.0D;

    private static final double MAX_LATITUDE = 90.0D;

    private static final double MIN_LATITUDE = 0.0D;

    private static final double MAX_LONGITUDE = 180.0D;

    /**
     * Decimal places kept when rounding a WiFi confidence.
     */
    private static final int CONFIDENCE_SCALE = 4;

    /**
     * Decimal places kept for stored cluster coordinates.
     */
    private static final int COORD_PRECISION = 6;

    /**
     * Number of records scanned backwards from a long-stay record in collectNeighbors.
     */
    private static final int MAX_HOPS = 2;

    /**
     * Number of records scanned forwards from a long-stay record in collectNeighbors.
     */
    private static final int HOP_LIMIT = 2;

    private static final int ZERO = 0;

    /**
     * Bundles the collections that one depth-first walk in visit works on; each recursive call
     * wraps the same four collections in a new instance, so every change is seen by the whole walk
     * and, for neighbors and groups, by later walks too.
     */
    private static class GraphState {
        /**
         * Neighbour sets from collectNeighbors; visit removes a cell's own key and its parent's
         * key from these sets in place.
         */
        private final Map<String, Set<String>> neighbors;

        /**
         * Cells already entered during the current walk; this same set becomes the stored group
         * when the walk's start cell qualifies.
         */
        private final Set<String> visited;

        /**
         * Result shared across walks: group key cell to the set of cells its walk visited.
         */
        private final Map<String, Set<String>> groups;

        /**
         * Every cell listed as a neighbour by some cell entered in this walk; a cell found here is
         * not stored as a group key.
         */
        private final Set<String> group;

        private GraphState(Map<String, Set<String>> neighbors, Set<String> visited,
                           Map<String, Set<String>> groups, Set<String> group) {
            this.neighbors = neighbors;
            this.visited = visited;
            this.groups = groups;
            this.group = group;
        }

        public Map<String, Set<String>> neighbors() {
            return this.neighbors;
        }

        public Set<String> visited() {
            return this.visited;
        }

        public Map<String, Set<String>> groups() {
            return this.groups;
        }

        public Set<String> group() {
            return this.group;
        }
    }

    /**
     * Renames enter/exit records of merged clusters and joins neighbouring records of the same cluster.
     */
    private class ClusterMerger {
        /**
         * Records to be written back, keyed by record id: survivors whose exit time was extended
         * and records that were only renamed.
         */
        private Map<Long, ClusterEnterExitBean> clusters;

        /**
         * Records absorbed into a survivor; the caller deletes them.
         */
        private List<ClusterEnterExitBean> removed;

        /**
         * Merge candidates from addCandidate: old cluster id to the ClusterScore naming the
         * cluster it joins.
         */
        private Map<String, ClusterScore> scores;

        /**
         * Stays ordered by their enter column ascending; the merge changes these beans in place.
         */
        private List<ClusterEnterExitBean> records;

        ClusterMerger(Map<String, ClusterScore> scoreIn, List<ClusterEnterExitBean> recordIn) {
            this.scores = scoreIn;
            this.records = recordIn;
        }

        Map<Long, ClusterEnterExitBean> getClusters() {
            return this.clusters;
        }

        List<ClusterEnterExitBean> getRemoved() {
            return this.removed;
        }

        /**
         * Walks the records once and, for each record whose cluster id is a candidate key, picks a
         * helper by which neighbours exist. removedIds maps each absorbed record id to the id of
         * the record that absorbed it, so a run of three or more same-cluster stays collapses onto
         * the first survivor. Returns this so the caller can read getClusters and getRemoved.
         */
        ClusterMerger merge() {
            this.clusters = CollectionUtil.emptyMap();
            Map<Long, Long> removedIds = CollectionUtil.emptyMap();
            this.removed = CollectionUtil.emptyList();
            int currIndex = 0;
            while (currIndex < this.records.size()) {
                String tempClusterId = this.records.get(currIndex).getClusterId();
                if (this.scores.keySet().contains(tempClusterId)) {
                    String newClusterId = this.scores.get(tempClusterId).getClusterId();
                    // currIndex - ONE > 0 holds only from index 2 on, so the record at index 0 is
                    // never used as a previous neighbour; indexes 0 and 1 take mergeNext when a
                    // following record exists, and a record for which neither test holds, such as
                    // a sole record, keeps its old id.
                    if (currIndex - ONE > 0 && currIndex + ONE < this.records.size()) {
                        mergeBoth(removedIds, currIndex, newClusterId);
                    } else if (currIndex - ONE > 0) {
                        mergePrevious(removedIds, currIndex, newClusterId);
                    } else if (currIndex + ONE < this.records.size()) {
                        mergeNext(removedIds, currIndex, newClusterId);
                    }
                }
                currIndex += ONE;
            }
            return this;
        }

        /**
         * Handles a record with both neighbours. If both already carry the new id, the previous
         * stay (or the survivor it was merged into) is stretched to the next one's exit and the
         * current and next records are absorbed; if only one side matches, only that side is
         * joined; otherwise the record is just renamed. Example: ids [x, A, B, A] with B renamed
         * to A; at index 2 the record at index 1 takes the exit of index 3, and indexes 2 and 3
         * are removed.
         */
        private void mergeBoth(Map<Long, Long> removedIds, int currIndex, String newClusterId) {
            String preClusterId = this.records.get(currIndex - ONE).getClusterId();
            long preId = this.records.get(currIndex - ONE).getId();
            String nextClusterId = this.records.get(currIndex + ONE).getClusterId();
            long nextId = this.records.get(currIndex + ONE).getId();
            if (preClusterId.equals(newClusterId) && nextClusterId.equals(newClusterId)) {
                // The previous record was itself absorbed earlier, so the extension goes to its
                // survivor and the new map entries point at that same survivor.
                if (removedIds.containsKey(Long.valueOf(preId))) {
                    this.clusters.get(removedIds.get(Long.valueOf(preId))).setExitTime(this.records
                            .get(currIndex + ONE).getExitTime());
                    removedIds.put(Long.valueOf(this.records.get(currIndex).getId()),
                            removedIds.get(Long.valueOf(preId)));
                    this.removed.add(this.records.get(currIndex));
                    removedIds.put(Long.valueOf(nextId), removedIds.get(Long.valueOf(preId)));
                    this.removed.add(this.records.get(currIndex + ONE));
                } else {
                    this.records.get(currIndex - ONE).setExitTime(this.records
                            .get(currIndex + ONE).getExitTime());
                    this.clusters.put(Long.valueOf(preId), this.records.get(currIndex - ONE));
                    removedIds.put(Long.valueOf(this.records.get(currIndex).getId()),
                            Long.valueOf(preId));
                    this.removed.add(this.records.get(currIndex));
                    removedIds.put(Long.valueOf(nextId), Long.valueOf(preId));
                    this.removed.add(this.records.get(currIndex + ONE));
                }
            } else if (preClusterId.equals(newClusterId)) {
                if (removedIds.containsKey(Long.valueOf(preId))) {
                    this.clusters.get(removedIds.get(Long.valueOf(preId))).setExitTime(this.records
                            .get(currIndex).getExitTime());
                    removedIds.put(Long.valueOf(this.records.get(currIndex).getId()),
                            removedIds.get(Long.valueOf(preId)));
                    this.removed.add(this.records.get(currIndex));
                } else {
                    this.records.get(currIndex - ONE).setExitTime(this.records.get(currIndex).getExitTime());
                    this.clusters.put(Long.valueOf(preId), this.records.get(currIndex - ONE));
                    removedIds.put(Long.valueOf(this.records.get(currIndex).getId()),
                            Long.valueOf(preId));
                    this.removed.add(this.records.get(currIndex));
                }
            } else if (nextClusterId.equals(newClusterId)) {
                this.records.get(currIndex).setExitTime(this.records.get(currIndex + ONE).getExitTime());
                this.records.get(currIndex).setClusterId(newClusterId);
                this.clusters.put(Long.valueOf(this.records.get(currIndex).getId()), this.records.get(currIndex));
                removedIds.put(Long.valueOf(nextId), Long.valueOf(this.records.get(currIndex).getId()));
                this.removed.add(this.records.get(currIndex + ONE));
            } else {
                this.records.get(currIndex).setClusterId(newClusterId);
                this.clusters.put(Long.valueOf(this.records.get(currIndex).getId()), this.records.get(currIndex));
            }
        }

        /**
         * Same rules as the next-neighbour branches of mergeBoth, used when no usable previous
         * record exists.
         */
        private void mergeNext(Map<Long, Long> removedIds, int currIndex, String newClusterId) {
            String nextClusterId = this.records.get(currIndex + ONE).getClusterId();
            long nextId = this.records.get(currIndex + ONE).getId();
            if (nextClusterId.equals(newClusterId)) {
                this.records.get(currIndex).setExitTime(this.records.get(currIndex + ONE).getExitTime());
                this.records.get(currIndex).setClusterId(newClusterId);
                this.clusters.put(Long.valueOf(this.records.get(currIndex).getId()), this.records.get(currIndex));
                removedIds.put(Long.valueOf(nextId), Long.valueOf(this.records.get(currIndex).getId()));
                this.removed.add(this.records.get(currIndex + ONE));
            } else {
                this.records.get(currIndex).setClusterId(newClusterId);
                this.clusters.put(Long.valueOf(this.records.get(currIndex).getId()), this.records.get(currIndex));
            }
        }

        /**
         * Same rules as the previous-neighbour branches of mergeBoth, used for a last record at
         * index 2 or later.
         */
        private void mergePrevious(Map<Long, Long> removedIds, int currIndex, String newClusterId) {
            String preClusterId = this.records.get(currIndex - ONE).getClusterId();
            long preId = this.records.get(currIndex - ONE).getId();
            if (preClusterId.equals(newClusterId)) {
                if (removedIds.containsKey(Long.valueOf(preId))) {
                    this.clusters.get(removedIds.get(Long.valueOf(preId)))
                            .setExitTime(this.records.get(currIndex).getExitTime());
                    removedIds.put(Long.valueOf(this.records.get(currIndex).getId()),
                            removedIds.get(Long.valueOf(preId)));
                    this.removed.add(this.records.get(currIndex));
                } else {
                    this.records.get(currIndex - ONE).setExitTime(this.records.get(currIndex).getExitTime());
                    this.clusters.put(Long.valueOf(preId), this.records.get(currIndex - ONE));
                    removedIds.put(Long.valueOf(this.records.get(currIndex).getId()),
                            Long.valueOf(preId));
                    this.removed.add(this.records.get(currIndex));
                }
            } else {
                this.records.get(currIndex).setClusterId(newClusterId);
                this.clusters.put(Long.valueOf(this.records.get(currIndex).getId()), this.records.get(currIndex));
            }
        }
    }

    /**
     * Merge target of one candidate cluster: clusterId is the cluster it will be renamed to and
     * score the distance to it, so a smaller score means a closer target.
     */
    class ClusterScore {
        String clusterId;

        float score;

        public String getClusterId() {
            return this.clusterId;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public float getScore() {
            return this.score;
        }
    }

    /**
     * Turns the time-ordered cell records into stays per cluster. Consecutive records whose cell
     * id maps to the same cluster form one stay from the first to the last such timestamp; a
     * change of cluster or an unmapped cell closes it. All stays are inserted with duration = exit
     * - enter. Example: cells a@10, a@20, b@30, z@40, with a in c1, b in c2 and z in none, give c1
     * [10, 20] and c2 [30, 30].
     */
    private void saveEnterExits(Map<String, Set<String>> cellRelations, CellInfoBean[] cellInfoArray,
                                long triggerTime) {
        // Keys are the first '#' segment of each cell key, which is what getCellId is compared
        // with; a cell id listed in two clusters keeps the cluster put last.
        Map<String, String> cellClusterMap = cellToCluster(cellRelations);
        List<ClusterEnterExitBean> enterExits = new ArrayList<>(cellInfoArray.length);
        int index = 0;
        ClusterEnterExitBean current = null;
        for (CellInfoBean cellInfo : cellInfoArray) {
            String cellId = cellInfo.getCellId();
            if (cellClusterMap.containsKey(cellId)) {
                String clusterId = cellClusterMap.get(cellId);
                if (current == null) {
                    current = new ClusterEnterExitBean();
                    current.setDataType(10005L);
                    current.setClusterId(clusterId);
                    current.setEnterTime(cellInfo.getTimestamp());
                    current.setExitTime(cellInfo.getTimestamp());
                } else if (current.getClusterId() != null && current.getClusterId().equals(clusterId)) {
                    current.setExitTime(cellInfo.getTimestamp());
                    // The stay still open at the last record is saved here only when that record
                    // extends it; a stay opened or switched at the last record is not saved.
                    if (index == cellInfoArray.length - 1) {
                        current.setDuration(current.getExitTime() - current.getEnterTime());
                        current.setTimestamp(triggerTime);
                        enterExits.add(current);
                    }
                } else {
                    enterExits.add(copyEnterExit(triggerTime, current));
                    current.setClusterId(clusterId);
                    current.setEnterTime(cellInfo.getTimestamp());
                    current.setExitTime(cellInfo.getTimestamp());
                }
            } else if (current != null) {
                enterExits.add(copyEnterExit(triggerTime, current));
                current = null;
            }
            index++;
        }
        DataAccess.insertAll(enterExits);
    }

    private static boolean isSameBssid(String bssid, WifiClusterBean bean) {
        return bean.getWifiBssid().equals(bssid);
    }

    /**
     * True when clusterPoints groups all points into fewer than two clusters; a null result counts
     * as not single, so that BSSID is treated as scattered.
     */
    private static boolean isSingleCluster(List<CellClusterAnalyzer.GeoPoint> points) {
        List<Tuple2<CellClusterAnalyzer.GeoPoint, List<CellClusterAnalyzer.GeoPoint>>> clusters =
                CellClusterAnalyzer.clusterPoints(points, MERGE_DISTANCE);
        return clusters != null && clusters.size() < 2;
    }

    /**
     * Raw entry from the dwell-time map; its value is summed milliseconds, compared with the
     * thirty-minute minimum.
     */
    private static boolean isLongStay(Map.Entry entry) {
        return ((Long)entry.getValue()).longValue() >= MIN_STAY_MILLIS;
    }

    /**
     * Inserts a membership row for each cell of each new cluster that is not yet stored. For every
     * cluster it loads stored rows by cell id, drops every cell key already stored, and, when the
     * cluster's own key is a stored cell, reuses that row's cluster id so new cells join the
     * existing cluster. Returns true when at least one row was inserted; it removes keys from the
     * passed sets.
     */
    private boolean saveCellClusters(Map<String, Set<String>> clusterCells, long triggerTime) {
        List<CellClusterBean> newClusters = new ArrayList<>(clusterCells.size());
        for (Map.Entry<String, Set<String>> entry : clusterCells.entrySet()) {
            String clusterId = entry.getKey();
            Set<String> cellKeys = entry.getValue();
            ArrayList<String> cellIds = new ArrayList<>(cellKeys.size());
            for (String cellKey : cellKeys) {
                // Only the cell id part of each key is used to pre-select stored rows; the full
                // key comparison follows.
                cellIds.add(cellKey.split("#")[0]);
            }
            Predicate2 predicate = MetricColumns.COLUMN0.in(cellIds.toArray());
            Map<String, CellClusterBean> existing;
            try (Stream<CellClusterBean> stream = JobGuard.streamOf(
                    DataAccess.select(QueryBuilder.from(CellClusterBean.class).where(predicate)))) {
                // Keys stored rows by their full cell key; Collectors.toMap throws
                // IllegalStateException if two stored rows give the same key.
                existing = stream.collect(Collectors.toMap(RawCellInfoPreRule::keyOf, RawCellInfoPreRule::identity));
            }
            if (existing != null && existing.size() != 0) {
                for (Map.Entry<String, CellClusterBean> clusterEntry : existing.entrySet()) {
                    // Removes stored cells that belong to a different cluster; the next step also
                    // removes those whose cluster matches, so no stored cell is inserted again.
                    if (!clusterEntry.getValue().getClusterId().equals(clusterId)) {
                        entry.getValue().remove(clusterEntry.getKey());
                    }
                }
                cellKeys.removeAll(existing.keySet());
                // Every cell of this cluster is stored already, so nothing is added for it.
                if (cellKeys.size() == 0) {
                    continue;
                }
                // The cluster key is itself a cell key; if that cell is stored, new rows take its
                // stored cluster id instead of the key.
                if (existing.containsKey(clusterId)) {
                    clusterId = existing.get(clusterId).getClusterId();
                }
            }
            // Each remaining key is split on '#', and newCellCluster maps its four parts to
            // fields.
            for (String cellKey : cellKeys) {
                String[] parts = cellKey.split("#");
                CellClusterBean cellCluster = newCellCluster(clusterId, parts);
                cellCluster.setTimestamp(triggerTime);
                newClusters.add(cellCluster);
            }
        }
        // insertAll is skipped entirely when nothing is new.
        return newClusters.size() > 0 && DataAccess.insertAll(newClusters) > 0;
    }

    /**
     * Join test: the first tuple element is a position key and must equal the bean's cell-cluster
     * key.
     */
    private static boolean isSameCellKey(Tuple2 pair, CellClusterBean bean) {
        return ((String) pair.v1).equals(LocationQueries.cellClusterKey(bean).orElse(null));
    }

    private static boolean matchesWifiToDelete(Tuple2 pair, WifiClusterBean bean) {
        return ((String) pair.v1).equals(bean.getWifiBssid());
    }

    private static boolean isSameKey(Tuple2 pair, String bssid) {
        return ((String) pair.v1).equals(bssid);
    }

    private double[] toLngLat(ClusterLocBean location) {
        return new double[] { location.getLongitude(), location.getLatitude() };
    }

    private static CellInfoBean[] newCellArray(int size) {
        return new CellInfoBean[size];
    }

    /**
     * Builds a WiFi row for a left-join result whose stored side is empty; pair.v1 is (bssid,
     * clusterIds), and isNewSingleCluster has checked that the set holds exactly one id.
     */
    private static WifiClusterBean toWifiCluster(long triggerTime, Tuple2 pair) {
        WifiClusterBean bean = new WifiClusterBean();
        bean.setNotHotConfidence(INITIAL_CONFIDENCE);
        bean.setDataType(10007L);
        bean.setClusterId((String) ((Set) ((Tuple2) pair.v1).v2).iterator().next());
        bean.setWifiBssid((String) ((Tuple2) pair.v1).v1);
        bean.setTimestamp(triggerTime);
        return bean;
    }

    /**
     * Map key for saveCellClusters; null when LocationQueries yields no key.
     */
    private static String keyOf(CellClusterBean bean) {
        return LocationQueries.cellClusterKey(bean).orElse(null);
    }

    /**
     * Pairs a BSSID with its point; GeoPoint takes latitude first.
     */
    private static Tuple2 toBssidPoint(PositionBean bean) {
        return Tuple.tuple(bean.getWifiBssid(), new CellClusterAnalyzer.GeoPoint(bean.getLatitude(), bean.getLongitude()));
    }

    /**
     * Finds clusters whose stored locations lie closer than MAX_CELL_DISTANCE and renames each
     * into a nearby cluster ranked earlier by total stay. Clusters are visited in falling order of
     * total stay, and each is compared only with clusters not yet visited, so every pair is
     * measured once and the target of a candidate is the cluster visited first.
     */
    private void mergeNearbyClusters(long startTime, long endTime) {
        LinkedHashMap<String, Long> durations = sumDurations(startTime, endTime);
        // With zero or one cluster in the window there is no pair to compare.
        if (durations.size() <= 1) {
            return;
        }
        // Clusters with no stored location are skipped on both sides of a pair.
        Map<String, double[]> coordinates = queryClusterCoords(durations);
        HashMap<String, ClusterScore> candidates = new HashMap<>(durations.size());
        Set<String> checked = new HashSet<>(durations.size());
        for (String clusterId : durations.keySet()) {
            if (!coordinates.containsKey(clusterId)) {
                continue;
            }
            checked.add(clusterId);
            // others holds every cluster not yet visited; addCandidate sees the pairs of one
            // cluster in that set's iteration order.
            Set<String> others = CollectionUtil.emptySet();
            others.addAll(durations.keySet());
            others.removeAll(checked);
            for (String otherId : others) {
                if (!coordinates.containsKey(otherId)) {
                    continue;
                }
                double[] lngLat = coordinates.get(clusterId);
                double[] otherLngLat = coordinates.get(otherId);
                float distance = ServiceLocator.get(DistanceCalculator.class)
                        .calculateDistance(lngLat[0], lngLat[1], otherLngLat[0], otherLngLat[1]);
                // Only pairs strictly below the distance limit are passed on.
                if (distance < MAX_CELL_DISTANCE) {
                    addCandidate(candidates, clusterId, otherId, distance);
                }
            }
        }
        renameClusters(candidates, startTime, endTime);
    }

    /**
     * Doubles the confidence of each stored WiFi row whose BSSID was seen in exactly one cluster,
     * the same one it is stored with. The beans were already decayed in analyzeWifiPositions, so
     * 0.1 becomes 0.09 and then 0.18.
     */
    private void raiseConfidence(long triggerTime, List<Tuple2<String, Set<String>>> bssidClusters,
                                 List<WifiClusterBean> wifiClusters) {
        DataAccess.updateAll(SeqStream.ofIterable(bssidClusters)
                .innerJoin(SeqStream.ofIterable(wifiClusters), (pair, bean) -> matchesWifiToUpdate(pair, bean))
                .filter(pair -> isSameSingleCluster(pair))
                .map(pair -> increaseConfidence(triggerTime, pair))
                .toList());
    }

    private static void putEntry(LinkedHashMap map, Map.Entry entry) {
        map.put(entry.getKey(), entry.getValue());
    }

    /**
     * Rewrites the cluster id on every stored membership row of each candidate cluster to its
     * target, then merges the stays. Returns without touching stays when no membership row matches
     * any candidate.
     */
    private void renameClusters(Map<String, ClusterScore> candidates, long startTime, long endTime) {
        if (candidates == null || candidates.isEmpty()) {
            return;
        }
        // Candidate keys are matched against COLUMN4, and the result is grouped by getClusterId so
        // each candidate finds its rows.
        Predicate2 predicate = MetricColumns.COLUMN4.in(candidates.keySet().toArray(new String[candidates.size()]));
        Map<String, List<CellClusterBean>> clustersById;
        try (Stream<CellClusterBean> stream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(CellClusterBean.class).where(predicate)))) {
            clustersById = SeqStream.ofStream(stream).groupBy(CellClusterBean::getClusterId, Collectors.toList());
        }
        if (clustersById.size() == 0) {
            return;
        }
        for (Map.Entry<String, ClusterScore> entry : candidates.entrySet()) {
            if (!clustersById.containsKey(entry.getKey())) {
                continue;
            }
            for (CellClusterBean cluster : clustersById.get(entry.getKey())) {
                cluster.setClusterId(entry.getValue().getClusterId());
            }
        }
        // Every fetched row is written back, renamed or not.
        DataAccess.updateAll(SeqStream.ofMap(clustersById).flatMap(pair -> flattenValues(pair)).toList());
        // The same candidates then drive the merge of the window's stored stays.
        updateEnterExits(startTime, endTime, candidates);
    }

    private static boolean isUnmatched(Tuple2 pair) {
        return pair.v2 == null;
    }

    private static boolean matchesWifiToUpdate(Tuple2 pair, WifiClusterBean bean) {
        return ((String) pair.v1).equals(bean.getWifiBssid());
    }

    private double[] coordinatesOf(ClusterLocBean location) {
        return toLngLat(location);
    }

    /**
     * Sums stored stay durations per cluster over the window and returns them in falling order of
     * the sum, which mergeNearbyClusters relies on. Example: c1 with stays of 40 and 20 minutes
     * and c2 with one of 90 give c2=90, c1=60 in that order.
     */
    private LinkedHashMap<String, Long> sumDurations(long startTime, long endTime) {
        LinkedHashMap<String, Long> durations = new LinkedHashMap<>(16);
        LogicalExpression condition = WindowColumns.COLUMN2.ge(startTime).and(WindowColumns.COLUMN1.le(endTime));
        try (QueryResult queryResult = DataAccess.select(QueryBuilder.from(ClusterEnterExitBean.class)
                .where(condition))) {
            Map<String, Long> totals = (Map<String, Long>) queryResult.stream()
                    .collect(Collectors.groupingBy(ClusterEnterExitBean::getClusterId,
                            Collectors.summingLong(ClusterEnterExitBean::getDuration)));
            totals.entrySet()
                    .stream()
                    .sorted(Map.Entry.<String, Long>comparingByValue()
                            .reversed())
                    .forEachOrdered(entry -> putSortedEntry(durations, entry));
        }
        return durations;
    }

    /**
     * Bounds are inclusive, so a point at exactly 0 or 180 longitude passes.
     */
    private static boolean isValidPosition(PositionBean bean) {
        return bean.getLongitude() >= MIN_LONGITUDE && bean.getLongitude() <= MAX_LONGITUDE
                && bean.getLatitude() >= MIN_LATITUDE && bean.getLatitude() <= MAX_LATITUDE;
    }

    private static boolean hasClusters(Tuple2 pair) {
        return !((Set) pair.v2).isEmpty();
    }

    /**
     * Update filter: the BSSID maps to exactly one cluster and that cluster is the stored one.
     * isConflicting is its exact opposite, so each joined pair is either raised or deleted.
     */
    private static boolean isSameSingleCluster(Tuple2 pair) {
        return ((Set) ((Tuple2) pair.v1).v2).size() == 1
                && ((Set) ((Tuple2) pair.v1).v2).contains(((WifiClusterBean) pair.v2).getClusterId());
    }

    private static boolean matchesWifiToInsert(Tuple2 pair, WifiClusterBean bean) {
        return ((String) pair.v1).equals(bean.getWifiBssid());
    }

    /**
     * Insert filter: no stored row matched the BSSID and it maps to exactly one cluster; a BSSID
     * seen in several clusters gets no row.
     */
    private static boolean isNewSingleCluster(Tuple2 pair) {
        return pair.v2 == null && ((Set) ((Tuple2) pair.v1).v2).size() == 1;
    }

    private static String secondAsString(Tuple2 pair) {
        return (String) pair.v2;
    }

    private static WifiClusterBean secondAsWifi(Tuple2 pair) {
        return (WifiClusterBean) pair.v2;
    }

    /**
     * Joins a stay split by the start of the window: the last stored stay of the previous day is
     * compared with the first stay of this window, and when their cluster ids match the earlier
     * one is stretched to the later one's exit and the later one is deleted. Example: stays c
     * [23:40, 23:55] and c [00:05, 01:00] become one stay c [23:40, 01:00] of 80 minutes.
     */
    private void mergeBoundaryRecords(long triggerTime, long endTime) {
        ColumnRef timeColumn = WindowColumns.COLUMN2;
        // With triggerTime as the window start and endTime one day later, this selects COLUMN2
        // values in the day before the window, newest first.
        LogicalExpression timeExp = timeColumn
                .lt(Long.valueOf(endTime - ONE_DAY_MILLIS))
                .and(timeColumn.ge(Long.valueOf(triggerTime - ONE_DAY_MILLIS)));
        QueryBuilder query = QueryBuilder.from(ClusterEnterExitBean.class)
                .where(timeExp)
                .orderBy(timeColumn, "DESC")
                .limit(1);
        List<ClusterEnterExitBean> preDayBeans = BeanDbUtils.queryList(query);
        if (preDayBeans.size() <= 0) {
            return;
        }
        // A cluster id still in the four-part cell-key form is resolved to the cluster its stored
        // membership row names; the new id is kept in memory and written only if the merge
        // happens.
        String clusterId = clusterIdFromKey(preDayBeans.get(0).getClusterId())
                .orElse(null);
        if (!StringUtils.isNullOrBlank(clusterId)) {
            preDayBeans.get(0).setClusterId(clusterId);
        }
        // Second query: the earliest row by COLUMN1 whose COLUMN1 is in the window and whose
        // COLUMN2 is before its end.
        timeExp = timeColumn.lt(Long.valueOf(endTime));
        timeColumn = WindowColumns.COLUMN1;
        LogicalExpression nextTimeExp = timeExp.and(timeColumn.ge(Long.valueOf(triggerTime)));
        query = QueryBuilder.from(ClusterEnterExitBean.class)
                .where(nextTimeExp)
                .orderBy(timeColumn, "ASC")
                .limit(1);
        List<ClusterEnterExitBean> nextDayBeans = BeanDbUtils.queryList(query);
        if (nextDayBeans.size() <= 0) {
            return;
        }
        // Only the previous stay's id was resolved; the next stay's id is compared as stored.
        if (preDayBeans.get(0).getClusterId().equals(nextDayBeans.get(0)
                .getClusterId())) {
            preDayBeans.get(0).setExitTime(nextDayBeans
                    .get(0)
                    .getExitTime());
            preDayBeans.get(0).setDuration(preDayBeans
                    .get(0)
                    .getExitTime() - preDayBeans
                    .get(0)
                    .getEnterTime());
            DataAccess.update(preDayBeans.get(0));
            DataAccess.delete(nextDayBeans.get(0));
        }
    }

    private static String bssidOf(Tuple2 pair) {
        return (String) pair.v1;
    }

    private static String groupKeyOf(Tuple2 pair) {
        return (String) pair.v1;
    }

    /**
     * Keeps BSSIDs whose flag from toClusterFlag is false, that is, whose points split into
     * several groups.
     */
    private static boolean isNotSingleCluster(Tuple2 pair) {
        return !(Boolean) pair.v2;
    }

    /**
     * Maintains the WiFi-to-cluster table from the window's positions. BSSIDs whose points spread
     * over several places are collected first, then every other BSSID is matched to the set of
     * cell clusters its positions' cells belong to. Stored rows are decayed, rows of scattered or
     * conflicting BSSIDs are deleted, confirmed rows are raised, and BSSIDs with one cluster and
     * no row are inserted.
     */
    private void analyzeWifiPositions(long startTime, long endTime) {
        ColumnRef timeColumn = PositionColumns.TIMESTAMP;
        LogicalExpression timeCondition = timeColumn.ge(startTime).and(timeColumn.lt(endTime));
        Integer zero = 0;
        // Only positions with a positive cell id, MCC and LAC, a non-negative MNC and a non-empty
        // BSSID take part.
        LogicalExpression condition = timeCondition.and(PositionColumns.CELL_ID.gt(zero))
                .and(PositionColumns.MCC.gt(zero))
                .and(PositionColumns.LAC.gt(zero))
                .and(PositionColumns.MNC.ge(zero))
                .and(PositionColumns.WIFI_BSSID.ne(""));
        Comparison clusterCondition = MetricColumns.DATA_TYPE.eq(10004L);
        Comparison wifiCondition = WifiClusterColumns.DATA_TYPE.eq(10007L);
        // The same query is opened twice because a stream can be consumed only once, and both the
        // scattering test and the cluster matching read all positions.
        try (Stream<PositionBean> positionStream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(PositionBean.class).where(condition)));
             Stream<PositionBean> cellPositionStream = JobGuard.streamOf(
                     DataAccess.select(QueryBuilder.from(PositionBean.class).where(condition)));
             Stream<CellClusterBean> clusterStream = JobGuard.streamOf(
                     DataAccess.select(QueryBuilder.from(CellClusterBean.class).where(clusterCondition)))) {
            List<String> scatteredBssids = SeqStream.ofIterable(groupPointsByBssid(positionStream))
                    .map(pair -> toClusterFlag(pair))
                    .filter(pair -> isNotSingleCluster(pair))
                    .map(pair -> bssidOf(pair))
                    .toList();
            List<Tuple2<String, Set<String>>> bssidClusters =
                    matchWifiClusters(cellPositionStream, clusterStream, scatteredBssids);
            List<WifiClusterBean> wifiClusters =
                    BeanDbUtils.queryList(QueryBuilder.from(WifiClusterBean.class).where(wifiCondition));
            // Decay is written for every stored row before the deletes; the same bean objects are
            // reused afterwards, so later doubling starts from the decayed value.
            DataAccess.updateAll(SeqStream.ofIterable(wifiClusters).map(bean -> decayConfidence(bean)).toList());
            List<WifiClusterBean> scatteredClusters = SeqStream.ofIterable(scatteredBssids)
                    .innerJoin(SeqStream.ofIterable(wifiClusters), (bssid, bean) -> isSameBssid(bssid, bean))
                    .map(pair -> secondAsWifi(pair))
                    .toList();
            if (scatteredClusters != null && !scatteredClusters.isEmpty()) {
                DataAccess.deleteAll(scatteredClusters);
                // Deleted rows are removed from the list so the join steps below no longer see
                // them.
                wifiClusters.removeAll(scatteredClusters);
            }
            // Rows removed by deleteConflicting stay in wifiClusters, so insertWifiClusters still
            // finds a stored match for their BSSIDs and adds no new row for them in this run.
            deleteConflicting(bssidClusters, wifiClusters);
            // startTime is the timestamp written on raised and inserted rows.
            raiseConfidence(startTime, bssidClusters, wifiClusters);
            insertWifiClusters(startTime, bssidClusters, wifiClusters);
        }
    }

    /**
     * Replaces a BSSID's point list with whether those points form a single cluster.
     */
    private static Tuple2 toClusterFlag(Tuple2 pair) {
        return Tuple.tuple(pair.v1, isSingleCluster((List) pair.v2));
    }

    /**
     * Fields come from a cell key split on '#': part 0 cell id, part 1 MNC, part 2 MCC, part 3
     * LAC.
     */
    private CellClusterBean newCellCluster(String clusterId, String[] parts) {
        CellClusterBean bean = new CellClusterBean();
        bean.setDataType(10004L);
        bean.setCellId(parts[0]);
        bean.setClusterId(clusterId);
        bean.setLac(parts[3]);
        bean.setMcc(parts[2]);
        bean.setMnc(parts[1]);
        return bean;
    }

    /**
     * Turns a joined ((positionKey, bssid), clusterBean) into (bssid, clusterId).
     */
    private static Tuple2 cellClusterPair(Tuple2 pair) {
        return Tuple.tuple(((Tuple2) pair.v1).v2, ((CellClusterBean) pair.v2).getClusterId());
    }

    private static Stream flattenValues(Tuple2 pair) {
        return SeqStream.ofIterable((Iterable) pair.v2);
    }

    /**
     * Detached copy of a running stay with its duration set, so current can be reused for the next
     * stay.
     */
    private ClusterEnterExitBean copyEnterExit(long triggerTime, ClusterEnterExitBean source) {
        ClusterEnterExitBean bean = new ClusterEnterExitBean();
        bean.setDataType(10005L);
        bean.setClusterId(source.getClusterId());
        bean.setEnterTime(source.getEnterTime());
        bean.setExitTime(source.getExitTime());
        bean.setDuration(source.getExitTime() - source.getEnterTime());
        bean.setTimestamp(triggerTime);
        return bean;
    }

    /**
     * Removes rows of each output type within the window through BeanDbUtils so a rerun does not
     * add them twice; ClusterChangeHisBean is cleared for two data types. Returns false when any
     * call throws UtilException, and the window is then not processed.
     */
    private boolean deleteUncompleted(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(CellClusterBean.class, 10004L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(ClusterEnterExitBean.class, 10005L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(WifiClusterBean.class, 10007L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(MidCellLocBean.class, 10008L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(DividedClusterDetailBean.class, 10009L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(ClusterChangeHisBean.class, 10010L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(ClusterChangeHisBean.class, 10011L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(LastCellInfoBean.class, 10012L, startTime, endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            return false;
        }
        return true;
    }

    /**
     * New locations are rounded to six decimals and start with type "0", the type that
     * updateClusterLocs averages into.
     */
    private ClusterLocBean newClusterLoc(long triggerTime, double latitude, double longitude, String city,
                                         String clusterId) {
        ClusterLocBean bean = new ClusterLocBean();
        bean.setDataType(10006L);
        bean.setClusterId(clusterId);
        bean.setCity(city);
        bean.setLatitude(MathUtils.round(latitude, COORD_PRECISION));
        bean.setLongitude(MathUtils.round(longitude, COORD_PRECISION));
        bean.setType("0");
        bean.setTimestamp(triggerTime);
        return bean;
    }

    private static boolean isMatched(Tuple2 pair) {
        return pair.v2 != null;
    }

    /**
     * Doubles the confidence, caps it at MAX_CONFIDENCE and rounds to four decimals. Example: 60
     * decays to 54, doubles to 108 and is stored as 100.
     */
    private static WifiClusterBean increaseConfidence(long triggerTime, Tuple2 pair) {
        WifiClusterBean bean = (WifiClusterBean) pair.v2;
        double confidence = bean.getNotHotConfidence() * 2.0;
        bean.setNotHotConfidence(MathUtils.round(confidence > MAX_CONFIDENCE ? MAX_CONFIDENCE : confidence,
                CONFIDENCE_SCALE));
        bean.setTimestamp(triggerTime);
        return bean;
    }

    private static boolean hasBssid(Tuple2 pair) {
        return !StringUtils.isNullOrBlank((String) pair.v2);
    }

    /**
     * Multiplies in place and returns the same bean for use in a stream.
     */
    private static WifiClusterBean decayConfidence(WifiClusterBean bean) {
        bean.setNotHotConfidence(bean.getNotHotConfidence() * NOT_HOT_DECAY);
        return bean;
    }

    private static CellClusterAnalyzer.GeoPoint secondGeoPoint(Tuple2 pair) {
        return (CellClusterAnalyzer.GeoPoint) pair.v2();
    }

    /**
     * Loads positions of the given cell ids in [startTime, endTime) with positive latitude and
     * longitude and type "1".
     */
    private List<PositionBean> queryPositions(long startTime, long endTime, ArrayList<String> cellIds) {
        ColumnRef timeColumn = PositionColumns.TIMESTAMP;
        LogicalExpression condition = PositionColumns.CELL_ID.in(cellIds.toArray())
                .and(timeColumn.ge(startTime))
                .and(timeColumn.lt(endTime));
        Integer zero = 0;
        condition = condition.and(PositionColumns.LATITUDE.gt(zero))
                .and(PositionColumns.LONGITUDE.gt(zero))
                .and(PositionColumns.TYPE.eq("1"));
        return BeanDbUtils.queryList(QueryBuilder.from(PositionBean.class).where(condition));
    }

    private static String pointKeyOf(Tuple2 pair) {
        return (String) pair.v1;
    }

    /**
     * Drops out-of-range points and collects each BSSID's points into one list, giving (bssid,
     * points) pairs.
     */
    private List<Tuple2<String, List<CellClusterAnalyzer.GeoPoint>>> groupPointsByBssid(Stream<PositionBean> stream) {
        return SeqStream.ofStream(stream)
                .filter(bean -> isValidPosition(bean))
                .map(bean -> toBssidPoint(bean))
                .grouped(pair -> pointKeyOf(pair), Collectors.mapping(pair -> secondGeoPoint(pair), Collectors.toList()))
                .toList();
    }

    private static WifiClusterBean wifiOf(Tuple2 pair) {
        return (WifiClusterBean) pair.v2;
    }

    /**
     * Returns (bssid, clusterIds) for each BSSID that is not scattered. Every position with a
     * BSSID is joined to the stored membership rows whose cell key equals the position key,
     * unmatched positions are dropped, and cluster ids are gathered per BSSID. BSSIDs in
     * scatteredBssids are then removed by a left join that keeps only pairs with no match.
     */
    private List<Tuple2<String, Set<String>>> matchWifiClusters(Stream<PositionBean> positionStream,
                                                            Stream<CellClusterBean> clusterStream,
                                                            List<String> scatteredBssids) {
        return SeqStream.ofStream(positionStream)
                .map(bean -> toCellBssidPair(bean))
                .filter(pair -> hasBssid(pair))
                .leftOuterJoin(SeqStream.ofStream(clusterStream), (pair, bean) -> isSameCellKey(pair, bean))
                .filter(pair -> isMatched(pair))
                .map(pair -> cellClusterPair(pair))
                .grouped(pair -> groupKeyOf(pair), Collectors.mapping(pair -> secondAsString(pair), Collectors.toSet()))
                .filter(pair -> hasClusters(pair))
                .leftOuterJoin(SeqStream.ofIterable(scatteredBssids), (pair, bssid) -> isSameKey(pair, bssid))
                .filter(pair -> isUnmatched(pair))
                .<Tuple2<String, Set<String>>>map(pair -> firstAsPair(pair))
                .toList();
    }

    /**
     * Delete filter: the BSSID maps to several clusters, or not to the stored one.
     */
    private static boolean isConflicting(Tuple2 pair) {
        return ((Set) ((Tuple2) pair.v1).v2).size() > 1
                || !((Set) ((Tuple2) pair.v1).v2).contains(((WifiClusterBean) pair.v2).getClusterId());
    }

    /**
     * Loads the stored location of each cluster in durations as [longitude, latitude]; toMap
     * throws IllegalStateException if two rows share a cluster id.
     */
    private Map<String, double[]> queryClusterCoords(LinkedHashMap<String, Long> durations) {
        Predicate2 predicate = CurveColumns.column0.in(durations.keySet().toArray(new String[durations.size()]));
        Map<String, double[]> coordinates;
        try (QueryResult queryResult = DataAccess.select(QueryBuilder.from(ClusterLocBean.class).where(predicate))) {
            coordinates = (Map<String, double[]>) queryResult.stream()
                    .collect(Collectors.toMap(ClusterLocBean::getClusterId, bean -> coordinatesOf(bean)));
        }
        return coordinates;
    }

    /**
     * Inverts cluster-to-cells into cell id to cluster key, using the part of each cell key before
     * the first '#'.
     */
    private Map<String, String> cellToCluster(Map<String, Set<String>> cellRelations) {
        Map<String, String> cellClusterMap = new HashMap<>(cellRelations.size());
        for (Map.Entry<String, Set<String>> entry : cellRelations.entrySet()) {
            String key = entry.getKey();
            for (String cellKey : cellRelations.get(key)) {
                cellClusterMap.put(cellKey.split("#")[0], key);
            }
        }
        return cellClusterMap;
    }

    /**
     * Links each long-stay cell with the cells seen up to two records before and after it within five minutes.
     */
    private Map<String, Set<String>> collectNeighbors(Set<String> longStayCells, CellInfoBean[] cellInfoArray) {
        // Each long-stay cell maps to a set holding itself and the neighbours it claimed.
        Map<String, Set<String>> neighbors = new HashMap<>(cellInfoArray.length);
        // Keys already claimed as a neighbour; a key is added as a neighbour to at most one set,
        // though a long-stay cell still appears in its own set.
        Set<String> assigned = new HashSet<>(cellInfoArray.length);
        for (int i = 0; i < cellInfoArray.length; i++) {
            String cellKey = LocationQueries.cellInfoKey(cellInfoArray[i]).orElse(null);
            if (cellKey != null && longStayCells.contains(cellKey)) {
                Set<String> cellNeighbors;
                if (neighbors.containsKey(cellKey)) {
                    cellNeighbors = neighbors.get(cellKey);
                } else {
                    cellNeighbors = CollectionUtil.emptySet();
                    cellNeighbors.add(cellKey);
                    neighbors.put(cellKey, cellNeighbors);
                }
                // Records with the same key as the long-stay record are skipped without a time
                // check; a different key more than five minutes away ends the scan, because
                // earlier records lie further away still.
                for (int step = 1; step <= MAX_HOPS; step++) {
                    int prevIndex = i - step;
                    if (prevIndex < 0) {
                        break;
                    }
                    if (!cellKey.equals(LocationQueries.cellInfoKey(cellInfoArray[prevIndex]).orElse(null))) {
                        if (cellInfoArray[i].getTimestamp() - cellInfoArray[prevIndex].getTimestamp()
                                > WINDOW_MILLIS) {
                            break;
                        }
                        String neighborKey = LocationQueries.cellInfoKey(cellInfoArray[prevIndex])
                                .orElse(null);
                        if (!assigned.contains(neighborKey)) {
                            cellNeighbors.add(neighborKey);
                            assigned.add(neighborKey);
                        }
                    }
                }
                // The forward scan follows the same rules, so with both limits at 2 each long-stay
                // record looks at four records at most.
                for (int step = 1; step <= HOP_LIMIT; step++) {
                    int nextIndex = i + step;
                    if (nextIndex >= cellInfoArray.length) {
                        break;
                    }
                    if (!cellKey.equals(LocationQueries.cellInfoKey(cellInfoArray[nextIndex]).orElse(null))) {
                        if (cellInfoArray[nextIndex].getTimestamp() - cellInfoArray[i].getTimestamp()
                                > WINDOW_MILLIS) {
                            break;
                        }
                        String neighborKey = LocationQueries.cellInfoKey(cellInfoArray[nextIndex])
                                .orElse(null);
                        if (!assigned.contains(neighborKey)) {
                            cellNeighbors.add(neighborKey);
                            assigned.add(neighborKey);
                        }
                    }
                }
            }
        }
        return neighbors;
    }

    /**
     * Builds clusters from the long-stay cells: collectNeighbors yields a neighbour set per
     * long-stay cell, and a depth-first walk from each cell not yet reached collects its connected
     * cells. The groups are stored through saveCellClusters and returned keyed by their start
     * cell.
     */
    private Map<String, Set<String>> groupConnected(Set<String> longStayCells, CellInfoBean[] cellInfoArray,
                                                    long triggerTime) {
        Map<String, Set<String>> neighbors = collectNeighbors(longStayCells, cellInfoArray);
        Map<String, Set<String>> groups = new HashMap<>(neighbors.size());
        Set<String> grouped = new HashSet<>(neighbors.size());
        // HashMap iteration order decides which cell starts a walk and so becomes the group key.
        for (String cellKey : neighbors.keySet()) {
            if (grouped.contains(cellKey)) {
                continue;
            }
            HashSet<String> visited = new HashSet<>(neighbors.size());
            HashSet<String> reached = new HashSet<>(neighbors.size());
            // visited and reached are fresh per walk; the root is its own parent, so visit removes
            // only one key from the root's set.
            visit(cellKey, cellKey, new GraphState(neighbors, visited, groups, reached));
            // Cells reached by this walk do not start another walk.
            grouped.addAll(visited);
        }
        // saveCellClusters removes keys from the sets it gets, so it works on copies and the
        // returned groups keep every cell.
        Map<String, Set<String>> clusterCells = new HashMap<>(groups.size());
        for (Map.Entry<String, Set<String>> entry : groups.entrySet()) {
            String key = entry.getKey();
            Set<String> cells = CollectionUtil.emptySet();
            cells.addAll(entry.getValue());
            clusterCells.put(key, cells);
        }
        saveCellClusters(clusterCells, triggerTime);
        return groups;
    }

    /**
     * Resolves a cluster id written as a four-part '#' cell key to the cluster id stored for that
     * cell; returns empty for blank input, any other number of parts, or no stored row.
     */
    private Optional<String> clusterIdFromKey(String oldClusterId) {
        List<CellClusterBean> cellClusters;
        if (StringUtils.isNullOrBlank(oldClusterId)) {
            return Optional.empty();
        }
        if (oldClusterId.split("#").length != 4) {
            return Optional.empty();
        }
        String[] tempList = oldClusterId.split("#");
        // Parts 0 to 3 are matched against COLUMN0, COLUMN2, COLUMN3 and COLUMN1 in that order.
        LogicalExpression predicate = MetricColumns.DATA_TYPE.eq(10004L)
                .and(MetricColumns.COLUMN0.eq(tempList[0]))
                .and(MetricColumns.COLUMN2.eq(tempList[1]))
                .and(MetricColumns.COLUMN3.eq(tempList[2]))
                .and(MetricColumns.COLUMN1.eq(tempList[3]));
        QueryBuilder querySql = QueryBuilder.from(CellClusterBean.class).where(predicate);
        cellClusters = BeanDbUtils.queryList(querySql);
        if (cellClusters == null || cellClusters.isEmpty()) {
            return Optional.empty();
        }
        // The first row wins when several rows match.
        return Optional.ofNullable(cellClusters.get(0).getClusterId());
    }

    private static Tuple2 toCellBssidPair(PositionBean bean) {
        return Tuple.tuple(LocationQueries.positionKey(bean).orElse(null), bean.getWifiBssid());
    }

    private static Tuple2 firstAsPair(Tuple2 pair) {
        return (Tuple2) pair.v1;
    }

    /**
     * Runs the cell pipeline for the window that onEvent passes as triggerTime and endTime. When
     * CellClusterAnalyzer.analyzeLocLog returns true the cell steps are skipped, but the boundary
     * merge and WiFi analysis still run.
     */
    private void processWindow(long triggerTime, long endTime) {
        CellInfoBean[] cellInfoArray = null;
        if (!CellClusterAnalyzer.analyzeLocLog(triggerTime, endTime)) {
            ColumnRef timeColumn = StreamColumns.TIMESTAMP;
            QueryBuilder cellInfoQuery = QueryBuilder.from(CellInfoBean.class).where(timeColumn
                    .lt(endTime)
                    .and(timeColumn.ge(triggerTime))
                    .and(StreamColumns.DATA_TYPE.eq(1102L)))
                    .orderBy(timeColumn, "ASC");
            try (QueryResult queryResult = DataAccess.select(cellInfoQuery)) {
                cellInfoArray = (CellInfoBean[]) JobGuard.streamOf(queryResult)
                        .toArray(RawCellInfoPreRule::newCellArray);
            }
            // A window of 43 or fewer records returns at once, which also skips the boundary merge
            // and WiFi analysis.
            if (cellInfoArray.length < 43.2D) {
                return;
            }
            Map<String, Long> cellLogMap = new HashMap<>(cellInfoArray.length);
            // A record's dwell time is the gap to the next record, added to its cell key; the last
            // record has no successor and adds nothing. Example: A@0, A@10, B@25, A@40 minutes
            // give A 25 and B 15 minutes, so neither reaches 30.
            for (int i = 0; i < cellInfoArray.length - 1; i += ONE) {
                String currKey = LocationQueries.cellInfoKey(cellInfoArray[i]).orElse(null);
                long tempTime = cellLogMap.containsKey(currKey)
                        ? cellLogMap.get(currKey).longValue()
                        : 0L;
                cellLogMap.put(currKey, Long.valueOf(tempTime + cellInfoArray[i + ONE].getTimestamp()
                        - cellInfoArray[i].getTimestamp()));
            }
            LinkedHashMap<String, Long> sortedCells = new LinkedHashMap<>(cellLogMap.size());
            // Cells with at least thirty minutes are kept, in falling order of dwell time.
            cellLogMap.entrySet()
                    .stream()
                    .filter(RawCellInfoPreRule::isLongStay)
                    .sorted(Map.Entry.<String, Long>comparingByValue()
                            .reversed())
                    .forEachOrdered(entry -> putEntry(sortedCells, entry));
            // The steps run in this order because stays and locations are keyed by the new cluster
            // ids, and the nearby merge reads the stays and locations just stored.
            Map<String, Set<String>> cellRelations = groupConnected(sortedCells.keySet(),
                    cellInfoArray,
                    triggerTime);
            saveEnterExits(cellRelations, cellInfoArray, triggerTime);
            buildClusterLocs(cellRelations, triggerTime, endTime);
            mergeNearbyClusters(triggerTime, endTime);
        }
        mergeBoundaryRecords(triggerTime, endTime);
        analyzeWifiPositions(triggerTime, endTime);
    }

    /**
     * Loads the window's stays ordered by COLUMN1 ascending, lets ClusterMerger rename and join
     * them, recomputes duration = exit - enter for each kept record, and writes the updates before
     * deleting the absorbed records.
     */
    private void updateEnterExits(long startTime, long endTime, Map<String, ClusterScore> candidates) {
        ColumnRef enterColumn = WindowColumns.COLUMN1;
        LogicalExpression condition = enterColumn.ge(startTime).and(WindowColumns.COLUMN2.le(endTime));
        List<ClusterEnterExitBean> records = BeanDbUtils.queryList(QueryBuilder.from(ClusterEnterExitBean.class)
                .where(condition)
                .orderBy(enterColumn, "ASC"));
        // ClusterMerger relies on this order, since neighbours in the list stand for consecutive
        // stays.
        ClusterMerger merger = new ClusterMerger(candidates, records).merge();
        Map<Long, ClusterEnterExitBean> merged = merger.getClusters();
        List<ClusterEnterExitBean> removed = merger.getRemoved();
        List<ClusterEnterExitBean> updated = new ArrayList<>(merged.size());
        for (Map.Entry<Long, ClusterEnterExitBean> entry : merged.entrySet()) {
            entry.getValue().setDuration(entry.getValue().getExitTime() - entry.getValue().getEnterTime());
            updated.add(entry.getValue());
        }
        DataAccess.updateAll(updated);
        DataAccess.deleteAll(removed);
    }

    /**
     * Inserts a row with the initial confidence for every BSSID that has one cluster and no stored
     * row.
     */
    private void insertWifiClusters(long triggerTime, List<Tuple2<String, Set<String>>> bssidClusters,
                                    List<WifiClusterBean> wifiClusters) {
        DataAccess.insertAll(SeqStream.ofIterable(bssidClusters)
                .leftOuterJoin(SeqStream.ofIterable(wifiClusters), (pair, bean) -> matchesWifiToInsert(pair, bean))
                .filter(pair -> isNewSingleCluster(pair))
                .map(pair -> toWifiCluster(triggerTime, pair))
                .toList());
    }

    /**
     * Writes the new locations. A stored row of another type is overwritten with the new point and
     * set to type "0"; a type "0" row moves to the midpoint of the stored and new points, so
     * stored longitude 120.000 and new 120.002 give 120.001. Entries matched to a stored row leave
     * oldMap, and the rest are inserted as new rows.
     */
    private void updateClusterLocs(long triggerTime, Map<String, ClusterLocBean> oldMap) {
        Predicate2 predicate = CurveColumns.column0.in(oldMap.keySet().toArray(new String[oldMap.size()]));
        List<ClusterLocBean> clusterLocs = BeanDbUtils.queryList(QueryBuilder.from(ClusterLocBean.class)
                .where(predicate));
        for (ClusterLocBean clusterLoc : clusterLocs) {
            ClusterLocBean tempLoc = oldMap.get(clusterLoc.getClusterId());
            if (!"0".equals(clusterLoc.getType())) {
                clusterLoc.setLongitude(MathUtils.round(tempLoc.getLongitude(), COORD_PRECISION));
                clusterLoc.setLatitude(MathUtils.round(tempLoc.getLatitude(), COORD_PRECISION));
                clusterLoc.setType("0");
            } else {
                clusterLoc.setLongitude(MathUtils.round((tempLoc.getLongitude()
                        + clusterLoc.getLongitude()) / 2.0D, COORD_PRECISION));
                clusterLoc.setLatitude(MathUtils.round((tempLoc.getLatitude()
                        + clusterLoc.getLatitude()) / 2.0D, COORD_PRECISION));
            }
            clusterLoc.setTimestamp(triggerTime);
            // Removing matched entries leaves only unstored clusters for the insert below; the
            // stored row's city is not changed.
            oldMap.remove(tempLoc.getClusterId());
        }
        DataAccess.updateAll(clusterLocs);
        DataAccess.insertAll(oldMap.values().stream().collect(Collectors.toList()));
    }

    /**
     * Depth-first walk over the neighbour graph; a cell not reached from another cell keeps all visited cells
     * as its group.
     */
    private static void visit(String cellKey, String parentKey, GraphState state) {
        if (state.visited().contains(cellKey)) {
            return;
        }
        state.visited().add(cellKey);
        // Cells reached only as neighbours have no set of their own, so the descent ends here.
        if (!state.neighbors().containsKey(cellKey)) {
            return;
        }
        Set<String> cellNeighbors = state.neighbors().get(cellKey);
        // Removing the cell itself and the cell it came from keeps the walk from stepping straight
        // back.
        cellNeighbors.remove(cellKey);
        cellNeighbors.remove(parentKey);
        // Children are added to group before their own call, so within a walk only the start cell
        // can be missing from group.
        state.group().addAll(cellNeighbors);
        for (String neighborKey : cellNeighbors) {
            visit(neighborKey, cellKey, new GraphState(state.neighbors(), state.visited(), state.groups(),
                    state.group()));
        }
        // The start cell becomes a group key holding all visited cells, unless a cell reached
        // deeper listed it as a neighbour, in which case nothing is stored for this walk; any
        // earlier group whose key was visited here is dropped.
        if (!state.group().contains(cellKey)) {
            state.groups().put(cellKey, state.visited());
            for (String visitedKey : state.visited()) {
                if (visitedKey.equals(cellKey)) {
                    continue;
                }
                state.groups().remove(visitedKey);
            }
        }
    }

    private static void putSortedEntry(LinkedHashMap map, Map.Entry entry) {
        map.put(entry.getKey(), entry.getValue());
    }

    /**
     * Deletes stored rows whose BSSID now maps to several clusters or to a cluster other than the
     * stored one.
     */
    private void deleteConflicting(List<Tuple2<String, Set<String>>> bssidClusters, List<WifiClusterBean> wifiClusters) {
        DataAccess.deleteAll(SeqStream.ofIterable(bssidClusters)
                .innerJoin(SeqStream.ofIterable(wifiClusters), (pair, bean) -> matchesWifiToDelete(pair, bean))
                .filter(pair -> isConflicting(pair))
                .map(pair -> wifiOf(pair))
                .toList());
    }

    /**
     * Computes one location per cluster as the mean of its cells' positions in the window, with
     * the first usable city, and passes them to updateClusterLocs. Clusters without positions get
     * no location.
     */
    private void buildClusterLocs(Map<String, Set<String>> cellRelations, long startTime, long endTime) {
        if (cellRelations == null) {
            return;
        }
        Map<String, ClusterLocBean> clusterLocs = new HashMap<>(cellRelations.size());
        for (Map.Entry<String, Set<String>> entry : cellRelations.entrySet()) {
            Set<String> cellKeys = entry.getValue();
            ArrayList<String> cellIds = new ArrayList<>(cellKeys.size());
            for (String cellKey : cellKeys) {
                cellIds.add(cellKey.split("#")[0]);
            }
            List<PositionBean> positions = queryPositions(startTime, endTime, cellIds);
            if (positions.size() == 0) {
                continue;
            }
            double longitudeSum = 0.0;
            String city = "";
            double latitudeSum = 0.0;
            for (PositionBean position : positions) {
                if (position.getLatitude() == 0.0 && position.getLongitude() == 0.0) {
                    continue;
                }
                latitudeSum += position.getLatitude();
                longitudeSum += position.getLongitude();
                // The first city that is neither blank nor the unknown placeholder is kept.
                if (StringUtils.isNullOrBlank(city) && !StringUtils.isNullOrBlank(position.getCity())
                        && !UNKNOWN_CITY.equals(position.getCity())) {
                    city = position.getCity();
                }
            }
            // Averages divide by the number of positions returned. Example: latitudes 30.0 and
            // 30.2 give 30.1.
            double latitude = latitudeSum / positions.size();
            double longitude = longitudeSum / positions.size();
            String clusterId = entry.getKey();
            clusterLocs.put(clusterId, newClusterLoc(startTime, latitude, longitude, city, clusterId));
        }
        updateClusterLocs(startTime, clusterLocs);
    }

    /**
     * Records that otherId should join clusterId at the given distance, keeping a closer target
     * when one is found. If clusterId is itself a candidate and both it and otherId have farther
     * targets, clusterId is taken out of the candidates and otherId joins it. Example: c1-c2 300,
     * c1-c3 400, c2-c3 100 give c2->c1 and c3->c1, then the pair (c2, c3) removes c2 and sets
     * c3->c2 at 100.
     */
    private void addCandidate(Map<String, ClusterScore> candidates, String clusterId, String otherId,
                              float distance) {
        if (candidates.containsKey(clusterId)) {
            // When clusterId already joins another cluster and this test fails, the pair is
            // ignored.
            if (candidates.get(clusterId).getScore() > distance && candidates.containsKey(otherId)
                    && candidates.get(otherId).getScore() > distance) {
                candidates.remove(clusterId);
                candidates.get(otherId).setClusterId(clusterId);
                candidates.get(otherId).setScore(distance);
            }
        } else if (candidates.containsKey(otherId) && candidates.get(otherId).getScore() > distance) {
            candidates.get(otherId).setClusterId(clusterId);
            candidates.get(otherId).setScore(distance);
        } else {
            ClusterScore score = new ClusterScore();
            score.setClusterId(clusterId);
            score.setScore(distance);
            candidates.put(otherId, score);
        }
    }

    /**
     * Entry point: builds a one-day window starting at DateUtils.startOfDayOf(triggerTime, -1),
     * clears partial rows in it, and runs the pipeline only if that clearing succeeded.
     */
    @Override
    public void onEvent(Session2 session, long triggerTime) {
        Logger.getInstance().debug("Start to process CellInfo");
        long startTime = DateUtils.startOfDayOf(triggerTime, -ONE);
        long endTime = startTime + ONE_DAY_MILLIS;
        if (deleteUncompleted(startTime, endTime)) {
            processWindow(startTime, endTime);
        }
    }

    /**
     * Value mapper for Collectors.toMap in saveCellClusters.
     */
    private static CellClusterBean identity(CellClusterBean bean) {
        return bean;
    }
}
