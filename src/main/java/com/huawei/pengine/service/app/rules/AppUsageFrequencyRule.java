/*
 * Builds the long-term app launch-frequency profile from the daily records of data type 20047. On
 * each event it loads the package blacklist into the blackList field and reads the 20047 records
 * of the last 90 days. It then expands each record's JSON package list, drops blacklisted
 * packages, merges the entries per package and stores one UserProfiling row. blackList is state
 * shared between onEvent and the filter methods, so it must be loaded before toPkgDetails runs; it
 * is null until the first event. An empty result is still saved, with a null value.
 */
package com.huawei.pengine.service.app.rules;

import org.jooq.lambda.tuple.Tuple;
import app.stream.collect.SeqStream;

import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.beans.bean.dict.PpsAppBlackListBean;
import com.huawei.pengine.beans.meta.schema.AppPackageColumns;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean.PkgDetails;
import com.huawei.pengine.service.bean.userprofiling.app.AppUsageFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.app.AppUsageFrequencyUpBean;
import com.huawei.pengine.service.columns.RecordSchemaB;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 输出应用启动频次画像
 * 算法：统计 AppUsageFrequencySTRule 生成的结果，按时间跨度为三个月，
 * 将所有应用的使用情况进行合并
 * 可信度为 0.88， timewindow 选择的所有数据中距当前时间最短的
 */
@JobInfo(group = "appUsageFrequency", name = "appUsageFrequencyRule")
public class AppUsageFrequencyRule implements WriteListener {
    /**
     * 可信度
     */
    private static final double CONFIDENCE = 0.88;

    /**
     * 无数据时的可信度
     */
    private static final double EMPTY_CONFIDENCE = 0;

    /**
     * Blacklist for the current event; it is replaced on every onEvent call and read by
     * isBlacklisted through the stream filter.
     */
    private List<PpsAppBlackListBean> blackList;

    /**
     * 将每日分组的数据平铺化，并转换为PkgDetails结构
     * @param midAppUsageFrequncyBeans 应用单日启动数据存储类的集合
     * @return List
     */
    private List<PkgDetails> toPkgDetails(List<MidAppUsageFrequencyBean> midAppUsageFrequncyBeans) {
        // A package can appear in several daily records, so the flattened list holds duplicates
        // per package that buildFrequencyBean later merges.
        return SeqStream.ofIterable(midAppUsageFrequncyBeans)
            .flatMap(frequencyBean -> expandPkgDetails(frequencyBean))
            .toList();
    }

    /**
     * 读取应用黑名单列表
     */
    public static List<PpsAppBlackListBean> loadBlackList() {
        // Only dictionary rows whose DATA_SERIAL_NUMBER equals 10 are read as the blacklist.
        Comparison maxValue = AppPackageColumns.DATA_SERIAL_NUMBER.eq(10L);
        QueryBuilder queryBuilder = QueryBuilder.from(PpsAppBlackListBean.class).where(maxValue);
        return BeanDbUtils.queryList(queryBuilder);
    }

    /**
     * Counts whole days from the smallest record timestamp up to timestamp. Integer division
     * truncates, so a record 2.5 days old (216,000,000 ms) gives 2. With no records the result is
     * 0.
     */
    private long daysSinceLatest(List<MidAppUsageFrequencyBean> midAppUsageFrequencyBeans, long timestamp) {
        return SeqStream.ofIterable(midAppUsageFrequencyBeans)
            .minOf(MidAppUsageFrequencyBean::getTimestamp)
            .map(a -> (timestamp - a) / 86400000L)
            .orElse(0L);
    }

    private boolean isEmptyUsage(AppUsageFrequencyBean appUsageFrequencyBean) {
        // A null bean, null item, null list or empty list all count as empty, so saveFrequency
        // writes a null value instead of serializing an empty profile.
        return appUsageFrequencyBean == null
            || appUsageFrequencyBean.getAppUsageFrequencyItem() == null
            || appUsageFrequencyBean.getAppUsageFrequencyItem().getAppUsageItems() == null
            || appUsageFrequencyBean.getAppUsageFrequencyItem().getAppUsageItems().isEmpty();
    }

