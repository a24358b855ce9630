/*
 * Ranks frequently visited locations over a 90-day window and stores up to TOP_LOCATIONS of them
 * as JSON. onEvent reads data-type 20005 MidLocationBean rows, the same type LocationSTRule clears
 * before writing its daily rows. buildLocations remaps each row's cluster id through
 * LocationQueries.findCellClusterCities, sums durations per timestamp and cluster, and deletes
 * rows whose cluster id was remapped. persistLocations groups those sums by cluster and joins them
 * with cluster coordinates. It scores each cluster's history with computeScore, a decaying fold
 * squashed by sigmoid, orders the clusters by score and saves the first five. Nothing is saved
 * unless both lookup maps are present.
 */
package com.huawei.pengine.core.location.query;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.column.BucketColumns;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLocationBean;
import com.huawei.pengine.core.bean.userprofiling.location.Locations;
import com.huawei.pengine.core.bean.userprofiling.location.LocationsUp;
import com.huawei.pengine.core.location.query.LocationQueries.Coordinate;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 经常出现位置列表
 *
 */
@JobInfo(group = "location", name = "locationRule")
public class LocationRule implements WriteListener {
    /**
     * 最小出现时间常量
     */
    private static final double MIN_DWELL_MS = 1.08E07;

    /**
     * 最大出现时间常量
     */
    private static final double MAX_DWELL_MS = 7.776E07;

    /**
     * 衰减因子
     */
    private static final double DECAY_FACTOR = 0.9;

    /**
     * Upper bound, in ms, on what a single dwell entry can add to the score in decayStep.
     */
    private static final long SESSION_GAP_MS = 28800000L;

    /**
     * Starting decay rate of the fold; each step multiplies it by powers of DECAY_GROWTH and
     * BOOST_FACTOR.
     */
    private static final double INITIAL_SCORE = 2.3;

    private static final double BOOST_FACTOR = 1.025;
    private static final double DECAY_GROWTH = 1.017;

    private static final long ONE_DAY_MS = 86400000L;

    private static final int WINDOW_DAYS = 90;
    private static final int TOP_LOCATIONS = 5;
    /**
     * Used twice in sigmoid: it halves the input range, and it maps tanh's (-1, 1) output onto (0,
     * 1).
     */
    private static final double SIGMOID_SCALE = 2.0;
    private static final int ONE = 1;

    /**
     * Maps a raw score onto (0, 1) with a tanh curve centred halfway between min and max. At x =
     * min the tanh argument is -1 and the result is about 0.119; at the midpoint 4.428E07 it is 0,
     * giving 0.5; at x = max the result is about 0.881. A score nearly equal to zero is returned
     * as is, so an empty history yields 0 instead of the curve's value of about 0.066.
     */
    private double sigmoid(double x, double min, double max) {
        if (MathUtils.nearlyEqual(x, 0)) {
            return x;
        }
        return (Math.tanh(x / ((max - min) / SIGMOID_SCALE) - (max + min) / (max - min)) + 1) / SIGMOID_SCALE;
    }

    private double computeScore(List<Pair<Long, Long>> dwells, long maxClock) {
        // The fold state is (timestamp of the previous entry, accumulated score, current decay
        // rate); a zero timestamp marks the first step.
        Triple<Long, Double, Double> initState = TupleFactory.triple(0L, 0.0, INITIAL_SCORE);
        // Appends a zero-duration entry one ms after maxClock so the score is decayed from the
        // last real dwell up to the reference day, then orders the entries by timestamp before
        // folding. The second field of the final state is the raw score.
        var newScore = LazyStream.ofList(dwells)
                .append(TupleFactory.pair(maxClock + 1, 0L))
                .sortedBy(LocationRule::longValueOf)
                .fold(initState, this::decayStep).second;
        return sigmoid(newScore, MIN_DWELL_MS, MAX_DWELL_MS);
    }

    private static Double doubleValueOf(Pair<Double, Coordinate> x) {
        return x.first;
    }

    private static Long longValueOf(Pair<Long, Long> x) {
        return x.first;
    }

    /**
     * Overwrites the bean's own cluster id with the joined entry's value in place, so the same
     * bean objects held in dwellViews carry the new id afterwards.
     */
    private static MidLocationBean withClusterId(
            Pair<MidLocationBean, Pair<String, String>> x) {
        MidLocationBean bean = x.first;
        bean.setClusterId(x.second.second);
        return bean;
    }

