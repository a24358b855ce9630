/*
 * Builds the user's long-term full-name profile from daily name records written with data type
 * 20015, which is the type UserNameShortTermRule saves. onEvent sets the window start to the day
 * of the newest type-20040 history, or to LOOKBACK_DAYS back when there is none. It loads records
 * in that window into nameMap, then updateProfile merges them with the history's totals. It ranks
 * names by summed weight and writes both a FullName profile and a new history snapshot. nameMap is
 * instance state that fills during loading and is read while the profile is built.
 */
package com.huawei.pengine.service.rule;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.cap.ContactProfileBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidUserNameBean;
import com.huawei.pengine.core.column.TickColumns;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 姓名分析.
 *
 */
@JobInfo(group = "userName", name = "userNameRule", resumeDays = 14, resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class UserNameRule implements WriteListener {
    /**
     * Confidence given to the contact-profile name, which goes first in the profile regardless of
     * history.
     */
    private static final float STAND_NAME_WEIGHT = 0.9f;
    /**
     * Includes the contact name, so at most 10 names are written.
     */
    private static final int MAX_NAME_COUNT = 10;
    /**
     * Applies only when no earlier history exists.
     */
    private static final int LOOKBACK_DAYS = 90;
    /**
     * Per-name totals from this run's records, keyed by the exact name string; matching is
     * case-sensitive here but case-insensitive against the contact name.
     */
    private Map<String, UserNameEntry> nameMap = CollectionUtil.emptyMap();

    /**
     * Loads type-20015 records with timestamps in [beginTs, endTs) and merges each into nameMap;
     * the stream is closed by try-with-resources.
     */
    private void loadMidUserNames(long beginTs, long endTs) {
        try (Stream<MidUserNameBean> records = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidUserNameBean.class)
                        .where(TickColumns.DATA_TYPE.eq(20015L)
                                .and(TickColumns.TIMESTAMP.ge(beginTs).lt(endTs)))))) {
            records.forEach(this::mergeRecord);
        }
    }

    /**
     * Parses the {userName, weight, count} array written by saveHistory; null or blank input gives
     * an empty list.
     */
    private List<UserNameEntry> parseHistory(MidHistoryBean historyBean) {
        if (historyBean == null || StringUtils.isNullOrBlank(historyBean.getHistoryInfo())) {
            return Collections.emptyList();
        }
        JsonArray nameArray = new JsonParser().parse(historyBean.getHistoryInfo()).getAsJsonArray();
        List<UserNameEntry> names = new ArrayList<>(nameArray.size());
        for (JsonElement element : nameArray) {
            names.add(parseEntry(element.getAsJsonObject()));
        }
        return names;
    }

    /**
     * Any runtime error while parsing discards the whole record and logs it, so loading continues
     * with the next record.
     */
    private List<UserNameEntry> parseNameRecord(MidUserNameBean record) {
        List<UserNameEntry> resultList;
        try {
            JsonArray nameArray = new JsonParser().parse(record.getNameInfo()).getAsJsonArray();
            resultList = new ArrayList<>(nameArray.size());
            for (JsonElement element : nameArray) {
                resultList.add(parseEntry(element.getAsJsonObject()));
            }
        } catch (RuntimeException e) {
            Logger.getInstance().error("failed to get user name from record");
            resultList = Collections.emptyList();
        }
        return resultList;
    }

    /**
     * All three keys are required; a missing one causes an exception that parseNameRecord catches.
     */
    private UserNameEntry parseEntry(JsonObject element) {
        String name = element.get("userName").getAsString();
        float weight = element.get("weight").getAsFloat();
        int count = element.get("count").getAsInt();
        return new UserNameEntry(name, weight, count);
    }

    private void mergeRecord(MidUserNameBean record) {
        for (UserNameEntry newData : parseNameRecord(record)) {
            // When a name is new the parsed entry itself is stored; later entries for that name
            // are added into it.
            this.nameMap.merge(newData.userName, newData, (oldData, data) -> mergeEntries(oldData, data));
        }
    }

    /**
     * Changes oldData in place and returns it; e.g. (weight 0.8, count 1) plus (0.8, 1) gives
     * (1.6, 2).
     */
    private static UserNameEntry mergeEntries(UserNameEntry oldData, UserNameEntry data) {
        oldData.weight += data.weight;
        oldData.count += data.count;
        return oldData;
    }

    /**
     * Lists from groupingBy are never empty; the result is a new entry with the summed weight and
     * count.
     */
    private static UserNameEntry combineEntries(List<UserNameEntry> old) {
        String userName = old.get(0).getUserName();
        float weight = old.stream()
                .map(UserNameEntry::getWeight)
                .reduce(0F, Float::sum);
        int count = old.stream()
                .map(UserNameEntry::getCount)
                .reduce(0, Integer::sum);
        return new UserNameEntry(userName, weight, count);
    }
	
	private ContactProfileBean queryContactProfile() {
        // Most recent type-2051 contact profile, or null.
        return DataAccess.selectOne(
                QueryBuilder.from(ContactProfileBean.class)
                        .where(TickColumns.DATA_TYPE.eq(2051L))
                        .orderBy(TickColumns.TIMESTAMP, "desc"));
    }

    /**
     * Strictly before start, so a history written during the current day is ignored until a later
     * day.
     */
    private MidHistoryBean queryHistory(long start) {
        return DataAccess.selectOne(
                QueryBuilder.from(MidHistoryBean.class)
                        .where(TickColumns.DATA_TYPE.eq(20040L)
                                .and(TickColumns.TIMESTAMP.lt(start)))
                        .orderBy(TickColumns.TIMESTAMP, "desc"));
    }

    /**
     * Writes the key names that parseEntry reads, so the snapshot round-trips into the next run.
     */
    private void saveHistory(long timestamp, Collection<UserNameEntry> names) {
        JsonArray historyArray = new JsonArray();
        for (UserNameEntry name : names) {
            JsonObject historyObj = new JsonObject();
            historyObj.addProperty("userName", name.getUserName());
            historyObj.addProperty("weight", name.getWeight());
            historyObj.addProperty("count", name.getCount());
            historyArray.add(historyObj);
        }
        MidHistoryBean historyBean = new MidHistoryBean();
        historyBean.setTimestamp(timestamp);
        historyBean.setDataType(20040L);
        historyBean.setHistoryInfo(historyArray.toString());
        BeanDbUtils.insertOrUpdateByTimestamp(historyBean);
    }

    /**
     * userNames and weights are parallel lists.
     */
    private void saveUserNameProfile(List<String> userNames, List<Float> weights) {
        UserProfiling profiling = new UserProfiling();
        profiling.setTimestamp(System.currentTimeMillis());
        profiling.setParent("user");
        profiling.setLevel("3");
        profiling.setUriKey("FullName");
        if (userNames != null && !userNames.isEmpty()) {
            profiling.setUriValue(PredictionUtils
                    .toJsonWithConfidence("FullName", userNames, weights)
                    .toString());
        }
        BeanDbUtils.saveOrUpdateEntity(profiling);
    }

    /**
     * Combines history with this run's records, ranks names, and saves both the profile and the
     * full merged history.
     */
    private void updateProfile(long timestamp, MidHistoryBean midHistory) {
        // 存储用户姓名
        List<String> userNames = CollectionUtil.emptyList();
        List<Float> weights = CollectionUtil.emptyList();
        ContactProfileBean contact = queryContactProfile();
        String standName = null;
        if (contact != null && !StringUtils.isNullOrBlank(contact.getStandName())) {
            standName = contact.getStandName();
            userNames.add(standName);
            weights.add(STAND_NAME_WEIGHT);
        }
        // 依据权重降序取前10个姓名
        List<UserNameEntry> entries = CollectionUtil.emptyList();
        // History totals and nameMap entries for the same name are summed by the grouping below.
        entries.addAll(parseHistory(midHistory));
        if (!this.nameMap.isEmpty()) {
            entries.addAll(this.nameMap.values());
        }
        Map<String, UserNameEntry> nameGroup = entries.stream().collect(
                Collectors.groupingBy(UserNameEntry::getUserName,
                        Collectors.collectingAndThen(Collectors.toList(),
                                l -> combineEntries(l))));
        // Highest weight first; the grouped map is a HashMap, so equal weights come out in no
        // defined order.
        List<Map.Entry<String, UserNameEntry>> nameList = nameGroup.entrySet()
                .stream()
                .sorted((o1, o2) -> Float.compare(o2.getValue().weight, o1.getValue().weight))
                .collect(Collectors.toList());
        // Counts from every grouped name, including those skipped later, make up the divisor.
        int sumCount = nameGroup.values()
                .stream()
                .collect(Collectors.summingInt(UserNameEntry::getCount));
        final String finalStandName = standName;
        nameList.stream().forEach(nameEntry -> {
            String userName = nameEntry.getValue().getUserName();
            // With no contact name, equalsIgnoreCase(null) is false and no name is skipped. E.g. X
            // (weight 2.4, count 3) and Y (0.8, 1) give sumCount 4, so Y's weight is 0.2.
            if (userNames.size() < MAX_NAME_COUNT && !userName.equalsIgnoreCase(finalStandName)) {
                userNames.add(userName);
                weights.add(nameEntry.getValue().getWeight() / sumCount);
            }
        });
        // Nothing is saved when there is no contact name and no grouped names.
        if (!userNames.isEmpty()) {
            saveUserNameProfile(userNames, weights);
        }
        // The whole merged group is saved, so names past the cap keep their totals for later runs.
        if (!nameGroup.isEmpty()) {
            saveHistory(timestamp, nameGroup.values());
        }
    }

    @Override
    public void onEvent(Session2 session, long ts) {
        Logger.getInstance().debug("begin to analyze user name in long term");
        // The window ends at the start of ts's day and excludes today's records.
        long endTs = DateUtils.startOfDayOf(ts, 0);
        long beginTs = DateUtils.startOfDayOf(ts, -LOOKBACK_DAYS);
        MidHistoryBean midHistory = queryHistory(endTs);
        if (midHistory != null) {
            // Starts from the day of the last history, whose own window ended at that day's start,
            // so records are not counted twice.
            beginTs = DateUtils.startOfDayOf(midHistory.getTimestamp(), 0);
        }
        loadMidUserNames(beginTs, endTs);
        // The history is stored at ts, not endTs.
        updateProfile(ts, midHistory);
    }

    /**
     * Mutable holder; mergeEntries updates weight and count directly.
     */
    private static final class UserNameEntry {
        private String userName;
        private float weight;
        private int count;

        UserNameEntry(String userName, float weight, int count) {
            this.userName = userName;
            this.weight = weight;
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }

        public String getUserName() {
            return this.userName;
        }

        public float getWeight() {
            return this.weight;
        }
    }
}
