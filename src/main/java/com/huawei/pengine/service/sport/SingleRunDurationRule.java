/*
 * Builds the single-run-duration tag from 30 days of intermediate rows of data type 20049, the
 * type SingleRunDurationSTRule writes. Each row holds five comma-separated bucket counts; the rows
 * are parsed into five-value tuples and summed field by field. The total becomes five one-element
 * string lists and five confidences. The bean is saved as JSON under health/SingleRunDuration, or
 * as null when all five totals are zero or no row parsed.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Quintuple;
import app.stream.collect.tuple.TupleFactory;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSingleRunDurationBean;
import com.huawei.pengine.service.bean.userprofiling.health.SingleRunDurationBean;
import com.huawei.pengine.service.bean.userprofiling.health.SingleRunDurationUpBean;
import com.huawei.pengine.service.columns.BasicFourthSchema;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * 单次跑步持续时间
 */
@JobInfo(group = "singleRunDuration", name = "SingleRunDurationRule", depends = "healthyAppUsageRule")
public class SingleRunDurationRule implements WriteListener {

    private static final int WINDOW_DAYS = 30;
    private static final double DEFAULT_CONFIDENCE = 0.9;
    private static final double REDUCED_CONFIDENCE = 0.7;
    private static final double ZERO_CONFIDENCE = 0.0;
    /**
     * Number of comma-separated buckets a row must hold to be used.
     */
    private static final int FIELD_COUNT = 5;
    private static final int FIRST_INDEX = 0;
    private static final int SECOND_INDEX = 1;
    private static final int THIRD_INDEX = 2;
    private static final int FOURTH_INDEX = 3;
    private static final int FIFTH_INDEX = 4;

    /**
     * True for a null bean or null values, or when the first entry of all five lists passes
     * StringUtils.isNullOrBlank; toStringList stores a zero total as an empty string.
     */
    private boolean isEmptyDuration(SingleRunDurationBean bean) {
        if (bean == null || bean.getValues() == null) {
            return true;
        }
        Quintuple<List<String>, List<String>, List<String>, List<String>, List<String>> values = bean.getValues();
        // get(0) relies on each list having one element, which fillDurationBean provides because
        // the summed totals are never null.
        return LazyStream.of(values.first.get(FIRST_INDEX), values.second.get(FIRST_INDEX), values.third.get(FIRST_INDEX),
                values.fourth.get(FIRST_INDEX), values.fifth.get(FIRST_INDEX))
                .allMatch(StringUtils::isNullOrBlank);
    }

    private SingleRunDurationBean buildFromRuns(List<MidSingleRunDurationBean> list) {
        // The usage check is read once per build; true selects 0.7 confidence and false selects
        // 0.9.
        boolean flag = HealthyAppUsageCheck.hasThirdPartyAppUsage();
        return buildSingleRunDurationBean(list, flag);
    }

    private Quintuple<Long, Long, Long, Long, Long> toRunTuple(MidSingleRunDurationBean bean) {
        // Rows with the wrong field count come back as null and are filtered out before the sum.
        return parseRunTuple(bean.getSingleRunDuration()).orElse(null);
    }

    private void fillDurationBean(SingleRunDurationBean bean, double confidence,
            Quintuple<Long, Long, Long, Long, Long> t) {
        // For example, totals (1, 1, 3, 0, 0) become ["1"], ["1"], ["3"], [""], [""].
        bean.setValues(TupleFactory.quintuple(
                toStringList(t.first), toStringList(t.second), toStringList(t.third),
                toStringList(t.fourth), toStringList(t.fifth)));
        // Each bucket gets 0.0 when its total is zero and the shared confidence otherwise, for
        // example (0.9, 0.9, 0.9, 0.0, 0.0) for the totals above when the check returns false.
        bean.setConfidence(TupleFactory.quintuple(
                (t.first == 0 ? ZERO_CONFIDENCE : confidence),
                (t.second == 0 ? ZERO_CONFIDENCE : confidence),
                (t.third == 0 ? ZERO_CONFIDENCE : confidence),
                (t.fourth == 0 ? ZERO_CONFIDENCE : confidence),
                (t.fifth == 0 ? ZERO_CONFIDENCE : confidence)
        ));
    }

