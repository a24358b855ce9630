/*
 * Sums pace distributions per type over the last LOOKBACK_DAYS days and stores one JSON entry for
 * each name in PACE_TYPE_NAMES. onEvent streams the pace rows of that window, buildPaceBeans
 * groups their distribution strings by data type, aggregatePace adds up the six pace buckets of
 * each group, and uploadPaces serializes and saves every result. A bucket's confidence is 0.9, or
 * 0.7 when third-party app usage is reported, and 0 when the bucket is empty.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple6;
import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;
import app.stream.collect.tuple.TupleFactory;

import com.google.gson.JsonSerializer;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportPaceBean;
import com.huawei.pengine.service.bean.userprofiling.health.SportsPaceBean;
import com.huawei.pengine.service.bean.userprofiling.health.SportsPaceUpBean;
import com.huawei.pengine.service.columns.TimestampMinimalSchema;
import com.huawei.pengine.service.func.FunctionAdapters;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 运动配速
 *
 */

@JobInfo(group = "sportPace",
        name = "sportPaceRule",
        depends = {"healthyAppUsageRule", "SportDurationSTRule"})
public class SportsPaceRule implements WriteListener {
    // Negated for DateUtils.startOfDayOf, so the window opens at a day boundary this many days
    // back.
    private static final int LOOKBACK_DAYS = 30;

    private static final double CONFIDENCE_NORMAL = 0.9;
    private static final double CONFIDENCE_REDUCED = 0.7;

    private static final double NO_CONFIDENCE = 0.0;

    // Only these data types are loaded in onEvent; they are the keys of PACE_TYPE_NAMES.
    private static final Long[] PACE_TYPE_CODES = {
            20055L,
            20056L,
            20057L,
    };

    // Each type appears once, so buildPaceBeans returns exactly one entry per name.
    private static final List<Tuple2<Long, String>> PACE_TYPE_NAMES = new ArrayList<Tuple2<Long, String>>(
            PACE_TYPE_CODES.length) {
        private static final long serialVersionUID = 3201615498614286249L;

        {
            add(Tuple.tuple(20055L, "RunningPace"));
            add(Tuple.tuple(20056L, "RidingPace"));
            add(Tuple.tuple(20057L, "IndoorRunningPace"));
        }
    };

    private SportsPaceBean.SportsPaceSeg makeSeg(Long distribution, double confidence) {
        SportsPaceBean.SportsPaceSeg seg = new SportsPaceBean.SportsPaceSeg();

        seg.setDistribution(distribution);
        seg.setConfidence(confidence);

        return seg;
    }

