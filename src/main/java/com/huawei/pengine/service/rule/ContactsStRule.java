/*
 * Aggregates the call records (type 2551) of the single day that starts two days before the
 * trigger into per-number contact rows. onEvent deletes that day's rows of types 20036, 20037 and
 * 20038, and calls replaceContactData only when every delete succeeded. That method reads the work
 * start (20022) and work end (20023) times and picks one of three routing helpers to split the
 * calls into work and non-work lists. It then inserts grouped rows for work calls (20036),
 * non-work calls (20037) and all calls (20038), each stamped with the start of the day.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.SeqStream;
import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContactsInfoBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.service.columns.LongIntSchema;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Title : ContactsStRule
 * Description : Middle-Term Algorithm module computing contact info
 * Note : It aggregates the calls of one day into MidContactsInfoBean rows for work time,
 *        non-work time and all calls, replacing earlier rows of that day.
 */
@JobInfo(name = "contactsSTRule", group = "contact",
        depends = "homeAndCompanyShortTermRule",
        resumeDays = 14, resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class ContactsStRule implements CommitListener {
    // Computing day, in days before the trigger day
    private static final int DAYS_BACK = 2;
    /**
     * 24 × 60 × 60 × 1000. It sets the computed range to one day and reaches one day back when
     * work time bounds are looked up.
     */
    private static final long MILLIS_PER_DAY = 86400000L;
    /**
     * Marker for a work time bound without a row. Bounds are compared against it by value, so a
     * stored time of -1 would read as missing.
     */
    private static final long NO_TIME = -1L;

    /**
     * Splits the calls of the range into work and non-work calls and stores the aggregated contact info
     */
    private void replaceContactData(long startTime, long endTime) {
        // Calls of the range in ascending time order; the same list feeds the routing and the
        // all-calls aggregate.
        List<MakeCallInfoBean> actualResults = queryMakeCalls(startTime, endTime);

        // No calls in the range: nothing is inserted for the day.
        if (actualResults.size() == 0) {
            return;
        }

        // The routing helpers fill both lists through add, and each call lands in exactly one of
        // them.
        List<MakeCallInfoBean> workMakeCallInfoBean = CollectionUtil.emptyList();
        List<MakeCallInfoBean> noWorkMakeCallInfoBean = CollectionUtil.emptyList();
        // a missing work time bound is NO_TIME
        Tuple2<Long, Long> workTimeInfo = findWorkTimeBounds(startTime, endTime);

        // A missing bound goes to the partial routing. With both bounds known, start <= end is a
        // plain interval and start > end is treated as an inverted window.
        if (workTimeInfo.v1 == NO_TIME || workTimeInfo.v2 == NO_TIME) {
            routeCallsWithoutBounds(actualResults, workTimeInfo, noWorkMakeCallInfoBean, workMakeCallInfoBean);
        } else if (workTimeInfo.v1 <= workTimeInfo.v2) {
            splitByWorkTime(actualResults, workTimeInfo, noWorkMakeCallInfoBean, workMakeCallInfoBean);
        } else {
            routeCallsInverted(actualResults, workTimeInfo, noWorkMakeCallInfoBean, workMakeCallInfoBean);
        }

        // Inserts run in the order work, non-work, all; a list is empty when every call fell on
        // one side.
        DataAccess.insertAll(aggregateContacts(workMakeCallInfoBean, 20036L, startTime));
        DataAccess.insertAll(aggregateContacts(noWorkMakeCallInfoBean, 20037L, startTime));
        DataAccess.insertAll(aggregateContacts(actualResults, 20038L, startTime));
    }

    /**
     * Reads the work time start and end from one day before the range up to its end. A missing bound is -1
     */
    private Tuple2<Long, Long> findWorkTimeBounds(long startTime, long finalEndTime) {
        // The window begins one day before startTime, so bounds stamped on the preceding day are
        // read as well.
        LogicalExpression wtInRange = TimestampTriSchema.timestamp.ge(startTime - MILLIS_PER_DAY)
                .lt(finalEndTime).and(TimestampTriSchema.dataType.eq(20022L).or(TimestampTriSchema.dataType.eq(20023L)));

        long workTimeStartTime = NO_TIME;
        long workTimeEndTime = NO_TIME;
        List<MidWorkTimeBean> workTimeBeanList = BeanDbUtils.queryList(
                QueryBuilder.from(MidWorkTimeBean.class).where(wtInRange));
        // With several rows of one type, the last row returned wins because each row overwrites
        // the variable. The query sets no order, so the result order decides which row is last.
        for (MidWorkTimeBean workTimeBean : workTimeBeanList) {
            if (workTimeBean.getDataType() == 20022L) {
                workTimeStartTime = workTimeBean.getTime();
            } else {
                // Any type other than 20022 is taken as the end; the query only admits 20022 and
                // 20023.
                workTimeEndTime = workTimeBean.getTime();
            }
        }

        // [workTimeStartTime, workTimeEndTime]
        Tuple2<Long, Long> workTimeInfo = Tuple.tuple(workTimeStartTime, workTimeEndTime);

        return workTimeInfo;
    }

    /**
     * Delete old contact info rows of the range before computing. Returns false if the deletion failed.
     */
    private boolean deleteContactData(long startTime, long endTime) {
        // Becomes false on the first UtilException, and the deletes after the failing one are
        // skipped.
        boolean deleteFlag = true;
        try {
            BeanDbUtils.deleteUncompletedData(MidContactsInfoBean.class, 20038L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(MidContactsInfoBean.class, 20037L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(MidContactsInfoBean.class, 20036L, startTime, endTime);
        } catch (UtilException e) {
            deleteFlag = false;
            Logger.getInstance().trace("Delete Uncompleted data failed");
        }
        return deleteFlag;
    }

    private List<MakeCallInfoBean> queryMakeCalls(long startTime, long endTime) {
        // Calls of type 2551 in [startTime, endTime), sorted by ascending timestamp.
        LogicalExpression whereClause = LongIntSchema.timestamp.ge(startTime).lt(endTime)
                .and(LongIntSchema.dataType.eq(2551L));
        return BeanDbUtils.queryList(
                QueryBuilder.from(MakeCallInfoBean.class)
                    .where(whereClause)
                    .orderBy(TimestampTriSchema.timestamp, "ASC"));
    }

    private List<MidContactsInfoBean> aggregateContacts(
            List<MakeCallInfoBean> actualResults, long typeId, long startTime) {

        // Groups the calls by phone number and builds one row per number. typeId sets the row
        // type, and startTime stamps every row.
        return SeqStream.ofIterable(actualResults).grouped(MakeCallInfoBean::getPhoneNumber, Collectors.toList())
                .map(e -> {
                    MidContactsInfoBean bean = new MidContactsInfoBean();
                    bean.setPhoneNum(e.v1);
                    // The contact id is taken from the first call of the group.
                    if (e.v2 != null && e.v2.get(0) != null) {
                        bean.setContactId(e.v2.get(0).getContactId());
                    }
                    // The call count is the size of the group and the duration is the sum of its
                    // calls' durations; calls of 30 s and 90 s give count 2 and duration 120.
                    bean.setCallCounts(SeqStream.ofIterable(e.v2).map(MakeCallInfoBean::getPhoneNumber).count());
                    bean.setCallDuration(SeqStream.ofIterable(e.v2).sumLong(MakeCallInfoBean::getDuration));
                    bean.setDataType(typeId);
                    bean.setTimestamp(startTime);
                    return bean;
                })
                .toList();
    }

    /**
     * Both bounds are inclusive: with a start of 09:00 and an end of 18:00, a call at 18:00 is a
     * work call and one at 18:01 is not.
     */
    private void splitByWorkTime(List<MakeCallInfoBean> actualResults, Tuple2<Long, Long> workTimeInfo,
                                 List<MakeCallInfoBean> noWorkMakeCallInfoBean,
                                 List<MakeCallInfoBean> workMakeCallInfoBean) {
        for (MakeCallInfoBean contact : actualResults) {
            if (contact.getTimestamp() >= workTimeInfo.v1 && contact.getTimestamp() <= workTimeInfo.v2) {
                workMakeCallInfoBean.add(contact);
            } else {
                noWorkMakeCallInfoBean.add(contact);
            }
        }
    }

    /**
     * Without any work time bound all calls are non-work calls; with one bound the calls are split by it
     */
    private void routeCallsWithoutBounds(List<MakeCallInfoBean> actualResults, Tuple2<Long, Long> workTimeInfo,
                                         List<MakeCallInfoBean> noWorkMakeCallInfoBean,
                                         List<MakeCallInfoBean> workMakeCallInfoBean) {
        // Reached only when at least one bound is NO_TIME.
        if (workTimeInfo.v1 == NO_TIME && workTimeInfo.v2 == NO_TIME) {
            // no work time known
            for (MakeCallInfoBean contact : actualResults) {
                noWorkMakeCallInfoBean.add(contact);
            }
        } else {
            routeCallsByBoundary(actualResults, workTimeInfo, noWorkMakeCallInfoBean, workMakeCallInfoBean);
        }
    }

    /**
     * Only the end known: calls up to the end are work calls. Only the start known: calls from the start on are work calls
     */
    private void routeCallsByBoundary(List<MakeCallInfoBean> actualResults, Tuple2<Long, Long> workTimeInfo,
                                      List<MakeCallInfoBean> noWorkMakeCallInfoBean,
                                      List<MakeCallInfoBean> workMakeCallInfoBean) {
        // Only the end known: with an end of 18:00, every call up to and including 18:00 is a work
        // call.
        if (workTimeInfo.v1 == NO_TIME) {
            for (MakeCallInfoBean contact : actualResults) {
                if (contact.getTimestamp() <= workTimeInfo.v2) {
                    workMakeCallInfoBean.add(contact);
                } else {
                    noWorkMakeCallInfoBean.add(contact);
                }
            }
        } else { // only the start is known
            for (MakeCallInfoBean contact : actualResults) {
                if (contact.getTimestamp() >= workTimeInfo.v1) {
                    workMakeCallInfoBean.add(contact);
                } else {
                    noWorkMakeCallInfoBean.add(contact);
                }
            }
        }
    }

    /**
     * Used when the start bound is later than the end bound, and only calls strictly between end
     * and start are non-work. Example: with start 22:00 and end 06:00, a call at 12:00 is
     * non-work, while calls at 03:00, 06:00 or 23:00 are work.
     */
    private void routeCallsInverted(List<MakeCallInfoBean> actualResults, Tuple2<Long, Long> workTimeInfo,
                                    List<MakeCallInfoBean> noWorkMakeCallInfoBean,
                                    List<MakeCallInfoBean> workMakeCallInfoBean) {
        for (MakeCallInfoBean contact : actualResults) {
            if (contact.getTimestamp() < workTimeInfo.v1 && contact.getTimestamp() > workTimeInfo.v2) {
                noWorkMakeCallInfoBean.add(contact);
            } else {
                workMakeCallInfoBean.add(contact);
            }
        }
    }

    /**
     * Callback method of CommitListener
     */
    @Override
    public void onEvent(Session2 session, long triggerTime) {
        // Time interval for profiling
        long startTime = DateUtils.startOfDayOf(triggerTime, -DAYS_BACK);

        // One day after startTime, so queries cover [startTime, startTime + 86,400,000).
        long endTime = startTime + MILLIS_PER_DAY;

        // Delete old rows of the day before computing
        if (deleteContactData(startTime, endTime)) {
            // Skipped when any delete failed, so no rows are inserted for the day in that case.
            replaceContactData(startTime, endTime);
        }
    }
}
