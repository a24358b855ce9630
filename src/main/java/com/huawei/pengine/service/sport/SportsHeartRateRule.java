/*
 * Builds per-sport heart-rate zone distributions from the last LOOKBACK_DAYS days and stores one
 * JSON entry per heart-rate name. onEvent loads sport duration rows and heart-rate rows from that
 * window. buildSportsHeartRates pairs each heart-rate row with the duration row of the matching
 * sport and timestamp, and toSportEntry averages the zone shares of each heart-rate type, weighted
 * by duration. Every name in RATE_TYPE_NAMES gets a result, empty when its type had no usable
 * data, and uploadHeartRates writes each one under the "health" group.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple6;
import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.SeqStream;

import com.google.gson.JsonSerializer;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportDurationBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportsHeartRate;
import com.huawei.pengine.service.bean.userprofiling.health.SportsHeartRateBean;
import com.huawei.pengine.service.bean.userprofiling.health.SportsHeartRateUpBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.columns.TimestampIdSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Aggregates the heart-rate distributions of the last {@link #LOOKBACK_DAYS} days per sport type and saves them.
 */
@JobInfo(group = "sportHeartRate", name = "sportHeartRateRule", depends = {"healthyAppUsageRule"})
public class SportsHeartRateRule implements WriteListener {
    // Negated and passed to DateUtils.startOfDayOf in onEvent, so the query window opens at a day
    // boundary this many days back.
    private static final int LOOKBACK_DAYS = 30;

    // Segment confidence when no third-party app usage is reported; buildBean uses
    // CONFIDENCE_REDUCED when usage is reported and NO_CONFIDENCE for any zone whose sum is
    // exactly 0.
    private static final double CONFIDENCE_NORMAL = 0.9;

    private static final double CONFIDENCE_REDUCED = 0.7;

    private static final double NO_CONFIDENCE = 0.0;

    // Duration types loaded in onEvent; a duration row whose type is not a key of
    // SPORT_TO_RATE_TYPE is dropped by the inner join in buildSportsHeartRates.
    private static final Long[] SPORT_TYPE_CODES = {20069L, 20066L, 20067L, 20071L, 20068L, 20065L};

    // Heart-rate types loaded in onEvent; the same six codes are the values of SPORT_TO_RATE_TYPE
    // and the keys of RATE_TYPE_NAMES.
    private static final Long[] HEART_RATE_TYPE_CODES = {20072L, 20073L, 20074L, 20075L, 20076L, 20078L};

    // Sport duration type -> heart-rate type
    private static final List<Tuple2<Long, Long>> SPORT_TO_RATE_TYPE = new ArrayList<Tuple2<Long, Long>>(
            SPORT_TYPE_CODES.length) {
        private static final long serialVersionUID = -7420555513448413281L;

        {
            add(Tuple.tuple(20069L, 20076L));
            add(Tuple.tuple(20066L, 20073L));
            add(Tuple.tuple(20067L, 20074L));
            add(Tuple.tuple(20071L, 20078L));
            add(Tuple.tuple(20068L, 20075L));
            add(Tuple.tuple(20065L, 20072L));
        }
    };

    // Heart-rate type -> key of the saved data
    private static final List<Tuple2<Long, String>> RATE_TYPE_NAMES = new ArrayList<Tuple2<Long, String>>(
            HEART_RATE_TYPE_CODES.length) {
        private static final long serialVersionUID = -1210005519367745467L;

        {
            // Each heart-rate type appears once here, so buildSportsHeartRates returns exactly one
            // entry per name.
            add(Tuple.tuple(20076L, "WalkingHeartRate"));
            add(Tuple.tuple(20073L, "RunningHeartRate"));
            add(Tuple.tuple(20074L, "RidingHeartRate"));
            add(Tuple.tuple(20078L, "IndoorSwimmingHeartRate"));
            add(Tuple.tuple(20075L, "IndoorRunningHeartRate"));
            add(Tuple.tuple(20072L, "SportsHeartRate"));
        }
    };

    private SportsHeartRateBean.SportsHeartRateSeg makeSeg(double distribution, double confidence) {
        SportsHeartRateBean.SportsHeartRateSeg seg = new SportsHeartRateBean.SportsHeartRateSeg();

        seg.setDistribution(distribution);
        seg.setConfidence(confidence);

        return seg;
    }

