/*
 * Turns the previous day's start-charging (1015) and stop-charging (1016) events into charging
 * sessions and stores them as one JSON intermediate row of type 20115. onEvent clears that day's
 * earlier row, then buildChargingItems reads the events in ascending time and cleans them in a
 * fixed order. dedupeConsecutive makes the types alternate, padBoundaryRecords makes the list
 * begin with a start and end with a stop, and removeShortDuplicates drops a stop and its successor
 * when they are under 10 seconds apart. pairToChargingItems then pairs neighbours into sessions,
 * and saveChargingItems writes them only when there is at least one.
 */
package com.huawei.pengine.service.rule;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.ChargeInfoBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingConvenienceJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingInfoBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * 充电便捷性指标短期画像 取前一天的开始充电/停止充电事件，去除重复及异常数据并修补边界后，
 * 将相邻两个事件配对为一条充电记录。
 * 中间层数据为一条中间层记录保存一天的数据。
 * 若当天无充电记录，则不保存数据
 *
 */
@JobInfo(group = "ChargingConvenience", name = "ChargingConvenienceStRule")
public class ChargingConvenienceStRule implements CommitListener {

    private static final int PAIR_SIZE = 2;

    private static final int PAIR_STEP = 2;

    /**
     * Length of the lookback that padBoundaryRecords uses when the day opens with a stop event.
     */
    private static final int DAYS_IN_WEEK = 7;

    /**
     * 停止充电后10秒内出现下一条事件时，把这两条数据判断为错误数据，予以舍弃
     */
    private static final long MIN_GAP_MILLIS = 10 * 1000L;

