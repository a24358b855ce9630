/*
 * Builds the running-period tag from 30 days of intermediate rows of data type 20051, the type
 * RunningPeriodSTRule writes. Rows are grouped by time frame, and the count strings of each group
 * are summed. Each frame gets a confidence from its sum and from HealthyAppUsageCheck. The bean is
 * saved as JSON under health/RunningPeriod, or as null when no frame has a positive count.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunningPeriodBean;
import com.huawei.pengine.service.bean.userprofiling.health.RunningPeriodBean;
import com.huawei.pengine.service.bean.userprofiling.health.RunningPeriodUpBean;
import com.huawei.pengine.service.columns.LongColumn1Schema;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 跑表时间段使用规律
 */
@JobInfo(group = "runningPeriod", name = "RunningPeriodRule", depends = "healthyAppUsageRule")
public class RunningPeriodRule implements WriteListener {

    private static final double DEFAULT_CONFIDENCE = 0.9;
    /**
     * Confidence for a frame whose summed count is zero or less, whatever the usage check returns.
     */
    private static final double MIN_CONFIDENCE = 0.0;
    private static final double REDUCED_CONFIDENCE = 0.7;
    private static final int WINDOW_DAYS = 30;

    /**
     * Counts as empty for a null bean, a null or empty item list, or items whose counts are all
     * zero or less; a single positive count makes it non-empty.
     */
    private boolean isEmptyPeriod(RunningPeriodBean bean) {
        if (bean == null || bean.getRunningPeriodItemList() == null ||
                bean.getRunningPeriodItemList().isEmpty()) {
            return true;
        }
        for (RunningPeriodBean.RunningPeriodItem item : bean.getRunningPeriodItemList()) {
            if (item.getCounts() > 0) {
                return false;
            }
        }
        return true;
    }

    private void uploadRunningPeriod(RunningPeriodBean bean) {
        String json;
        if (isEmptyPeriod(bean)) {
            json = null;
        } else {
            json = JsonOps.toJson(bean, from -> new RunningPeriodUpBean().transform(from));
        }
        BeanDbUtils.saveJsonData("3", "health", "RunningPeriod", json);
    }

    private List<Pair<String, List<String>>> queryMidPeriods(long ts1, long ts2) {
        // Selects rows whose column1 lies in [ts1, ts2) and whose type is 20051.
        LogicalExpression predicate = LongColumn1Schema.column1.ge(ts1).lt(ts2)
                .and(LongColumn1Schema.dataType.eq(20051L));
        try (Stream<MidRunningPeriodBean> stream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidRunningPeriodBean.class).where(predicate)))) {
            // Groups by time frame and collects each row's pkgDetailsList string; for example, two
            // "4-10" rows holding "2" and "1" give the pair ("4-10", ["2", "1"]). The stream is
            // closed by try-with-resources after toList.
            return LazyStream.ofStream(stream)
                    .groupingBy(MidRunningPeriodBean::getTimeFrame,
                            Collectors.mapping(MidRunningPeriodBean::getPkgDetailsList, Collectors.toList()))
                    .toList();
        }
    }

    @Override
    public void onEvent(Session2 session, long ts) {
        // ts1 is the start of the day 30 days before ts; the window ends at ts itself.
        long ts1 = DateUtils.startOfDayOf(ts, -WINDOW_DAYS);
        List<Pair<String, List<String>>> data = queryMidPeriods(ts1, ts);
        RunningPeriodBean bean = buildRunningPeriodBean(data);
        uploadRunningPeriod(bean);
    }

    public RunningPeriodBean buildRunningPeriodBean(List<Pair<String, List<String>>> data) {
        // Read once per build, so all items share the same answer.
        boolean flag = HealthyAppUsageCheck.hasThirdPartyAppUsage();
        List<RunningPeriodBean.RunningPeriodItem> items = LazyStream.ofIterable(data)
                .map(row -> {
                    // Each string is parsed with Long.valueOf, so a non-numeric entry throws
                    // NumberFormatException; ["2", "1"] sums to 3.
                    long counts = LazyStream.ofIterable(row.second).sumLongs(from -> Long.valueOf(from));
                    RunningPeriodBean.RunningPeriodItem ret = new RunningPeriodBean.RunningPeriodItem();
                    ret.setCounts(counts);
                    ret.setTimeFrame(row.first);
                    // Zero or negative counts get 0.0; otherwise the confidence is 0.7 when the
                    // check returns true and 0.9 when it returns false.
                    ret.setConfidence(
                            counts <= 0L ? MIN_CONFIDENCE
                                    : flag ? REDUCED_CONFIDENCE
                                            : DEFAULT_CONFIDENCE);
                    return ret;
                }).toList();
        RunningPeriodBean bean = new RunningPeriodBean();
        bean.setRunningPeriodItemList(items);
        return bean;
    }
}
