/*
 * Builds the previous day's short-term phone-number rows from five source tables. onEvent sets the
 * shared startTime/endTime window (start of yesterday up to start of today) and clears rows of
 * type 20018 already stored for that window. It then runs one query per source, converts each
 * selected row through buildMidBean and inserts the combined list in one insertAll call. Four
 * sources keep only the latest row per package name, while take-away orders keep every row in the
 * window. The query and conversion methods read startTime and endTime, so their results only make
 * sense after onEvent has assigned them.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.LazyStream;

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
import com.huawei.pengine.service.bean.cap.CellPhoneNumberBean;
import com.huawei.pengine.service.bean.cap.ContactProfileBean;
import com.huawei.pengine.service.bean.cap.HuaweiCloudAccountBean;
import com.huawei.pengine.service.bean.cap.HuaweiHealthAccountBean;
import com.huawei.pengine.service.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidCellPhoneNumberBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 计算短期画像手机号码
 *
 */
@JobInfo(group = "cellPhoneNumber", name = "cellPhoneNumberSTRule")
public class CellPhoneNumberSTRule
    implements CommitListener {
    /**
     * Exclusive upper bound of the query window, set by onEvent to the start of the event's day
     * and read by every query method.
     */
    private long endTime;

    /**
     * Inclusive lower bound, the start of the day before the event's day; it is also written as
     * the timestamp of every produced row, so all output of one run shares one day key.
     */
    private long startTime;

    /**
     * Returns false instead of throwing so onEvent can stop before inserting; when the delete
     * fails, rows from an earlier run for the same day stay in place, and inserting on top of them
     * would duplicate that day.
     */
    private boolean deleteUncompletedData(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(MidCellPhoneNumberBean.class,
                20018L,
                startTime, endTime);
            return true;
        } catch (final UtilException exception) {
            Logger.getInstance().trace("delete uncompleted data failed");
        }
        return false;
    }

    /**
     * The timestamp parameter is the source row's own time and goes to dataTime, while the row
     * timestamp is always the window start; for example a row stamped at 14:00 yesterday gets
     * timestamp = yesterday's midnight and dataTime = 14:00, and srcDataType keeps the source
     * row's type so each output row records where it came from.
     */
    private MidCellPhoneNumberBean buildMidBean(
        long timestamp, String phoneNumber, String packageName, long dataType) {
        MidCellPhoneNumberBean midHabitNumberBean = new MidCellPhoneNumberBean();
        midHabitNumberBean.setDataType(20018L);
        midHabitNumberBean.setTimestamp(startTime);
        midHabitNumberBean.setDataTime(timestamp);
        midHabitNumberBean.setCellPhoneNumber(phoneNumber);
        midHabitNumberBean.setPackageName(packageName);
        midHabitNumberBean.setSrcDataType(dataType);
        return midHabitNumberBean;
    }

    private List<MidCellPhoneNumberBean> queryCloudAccounts() {
        // Selects rows of type 2000 whose timestamp lies in [startTime, endTime).
        final LogicalExpression logicalExpression =
            TimestampTriSchema.dataType.eq(2000L)
                .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        try (final Stream<HuaweiCloudAccountBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(HuaweiCloudAccountBean.class).where(logicalExpression)))) {
            // groupingBy with maxBy keeps, for each package name, only the row with the largest
            // timestamp, so a package that reported three accounts in the window yields one output
            // row; the filter drops empty Optionals before they are unwrapped.
            return LazyStream.ofStream(stream)
                .groupingBy(HuaweiCloudAccountBean::getPackageName,
                    Collectors.maxBy(Comparator.comparing(HuaweiCloudAccountBean::getTimestamp)))
                .filter(p -> p.value.isPresent())
                .map(p -> {
                    final HuaweiCloudAccountBean bean = p.value.get();
                    return bean;
                })
                .map(this::convertCloudAccount)
                .toList();
        }
    }

    private List<MidCellPhoneNumberBean> queryContactProfiles() {
        final LogicalExpression logicalExpression =
            TimestampTriSchema.dataType.eq(2051L)
                .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        try (final Stream<ContactProfileBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(ContactProfileBean.class).where(logicalExpression)))) {
            // Same latest-row-per-package reduction as queryCloudAccounts, applied to type 2051
            // contact-profile rows.
            return LazyStream.ofStream(stream)
                .groupingBy(ContactProfileBean::getPackageName,
                    Collectors.maxBy(Comparator.comparing(ContactProfileBean::getTimestamp)))
                .filter(p -> p.value.isPresent())
                .map(p -> {
                    final ContactProfileBean bean = p.value.get();
                    return bean;
                })
                .map(this::convertContactProfile)
                .toList();
        }
    }

    private List<MidCellPhoneNumberBean> queryHealthAccounts() {
        final LogicalExpression logicalExpression =
            TimestampTriSchema.dataType.eq(2001L)
                .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        try (final Stream<HuaweiHealthAccountBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(HuaweiHealthAccountBean.class).where(logicalExpression)))) {
            // Same latest-row-per-package reduction, applied to type 2001 health-account rows.
            return LazyStream.ofStream(stream)
                .groupingBy(HuaweiHealthAccountBean::getPackageName,
                    Collectors.maxBy(Comparator.comparing(HuaweiHealthAccountBean::getTimestamp)))
                .filter(p -> p.value.isPresent())
                .map(p -> {
                    final HuaweiHealthAccountBean bean = p.value.get();
                    return bean;
                })
                .map(this::convertHealthAccount)
                .toList();
        }
    }

    private List<MidCellPhoneNumberBean> queryTakeAwayOrders() {
        final LogicalExpression logicalExpression =
            TimestampTriSchema.timestamp.ge(startTime).lt(endTime)
                .and(TimestampTriSchema.dataType.eq(4009L));

        // Orders are not grouped by package: every order in the window becomes an output row,
        // newest first, so one package can contribute several numbers.
        try (final Stream<TakeAwayOrderInfoBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(TakeAwayOrderInfoBean.class).where(logicalExpression)
                .orderBy(TimestampTriSchema.timestamp, "DESC")))) {
            return LazyStream.ofStream(stream)
                .map(this::convertTakeAwayOrder)
                .toList();
        }
    }

    private List<MidCellPhoneNumberBean> queryCellPhoneNumbers() {
        final LogicalExpression logicalExpression =
            TimestampTriSchema.dataType.eq(1020L)
                .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        try (final Stream<CellPhoneNumberBean> stream = JobGuard.streamOf(DataAccess.select(
            QueryBuilder.from(CellPhoneNumberBean.class).where(logicalExpression)))) {
            // Same latest-row-per-package reduction for type 1020 rows; the number is read through
            // getCellPhoneNumber in convertCellPhoneNumber rather than getPhoneNumber.
            return LazyStream.ofStream(stream)
                .groupingBy(CellPhoneNumberBean::getPackageName,
                    Collectors.maxBy(Comparator.comparing(CellPhoneNumberBean::getTimestamp)))
                .filter(p -> p.value.isPresent())
                .map(p -> {
                    final CellPhoneNumberBean bean = p.value.get();
                    return bean;
                })
                .map(this::convertCellPhoneNumber)
                .toList();
        }
    }

    /**
     * Each converter passes the source row's timestamp, phone number, package name and data type,
     * in that order, to buildMidBean.
     */
    private MidCellPhoneNumberBean convertCloudAccount(HuaweiCloudAccountBean huaweiCloudAccountBean) {
        return buildMidBean(huaweiCloudAccountBean.getTimestamp(), huaweiCloudAccountBean.getPhoneNumber(),
            huaweiCloudAccountBean.getPackageName(), huaweiCloudAccountBean.getDataType());
    }

    private MidCellPhoneNumberBean convertContactProfile(ContactProfileBean contactProfileBean) {
        return buildMidBean(contactProfileBean.getTimestamp(), contactProfileBean.getPhoneNumber(),
            contactProfileBean.getPackageName(), contactProfileBean.getDataType());
    }

    private MidCellPhoneNumberBean convertHealthAccount(HuaweiHealthAccountBean huaweiHealthAccountBean) {
        return buildMidBean(huaweiHealthAccountBean.getTimestamp(), huaweiHealthAccountBean.getPhoneNumber(),
            huaweiHealthAccountBean.getPackageName(), huaweiHealthAccountBean.getDataType());
    }

    private MidCellPhoneNumberBean convertTakeAwayOrder(TakeAwayOrderInfoBean takeAwayOrderInfoBean) {
        return buildMidBean(takeAwayOrderInfoBean.getTimestamp(), takeAwayOrderInfoBean.getPhoneNumber(),
            takeAwayOrderInfoBean.getPackageName(), takeAwayOrderInfoBean.getDataType());
    }

    private MidCellPhoneNumberBean convertCellPhoneNumber(CellPhoneNumberBean cellPhoneNumberBean) {
        return buildMidBean(cellPhoneNumberBean.getTimestamp(), cellPhoneNumberBean.getCellPhoneNumber(),
            cellPhoneNumberBean.getPackageName(), cellPhoneNumberBean.getDataType());
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        Logger.getInstance().debug("begin to analyze cellPhoneNumber");
        // Offset 0 gives the start of the event's day and offset -1 the start of the day before,
        // so the job covers exactly one full previous day.
        endTime = DateUtils.startOfDayOf(timestamp,0);
        startTime = DateUtils.startOfDayOf(timestamp,-1);

        // 如果删除不完整数据失败，直接返回
        boolean deleteStatus = deleteUncompletedData(startTime, endTime);
        if (!deleteStatus) {
            return;
        }
        // All five queries run and close their streams before anything is inserted.
        List<MidCellPhoneNumberBean> midCellPhoneNumberBeans = queryCellPhoneNumbers();
        List<MidCellPhoneNumberBean> midContactProfileBeans = queryContactProfiles();
        List<MidCellPhoneNumberBean> midCloudAccountBeans = queryCloudAccounts();
        List<MidCellPhoneNumberBean> midHealthAccountBeans = queryHealthAccounts();
        List<MidCellPhoneNumberBean> midTakeawayBeans = queryTakeAwayOrders();

        // Concatenation order is cell phone, contact profile, cloud account, health account,
        // take-away; when no source had rows in the window, insertAll receives an empty list.
        List<MidCellPhoneNumberBean> beans =
            LazyStream.of(midCellPhoneNumberBeans)
                .append(midContactProfileBeans)
                .append(midCloudAccountBeans)
                .append(midHealthAccountBeans)
                .append(midTakeawayBeans)
                .toList();

        DataAccess.insertAll(beans);
    }
}
