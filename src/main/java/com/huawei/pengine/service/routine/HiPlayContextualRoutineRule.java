/*
 * Reads the routines stored as data type 20119 over a 90-day window and adds up each transition
 * key's count across all rows. It keeps only keys with exactly one "-->" whose second part is a
 * hiplay usage entry rather than a launcher entry. The result is uploaded as one user-profiling
 * record whose timeWindow is the number of rows read.
 */
package com.huawei.pengine.service.routine;

import static com.huawei.pengine.analyze.JobGuard.streamOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineInfo;
import com.huawei.pengine.service.columns.BasicFifthSchema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rule to detect hiplay contextual routine.
 */
@JobInfo(group = "HiPlayContextualRoutine", name = "HiPlayContextualRoutineRule")
public class HiPlayContextualRoutineRule implements WriteListener {

    private static final String HIPLAY_TAG = "hiplay";
    /**
     * This tag begins with HIPLAY_TAG, so launcher entries must be excluded after the hiplay
     * match.
     */
    private static final String HIPLAY_LAUNCHER_TAG = "hiplay.launcher";

    /**
     * Nine is the length of "-->hiplay", so only a longer key can hold a name before the arrow.
     */
    private static final int MIN_KEY_LENGTH = 9;
    private static final int SPLIT_PARTS = 2;

    // 统计频次
    private Map<String, Integer> computeScoreMap(List<MidContextualRoutineInfo> midList) {
        // Equal keys from different rows are merged by addition: counts 3 and 5 for one key give
        // 8.
        Map<String, Integer> scoreMap;
        // sums the counts of all stored routine maps
        scoreMap = midList.stream()
            .flatMap(middleJson -> middleJson.getRoutineMap().entrySet().stream())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (integer, integer1) -> integer+integer1));
        scoreMap = getHiPlayRoutineCollectionFromMIP(scoreMap);
        return scoreMap;
    }

    // keeps only "app-->hiplay.x" transitions
    private Map<String, Integer> getHiPlayRoutineCollectionFromMIP(Map<String, Integer> scoreMap) {
        Map<String, Integer> hiPlayRoutineCollection = new HashMap<>();
        for (Map.Entry<String, Integer> entry : scoreMap.entrySet()) {
            String key = entry.getKey();
            String[] subStrings = key.split("-->");
            // map added to the new map has to be XX-->hiplay
            if (key.length() <= MIN_KEY_LENGTH) {
                continue;
            }
            // Exactly one "-->" is required; "a-->b-->hiplay.1" splits into three parts and is
            // dropped.
            if (subStrings.length != SPLIT_PARTS) {
                continue;
            }
            if (!subStrings[subStrings.length - 1].contains(HIPLAY_TAG)) {
                continue;
            }
            // Example: "com.a-->hiplay.7" is kept, while "com.a-->hiplay.launcher.7" holds the
            // launcher tag and is dropped.
            if (subStrings[subStrings.length-1].contains(HIPLAY_LAUNCHER_TAG)) {
                continue;
            }
            hiPlayRoutineCollection.put(key, entry.getValue());
        }

        return hiPlayRoutineCollection;
    }

    private List<MidContextualRoutineInfo> queryMidRoutines(long startTimestamp, long endTimestamp) {
        // This uses the same data type 20119 that ContextualRoutineStRule writes.
        LogicalExpression e = BasicFifthSchema.timestamp.ge(startTimestamp).lt(endTimestamp).and(BasicFifthSchema.dataType.eq(20119L));

        // Every row in the window is parsed from its JSON string; an empty window gives an empty
        // list.
        try (Stream<MidContextualRoutineBean> result = streamOf(DataAccess.select(
                        QueryBuilder
                                .from(MidContextualRoutineBean.class)
                                .where(e)))) {
            return result.map(bean -> JsonOps.fromJson(bean.getMidContextualRoutineStr(), MidContextualRoutineInfo.class)).collect(Collectors.toList());
        }
    }

    private void reportHiPlayRoutine(Map<String, Integer> scoreMap, int size) {
        // The JSON has the shape {"HiPlayContextualRoutine": {"value": [{"apps": key, "counts":
        // n}, ...], "timeWindow": size}}.
        JsonArray ja = new JsonArray();
        for (Map.Entry<String, Integer> entry : scoreMap.entrySet()) {
            JsonObject jo = new JsonObject();
            jo.addProperty("apps", entry.getKey());
            jo.addProperty("counts", entry.getValue());
            ja.add(jo);
        }

        JsonObject timeWindowJo = new JsonObject();
        timeWindowJo.add("value", ja);
        timeWindowJo.addProperty("timeWindow", size);

        JsonObject jo = new JsonObject();
        jo.add("HiPlayContextualRoutine", timeWindowJo);
        Logger.getInstance().debug("hiPlay contextual routine has data");
        uploadRecord("HiPlayContextualRoutine", jo.toString());
    }

    private void uploadRecord(String uriKey, String uriValue) {
        // Saved as a level "3" record under parent "ContextualRoutine", stamped with the current
        // time.
        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel("3");
        userProfiling.setParent("ContextualRoutine");

        userProfiling.setUriKey(uriKey);
        userProfiling.setTimestamp(System.currentTimeMillis());
        userProfiling.setUriValue(uriValue);
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    @Override
    public void onEvent(Session2 session, long now) {

        // 7776000000 ms is 90 × 86400000, so the window runs 90 days from the day start 90 days
        // back.
        long startTimestamp = DateUtils.startOfDayOf(now, -90);
        // 90 days of stored routines
        long endTimestamp = startTimestamp + 7776000000L;
        List<MidContextualRoutineInfo> midList = queryMidRoutines(startTimestamp, endTimestamp);
        Logger.getInstance().debug("read Mid success");

        // size counts stored rows read, not calendar days, and is reported as timeWindow.
        int size = midList.size();
        if (midList.isEmpty()) {
            return;
        }

        // 统计频次
        Map<String, Integer> scoreMap = computeScoreMap(midList);

        // Nothing is uploaded when no hiplay transition is found.
        if (scoreMap.isEmpty()) {
            return;
        }

        reportHiPlayRoutine(scoreMap, size);
    }
}
