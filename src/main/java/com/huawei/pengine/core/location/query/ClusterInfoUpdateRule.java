/*
 * Raises the stored timestamps of cell-cluster and cluster-location rows to the newest time their
 * cluster id appears in older profiling records. onEvent reduces the location records and the
 * home/company records to one (cluster id, latest timestamp) pair per id. It then runs the same
 * join, filter and update steps over CellClusterBean and ClusterLocBean in turn. The static
 * helpers serve as the key extractors, predicates and mappers for those stream steps, so only rows
 * whose timestamp must increase are written back.
 */
package com.huawei.pengine.core.location.query;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLocationBean;
import com.huawei.pengine.core.column.TimeStampColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CloseListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.DateUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * On close, collects cluster ids from mid-location records (20005) and from home/company records
 * (20001, 20002) dated before the start of yesterday. It then moves the cell cluster and cluster
 * location rows of those ids that are older than the cluster's latest timestamp up to it.
 */
@JobInfo(name = "clusterInfoUpdateRule")
public class ClusterInfoUpdateRule implements CloseListener {

    /**
     * Used only as a day offset. startOfDayOf(timestamp, -1) gives the cutoff, and the strict lt
     * comparisons exclude records at or after it.
     */
    private static final int MIN_CLUSTER_COUNT = 1;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startDay = DateUtils.startOfDayOf(timestamp, -MIN_CLUSTER_COUNT);
        LogicalExpression midLocationQuery = TimeStampColumns.timestamp.lt(startDay)
            .and(TimeStampColumns.dataType.eq(20005L));
        LogicalExpression homeCompanyQuery = TimeStampColumns.timestamp.lt(startDay)
            .and(TimeStampColumns.dataType.eq(20001L).or(TimeStampColumns.dataType.eq(20002L)));
        // Both source streams are opened in one try and consumed by the single pipeline below, so
        // both are closed after toList.
        try (Stream<MidLocationBean> midLocation = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(MidLocationBean.class).where(midLocationQuery)));
            Stream<MidHomeAndCompanyBean> midHomeAndCompany = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidHomeAndCompanyBean.class).where(homeCompanyQuery)))) {
            // latest timestamp per cluster id
            List<Tuple2<String, Long>> updateCluster = SeqStream.ofStream(midLocation).map(ClusterInfoUpdateRule::toLocationKey)
                .appendStream(SeqStream.ofStream(midHomeAndCompany).filter(ClusterInfoUpdateRule::hasClusterId)
                    .map(ClusterInfoUpdateRule::toClusterKey))
                .grouped(ClusterInfoUpdateRule::getClusterIdOf, Collectors.maxBy(Comparator.comparing(ClusterInfoUpdateRule::getTimestampOf)))
                .filter(ClusterInfoUpdateRule::isOptionalPresent)
                .map(ClusterInfoUpdateRule::unwrapClusterKey).toList();
            // Cluster rows are read without a filter, so every stored row is joined against
            // updateCluster.
            try (Stream<CellClusterBean> cellCluster = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(CellClusterBean.class)))) {
                // Only rows with a strictly earlier timestamp than their cluster's latest are
                // picked. Their timestamp is set to that latest value and written back. Rows of
                // ids not in updateCluster are untouched.
                List<CellClusterBean> deleteClusterCell = SeqStream.ofStream(cellCluster)
                    .innerJoin(SeqStream.ofIterable(updateCluster),
                        (cell, cluster) -> matchesCellCluster(cell, cluster)).filter(ClusterInfoUpdateRule::isCellBeforeTimestamp)
                    .map(ClusterInfoUpdateRule::updateCellClusterTimestamp).toList();
                // updateAll receives the same bean instances that were read, with their timestamps
                // already changed by the map step.
                DataAccess.updateAll(deleteClusterCell);
            }
            // Applies the same join on cluster id, strict-earlier filter and timestamp update to
            // cluster-location rows.
            try (Stream<ClusterLocBean> clusterLoc = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(ClusterLocBean.class)))) {
                List<ClusterLocBean> deleteClusterLoc = SeqStream.ofStream(clusterLoc)
                    .innerJoin(SeqStream.ofIterable(updateCluster),
                        (cluster, update) -> matchesClusterLoc(cluster, update)).filter(ClusterInfoUpdateRule::isLocBeforeTimestamp)
                    .map(ClusterInfoUpdateRule::updateClusterLocTimestamp).toList();
                DataAccess.updateAll(deleteClusterLoc);
            }
        }
    }

    private static Tuple2<String, Long> toLocationKey(MidLocationBean midLocationBean) {
        return Tuple.tuple(midLocationBean.getClusterId(),
            midLocationBean.getTimestamp());
    }

    private static boolean hasClusterId(MidHomeAndCompanyBean midHomeAndCompanyBean) {
        return midHomeAndCompanyBean.getClusterId() != null;
    }

    private static Tuple2<String, Long> toClusterKey(MidHomeAndCompanyBean midHomeAndCompanyBean) {
        return Tuple.tuple(midHomeAndCompanyBean.getClusterId(),
            midHomeAndCompanyBean.getTimestamp());
    }

    /**
     * Both join predicates match on cluster id only. The timestamp in the tuple is used afterwards
     * by the filter and update steps.
     */
    private static boolean matchesCellCluster(CellClusterBean cellClusterBean,
        Tuple2<String, Long> updateCluster) {
        return cellClusterBean.getClusterId().equals(updateCluster.v1);
    }

    private static boolean matchesClusterLoc(ClusterLocBean clusterLocBean,
        Tuple2<String, Long> updateCluster) {
        return clusterLocBean.getClusterId().equals(updateCluster.v1);
    }

    /**
     * The strict comparison leaves out rows that already carry the latest timestamp or a later
     * one, so timestamps only ever move forward.
     */
    private static boolean isCellBeforeTimestamp(Tuple2<CellClusterBean, Tuple2<String, Long>> entry) {
        return entry.v1.getTimestamp() < entry.v2.v2;
    }

    private static boolean isLocBeforeTimestamp(Tuple2<ClusterLocBean, Tuple2<String, Long>> entry) {
        return entry.v1.getTimestamp() < entry.v2.v2;
    }

    /**
     * Changes the joined bean in place and returns it, so the list passed to updateAll holds the
     * read beans with their new timestamps.
     */
    private static CellClusterBean updateCellClusterTimestamp(Tuple2<CellClusterBean, Tuple2<String, Long>> entry) {
        CellClusterBean cellClusterBean = entry.v1;
        cellClusterBean.setTimestamp(entry.v2.v2);
        return cellClusterBean;
    }

    private static ClusterLocBean updateClusterLocTimestamp(Tuple2<ClusterLocBean, Tuple2<String, Long>> entry) {
        ClusterLocBean clusterLocBean = entry.v1;
        clusterLocBean.setTimestamp(entry.v2.v2);
        return clusterLocBean;
    }

    private static String getClusterIdOf(Tuple2<String, Long> locCluster) {
        return locCluster.v1;
    }

    private static Long getTimestampOf(Tuple2<String, Long> locCluster) {
        return locCluster.v2;
    }

    /**
     * maxBy yields an Optional for each group. unwrapClusterKey calls get() only on entries this
     * filter kept, and returns the grouped id paired with the winning timestamp.
     */
    private static boolean isOptionalPresent(Tuple2<String, Optional<Tuple2<String, Long>>> cluster) {
        return cluster.v2.isPresent();
    }

    private static Tuple2<String, Long> unwrapClusterKey(Tuple2<String, Optional<Tuple2<String, Long>>> cluster) {
        return Tuple.tuple(cluster.v1, cluster.v2.get().v2);
    }
}