    // Each bucket keeps its summed count as its distribution; unlike the heart-rate rules, nothing
    // is divided. Confidence is 0 for a count of exactly 0, otherwise 0.7 or 0.9 by
    // hasThirdPartyApp.
    private SportsPaceBean buildPaceBean(boolean hasThirdPartyApp, Long lessFive, Long five2six,
                                         Long six2seven, Long seven2eight, Long eight2nine, Long greaterNine) {
        double confidence = hasThirdPartyApp ? CONFIDENCE_REDUCED : CONFIDENCE_NORMAL;

        SportsPaceBean data = new SportsPaceBean();

        data.setLessFive(makeSeg(lessFive, lessFive.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setFive2six(makeSeg(five2six, five2six.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setSix2seven(makeSeg(six2seven, six2seven.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setSeven2eight(makeSeg(seven2eight, seven2eight.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setEight2nine(makeSeg(eight2nine, eight2nine.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setGreaterNine(makeSeg(greaterNine, greaterNine.equals(0L) ? NO_CONFIDENCE : confidence));

        return data;
    }

    // Parses each string with SportPaceRule.parseSpeedDistribution, drops those that fail and adds
    // the six buckets position by position. For example, (2,1,0,0,0,0) and (1,3,0,0,0,0) give
    // (3,4,0,0,0,0). With no parsable string the bean is empty.
    private Tuple2<Long, Optional<SportsPaceBean>> aggregatePace(boolean hasThirdPartyApp, Long dataType, List<String> distributionList) {
        final Optional<SportsPaceBean> data = SeqStream.ofIterable(distributionList).map(distribution -> {
            final Tuple6<Long, Long, Long, Long, Long, Long> paceDistribution = SportPaceRule.parseSpeedDistribution(distribution)
                .map(t -> Tuple.tuple(t.first, t.second, t.third, t.fourth, t.fifth, t.sixth)).orElse(null);
            return paceDistribution;
        }).filter(pace -> pace != null).reduce((pace1, pace2) -> Tuple.tuple(pace1.v1 + pace2.v1, pace1.v2 + pace2.v2, pace1.v3 + pace2.v3, pace1.v4 + pace2.v4, pace1.v5 + pace2.v5, pace1.v6 + pace2.v6)).map(FunctionAdapters.toFunction((lessFive, five2six, six2seven, seven2eight, eight2nine, greaterNine) -> buildPaceBean(hasThirdPartyApp, lessFive, five2six, six2seven, seven2eight, eight2nine, greaterNine)));

        return Tuple.tuple(dataType, data);
    }

    // Each pace is serialized with a SportPaceSerializer built for its name, after conversion to a
    // SportsPaceUpBean. An empty Optional reaches saveJsonData as null under the same name.
    private void uploadPaces(List<Tuple2<String, Optional<SportsPaceBean>>> paces) {
        SeqStream.ofIterable(paces).map(p -> TupleFactory.pair(p.v1, p.v2)).forEach(FunctionAdapters.uncurryConsumer(paceType -> pace -> {
            final JsonSerializer<SportsPaceUpBean> serializer = new SportsPaceUpBean.SportPaceSerializer(paceType);
            final String serialized = pace.map(o -> JsonOps.toJson(o, SportsPaceUpBean.class, serializer, b -> new SportsPaceUpBean().transform(o))).orElse(null);

            BeanDbUtils.saveJsonData("3", "health", paceType, serialized);
        }));
    }

    /**
     * Loads the pace records of the last {@link #LOOKBACK_DAYS} days and saves the aggregated paces per type.
     *
     * @param session   the session instance
     * @param timestamp the time stamp instance.
     */
    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The query covers [startTimestamp, timestamp), ending just before the event time.
        final long startTimestamp = DateUtils.startOfDayOf(timestamp, -LOOKBACK_DAYS);
        
        final LogicalExpression condition = TimestampMinimalSchema.timestamp.ge(startTimestamp)
                .and(TimestampMinimalSchema.timestamp.lt(timestamp))
                .and(TimestampMinimalSchema.dataType.in(PACE_TYPE_CODES));
        final QueryBuilder effectiveHeartRate = QueryBuilder.from(MidSportPaceBean.class)
                .where(condition)
                .orderBy(TimestampMinimalSchema.timestamp, "DESC");

        final boolean hasThirdPartyApp = HealthyAppUsageCheck.hasThirdPartyAppUsage();

        // try-with-resources closes the JobGuard stream once its rows are copied into a list and
        // uploaded.
        try (final Stream<MidSportPaceBean> rates = JobGuard.streamOf(DataAccess.select(effectiveHeartRate))) {
            final List<Tuple2<String, Optional<SportsPaceBean>>> paces = this.buildPaceBeans(SeqStream.ofStream(rates).toList(), hasThirdPartyApp);
            uploadPaces(paces);
        }
    }

    // Groups rows by data type into lists of speed distribution strings and aggregates each list.
    // The right outer join with PACE_TYPE_NAMES replaces each type with its name and gives any
    // name without rows an empty Optional. Row types outside the map are dropped.
    public List<Tuple2<String, Optional<SportsPaceBean>>> buildPaceBeans(List<MidSportPaceBean> midSportPaceBeanList, boolean hasThirdPartyApp) {

        return SeqStream.ofIterable(midSportPaceBeanList)
                .grouped(BaseBean::getDataType, Collectors.mapping(MidSportPaceBean::getSpeedDistribution, Collectors.toList()))
                .map(FunctionAdapters.pairFunction((Long dataType, List<String> distributionList) -> aggregatePace(hasThirdPartyApp, dataType, distributionList)))
                .rightOuterJoin(SeqStream.ofIterable(PACE_TYPE_NAMES), FunctionAdapters.curry2Predicate(FunctionAdapters.pairFunction((dataType, paceData) -> FunctionAdapters.pairFunction((paceType, paceName) -> paceType.equals(dataType)))))
                .map(FunctionAdapters.uncurryFunction(paceEntry -> FunctionAdapters.pairFunction((paceType, paceName) ->
                        paceEntry == null ? Tuple.tuple(paceName, Optional.<SportsPaceBean>empty()) : Tuple.tuple(paceName, paceEntry.v2))))

                .toList();
    }
}
