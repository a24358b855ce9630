package com.huawei.pengine.service.sport;

import b.b.a.fo0.e4;
import b.b.a.fo0.w3;
import b.b.a.fo0.x3;
import b.b.a.fo0.z3;
import app.stream.collect.qn0;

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
    private static final int HOURS_PER_DAY = 24;

    private static final int HOUR_2 = 2;

    private static final int HOUR_6 = 6;

    private static final int HOUR_10 = 10;

    private static final int HOUR_14 = 14;

    private static final int HOUR_18 = 18;

    private static final int HOUR_22 = 22;

    private static final int TIME_RANGE_COUNT = 6;

    /**
     * Only aggregated segments with this flag count as usage.
     */
    private static final int ACTIVE_FLAG = 1;

    // TimeRange.pair: (2:00, 6:00)
    private final List<w3<Integer, Integer>> timeRanges = new ArrayList<w3<Integer, Integer>>(TIME_RANGE_COUNT) {
        private static final long serialVersionUID = 1967757801911197524L;

        {
            // Six four-hour ranges. The last one wraps past midnight, from 22:00 to 02:00.
            add(e4.Vn(HOUR_2, HOUR_6));
            add(e4.Vn(HOUR_6, HOUR_10));
            add(e4.Vn(HOUR_10, HOUR_14));
            add(e4.Vn(HOUR_14, HOUR_18));
            add(e4.Vn(HOUR_18, HOUR_22));
            add(e4.Vn(HOUR_22, HOUR_2));
        }
    };

    // 一天毫秒数 1000 * 60 * 60 * 24
    private static final long ONE_DAY_MILLIS_ST = 1000 * 60 * 60 * 24;

    // 一小时毫秒数 1000 * 60  * 60
    private static final long ONE_HOUR_MILLIS = 1000 * 60 * 60;

    /**
     * Output per package: range label, day start, segment count, total duration in ms and package
     * name.
     */
    private Stream<z3<String, Long, Long, Long, String>> splitIntoHourSegments(
            w3<String, List<x3<Long, Long, Long>>> pairs) {
        return qn0
                .N(pairs.b_4)
                .Yx(triple -> triple.a,
                        Collectors.mapping(triple -> e4.Vn(triple.b_4, triple.c),
                                Collectors.toList()))
                .flatMap(appDailyStreams -> {
                    Stream<w3<Long, Long>> joinStream = qn0.N(appDailyStreams.b_4)
                            .N1(qn0.N(appDailyStreams.b_4)
                                    .Yy(pair -> pair.a)
                                    .IA()
                                    .map(pair -> e4.Vn(pair.a + ONE_DAY_MILLIS_ST,
                                            pair.b_4 + ONE_DAY_MILLIS_ST)));

                    return AppUsageAggregator.aggregateUsageTime(joinStream)
                            .filter(quin -> quin.e.equals(ACTIVE_FLAG))
                            .map(quin -> e4.Vn(quin.c, quin.d));

                })
                .j2(qn0.N(timeRanges), (pair, timeRange) -> {
                    // Only the hour a segment starts in decides its range. A segment that crosses
                    // a range boundary counts entirely toward its starting range.
                    long date = DateUtils.getHourOfDay(pair.a);
                    long start = timeRange.a;
                    long end = timeRange.b_4;
                    // 2点统一成26点
                    if (end == 2) { end += HOURS_PER_DAY;}

                    // 0~1统一成24~25
                    if (date < 2) { date += HOURS_PER_DAY;}

                    // Example: hour 23 falls in [22, 26), hour 1 becomes 25 and also falls there,
                    // and hour 2 falls in [2, 6).
                    return date >= start && date < end;
                })
                // 按时间段和日期分组
                .Yx(entry -> e4.Vn(entry.b_4, DateUtils.startOfDayOf(entry.a.a + HOUR_2 * ONE_HOUR_MILLIS, 0)),
                        Collectors.mapping(quad -> quad.a, Collectors.toList()))
                .map(bean -> {
                    // The count is the number of segments, and the duration is the sum of end
                    // minus start in milliseconds.
                    long count = bean.b_4.size();
                    long duration = qn0.N(bean.b_4).map(pair -> pair.b_4 - pair.a).f6(value -> value);
                    // The label is built as "start-end", for example "22-2", and must match the
                    // labels in HealthyAppUsageRule.
                    return e4.xj(
                            bean.a.a.a + "-" + bean.a.a.b_4,
                            bean.a.b_4,
                            count,
                            duration,
                            pairs.a
                    );
                });
    }

    private MidHealthyAppUsageBean toMidHealthyAppUsage(long currentTs,
            w3<w3<String, Long>, List<x3<String, Long, Long>>> entry) {
        return buildMidHealthyAppUsageBean(currentTs, entry);
    }

    private void saveMidHealthyAppUsage(List<MidHealthyAppUsageBean> midHealthyAppUsageBeans) {
        DataAccess.insertAll(midHealthyAppUsageBeans);
    }

    private List<w3<String, List<x3<Long, Long, Long>>>> queryAppUsageStates(long start, long end) {
        // Only apps in category 8 of the health app table are kept.
        LogicalExpression thirdAppSQL = HealthAppTable.category.eq(8L);
        List<HealthAppBean> thirdAppLists = BeanDbUtils.queryList(QueryBuilder.from(HealthAppBean.class).where(thirdAppSQL));

        ColumnRef timeStampKey = TimestampTriSchema.timestamp;
        // 7200000 ms is 2 h. For the day [D 00:00, D+1 00:00), this reads states from D-1 22:00 up
        // to D 22:00.
        LogicalExpression timeStampSelection = timeStampKey.ge(start - 7200000L)
                .lt(end - 7200000L);
        ColumnRef dataTypeKey = TimestampTriSchema.dataType;
        LogicalExpression selection = timeStampSelection.and(dataTypeKey
                .eq(1000L)
                .or(dataTypeKey.eq(1001L)));

        List<AppUsageStateBean> appUsageStateList;
        try (Stream<AppUsageStateBean> originStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(AppUsageStateBean.class).where(selection).orderBy(timeStampKey, "ASC")))) {
            appUsageStateList = qn0
                    .Mw(originStream)
                    .filter(bean -> bean.getPackageName() != null)
                    .b();
        }


        return AppUsageAggregator.aggregateAppUsage(
                qn0
                        .N(appUsageStateList)
                        .map(bean -> e4.g6(
                                bean.getPackageName(),
                                String.valueOf(bean.getDataType()),
                                bean.getTimestamp())),
                String.valueOf(1000L))
                .filter(triple -> triple.d.equals(2))
                .j2(qn0.N(thirdAppLists), // 只保留健康应用列表中的应用
                        (usageEntry, healthApp) -> usageEntry.a.equals(healthApp.getPackageName()))
                .map(usagePair -> usagePair.a)
                .Yx(quin -> quin.a, // 包名
                        Collectors.mapping(quin -> e4.g6(quin.e, quin.b_4, quin.c), Collectors.toList()))
                .b();
    }

    /**
     * A failure is only logged. createJob still goes on to insert the new rows.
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
     * Packages are sorted by count, then by duration, both descending. dataTime is the day start
     * and timestamp is whatever currentTs the caller passes.
     */
    private MidHealthyAppUsageBean buildMidHealthyAppUsageBean(long currentTs,
                w3<w3<String, Long>, List<x3<String, Long, Long>>> entry) {
        String json = JsonOps.toJson(
                qn0
                        .N(entry.b_4)
                        .map(triple -> {
                            PkgDetails pkgDetails = new PkgDetails();
                            pkgDetails.setAnPackageName(triple.a);
                            pkgDetails.setCount(triple.b_4);
                            pkgDetails.setDuration(triple.c);
                            return pkgDetails;
                        })
                        .ku(bean -> e4.Vn(bean.getCount(), bean.getDuration()),
                                Comparator.reverseOrder())
                        .b(),
                detailsList -> detailsList);

        MidHealthyAppUsageBean mid = new MidHealthyAppUsageBean();
        mid.setTimeFrame(entry.a.a);
        mid.setDataTime(entry.a.b_4);
        mid.setTimestamp(currentTs);
        mid.setPkgDetailsList(json);
        return mid;
    }

    /**
     * Produces one row per pair of range label and day, holding every package seen in that range.
     */
    public List<MidHealthyAppUsageBean> buildMidHealthyAppUsageList(
                List<w3<String, List<x3<Long, Long, Long>>>> appUsageStates, long currentTs) {
        return qn0
                .N(appUsageStates)
                .flatMap(this::splitIntoHourSegments)
                // 按time_range和日期分组
                .Yx(usage -> e4.Vn(usage.a, usage.b_4),
                        Collectors.mapping(quin -> e4.g6(quin.e, quin.c, quin.d),
                                Collectors.toList()))
                // 构造
                .map(entry -> toMidHealthyAppUsage(currentTs, entry))
                .b();
    }

    @Override
    public void onEvent(Session2 scheduleSession, long currentTs) {
        long tsStart = DateUtils.startOfDayOf(currentTs, -1);
        long tsEnd = tsStart + ONE_DAY_MILLIS_ST;

        //删除脏数据
        deleteUncompletedData(tsStart, tsEnd);

        List<w3<String, List<x3<Long, Long, Long>>>> appUsageStates = queryAppUsageStates(tsStart, tsEnd);

        // tsStart is passed as the timestamp, so the rows fall inside HealthyAppUsageRule's
        // [start, currentTs) query.
        List<MidHealthyAppUsageBean> midHealthyAppUsageBeans = buildMidHealthyAppUsageList(appUsageStates, tsStart);

        saveMidHealthyAppUsage(midHealthyAppUsageBeans);
    }
}