    /**
     * Yields an empty list for null and a one-element list otherwise, with zero shown as "".
     */
    private List<String> toStringList(Long value) {
        return LazyStream.of(value)
                .filter(Objects::nonNull)
                .map(from -> from == 0 ? "" : Long.toString(from))
                .toList();
    }

    private Optional<Quintuple<Long, Long, Long, Long, Long>> parseRunTuple(String values) {
        // String.split drops trailing empty fields, so "1,2,,," gives three parts and fails the
        // count check, while "1,,2,0,0" keeps five parts.
        String[] splitValues = values.split(",");
        if (splitValues.length != FIELD_COUNT) {
            return Optional.empty();
        }
        String[] convertedValues = new String[FIELD_COUNT];
        for (int i = 0; i < splitValues.length; i++) {
            // Empty inner fields count as zero; a non-numeric field makes Long.valueOf throw
            // NumberFormatException, which is not caught here.
            if ("".equals(splitValues[i])) {
                convertedValues[i] = "0";
            } else {
                convertedValues[i] = splitValues[i];
            }
        }
        return Optional.ofNullable(TupleFactory.quintuple(
                Long.valueOf(convertedValues[FIRST_INDEX]),
                Long.valueOf(convertedValues[SECOND_INDEX]),
                Long.valueOf(convertedValues[THIRD_INDEX]),
                Long.valueOf(convertedValues[FOURTH_INDEX]),
                Long.valueOf(convertedValues[FIFTH_INDEX])
        ));
    }

    private void uploadSingleRunDuration(SingleRunDurationBean bean) {
        String json;
        if (isEmptyDuration(bean)) {
            json = null;
        } else {
            json = JsonOps.toJson(bean,
                    (SingleRunDurationBean from) -> new SingleRunDurationUpBean().transform(from));
        }
        BeanDbUtils.saveJsonData("3", "health", "SingleRunDuration", json);
    }

    private Optional<List<MidSingleRunDurationBean>> queryMidDurations(Long t) {
        // The window starts at the start of the day 30 days before t; rows are taken from there up
        // to, but not including, t.
        Long ts = DateUtils.startOfDayOf(t, -WINDOW_DAYS);

        LogicalExpression predicate = BasicFourthSchema.timestamp.ge(ts).and(BasicFourthSchema.timestamp.lt(t))
                .and(BasicFourthSchema.dataType.eq(20049L));

        // Rows are read newest first, and the stream is closed by try-with-resources once
        // collected.
        try (Stream<MidSingleRunDurationBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidSingleRunDurationBean.class).where(predicate)
                        .orderBy(BasicFourthSchema.timestamp, "DESC")))) {
            return Optional.ofNullable(LazyStream.ofStream(stream).toList());
        }
    }

    @Override
    public void onEvent(Session2 session, long ts) {
        // When the list is empty, the reduce finds nothing, the bean keeps null values and the
        // upload saves null JSON.
        queryMidDurations(ts)
                .map(this::buildFromRuns)
                .ifPresent(this::uploadSingleRunDuration);
    }

    public SingleRunDurationBean buildSingleRunDurationBean(List<MidSingleRunDurationBean> midDurations, boolean flag) {
        double confidence = flag ? REDUCED_CONFIDENCE : DEFAULT_CONFIDENCE;
        SingleRunDurationBean bean = new SingleRunDurationBean();
        // Field-wise sum across all parsable rows; for example, "1,0,2,0,0" and "0,1,1,0,0" sum to
        // (1, 1, 3, 0, 0). With no parsable rows, fillDurationBean is never called.
        LazyStream.ofIterable(midDurations)
                .map(this::toRunTuple)
                .filter(from -> from != null)
                .reduce((from1, from2) -> TupleFactory.quintuple(
                        from1.first + from2.first, from1.second + from2.second, from1.third + from2.third,
                        from1.fourth + from2.fourth, from1.fifth + from2.fifth))
                .ifPresent(from -> fillDurationBean(bean, confidence, from));
        return bean;
    }
}
