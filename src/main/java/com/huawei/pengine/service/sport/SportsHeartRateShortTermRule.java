/*
 * Aggregates one day's sport event records, from DateUtils.startOfDayOf(timestamp, -1) for 24
 * hours, into one MidSportsHeartRate row per heart-rate type. onEvent first deletes that day's
 * rows for every type and stops if deletion fails. It then loads records through
 * AbstractSportEventRule.getValidRecords, aggregates them in aggregateRates and inserts each
 * present result. SportsHeartRateRule also uses parseHeartRateDistribution to read these stored
 * distributions.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple6;
import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportsHeartRate;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Aggregates one day of sport event heart-rate distributions into one record per heart-rate type.
 */
@JobInfo(group = "sportHeartRate", name = "sportHeartRateSTRule", backtrace = SportEventQuery.class)
public class SportsHeartRateShortTermRule implements CommitListener {
    private static final int SEGMENT_COUNT = 6;

    /**
     * Zone positions within the comma-separated distribution; the tuple from
     * parseHeartRateDistribution keeps this order.
     */
    private static final int SEG_LIMIT_INDEX = 0;

    private static final int SEG_ANAEROBIC_INDEX = 1;

    private static final int SEG_AEROBIC_INDEX = 2;

    private static final int SEG_FAT_INDEX = 3;

    private static final int SEG_WARMUP_INDEX = 4;

    private static final int SEG_OTHER_INDEX = 5;

    /**
     * This only sets the initial capacity of SPORT_TYPE_RATE_MAP; the list holds ten entries
     * regardless.
     */
    private static final int ENTRY_COUNT = SportEventQuery.SPORT_TYPES.length * 2;

    // Sport type -> heart-rate type; every sport type also counts for 20072
    private static final List<Tuple2<Long, Long>> SPORT_TYPE_RATE_MAP = new ArrayList<Tuple2<Long, Long>>(ENTRY_COUNT) {
        private static final long serialVersionUID = 1830326997818402041L;

        {
            // Each sport type maps to its own heart-rate type and also to 20072, so one record's
            // weighted shares count toward both results.
            add(Tuple.tuple(258L, 20073L));
            add(Tuple.tuple(259L, 20074L));
            add(Tuple.tuple(264L, 20075L));
            add(Tuple.tuple(257L, 20076L));
            add(Tuple.tuple(262L, 20078L));
            add(Tuple.tuple(258L, 20072L));
            add(Tuple.tuple(259L, 20072L));
            add(Tuple.tuple(264L, 20072L));
            add(Tuple.tuple(257L, 20072L));
            add(Tuple.tuple(262L, 20072L));
        }
    };

