/*
 * Turns the previous day's cluster enter/exit windows (data type 10005) into one
 * MidFrequentLocationBean per cluster, stamped with that day's start. This is the daily input that
 * FrequentLocationsRule aggregates. On each commit it first removes any existing rows for that
 * day, then clips each window to the day and sums count and duration per cluster, and finally
 * inserts the results in one batch. If the delete fails, nothing is written.
 */
package com.huawei.pengine.core.profiling.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidFrequentLocationBean;
import com.huawei.pengine.core.column.WindowColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(depends = "rawCellInfoPreRule", name = "frequentLocationsStRule", group = "frequentLocations")
public class FrequentLocationsStRule implements CommitListener {

    @Override
    public void onEvent(Session2 session, long newCommit) {
        // 筛选指定日期内数据,保留区间为[startDay,endDay)内的数据。
        long startOfDay = DateUtils.startOfDayOf(newCommit, -1);
        long endOfDay = startOfDay + 86400000L;
        // Skipping the insert when the delete fails avoids adding a second set of rows for a day
        // whose old rows could not be removed.
        if (!deleteStaleRecords(startOfDay, endOfDay)) {
            return;
        }
        List<LocationStat> midTFStats = queryEnterExitStats(startOfDay, endOfDay);
        if (midTFStats == null || midTFStats.isEmpty()) {
            return;
        }

        // The day start passed here becomes each row's timestamp. FrequentLocationsRule later
        // counts these timestamps as visit days.
        persistStats(midTFStats, startOfDay);
    }

    private void persistStats(List<LocationStat> midTFStats, long startOfDay) {
        List<MidFrequentLocationBean> midFrequentLocations = CollectionUtil.emptyList();
        LazyStream.of(midTFStats)
                .forEach(stat -> addMidFrequentLocation(startOfDay, midFrequentLocations, stat));

        // All rows for the day are inserted in one call after the list is fully built.
        DataAccess.insertAll(midFrequentLocations);
    }

    private static void addMidFrequentLocation(long startOfDay, List<MidFrequentLocationBean> midFrequentLocations, LocationStat stat) {
        MidFrequentLocationBean midFrequentLocation = new MidFrequentLocationBean();
        midFrequentLocation.setClusterId(stat.getClusterId());
        midFrequentLocation.setCount(stat.getCount());
        midFrequentLocation.setDuration(stat.getDuration());
        midFrequentLocation.setTimestamp(startOfDay);
        midFrequentLocations.add(midFrequentLocation);
    }

    private boolean deleteStaleRecords(long startOfDay, long endOfDay) {
        try {
            BeanDbUtils.deleteUncompletedData(MidFrequentLocationBean.class, 20105L, startOfDay, endOfDay);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
        }
        return false;
    }

    private List<LocationStat> queryEnterExitStats(long startOfDay, long endOfDay) {
        // The two bounds select windows with COLUMN2 at or after the day start and COLUMN1 before
        // the day end. Windows that start the previous day or end the next day are therefore still
        // included and get clipped later.
        LogicalExpression cond = WindowColumns.DATA_TYPE.eq(10005L)
                .and(WindowColumns.COLUMN2.ge(startOfDay)).and(WindowColumns.COLUMN1.lt(endOfDay));
        QueryBuilder<ClusterEnterExitBean> query = QueryBuilder.from(ClusterEnterExitBean.class)
                .where(cond).orderBy(WindowColumns.COLUMN1, "ASC");
        List<LocationStat> midTFStats;
        try (Stream<ClusterEnterExitBean> enterExits = JobGuard.streamOf(DataAccess.select(query))) {
            midTFStats = LazyStream.ofStream(enterExits)
                    .map(item -> toWindowedStat(startOfDay, endOfDay, item))
                    // 按照ClusterId分组
                    .groupBy(FrequentLocationsStRule::clusterIdOf, Collectors.toList())
                    // 合并同一Cluster的记录
                    .map(FrequentLocationsStRule::mergeClusterStat)
                    .toList();
        }
        return midTFStats;
    }

    private LocationStat toWindowedStat(long startOfDay, long endOfDay, ClusterEnterExitBean item) {
        return buildEnterExitStat(item, startOfDay, endOfDay);
    }

    /**
     * Each window counts as one visit, unless it began before the day. In that case its count is 0
     * so the visit is not counted twice, but the part inside the day still adds duration. Example:
     * enter 23:00 the previous day, exit 01:00, gives count 0 and a duration of one hour.
     */
    private LocationStat buildEnterExitStat(ClusterEnterExitBean item, long startOfDay, long endOfDay) {
        // 如果进入在起始前则合并进入时间为起始时刻，否则使用进入时刻
        long enter = item.getEnterTime();
        long exit = item.getExitTime();
        int count = 1;
        long startTime = enter;
        int flushThreshold = 0;
        count = enter < startOfDay ? flushThreshold : count;
        startTime = enter < startOfDay ? startOfDay : startTime;
        // 如果驻留离开在终止之后则合并离开时间为终止时刻，否则使用离开时间
        long endTime = exit > endOfDay ? endOfDay : exit;
        long duration = endTime - startTime;
        return new LocationStat(item.getClusterId(), count, duration);
    }

    /**
     * Combines every clipped window of one cluster. For example, windows with counts 1, 0 and 1
     * and durations 10, 20 and 30 minutes give count 2 and a duration of 60 minutes.
     */
    private static LocationStat mergeClusterStat(Pair<String, List<LocationStat>> pair) {
        String clusterId = pair.first;
        int count = LazyStream.of(pair.second).sumInt(
                FrequentLocationsStRule::countOf);
        long duration = LazyStream.of(pair.second).sumLong(
                FrequentLocationsStRule::durationOf);

        return new LocationStat(clusterId, count, duration);
    }

    private static long durationOf(LocationStat stat) {
        return stat.duration;
    }

    private static String clusterIdOf(LocationStat stat) {
        return stat.clusterId;
    }

    private static int countOf(LocationStat stat) {
        return stat.count;
    }

    /**
     * A mutable cluster-id, count and duration holder. It is also used by FrequentLocationsRule,
     * which builds it from summed MidFrequentLocationBean rows.
     */
    static class LocationStat {
        private String clusterId;
        private int count;
        private long duration;

        LocationStat(String clusterId, int count, long duration) {
            this.clusterId = clusterId;
            this.count = count;
            this.duration = duration;
        }

        public String getClusterId() {
            return clusterId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public int getCount() {
            return count;
        }

        public long getDuration() {
            return duration;
        }
    }
}
