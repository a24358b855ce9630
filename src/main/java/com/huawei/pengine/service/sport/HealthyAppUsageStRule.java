/*
 * Turns yesterday's app usage state records for health apps into per-day, per-time-range usage
 * rows, which HealthyAppUsageRule later sums over a week. onEvent deletes incomplete rows for
 * yesterday. queryAppUsageStates loads state records with data type 1000 or 1001, keeps packages
 * listed in the health app table with category 8, and groups them by package.
 * splitIntoHourSegments turns each package's records into active intervals assigned to one of six
 * time ranges. buildMidHealthyAppUsageList groups those intervals by range and day into one
 * MidHealthyAppUsageBean each, and the beans are inserted together.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import org.jooq.lambda.tuple.Tuple5;
import app.stream.collect.SeqStream;

import com.huawei.pengine.beans.bean.dict.HealthAppBean;
import com.huawei.pengine.beans.schema.dict.HealthAppTable;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHealthyAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHealthyAppUsageBean.PkgDetails;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.app.rules.AppUsageAggregator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 健康类应用使用统计
 *
 */
@JobInfo(name = "healthyAppUsageSTRule",
        group = "healthyAppUsage")
public class HealthyAppUsageStRule implements CommitListener {
    /**
     * Added to hours 0 and 1 and to the end of the 22-2 range, so that range spans 22 to 26
     * without wrapping.
     */
    private static final int HOURS_PER_DAY = 24;

    private static final int HOUR_2 = 2;

    private static final int HOUR_6 = 6;

    private static final int HOUR_10 = 10;

    private static final int HOUR_14 = 14;

    private static final int HOUR_18 = 18;

    private static final int HOUR_22 = 22;

    private static final int TIME_RANGE_COUNT = 6;

    private static final int ACTIVE_FLAG = 1;

    // TimeRange.pair: (2:00, 6:00)
    private final List<Tuple2<Integer, Integer>> timeRanges = new ArrayList<Tuple2<Integer, Integer>>(TIME_RANGE_COUNT) {
        private static final long serialVersionUID = 1967757801911197524L;

        {
            // Start and end hours of the six ranges; the "start-end" strings built from them must
            // equal HealthyAppUsageRule's labels.
            add(Tuple.tuple(HOUR_2, HOUR_6));
            add(Tuple.tuple(HOUR_6, HOUR_10));
            add(Tuple.tuple(HOUR_10, HOUR_14));
            add(Tuple.tuple(HOUR_14, HOUR_18));
            add(Tuple.tuple(HOUR_18, HOUR_22));
            add(Tuple.tuple(HOUR_22, HOUR_2));
        }
    };

    // 一天毫秒数 1000 * 60 * 60 * 24
    private static final long ONE_DAY_MILLIS_ST = 1000 * 60 * 60 * 24;

    // 一小时毫秒数 1000 * 60  * 60
    private static final long ONE_HOUR_MILLIS = 1000 * 60 * 60;

