/*
 * Copies the previous day's delivery addresses and take-away order addresses into the intermediate
 * MidDeliveryAddressBean table each time a commit event fires. onEvent computes a one-day window
 * and clears that window's data-type 20020 rows through deleteUncompletedData. Only if that
 * succeeds does it run the two collectors, one after the other. Each collector selects non-empty
 * addresses of its own source type inside the window, maps them to intermediate beans and inserts
 * the whole batch. Every inserted row carries the window start as its timestamp, not the source
 * record's own time.
 */
package com.huawei.pengine.core.location.query;

import app.stream.collect.LazyStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.core.column.SimpleTableColumns;
import com.huawei.pengine.core.column.WideTextColumns;
import com.huawei.pengine.core.bean.cap.DeliveryAddressBean;
import com.huawei.pengine.core.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * 外卖地址规则
 *
 */
@JobInfo(group = "deliveryAddress", name = "deliveryAddressSTRule")
public class DeliveryAddressSTRule implements CommitListener {
    private static final int ONE = 1;

    /**
     * Milliseconds in 24 hours, added to the window start to get the exclusive end of the day.
     */
    private static final long ONE_DAY_MS = 86400000L;

    /**
     * 外卖地址 中间表数据构造
     *
     * @param timestamp 时间戳
     * @param bean      bean
     * @return MidDeliveryAddressBean
     */
    private static MidDeliveryAddressBean toDeliveryBean(long timestamp, DeliveryAddressBean bean) {
        // Every record of the day is stamped with the window start passed in by the caller, so all
        // rows written in one run share one timestamp.
        MidDeliveryAddressBean midSceneBean = new MidDeliveryAddressBean();
        midSceneBean.setDeliveryAddress(bean.getAddressInfo());
        midSceneBean.setPkgName(bean.getPackageName());
        midSceneBean.setTimestamp(timestamp);
        return midSceneBean;
    }

    /**
     * Same mapping as toDeliveryBean, but the address comes from the order's shipping address.
     */
    private static MidDeliveryAddressBean toTakeAwayBean(long timestamp, TakeAwayOrderInfoBean bean) {
        MidDeliveryAddressBean midSceneBean = new MidDeliveryAddressBean();
        midSceneBean.setDeliveryAddress(bean.getShippingAddress());
        midSceneBean.setPkgName(bean.getPackageName());
        midSceneBean.setTimestamp(timestamp);
        return midSceneBean;
    }

    /**
     * Converts a UtilException from the helper into false so onEvent can stop before any insert;
     * 20020 is the data type whose rows are cleared between timestamp and nextTimestamp.
     */
    private boolean deleteUncompletedData(long timestamp, long nextTimestamp) {
        try {
            BeanDbUtils.deleteUncompletedData(MidDeliveryAddressBean.class, 20020L, timestamp, nextTimestamp);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }

    private void collectDeliveryAddresses(long timestamp, long nextTimestamp) {
        ColumnRef<Long> timestampColumn = SimpleTableColumns.timestamp;
        // The window is half-open, with ge on the start and lt on the end, so a record at exactly
        // nextTimestamp belongs to the next day's run. Only data-type 4004 rows with a non-empty
        // column1 are read, so blank addresses never reach the intermediate table.
        LogicalExpression<Boolean> whereClause = timestampColumn.ge(timestamp)
                .and(timestampColumn.lt(nextTimestamp))
                .and(SimpleTableColumns.dataType.eq(4004L))
                .and(SimpleTableColumns.column1.ne(""));
        Stream<DeliveryAddressBean> sourceStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(DeliveryAddressBean.class)
                        .where(whereClause)
                        .orderBy(timestampColumn, "DESC")));
        Optional<List<MidDeliveryAddressBean>> mayBe;
        // try-with-resources closes the query stream after toList has fully drained it, so the
        // list must be built inside the block.
        try (sourceStream) {
            mayBe = Optional.of(LazyStream.wrap(sourceStream)
                    .map(bean -> toDeliveryBean(timestamp, bean)).toList());
        }
        // Optional.of always wraps a list here, so insertAll is also called with an empty list
        // when no rows matched.
        mayBe.ifPresent(DataAccess::insertAll);
    }

    private void collectTakeAwayOrders(long timestamp, long nextTimestamp) {
        ColumnRef<Long> timestampColumn = WideTextColumns.timestamp;
        // Same half-open window as collectDeliveryAddresses, but over the wide-text columns: data
        // type 4009 with a non-empty column2.
        LogicalExpression<Boolean> whereClause = timestampColumn.ge(timestamp)
                .and(timestampColumn.lt(nextTimestamp))
                .and(WideTextColumns.dataType.eq(4009L))
                .and(WideTextColumns.column2.ne(""));
        Stream<TakeAwayOrderInfoBean> sourceStream = JobGuard.streamOf(DataAccess.select(
              QueryBuilder.from(TakeAwayOrderInfoBean.class)
                      .where(whereClause)
                      .orderBy(timestampColumn, "DESC")));
        Optional<List<MidDeliveryAddressBean>> mayBe;
        try (sourceStream) {
            mayBe = Optional.of(LazyStream.wrap(sourceStream)
                    .map(bean -> toTakeAwayBean(timestamp, bean)).toList());
        }
        mayBe.ifPresent(DataAccess::insertAll);
    }

    @Override
    public void onEvent(Session2 session2, long timestamp) {
        // The day start is shifted back ONE day, and nextTimestamp adds 86,400,000 ms, so one run
        // covers exactly one full previous day.
        long tStamp = DateUtils.startOfDayOf(timestamp, -ONE);
        long nextTimestamp = tStamp + ONE_DAY_MS;
        // 任务不完整数据删除
        if (!deleteUncompletedData(tStamp, nextTimestamp)) {
            // A failed clean-up skips both collectors, so nothing is inserted for a day whose rows
            // could not be cleared.
            return;
        }
        collectDeliveryAddresses(tStamp, nextTimestamp);
        collectTakeAwayOrders(tStamp, nextTimestamp);
    }
}
