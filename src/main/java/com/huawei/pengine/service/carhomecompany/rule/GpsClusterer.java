/*
 * Groups GPS points greedily in a single pass. Each point joins the nearest existing cluster whose
 * center is within the threshold, or else starts a new one. The joined cluster's center is then
 * reset to the plain mean of its members' coordinates. Centers move as points arrive, so the
 * result depends on the input order. GeoPoint is the mutable point type used both for members and
 * for centers.
 */
package com.huawei.pengine.service.carhomecompany.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.List;
import java.util.Map;

/**
 * Abstract only as a holder of static code; nothing here needs an instance.
 */
public abstract class GpsClusterer {
    /**
     * 将每个点归入阈值内最近的簇（否则新建簇），并重新计算该簇中心.
     */
    public static List<Pair<GeoPoint, List<GeoPoint>>> clusterPoints(List<GeoPoint> points, double threshold) {

        List<Pair<GeoPoint, List<GeoPoint>>> init = CollectionUtil.emptyList();

        return LazyStream
                .of(points)
                .fold(init, (prev, p) -> {
                    // Distances are measured from each current center to the new point, passed as
                    // longitude then latitude; only clusters at or below the threshold compete,
                    // and the closest wins.
                    Pair<Double, Pair<GeoPoint, List<GeoPoint>>> nearestGroup =
                            LazyStream
                                    .of(prev)
                                    .map(tuple -> TupleFactory
                                            .pairOf((double)
                                                ServiceLocator
                                                        .get(DistanceCalculator.class)
                                                        .calculateDistance(tuple.first.longitude, tuple.first.latitude, p.longitude, p.latitude),
                                                tuple))
                                    .filter(tuple -> tuple.first <= threshold)
                                    .minBy(tuple -> tuple.first)
                                    .map(nearest -> {
                                        // Mutates the member list that the previous fold state
                                        // already holds, so the matched cluster grows in place.
                                        nearest.second.second.add(p);
                                        return nearest;
                                    })
                                    .orElseGet(() -> {
                                        List<GeoPoint> group = CollectionUtil.emptyList();
                                        group.add(p);
                                        // A copy of the new point is its center; the 0d distance is not
                                        // read afterwards.
                                        return TupleFactory.pairOf(0d,
                                                TupleFactory.pairOf(new GeoPoint(p.latitude, p.longitude), group));
                                    });

                    // The previous clusters are rebuilt as a center-to-members map so the touched
                    // cluster can be swapped out; for a new cluster the removal finds nothing.
                    Map<GeoPoint, List<GeoPoint>> updatedGroups =
                            LazyStream.toMap(LazyStream.of(prev));
                    // GeoPoint does not override equals or hashCode, so the key matches only this
                    // very center object; it is removed and re-put around the coordinate change.
                    updatedGroups.remove(nearestGroup.second.first);

                    // Example with points on one line, threshold 500 m: A at 0 starts a cluster; B
                    // at 300 joins and the center moves to 150; C at 700 is 550 from that center
                    // and starts a second cluster.
                    nearestGroup.second.first.longitude =
                            LazyStream.of(nearestGroup.second.second).average(point -> point.longitude);
                    nearestGroup.second.first.latitude =
                            LazyStream.of(nearestGroup.second.second).average(point -> point.latitude);
                    updatedGroups.put(nearestGroup.second.first, nearestGroup.second.second);
                    // Each fold step returns a fresh list built from the map, so cluster order
                    // follows the map's iteration order.
                    return LazyStream.ofMap(updatedGroups).toList();
                });
    }

    /**
     * Mutable latitude/longitude pair; unlike GpsCoordinate, its constructor takes latitude first.
     */
    static class GeoPoint {
        /**
         * Coordinates stay at Double.MAX_VALUE until set, so a point built with the no-arg
         * constructor needs both setters before use.
         */
        private static final double INITIAL_VALUE = Double.MAX_VALUE;

        double latitude = INITIAL_VALUE;

        double longitude = INITIAL_VALUE;

        double getLatitude() {
            return latitude;
        }

        double getLongitude() {
            return longitude;
        }

        void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        GeoPoint() {
        }


        GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
