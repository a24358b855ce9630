/*
 * Publishes a weekly-average frequency label for each of seven sport data types from the last
 * thirty days of daily count rows. onEvent reads the rows in that window, groups them by data
 * type, and scales each group's summed count to a per-week average over its row count. Each
 * average is paired with a fixed confidence picked by third-party health app usage. A right join
 * against FREQUENCY_LABELS gives one save per label, with null stored for labels that have no rows
 * or a zero average.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.health.SportFrequencyBean;
import com.huawei.pengine.service.func.FunctionAdapters;
import com.huawei.pengine.service.columns.TimestampLongSchema;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@JobInfo(name = "sportFrequencyRule", group = "sportFrequency", depends = "healthyAppUsageRule")
public class SportFrequencyRule implements WriteListener {

    /**
     * days distance
     */
    private static final int LOOKBACK_DAYS = 30;

    private static final int DAYS_PER_WEEK = 7;

    /**
     * Confidence when no third-party health app usage is detected; LOW_WEIGHT is used when it is.
     */
    private static final double HIGH_WEIGHT = 0.9;

    private static final double LOW_WEIGHT = 0.7;

    private static final double ZERO_VALUE = 0.0;

    private static final String DECIMAL_PATTERN = "#.##";

    /**
     * Queried data types. 20058 is the total-frequency type written by SportFrequencySTRule; the
     * rest are per-sport types.
     */
    private static final Long[] SPORT_FREQUENCY_TYPES =
        {20059L, 20060L, 20061L, 20062L, 20063L, 20064L, 20058L};

    private static final List<Pair<Long, String>> FREQUENCY_LABELS =
        new ArrayList<Pair<Long, String>>(SPORT_FREQUENCY_TYPES.length) {
            private static final long serialVersionUID = 5897328702515680318L;

            {
                add(TupleFactory.pair(20059L, "RunningFrequency"));
                add(TupleFactory.pair(20060L, "RidingFrequency"));
                add(TupleFactory.pair(20061L, "IndoorRunningFrequency"));
                add(TupleFactory.pair(20062L, "WalkingFrequency"));
                add(TupleFactory.pair(20063L, "BodyBuildingFrequency"));
                add(TupleFactory.pair(20064L, "IndoorSwimmingFrequency"));
                add(TupleFactory.pair(20058L, "SportsFrequency"));
            }
        };

    @Override
    public void onEvent(Session2 session, long current) {
        long startTimestamp = DateUtils.startOfDayOf(current, -LOOKBACK_DAYS);
        // Usage is checked once before the query, so every label in this run gets the same
        // confidence.
        boolean flag = HealthyAppUsageCheck.hasThirdPartyAppUsage();

        ColumnRef ts = TimestampLongSchema.timestamp;
        LogicalExpression filterExp = ts.ge(startTimestamp).and(ts.lt(current))
            .and(TimestampLongSchema.dataType.in(SPORT_FREQUENCY_TYPES));
        // Each group entry is unpacked into key k and row list v, which holds at least one row.
        LazyStream.of(BeanDbUtils.<MidSportFrequencyBean>queryList(QueryBuilder.from(MidSportFrequencyBean.class).where(filterExp)))
            .groupBy(BaseBean::getDataType, Collectors.toList())
            .map(FunctionAdapters.function2Tuple((k, v) -> {
                // The double cast keeps the fraction. For example, v of 4 rows summing to 10 gives
                // 10 * 7 / 4 = 17.5. Three rows summing to 1 give 2.333..., which #.## formats to
                // 2.33 before it is parsed back.
                final long val = LazyStream.of(v).sumLong(MidSportFrequencyBean::getSportFrequency);
                // Locale.ROOT fixes '.' as the decimal separator that Double.parseDouble expects;
                // a default locale using ',' would make the parse throw.
                return TupleFactory.triple(k, Double.parseDouble(new DecimalFormat(DECIMAL_PATTERN,
                    DecimalFormatSymbols.getInstance(Locale.ROOT)).format((double) val * DAYS_PER_WEEK / v.size())),
                    flag ? LOW_WEIGHT : HIGH_WEIGHT);
            }))
            .rightJoin(LazyStream.of(FREQUENCY_LABELS), FunctionAdapters.uncurry(FunctionAdapters.function3Tuple(
                (dataType, frequency, confidence) -> FunctionAdapters.function2Tuple(
                    (labelType, label) -> dataType.equals(labelType)))))
            .forEach(tpl -> {
                // tpl.first is the (dataType, frequency, confidence) triple, or null when the
                // label's type had no rows. The join predicate unpacks both tuples and matches
                // dataType to the label's type.
                SportFrequencyBean rst = new SportFrequencyBean();
                rst.setJsonLabel(tpl.second.second);
                SportFrequencyBean.SportFrequency sf = new SportFrequencyBean.SportFrequency();
                // A null triple or a frequency of exactly 0.0 yields an empty frequency and
                // confidence 0.0.
                if (tpl.first != null && tpl.first.second != ZERO_VALUE) {
                    sf.setFrequency(String.valueOf(tpl.first.second));
                    sf.setConfidence(tpl.first.third);
                } else {
                    sf.setFrequency("");
                    sf.setConfidence(ZERO_VALUE);
                }
                rst.getSportFrequency().add(sf);
                // An empty frequency saves null under the label instead of JSON, so each label is
                // written on every run.
                BeanDbUtils.saveJsonData("3", "health", tpl.second.second, "".equals(sf.getFrequency()) ? null : rst.toJson());
            });
    }
}