    // Divides each of the six summed zone values by count. A zone whose sum is exactly 0 gets
    // confidence 0; every other zone gets 0.7 or 0.9, depending on hasThirdPartyApp. Tuple
    // positions v1 to v6 follow the zone order of parseHeartRateDistribution: limit, anaerobic,
    // aerobic, fat, warm-up, other.
    private SportsHeartRateBean buildBean(boolean hasThirdPartyApp, int count,
                                          Tuple6<Long, Long, Long, Long, Long, Long> sums) {
        double confidence = hasThirdPartyApp ? CONFIDENCE_REDUCED : CONFIDENCE_NORMAL;

        SportsHeartRateBean data = new SportsHeartRateBean();

        data.setLimitSeg(
                makeSeg(sums.v1 / (double) count, sums.v1.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setAnaerobicEnduranceSeg(
                makeSeg(sums.v2 / (double) count, sums.v2.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setAerobicEnduranceSeg(
                makeSeg(sums.v3 / (double) count, sums.v3.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setFatToleranceSeg(
                makeSeg(sums.v4 / (double) count, sums.v4.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setWarmUpSeg(makeSeg(sums.v5 / (double) count, sums.v5.equals(0L) ? NO_CONFIDENCE : confidence));
        data.setOtherSeg(makeSeg(sums.v6 / (double) count, sums.v6.equals(0L) ? NO_CONFIDENCE : confidence));

        return data;
    }

    // A divisor of 100 turns the rounded percentages from toSportEntry into fractions, e.g. 40
    // becomes 0.4.
    private SportsHeartRateBean buildNormalizedBean(boolean hasThirdPartyApp,
                                                    Tuple6<Long, Long, Long, Long, Long, Long> sums) {
        return buildBean(hasThirdPartyApp, 100, sums);
    }

    // Reduces one heart-rate type's (distribution string, duration) pairs to a duration-weighted
    // average, keyed by that type.
    private Tuple2<Long, Optional<SportsHeartRateBean>> toSportEntry(boolean hasThirdPartyApp,
                                                                 Tuple2<Long, List<Tuple2<String, Long>>> entry) {
        // The total includes every pair in the group, even those whose distribution later fails to
        // parse, so those still dilute the average.
        final long sportDuration = SeqStream.ofIterable(entry.v2).sumLong(x -> x.v2);

        // Each parsed zone is (share, duration), and the product is summed per zone, divided by
        // the total duration and rounded. For example, limit shares 60 over duration 10 and 30
        // over duration 20 give (600 + 600) / 30 = 40. If nothing parses, reduce yields an empty
        // Optional; a zero total yields all zeros, so every segment gets confidence 0.
        final Optional<SportsHeartRateBean> data = SeqStream.ofIterable(entry.v2)
                .map(x -> SportsHeartRateShortTermRule.parseHeartRateDistribution(x.v1, x.v2).orElse(null))
                .filter(x -> x != null)
                .map(x -> Tuple.tuple(x.v1.v1 * x.v1.v2, x.v2.v1 * x.v2.v2,
                        x.v3.v1 * x.v3.v2, x.v4.v1 * x.v4.v2, x.v5.v1 * x.v5.v2,
                        x.v6.v1 * x.v6.v2)).reduce(
                        (sums1, sums2) -> Tuple.tuple(sums1.v1 + sums2.v1, sums1.v2 + sums2.v2,
                                sums1.v3 + sums2.v3, sums1.v4 + sums2.v4, sums1.v5 + sums2.v5,
                                sums1.v6 + sums2.v6))
                .map(x -> sportDuration == 0L ? Tuple.tuple(0L, 0L, 0L, 0L, 0L, 0L) : Tuple.tuple(
                        Math.round(x.v1 / (double) sportDuration), Math.round(x.v2 / (double) sportDuration),
                        Math.round(x.v3 / (double) sportDuration), Math.round(x.v4 / (double) sportDuration),
                        Math.round(x.v5 / (double) sportDuration), Math.round(x.v6 / (double) sportDuration)))
                .map(x -> buildNormalizedBean(hasThirdPartyApp, x));

        return Tuple.tuple(entry.v1, data);
    }

    // Each entry is serialized with a HeartRateSerializer built for its name, after the bean is
    // transformed into a SportsHeartRateUpBean. An empty Optional reaches saveJsonData as null
    // under the same name.
    private void uploadHeartRates(List<Tuple2<String, Optional<SportsHeartRateBean>>> heartRates) {
        SeqStream.ofIterable(heartRates).forEach(x -> {
            final JsonSerializer<SportsHeartRateUpBean> serializer = new SportsHeartRateUpBean.HeartRateSerializer(
                    x.v1);
            final String serialized = x.v2
                    .map(o -> JsonOps.toJson(o, SportsHeartRateUpBean.class, serializer,
                            bean1 -> new SportsHeartRateUpBean().transform(bean1)))
                    .orElse(null);
            BeanDbUtils.saveJsonData("3", "health", x.v1, serialized);
        });
    }

    // Both queries cover [startTimestamp, timestamp) and only the listed types; their rows are
    // matched in memory by buildSportsHeartRates.
    @Override
    public void onEvent(Session2 session, long timestamp) {
        final long startTimestamp = DateUtils.startOfDayOf(timestamp, -LOOKBACK_DAYS);

        final LogicalExpression conditionSports = TimestampTriSchema.timestamp.ge(startTimestamp)
                .and(TimestampTriSchema.timestamp.lt(timestamp))
                .and(TimestampTriSchema.dataType.in(SPORT_TYPE_CODES));
        final LogicalExpression conditionRates = TimestampIdSchema.timestamp.ge(startTimestamp)
                .and(TimestampIdSchema.timestamp.lt(timestamp))
                .and(TimestampIdSchema.dataType.in(HEART_RATE_TYPE_CODES));

        final QueryBuilder sports = QueryBuilder.from(MidSportDurationBean.class)
                .where(conditionSports)
                .orderBy(TimestampTriSchema.timestamp, "DESC");

        final QueryBuilder rates = QueryBuilder.from(MidSportsHeartRate.class)
                .where(conditionRates)
                .orderBy(TimestampIdSchema.timestamp, "DESC");

        final List<MidSportDurationBean> midSportDurationList = BeanDbUtils.queryList(sports);

        final List<MidSportsHeartRate> midSportsHeartRateList = BeanDbUtils.queryList(rates);

        final boolean hasThirdPartyApp = HealthyAppUsageCheck.hasThirdPartyAppUsage();

        final List<Tuple2<String, Optional<SportsHeartRateBean>>> heartRates = buildSportsHeartRates(
                midSportsHeartRateList, midSportDurationList, hasThirdPartyApp);

        uploadHeartRates(heartRates);
    }

    // Turns each duration row into (heart-rate type, duration, timestamp) through
    // SPORT_TO_RATE_TYPE. Heart-rate rows are grouped per type into (distribution, duration) lists
    // and reduced by toSportEntry. The right outer join with RATE_TYPE_NAMES swaps each type for
    // its name and gives any name without a group an empty Optional.
    public List<Tuple2<String, Optional<SportsHeartRateBean>>> buildSportsHeartRates(
            List<MidSportsHeartRate> midSportsHeartRateList, List<MidSportDurationBean> midSportDurationList,
            boolean hasThirdPartyApp) {
        final SeqStream<Tuple3<Long, Long, Long>> sportDurations = SeqStream.ofIterable(midSportDurationList)
                .innerJoin(SeqStream.ofIterable(SPORT_TO_RATE_TYPE), (x, y) -> y.v1.equals(x.getDataType()))
                .map(x -> Tuple.tuple(x.v2.v2, x.v1.getSportDuration(), x.v1.getTimestamp()));

        // A heart-rate row needs a duration tuple with the same type and an equal timestamp;
        // without one it is dropped, and with several it counts once per match.
        return SeqStream.ofIterable(midSportsHeartRateList)
                .innerJoin(sportDurations,
                        (x, y) -> x.getDataType().equals(y.v1) && x.getTimestamp().equals(y.v3))
                .grouped(x -> x.v1.getDataType(),
                        Collectors.mapping(x -> Tuple.tuple(x.v1.getHeartDistribution(), x.v2.v2), Collectors.toList()))
                .map(x -> toSportEntry(hasThirdPartyApp, x))
                .rightOuterJoin(SeqStream.ofIterable(RATE_TYPE_NAMES), (x, y) -> y.v1.equals(x.v1))
                .map(x -> x.v1 == null ? Tuple.tuple(x.v2.v2, Optional.<SportsHeartRateBean>empty())
                        : Tuple.tuple(x.v2.v2, x.v1.v2)).toList();
    }
}