    /**
     * 是否在黑名单中，true(在黑名单中)/false(不在黑名单中)
     */
    private boolean isBlacklisted(String pkgDetailPackageName) {
        // Matching is by prefix: an entry "com.a" excludes both "com.a.b" and "com.abc".
        for (PpsAppBlackListBean bean : blackList) {
            // 剔除左对黑名单中的应用
            if (pkgDetailPackageName.indexOf(bean.getPackageName()) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析MidAppUsageFrequencyBean中的pkgDetails列表
     * @param bean 当日应用启动总次数和时长的数据存储类
     * @return Stream
     */
    private Stream<PkgDetails> expandPkgDetails(MidAppUsageFrequencyBean bean) {
        // The anonymous TypeToken subclass keeps the generic List<PkgDetails> type, so JsonOps
        // receives the full element type rather than a raw List.
        Type type = new TypeToken<List<PkgDetails>>() { }.getType();
        List<PkgDetails> details = JsonOps.fromJson(bean.getPkgDetails(), type);
        return SeqStream.ofIterable(details).filter(this::isNotBlacklisted);
    }

    /**
     * 过滤掉黑名单应用
     */
    private boolean isNotBlacklisted(PkgDetails pkgDetail) {
        return !isBlacklisted(pkgDetail.getPackageName());
    }

    private List<MidAppUsageFrequencyBean> queryFrequencyRecords(long startTime, long endTime) {
        // Half-open window [startTime, endTime), restricted to rows of data type 20047.
        LogicalExpression maxValue = RecordSchemaB.timestamp.ge(startTime).lt(endTime)
            .and(RecordSchemaB.dataType.eq(20047L));
        // try-with-resources closes the guarded stream only after toList has drained it into the
        // returned list.
        try (Stream<MidAppUsageFrequencyBean> frequencyRecords =
            JobGuard.streamOf(DataAccess.select(QueryBuilder.from(MidAppUsageFrequencyBean.class).where(maxValue)))) {
            return SeqStream.ofStream(frequencyRecords).toList();
        }
    }

    private void saveFrequency(AppUsageFrequencyBean appUsageFrequencyBean) {
        String frequencyJson;
        // Empty profiles are stored with a null value rather than JSON.
        if (isEmptyUsage(appUsageFrequencyBean)) {
            frequencyJson = null;
        } else {
            // Serialized through AppUsageFrequencyUpBean.transform, so the stored JSON has the
            // converted bean's shape.
            frequencyJson = JsonOps.toJson(
                appUsageFrequencyBean, a -> new AppUsageFrequencyUpBean().transform(a));
        }

        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel("3");
        userProfiling.setParent("app");
        userProfiling.setUriKey("AppUsageFrequency");
        // Uses the wall-clock time at save, not the event timestamp.
        userProfiling.setTimestamp(System.currentTimeMillis());
        userProfiling.setUriValue(frequencyJson);

        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    /**
     * 按应用分组，获取应用使用次数
     * @param pkgDetails 应用使用明细
     * @param algorithmTimeSpan 距最近一条记录的天数
     * @return 应用使用频次画像结构体
     */
    private AppUsageFrequencyBean buildFrequencyBean(
        List<MidAppUsageFrequencyBean.PkgDetails> pkgDetails,
        long algorithmTimeSpan) {
        // For each package this computes the summed count, the summed duration and the latest
        // lastActivatedTime; every group has at least one entry, so the max is present. Sorting in
        // reverse on (count, lastActivatedTime, duration) orders by count descending, with ties
        // going to the more recent activation and then the longer duration. Example: A (5
        // launches, last at 09:00) ranks above B (5 launches, last at 08:00), and both rank above
        // C (3 launches).
        List<AppUsageFrequencyBean.AppUsageItem> usageList = SeqStream.ofIterable(pkgDetails)
            .grouped(MidAppUsageFrequencyBean.PkgDetails::getPackageName, Collectors.toList())
            .map(a -> Tuple.tuple(
                a.v1,
                SeqStream.ofIterable(a.v2).sumLong(PkgDetails::getCount),
                SeqStream.ofIterable(a.v2).sumLong(PkgDetails::getDuration),
                SeqStream.ofIterable(a.v2).maxOf(PkgDetails::getLastActivatedTime).get()))
            .sortedBy(
                b -> Tuple.tuple(b.v2, b.v4, b.v3),
                Comparator.reverseOrder())
            .map(c -> {
                AppUsageFrequencyBean.AppUsageItem item = new AppUsageFrequencyBean.AppUsageItem();
                item.setPackageName(c.v1);
                item.setCount(c.v2);
                // Summed milliseconds become whole seconds by truncating division, so 2,500 ms is
                // stored as 2.
                item.setDuration(c.v3 / 1000);
                return item;
            }).toList();

        // Confidence is 0.88 whenever at least one package remains after blacklisting, and 0
        // otherwise.
        double confidence = usageList.size() > 0 ? CONFIDENCE : EMPTY_CONFIDENCE;
        AppUsageFrequencyBean.AppUsageFrequencyItem appUsageFrequencyItem = new AppUsageFrequencyBean.AppUsageFrequencyItem();
        appUsageFrequencyItem.setAppUsageItems(usageList);
        appUsageFrequencyItem.setConfidence(confidence);
        appUsageFrequencyItem.setTimeWindow(algorithmTimeSpan);

        AppUsageFrequencyBean appUsageFrequencyBean = new AppUsageFrequencyBean();
        appUsageFrequencyBean.setAppUsageFrequencyItem(appUsageFrequencyItem);

        return appUsageFrequencyBean;
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The window starts at the day boundary 90 days back and ends at timestamp, exclusive.
        long startTime = DateUtils.startOfDayOf(timestamp, -90);
        // Must run before toPkgDetails, which filters through blackList.
        blackList = loadBlackList();
        List<MidAppUsageFrequencyBean> midAppUsageFrequencyBeans = queryFrequencyRecords(startTime, timestamp);
        List<PkgDetails> pkgDetails = toPkgDetails(midAppUsageFrequencyBeans);
        long algorithmTimeSpan = daysSinceLatest(midAppUsageFrequencyBeans, timestamp);
        AppUsageFrequencyBean appUsageFrequencyBean = buildFrequencyBean(pkgDetails, algorithmTimeSpan);
        saveFrequency(appUsageFrequencyBean);
    }
}