    /**
     * True when the entry maps a cluster key to a different id, meaning the row was remapped.
     */
    private static boolean differentCluster(Pair<MidLocationBean, Pair<String, String>> x) {
        return !x.second.first.equals(x.second.second);
    }

    private static Triple<Long, String, Long> toTriple(Pair<Pair<Long, String>, Long> x) {
        return TupleFactory.triple(x.first.first, x.first.second, x.second);
    }

    private static boolean sameKey(Pair<String, List<Pair<Long, Long>>> x,
            Pair<String, Coordinate> y) {
        return x.first.equals(y.first);
    }

    private static boolean sameCluster(MidLocationBean loc, Pair<String, String> y) {
        return loc.getClusterId().equals(y.first);
    }

    /**
     * The grouping key uses the already remapped cluster id, so rows that merge into one cluster
     * on the same timestamp have their durations summed.
     */
    private static Pair<Long, String> keyOf(MidLocationBean locPOJO) {
        return TupleFactory.pair(locPOJO.getTimestamp(), locPOJO.getClusterId());
    }

    private static Locations.Loc toLoc(Locations locations, Pair<Double, Coordinate> x) {
        Locations.Loc pLoc = locations.new Loc();
        Coordinate loc = x.second;
        pLoc.setLongitude(loc.getLongitude());
        pLoc.setLatitude(loc.getLatitude());
        pLoc.setConfidence(NumberUtil.clampToUnit(x.first));
        return pLoc;
    }

    private static LocationsUp toLocationsUp(Locations locations) {
        return new LocationsUp().transform(locations);
    }

    /**
     * Returns one (timestamp, cluster id, summed duration) triple per timestamp and remapped
     * cluster. Example: rows (D, a, 2h) and (D, b, 1h) with the map a→c and b→c become the single
     * triple (D, c, 3h). Both rows are also passed to deleteAll because their keys differ from
     * their mapped values, while a row whose cluster maps to itself is not deleted.
     */
    private static List<Triple<Long, String, Long>> buildLocations(
            Stream<MidLocationBean> sourceStream, Map<String, String> clusterLoc) {
        // The joined pairs are materialised as a list because they are traversed twice below, once
        // for the merged sums and once for the deletions, and the source stream can be read only
        // once.
        var dwellViews = LazyStream.wrap(sourceStream)
        // 与聚类表关联信息
                .join(LazyStream.entries(clusterLoc),
                        LocationRule::sameCluster)
                .toList();
        //融合表数据
        List<Triple<Long, String, Long>> dwellList = LazyStream.ofList(dwellViews)
                .map(LocationRule::withClusterId)
                .groupBy(LocationRule::keyOf, Collectors.summingLong(MidLocationBean::getDuration))
                .map(LocationRule::toTriple)
                .toList();
        // 聚类id跟原始id不一致则删除
        DataAccess.deleteAll(LazyStream.ofList(dwellViews)
                .filter(LocationRule::differentCluster)
                .map(LocationRule::withClusterId)
                .toList());
        return dwellList;
    }

    private static Pair<Long, Long> toClusterKey(
            Triple<Long, String, Long> x) {
        return TupleFactory.pair(x.first, x.third);
    }

    /**
     * One fold step over a (timestamp, duration) pair: despite the names, x.first is the entry's
     * timestamp and x.second is its duration. decayCount is the number of whole days since the
     * previous entry. The old score is multiplied by (1 - e^-rate) once per elapsed day, and the
     * entry adds min(0.9 × duration, SESSION_GAP_MS). Example: a 1 h dwell adds 3.24E06; if the
     * next entry comes two days later at rate 2.3, that score is scaled by 0.8997² ≈ 0.81 to about
     * 2.62E06.
     */
    private Triple<Long, Double, Double> decayStep(Triple<Long, Double, Double> acc,
            Pair<Long, Long> x) {
        long thisClock = x.second;
        long maxClock = x.first;
        long prevClock = (acc.first == 0) ? maxClock : acc.first;
        double prevScore = acc.second;
        double decayRate = acc.third;
        long decayCount = (maxClock - prevClock) / ONE_DAY_MS;
        // Whenever at least one day has passed, the rate is multiplied by BOOST_FACTOR. For gaps
        // longer than one day it is also multiplied by DECAY_GROWTH^(1 - days), so for two days
        // 2.3 becomes 2.3 × 1.025 / 1.017 ≈ 2.318. On the first step prevClock equals the entry's
        // own timestamp, so decayCount is 0 and the rate is unchanged.
        long ceil = (decayCount > 0) ? 1 : 0;
        long floor = (ONE - decayCount) > 0 ? 0 : (ONE - decayCount);
        double fixRange = Math.min(thisClock * DECAY_FACTOR, SESSION_GAP_MS);
        double newScore = fixRange + prevScore * Math.pow(
                        1 - Math.exp(-decayRate), decayCount);
        double newDecayRate = decayRate * Math.pow(DECAY_GROWTH, floor) * Math.pow(
                BOOST_FACTOR, ceil);
        return TupleFactory.triple(maxClock, newScore, newDecayRate);
    }

