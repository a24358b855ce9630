package com.huawei.pengine.service.carhomecompany.rule;

import app.stream.collect.tuple.Pair;

import java.util.function.Function;

public final class ChainedPassThrough implements Function<Pair, Pair> {
    public final GpsClusterer.GeoPoint sink;

    public ChainedPassThrough(GpsClusterer.GeoPoint sink1) {
        sink = sink1;
    }

    /**
     * Hands each (center, members) pair of GpsClusterer.clusterPoints to sink, which takes the
     * center's coordinates, and returns it unchanged, so a map step keeps its elements.
     */
    @Override
    public final Pair apply(Pair pair) {
        GpsClusterer.GeoPoint center = (GpsClusterer.GeoPoint) pair.first;
        sink.setLatitude(center.getLatitude());
        sink.setLongitude(center.getLongitude());
        return pair;
    }
}