    /**
     * Groups one package's records by their first field. For each group, it appends a copy of the
     * pair with the largest first value, shifted one day later, before
     * AppUsageAggregator.aggregateUsageTime runs. Only results whose fifth field equals
     * ACTIVE_FLAG are kept, as (start, end) pairs.
     */
    private Stream<Tuple5<String, Long, Long, Long, String>> splitIntoHourSegments(
            Tuple2<String, List<Tuple3<Long, Long, Long>>> pairs) {
        return SeqStream
                .ofIterable(pairs.v2)
                .grouped(triple -> triple.v1,
                        Collectors.mapping(triple -> Tuple.tuple(triple.v2, triple.v3),
                                Collectors.toList()))
                .flatMap(appDailyStreams -> {
                    Stream<Tuple2<Long, Long>> joinStream = SeqStream.ofIterable(appDailyStreams.v2)
                            .appendPresent(SeqStream.ofIterable(appDailyStreams.v2)
                                    .sortedBy(pair -> pair.v1)
                                    .findLast()
                                    .map(pair -> Tuple.tuple(pair.v1 + ONE_DAY_MILLIS_ST,
                                            pair.v2 + ONE_DAY_MILLIS_ST)));

                    return AppUsageAggregator.aggregateUsageTime(joinStream)
                            .filter(quin -> quin.v5.equals(ACTIVE_FLAG))
                            .map(quin -> Tuple.tuple(quin.v3, quin.v4));

                })
                .innerJoin(SeqStream.ofIterable(timeRanges), (pair, timeRange) -> {
                    // Each interval is assigned by the hour of its start. A start at 01:30 gives
                    // hour 1, shifted to 25, which falls in [22, 26) and so in "22-2"; 23:00 lands
                    // there too, while 02:00 falls in [2, 6).
                    long date = DateUtils.getHourOfDay(pair.v1);
                    long start = timeRange.v1;
                    long end = timeRange.v2;
                    // 2点统一成26点
                    if (end == 2) { end += HOURS_PER_DAY;}

                    // 0~1统一成24~25
                    if (date < 2) { date += HOURS_PER_DAY;}

                    return date >= start && date < end;
                })
                // 按时间段和日期分组
                .grouped(entry -> Tuple.tuple(entry.v2, DateUtils.startOfDayOf(entry.v1.v1 + HOUR_2 * ONE_HOUR_MILLIS, 0)),
                        Collectors.mapping(quad -> quad.v1, Collectors.toList()))
                .map(bean -> {
                    // count is the number of intervals in the range that day and duration is the
                    // sum of end minus start. The package name from the outer group is carried
                    // along as the fifth field.
                    long count = bean.v2.size();
                    long duration = SeqStream.ofIterable(bean.v2).map(pair -> pair.v2 - pair.v1).sumLong(value -> value);
                    return Tuple.tuple(
                            bean.v1.v1.v1 + "-" + bean.v1.v1.v2,
                            bean.v1.v2,
                            count,
                            duration,
                            pairs.v1
                    );
                });
    }

    private MidHealthyAppUsageBean toMidHealthyAppUsage(long currentTs,
            Tuple2<Tuple2<String, Long>, List<Tuple3<String, Long, Long>>> entry) {
        return buildMidHealthyAppUsageBean(currentTs, entry);
    }

    private void saveMidHealthyAppUsage(List<MidHealthyAppUsageBean> midHealthyAppUsageBeans) {
        DataAccess.insertAll(midHealthyAppUsageBeans);
    }