    /**
     * Accepts an optional leading sign followed only by digits, so a decimal such as "1.5" is
     * rejected.
     */
    private static boolean isNumeric(String str) {
        final Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void saveRate(Optional<MidSportsHeartRate> optional) {
        optional.ifPresent(this::storeRate);
    }

    private static int countCommas(String str) {
        return PredictionUtils.countMatches(str, ",");
    }

    /**
     * Returns empty for null input, or when countCommas does not report exactly six commas.
     * Otherwise it splits into at most SEGMENT_COUNT parts, turns empty parts into "0" and rejects
     * the whole string if any part fails isNumeric. Each zone share is paired with sportDuration
     * as doubles.
     */
    public static Optional<Tuple6<Tuple2<Double, Double>, Tuple2<Double, Double>, Tuple2<Double, Double>, Tuple2<Double, Double>, Tuple2<Double, Double>, Tuple2<Double, Double>>> parseHeartRateDistribution(
            String heartDistribution, long sportDuration) {

        if (heartDistribution == null || countCommas(heartDistribution) != 6) {
            return Optional.empty();
        }
        final String[] strNumbers = heartDistribution.split(",", SEGMENT_COUNT);
        final String[] numbers = new String[SEGMENT_COUNT];

        for (int i = 0; i < strNumbers.length; i++) {
            if ("".equals(strNumbers[i])) {
                numbers[i] = "0";
            } else if (!isNumeric(strNumbers[i])) {
                return Optional.empty();
            } else {
                numbers[i] = strNumbers[i];
            }
        }

        return Optional.ofNullable(
                Tuple.tuple(Tuple.tuple(Double.valueOf(numbers[SEG_LIMIT_INDEX]), (double) sportDuration),
                        Tuple.tuple(Double.valueOf(numbers[SEG_ANAEROBIC_INDEX]), (double) sportDuration),
                        Tuple.tuple(Double.valueOf(numbers[SEG_AEROBIC_INDEX]), (double) sportDuration),
                        Tuple.tuple(Double.valueOf(numbers[SEG_FAT_INDEX]), (double) sportDuration),
                        Tuple.tuple(Double.valueOf(numbers[SEG_WARMUP_INDEX]), (double) sportDuration),
                        Tuple.tuple(Double.valueOf(numbers[SEG_OTHER_INDEX]), (double) sportDuration)));
    }

    /**
     * Inserts with no existence check; onEvent relies on deleteRatesInRange having cleared the day
     * first.
     */
    private void storeRate(MidSportsHeartRate bean) {
        DataAccess.insert(bean);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startTimestamp = DateUtils.startOfDayOf(timestamp, -1); // -1 as yesterday

        long endTimestamp = startTimestamp + 86400000L;

        // When deletion throws UtilException, nothing is loaded, aggregated or inserted for the
        // day.
        if (!deleteRatesInRange(startTimestamp, endTimestamp)) {
            return;
        }
        final List<SportEventRecordBean> sportEventRecords =
                AbstractSportEventRule.getValidRecords(session, startTimestamp);

        final List<Optional<MidSportsHeartRate>> optionalRates = aggregateRates(sportEventRecords, startTimestamp);

        // Only present results are inserted, so a type with no parsable record gets no row for the
        // day.
        SeqStream.ofIterable(optionalRates).forEach(this::saveRate);
    }

    /**
     * distinct collapses the five 20072 entries, so six types are deleted. The first UtilException
     * ends the loop, leaving types handled before it deleted, and the method returns false.
     */
    public boolean deleteRatesInRange(long startTimestamp, long endTimestamp) {
        try {
            SeqStream.ofIterable(SPORT_TYPE_RATE_MAP).map(x -> x.v2).distinct()
                    .forEach(y -> BeanDbUtils.deleteUncompletedData(MidSportsHeartRate.class, y,
                            startTimestamp, endTimestamp));
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }

        return true;
    }

    /**
     * Joins records to SPORT_TYPE_RATE_MAP by sport type and groups them per heart-rate type, one
     * group for each of the six types. Each group becomes a duration-weighted zone average stamped
     * with startTimestamp.
     */
    public List<Optional<MidSportsHeartRate>> aggregateRates(List<SportEventRecordBean> sportEventRecords,
                                                             long startTimestamp) {
        // Records without a distribution are dropped before the join, so their duration counts
        // toward no total.
        return SeqStream.ofIterable(sportEventRecords).filter(x -> x.getHeartDistribution() != null)
                .rightOuterJoin(SeqStream.ofIterable(SPORT_TYPE_RATE_MAP), (x, y) -> y.v1.equals(x.getSportType()))
                .grouped(x -> x.v2.v2, Collectors.mapping(x -> x.v1, Collectors.toList())).map(x -> {
                    final long rateType = x.v1;

                    // Nulls come from map entries that matched no record in the right outer join.
                    // The total still counts records whose distribution fails to parse.
                    final long sportDuration = SeqStream.ofIterable(x.v2).filter(y -> y != null)
                            .map(SportEventRecordBean::getSportDuration)
                            .sumLong(y -> y);

                    // For example, shares 50 over duration 30 and 20 over duration 10 give (1500 +
                    // 200) / 40 = 42.5, rounded to 43. A group with only nulls, or with nothing
                    // parsable, gives an empty Optional.
                    final Optional<Tuple6<Long, Long, Long, Long, Long, Long>> rates = SeqStream.ofIterable(x.v2)
                            .filter(x1 -> x1 != null).map(y -> parseHeartRateDistribution(y.getHeartDistribution(),
                                    y.getSportDuration()).orElse(null))
                            .filter(z -> z != null)
                            .map(y -> Tuple.tuple(y.v1.v1 * y.v1.v2, y.v2.v1 * y.v2.v2,
                                    y.v3.v1 * y.v3.v2, y.v4.v1 * y.v4.v2,
                                    y.v5.v1 * y.v5.v2, y.v6.v1 * y.v6.v2))
                            .reduce((z1, z2) -> Tuple.tuple(z1.v1 + z2.v1, z1.v2 + z2.v2, z1.v3 + z2.v3,
                                    z1.v4 + z2.v4, z1.v5 + z2.v5, z1.v6 + z2.v6))
                            .map(y -> sportDuration == 0
                                    ? Tuple.tuple(0L, 0L, 0L, 0L, 0L, 0L)
                                    : Tuple.tuple(Math.round(y.v1 / (double) sportDuration),
                                            Math.round(y.v2 / (double) sportDuration),
                                            Math.round(y.v3 / (double) sportDuration),
                                            Math.round(y.v4 / (double) sportDuration),
                                            Math.round(y.v5 / (double) sportDuration),
                                            Math.round(y.v6 / (double) sportDuration)));

                    // The six rounded values are joined with commas and passed through
                    // SportPaceRule.formatSpeedDistribution, storing null when it returns empty.
                    // The row carries the day start, not the record times.
                    final Optional<MidSportsHeartRate> bean = rates.map(y -> {
                        MidSportsHeartRate rate = new MidSportsHeartRate();

                        rate.setHeartDistribution(SportPaceRule.formatSpeedDistribution(
                                y.v1 + "," + y.v2 + "," + y.v3 + "," + y.v4 + ","
                                        + y.v5 + "," + y.v6).orElse(null));
                        rate.setDataType(rateType);
                        rate.setTimestamp(startTimestamp);

                        return rate;
                    });

                    return bean;
                }).toList();
    }
}
