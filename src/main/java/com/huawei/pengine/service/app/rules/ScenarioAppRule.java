/*
 * For each scene of the previous day, finds the app usage records that fall inside it. It stores
 * two kinds of MidScenarioAppBean rows per scene: the 40 most frequent (package, appType,
 * activity, uid) counts as dataType 20121, and the 20 most frequent apps without activity, derived
 * from those, as dataType 20120. onEvent clears both types for the day, loads and repairs scenes,
 * loads usages and normalises their uids through PredictionUtils. It then joins usages to scenes
 * by timestamp and builds and inserts the two lists in that order.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;
import app.stream.collect.Sequence;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.scenario.AppUsageStateOriginBean;
import com.huawei.pengine.service.bean.scenario.MidScenarioAppBean;
import com.huawei.pengine.service.bean.scenario.ScenarioTopApp;
import com.huawei.pengine.service.bean.scenario.ScenarioTopApp.AppCount;
import com.huawei.pengine.service.bean.scenario.SceneOriginBean;
import com.huawei.pengine.service.columns.LongColumns23Schema;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.errors.PredictionUtils;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(
        group = "scenarioApp",
        name = "sceneAppStRule")
public class ScenarioAppRule implements CommitListener {
    /**
     * 有效场景的最短时长（毫秒）
     */
    private static final long MIN_SCENE_DURATION = 60 * 1000;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // A one-day window of 86400000 ms starting at DateUtils.startOfDayOf(timestamp, -1). Every
        // row this rule stores uses that start as its timestamp.
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        long endTime = 86400000L + startTime;

        // 删除生产未完成数据
        deleteUncompletedData(startTime, endTime);

        // 读取场景数据并丢弃不完整场景、过滤不合法场景
        List<SceneOriginBean> sceneOriginList = querySceneOrigins(startTime, endTime);
        Logger.getInstance().error("sceneOriginList.size = " + sceneOriginList.size());
        // Returning here leaves the day's 20120 and 20121 rows deleted with nothing inserted; the
        // same holds for the usage check below.
        if (PredictionUtils.isNullOrEmpty(sceneOriginList)) {
            return;
        }
        // 读取app使用记录
        List<AppUsageStateOriginBean> appUsageStateOriginBeanList = queryAppUsageStates(startTime, endTime);
        Logger.getInstance().error("appUsageStateOriginBeanList.size = " + appUsageStateOriginBeanList.size());
        if (PredictionUtils.isNullOrEmpty(appUsageStateOriginBeanList)) {
            return;
        }
        // 初始化app_uid
        fillAppUids(appUsageStateOriginBeanList);

        // 统计每个场景中top40 activity
        List<MidScenarioAppBean> activityList = toMidScenarioBeans(
                startTime,
                LazyStream
                        .of(sceneOriginList)
                        .innerJoin(
                                LazyStream.of(appUsageStateOriginBeanList),
                                (sce, app) -> isUsageInScene(sce, app))
                        .groupBy(
                                entry -> entry.first.getScenarioDataId(),
                                Collectors.mapping(entry -> entry.second, Collectors.toList())));
        Logger.getInstance().error("activityList size = " + activityList.size());
        // Activity-level rows are inserted first. buildAppBeans then works from this same
        // in-memory list rather than rereading the database.
        if (!isEmptyBeans(activityList)) {
            DataAccess.insertAll(activityList);
        }

        // 统计每个场景内top20app
        List<MidScenarioAppBean> appList = buildAppBeans(startTime, activityList);
        Logger.getInstance().error("appList size = " + appList.size());
        if (!isEmptyBeans(appList)) {
            DataAccess.insertAll(appList);
        }
    }

    /**
     * Receives every usage record whose timestamp lies inside the scene, grouped by
     * scenarioDataId. Scenes without such a record are absent because the join is inner, and a
     * record inside two overlapping scenes counts for both. Records are counted per (package,
     * appType, activity, uid) and the 40 highest counts are kept; for example, 7 records of one
     * activity give count 7.
     */
    private List<MidScenarioAppBean> toMidScenarioBeans(
            long startTime, final LazyStream<Pair<Long, List<AppUsageStateOriginBean>>> result) {
        return result.map(
                        entry -> {
                            Sequence<AppCount> topApps = LazyStream.of(entry.second)
                                    .groupBy(
                                            appUsageStateOriginBean ->
                                                    TupleFactory.quad(
                                                            appUsageStateOriginBean.getPackageName(),
                                                            appUsageStateOriginBean.getAppType(),
                                                            appUsageStateOriginBean.getActivityName(),
                                                            appUsageStateOriginBean.getAppUid()),
                                            Collectors.counting())
                                    .sortedBy(pair -> pair.second, Comparator.reverseOrder())
                                    .limit(40)
                                    .map(
                                            middle -> {
                                                AppCount appCount = new AppCount();
                                                appCount.setPackageName(middle.first.first);
                                                appCount.setAppType(middle.first.second);
                                                appCount.setActivityName(middle.first.third);
                                                appCount.setAppUid(middle.first.fourth);
                                                appCount.setCount(middle.second);
                                                return appCount;
                                            });
                            MidScenarioAppBean midScenarioActivityBean =
                                    new MidScenarioAppBean();
                            midScenarioActivityBean.setScenarioDataId(entry.first);
                            midScenarioActivityBean.setApps(JsonOps.toJson(topApps.toList()));
                            // 20121 marks activity-level rows. buildAppBeans writes 20120 for
                            // app-level rows, and these are the two types deleteUncompletedData
                            // clears.
                            midScenarioActivityBean.setDataType(20121L);
                            midScenarioActivityBean.setTimestamp(startTime);
                            return midScenarioActivityBean;
                        })
                .toList();
    }

    /**
     * Works in two passes. The first gives every (packageName, uid) pair to
     * PredictionUtils.recordValue. Only after all pairs are recorded does the second pass
     * overwrite each uid with getStoredValue for its package, passing 1 when isFlagSet holds for
     * the current uid and 0 otherwise. Uids change in place, so the grouping keys built later use
     * the new values.
     */
    private void fillAppUids(List<AppUsageStateOriginBean> appUsageStateOriginBeanList) {
        for (AppUsageStateOriginBean appUsageStateOriginBean : appUsageStateOriginBeanList) {
            PredictionUtils.recordValue(
                    appUsageStateOriginBean.getPackageName(),
                    appUsageStateOriginBean.getAppUid());
        }
        for (AppUsageStateOriginBean appUsageStateOriginBean : appUsageStateOriginBeanList) {
            if (!PredictionUtils.isFlagSet(appUsageStateOriginBean.getAppUid())) {
                appUsageStateOriginBean.setAppUid(
                        PredictionUtils.getStoredValue(
                                appUsageStateOriginBean.getPackageName(), 0));
            } else {
                appUsageStateOriginBean.setAppUid(
                        PredictionUtils.getStoredValue(
                                appUsageStateOriginBean.getPackageName(), 1));
            }
        }
    }

    /**
     * Clears both row types this rule writes for the day. A UtilException is traced and ignored;
     * if the first call throws, the second is skipped.
     */
    private void deleteUncompletedData(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(
                    MidScenarioAppBean.class,
                    20120L,
                    startTime,
                    endTime);
            BeanDbUtils.deleteUncompletedData(
                    MidScenarioAppBean.class,
                    20121L,
                    startTime,
                    endTime);
        } catch (UtilException ignored) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    /**
     * Produces one app-level bean per activity-level bean and keeps its scenarioDataId.
     */
    private List<MidScenarioAppBean> buildAppBeans(
            long startTime, List<MidScenarioAppBean> midScenarioActivityBeans) {
        return LazyStream.of(midScenarioActivityBeans)
                .map(bean -> toAppCountEntry(bean))
                .map(
                        entry -> {
                            MidScenarioAppBean midScenarioAppBean = new MidScenarioAppBean();
                            midScenarioAppBean.setScenarioDataId(entry.first);
                            midScenarioAppBean.setApps(JsonOps.toJson(entry.second));
                            midScenarioAppBean.setDataType(20120L);
                            midScenarioAppBean.setTimestamp(startTime);
                            return midScenarioAppBean;
                        })
                .toList();
    }

    /**
     * Loads dataType 1000 records in [startTime, endTime), drops any with a null or blank package
     * name, and sorts the rest by timestamp in ascending order.
     */
    private List<AppUsageStateOriginBean> queryAppUsageStates(long startTime, long endTime) {
        try (Stream<AppUsageStateOriginBean> appRecords =
                        JobGuard.streamOf(
                                DataAccess.select(
                                        QueryBuilder.from(AppUsageStateOriginBean.class)
                                                .where(
                                                        TimestampTriSchema.timestamp
                                                                .ge(startTime)
                                                                .lt(endTime)
                                                                .and(
                                                                        TimestampTriSchema.dataType
                                                                                .eq(1000L)))))) {
            return appRecords
                    .filter(it -> !StringUtils.isNullOrBlank(it.getPackageName()))
                    .sorted(
                            (x, y) ->
                                    Long.compare(x.getTimestamp(), y.getTimestamp()))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Selects dataType 8001 scenes by testing their column2 and column3 values against the window.
     * A scene lacking a start gets the start of its end's day; one lacking an end gets start plus
     * getTimeoutMillis. Scenes that are still incomplete or last 60 s or less are dropped, and the
     * rest are sorted by start.
     */
    private List<SceneOriginBean> querySceneOrigins(long startTime, long endTime) {
        try (Stream<SceneOriginBean> sceneOrigins =
                        JobGuard.streamOf(
                                DataAccess.select(
                                        QueryBuilder.from(SceneOriginBean.class)
                                                .where(
                                                        LongColumns23Schema.column2
                                                                .ge(startTime)
                                                                .lt(endTime)
                                                                .or(
                                                                        LongColumns23Schema.column3
                                                                                .ge(
                                                                                        startTime)
                                                                                .lt(
                                                                                        endTime))
                                                                .and(
                                                                        LongColumns23Schema.dataType
                                                                                .eq(8001L)))))) {
            // peek changes each bean before filter runs, so isValidScene sees the repaired times.
            return sceneOrigins
                    .peek(
                            sceneOrigin -> {
                                // Only one side is filled in. When both times are 0, neither
                                // branch runs and isValidScene drops the scene.
                                if (sceneOrigin.getStartTime() == 0
                                        && sceneOrigin.getEndTime() != 0) {
                                    sceneOrigin.setStartTime(
                                            DateUtils.startOfDayOf(
                                                    sceneOrigin.getEndTime(), 0));
                                }
                                if (sceneOrigin.getEndTime() == 0
                                        && sceneOrigin.getStartTime() != 0) {
                                    sceneOrigin.setEndTime(
                                            sceneOrigin.getStartTime()
                                                    + sceneOrigin.getTimeoutMillis());
                                }
                            })
                    .filter(this::isValidScene)
                    .sorted(
                            (x, y) ->
                                    Long.compare(x.getStartTime(), y.getStartTime()))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Both bounds are inclusive, so a record stamped exactly at a scene's start or end belongs to
     * that scene.
     */
    private boolean isUsageInScene(
            SceneOriginBean sceneOriginBean, AppUsageStateOriginBean appUsageStateOriginBean) {
        boolean thanStartTime = appUsageStateOriginBean.getTimestamp() >= sceneOriginBean.getStartTime();
        boolean thanEndTime = appUsageStateOriginBean.getTimestamp() <= sceneOriginBean.getEndTime();
        return thanStartTime && thanEndTime;
    }

    /**
     * A scene is valid when both times are non-zero and end minus start is strictly above
     * MIN_SCENE_DURATION (60000 ms). A scene of exactly 60 s is dropped; one of 61 s is kept.
     */
    private boolean isValidScene(SceneOriginBean sceneOriginBean) {
        boolean timeInvalid =
                sceneOriginBean.getStartTime() == 0 || sceneOriginBean.getEndTime() == 0;
        boolean tooShort =
                sceneOriginBean.getEndTime()
                                - sceneOriginBean.getStartTime()
                        > MIN_SCENE_DURATION;
        return !timeInvalid && tooShort;
    }

    /**
     * True when there are no beans or every bean's apps string is empty. One bean with content
     * causes the whole list to be inserted.
     */
    private boolean isEmptyBeans(List<MidScenarioAppBean> beans) {
        if (beans.isEmpty()) {
            return true;
        }
        for (MidScenarioAppBean midScenarioAppBean : beans) {
            if (!midScenarioAppBean.getApps().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Re-parses the activity-level JSON and sums counts per (package, appType, uid), so the
     * activities of one app merge; for example, counts 5 and 3 give 8. The 20 highest are kept.
     * Only activities already in the scene's top 40 contribute.
     */
    private Pair<Long, List<AppCount>> toAppCountEntry(MidScenarioAppBean bean) {
        List<AppCount> top20 =
                LazyStream.of(
                                (List<AppCount>) JsonOps.fromJson(
                                        bean.getApps(),
                                        new TypeToken<List<ScenarioTopApp.AppCount>>() {
                                        }.getType()))
                        .groupBy(
                                value ->
                                        TupleFactory.triple(
                                                value.getPackageName(),
                                                value.getAppType(),
                                                value.getAppUid()),
                                Collectors.summingLong(AppCount::getCount))
                        .map(
                                entry -> {
                                    AppCount appCount = new AppCount();
                                    appCount.setPackageName(entry.first.first);
                                    appCount.setAppType(entry.first.second);
                                    appCount.setAppUid(entry.first.third);
                                    appCount.setCount(entry.second);
                                    return appCount;
                                })
                        .sortedBy(AppCount::getCount, Comparator.reverseOrder())
                        .limit(20)
                        .toList();
        return TupleFactory.pair(bean.getScenarioDataId(), top20);
    }
}
