package com.huawei.pengine.service.carhomecompany.rule;

import app.stream.collect.tuple.Pair;

import java.util.function.Function;

public final class ChainedPassThrough implements Function<Pair, Pair> {
    public final GpsClusterer.GeoPoint sink;

    public ChainedPassThrough(GpsClusterer.GeoPoint sink1) {
        sink = sink1;
    }

    /**
     * Hands each pair to sink and returns it unchanged, so a map step keeps its elements.
     */
    @Override
    public final Pair apply(Pair pair) {
        GpsClusterer.access$1800(sink, pair);
        return pair;
    }
}
