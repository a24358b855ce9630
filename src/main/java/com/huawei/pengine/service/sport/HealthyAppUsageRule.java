/*
 * Sums the last week of daily health-app usage rows (data type 20050, written by
 * HealthyAppUsageStRule) into one usage profile per time frame. onEvent queries rows from the
 * start of the day WEEK_DAYS days back up to currentTs. expandPkgDetails flattens each row's JSON
 * package list into (frame, package, count, duration) tuples, and buildHealthyAppUsageBean totals
 * them per frame and package. uploadHealthyAppUsage then saves the JSON under
 * "health"/"HealthyAppUsage", where HealthyAppUsageCheck reads it.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple3;
import org.jooq.lambda.tuple.Tuple4;
import app.stream.collect.SeqStream;

import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHealthyAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHealthyAppUsageBean.PkgDetails;
import com.huawei.pengine.service.bean.userprofiling.health.HealthyAppUsageBean;
import com.huawei.pengine.service.bean.userprofiling.health.HealthyAppUsageBean.AppUsageItem;
import com.huawei.pengine.service.bean.userprofiling.health.HealthyAppUsageBean.HealthyAppUsageItem;
import com.huawei.pengine.service.bean.userprofiling.health.HealthyAppUsageUpBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 健康类应用使用统计
 *
 */
@JobInfo(name = "healthyAppUsageRule",
        group = "healthyAppUsage")
public class HealthyAppUsageRule implements WriteListener {
    /**
     * Given to a time frame with at least one package; NO_CONFIDENCE goes to a frame padded in
     * with no usage.
     */
    private static final double HIGH_CONFIDENCE = 0.9;

    private static final double NO_CONFIDENCE = 0.0;

    private static final String RANGE_2_6 = "2-6";

    private static final String RANGE_6_10 = "6-10";

    private static final String RANGE_10_14 = "10-14";

    private static final String RANGE_14_18 = "14-18";

    private static final String RANGE_18_22 = "18-22";

    private static final String RANGE_22_2 = "22-2";

    private static final int RANGE_COUNT = 6;

    // 1分钟毫秒数 1000 * 60
    private static final long ONE_MINUTE_MILLIS = 60000L;

    // 一周
    private static final int WEEK_DAYS = 7;

    /**
     * The six frame labels that every result contains. They must equal the "start-end" labels
     * HealthyAppUsageStRule builds from its hour pairs, where (22, 2) becomes "22-2"; data under
     * any other label is dropped by the join, and that label is padded empty.
     */
    private final List<String> timeRangeLabels = new ArrayList<String>(RANGE_COUNT) {
        private static final long serialVersionUID = -1046682035924467782L;

        {
            add(RANGE_22_2);
            add(RANGE_2_6);
            add(RANGE_6_10);
            add(RANGE_10_14);
            add(RANGE_14_18);
            add(RANGE_18_22);
        }
    };

    /**
     * True for a null bean, a null or empty item list, or items whose app lists are all empty.
     * Because buildHealthyAppUsageBean pads every label, a week without usage reaches the last
     * case.
     */
    private boolean hasNoAppUsage(HealthyAppUsageBean healthyAppUsageBean) {
        if (healthyAppUsageBean == null || healthyAppUsageBean.getHealthyAppUsageItems() == null
                || healthyAppUsageBean.getHealthyAppUsageItems().isEmpty()) {
            return true;
        }
        for (HealthyAppUsageItem item : healthyAppUsageBean.getHealthyAppUsageItems()) {
            if (!item.getAppUsageItems().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each stored row holds one time frame and a JSON list of package details. The frame is copied
     * into every tuple so that rows from different days can be regrouped by frame.
     */
    private Stream<Tuple4<String, String, Long, Long>> expandPkgDetails(MidHealthyAppUsageBean usageBean) {
        List<PkgDetails> pkgDetailsList = JsonOps.fromJson(usageBean.getPkgDetailsList(),
                new TypeToken<List<PkgDetails>>() { }.getType(),
                Function.identity());
        return SeqStream
                .ofIterable(pkgDetailsList)
                .map(pkgDetails -> Tuple.tuple(
                        usageBean.getTimeFrame(),
                        pkgDetails.getAnPackageName(),
                        pkgDetails.getCount(),
                        pkgDetails.getDuration()));
    }

    private void uploadHealthyAppUsage(HealthyAppUsageBean healthyAppUsageBean) {
        String json = null;
        if (!hasNoAppUsage(healthyAppUsageBean)) {
            json = JsonOps.toJson(healthyAppUsageBean,
                    bean -> new HealthyAppUsageUpBean().transform(bean));
        }
        BeanDbUtils.saveJsonData("3",
                "health",
                "HealthyAppUsage",
                json);
    }

    /**
     * The timestamp range is half-open, [startMillis, endMillis). Try-with-resources closes the
     * stream from JobGuard.streamOf once the tuples are collected.
     */
    private List<Tuple4<String, String, Long, Long>> queryMidHealthyAppUsage(long startMillis, long endMillis) {

        ColumnRef timeStampKey = TimestampTriSchema.timestamp;
        LogicalExpression timeStampSelection = timeStampKey.ge(startMillis)
                .lt(endMillis);
        LogicalExpression selection = timeStampSelection
                .and(TimestampTriSchema.dataType.eq(20050L));

        List<Tuple4<String, String, Long, Long>> list;
        try (Stream<MidHealthyAppUsageBean> stream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidHealthyAppUsageBean.class).where(selection)))) {
            list = SeqStream
                    .ofStream(stream)
                    .flatMap(this::expandPkgDetails)
                    .toList();
        }

        return list;
    }