    private List<Tuple2<String, List<Tuple3<Long, Long, Long>>>> queryAppUsageStates(long start, long end) {
        // Only packages listed in the health app table with category 8 survive the inner join
        // below.
        LogicalExpression thirdAppSQL = HealthAppTable.category.eq(8L);
        List<HealthAppBean> thirdAppLists = BeanDbUtils.queryList(QueryBuilder.from(HealthAppBean.class).where(thirdAppSQL));

        ColumnRef timeStampKey = TimestampTriSchema.timestamp;
        // The window is shifted earlier by 7200000 ms, the same amount as HOUR_2 * ONE_HOUR_MILLIS
        // added when grouping by day, so records read here fall under yesterday's day key.
        LogicalExpression timeStampSelection = timeStampKey.ge(start - 7200000L)
                .lt(end - 7200000L);
        ColumnRef dataTypeKey = TimestampTriSchema.dataType;
        LogicalExpression selection = timeStampSelection.and(dataTypeKey
                .eq(1000L)
                .or(dataTypeKey.eq(1001L)));

        List<AppUsageStateBean> appUsageStateList;
        // Ordering by timestamp ascending passes records to the aggregator in time order. Records
        // without a package name are dropped.
        try (Stream<AppUsageStateBean> originStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(AppUsageStateBean.class).where(selection).orderBy(timeStampKey, "ASC")))) {
            appUsageStateList = SeqStream
                    .ofStream(originStream)
                    .filter(bean -> bean.getPackageName() != null)
                    .toList();
        }


        // Keeps aggregated results whose fourth field equals 2, joins them with the health app
        // list by package name, and groups them by package into (fifth, second, third) triples for
        // splitIntoHourSegments.
        return AppUsageAggregator.aggregateAppUsage(
                SeqStream
                        .ofIterable(appUsageStateList)
                        .map(bean -> Tuple.tuple(
                                bean.getPackageName(),
                                String.valueOf(bean.getDataType()),
                                bean.getTimestamp())),
                String.valueOf(1000L))
                .filter(triple -> triple.v4.equals(2))
                .innerJoin(SeqStream.ofIterable(thirdAppLists), // 只保留健康应用列表中的应用
                        (usageEntry, healthApp) -> usageEntry.v1.equals(healthApp.getPackageName()))
                .map(usagePair -> usagePair.v1)
                .grouped(quin -> quin.v1, // 包名
                        Collectors.mapping(quin -> Tuple.tuple(quin.v5, quin.v2, quin.v3), Collectors.toList()))
                .toList();
    }

    /**
     * Failures are only traced, so unlike BodyBuildingTypeStRule this job continues and inserts
     * new rows anyway.
     */
    private void deleteUncompletedData(long start, long end) {
        try {
            BeanDbUtils.deleteUncompletedData(MidHealthyAppUsageBean.class,
                    20050L, start, end);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    /**
     * The package list is stored as JSON, sorted by count descending and then by duration
     * descending. timeFrame is the range label and dataTime is the day key.
     */
    private MidHealthyAppUsageBean buildMidHealthyAppUsageBean(long currentTs,
                Tuple2<Tuple2<String, Long>, List<Tuple3<String, Long, Long>>> entry) {
        String json = JsonOps.toJson(
                SeqStream
                        .ofIterable(entry.v2)
                        .map(triple -> {
                            PkgDetails pkgDetails = new PkgDetails();
                            pkgDetails.setAnPackageName(triple.v1);
                            pkgDetails.setCount(triple.v2);
                            pkgDetails.setDuration(triple.v3);
                            return pkgDetails;
                        })
                        .sortedBy(bean -> Tuple.tuple(bean.getCount(), bean.getDuration()),
                                Comparator.reverseOrder())
                        .toList(),
                detailsList -> detailsList);

        MidHealthyAppUsageBean mid = new MidHealthyAppUsageBean();
        mid.setTimeFrame(entry.v1.v1);
        mid.setDataTime(entry.v1.v2);
        // onEvent passes the start of yesterday as currentTs, so every row of one run carries the
        // same timestamp, inside the window HealthyAppUsageRule queries.
        mid.setTimestamp(currentTs);
        mid.setPkgDetailsList(json);
        return mid;
    }

    /**
     * Regroups intervals from all packages by (range label, day), so each resulting bean holds
     * every package active in that range on that day.
     */
    public List<MidHealthyAppUsageBean> buildMidHealthyAppUsageList(
                List<Tuple2<String, List<Tuple3<Long, Long, Long>>>> appUsageStates, long currentTs) {
        return SeqStream
                .ofIterable(appUsageStates)
                .flatMap(this::splitIntoHourSegments)
                // 按time_range和日期分组
                .grouped(usage -> Tuple.tuple(usage.v1, usage.v2),
                        Collectors.mapping(quin -> Tuple.tuple(quin.v5, quin.v3, quin.v4),
                                Collectors.toList()))
                // 构造
                .map(entry -> toMidHealthyAppUsage(currentTs, entry))
                .toList();
    }

    @Override
    public void onEvent(Session2 scheduleSession, long currentTs) {
        // Yesterday's window [tsStart, tsEnd) is used for deletion and, shifted, for the query.
        long tsStart = DateUtils.startOfDayOf(currentTs, -1);
        long tsEnd = tsStart + ONE_DAY_MILLIS_ST;

        //删除脏数据
        deleteUncompletedData(tsStart, tsEnd);

        List<Tuple2<String, List<Tuple3<Long, Long, Long>>>> appUsageStates = queryAppUsageStates(tsStart, tsEnd);

        List<MidHealthyAppUsageBean> midHealthyAppUsageBeans = buildMidHealthyAppUsageList(appUsageStates, tsStart);

        saveMidHealthyAppUsage(midHealthyAppUsageBeans);
    }
}
