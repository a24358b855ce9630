package com.huawei.pengine.core.location.query;

import b.b.a.fo0.e4;
import b.b.a.fo0.w3;
import app.stream.collect.qn0;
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

    private static final int MIN_CLUSTER_COUNT = 1;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // MIN_CLUSTER_COUNT acts as a day offset here. The cutoff is the start of the day before
        // timestamp's day, and records on or after it are excluded by lt.
        long startDay = DateUtils.startOfDayOf(timestamp, -MIN_CLUSTER_COUNT);
        LogicalExpression midLocationQuery = TimeStampColumns.timestamp.lt(startDay)
            .and(TimeStampColumns.dataType.eq(20005L));
        // Home/company rows without a cluster id are dropped before keying. Mid-location rows are
        // not filtered.
        LogicalExpression homeCompanyQuery = TimeStampColumns.timestamp.lt(startDay)
            .and(TimeStampColumns.dataType.eq(20001L).or(TimeStampColumns.dataType.eq(20002L)));
        try (Stream<MidLocationBean> midLocation = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(MidLocationBean.class).where(midLocationQuery)));
            Stream<MidHomeAndCompanyBean> midHomeAndCompany = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidHomeAndCompanyBean.class).where(homeCompanyQuery)))) {
            // latest timestamp per cluster id
            List<w3<String, Long>> updateCluster = qn0.Mw(midLocation).map(ClusterInfoUpdateRule::toLocationKey)
                .yr(qn0.Mw(midHomeAndCompany).filter(ClusterInfoUpdateRule::hasClusterId)
                    .map(ClusterInfoUpdateRule::toClusterKey))
                .Yx(ClusterInfoUpdateRule::getClusterIdOf, Collectors.maxBy(Comparator.comparing(ClusterInfoUpdateRule::getTimestampOf)))
                .filter(ClusterInfoUpdateRule::isOptionalPresent)
                .map(ClusterInfoUpdateRule::unwrapClusterKey).b();
            try (Stream<CellClusterBean> cellCluster = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(CellClusterBean.class)))) {
                // Only rows with a strictly earlier timestamp than their cluster's latest are
                // picked. Their timestamp is set to that latest value and written back. Rows of
                // ids not in updateCluster are untouched.
                List<CellClusterBean> deleteClusterCell = qn0.Mw(cellCluster)
                    .j2(qn0.N(updateCluster),
                        (cell, cluster) -> matchesCellCluster(cell, cluster)).filter(ClusterInfoUpdateRule::isCellBeforeTimestamp)
                    .map(ClusterInfoUpdateRule::updateCellClusterTimestamp).b();
                DataAccess.updateAll(deleteClusterCell);
            }
            try (Stream<ClusterLocBean> clusterLoc = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(ClusterLocBean.class)))) {
                List<ClusterLocBean> deleteClusterLoc = qn0.Mw(clusterLoc)
                    .j2(qn0.N(updateCluster),
                        (cluster, update) -> matchesClusterLoc(cluster, update)).filter(ClusterInfoUpdateRule::isLocBeforeTimestamp)
                    .map(ClusterInfoUpdateRule::updateClusterLocTimestamp).b();
                DataAccess.updateAll(deleteClusterLoc);
            }
        }
    }

    private static w3<String, Long> toLocationKey(MidLocationBean midLocationBean) {
        return e4.Vn(midLocationBean.getClusterId(),
            midLocationBean.getTimestamp());
    }

    private static boolean hasClusterId(MidHomeAndCompanyBean midHomeAndCompanyBean) {
        return midHomeAndCompanyBean.getClusterId() != null;
    }

    private static w3<String, Long> toClusterKey(MidHomeAndCompanyBean midHomeAndCompanyBean) {
        return e4.Vn(midHomeAndCompanyBean.getClusterId(),
            midHomeAndCompanyBean.getTimestamp());
    }

    private static boolean matchesCellCluster(CellClusterBean cellClusterBean,
        w3<String, Long> updateCluster) {
        return cellClusterBean.getClusterId().equals(updateCluster.a);
    }

    private static boolean matchesClusterLoc(ClusterLocBean clusterLocBean,
        w3<String, Long> updateCluster) {
        return clusterLocBean.getClusterId().equals(updateCluster.a);
    }

    private static boolean isCellBeforeTimestamp(w3<CellClusterBean, w3<String, Long>> entry) {
        return entry.a.getTimestamp() < entry.b_4.b_4;
    }

    private static boolean isLocBeforeTimestamp(w3<ClusterLocBean, w3<String, Long>> entry) {
        return entry.a.getTimestamp() < entry.b_4.b_4;
    }

    private static CellClusterBean updateCellClusterTimestamp(w3<CellClusterBean, w3<String, Long>> entry) {
        CellClusterBean cellClusterBean = entry.a;
        cellClusterBean.setTimestamp(entry.b_4.b_4);
        return cellClusterBean;
    }

    private static ClusterLocBean updateClusterLocTimestamp(w3<ClusterLocBean, w3<String, Long>> entry) {
        ClusterLocBean clusterLocBean = entry.a;
        clusterLocBean.setTimestamp(entry.b_4.b_4);
        return clusterLocBean;
    }

    private static String getClusterIdOf(w3<String, Long> locCluster) {
        return locCluster.a;
    }

    private static Long getTimestampOf(w3<String, Long> locCluster) {
        return locCluster.b_4;
    }

    /**
     * Keeps only ids for which maxBy found a record.
     */
    private static boolean isOptionalPresent(w3<String, Optional<w3<String, Long>>> cluster) {
        return cluster.b_4.isPresent();
    }

    /**
     * Keeps the cluster id with the timestamp of the record maxBy kept.
     */
    private static w3<String, Long> unwrapClusterKey(w3<String, Optional<w3<String, Long>>> cluster) {
        return e4.Vn(cluster.a, cluster.b_4.get().b_4);
    }
}
