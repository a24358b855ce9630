/*
 * Computes, for the day before the event, how often and how long each app was in use, and stores
 * the result as one daily record. onEvent first deletes unfinished type 20047 records for that
 * day. It then reads the day's state rows of types 1000 and 1001 and turns them into per-package
 * spans through AppUsageAggregator. Each package's spans are reduced to a count, a total duration
 * and a last activation, and a cross-day entry from findSwitchUsage is added. The entries go into
 * a single MidAppUsageFrequencyBean as sorted JSON, inserted only when not empty; a failed delete
 * is only traced and processing continues.
 */
package com.huawei.pengine.service.app.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import org.jooq.lambda.tuple.Tuple5;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean.PkgDetails;
import com.huawei.pengine.service.columns.IntColumnSchema;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 输出应用启动频次描述
 * 算法：统计 AppUsageStateBean 中应用的状态，得到应用前后台跳转情况，
 * 再按应用统计前一天的使用次数、使用总时长和最后一次使用时间
 */
@JobInfo(group = "appUsageFrequency", name = "appUsageFrequencySTRule")
public class AppUsageFrequencyStRule implements CommitListener {
    private static final long VERSION = 1L;

    /**
     * Uses the same filter as loadStateSpans, but sorted by timestamp ascending and loaded as a
     * full list. That makes get(0) and the last element the earliest and latest states of the
     * range.
     */
    private List<AppUsageStateBean> queryAppStates(long startTime, long endTime) {
        LogicalExpression condition = IntColumnSchema.timestamp.ge(startTime).lt(endTime)
            .and(IntColumnSchema.dataType.eq(1000L)
                .or(IntColumnSchema.dataType.eq(1001L)));

        QueryBuilder queryBuilder = QueryBuilder.from(AppUsageStateBean.class).where(condition).orderBy(IntColumnSchema.timestamp, "ASC");
        // 做一次数据库查询
        return BeanDbUtils.queryList(queryBuilder);
    }

    /**
     * A span holds a start time, an end time and a separate duration value; the duration is not
     * recomputed from the two times.
     */
    private PackageSpans.Span newSpan(long startTime, long endTime, long runTime) {
        PackageSpans.Span span = new PackageSpans.Span();
        span.setStartTime(startTime);
        span.setEndTime(endTime);
        span.setDuration(runTime);
        return span;
    }

