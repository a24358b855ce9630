/*
 * Builds one day's set of e-mail address records from four sources and stores them as intermediate
 * rows. onEvent first clears incomplete intermediate rows for the day window and stops if that
 * fails. It then runs four single-data-type queries over the same window, each ordered newest
 * first. Account, system-account and contact rows are cut down to the newest entry per data type,
 * while every e-mail row with a non-blank address is kept. Each remaining entry becomes a
 * MidEmailAddressBean stamped with the window start, and the source streams stay open only while
 * the result list is built.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Quad;
import app.stream.collect.tuple.TupleFactory;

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
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.ContactProfileBean;
import com.huawei.pengine.service.bean.cap.EmailAddressBean;
import com.huawei.pengine.service.bean.cap.HuaweiCloudAccountBean;
import com.huawei.pengine.service.bean.cap.SystemAccountBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidEmailAddressBean;
import com.huawei.pengine.service.columns.ColumnTwoSchema;
import com.huawei.pengine.service.columns.PlainColumnsSchema;
import com.huawei.pengine.service.columns.RecordSchema0;
import com.huawei.pengine.service.columns.SixColumnSchema2;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "email", name = "emailSTRule")
public class EmailAddressRule implements CommitListener {
    private static final int ONE = 1;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in int arithmetic before being widened to long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Selects cloud account rows of data type 2000 whose timestamp lies in [day0, day1], with both
     * ends inclusive, newest first so later grouping sees the latest row per type.
     */
    private QueryBuilder buildCloudAccountQuery(long day0, long day1) {
        ColumnRef timestamp = RecordSchema0.timestamp;

        LogicalExpression conditions = timestamp.ge(day0).and(timestamp.le(day1))
                .and(RecordSchema0.dataType.eq(2000L));
        return QueryBuilder.from(HuaweiCloudAccountBean.class).where(conditions).orderBy(timestamp, "DESC");
    }

    /**
     * Same shape as the cloud account query, but for contact profile rows of data type 2051.
     */
    private QueryBuilder buildContactQuery(long day0, long day1) {
        ColumnRef timestamp = SixColumnSchema2.timestamp;

        LogicalExpression conditions = timestamp.ge(day0).and(timestamp.le(day1))
                .and(SixColumnSchema2.dataType.eq(2051L));
        return QueryBuilder.from(ContactProfileBean.class).where(conditions).orderBy(timestamp, "DESC");
    }

    /**
     * Same shape again, for e-mail address rows of data type 4007.
     */
    private QueryBuilder buildEmailQuery(long day0, long day1) {
        ColumnRef timestamp = ColumnTwoSchema.timestamp;

        LogicalExpression conditions = timestamp.ge(day0).and(timestamp.le(day1))
                .and(ColumnTwoSchema.dataType.eq(4007L));
        return QueryBuilder.from(EmailAddressBean.class).where(conditions).orderBy(timestamp, "DESC");
    }

    /**
     * Same shape again, for system account rows of data type 2021.
     */
    private QueryBuilder buildSystemAccountQuery(long day0, long day1) {
        ColumnRef timestamp = PlainColumnsSchema.timestamp;

        LogicalExpression conditions = timestamp.ge(day0).and(timestamp.le(day1))
                .and(PlainColumnsSchema.dataType.eq(2021L));
        return QueryBuilder.from(SystemAccountBean.class).where(conditions).orderBy(timestamp, "DESC");
    }

    /**
     * Reports failure as false instead of throwing, so that onEvent can stop before inserting new
     * rows beside intermediate rows of type 20019 that could not be removed.
     */
    private boolean deleteUncompletedData(long day0, long day1) {
        try {
            BeanDbUtils.deleteUncompletedData(MidEmailAddressBean.class, 20019L, day0, day1);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }

    @Override
    public void onEvent(Session2 dpcClient, long timestamp) {
        // The window starts at DateUtils.startOfDayOf(timestamp, -1) and spans exactly one day, so
        // day1 is day0 + 86,400,000.
        long day0 = DateUtils.startOfDayOf(timestamp, -ONE);
        long day1 = day0 + DAY_MILLIS;
        // Aborting here means no partial or duplicate rows are written for this window.
        if (!deleteUncompletedData(day0, day1)) {
            return;
        }

        QueryBuilder queryBeforeEmail = buildEmailQuery(day0, day1);
        QueryBuilder queryBeforeCloudAccount = buildCloudAccountQuery(day0, day1);
        QueryBuilder queryBeforeSystemAccount = buildSystemAccountQuery(day0, day1);
        QueryBuilder queryBeforeContact = buildContactQuery(day0, day1);

        // All four streams are closed when the try block ends, so the lazy pipeline below must be
        // fully consumed by toList inside it.
        try (Stream<EmailAddressBean> emailStream = JobGuard.streamOf(DataAccess.select(queryBeforeEmail));
                Stream<HuaweiCloudAccountBean> accountStream =
                        JobGuard.streamOf(DataAccess.select(queryBeforeCloudAccount));
                Stream<SystemAccountBean> systemAccountStream =
                        JobGuard.streamOf(DataAccess.select(queryBeforeSystemAccount));
                Stream<ContactProfileBean> contactStream =
                        JobGuard.streamOf(DataAccess.select(queryBeforeContact))) {
            // Every source is mapped to the same (address, source timestamp, package name, data
            // type) quad, so the four streams can be appended and grouped together.
            LazyStream<Quad<String, Long, String, Long>> emails =
                    LazyStream.of(emailStream)
                            .map(bean -> TupleFactory.quad(
                                    bean.getEmailAddress(),
                                    bean.getTimestamp(),
                                    bean.getPackageName(),
                                    bean.getDataType()));
            LazyStream<Quad<String, Long, String, Long>> accounts =
                    LazyStream.of(accountStream)
                            .map(bean -> TupleFactory.quad(
                                    bean.getEmailAddress(),
                                    bean.getTimestamp(),
                                    bean.getPackageName(),
                                    bean.getDataType()));
            // System accounts put their account name in the address slot instead of an e-mail
            // address.
            LazyStream<Quad<String, Long, String, Long>> systemAccounts =
                    LazyStream.of(systemAccountStream)
                            .map(bean -> TupleFactory.quad(
                                    bean.getAccountName(),
                                    bean.getTimestamp(),
                                    bean.getPackageName(),
                                    bean.getDataType()));
            LazyStream<Quad<String, Long, String, Long>> contacts =
                    LazyStream.of(contactStream)
                            .map(bean -> TupleFactory.quad(
                                    bean.getEmailAddress(),
                                    bean.getTimestamp(),
                                    bean.getPackageName(),
                                    bean.getDataType()));

            // Keep only the newest account entry per source data type, then add all e-mail entries.
            Optional<List<MidEmailAddressBean>> result = Optional.of(accounts.append(systemAccounts).append(contacts)
                    .groupingBy(y -> y.fourth, Collectors.maxBy(
                            Comparator.comparing((Quad<String, Long, String, Long> y) -> y.second)))
                    .filter(w -> w.second.isPresent())
                    .map(w -> w.second.get())
                    .append(emails
                            .filter(quad -> !StringUtils.isNullOrBlank(quad.first)))
                    .<MidEmailAddressBean>map(y -> {
                        // The quad fields map one to one onto the bean: first is the address,
                        // second the source time, third the package and fourth the source data
                        // type.
                        MidEmailAddressBean midEmailAddressBean = new MidEmailAddressBean();
                        midEmailAddressBean.setEmailAddress(y.first);
                        midEmailAddressBean.setDataTime(y.second);
                        midEmailAddressBean.setPackageName(y.third);
                        midEmailAddressBean.setSrcDataType(y.fourth);
                        // The stored timestamp is the window start, not the source time, so all
                        // rows from one run share day0 as their key.
                        midEmailAddressBean.setTimestamp(day0);
                        return midEmailAddressBean;
                    }).toList());
            // Optional.of never yields an empty Optional, so insertAll runs on every pass that
            // reaches this line, even when the list is empty.
            result.ifPresent(DataAccess::insertAll);
        }
    }
}
