/*
 * Builds the runner-location tag from the last 30 days of intermediate rows with data type 20052,
 * the type RunnerLocationSTRule writes. onEvent queries those rows, takes a confidence from
 * HealthyAppUsageCheck, maps each row to a location entry and saves the result as JSON under
 * health/RunnerLocation.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.TupleFactory;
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
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunnerLocationBean;
import com.huawei.pengine.service.bean.userprofiling.health.RunnerLocationBean;
import com.huawei.pengine.service.bean.userprofiling.health.RunnerLocationUpBean;
import com.huawei.pengine.service.columns.DoubleColumnPairSchema;

import java.util.List;
import java.util.stream.Stream;

/**
 * 跑者位置标签
 */
@JobInfo(group = "runnerLocation", name = "RunnerLocationRule", depends = "healthyAppUsageRule")
public class RunnerLocationRule implements WriteListener {
    /**
     * Query window: rows from the start of the day 30 days before the event time up to, but not
     * including, the event time.
     */
    private static final int WINDOW_DAYS = 30;
    /**
     * Confidence given to every location when HealthyAppUsageCheck.hasThirdPartyAppUsage returns
     * false; REDUCED_CONFIDENCE (0.7) is used when it returns true.
     */
    private static final double DEFAULT_CONFIDENCE = 0.9;
    private static final double REDUCED_CONFIDENCE = 0.7;
    /**
     * Cap on the number of locations kept, applied after duplicates are removed.
     */
    private static final int MAX_LOCATIONS = 5;

    private void uploadRunnerLocations(RunnerLocationBean bean) {
        String json;
        // With no locations a null JSON is saved under the same key instead of an empty list.
        if (bean.getRunnerLocList().isEmpty()) {
            json = null;
        } else {
            json = JsonOps.toJson(bean, it -> new RunnerLocationUpBean().transform(it));
        }
        BeanDbUtils.saveJsonData("3", "health", "RunnerLocation", json);
    }

    private List<MidRunnerLocationBean> queryMidLocations(Long t) {
        long ts = DateUtils.startOfDayOf(t, -WINDOW_DAYS);

        LogicalExpression predicate = DoubleColumnPairSchema.column0.ge(ts)
                .and(DoubleColumnPairSchema.column0.lt(t))
                .and(DoubleColumnPairSchema.dataType.eq(20052L));

        // Rows come newest timestamp first, so when more than five distinct locations exist, the
        // ones kept come from the newest rows. The stream from JobGuard.streamOf is closed by
        // try-with-resources once toList has collected the rows.
        try (Stream<MidRunnerLocationBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidRunnerLocationBean.class).where(predicate)
                        .orderBy(DoubleColumnPairSchema.timestamp, "DESC")))) {
            // 按(开始时间, 经度, 纬度)去重
            return LazyStream.ofStream(stream)
                    .distinctBy(from -> TupleFactory.triple(from.getRunStartTime(), from.getLongitude(),
                            from.getLatitude()))
                    .limit(MAX_LOCATIONS).toList();
        }
    }

    @Override
    public void onEvent(Session2 session, long ts) {
        List<MidRunnerLocationBean> list = queryMidLocations(ts);
        boolean flag = HealthyAppUsageCheck.hasThirdPartyAppUsage();
        RunnerLocationBean bean = buildRunnerLocationBean(list, flag);
        uploadRunnerLocations(bean);
    }

    /**
     * Public so a bean can be built from any given list; an empty list gives an empty location
     * list, which uploadRunnerLocations turns into null JSON.
     */
    public RunnerLocationBean buildRunnerLocationBean(List<MidRunnerLocationBean> midLocations, boolean flag) {
        // Every entry gets the same confidence; for example, a flag of true gives 0.7 to all of
        // them.
        double confidence = (flag ? REDUCED_CONFIDENCE : DEFAULT_CONFIDENCE);
        RunnerLocationBean bean = new RunnerLocationBean();
        bean.setRunnerLocList(LazyStream.ofIterable(midLocations).map(from -> {
            RunnerLocationBean.RunnerLoc r = new RunnerLocationBean.RunnerLoc();
            r.setLongitude(from.getLongitude());
            r.setLatitude(from.getLatitude());
            r.setConfidence(confidence);
            return r;
        }).toList());
        return bean;
    }
}
