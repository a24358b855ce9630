/*
 * Builds a 90-day frequent-locations profile from the per-day cluster statistics stored as
 * MidFrequentLocationBean rows (data type 20105). onEvent loads those rows, rewrites cluster ids
 * that CellClusterBean records now map to a new id, and deletes the rewritten rows. It then sums
 * count and duration per cluster and attaches coordinates from ClusterLocBean records. It keeps
 * the 20 busiest locations and saves them as JSON in one behavioral UserProfiling record. The
 * record's confidence grows with the number of distinct days seen.
 */
package com.huawei.pengine.core.profiling.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidFrequentLocationBean;
import com.huawei.pengine.core.bean.userprofiling.behavioral.FrequentLocationsBean;
import com.huawei.pengine.core.bean.userprofiling.behavioral.FrequentLocationsBean.LocationDetailBean;
import com.huawei.pengine.core.column.CellColumns;
import com.huawei.pengine.core.column.CurveColumns;
import com.huawei.pengine.core.column.MetricColumns;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.profiling.rule.FrequentLocationsStRule.LocationStat;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "frequentLocations", name = "frequentLocationsRule")
public class FrequentLocationsRule implements WriteListener {
    private static final int ZERO = 0;

    private static final String ZERO_TEXT = "0";

    /**
     * Visit-day bounds used by confidenceForVisitDays: fewer than 7 days gives LOW_CONFIDENCE,
     * more than 30 gives HIGH_CONFIDENCE, and 7 to 30 inclusive gives MID_CONFIDENCE.
     */
    private static final int LOW_VISIT_DAYS_THRESHOLD = 7;
    private static final int HIGH_VISIT_DAYS_THRESHOLD = 30;

    private static final double LOW_CONFIDENCE = 0.7;
    private static final double MID_CONFIDENCE = 0.8;
    private static final double HIGH_CONFIDENCE = 0.9;

    /**
     * 最多显示地点个数
     */
    private static final int MAX_LOCATION_DETAILS = 20;
    /**
     * Converts the summed millisecond durations into whole seconds for the saved JSON.
     */
    private static final long MILLIS_PER_SECOND = 1000L;

    /**
     * A cluster id only yields a lookup key when splitting it on '#' gives exactly this many
     * parts.
     */
    private static final int CLUSTER_ID_PART_COUNT = 4;

    @Override
    public void onEvent(Session2 session, long now) {
        // The window starts at the beginning of the day 90 days before now. 7776000000 ms is 90 ×
        // 86400000, so the window runs 90 whole days from that start.
        long startMillis = DateUtils.startOfDayOf(now, -90);
        // 90 days
        long endMillis = startMillis + 7776000000L;
        List<MidFrequentLocationBean> midFrequentLocations = queryFrequentLocations(startMillis, endMillis);
        aggregateAndSave(midFrequentLocations);
    }

    private void aggregateAndSave(List<MidFrequentLocationBean> midFrequentLocations) {
        if (midFrequentLocations == null || midFrequentLocations.isEmpty()) {
            return;
        }
        // Collapses every row of a cluster into one LocationStat. A cluster seen on three days
        // becomes one stat holding the summed count and duration.
        List<LocationStat> listLocationStat = LazyStream.of(midFrequentLocations)
                .groupBy(MidFrequentLocationBean::getClusterId, Collectors.toList())
                .map(FrequentLocationsRule::toLocationStat).toList();

        List<LocationDetailBean> mergedLocations = queryLocationDetails(listLocationStat);
        if (mergedLocations == null || mergedLocations.isEmpty()) {
            return;
        }

        // 统计天数
        int visitDays = LazyStream.of(midFrequentLocations).toSetOf(BaseBean::getTimestamp).size();
        double confidence = confidenceForVisitDays(visitDays);
        saveFrequentLocations(mergedLocations, confidence);
    }

