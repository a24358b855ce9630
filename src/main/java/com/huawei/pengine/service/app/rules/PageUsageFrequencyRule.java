/*
 * Aggregates page usage by period from middle-layer records of data type 20122 covering the seven
 * days from the start of the day seven days before the event. It stores one profiling entry for
 * each of 12 period positions. For each position, aggregateAppCounts decodes that position's JSON
 * list from every record, sums frequencies per package, activity, fa flag and uid key, and keeps
 * the top 300. buildFrequencyBean wraps a non-empty result with a fixed confidence. savePageUsage
 * writes the entry under the position's key name, leaving the value unset when the result is
 * empty.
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
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.userprofiling.app.MidPageUsageFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.app.PageUsageFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.app.PageUsageFrequencyBean.AppCount;
import com.huawei.pengine.service.bean.userprofiling.app.PageUsageFrequencyBean.PageUsageFrequency;
import com.huawei.pengine.service.bean.userprofiling.app.PageUsageFrequencyBean.PageUsageFrequencyValue;
import com.huawei.pengine.service.columns.WideColumnSchema;
import com.huawei.pengine.service.errors.PredictionUtils;
import com.huawei.pengine.service.errors.ProfileKeys;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Middle layer, Calculate user page usage behavior
 */
@JobInfo(group = "pageUsageFrequency", name = "PageUsageFrequencyRule")
public class PageUsageFrequencyRule implements WriteListener {
    /**
     * Days back to the window start.
     */
    private static final int LAST_WEEK = 7;

    private static final float CONFIDENCE = 0.9f;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startTime = DateUtils.startOfDayOf(timestamp, -LAST_WEEK);
        Logger.getInstance().error("analyzeTime = " + timestamp + "; startTime = " + startTime);

        // 604800000 ms is seven fixed 24-hour days, so the window is [start(D-7), start(D-7) + 7
        // days).
        List<MidPageUsageFrequencyBean> midBeans = queryMidBeans(startTime,
            startTime + 604800000L);

        Logger.getInstance().error("midBeans size = " + midBeans.size());

        // The time window is the number of loaded records, not a day count: 5 records give 5.
        int timeWindow = midBeans.size();
        // Positions 0 to 11 are also used as indexes into ProfileKeys.PageUsageFrequencyNames,
        // which therefore needs at least 12 names.
        for (int i = 0; i < 12; i++) {
            List<AppCount> appCountResult = aggregateAppCounts(midBeans, i);

            Optional<PageUsageFrequencyBean> optionalPageUsageFrequencyBean =
                buildFrequencyBean(timeWindow, i, appCountResult);

            savePageUsage(timestamp, i, optionalPageUsageFrequencyBean);
        }
    }

    private Optional<PageUsageFrequencyBean> buildFrequencyBean(int timeWindow, int position,
        List<AppCount> appCountResult) {
        // An empty aggregate yields an empty Optional, which makes savePageUsage save the entry
        // without a value.
        if (PredictionUtils.isNullOrEmpty(appCountResult)) {
            Logger.getInstance().error("buildPageUsageFrequencyBean appCountResult is empty!");
            return Optional.empty();
        }

        PageUsageFrequencyValue pageUsageFrequencyValue = new PageUsageFrequencyValue();
        // Only the processed position is filled in the value object.
        pageUsageFrequencyValue.setPositionValue(position, appCountResult);

        PageUsageFrequency pageUsageFrequency = new PageUsageFrequency();
        // This list must be mutable, because an element is added right after.
        List<PageUsageFrequencyValue> pageUsageFrequencyValuesNew =
            CollectionUtil.emptyList();
        pageUsageFrequencyValuesNew.add(pageUsageFrequencyValue);
        pageUsageFrequency.setValue(pageUsageFrequencyValuesNew);
        pageUsageFrequency.setConfidence(CONFIDENCE);
        pageUsageFrequency.setTimeWindow(timeWindow);

        PageUsageFrequencyBean applicationPeriodPreferenceUpdate = new PageUsageFrequencyBean();
        List<PageUsageFrequency> pageUsageFrequencys =
            CollectionUtil.emptyList();
        pageUsageFrequencys.add(pageUsageFrequency);
        applicationPeriodPreferenceUpdate.setPageUsageFrequency(pageUsageFrequencys);
        return Optional.of(applicationPeriodPreferenceUpdate);
    }

    private List<MidPageUsageFrequencyBean> queryMidBeans(long begin, long end) {
        LogicalExpression where = WideColumnSchema.timestamp.ge(begin).lt(end).and(
            WideColumnSchema.dataType.eq(20122L));
        return BeanDbUtils.queryList(QueryBuilder.from(MidPageUsageFrequencyBean.class)
            .where(where));
    }

    private Stream<AppCount> positionStream(int position, MidPageUsageFrequencyBean bean) {
        // A blank position string contributes no entries; otherwise the JSON array is decoded into
        // typed counts.
        return StringUtils.isNullOrBlank(bean.getPositionPeriod(position)) ? Stream.empty()
            : ((List<AppCount>) JsonOps.fromJson(bean.getPositionPeriod(position),
            new TypeToken<List<AppCount>>() {
            }.getType())).stream();
    }

    private List<AppCount> aggregateAppCounts(List<MidPageUsageFrequencyBean> midBeans,
        int position) {
        // Counts sharing the same package, activity, fa flag and uid are summed: 3 and 4 become
        // one entry with frequency 7. They are then sorted by sum, descending, and the top 300
        // kept.
        List<AppCount> appCountResult =
            LazyStream.of(midBeans).flatMap(bean -> positionStream(position, bean)).groupBy(
                res -> TupleFactory.quad(res.getPackageName(), res.getActivityName(), res.isFa(),
                    res.getAppUid()),
                Collectors.summingLong(AppCount::getFrequency)).sortedBy(res -> res.second,
                Comparator.reverseOrder()).limit(300).map(
                res -> {
                    AppCount appCount = new AppCount();
                    appCount.setPackageName(res.first.first);
                    appCount.setActivityName(res.first.second);
                    appCount.setFa(res.first.third);
                    appCount.setAppUid(res.first.fourth);
                    appCount.setFrequency(res.second);
                    return appCount;
                }).toList();
        Logger.getInstance().error(
            "period position = " + position + ", appCountResult size = " + appCountResult.size());
        return appCountResult;
    }

    private void savePageUsage(long timestamp, int i,
        Optional<PageUsageFrequencyBean> optionalPageUsageFrequencyBean) {
        // Every position writes an entry stamped with the event timestamp, even when it has no
        // value.
        UserProfiling entity = new UserProfiling();
        entity.setLevel("3");
        entity.setParent("app");
        entity.setUriKey(ProfileKeys.PageUsageFrequencyNames[i]);
        entity.setTimestamp(timestamp);
        // The value is set only when a bean is present; otherwise it stays unset on the saved
        // entity.
        optionalPageUsageFrequencyBean.ifPresent((bean) -> entity.setUriValue(JsonOps.toJson(bean)));
        BeanDbUtils.saveOrUpdateEntity(entity);
    }
}
