package com.huawei.pengine.service.sport;

import b.b.a.fo0.a4;
import b.b.a.fo0.e4;
import b.b.a.fo0.w3;
import app.stream.collect.qn0;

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
    /**
     * Distribution strings carry six segments, in the order limit, anaerobic, aerobic, fat,
     * warm-up, other, which is also the order buildBean uses.
     */
    private static final int SEGMENT_COUNT = 6;

    private static final int SEG_LIMIT_INDEX = 0;

    private static final int SEG_ANAEROBIC_INDEX = 1;

    private static final int SEG_AEROBIC_INDEX = 2;

    private static final int SEG_FAT_INDEX = 3;

    private static final int SEG_WARMUP_INDEX = 4;

    private static final int SEG_OTHER_INDEX = 5;

    private static final int ENTRY_COUNT = SportEventQuery.SPORT_TYPES.length * 2;

    // Sport type -> heart-rate type; every sport type also counts for 20072
    private static final List<w3<Long, Long>> SPORT_TYPE_RATE_MAP = new ArrayList<w3<Long, Long>>(ENTRY_COUNT) {
        private static final long serialVersionUID = 1830326997818402041L;

        {
            // Each sport type appears twice, so one record feeds both its own heart-rate type and
            // the combined 20072 aggregate.
            add(e4.Vn(258L, 20073L));
            add(e4.Vn(259L, 20074L));
            add(e4.Vn(264L, 20075L));
            add(e4.Vn(257L, 20076L));
            add(e4.Vn(262L, 20078L));
            add(e4.Vn(258L, 20072L));
            add(e4.Vn(259L, 20072L));
            add(e4.Vn(264L, 20072L));
            add(e4.Vn(257L, 20072L));
            add(e4.Vn(262L, 20072L));
        }
    };

    private static boolean isNumeric(String str) {
        // Accepts only an optional sign and digits; a decimal such as "1.5" fails and drops the
        // whole record.
        final Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void saveRate(Optional<MidSportsHeartRate> optional) {
        optional.ifPresent(this::storeRate);
    }

    private static int countCommas(String str) {
        return PredictionUtils.countMatches(str, ",");
    }

    public static Optional<a4<w3<Double, Double>, w3<Double, Double>, w3<Double, Double>, w3<Double, Double>, w3<Double, Double>, w3<Double, Double>>> parseHeartRateDistribution(
            String heartDistribution, long sportDuration) {

        // Null input or any comma count other than 6 yields empty instead of an exception.
        if (heartDistribution == null || countCommas(heartDistribution) != 6) {
            return Optional.empty();
        }
        final String[] strNumbers = heartDistribution.split(",", SEGMENT_COUNT);
        final String[] numbers = new String[SEGMENT_COUNT];

        for (int i = 0; i < strNumbers.length; i++) {
            // An empty field counts as 0.
            if ("".equals(strNumbers[i])) {
                numbers[i] = "0";
            } else if (!isNumeric(strNumbers[i])) {
                return Optional.empty();
            } else {
                numbers[i] = strNumbers[i];
            }
        }

        // Every segment is paired with the record's duration so callers can weight it by duration.
        return Optional.ofNullable(
                e4.gv(e4.Vn(Double.valueOf(numbers[SEG_LIMIT_INDEX]), (double) sportDuration),
                        e4.Vn(Double.valueOf(numbers[SEG_ANAEROBIC_INDEX]), (double) sportDuration),
                        e4.Vn(Double.valueOf(numbers[SEG_AEROBIC_INDEX]), (double) sportDuration),
                        e4.Vn(Double.valueOf(numbers[SEG_FAT_INDEX]), (double) sportDuration),
                        e4.Vn(Double.valueOf(numbers[SEG_WARMUP_INDEX]), (double) sportDuration),
                        e4.Vn(Double.valueOf(numbers[SEG_OTHER_INDEX]), (double) sportDuration)));
    }

    private void storeRate(MidSportsHeartRate bean) {
        DataAccess.insert(bean);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startTimestamp = DateUtils.startOfDayOf(timestamp, -1); // -1 as yesterday

        // Window covers 86400000 ms, that is 24 hours from the start of yesterday.
        long endTimestamp = startTimestamp + 86400000L;

        // Clears the day's rows for every heart-rate type before inserting; if that fails, nothing
        // new is inserted alongside the old rows.
        if (!deleteRatesInRange(startTimestamp, endTimestamp)) {
            return;
        }
        final List<SportEventRecordBean> sportEventRecords =
                AbstractSportEventRule.getValidRecords(session, startTimestamp);

        final List<Optional<MidSportsHeartRate>> optionalRates = aggregateRates(sportEventRecords, startTimestamp);

        qn0.N(optionalRates).forEach(this::saveRate);
    }

    public boolean deleteRatesInRange(long startTimestamp, long endTimestamp) {
        try {
            // 20072 appears five times in the map, so distinct keeps it to one delete per type.
            qn0.N(SPORT_TYPE_RATE_MAP).map(x -> x.b_4).distinct()
                    .forEach(y -> BeanDbUtils.deleteUncompletedData(MidSportsHeartRate.class, y,
                            startTimestamp, endTimestamp));
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }

        return true;
    }

    public List<Optional<MidSportsHeartRate>> aggregateRates(List<SportEventRecordBean> sportEventRecords,
                                                             long startTimestamp) {
        // Records without a distribution are dropped before being paired with heart-rate types.
        return qn0.N(sportEventRecords).filter(x -> x.getHeartDistribution() != null)
                .V3(qn0.N(SPORT_TYPE_RATE_MAP), (x, y) -> y.a.equals(x.getSportType()))
                .Yx(x -> x.b_4.b_4, Collectors.mapping(x -> x.a, Collectors.toList())).map(x -> {
                    final long rateType = x.a;

                    // Duration covers all non-null records of the type, including ones whose
                    // distribution fails to parse below.
                    final long sportDuration = qn0.N(x.b_4).filter(y -> y != null)
                            .map(SportEventRecordBean::getSportDuration)
                            .f6(y -> y);

                    final Optional<a4<Long, Long, Long, Long, Long, Long>> rates = qn0.N(x.b_4)
                            .filter(x1 -> x1 != null).map(y -> parseHeartRateDistribution(y.getHeartDistribution(),
                                    y.getSportDuration()).orElse(null))
                            .filter(z -> z != null)
                            .map(y -> e4.gv(y.a.a * y.a.b_4, y.b_4.a * y.b_4.b_4,
                                    y.c.a * y.c.b_4, y.d.a * y.d.b_4,
                                    y.e.a * y.e.b_4, y.f.a * y.f.b_4))
                            .reduce((z1, z2) -> e4.gv(z1.a + z2.a, z1.b_4 + z2.b_4, z1.c + z2.c,
                                    z1.d + z2.d, z1.e + z2.e, z1.f + z2.f))
                            .map(y -> sportDuration == 0
                                    ? e4.gv(0L, 0L, 0L, 0L, 0L, 0L)
                                    : e4.gv(Math.round(y.a / (double) sportDuration),
                                            Math.round(y.b_4 / (double) sportDuration),
                                            Math.round(y.c / (double) sportDuration),
                                            Math.round(y.d / (double) sportDuration),
                                            Math.round(y.e / (double) sportDuration),
                                            Math.round(y.f / (double) sportDuration)));

                    final Optional<MidSportsHeartRate> bean = rates.map(y -> {
                        MidSportsHeartRate rate = new MidSportsHeartRate();

                        // Rebuilds the six segments in the order parsed; if formatting returns
                        // empty, the stored distribution is null.
                        rate.setHeartDistribution(SportPaceRule.formatSpeedDistribution(
                                y.a + "," + y.b_4 + "," + y.c + "," + y.d + ","
                                        + y.e + "," + y.f).orElse(null));
                        rate.setDataType(rateType);
                        // Day-start timestamp; SportsHeartRateRule pairs these rows with duration
                        // rows by an exactly equal timestamp.
                        rate.setTimestamp(startTimestamp);

                        return rate;
                    });

                    return bean;
                }).b();
    }
}
