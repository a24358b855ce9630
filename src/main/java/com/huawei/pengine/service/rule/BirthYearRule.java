/*
 * Builds a long-term birth-year profile from two kinds of intermediate records: year guesses
 * extracted from text, and year entries reported by apps. On each event, onEvent covers the 90
 * days before the current day. For each kind, a stored history row means only the days after it
 * are queried and merged; without one, the whole window is read. Each branch writes a new history
 * row dated one day before the window end and returns source beans. The text sources come first,
 * then the app sources, and the combined list is saved as the BirthYear JSON profile. Text
 * candidates are ranked by summed counts, boosted when their name matches a loaded real-name
 * profile.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromAppBean.BirthYearAppItem;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromAppHistory;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextHistory;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextHistory.BirthYearTextHistoryItem;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextHistoryBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.BirthYearBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.BirthYearBean.BirthYearSourceBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.BirthYearUp;
import com.huawei.pengine.service.columns.ColumnLongBasicSchema;
import com.huawei.pengine.service.columns.MixedTypeSchema;
import com.huawei.pengine.service.columns.RecordSchema9;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "birthYear", name = "birthYearRule")
public class BirthYearRule implements WriteListener {
    private static final String SOURCE_TEXT = "text";
    /**
     * Lower bound and order are handed to PredictionUtils.sigmoid in computeConfidence.
     */
    private static final double SMOOTHING_LOWER = -2;
    private static final int SMOOTHING_STEP = 1;
    private static final int SMOOTHING_ORDER = 2;
    /**
     * Confidence given to app items whose source data type is 4008 or 2051. CONFIDENCE_NONE marks
     * every other app item, and for text it suppresses the source entirely.
     */
    private static final double CONFIDENCE_HIGH = 0.95;
    private static final double CONFIDENCE_NONE = 0.0;

    /**
     * Wraps the combined source list in a BirthYearBean and stores it as JSON under "3", "user",
     * "BirthYear", converting through BirthYearUp on the way.
     */
    private void saveBirthYearProfile(List<BirthYearSourceBean> birthYearSourceBeans) {
        BirthYearBean profile = new BirthYearBean();
        profile.setBirthYearSourceBeans(birthYearSourceBeans);
        BeanDbUtils.saveJsonData("3", "user", "BirthYear",
                JsonOps.toJson(profile, bean -> new BirthYearUp().transform(bean)));
    }

    /**
     * Returns app-derived sources for [beginOfDay, endOfDay). Example: a history written with
     * endOfDay D has dataTime D minus one day. The next run, with endOfDay D plus one day, gets
     * nextDay = D, which is below the end, so it loads only [D, D plus one day). A rerun on the
     * same day gives nextDay = D, which is not below D, so the stored items are reused unchanged.
     */
    private List<BirthYearSourceBean> analyzeAppBirthYears(long beginOfDay, long endOfDay) {
        MidHistoryBean midHistoryBean = loadAppHistory();

        List<BirthYearAppItem> appItems;
        if (midHistoryBean == null) {
            appItems = loadAppItems(beginOfDay, endOfDay);
        } else {
            // 86400000 ms is one day, the same offset saveAppHistory subtracts, so consecutive
            // windows meet without gap or overlap.
            long nextDay = midHistoryBean.getDataTime() + 86400000L;
            if (nextDay < endOfDay) {
                List<BirthYearAppItem> history = readAppHistory(midHistoryBean);
                appItems = mergeLatestAppItems(history, loadAppItems(nextDay, endOfDay));
            } else {
                appItems = readAppHistory(midHistoryBean);
                // This branch is reached when the history already covers the window; the stored
                // items are still saved again and returned, so the profile is rebuilt anyway.
                Logger.getInstance().error("No need to analyze birthYear app history and long-term profile.");
            }
        }

        return saveAppHistory(appItems, endOfDay);
    }

    /**
     * Uses the same incremental scheme as analyzeAppBirthYears, but the items are (name,
     * birthYear, count) triples whose counts are summed on merge instead of replaced.
     */
    private List<BirthYearSourceBean> analyzeTextBirthYears(long beginOfDay, long endOfDay) {
        MidBirthYearFromTextHistoryBean midBirthYearFromTextHistoryBean = loadTextHistory();

        List<BirthYearTextHistoryItem> textItems;
        if (midBirthYearFromTextHistoryBean == null) {
            textItems = loadTextItems(beginOfDay, endOfDay);
        } else {
            long nextDay = midBirthYearFromTextHistoryBean.getDataTime() + 86400000L;
            if (nextDay < endOfDay) {
                List<BirthYearTextHistoryItem> history = readTextHistory(midBirthYearFromTextHistoryBean);
                textItems = mergeTextHistoryItems(history, loadTextItems(nextDay, endOfDay));
            } else {
                textItems = readTextHistory(midBirthYearFromTextHistoryBean);
                Logger.getInstance().error("No need to analyze birthYear text history and long-term profile.");
            }
        }

        return saveTextHistory(textItems, endOfDay);
    }

    private List<BirthYearAppItem> loadAppItems(long beginDay, long endDay) {
        // Records of data type 20014 are parsed as MidBirthYearFromAppBean JSON, and each one may
        // hold several items.
        List<MidJsonBean> appInfoJsonStringList = queryMidJsonBeans(20014L, beginDay, endDay);
        return parseAppItems(appInfoJsonStringList);
    }

    private List<BirthYearTextHistoryItem> loadTextItems(long beginDay, long endDay) {
        List<MidJsonBean> textInfoJsonStringList = queryMidJsonBeans(20044L, beginDay, endDay);
        return parseTextItems(textInfoJsonStringList);
    }

    /**
     * Maps each app item to one source bean, with the package name as source. Confidence is 0.95
     * only for source data types 4008 and 2051 and 0.0 otherwise; unlike text, these
     * zero-confidence entries are still returned.
     */
    private List<BirthYearSourceBean> toBirthYearSources(List<BirthYearAppItem> birthYearAppItems) {
        if (birthYearAppItems.isEmpty()) {
            return Collections.emptyList();
        }

        List<BirthYearSourceBean> profiles = CollectionUtil.emptyList();
        for (BirthYearAppItem appItem : birthYearAppItems) {
            BirthYearSourceBean birthYearSourceBean = new BirthYearSourceBean();
            birthYearSourceBean.setBirthYear(appItem.getBirthYear());
            if (appItem.getSrcDataType() == 4008L || appItem.getSrcDataType() == 2051L) {
                birthYearSourceBean.setConfidence(CONFIDENCE_HIGH);
            } else {
                birthYearSourceBean.setConfidence(CONFIDENCE_NONE);
            }
            birthYearSourceBean.setSource(appItem.getPackageName());
            profiles.add(birthYearSourceBean);
        }
        return profiles;
    }

    /**
     * Yields at most one entry, with source "text". A blank year or a confidence of exactly 0.0
     * gives an empty list, which is what saveTextHistory passes on when nothing ranked.
     */
    private List<BirthYearSourceBean> textSourceList(String birthYear, double confidence) {
        if (StringUtils.isBlank(birthYear) || confidence == CONFIDENCE_NONE) {
            return Collections.EMPTY_LIST;
        }
        BirthYearSourceBean item = new BirthYearSourceBean(birthYear, confidence, SOURCE_TEXT);
        List<BirthYearSourceBean> items = CollectionUtil.emptyList();
        items.add(item);
        return items;
    }

    /**
     * Fetches a stored app history row of data type 20011, the type saveAppHistory writes; null
     * means no row of that type exists.
     */
    private MidHistoryBean loadAppHistory() {
        Comparison condition = ColumnLongBasicSchema.dataType.eq(20011L);
        return DataAccess.selectOne(QueryBuilder.from(MidHistoryBean.class).where(condition));
    }

    /**
     * Fetches a stored text history row of data type 20045, the type saveTextHistory writes; null
     * means none exists.
     */
    private MidBirthYearFromTextHistoryBean loadTextHistory() {
        Comparison condition = MixedTypeSchema.dataType.eq(20045L);
        return DataAccess.selectOne(QueryBuilder.from(MidBirthYearFromTextHistoryBean.class).where(condition));
    }

    /**
     * Selects records of one data type with timestamp in [beginDay, endDay), dropping null beans
     * and blank JSON payloads. The list is collected inside try-with-resources because the stream
     * is closed on exit and cannot be consumed afterwards.
     */
    private List<MidJsonBean> queryMidJsonBeans(long dataType, long beginDay, long endDay) {
        LogicalExpression where =
                RecordSchema9.dataType.eq(dataType)
                        .and(RecordSchema9.timestamp.ge(beginDay))
                        .and(RecordSchema9.timestamp.lt(endDay));
        try (Stream<MidJsonBean> stream =
                     JobGuard.streamOf(DataAccess.select(QueryBuilder.from(MidJsonBean.class).where(where)))) {
            return LazyStream.wrap(stream)
                    .filter(Objects::nonNull)
                    .filter(b -> !StringUtils.isBlank(b.getMidJsonInfo()))
                    .toList();
        }
    }

    /**
     * Serialises the app items, or an empty string when serialisation yields nothing, into a new
     * history row of type 20011. Its dataTime and timestamp are endOfDay minus one day, and
     * analyzeAppBirthYears reads that dataTime on the next run to decide where to resume.
     */
    private List<BirthYearSourceBean> saveAppHistory(List<BirthYearAppItem> birthYearAppItemList,
                                                     long endOfDay) {
        MidBirthYearFromAppHistory midBirthYearFromAppHistory = new MidBirthYearFromAppHistory();

        midBirthYearFromAppHistory.setBirthYearAppHistoryItemList(birthYearAppItemList);
        String historyJsonString = midBirthYearFromAppHistory.toJson().orElse("");

        MidHistoryBean midHistoryBean = new MidHistoryBean();
        long beginOfDay = endOfDay - 86400000L;
        midHistoryBean.setDataTime(beginOfDay);
        midHistoryBean.setHistoryInfo(historyJsonString);
        midHistoryBean.setTimestamp(beginOfDay);
        midHistoryBean.setDataType(20011L);
        BeanDbUtils.insertBean(midHistoryBean);

        return toBirthYearSources(birthYearAppItemList);
    }

    private List<BirthYearSourceBean> saveTextHistory(List<BirthYearTextHistoryItem> birthYearTextHistoryItemList,
                                                      long endOfDay) {
        // The ranking is sorted by descending score, so its first pair is the chosen birth year.
        List<Pair<String, Double>> ranked = rankBirthYearCandidates(birthYearTextHistoryItemList);
        String birthYear;
        double confidence;
        if (!ranked.isEmpty()) {
            Pair<String, Double> top = LazyStream.of(ranked)
                    .findFirst()
                    .orElseGet(() -> TupleFactory.of("", 0D));
            birthYear = top.first;
            confidence = computeConfidence(top, ranked);
        } else {
            birthYear = "";
            confidence = CONFIDENCE_NONE;
        }

        // The full item list is stored, not only the winner, so the next incremental run can add
        // new counts to it; the chosen year and confidence go into the same row of type 20045.
        MidBirthYearFromTextHistory midBirthYearFromTextHistory = new MidBirthYearFromTextHistory();

        midBirthYearFromTextHistory.setBirthYearTextHistoryItemList(birthYearTextHistoryItemList);
        String historyJsonString = midBirthYearFromTextHistory.toJson().orElse("");

        MidBirthYearFromTextHistoryBean midBirthYearFromTextHistoryBean = new MidBirthYearFromTextHistoryBean();
        midBirthYearFromTextHistoryBean.setBirthYear(birthYear);
        midBirthYearFromTextHistoryBean.setConfidence(confidence);
        long beginOfDay = endOfDay - 86400000L;
        midBirthYearFromTextHistoryBean.setDataTime(beginOfDay);
        midBirthYearFromTextHistoryBean.setBirthYearTextHistory(historyJsonString);
        midBirthYearFromTextHistoryBean.setTimestamp(beginOfDay);
        midBirthYearFromTextHistoryBean.setDataType(20045L);
        BeanDbUtils.insertBean(midBirthYearFromTextHistoryBean);

        return textSourceList(birthYear, confidence);
    }

    /**
     * Flattens the item lists of every record whose JSON parses; records that fail to parse
     * contribute nothing.
     */
    private List<BirthYearAppItem> parseAppItems(List<MidJsonBean> midBeans) {
        if (midBeans.isEmpty()) {
            return Collections.emptyList();
        }

        List<BirthYearAppItem> birthYearAppItems = CollectionUtil.emptyList();
        LazyStream.of(midBeans)
                .map(b -> MidBirthYearFromAppBean
                        .fromJson(b.getMidJsonInfo())
                        .orElse(null)
                )
                .filter(Objects::nonNull)
                .forEach(m -> birthYearAppItems.addAll(m.getBirthYearAppItemList()));
        return birthYearAppItems;
    }

    private List<BirthYearTextHistoryItem> parseTextItems(List<MidJsonBean> midBeans) {
        if (midBeans.isEmpty()) {
            return Collections.emptyList();
        }
        List<MidBirthYearFromTextBean.BirthYearTextItem> birthYearItems = CollectionUtil.emptyList();
        LazyStream.of(midBeans)
                .map(b -> MidBirthYearFromTextBean
                        .fromJson(b.getMidJsonInfo())
                        .orElse(null)
                )
                .filter(Objects::nonNull)
                .forEach(m -> birthYearItems.addAll(m.getBirthYearItemList()));

        // Collapses repeated (name, birthYear) pairs into one history item holding their number;
        // e.g. items (A, 1990), (A, 1990), (B, 1991) become (A, 1990, 2) and (B, 1991, 1).
        return LazyStream.of(birthYearItems)
                .groupByKey(item -> TupleFactory.of(item.getName(), item.getBirthYear()))
                .map(p -> {
                    String name = p.first.first;
                    String birthYear = p.first.second;
                    int count = (int) p.second.count();
                    return new BirthYearTextHistoryItem(name, birthYear, count);
                })
                .toList();
    }

    /**
     * Scores each birth year and sorts the pairs by descending score; null or empty input gives an
     * empty list. Without a real-name profile, a year's score is its summed counts. Example with
     * one: profile name A, confidence 0.5, and items (A,1990,2), (B,1990,1), (B,1991,3) give
     * otherCount 2 and weight 2 × 1.5 = 3. So 1990 scores 6 + 1 = 7 and 1991 scores 3.
     */
    private List<Pair<String, Double>> rankBirthYearCandidates(List<BirthYearTextHistoryItem> birthYearTextHistoryItemList) {
        if (birthYearTextHistoryItemList == null || birthYearTextHistoryItemList.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        return RealNameRule.RealNameProfile.load()
                .map(realNameProfile -> {
                    // A missing or non-String value leaves name null, so no item matches and none
                    // is boosted. A missing confidence falls back to 0.0, giving a factor of 1.
                    String name = ClassUtil.castOptional(realNameProfile.get("value"), String.class)
                            .orElse(null);
                    double confidence = ClassUtil.castOptional(realNameProfile.get("confidence"), Double.class)
                            .orElse(CONFIDENCE_NONE);
                    // Counts items, not their summed counts; zero becomes 1 in the weight, so a
                    // list where every item matches still keeps its counts scaled by confidence +
                    // 1.
                    long otherCount = LazyStream.of(birthYearTextHistoryItemList)
                            .filter(item -> !item.getName().equals(name))
                            .count();
                    // items carrying the profile's name are weighted up by the other items and the profile confidence
                    double weight = (otherCount == 0 ? 1 : otherCount) * (confidence + 1);
                    return LazyStream.of(birthYearTextHistoryItemList)
                            .map(item -> {
                                double score = item.getName().equals(name)
                                        ? item.getCount() * weight
                                        : item.getCount();
                                return TupleFactory.of(item.getBirthYear(), score);
                            })
                            .groupingBy(p -> p.first, Collectors.summingDouble(p -> p.second))
                            .sortedBy(p -> p.second, Comparator.<Double>reverseOrder())
                            .toList();
                })
                .orElseGet(() -> LazyStream.of(birthYearTextHistoryItemList)
                        .map(item -> TupleFactory.of(item.getBirthYear(), (double) item.getCount()))
                        .groupingBy(p -> p.first, Collectors.summingDouble(p -> p.second))
                        .sortedBy(p -> p.second, Comparator.<Double>reverseOrder())
                        .toList());
    }

    /**
     * Keeps, per package name, the item with the latest dataTime across the stored and new lists.
     * E.g. a stored item at time 1 and a new one at time 5 for the same package leave only the
     * time-5 item. Each group has a member, so the max is always present for get().
     */
    private List<BirthYearAppItem> mergeLatestAppItems(List<BirthYearAppItem> birthYearAppItemList1,
                                                       List<BirthYearAppItem> birthYearAppItemList2) {
        return LazyStream.of(birthYearAppItemList1)
                .append(birthYearAppItemList2)
                .groupingBy(BirthYearAppItem::getPackageName,
                        Collectors.maxBy(Comparator.comparing(BirthYearAppItem::getDataTime)))
                .map(w -> w.second.get())
                .toList();
    }

    /**
     * Sums counts per (name, birthYear) across stored and new items; e.g. stored (A, 1990, 3) plus
     * new (A, 1990, 2) gives (A, 1990, 5).
     */
    private List<BirthYearTextHistoryItem> mergeTextHistoryItems(List<BirthYearTextHistoryItem> historyItems1,
                                                                 List<BirthYearTextHistoryItem> historyItems2) {
        return LazyStream.of(historyItems1)
                .concat(historyItems2)
                .groupByKey(item -> TupleFactory.of(item.getName(), item.getBirthYear()))
                // k: name, birthYear v: items
                .map(w -> {
                    String name = w.first.first;
                    String birthYear = w.first.second;
                    int count = w.second.sumInt(BirthYearTextHistoryItem::getCount);
                    return new BirthYearTextHistoryItem(name, birthYear, count);
                }).toList();
    }

    /**
     * Blank or unparseable history JSON is treated as having no stored items rather than as an
     * error.
     */
    private List<BirthYearAppItem> readAppHistory(MidHistoryBean midHistoryBean) {
        final String historyInfo = midHistoryBean.getHistoryInfo();
        if (StringUtils.isBlank(historyInfo)) {
            return Collections.emptyList();
        }

        final MidBirthYearFromAppHistory history = MidBirthYearFromAppHistory.fromJson(historyInfo).orElse(null);
        if (history == null) {
            return Collections.emptyList();
        }
        return history.getBirthYearAppHistoryItemList();
    }

    /**
     * Same fallback as readAppHistory: blank or unparseable JSON yields an empty list.
     */
    private List<BirthYearTextHistoryItem> readTextHistory(MidBirthYearFromTextHistoryBean midBirthYearFromTextHistoryBean) {
        String birthYearFromTextHistory = midBirthYearFromTextHistoryBean.getBirthYearTextHistory();
        if (StringUtils.isBlank(birthYearFromTextHistory)) {
            return Collections.emptyList();
        }

        MidBirthYearFromTextHistory history =  MidBirthYearFromTextHistory.fromJson(birthYearFromTextHistory).orElse(null);
        if (history == null) {
            return Collections.emptyList();
        }
        return history.getBirthYearTextHistoryItemList();
    }

    /**
     * Passes the top pair's score and the largest score in the list to PredictionUtils.sigmoid,
     * with lower bound -2 and order 2. A maximum of zero returns 0.0 instead, which also makes
     * textSourceList drop the candidate.
     */
    private double computeConfidence(Pair<String, Double> top,
                                     List<Pair<String, Double>> ranked) {
        double score = top.second;
        double max = LazyStream.of(ranked)
                .maxOf(p -> p.second)
                .orElse(0D);

        if (max == 0) {
            return CONFIDENCE_NONE;
        } else {
            return PredictionUtils.sigmoid(score, max, SMOOTHING_LOWER, SMOOTHING_ORDER);
        }
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        Logger.getInstance().debug("Begin to analyze long term birth year");
        // The window is the 90 days ending at the start of the timestamp's day, not including that
        // day.
        long endOfDay = DateUtils.startOfDayOf(timestamp, 0);
        long beginOfDay = DateUtils.startOfDayOf(timestamp, -90);
        List<BirthYearSourceBean> sources = CollectionUtil.emptyList();

        // Text sources are added before app sources, so they lead in the saved list; each analyze
        // call also writes its own history row.
        sources.addAll(analyzeTextBirthYears(beginOfDay, endOfDay));
        sources.addAll(analyzeAppBirthYears(beginOfDay, endOfDay));
        saveBirthYearProfile(sources);

        Logger.getInstance().debug("End to analyze long term birth year");
    }
}
