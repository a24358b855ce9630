/*
 * Aggregates 30 days of mid scenario rows with data type 20120 into per-scenario app rankings and
 * saves them as the "ScenarioTopApp" user-profiling entry. onEvent reads the rows and discards
 * those with scenario id 0. It uses the number of distinct days present as the time window and
 * calls buildSceneApps. buildSceneApps decodes each row's JSON list through toScenarioData, which
 * reconciles uids, then sums counts per app across days and keeps the 20 highest per scenario.
 * Unlike the page-level job, the grouping key has no activity name, so all pages of one app merge
 * into a single count.
 */
package com.huawei.pengine.service.app.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple4;
import org.jooq.lambda.tuple.Tuple5;
import app.stream.collect.Sequence;
import app.stream.collect.SeqStream;

import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.scenario.MidScenarioAppBean;
import com.huawei.pengine.service.bean.scenario.ScenarioTopApp;
import com.huawei.pengine.service.columns.PlainColumn1Schema;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Scene app job
 *
 *
 */
@JobInfo(group = "scenarioApp", name = "sceneAppRule")
public class SceneAppRule implements WriteListener {
    /**
     * Confidence stored when at least one scenario has data; 0.0 is stored otherwise.
     */
    private static final float CONFIDENCE_HIGH = 0.9f;
    /**
     * Days before the analysis day at which the query window starts.
     */
    private static final int TIME_WINDOW_DAYS = 30;
    /**
     * Parses the row's JSON app list and pairs it with the row's scenario id. Each uid becomes
     * stored slot 0 when no flag is set, or slot 1 when it is, unless that stored value is 0, in
     * which case the original uid stays.
     */
    private Tuple2<Long, List<ScenarioTopApp.AppCount>> toScenarioData(MidScenarioAppBean midBean) {
        List<ScenarioTopApp.AppCount> apps = JsonOps.fromJson(midBean.getApps(),
                new TypeToken<List<ScenarioTopApp.AppCount>>() {

                }.getType());
        for (ScenarioTopApp.AppCount appCount : apps) {
            String key = appCount.getPackageName();
            int value = appCount.getAppUid();
            int fix1Value = PredictionUtils.getStoredValue(key, 0);
            int fix2Value = PredictionUtils.getStoredValue(key, 1);
            if (!PredictionUtils.isFlagSet(value)) {
                appCount.setAppUid(fix1Value != 0?fix1Value:value);
            } else {
                appCount.setAppUid(fix2Value != 0?fix2Value:value);
            }
        }
        return Tuple.tuple(midBean.getScenarioDataId(), apps);
    }

    /**
     * Flattens rows into (scenario, package, type, uid, count) tuples and sums counts over the
     * first four fields, so repeats of an app across days merge. It then regroups by scenario id.
     * Example: an app counted 2, 5 and 1 on three days in scenario 4 totals 8.
     */
    private List<ScenarioTopApp.SceneApp> buildSceneApps(List<MidScenarioAppBean> midBeans) {

        return SeqStream.ofIterable(midBeans).map(this::toScenarioData)
                .flatMap(p -> p.v2.stream().map(appCount -> Tuple.tuple(p.v1,appCount.getPackageName(),appCount.getAppType(), appCount.getAppUid(), appCount.getCount())))
                .grouped(p -> Tuple.tuple(p.v1, p.v2, p.v3, p.v4), Collectors.summingLong((ToLongFunction<Tuple5<Long, String, String, Integer, Long>>)(e -> e.v5)))
                .grouped(e -> e.v1.v1, Collectors.mapping(p -> Tuple.tuple(p.v1.v2, p.v1.v3, p.v1.v4 , p.v2), Collectors.toList()))
                .map(p -> {
                    // Per scenario, totals are sorted descending and at most 20 apps are kept.
                    final int limit =20;
                    Sequence<ScenarioTopApp.AppCount> topApps = SeqStream.ofIterable(p.v2)
                            .sortedBy(t -> t.v4, Comparator.<Long>reverseOrder())
                            .limit(limit).map(t1 -> {
                                ScenarioTopApp.AppCount appCount = new ScenarioTopApp.AppCount();
                                appCount.setPackageName(t1.v1);
                                appCount.setAppType(t1.v2);
                                appCount.setAppUid(t1.v3);
                                appCount.setCount(t1.v4);
                                return appCount;
                            });
                    ScenarioTopApp.SceneApp sceneApps = new ScenarioTopApp.SceneApp();
                    sceneApps.setScenarioDataId(p.v1);
                    sceneApps.setApps(topApps.toList());
                    return sceneApps;
                }).toList();
    }