    /**
     * 判断检验每日统计数据
     */
    private boolean isAllEmpty(List<MidAppUsageFrequencyBean> midAppUsageFrequencyBeans) {
        // An empty batch counts as empty.
        if (midAppUsageFrequencyBeans.isEmpty()) {
            return true;
        }
        for (MidAppUsageFrequencyBean bean : midAppUsageFrequencyBeans) {
            // A single record with any JSON text is enough to make the batch worth inserting.
            if (!bean.getPkgDetails().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void saveFrequencyRecords(List<MidAppUsageFrequencyBean> dailyFrequencyRecords) {
        // Inserts nothing when every record is empty, so a day without usage adds no rows.
        if (!isAllEmpty(dailyFrequencyRecords)) {
            DataAccess.insertAll(dailyFrequencyRecords);
        }
    }

    private List<PackageSpans> loadStateSpans(long startTime, long endTime) {
        // Half-open window [startTime, endTime) over rows of type 1000 or 1001.
        LogicalExpression condition = IntColumnSchema.timestamp.ge(startTime).lt(endTime)
            .and(IntColumnSchema.dataType.eq(1000L)
                .or(IntColumnSchema.dataType.eq(1001L)));

        QueryBuilder queryBuilder = QueryBuilder.from(AppUsageStateBean.class).where(condition);
        List<AppUsageStateBean> namedStates;
        // 做一次数据库查询
        try (Stream<AppUsageStateBean> states =
            JobGuard.streamOf(DataAccess.select(queryBuilder))) {
            // Rows without a package name are dropped. The guarded stream closes after the list is
            // filled, so the grouping below works from the list.
            namedStates = SeqStream.ofStream(states)
                .filter(state -> state.getPackageName() != null)
                .toList();
        }
        // Each state becomes (package, dataType as a string, timestamp), the shape
        // groupSpansByPackage takes.
        return groupSpansByPackage(SeqStream.ofIterable(namedStates)
            .map(state -> Tuple.tuple(state.getPackageName(),
                String.valueOf(state.getDataType()), state.getTimestamp())));
    }

    /**
     * 将原始数据进行转换为存储结构
     * @param packageSpans 当日原始数据
     * @param startTime 当日起始时间
     * @return List
     */
    private List<MidAppUsageFrequencyBean> buildFrequencyRecords(List<PackageSpans> packageSpans, long startTime) {
        // Holds at most one record, because the whole day's entries are stored in a single bean.
        List<MidAppUsageFrequencyBean> dailyFrequencyRecords = new ArrayList<>(0);

        // For each package, spans are grouped by start time, and each group's (end time, duration)
        // pairs go to AppUsageAggregator.aggregateUsageTime. A package whose groups yield no kept
        // pairs produces no PkgDetails.
        List<PkgDetails> pkgUsageDetails = SeqStream.ofIterable(packageSpans).flatMap(packageSpan
            -> SeqStream.ofIterable(packageSpan.getSpans())
            .grouped(a -> a.getStartTime(), Collectors.mapping(b -> Tuple.tuple(b.getEndTime(), b.getDuration()), Collectors.toList()))

            .flatMap(e -> {
                // 追加平移到次日的记录，用于后续计算
                SeqStream<Tuple2<Long, Long>> tomorrowStream = SeqStream.ofIterable(e.v2)
                    .appendPresent(SeqStream.ofIterable(e.v2)
                        .sortedBy(st -> st.v1)
                        .findLast()
                        .map(st -> Tuple.tuple(st.v1 + 86400000L, st.v2 + 86400000L)));
                // The input holds every pair of the group plus one copy of the pair with the
                // largest end time, with both fields moved forward by 86,400,000 ms; for example,
                // (1,000, 500) is joined by (86,401,000, 86,400,500). Only results whose fifth
                // element is 1 are kept, as (third, fourth) pairs.
                return AppUsageAggregator.aggregateUsageTime(tomorrowStream)
                    .filter(appState -> appState.v5.equals(1))
                    .map(appState -> Tuple.tuple(appState.v3, appState.v4));
            })
            .grouped(a -> packageSpan.getPackageName(), Collectors.mapping(PassThroughFunction.INSTANCE, Collectors.toList()))
                .map(a -> {
                    // 获取当前用户开始使用的时间(最后一次有唤醒状态的时间点）
                    PkgDetails pkgDetail = new PkgDetails();
                    // The grouping key is the same package name for every pair, so a package's
                    // periods form one group and count is the number of periods.
                    long count = a.v2.size();
                    // Sums second minus first per pair: (100, 400) and (1,000, 1,600) give 300 +
                    // 600 = 900.
                    long duration = SeqStream.ofIterable(a.v2).map(b -> b.v2 - b.v1).sumLong(b -> b);
                    // Takes the start of the last pair in encounter order, with no sort applied;
                    // the group is never empty here.
                    long lastActivatedTime = a.v2.get(a.v2.size() - 1).v1;

                    pkgDetail.setPackageName(a.v1);
                    pkgDetail.setCount(count);
                    pkgDetail.setDuration(duration);
                    // 记录最后一次使用的起始时间
                    pkgDetail.setLastActivatedTime(lastActivatedTime);
                    return pkgDetail;
                })
        ).toList();

        // 跨天修正：前一天最后一条状态与当日第一条状态属于同一应用时，记为该应用使用1次，
        // 时长为两条状态的时间差
        findSwitchUsage(startTime).ifPresent(pkgUsageDetails::add);

        // An empty day produces no record. Otherwise entries are sorted by count and then
        // duration, both descending, and serialized into one JSON string. The cross-day entry
        // stays separate even when the same package already has an entry.
        if (!pkgUsageDetails.isEmpty()) {
            // 按使用次数、使用时长降序排列
            String packageUsageInfo = JsonOps.toJson(SeqStream.ofIterable(pkgUsageDetails)
                .sortedBy(e -> Tuple.tuple(e.getCount(), e.getDuration()),
                    Comparator.reverseOrder())
                .toList());
            MidAppUsageFrequencyBean midAppUsageFrequencyBean = new MidAppUsageFrequencyBean();
            // The record timestamp is the start of the processed day, which is what the 90-day
            // query in AppUsageFrequencyRule filters on.
            midAppUsageFrequencyBean.setTimestamp(startTime);
            midAppUsageFrequencyBean.setPkgDetails(packageUsageInfo);
            dailyFrequencyRecords.add(midAppUsageFrequencyBean);
        }
        return dailyFrequencyRecords;
    }

    /**
     * 删除未处理完成的数据
     */
    private void deleteStaleData(long startTime, long endTime) {
        try {
            // Clears type 20047 records in [startTime, endTime) before the new ones are inserted.
            // On UtilException the failure is only traced, and onEvent still inserts.
            BeanDbUtils.deleteUncompletedData(MidAppUsageFrequencyBean.class, 20047L, startTime, endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    private Optional<PkgDetails> findSwitchUsage(long startTime) {
        // Reads the processed day's states in ascending order; only the first one is examined.
        List<AppUsageStateBean> appUsageStates = queryAppStates(startTime, startTime + 86400000L);
        AppUsageStateBean firstStateOfToday = appUsageStates.isEmpty() ? null : appUsageStates.get(0);
        // 当日第一条记录为1001状态时，检查前一天的最后一条记录
        if (firstStateOfToday != null
            && firstStateOfToday.getPackageName() != null
            && firstStateOfToday.getDataType() == 1001L) {
            // 获取之前最后一次的状态
            List<AppUsageStateBean> appUsageOfYesterdayStates =
                queryAppStates(startTime - 86400000L, 86400000L + (startTime - 86400000L));
            // The end bound 86,400,000 + (startTime − 86,400,000) equals startTime, so the range
            // is exactly the previous day and its last element is that day's latest state.
            AppUsageStateBean endStateOfYesterday = appUsageOfYesterdayStates.isEmpty()
                ? null : appUsageOfYesterdayStates.get(appUsageOfYesterdayStates.size() - 1);
            // 第一次启动和最后一次状态是同一个应用
            if (endStateOfYesterday != null && endStateOfYesterday.getPackageName() != null && endStateOfYesterday.getPackageName().equals(firstStateOfToday.getPackageName())
                && endStateOfYesterday.getDataType() == 1000L) {
                // Example: for the same package, yesterday's last type 1000 state at 23:50 and
                // today's first type 1001 state at 00:20 give count 1, duration 1,800,000 ms and
                // lastActivatedTime 23:50.
                PkgDetails pkgDetail = new PkgDetails();
                pkgDetail.setPackageName(firstStateOfToday.getPackageName());
                pkgDetail.setCount(1L);
                pkgDetail.setDuration(firstStateOfToday.getTimestamp() - endStateOfYesterday.getTimestamp());
                pkgDetail.setLastActivatedTime(endStateOfYesterday.getTimestamp());
                return Optional.of(pkgDetail);
            }
        }
        return Optional.empty();
    }

    /**
     * 按照包名分组并且将状态切换数据修改为用户使用数据结构，PackageSpans中的spans中的每一个span表示一次前后台切换的过程
     * @param appInfos <(package_name, dataType, timeStamp), ...>
     * @return List
     */
    private List<PackageSpans> groupSpansByPackage(SeqStream<Tuple3<String, String, Long>> appInfos) {
        // Keeps aggregated tuples whose fourth element is 2, groups them by the first element (the
        // package) and turns each into a Span via toSpan.
        return AppUsageAggregator.aggregateAppUsage(appInfos, String.valueOf(1000L))
            .filter(state -> state.v4.equals(2))
            .grouped(state -> state.v1, Collectors.mapping(this::toSpan, Collectors.toList()))
            .map(a -> {
                PackageSpans packageSpans = new PackageSpans();
                packageSpans.setPackageName(a.v1);
                packageSpans.setSpans(a.v2);
                return packageSpans;
            })
            .toList();
    }

    /**
     * Maps the fifth element to start, the second to end and the third to duration; each must be a
     * Long, or the cast throws ClassCastException.
     */
    private PackageSpans.Span toSpan(Tuple5 a) {
        return newSpan((Long) a.v5, (Long) a.v2, (Long) a.v3);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // Processes the whole previous day: from the day boundary one day back, for 86,400,000 ms.
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        long endTime = startTime + 86400000L;
        deleteStaleData(startTime, endTime);
        // The delete runs before the insert so the day's rows are rebuilt, and a delete failure
        // does not stop the insert.
        saveFrequencyRecords(buildFrequencyRecords(loadStateSpans(startTime, endTime), startTime));
    }

    /**
     * Per-package span list, produced by groupSpansByPackage and read by buildFrequencyRecords.
     */
    private static class PackageSpans {
        private String packageName;

        private List<Span> spans;

        public List<Span> getSpans() {
            return spans;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setSpans(List<Span> spans) {
            this.spans = spans;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * A single span, whose durationMillis comes from the aggregator and is kept apart from
         * endTime minus startTime.
         */
        private static class Span {
            private long startTime;

            private long endTime;

            private long durationMillis;

            public long getEndTime() {
                return endTime;
            }

            public long getDuration() {
                return durationMillis;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setDuration(long durationMillis) {
                this.durationMillis = durationMillis;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }
    }

    /**
     * Returns its argument unchanged; PassThroughFunction calls it for each usage period.
     */
    static Tuple2<Long, Long> checkRecord(Tuple2<Long, Long> record) {
        return record;
    }
}
