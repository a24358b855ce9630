/*
 * On each event, reads two weeks of stored intermediate routine records, merges their per-key
 * counts, keeps the frequent ones through RoutineFrequencyFilter and saves them as a JSON
 * user-profiling record. onEvent runs loadRoutineInfos, then buildRoutineCounts, then
 * reportRoutineCounts, which passes the JSON to sendRecord. An empty load or an empty filtered map
 * ends the run with nothing saved.
 */
package com.huawei.pengine.service.routine;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineInfo;
import com.huawei.pengine.service.columns.BasicFifthSchema;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Stream;

@JobInfo(group = "ContextualRoutine", name = "ContextualRoutineRule")
public class ContextualRoutineRule implements WriteListener {

    private Map<String, Integer> buildRoutineCounts(List<MidContextualRoutineInfo> midInfos) {
        // Total data size across all records, passed to the filter along with the merged counts.
        int dataSize = midInfos.stream().mapToInt(MidContextualRoutineInfo::getDataSize).sum();
        Logger.getInstance().debug("dataSize is " + dataSize);
        // A key found in several records is summed, e.g. "A-->B" at 3 and at 2 becomes 5.
        Map<String, Integer> routineCounts = midInfos.stream()
                .flatMap(midInfo -> midInfo.getRoutineMap().entrySet().stream())
                .collect(toMap(Entry::getKey, Entry::getValue, (value1, value2) -> value1 + value2));
        // 筛选频繁的应用转移次序
        return RoutineFrequencyFilter.filterFrequentApps(routineCounts, dataSize, 100,
                30);
    }

    private List<MidContextualRoutineInfo> loadRoutineInfos(long start, long end) {
        // 查询时间窗口内的情境例程中间数据
        LogicalExpression condition = BasicFifthSchema.timestamp.ge(start).lt(end)
                .and(BasicFifthSchema.dataType.eq(20119L));
        // try-with-resources closes the query stream even if JSON parsing throws.
        try (Stream<MidContextualRoutineBean> contextualRoutineInfos = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(MidContextualRoutineBean.class).where(condition)))) {
            return contextualRoutineInfos
                    .map(info -> JsonOps.fromJson(info.getMidContextualRoutineStr(),
                            MidContextualRoutineInfo.class))
                    .collect(toList());
        }
    }

    private void reportRoutineCounts(Map<String, Integer> routineCounts, int timeWindow) {
        // Output shape:
        // {"ContextualRoutine":{"value":[{"apps":key,"counts":n},...],"timeWindow":m}}.
        JsonArray jsonArray = new JsonArray();
        for (Entry<String, Integer> en : routineCounts.entrySet()) {
            JsonObject countsObj = new JsonObject();
            countsObj.addProperty("apps", en.getKey());
            countsObj.addProperty("counts", en.getValue());
            jsonArray.add(countsObj);
        }
        final JsonObject countsAndTimeWindow = new JsonObject();
        countsAndTimeWindow.add("value", jsonArray);
        // timeWindow is the caller's value, which onEvent sets to the number of records loaded,
        // not a duration.
        countsAndTimeWindow.addProperty("timeWindow", timeWindow);
        final JsonObject contextualRoutines = new JsonObject();
        contextualRoutines.add("ContextualRoutine", countsAndTimeWindow);
        Logger.getInstance().debug("app contextual routine has data");
        sendRecord("ContextualRoutine", contextualRoutines.toString());
    }

    private static void sendRecord(String uriKey, String uriValue) {
        // Saved with level "3", parent "ContextualRoutine" and the current wall-clock time rather
        // than the event time.
        final UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel("3");
        userProfiling.setParent("ContextualRoutine");
        userProfiling.setUriKey(uriKey);
        userProfiling.setTimestamp(System.currentTimeMillis());
        userProfiling.setUriValue(uriValue);
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    @Override
    public void onEvent(Session2 session, long epochMillis) {
        long end = epochMillis;
        // 时间窗口为2周,查库14天前
        long start = DateUtils.startOfDayOf(end, -14);
        // The end bound is start plus 14 days in milliseconds (1,209,600,000); the last factor is
        // long, so the final multiplication happens in long arithmetic.
        List<MidContextualRoutineInfo> midInfos = loadRoutineInfos(start, 14 * 24 * 3600 * 1000L + start);
        Logger.getInstance().debug("read Mid success");
        if (midInfos.isEmpty()) {
            return;
        }
        // 根据中间库数据构成Map<String, Integer>
        Map<String, Integer> routineCounts = buildRoutineCounts(midInfos);
        if (routineCounts.isEmpty()) {
            return;
        }
        reportRoutineCounts(routineCounts, midInfos.size());
    }
}
