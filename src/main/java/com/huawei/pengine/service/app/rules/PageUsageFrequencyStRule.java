/*
 * Builds per-period page usage counts for the day before the analyze time. onEvent clears earlier
 * rows for that day, queries app usage records (data type 1000), and reconciles their app uids
 * through PredictionUtils. It then buckets the records into two-hour periods and counts each
 * (package, activity, fa flag, uid) key within a period. The top 300 keys of each period become
 * JSON in one slot of a single MidPageUsageFrequencyBean, which is inserted once at the end. The
 * steps depend on order: the uid fix must precede counting because the uid is part of the count
 * key.
 */
package com.huawei.pengine.service.app.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple4;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.scenario.AppUsageStateOriginBean;
import com.huawei.pengine.service.bean.scenario.MidScenarioAppBean;
import com.huawei.pengine.service.bean.userprofiling.app.MidPageUsageFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.app.PageUsageFrequencyBean;
import com.huawei.pengine.service.columns.IntColumnSchema;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Counts the used pages of the previous day per two-hour period
 * and stores the most used pages of each period.
 */
@JobInfo(group = "pageUsageFrequency", name = "PageUsageFrequencyStRule")
public class PageUsageFrequencyStRule implements CommitListener {

    /**
     * Hours per period. periodIndex divides the hour of day by this value, so each period spans
     * two hours.
     */
    private static final int HALF_DIVISOR = 2;

    /**
     * A UtilException is only traced, so a failed delete does not stop onEvent, and the new row is
     * still inserted afterwards.
     */
    private void deleteUncompletedData(long from, long till) {
        try {
            BeanDbUtils.deleteUncompletedData(MidScenarioAppBean.class, 20122L, from, till);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    private List<AppUsageStateOriginBean> queryAppUsageStates(long from, long till) {
        // Selects records with timestamp in the half-open range [from, till) and data type 1000.
        LogicalExpression queryCondition
                = IntColumnSchema.timestamp.ge(from).lt(till).and(IntColumnSchema.dataType.eq(1000L));
        // try-with-resources closes the query stream even if filtering or sorting throws.
        try (Stream<AppUsageStateOriginBean> stream =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(AppUsageStateOriginBean.class).where(queryCondition)))) {
            // Drops records with a null or blank package name, then sorts by timestamp ascending;
            // Long.compare avoids the overflow a subtraction of two longs could cause.
            return stream.filter(t -> !StringUtils.isNullOrBlank(t.getPackageName()))
                    .sorted((o1, o2) -> Long.compare(o1.getTimestamp(), o2.getTimestamp()))
                    .collect(Collectors.toList());
        }
    }

    /**
     * The cast binds to the hour before the division, so this is integer division: hour 13 gives
     * period 6, and hour 23 gives period 11.
     */
    private int periodIndex(AppUsageStateOriginBean bean) {
        return (int) DateUtils.getHourOfDay(bean.getTimestamp()) / HALF_DIVISOR;
    }
    /**
     * Two passes are needed: the first records every (package, uid) pair of the list, so each
     * lookup in the second pass sees all of the day's records, not just earlier ones. The second
     * pass picks stored slot 0 when the uid has no flag set and slot 1 when it does, and it
     * overwrites the uid even when the stored value is 0.
     */
    private void fixAppUids(List<AppUsageStateOriginBean> list) {
        for (AppUsageStateOriginBean originBean : list) {
            PredictionUtils.recordValue(originBean.getPackageName(),originBean.getAppUid());
        }
        for (AppUsageStateOriginBean originBean : list) {
            int value = originBean.getAppUid();
            String key = originBean.getPackageName();
            if(!PredictionUtils.isFlagSet(value)) {
                originBean.setAppUid(PredictionUtils.getStoredValue(key, 0));
            } else {
                originBean.setAppUid(PredictionUtils.getStoredValue(key, 1));
            }
        }
    }
    /**
     * Deletes the uncompleted data of the previous day, fetches
     * the app usage records of that day and counts the used pages
     * per period of the day. Then saves the result into the midbean table.
     *
     * @param   session         (not useful).
     * @param   analyzeTime     analyze time.
     */
    @Override
    public void onEvent(Session2 session, long analyzeTime) {
        // from is the start of the previous day, and till is 86,400,000 ms (24 hours) later, so
        // the window is exactly that day.
        long from = DateUtils.startOfDayOf(analyzeTime, -1);
        long till = from + 86400000L;
        // Clears data in [from, till) before anything new is written for that day.
        deleteUncompletedData(from, till);
        List<AppUsageStateOriginBean> appUsageStateOriginBeanList = queryAppUsageStates(from, till);

        // With no usable records, the method returns before inserting, although the delete above
        // has already run.
        if (PredictionUtils.isNullOrEmpty(appUsageStateOriginBeanList)) {
            Logger.getInstance().warn("appUsageStateOriginBeanList is null");
            return;
        }
        // The uid must be fixed before grouping because it is the fourth field of the count key.
        fixAppUids(appUsageStateOriginBeanList);
        Logger.getInstance().error("appUsageStateOriginBeanList.size = "+appUsageStateOriginBeanList.size());
        // First groups records by period index into lists. For each period, it counts occurrences
        // per key, sorts the counts descending and keeps at most 300. Example: a page seen 5 times
        // between 06:00 and 07:59 yields ((package, activity, fa, uid), 5) in period 3.
        SeqStream<Tuple2<Integer, SeqStream<Tuple2<Tuple4<String, String, Boolean, Integer>, Long>>>> s = SeqStream.ofIterable(appUsageStateOriginBeanList)
                .grouped(this::periodIndex, Collectors.mapping(bean -> bean, Collectors.toList()))
                .map(t -> {
                    final int limit = 300;
                    SeqStream<Tuple2<Tuple4<String, String, Boolean, Integer>, Long>> topApps = SeqStream.ofIterable(t.v2)
                            .grouped(o -> Tuple.tuple(o.getPackageName(),
                                    o.getActivityName(), "fa".equalsIgnoreCase(o.getAppType()),o.getAppUid()),
                                    Collectors.counting())
                            .sortedBy(t1 -> t1.v2, Comparator.<Long>reverseOrder())
                            .limit(limit);
                    return Tuple.tuple(t.v1, topApps);
                });

        // One bean holds all periods. A period with no records is never passed to
        // setPositionPeriod, so its slot keeps whatever the bean's default is.
        MidPageUsageFrequencyBean midBean = new MidPageUsageFrequencyBean();
        midBean.setDataType(20122L);
        midBean.setTimestamp(from);
        s.forEach(t -> {
            int position = t.v1;
            // Each period's tuples become AppCount objects, which are serialized to JSON, passed
            // through stripJsonQuotes, and stored in the slot at the period index.
            midBean.setPositionPeriod(position, PredictionUtils.stripJsonQuotes(JsonOps.toJson(t.v2.map(p -> {
                PageUsageFrequencyBean.AppCount appCount = new PageUsageFrequencyBean.AppCount();
                appCount.setPackageName(p.v1.v1);
                appCount.setActivityName(p.v1.v2);
                appCount.setFa(p.v1.v3);
                appCount.setAppUid(p.v1.v4);
                appCount.setFrequency(p.v2);
                return appCount;
            }).toList())));
            Logger.getInstance().error("period has value position = "+position);
        });
        // The insert runs once, after every period has been written into the bean.
        DataAccess.insert(midBean);
    }

}