    /**
     * 删除时间范围内的中间层数据
     */
    private void deleteUncompletedData(final long startTime, final long endTime) {
        // A failed delete is only logged; the job goes on and inserts the new row anyway.
        try {
            BeanDbUtils.deleteUncompletedData(MidChargingConvenienceJsonBean.class,
                20115L, startTime, endTime);
        } catch (final UtilException exception) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    /**
     * 两两匹配充电事件，数量为奇数时舍弃最后一个
     *
     * @param chargeInfoBeans 充电数据list
     * @return 两两匹配的充电事件list
     */
    private List<MidChargingInfoBean.ChargingInfoItem> pairToChargingItems(List<ChargeInfoBean> chargeInfoBeans) {
        final List<MidChargingInfoBean.ChargingInfoItem> pairedInfoList = new LinkedList<>();
        if (chargeInfoBeans.isEmpty()) {
            return Collections.emptyList();
        }
        // Pairs are (0,1), (2,3) and so on, with no check of event types, so the list must already
        // alternate start/stop; with five events, i takes 0 and 2, giving two items, and the fifth
        // event is dropped.
        for (int chargeInfoListSize = chargeInfoBeans.size(), i = 0;
             i < chargeInfoListSize - 1; i += PAIR_STEP) {
            // 相邻两个事件组成一条充电记录
            final MidChargingInfoBean.ChargingInfoItem midChargingInfoItem =
                new MidChargingInfoBean.ChargingInfoItem();
            midChargingInfoItem.setChargeStartTime(chargeInfoBeans.get(i).getTimestamp());
            midChargingInfoItem.setChargeStartBatteryLevel(
                chargeInfoBeans.get(i).getBatteryLevelInfo());
            midChargingInfoItem.setChargeEndTime(chargeInfoBeans.get(i + 1).getTimestamp());
            midChargingInfoItem.setChargeEndBatteryLevel(
                chargeInfoBeans.get(i + 1).getBatteryLevelInfo());
            pairedInfoList.add(midChargingInfoItem);
        }
        return pairedInfoList;
    }

    /**
     * 去除两两相邻不规范电量数据，时间在10秒以内，且前一个为停止充电的用例
     *
     * @param chargeInfoBeans 充电数据list
     * @return 去除后的充电数据list
     */
    private List<ChargeInfoBean> removeShortDuplicates(List<ChargeInfoBean> chargeInfoBeans) {
        if (chargeInfoBeans.isEmpty()) {
            return Collections.emptyList();
        }
        final List<ChargeInfoBean> filteredList = new LinkedList<>();
        for (int i = 0; i < chargeInfoBeans.size();) {
            final ChargeInfoBean current = chargeInfoBeans.get(i);
            // Only a stop event (1016) can open a skipped pair; the last element has no successor,
            // so when it is reached it is kept.
            if (i < chargeInfoBeans.size() - 1
                && current.getDataType().equals(1016L)) {
                final ChargeInfoBean next = chargeInfoBeans.get(i + 1);
                final long gap = next.getTimestamp() - current.getTimestamp();
                if (gap < MIN_GAP_MILLIS) {
                    // Skipping both events merges the surrounding sessions: start A, stop B, start
                    // C four seconds after B, stop D becomes start A, stop D, which later pairs
                    // into a single session.
                    i += 2;
                    continue;
                }
            }
            filteredList.add(current);
            ++i;
        }
        return filteredList;
    }

    /**
     * 修补边界充电数据：首条为停止充电时，向前一周查找最近一条充电事件；末条为开始充电时将其删除
     *
     * @param chargeInfoBeans 充电数据list
     * @param startTime 计算的起始时间
     * @param endTime 计算的结束时间
     */
    private void padBoundaryRecords(List<ChargeInfoBean> chargeInfoBeans, long startTime, long endTime) {
        if (chargeInfoBeans.isEmpty()) {
            return;
        }
        // Only a leading stop needs repair, since a leading start already opens a session.
        if (chargeInfoBeans.get(0).getDataType().equals(1016L)) {
            // endTime minus one day equals startTime here, so the lookback is the seven days just
            // before the window: [startTime - 7 days, startTime).
            final LogicalExpression startExpression =
                TimestampTriSchema.timestamp.ge(startTime - 86400000L * DAYS_IN_WEEK)
                .lt(endTime - 86400000L).and(
                    TimestampTriSchema.dataType.eq(1015L)
                        .or(TimestampTriSchema.dataType
                            .eq(1016L)));
            // 根据索引先进行排序，再取一条数据，即前一周内最新一条充电事件
            try (final Stream<ChargeInfoBean> stream =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(ChargeInfoBean.class).where(startExpression)
                    .orderBy(TimestampTriSchema.timestamp, "DESC").limit(1)))) {
                final Optional<ChargeInfoBean> previousEventOptional = stream.findFirst();
                if (!previousEventOptional.isPresent()) {
                    // 一周内都没有充电事件，充电数据中第一个停止充电事件无效
                    chargeInfoBeans.remove(0);
                } else if (previousEventOptional.get().getDataType()
                    .equals(1015L)) {
                    // 最近一条为开始充电事件，补到充电数据开头
                    chargeInfoBeans.add(0, previousEventOptional.get());
                } else {
                    // 充电数据中第一个停止充电事件无效
                    chargeInfoBeans.remove(0);
                }
            }
        }
        // A trailing start has no stop inside the window and would otherwise be paired as if it
        // were a stop; the empty check covers a list emptied by the leading removal.
        if (!chargeInfoBeans.isEmpty()
            && chargeInfoBeans.get(chargeInfoBeans.size() - 1).getDataType()
            .equals(1015L)) {
            chargeInfoBeans.remove(chargeInfoBeans.size() - 1);
        }
    }

    private List<MidChargingInfoBean.ChargingInfoItem> buildChargingItems(final long startTime,
                                                                           final long endTime) {
        // 充电开始/停止充电数据
        final LogicalExpression queryExpression =
            TimestampTriSchema.timestamp.ge(startTime)
                .lt(endTime).and(TimestampTriSchema.dataType.eq(1015L).or(
                    TimestampTriSchema.dataType.eq(1016L)));
        // Ascending order is required, because every later step compares neighbours by position.
        final List<ChargeInfoBean> chargeInfoListResult = BeanDbUtils.queryList(
            QueryBuilder.from(ChargeInfoBean.class).where(queryExpression)
                .orderBy(TimestampTriSchema.timestamp, "ASC"));
        // Copied into a LinkedList owned by this method, because dedupeConsecutive and
        // padBoundaryRecords remove and insert elements in place.
        final LinkedList<ChargeInfoBean> chargeInfoBeans = new LinkedList<>(chargeInfoListResult);
        // Deduplication runs before padding so that the first element is the day's real opening
        // event type and neighbours alternate before pairing.
        dedupeConsecutive(chargeInfoBeans);

        padBoundaryRecords(chargeInfoBeans, startTime, endTime);
        return pairToChargingItems(removeShortDuplicates(chargeInfoBeans));
    }

    /**
     * 连续的开始充电事件只保留最后一个，连续的停止充电事件只保留第一个
     */
    private void dedupeConsecutive(final List<ChargeInfoBean> beans) {
        if (beans.isEmpty()) {
            return;
        }
        int index = 0;
        // After a removal the index stays put so the new neighbour is compared too: start, start,
        // stop, stop becomes start, stop, stop after removing index 0, then start, stop after
        // removing index 2.
        while (index < beans.size() - 1) {
            final ChargeInfoBean current = beans.get(index);
            final ChargeInfoBean next = beans.get(index + 1);
            final boolean sameType = current.getDataType().equals(next.getDataType());
            if (sameType && current.getDataType().equals(1015L)) {
                beans.remove(index);
                continue;
            }
            if (sameType && current.getDataType().equals(1016L)) {
                beans.remove(index + 1);
                continue;
            }
            index++;
        }
    }

    private void saveChargingItems(final long startTime,
                                   final List<MidChargingInfoBean.ChargingInfoItem> dailyChargingRecordList) {
        // A day with no items stores nothing, and an empty toJson result also stores nothing.
        if (!dailyChargingRecordList.isEmpty()) {
            final MidChargingInfoBean midChargingInfoBean = new MidChargingInfoBean();
            midChargingInfoBean.setDailyChargingRecordList(dailyChargingRecordList);
            midChargingInfoBean.toJson().ifPresent(json -> {
                final MidChargingConvenienceJsonBean jsonBean = new MidChargingConvenienceJsonBean();
                // Stamped with the day's start, which matches the range this rule deletes on a
                // rerun and the range that the 90-day score query reads.
                jsonBean.setTimestamp(startTime);
                jsonBean.setDataType(20115L);
                jsonBean.setChargingConvenienceJson(json);
                DataAccess.insert(jsonBean);
            });
        }
    }

    @Override
    public void onEvent(final Session2 session, final long eventTs) {
        // One-day window [start of the previous day, start of the event's day).
        final long endTime = DateUtils.startOfDayOf(eventTs, 0);
        final long startTime = DateUtils.startOfDayOf(eventTs, -1);

        deleteUncompletedData(startTime, endTime);

        final List<MidChargingInfoBean.ChargingInfoItem> chargingItem =
            buildChargingItems(startTime, endTime);

        saveChargingItems(startTime, chargingItem);
    }
}