    private void saveFrequentLocations(List<LocationDetailBean> mergedLocations, double confidence) {
        FrequentLocationsBean bean = new FrequentLocationsBean();
        LazyStream.of(mergedLocations)
                // 最多只显示指定个数的地点
                .limit(MAX_LOCATION_DETAILS)
                .forEach(detail -> bean.addLocationDetailItem(detail.getLongitude(), detail.getLatitude(), detail.getCount(), detail.getDuration() / MILLIS_PER_SECOND));

        bean.setConfidence(confidence);
        // Nothing is written when toJson yields an empty Optional.
        bean.toJson().ifPresent(FrequentLocationsRule::saveBehavioralRecord);
    }

    private static void saveBehavioralRecord(String value) {
        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel("3");
        userProfiling.setParent("behavioral");
        userProfiling.setUriKey("FrequentLocations");
        userProfiling.setUriValue(value);
        userProfiling.setTimestamp(DateUtils.now());
        // The record is saved or updated rather than inserted, so each run writes the level-3
        // behavioral "FrequentLocations" entry again instead of adding a new one each time.
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    private List<LocationDetailBean> queryLocationDetails(List<LocationStat> listLocationStat) {
        // Only ClusterLocBean rows of data type 10006 whose COLUMN4 is "0" are used as coordinate
        // sources.
        LogicalExpression cond1 = CurveColumns.DATA_TYPE.eq(10006L)
                .and(CurveColumns.COLUMN4.eq(ZERO_TEXT));
        try (Stream<ClusterLocBean> clusterLocations = JobGuard.streamOf(DataAccess.select(QueryBuilder
                .from(ClusterLocBean.class)
                .where(cond1)))) {
            // The left outer join pairs each stat with the locations that have the same cluster
            // id. Stats with no location come through with a null second element, and hasLocation
            // then drops them. The results are sorted in reverse order of the (count, duration)
            // pair.
            return LazyStream.of(listLocationStat).leftOuterJoin(clusterLocations, FrequentLocationsRule::matchesClusterLocation)
                    .filter(FrequentLocationsRule::hasLocation)
                    .map(FrequentLocationsRule::toLocationDetail)
                    .sortedBy(FrequentLocationsRule::toCountDurationPair, Comparator.reverseOrder())
                    .toList();
        }
    }

    private static boolean matchesClusterLocation(LocationStat stat, ClusterLocBean location) {
        return stat.getClusterId().equals(location.getClusterId());
    }

    private static boolean hasLocation(Pair<LocationStat, ClusterLocBean> pair) {
        return pair.second != null;
    }

    private static LocationDetailBean toLocationDetail(Pair<LocationStat, ClusterLocBean> pair) {
        return new LocationDetailBean(pair.second.getLongitude(), pair.second.getLatitude(), pair.first.getCount(), pair.first.getDuration());
    }

    private static Pair<Integer, Long> toCountDurationPair(LocationDetailBean mergedDetail) {
        return TupleFactory.of(mergedDetail.getCount(), mergedDetail.getDuration());
    }

    private double confidenceForVisitDays(int visitDays) {
        if (visitDays < LOW_VISIT_DAYS_THRESHOLD) {
            return LOW_CONFIDENCE;
        } else if (visitDays > HIGH_VISIT_DAYS_THRESHOLD) {
            return HIGH_CONFIDENCE;
        } else {
            return MID_CONFIDENCE;
        }
    }

    private static LocationStat toLocationStat(Pair<String, List<MidFrequentLocationBean>> pair) {
        String clusterId = pair.first;
        // Sums counts and durations over every row in the group. For example, counts 2 and 3 with
        // durations 600000 and 900000 give count 5 and duration 1500000.
        int count = LazyStream.of(pair.second).sumInt(MidFrequentLocationBean::getCount);
        long duration = LazyStream.of(pair.second).sumLong(MidFrequentLocationBean::getDuration);
        return new LocationStat(clusterId, count, duration);
    }

    private List<MidFrequentLocationBean> queryFrequentLocations(long startMillis, long endMillis) {
        LogicalExpression cond1 = CellColumns.DATA_TYPE.eq(20105L)
                .and(CellColumns.TIMESTAMP.ge(startMillis).ne(endMillis));
        List<MidFrequentLocationBean> midFrequentLocations = BeanDbUtils.queryList(QueryBuilder.from(MidFrequentLocationBean.class)
                .where(cond1).orderBy(CellColumns.TIMESTAMP, "ASC"));
        // 合并相同的clusterId
        Map<String, String> map = unifyClusterIds(midFrequentLocations);
        // 将新的簇id替换旧的簇id
        LazyStream.of(midFrequentLocations).forEach(bean -> remapClusterId(map, bean));
        return midFrequentLocations;
    }

    private static void remapClusterId(Map<String, String> map, MidFrequentLocationBean bean) {
        String clusterId = bean.getClusterId();
        if (map.containsKey(clusterId)) {
            bean.setClusterId(map.get(clusterId));
        }
    }

    private Map<String, String> unifyClusterIds(List<MidFrequentLocationBean> midFrequentLocations) {
        String[] expectClusterIds = LazyStream.of(midFrequentLocations)
                .map(this::parseBeanClusterKey).filter(Optional::isPresent).map(Optional::get).toArray(String[]::new);
        LogicalExpression meta = MetricColumns.DATA_TYPE.eq(10004L)
                .and(MetricColumns.COLUMN0.in(expectClusterIds));
        try (Stream<CellClusterBean> allNewCellClusters = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(CellClusterBean.class).where(meta)))) {
            Map<String, String> map = CollectionUtil.emptyMap();
            // Each row is paired with a cluster whose cellClusterKey equals the row's full cluster
            // id. Only pairs whose cluster id differs are kept. mergeClusterId fills the shared
            // map as a side effect and sets the new id on the row.
            List<MidFrequentLocationBean> append = LazyStream.of(midFrequentLocations)
                    .innerJoin(allNewCellClusters, FrequentLocationsRule::sameClusterAs)
                    .filter(FrequentLocationsRule::clusterIdChanged)
                    .map(pair -> mergeClusterId(map, pair)).toList();

            // The rows whose ids were rewritten are passed to deleteAll. An empty list skips the
            // call.
            if (!append.isEmpty()) {
                DataAccess.deleteAll(append);
            }
            return map;
        }
    }

    private Optional<String> parseBeanClusterKey(MidFrequentLocationBean bean) {
        return parseClusterKey(bean.getClusterId());
    }

    private static boolean clusterIdChanged(Pair<MidFrequentLocationBean, CellClusterBean> pair) {
        return !pair.first.getClusterId().equals(pair.second.getClusterId());
    }

    private static boolean sameClusterAs(MidFrequentLocationBean bean, CellClusterBean clusterBean) {
        return bean.getClusterId().equals(LocationQueries.cellClusterKey(clusterBean).orElse(null));
    }

    /**
     * Mutates both arguments. It records the old-to-new id in the map before overwriting the row's
     * id, because the overwrite would otherwise lose the old key.
     */
    private static MidFrequentLocationBean mergeClusterId(Map<String, String> map, Pair<MidFrequentLocationBean, CellClusterBean> pair1) {
        MidFrequentLocationBean midFrequentLocationBean = pair1.first;
        String clusterId = pair1.second.getClusterId();
        map.put(midFrequentLocationBean.getClusterId(), clusterId);
        midFrequentLocationBean.setClusterId(clusterId);
        return midFrequentLocationBean;
    }

    private Optional<String> parseClusterKey(String clusterId) {
        if (clusterId == null) {
            return Optional.empty();
        }
        // String.split drops trailing empty parts. "a#b#c#d" yields key "a", while "a#b#c#" gives
        // only 3 parts and yields nothing.
        String[] split = clusterId.split("#");
        if (split.length != CLUSTER_ID_PART_COUNT) {
            return Optional.empty();
        }
        return Optional.ofNullable(split[0]);
    }
}
