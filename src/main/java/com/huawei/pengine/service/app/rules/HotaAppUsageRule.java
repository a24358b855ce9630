/*
 * Builds a three-month app usage frequency profile and saves it as a user-profiling entry. It
 * loads short-term frequency records of data type 20047 dated from the start of the day 90 days
 * back up to the event timestamp, and decodes each record's JSON package details. It then merges
 * the details per package, ranks them and stores the result. onEvent runs loadUsageBeans,
 * collectPkgDetails with daysSinceEarliestRecord, buildHotaAppUsage and saveHotaAppUsage in that
 * order, and the class keeps no state between events.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.TupleFactory;

import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.app.HotaAppUsageBean;
import com.huawei.pengine.service.bean.userprofiling.app.HotaAppUsageUpBean;
import com.huawei.pengine.service.columns.RecordSchemaB;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Calculate 3-month device app usage frequency.
 */
@JobInfo(group = "hotaAppUsage", name = "hotaAppUsageRule", depends = {
    "appUsageFrequencySTRule"})
public class HotaAppUsageRule implements WriteListener {
    // Confidence written when at least one package item was produced.
    private static final double CONFIDENCE = 0.88D;

    // Confidence written when no package item was produced.
    private static final double EMPTY_CONFIDENCE = 0.0D;

    /**
     * Limit the number of application packages in the result.
     */
    private static final long MAX_ITEMS = 500L;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The window is half-open: from the start of the day 90 days before the event, inclusive,
        // to the event timestamp, exclusive.
        List<MidAppUsageFrequencyBean> useBeans
            = loadUsageBeans(DateUtils.startOfDayOf(timestamp, -90), timestamp);

        Optional<HotaAppUsageBean> usageBean
            = buildHotaAppUsage(collectPkgDetails(useBeans),
            daysSinceEarliestRecord(useBeans, timestamp));

        // buildHotaAppUsage wraps a newly created bean, so the Optional it returns is present and
        // get() returns it; an empty result is still saved, with a null value.
        saveHotaAppUsage(usageBean.get());
    }

    private List<MidAppUsageFrequencyBean.PkgDetails> collectPkgDetails(
        List<MidAppUsageFrequencyBean> beans) {
        // Every record may contribute several details; they are flattened in record order without
        // merging, and an empty record list gives an empty list.
        return LazyStream.of(beans).flatMap(this::parsePkgDetails).toList();
    }

    private long daysSinceEarliestRecord(List<MidAppUsageFrequencyBean> beans, long timestamp) {
        // Whole days between the earliest record and the event, truncated by integer division: a
        // record 216,000,000 ms old gives 2. With no records the result is 0.
        return LazyStream.of(beans).minOf(MidAppUsageFrequencyBean::getTimestamp)
            .map(earlyTime -> (timestamp - earlyTime) / 86400000L).orElse(0L);
    }

    private boolean isEmptyUsage(HotaAppUsageBean appUsageBean) {
        // A null at any level, or an empty item list, counts as empty, which makes
        // saveHotaAppUsage store null instead of JSON.
        return appUsageBean == null
            || appUsageBean.getHotaAppUsageFrequencyItem() == null
            || appUsageBean.getHotaAppUsageFrequencyItem().getHotaAppUsageItems() == null
            || appUsageBean.getHotaAppUsageFrequencyItem().getHotaAppUsageItems().isEmpty();
    }

    private Stream<MidAppUsageFrequencyBean.PkgDetails> parsePkgDetails(MidAppUsageFrequencyBean bean) {
        // The pkgDetails column holds a JSON array that is decoded into a typed list through the
        // TypeToken.
        return LazyStream.of((List<MidAppUsageFrequencyBean.PkgDetails>) JsonOps.fromJson(bean.getPkgDetails(),
            new TypeToken<List<MidAppUsageFrequencyBean.PkgDetails>>() {
            }.getType()));
    }

    private List<MidAppUsageFrequencyBean> loadUsageBeans(long start, long end) {
        return BeanDbUtils.queryList(QueryBuilder.from(MidAppUsageFrequencyBean.class)
            .where(RecordSchemaB.timestamp.ge(start).lt(end).and(
                RecordSchemaB.dataType.eq(20047L))));
    }

    private void saveHotaAppUsage(HotaAppUsageBean appUsageBean) {
        String hotaAppUsageStr = isEmptyUsage(appUsageBean) ? null
            : JsonOps.toJson(appUsageBean, bean -> new HotaAppUsageUpBean().transform(bean));

        UserProfiling entity = new UserProfiling();
        entity.setLevel("3");
        entity.setParent("app");
        entity.setUriKey("HotaAppUsage");
        // The entry is stamped with the wall-clock time of saving, not with the event timestamp
        // used for the query window.
        entity.setTimestamp(System.currentTimeMillis());
        entity.setUriValue(hotaAppUsageStr);
        BeanDbUtils.saveOrUpdateEntity(entity);
    }

    private Optional<HotaAppUsageBean> buildHotaAppUsage(
        List<MidAppUsageFrequencyBean.PkgDetails> pkgDetails, long timeWindow) {
        // Details are grouped by package name; each group's counts are summed and its latest
        // activation time kept.
        List<HotaAppUsageBean.HotaAppUsageItem> hotaAppUsageItems = LazyStream.of(pkgDetails)
            .groupBy(MidAppUsageFrequencyBean.PkgDetails::getPackageName, Collectors.toList())
            .map(details -> {
                long frequency = LazyStream.of(details.second)
                    .sumLong(MidAppUsageFrequencyBean.PkgDetails::getCount);
                long lastActivatedTime = LazyStream.of(details.second)
                    .maxOf(MidAppUsageFrequencyBean.PkgDetails::getLastActivatedTime).get();
                return TupleFactory.triple(details.first, frequency, lastActivatedTime);
            })
            .sortedBy(details -> TupleFactory.pair(details.second, details.third), Comparator.reverseOrder())
            .map(details -> {
                // Only the package name and the summed count reach the output; the activation time
                // serves only for ordering.
                HotaAppUsageBean.HotaAppUsageItem hotaAppUsageItem =
                    new HotaAppUsageBean.HotaAppUsageItem();
                hotaAppUsageItem.setPackageName(details.first);
                hotaAppUsageItem.setCount(details.second);
                return hotaAppUsageItem;
            })
            .limit(MAX_ITEMS).toList();

        double confidence = hotaAppUsageItems.isEmpty() ? EMPTY_CONFIDENCE : CONFIDENCE;
        HotaAppUsageBean.HotaAppUsageFrequencyItem hotaAppUsageFrequencyItem =
            new HotaAppUsageBean.HotaAppUsageFrequencyItem();
        hotaAppUsageFrequencyItem.setHotaAppUsageItems(hotaAppUsageItems);
        hotaAppUsageFrequencyItem.setConfidence(confidence);
        // The time window is the day count from daysSinceEarliestRecord.
        hotaAppUsageFrequencyItem.setTimeWindow(timeWindow);

        HotaAppUsageBean hotaAppUsageBean = new HotaAppUsageBean();
        hotaAppUsageBean.setHotaAppUsageFrequencyItem(hotaAppUsageFrequencyItem);
        // The bean is never null here, so the Optional is always present.
        return Optional.ofNullable(hotaAppUsageBean);
    }
}