    /**
     * 规则执行流程
     */
    @Override
    public void onEvent(Session2 session2, long timeStamp) {
        Optional<Map<String, Coordinate>> clusterLocOption = LocationQueries.clusterCoordinates();
        Optional<Map<String, String>> clusterCityIdLocOptional = LocationQueries.findCellClusterCities();

        // Reads from the start of the day WINDOW_DAYS back up to the event time, inclusive at both
        // ends. t1, the day start one day back, is the reference time the scores decay to.
        long t0 = DateUtils.startOfDayOf(timeStamp, -WINDOW_DAYS);
        long t1 = DateUtils.startOfDayOf(timeStamp, -1);
        ColumnRef<Long> timesColumn = BucketColumns.TIMESTAMP;
        Optional<List<Triple<Long, String, Long>>> dwellsOption;
        LogicalExpression<Boolean> expr = timesColumn.ge(t0).and(timesColumn.le(timeStamp))
                .and(BucketColumns.DATA_TYPE.eq(20005L));
        var sourceStream = JobGuard.streamOf(DataAccess
                .select(QueryBuilder.from(MidLocationBean.class).where(expr)));
        // buildLocations drains the stream with toList inside the block, before it is closed. If
        // the cluster-city map is absent, the stream is closed unread and dwellsOption is empty.
        try (sourceStream) {
            dwellsOption = clusterCityIdLocOptional.map(
                    clusterLoc -> buildLocations(sourceStream, clusterLoc));
        }
        Optional<List<Triple<Long, String, Long>>> finalDwellsOption = dwellsOption;
        // The result is written only when both the coordinate map and the dwell list are present.
        clusterLocOption.flatMap(
               clusterLoc -> finalDwellsOption.map(dwells -> TupleFactory.pair(dwells, clusterLoc)))
                .ifPresent(x -> saveLocations(t1, x));
    }

    private void saveLocations(long t1, Pair<List<Triple<Long, String, Long>>, Map<String, Coordinate>> x) {
        List<Triple<Long, String, Long>> dwells = x.first;
        Map<String, Coordinate> clusterLoc = x.second;
        persistLocations(dwells, clusterLoc, t1);
    }

    /**
     * Groups the triples by cluster into lists of (timestamp, duration) pairs and keeps only
     * clusters that have coordinates. It scores each cluster against t1, orders the clusters by
     * score and takes the first TOP_LOCATIONS. An empty result stores null as the JSON value.
     */
    private void persistLocations(List<Triple<Long, String, Long>> dwells,
            Map<String, Coordinate> clusterLoc, long t1) {
        var locations = new Locations();
        BiFunction<Long, Pair<Pair<String, List<Pair<Long, Long>>>, Pair<String, Coordinate>>,
                Pair<Double, Coordinate>> fx = (t, y) ->
                TupleFactory.pair(computeScore(y.first.second, t), y.second.second);
        var locList = LazyStream.ofList(dwells)
                .groupBy(LocationRule::clusterIdOf, Collectors.mapping(LocationRule::toClusterKey, Collectors.toList()))
                .join(LazyStream.entries(clusterLoc), LocationRule::sameKey)
                .map(x -> fx.apply(t1, x))
                .sortedBy(LocationRule::doubleValueOf)
                .toStream()
                .limit(TOP_LOCATIONS)
                .map(x -> toLoc(locations, x))
                .toList();
        locations.setLocList(locList);
        BeanDbUtils.saveJsonData("3", "location", "PointOfInterestGPS",
                locList.isEmpty() ? null : JsonOps.toJson(locations, LocationRule::toLocationsUp));
    }

    private static String clusterIdOf(Triple<Long, String, Long> x) {
        return x.second;
    }
}
