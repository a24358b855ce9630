/*
 * Computes average daily phone-using hours over the last WEEK_DAYS days and saves it as JSON.
 * onEvent queries stored duration records of data type 20027 from the window start through the
 * event time, computeDailyAverage divides total hours by a day count derived from each record's
 * duration, and reportDailyAverage serializes the result through the Up bean, or saves null when
 * no record shows usage.
 */
package com.huawei.pengine.core.dailyavg.rules;

import app.stream.collect.LazyStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCellphoneUsingHourBean;
import com.huawei.pengine.core.bean.userprofiling.time.DailyAvgPhoneUsingHour;
import com.huawei.pengine.core.bean.userprofiling.time.DailyAvgPhoneUsingHourUp;
import com.huawei.pengine.core.column.LongTimedIdColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

@JobInfo(
    group = "dailyAvgPhoneUsingHour", name = "dailyAvgPhoneUsingHourRule")
public class DailyAvgPhoneUsingRule implements WriteListener {
    private static final int WEEK_DAYS = 7;
    private static final double CONFIDENCE = 0.88;

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long ONE_HOUR_MILLIS = 60 * 60 * 1000L;
    private static final int DECIMAL_PLACES = 2;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        queryRecentDurations(timestamp).map(this::computeDailyAverage).ifPresent(this::reportDailyAverage);
    }

    private Optional<List<MidDailyAverageCellphoneUsingHourBean>> queryRecentDurations(Long timestamp) {
        // Both bounds are inclusive: from shiftDays(timestamp, -WEEK_DAYS) through timestamp; rows
        // come newest first, which the sums below do not depend on.
        long startWindow = TimeWindows.shiftDays(timestamp, -WEEK_DAYS);
        LogicalExpression cond = LongTimedIdColumns.timestamp.ge(startWindow)
                .and(LongTimedIdColumns.timestamp.le(timestamp))
                .and(LongTimedIdColumns.dataType.eq(20027L));
        try (Stream<MidDailyAverageCellphoneUsingHourBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidDailyAverageCellphoneUsingHourBean.class)
                .where(cond).orderBy(LongTimedIdColumns.timestamp, "DESC")))) {
            return Optional.ofNullable(LazyStream.wrap(stream).toList());
        }
    }

    public DailyAvgPhoneUsingHour computeDailyAverage(List<MidDailyAverageCellphoneUsingHourBean> records) {
        DailyAvgPhoneUsingHour result = new DailyAvgPhoneUsingHour();
        // The total comes from CellphoneUsingDurationExtractor and is converted to hours; the
        // divisor is built separately from each record's duration.
        double totalMillis = LazyStream.of(records).sumDouble(CellphoneUsingDurationExtractor.INSTANCE);
        double totalHours = totalMillis / ONE_HOUR_MILLIS;

        // Each record counts as ceil(duration / one day) days, so durations of 3 h and 26 h count
        // as 1 and 2, giving days = 3.
        double rawValue = LazyStream.of(records).map(DailyAvgPhoneUsingRule::toRawValue).sumDouble(DailyAvgPhoneUsingRule::unboxDouble);
        double days = rawValue;

        DailyAvgPhoneUsingHour.DailyAvgPhoneUsing usage = new DailyAvgPhoneUsingHour.DailyAvgPhoneUsing();
        // Averaging runs only when some record has a positive duration, and such a record adds at
        // least 1 to days; otherwise the usage list is left empty.
        boolean hasDataInDay = !LazyStream.of(records).filter(DailyAvgPhoneUsingRule::hasDurationData).isEmpty();
        if (!hasDataInDay) {
            result.setDailyAvgPhoneUsings(Collections.emptyList());
        } else {
            // Example: 9 total hours over days = 3 gives 3.0, rounded to two decimals and paired
            // with the fixed confidence 0.88.
            usage.setDuration(MathUtils.round(totalHours / days, DECIMAL_PLACES));
            usage.setConfidence(CONFIDENCE);
            result.setDailyAvgPhoneUsings(Collections.singletonList(usage));
        }

        return result;
    }

    private static double unboxDouble(Double value) {
        return value;
    }

    private static Double toRawValue(MidDailyAverageCellphoneUsingHourBean value) {
        return Math.ceil(value.getDuration() / (double) ONE_DAY_MILLIS);
    }

    private static boolean hasDurationData(MidDailyAverageCellphoneUsingHourBean record) {
        return record.getDuration() > 0;
    }

    private static DailyAvgPhoneUsingHourUp toUpBean(DailyAvgPhoneUsingHour source) {
        return new DailyAvgPhoneUsingHourUp().transform(source);
    }

    private void reportDailyAverage(DailyAvgPhoneUsingHour record) {
        // An empty usage list stores null for this key instead of a JSON document.
        String value = record.getDailyAvgPhoneUsings().isEmpty() ? null : JsonOps.toJson(record, DailyAvgPhoneUsingRule::toUpBean);
        BeanDbUtils.saveJsonData("3", "time", "DailyAverageCellphoneUsingHour", value);
    }
}