    /**
     * Counts distinct day starts among the rows; several rows on one day count once. The time
     * argument has no effect.
     */
    private long countDistinctDays(List<MidScenarioAppBean> midBeans, @SuppressWarnings("unused") long time) {
        return SeqStream.ofIterable(midBeans).countDistinctBy(b -> DateUtils.startOfDayOf(b.getTimestamp(),0));

    }

    /**
     * Wraps the serialized ScenarioTopApp in a map under "ScenarioTopApp", serializes that map,
     * and passes it through stripJsonQuotes. The result is saved or updated as a level-3 profiling
     * entry under "scenario".
     */
    private void saveScenarioApps(long time, int windowDays, List<ScenarioTopApp.SceneApp> sceneApps) {
        ScenarioTopApp topApp = new ScenarioTopApp();
        topApp.setConfidence(sceneApps.isEmpty() ? 0.0f : CONFIDENCE_HIGH);
        topApp.setTimeWindow(windowDays);
        topApp.setValue(sceneApps);
        Map<String, String> value = new HashMap<>();
        value.put("ScenarioTopApp", JsonOps.toJson(topApp));
        UserProfiling scenarioProfiling = new UserProfiling();
        scenarioProfiling.setLevel("3");
        scenarioProfiling.setParent("scenario");
        scenarioProfiling.setUriKey("ScenarioTopApp");
        scenarioProfiling.setTimestamp(time);
        scenarioProfiling.setUriValue(PredictionUtils.stripJsonQuotes(JsonOps.toJson(value)));
        BeanDbUtils.saveOrUpdateEntity(scenarioProfiling);
    }

    @Override
    public void onEvent(Session2 arg0, long time) {
        // The query spans 2,592,000,000 ms (30 days of 86,400,000 ms) from this start, with data
        // type 20120.
        long startTime = DateUtils.startOfDayOf(time, -TIME_WINDOW_DAYS);
        Logger.getInstance().error("analyzeTime = "+time);
        Logger.getInstance().error("startTime = "+startTime);
        LogicalExpression queryCondition
                = PlainColumn1Schema.timestamp.ge(startTime).lt(startTime + 2592000000L)
                .and(PlainColumn1Schema.dataType.eq(20120L));
        try (Stream<MidScenarioAppBean> stream =
                JobGuard.streamOf(DataAccess.select(QueryBuilder.from(MidScenarioAppBean.class).where(queryCondition)))) {
            // Scenario id 0 rows are excluded before counting days and aggregating.
            List<MidScenarioAppBean> midBeans = SeqStream.ofStream(stream)
                    .filter(b -> b.getScenarioDataId() != 0).toList();
            Logger.getInstance().error("midBeans size = "+midBeans.size());
            long distinctDays = countDistinctDays(midBeans, time);
            List<ScenarioTopApp.SceneApp> value = buildSceneApps(midBeans);
            Logger.getInstance().error("value size = "+value.size());
            // The cast cannot lose information because the count is bounded by the days in the
            // query window.
            int timeWindow = (int) distinctDays;
            // Saved even when the list is empty, in which case the confidence is 0.0.
            saveScenarioApps(time, timeWindow, value);
        }
    }

}