    @Override
    public void onEvent(Session2 scheduleSession, long currentTs) {
        long tsStart = DateUtils.startOfDayOf(currentTs, -1 * WEEK_DAYS);

        List<Tuple4<String, String, Long, Long>> quadList = queryMidHealthyAppUsage(tsStart, currentTs);

        HealthyAppUsageBean usageBean = buildHealthyAppUsageBean(quadList);
        uploadHealthyAppUsage(usageBean);
    }

    /**
     * 构建健康类应用使用统计
     *
     * @param quadList 原始数据
     * @return 健康应用使用统计
     */
    public HealthyAppUsageBean buildHealthyAppUsageBean(List<Tuple4<String, String, Long, Long>> quadList) {
        // Frames found in the data are grouped first. The right outer join with timeRangeLabels
        // then keeps only known labels and supplies an empty list for any label without data, so
        // each of the six labels yields one item.
        List<HealthyAppUsageItem> appUsageItems = SeqStream
                .ofIterable(quadList)
                //按时间片分组
                .grouped(
                        quad -> quad.v1, // TIME_FRAME
                        Collectors.mapping(quad -> Tuple.tuple(quad.v2, quad.v3, quad.v4),
                                Collectors.toList()))
                // 没有包含的时间片需要补齐0
                .rightOuterJoin(SeqStream.ofIterable(timeRangeLabels), (timeFrameEntry, timeRangeLabel) ->
                        timeRangeLabel.equals(timeFrameEntry.v1))
                .map(joinResult -> joinResult.v1 != null
                        ? joinResult.v1
                        : Tuple.tuple(joinResult.v2, new ArrayList<Tuple3<String, Long, Long>>(0)))
                .map(timeFrameEntry -> {
                    // 构造 AppUsageItem
                    List<AppUsageItem> tmpItems = SeqStream
                            .ofIterable(timeFrameEntry.v2)
                            // 按包名分组，累计time_frame下相同包名多天的使用时长和频次
                            .grouped(triple -> triple.v1, // PACKAGE NAME
                                    Collectors.mapping(triple -> Tuple.tuple(triple.v2, triple.v3),
                                            Collectors.toList()))
                            .map(packageEntry -> {
                                // Adds same-package rows from different days in this frame; counts
                                // 2 and 3 with durations 60000 and 30000 ms give 5 and 90000.
                                long sumFQ = SeqStream
                                        .ofIterable(packageEntry.v2)
                                        .sumLong(pair -> pair.v1);
                                long sumDR = SeqStream
                                        .ofIterable(packageEntry.v2)
                                        .sumLong(pair -> pair.v2);
                                return Tuple.tuple(packageEntry.v1, sumFQ, sumDR);
                            })
                            .sortedBy(triple -> Tuple.tuple(triple.v2, triple.v3), Comparator.reverseOrder())
                            .map(triple -> {
                                AppUsageItem appUsageItem = new AppUsageItem();
                                appUsageItem.setPackageName(triple.v1);
                                appUsageItem.setCount(triple.v2);
                                // Converts milliseconds to minutes rounded to two decimals, so
                                // 90000 ms becomes 1.5.
                                appUsageItem.setDuration(NumberUtil.roundTo(triple.v3 / (double) ONE_MINUTE_MILLIS, 2));
                                return appUsageItem;
                            })
                            .toList();
                    // 构造 healthyAppUsageItem
                    double confidence = tmpItems.size() > 0 ? HIGH_CONFIDENCE : NO_CONFIDENCE;
                    HealthyAppUsageItem appUsageItem = new HealthyAppUsageItem();
                    appUsageItem.setDataFrame(timeFrameEntry.v1);
                    appUsageItem.setAppUsageItems(tmpItems);
                    appUsageItem.setConfidence(confidence);
                    return appUsageItem;
                }).toList();

        HealthyAppUsageBean healthyAppUsageBean = new HealthyAppUsageBean();
        healthyAppUsageBean.setHealthyAppUsageItems(appUsageItems);
        return healthyAppUsageBean;
    }
}
