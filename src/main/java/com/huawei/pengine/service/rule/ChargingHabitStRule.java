/*
 * Computes, for the day before the trigger, the longest time any charge went on after the battery
 * was reported full, and stores it in minutes as one row of type 20116. onEvent first calls
 * deleteUncompletedData for that day's type 20116 rows. It then loads the full-charge records
 * (type 1024) and the charging events parsed from type 20115 JSON rows, both limited to [start of
 * yesterday, start of today). computeHabit matches each full-charge record to at most one charging
 * event, and saveHabit upserts the result by its timestamp, the start of yesterday.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.FullyChargedRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingConvenienceJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingHabitBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingInfoBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingInfoBean.ChargingInfoItem;
import com.huawei.pengine.service.columns.BasicAltSchema;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Title : ChargingHabitRule
 * Description : Algorithm module computing middle-term charging habits
 */
@JobInfo(name = "ChargingHabitStRule", depends = "ChargingConvenienceStRule", group = "ChargingHabit")
public class ChargingHabitStRule implements CommitListener {
    /**
     * Divisor that turns the maximum over-charge span from milliseconds into whole minutes.
     */
    private static final long MILLIS_PER_MINUTE = 60_000L;

    /**
     * Over-charging time is the longest time a charge went on after the battery was full
     */
    private Optional<MidChargingHabitBean> computeHabit(List<FullyChargedRecordBean> fullyChargedRecords,
                                                       List<ChargingInfoItem> chargingInfoItems, long endTime) {
        // Without full-charge records or without charging events no span can be matched, so an
        // empty result is returned and onEvent saves nothing.
        if (fullyChargedRecords.isEmpty() || chargingInfoItems.isEmpty()) {
            return Optional.empty();
        }

        MidChargingHabitBean habitBean = new MidChargingHabitBean();
        // The same type code that deleteUncompletedData targets before the computation runs.
        habitBean.setDataType(20116L);
        // onEvent passes the start of yesterday here, and saveHabit uses this timestamp as the key
        // of its insert-or-update.
        habitBean.setTimestamp(endTime);

        // Stays 0 when no full-charge record falls inside any charge. The final division
        // truncates: a span of 5,399,999 ms becomes 89 minutes, not 90.
        long maxOverChargedTime = 0L;
        // Traverse all charging events
        for (int i = 0; i < chargingInfoItems.size(); i++) {
            // Traverse all remaining full charging records
            for (int j = 0; j < fullyChargedRecords.size(); ) {
                ChargingInfoItem chargingInfo = chargingInfoItems.get(i);
                FullyChargedRecordBean fullyChargedRecord = fullyChargedRecords.get(j);

                // The window is open at the start and closed at the end, so a record at exactly
                // the charge start is skipped and one at exactly the charge end matches with a
                // span of 0. Example: a charge from 10:00 to 12:00 with full at 11:30 gives
                // 1,800,000 ms, that is 30 minutes.
                if (fullyChargedRecord.getTimestamp() > chargingInfo.getChargeStartTime()
                    && fullyChargedRecord.getTimestamp() <= chargingInfo.getChargeEndTime()) {

                    // Time the charge went on after the battery was full
                    long currChargedTime = chargingInfo.getChargeEndTime() - fullyChargedRecord.getTimestamp();
                    maxOverChargedTime = Math.max(maxOverChargedTime, currChargedTime);

                    // remove the currently used fc record, to prevent multiple uses
                    fullyChargedRecords.remove(j);

                    // remove shifted the next record into index j, so j must not advance here or
                    // that record would be skipped. Every record inside one charge is consumed, so
                    // each charge contributes the span of its earliest matching record, and the
                    // caller's list shrinks.
                    continue;
                }

                j++;
            }
        }

        // max over-charged time in minutes
        habitBean.setOverChargingTime(maxOverChargedTime / MILLIS_PER_MINUTE);

        return Optional.of(habitBean);
    }

    /**
     * A UtilException is only traced, so onEvent still computes and saves after a failed deletion.
     */
    private void deleteUncompletedData(long startOfYesterday, long startOfToday) {
        try {
            BeanDbUtils.deleteUncompletedData(MidChargingHabitBean.class, 20116L, startOfYesterday, startOfToday);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    /**
     * Loads the charging events stored in the charging convenience records of the range
     */
    private List<ChargingInfoItem> loadChargingInfoItems(long startOfYesterday, long startOfToday) {
        // Rows of type 20115 with a timestamp in [startOfYesterday, startOfToday), lower bound
        // inclusive and upper bound exclusive.
        LogicalExpression conditions = BasicAltSchema.timestamp.ge(startOfYesterday).lt(startOfToday)
            .and(BasicAltSchema.dataType.eq(20115L));

        try (Stream<MidChargingConvenienceJsonBean> reportItemsStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidChargingConvenienceJsonBean.class).where(conditions)))) {
            // Collected inside the try block, before the resource stream is closed.
            List<MidChargingConvenienceJsonBean> jsonBeans = reportItemsStream.collect(Collectors.toList());

            // Each row's JSON is parsed, and rows that yield an empty Optional are dropped. The
            // daily charging records of all remaining rows are flattened into one list in row
            // order.
            return SeqStream.ofIterable(jsonBeans).map(bean -> MidChargingInfoBean.fromJson(bean.getChargingConvenienceJson()))
                    .filter(Optional::isPresent).map(Optional::get)
                    .flatMap(info -> SeqStream.ofIterable(info.getDailyChargingRecordList()))
                    .toList();
        }
    }

    /**
     * Loads the full charge records of the range, oldest first
     */
    private List<FullyChargedRecordBean> loadFullyChargedRecords(long startOfYesterday, long startOfToday) {
        ColumnRef byTimestamp = TimestampTriSchema.timestamp;
        LogicalExpression timeConditions = byTimestamp.ge(startOfYesterday).lt(startOfToday)
                .and(TimestampTriSchema.dataType.eq(1024L));

        // Sorted by ascending timestamp. computeHabit keeps only the largest span, and each charge
        // consumes all records inside it, so this order does not change the result.
        try (Stream<FullyChargedRecordBean> reportsStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(FullyChargedRecordBean.class).where(timeConditions).orderBy(byTimestamp, "ASC")))) {
            return reportsStream.collect(Collectors.toList());
        }
    }

    private void saveHabit(MidChargingHabitBean habit) {
        BeanDbUtils.insertOrUpdateByTimestamp(habit);
    }

    /**
     * Callback method of CommitListener
     */
    @Override
    public void onEvent(Session2 session, long triggeredTime) {
        // yesterday 00:00
        long startOfYesterday = DateUtils.startOfDayOf(triggeredTime, -1);
        // today 00:00
        long startOfToday = DateUtils.startOfDayOf(triggeredTime, 0);

        // Runs first, whether or not computeHabit later yields a row.
        deleteUncompletedData(startOfYesterday, startOfToday);

        // The start of yesterday is passed as endTime, so the saved row is stamped with the start
        // of the computed day.
        computeHabit(loadFullyChargedRecords(startOfYesterday, startOfToday),
            loadChargingInfoItems(startOfYesterday, startOfToday), startOfYesterday)
            .ifPresent(this::saveHabit);
    }
}
