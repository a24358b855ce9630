/*
 * Builds the user's long-term birthday profile by merging daily birth-date records with the last
 * saved history, and saves the result as a profile entry and as a new history snapshot. onEvent
 * finds the newest history before today and uses its day as the start of the record window; if
 * there is none, the window goes back LOOKBACK_DAYS. loadBirthDateRecords folds each record into
 * dateMap. updateProfile then merges dateMap with the history, ranks dates by weight, places the
 * contact-profile birthday first, and writes both outputs. dateMap is instance state that fills
 * during loading and is read while the profile is built.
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
import com.huawei.pengine.service.bean.shorttermprofiling.MidBirthDateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHistoryBean;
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
 * 生日分析.
 *
 */
@JobInfo(group = "birthday", name = "birthDateRule", resumeDays = 14, resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class BirthDateRule implements WriteListener {
    /**
     * Fixed confidence for the contact-profile birthday, which always goes first; dates from
     * history are instead weighted as weight / sumCount.
     */
    private static final float STAND_DATE_WEIGHT = 0.9f;
    /**
     * The cap includes the contact birthday, so at most 10 dates are written in total.
     */
    private static final int MAX_DATE_COUNT = 10;
    /**
     * Used only when no earlier history exists; otherwise the window starts at the day of the last
     * history.
     */
    private static final int LOOKBACK_DAYS = 90;
    /**
     * Keyed by the date string; merge mutates the stored entry objects in place rather than
     * replacing them.
     */
    private Map<String, BirthDateEntry> dateMap;

    /**
     * 创建实例.
     */
    public BirthDateRule() {
        this.dateMap = CollectionUtil.emptyMap();
    }

    /**
     * Reads type-20017 records with timestamps in [beginTs, endTs); try-with-resources closes the
     * stream even if merging throws.
     */
    private void loadBirthDateRecords(long beginTs, long endTs) {
        try (Stream<MidBirthDateBean> records =
                     JobGuard.streamOf(
                             DataAccess.select(
                                     QueryBuilder.from(MidBirthDateBean.class)
                                             .where(TickColumns.DATA_TYPE.eq(20017L)
                                                     .and(TickColumns.TIMESTAMP.ge(beginTs).lt(endTs)))))) {
            records.forEach(this::mergeRecord);
        }
    }

    /**
     * Null or blank history gives an empty list; otherwise it expects the same array of
     * {birthDate, weight, count} objects that saveHistory writes.
     */
    private List<BirthDateEntry> parseHistory(MidHistoryBean historyBean) {
        if (historyBean == null || StringUtils.isNullOrBlank(historyBean.getHistoryInfo())) {
            return Collections.emptyList();
        }
        JsonArray dateArray = new JsonParser().parse(historyBean.getHistoryInfo()).getAsJsonArray();
        List<BirthDateEntry> dates = new ArrayList<>(dateArray.size());
        for (JsonElement element : dateArray) {
            dates.add(parseEntry(element.getAsJsonObject()));
        }
        return dates;
    }

    /**
     * Any runtime failure, such as bad JSON or a missing key, drops the whole record and returns
     * an empty list, so one bad element discards its siblings too.
     */
    private List<BirthDateEntry> parseBirthDateRecord(MidBirthDateBean record) {
        List<BirthDateEntry> resultList;
        try {
            JsonArray dateArray = new JsonParser().parse(record.getBirthDateInfo()).getAsJsonArray();
            resultList = new ArrayList<>(dateArray.size());
            for (JsonElement element : dateArray) {
                resultList.add(parseEntry(element.getAsJsonObject()));
            }
        } catch (RuntimeException e) {
            Logger.getInstance().error("failed to get user name from record");
            resultList = Collections.emptyList();
        }
        return resultList;
    }

    /**
     * All three keys are required; a missing key makes get return null, and the chained call then
     * throws.
     */
    private BirthDateEntry parseEntry(JsonObject element) {
        String date = element.get("birthDate").getAsString();
        float weight = element.get("weight").getAsFloat();
        int count = element.get("count").getAsInt();
        return new BirthDateEntry(date, weight, count);
    }

    private void mergeRecord(MidBirthDateBean record) {
        for (BirthDateEntry newData : parseBirthDateRecord(record)) {
            // Map.merge stores newData when the date is new; otherwise it adds newData into the
            // existing entry through mergeEntries.
            this.dateMap.merge(newData.getBirthDate(), newData, this::mergeEntries);
        }
    }

    private BirthDateEntry mergeEntries(BirthDateEntry oldData, BirthDateEntry data) {
        return addCounts(oldData, data);
    }

    /**
     * Changes oldData and returns it, so the map keeps the same object; e.g. (weight 1.5, count 2)
     * plus (0.5, 1) becomes (2.0, 3).
     */
    private BirthDateEntry addCounts(BirthDateEntry oldData, BirthDateEntry data) {
        oldData.weight += data.weight;
        oldData.count += data.count;
        return oldData;
    }

    /**
     * groupingBy never passes an empty list, so get(0) is safe; the result is a new entry holding
     * the summed weight and count, and the inputs are left unchanged.
     */
    private static BirthDateEntry combineEntries(List<BirthDateEntry> old) {
        String date = old.get(0).getBirthDate();
        float weight = old.stream()
                .map(BirthDateEntry::getWeight)
                .reduce(0F, Float::sum);
        int count = old.stream()
                .map(BirthDateEntry::getCount)
                .reduce(0, Integer::sum);
        return new BirthDateEntry(date, weight, count);
    }
	
	private ContactProfileBean queryContactProfile() {
        // Newest type-2051 contact profile, or null when none exists.
        return DataAccess.selectOne(
                QueryBuilder.from(ContactProfileBean.class)
                        .where(TickColumns.DATA_TYPE.eq(2051L))
                        .orderBy(TickColumns.TIMESTAMP, "desc"));
    }

    /**
     * Only history strictly before start is returned, so a history saved during the current day is
     * not picked up by a rerun on the same day.
     */
    private MidHistoryBean queryHistory(long start) {
        return DataAccess.selectOne(
                QueryBuilder.from(MidHistoryBean.class)
                        .where(TickColumns.DATA_TYPE.eq(20041L)
                                .and(TickColumns.TIMESTAMP.lt(start)))
                        .orderBy(TickColumns.TIMESTAMP, "desc"));
    }

    private void saveHistory(Long timestamp, Collection<BirthDateEntry> dates) {
        // Uses the same keys parseHistory reads, so the next run can merge this snapshot back in.
        JsonArray historyArray = new JsonArray();
        for (BirthDateEntry date : dates) {
            JsonObject historyObj = new JsonObject();
            historyObj.addProperty("birthDate", date.getBirthDate());
            historyObj.addProperty("weight", date.getWeight());
            historyObj.addProperty("count", date.getCount());
            historyArray.add(historyObj);
        }
        MidHistoryBean historyBean = new MidHistoryBean();
        historyBean.setTimestamp(timestamp);
        historyBean.setDataType(20041L);
        historyBean.setHistoryInfo(historyArray.toString());
        BeanDbUtils.insertOrUpdateByTimestamp(historyBean);
    }

    /**
     * birthDates and weights are parallel lists; index i of weights is the confidence of date i.
     */
    private void saveBirthDateProfile(List<String> birthDates, List<Float> weights) {
        UserProfiling profiling = new UserProfiling();
        profiling.setTimestamp(System.currentTimeMillis());
        profiling.setParent("user");
        profiling.setLevel("3");
        profiling.setUriKey("Birthday");
        if (!birthDates.isEmpty()) {
            profiling.setUriValue(
                    PredictionUtils
                    .toJsonWithConfidence("Birthday", birthDates, weights)
                            .toString());
        }
        BeanDbUtils.saveOrUpdateEntity(profiling);
    }

    /**
     * Merges history and new records per date, ranks them, and writes the profile and the full
     * merged history.
     */
    private void updateProfile(Long timestamp, MidHistoryBean midHistory) {
        // 存储用户生日
        List<String> birthDates = CollectionUtil.emptyList();
        List<Float> weights = CollectionUtil.emptyList();
        ContactProfileBean contact = queryContactProfile();
        String standBirthDate = null;
        if (contact != null && !StringUtils.isNullOrBlank(contact.getBirthday())) {
            standBirthDate = contact.getBirthday();
            birthDates.add(standBirthDate);
            weights.add(STAND_DATE_WEIGHT);
        }
        // 依据权重降序取前10个生日
        List<BirthDateEntry> entries = CollectionUtil.emptyList();
        // Entries from history and from dateMap for the same date are combined in the grouping
        // below.
        entries.addAll(parseHistory(midHistory));
        if (!this.dateMap.isEmpty()) {
            entries.addAll(this.dateMap.values());
        }
        Map<String, BirthDateEntry> dateGroup = entries.stream().collect(
                Collectors.groupingBy(BirthDateEntry::getBirthDate,
                        Collectors.collectingAndThen(Collectors.toList(),
                                l -> combineEntries(l))));
        // Sorted by summed weight, highest first; groupingBy builds a HashMap, so ties have no
        // defined order.
        List<Map.Entry<String, BirthDateEntry>> dateList = dateGroup.entrySet()
                .stream()
                .sorted((o1, o2) -> Float.compare(o2.getValue().weight, o1.getValue().weight))
                .collect(Collectors.toList());
        // The total counts every date, including dates skipped as the contact birthday or past the
        // cap.
        int sumCount = dateGroup.values()
                .stream()
                .collect(Collectors.summingInt(BirthDateEntry::getCount));
        // Effectively final copy so the lambda can read it.
        final String finalBirthDate = standBirthDate;
        dateList.stream().forEach(nameEntry -> {
            String birthDate = nameEntry.getValue().getBirthDate();
            // equalsIgnoreCase(null) is false, so nothing is skipped without a contact birthday.
            // E.g. A (weight 3, count 4) and B (1, 2) give sumCount 6; with contact birthday A the
            // lists become [A 0.9, B 0.1667].
            if (birthDates.size() < MAX_DATE_COUNT && !birthDate.equalsIgnoreCase(finalBirthDate)) {
                birthDates.add(birthDate);
                weights.add(nameEntry.getValue().getWeight() / sumCount);
            }
        });
        // With no contact birthday and no dates, nothing is written.
        if (!birthDates.isEmpty()) {
            saveBirthDateProfile(birthDates, weights);
        }
        // All merged dates are saved, not just the top ten, so totals carry into the next run.
        if (!dateGroup.isEmpty()) {
            saveHistory(timestamp, dateGroup.values());
        }
    }

    @Override
    public void onEvent(Session2 session, long ts) {
        Logger.getInstance().debug("begin to analyze birth date in long term");
        // endTs is the start of ts's day, so today's records are left for a later run.
        long endTs = DateUtils.startOfDayOf(ts, 0);
        long beginTs = DateUtils.startOfDayOf(ts, -LOOKBACK_DAYS);
        MidHistoryBean midHistory = queryHistory(endTs);
        if (midHistory != null) {
            // Resumes at the day of the last history; that history was built from records before
            // its own day, so those records are not counted twice.
            beginTs = DateUtils.startOfDayOf(midHistory.getTimestamp(), 0);
        }
        loadBirthDateRecords(beginTs, endTs);
        // The history is saved with ts itself, which is at or after endTs; this is why
        // queryHistory's "< start" test skips it until a later day.
        updateProfile(ts, midHistory);
    }

    /**
     * Mutable holder; addCounts writes weight and count directly.
     */
    private static final class BirthDateEntry {
        private String birthDate;
        private float weight;
        private int count;

        BirthDateEntry(String date, float weight, int count) {
            this.birthDate = date;
            this.weight = weight;
            this.count = count;
        }

        public String getBirthDate() {
            return this.birthDate;
        }

        public int getCount() {
            return this.count;
        }

        public float getWeight() {
            return this.weight;
        }
    }
}
