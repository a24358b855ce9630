/*
 * Builds a long-term gender profile from two kinds of mid-level JSON records, one derived from
 * text and one from apps. Each source loads its stored history snapshot and queries new records
 * either for the 90 days before today (no history) or from the day after the snapshot's data time
 * up to today. It merges them, inserts a new history row dated one day before today, and converts
 * the snapshot to gender source beans. Text sources are weighted against the real-name profile and
 * scored through a sigmoid, while app sources get a confidence from their source data type.
 * onEvent runs text then app and saves the combined list as one JSON gender record.
 */
package com.huawei.pengine.service.rule;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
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
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromAppHistory;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextHistory;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextHistory.GenderTextHistoryItem;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextHistoryBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.GenderBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.GenderUp;
import com.huawei.pengine.service.columns.ColumnLongBasicSchema;
import com.huawei.pengine.service.columns.DoubleLongSchema;
import com.huawei.pengine.service.columns.RecordSchema9;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Has no instance fields; every piece of state carried between runs lives in the history rows this
 * job reads back and rewrites, and onEvent is the only entry point.
 */
@JobInfo(group = "gender", name = "genderRule")
public class GenderRuleAnalyzer implements WriteListener {


    /**
     * Keeps exactly one item per package name, the one with the greatest data time across history
     * and today. For example, history A@100 plus today A@200 and B@150 gives A@200 and B@150.
     * Collectors.maxBy keeps the earlier element on equal times, and history items come first in
     * the concatenation. Each group holds at least one item, so get() always has a value.
     */
    private List<MidGenderFromAppBean.GenderAppItem> mergeLatestAppItems(List<MidGenderFromAppBean.GenderAppItem> snapshotFromHistory, List<MidGenderFromAppBean.GenderAppItem> todayItems) {
        return SeqStream.ofIterable(snapshotFromHistory)
            .concat(todayItems)
            .grouped(
                MidGenderFromAppBean.GenderAppItem::getPackageName,
                Collectors.maxBy(Comparator.comparing(MidGenderFromAppBean.GenderAppItem::getDataTime))
            )
            .map(item -> item.v2.get())
            .toList();
    }

    /**
     * Sums counts per (name, gender) key, so history (X, male, 3) plus today (X, male, 2) and (X,
     * female, 1) yields (X, male, 5) and (X, female, 1).
     */
    private List<GenderTextHistoryItem> mergeTextHistoryItems(List<GenderTextHistoryItem> snapshotFromHistory, List<GenderTextHistoryItem> todayItems) {
        return SeqStream.ofIterable(snapshotFromHistory)
            .appendAll(todayItems)
            .grouped(item -> Tuple.tuple(
                item.getName(), item.getGender()
            ))
            .map(item -> new GenderTextHistoryItem(
                item.v1.v1,
                item.v1.v2,
                item.v2.sumInt((ToIntFunction<GenderTextHistoryItem>) GenderTextHistoryItem::getCount)
            ))
            .toList();
    }

    /**
     * The list is stored even when empty, so a run with no evidence still writes a gender record.
     */
    private void uploadGenderBeans(List<GenderBean.GenderSourceBean> genderSourceBeans) {
        GenderBean genderBean = new GenderBean();
        genderBean.setGenderSourceBeans(genderSourceBeans);
        BeanDbUtils.saveJsonData("3", "user", "Gender", JsonOps.toJson(genderBean, bean -> new GenderUp().transform(bean)));
    }

    /**
     * Chooses between three paths. With no history it queries the full window from fromTimeStamp.
     * With stale history it merges the stored snapshot with records newer than it. With history
     * already covering today it reuses the snapshot unchanged. Every path ends in
     * persistAppAndConvert, which inserts a new history row.
     */
    private List<GenderBean.GenderSourceBean> analyzeAppGender(long fromTimeStamp, long todayStamp) {
        MidHistoryBean appHistoryBean = loadAppHistory();
        List<MidGenderFromAppBean.GenderAppItem> latestSnapshot;
        if (appHistoryBean == null) {
            latestSnapshot = queryAppItems(fromTimeStamp, todayStamp);
        } else {
            // saveAppHistory stores todayStamp minus one day, so adding one day back gives the
            // start of the next unscanned range. History written on day D-1 has data time D-2,
            // giving lastTimeStamp D-1, and a run on day D then queries [D-1, D).
            long lastTimeStamp = appHistoryBean.getDataTime() + 86400000L;
            // Strict comparison: after a run today, lastTimeStamp equals todayStamp, so a second
            // run on the same day takes the reuse branch and queries nothing.
            if (lastTimeStamp < todayStamp) {
                List<MidGenderFromAppBean.GenderAppItem> snapshotFromHistory = parseAppHistory(appHistoryBean);
                List<MidGenderFromAppBean.GenderAppItem> todayItems = queryAppItems(lastTimeStamp, todayStamp);
                latestSnapshot = mergeLatestAppItems(snapshotFromHistory, todayItems);
            } else {
                latestSnapshot = parseAppHistory(appHistoryBean);
                Logger.getInstance().error("No need to analyze gender app history and long-term profile.");
            }
        }
        return persistAppAndConvert(latestSnapshot, todayStamp);
    }

    /**
     * Same three-way choice as analyzeAppGender, but it merges by summing (name, gender) counts
     * instead of keeping the newest item.
     */
    private List<GenderBean.GenderSourceBean> analyzeTextGender(long fromTimeStamp, long todayStamp) {
        MidGenderFromTextHistoryBean textHistoryBean = loadTextHistory();
        List<GenderTextHistoryItem> latestSnapshot;
        if (textHistoryBean == null) {
            latestSnapshot = queryTextItems(fromTimeStamp, todayStamp);
        } else {
            long lastTimeStamp = textHistoryBean.getDataTime() + 86400000L;
            if (lastTimeStamp < todayStamp) {
                List<GenderTextHistoryItem> snapshotFromHistory = parseTextHistory(textHistoryBean);
                List<GenderTextHistoryItem> todayItems = queryTextItems(lastTimeStamp, todayStamp);
                latestSnapshot = mergeTextHistoryItems(snapshotFromHistory, todayItems);
            } else {
                latestSnapshot = parseTextHistory(textHistoryBean);
                Logger.getInstance().error("No need to analyze gender text history and long-term profile.");
            }
        }
        return persistTextAndConvert(latestSnapshot, todayStamp);
    }

    /**
     * ZERO_CONFIDENCE serves both as the app confidence for other source types and as the "no text
     * result" value that toTextSourceBeans checks for.
     */
    private static final double HIGH_CONFIDENCE = 0.95;
    private static final double ZERO_CONFIDENCE = 0.0;
    private static final String TEXT_SOURCE = "text";

    /**
     * Produces one bean per item, using the package name as the source. Only items whose source
     * data type is 4008 get confidence 0.95; all others get 0.0.
     */
    private List<GenderBean.GenderSourceBean> toAppSourceBeans(List<MidGenderFromAppBean.GenderAppItem> genderItem) {
        if (genderItem.isEmpty()) {
            return Collections.emptyList();
        }
        List<GenderBean.GenderSourceBean> retList = CollectionUtil.emptyList();
        for (MidGenderFromAppBean.GenderAppItem item : genderItem) {
            GenderBean.GenderSourceBean genderSourceBean = new GenderBean.GenderSourceBean();
            genderSourceBean.setGender(item.getGender());
            if (item.getSrcDataType() == 4008L) {
                genderSourceBean.setConfidence(HIGH_CONFIDENCE);
            } else {
                genderSourceBean.setConfidence(ZERO_CONFIDENCE);
            }
            genderSourceBean.setSource(item.getPackageName());
            retList.add(genderSourceBean);
        }
        return retList;
    }

    /**
     * Returns at most one bean. It is empty when gender is blank or confidence is exactly 0.0,
     * which is what persistTextAndConvert passes when aggregation found nothing.
     */
    private List<GenderBean.GenderSourceBean> toTextSourceBeans(String gender, double confidence) {
        if (StringUtils.isBlank(gender) || (confidence == ZERO_CONFIDENCE)) {
            return Collections.emptyList();
        }
        GenderBean.GenderSourceBean genderSourceBean = new GenderBean.GenderSourceBean(gender, confidence, TEXT_SOURCE);
        List<GenderBean.GenderSourceBean> retList = CollectionUtil.emptyList();
        retList.add(genderSourceBean);
        return retList;
    }

    /**
     * Reads frames of data type 20021 in the half-open range [from, to) and flattens their app
     * items.
     */
    private List<MidGenderFromAppBean.GenderAppItem> queryAppItems(long fromTimeStamp, long toTimeStamp) {
        List<MidJsonBean> midProfileBeans = queryMidJsonBeans(20021L, fromTimeStamp, toTimeStamp);
        return extractAppItems(midProfileBeans);
    }

    /**
     * Reads frames of data type 20053 in [from, to) and turns them into per-(name, gender)
     * occurrence counts.
     */
    private List<GenderTextHistoryItem> queryTextItems(long fromTimeStamp, long toTimeStamp) {
        List<MidJsonBean> midProfileBeans = queryMidJsonBeans(20053L, fromTimeStamp, toTimeStamp);
        return extractTextItems(midProfileBeans);
    }

    /**
     * A null result means no history and triggers the full 90-day query in analyzeAppGender.
     */
    private MidHistoryBean loadAppHistory() {
        Comparison<Long> condition = ColumnLongBasicSchema.dataType.eq(20012L);
        return DataAccess.selectOne(QueryBuilder.from(MidHistoryBean.class).where(condition));
    }

    private MidGenderFromTextHistoryBean loadTextHistory() {
        Comparison<Long> condition = DoubleLongSchema.dataType.eq(20054L);
        return DataAccess.selectOne(QueryBuilder.from(MidGenderFromTextHistoryBean.class).where(condition));
    }

    /**
     * Matches one data type, with timestamp >= from and < to, so consecutive ranges sharing a
     * boundary never read a record twice. Null beans and beans with blank JSON are dropped before
     * parsing.
     */
    private List<MidJsonBean> queryMidJsonBeans(long frameDataType, long fromTimeStamp, long toTimeStamp) {
        LogicalExpression gte = RecordSchema9.dataType.eq(frameDataType)
            .and(RecordSchema9.timestamp.ge(fromTimeStamp))
            .and(RecordSchema9.timestamp.lt(toTimeStamp));
        List<MidJsonBean> retList;
        // try-with-resources closes the guarded query stream even if filtering throws. The list is
        // fully materialised inside the block, before the stream closes.
        try (Stream<MidJsonBean> queryResult = JobGuard.streamOf(DataAccess.select(QueryBuilder.from(MidJsonBean.class).where(gte)))) {
            retList = SeqStream.ofStream(queryResult)
                .filter(midProfileBean -> midProfileBean != null)
                .filter(bean -> !StringUtils.isBlank(bean.getMidJsonInfo()))
                .toList();
        }
        return retList;
    }

    /**
     * If serialisation yields nothing, the row stores an empty string, which parseAppHistory later
     * treats as an empty snapshot.
     */
    private void saveAppHistory(List<MidGenderFromAppBean.GenderAppItem> genderAppHistoryItemList, long todayStamp) {
        MidGenderFromAppHistory appHistory = new MidGenderFromAppHistory();
        appHistory.setGenderAppHistoryItemList(genderAppHistoryItemList);
        String historyJson = appHistory.toJson().orElse("");
        MidHistoryBean appHistoryBean = new MidHistoryBean();
        // Dated one day before today so the next run's lastTimeStamp lands on today's start; see
        // analyzeAppGender.
        appHistoryBean.setDataTime(todayStamp - 86400000L);
        appHistoryBean.setHistoryInfo(historyJson);
        appHistoryBean.setTimestamp(todayStamp - 86400000L);
        appHistoryBean.setDataType(20012L);
        BeanDbUtils.insertBean(appHistoryBean);
    }

    /**
     * Besides the merged counts, stores the chosen top gender and its normalised confidence. Both
     * are blank and 0.0 when no text evidence exists.
     */
    private void saveTextHistory(List<GenderTextHistoryItem> genderTextHistoryItemList, long todayStamp, String gender, double confidence) {
        MidGenderFromTextHistory textHistory = new MidGenderFromTextHistory();
        textHistory.setGenderTextHistoryItemList(genderTextHistoryItemList);
        String historyJson = textHistory.toJson().orElse("");
        MidGenderFromTextHistoryBean textHistoryBean = new MidGenderFromTextHistoryBean();
        textHistoryBean.setGender(gender);
        textHistoryBean.setConfidence(confidence);
        textHistoryBean.setDataTime(todayStamp - 86400000L);
        textHistoryBean.setGenderTextHistory(historyJson);
        textHistoryBean.setTimestamp(todayStamp - 86400000L);
        textHistoryBean.setDataType(20054L);
        BeanDbUtils.insertBean(textHistoryBean);
    }

    /**
     * History is written before conversion, so the snapshot is persisted even when it converts to
     * no beans.
     */
    private List<GenderBean.GenderSourceBean> persistAppAndConvert(List<MidGenderFromAppBean.GenderAppItem> genderAppHistoryItemList, long todayStamp) {
        saveAppHistory(genderAppHistoryItemList, todayStamp);
        return toAppSourceBeans(genderAppHistoryItemList);
    }

    /**
     * aggregateTextWeights returns genders sorted by descending score, so the first pair is the
     * top gender. With no aggregated data, topGender stays "" and the score stays 0.0, and that is
     * what is saved and passed on.
     */
    private List<GenderBean.GenderSourceBean> persistTextAndConvert(List<GenderTextHistoryItem> genderTextHistoryItemList, long todayStamp) {
        String topGender = "";
        double normalizedMaxScore = 0.0;
        List<Tuple2<String, Double>> result = aggregateTextWeights(genderTextHistoryItemList);
        if (!result.isEmpty()) {
            Tuple2<String, Double> topPair = SeqStream.ofIterable(result).findFirst().orElseGet(() -> Tuple.tuple("", 0.0));
            topGender = topPair.v1;
            normalizedMaxScore = normalizeTopScore(topPair, result);
        }
        saveTextHistory(genderTextHistoryItemList, todayStamp, topGender, normalizedMaxScore);
        return toTextSourceBeans(topGender, normalizedMaxScore);
    }

    /**
     * Frames whose JSON does not parse are skipped. Items from all remaining frames are
     * concatenated in frame order without grouping.
     */
    private List<MidGenderFromAppBean.GenderAppItem> extractAppItems(List<MidJsonBean> framesInfo) {
        if (framesInfo.isEmpty()) {
            return Collections.emptyList();
        }
        List<MidGenderFromAppBean.GenderAppItem> retList = CollectionUtil.emptyList();
        SeqStream.ofIterable(framesInfo)
            .map(item -> MidGenderFromAppBean.fromJson(item.getMidJsonInfo()).orElse(null))
            .filter(genderFromAppBean -> genderFromAppBean != null)
            .forEach(bean -> {
                retList.addAll(bean.getGenderAppItemList());
            });
        return retList;
    }

    /**
     * Unparseable frames are skipped, and the parsed text items are pooled before counting.
     */
    private List<GenderTextHistoryItem> extractTextItems(List<MidJsonBean> framesInfo) {
        if (framesInfo.isEmpty()) {
            return Collections.emptyList();
        }
        List<MidGenderFromTextBean.GenderTextItem> textItems = CollectionUtil.emptyList();
        SeqStream.ofIterable(framesInfo)
            .map(item -> MidGenderFromTextBean.fromJson(item.getMidJsonInfo()).orElse(null))
            .filter(midGenderFromTextBean -> midGenderFromTextBean != null)
            .forEach(bean -> {
                textItems.addAll(bean.getGenderItemList());
            });
        // Each raw item counts once for its (name, gender) key, so three (X, female) items spread
        // over frames become (X, female, 3).
        return SeqStream.ofIterable(textItems)
            .grouped(item -> Tuple.tuple(
                item.getName(), item.getGender()
            ))
            .map(item -> new GenderTextHistoryItem(
                item.v1.v1,
                item.v1.v2,
                (int) item.v2.count()
            ))
            .toList();
    }

    /**
     * 将最大性别得分规范化
     * <p>
     * 使用sigmoid函数将原始得分转换为概率得分
     *
     * @param maxScoreGender 得分最高的性别及其原始得分
     * @param result         聚合后的性别权重列表，包含每个性别及其对应的原始得分
     * @return 规范化后的性别得分
     * @see PredictionUtils#sigmoid(double, double, double, int)
     */
    private double normalizeTopScore(Tuple2<String, Double> maxScoreGender, List<Tuple2<String, Double>> result) {
        // Because result is sorted by descending score and maxScoreGender is its first pair,
        // curGenderScore normally equals maxScore. A zero maximum returns 0.0 without calling
        // sigmoid, and toTextSourceBeans then emits nothing.
        double curGenderScore = maxScoreGender.v2;
        double maxScore = SeqStream.ofIterable(result)
            .largestKey(pair -> pair.v2).orElse(0.0);
        return maxScore == 0.0 ? 0.0 : PredictionUtils.sigmoid(curGenderScore, maxScore, PENALTY_BASE, SCALE);
    }

    /**
     * PENALTY_BASE and SCALE are passed as the third and fourth sigmoid arguments in
     * normalizeTopScore.
     */
    private static final double PENALTY_BASE = -2.0;

    private static final int SCALE = 2;
    private static final int UNIT = 1;

    /**
     * 按性别汇总文本出现次数
     *
     * @param genderTextHistoryItemList 文本性别数据
     * @return 按得分降序排列的性别及原始得分
     */
    private List<Tuple2<String, Double>> aggregateTextWeights(List<GenderTextHistoryItem> genderTextHistoryItemList) {
        // An empty result makes persistTextAndConvert save a blank gender with 0.0 confidence.
        if (genderTextHistoryItemList == null || genderTextHistoryItemList.isEmpty()) {
            return Collections.emptyList();
        }
        Optional<Map> textRealName = RealNameRule.RealNameProfile.load();
        // 与实名信息一致的条目按置信度放大权重
        List<Tuple2<String, Double>> aggregated;

        if (textRealName.isPresent()) {
            Map realInfo = textRealName.get();
            // If "value" is missing or not a String, profileName is null. No item name then equals
            // it, so every weight stays at its plain count, the same as the no-profile branch.
            String profileName = ClassUtil.castOptional(realInfo.get("value"), String.class).orElse(null);
            // A missing or non-Double confidence falls back to 0.0, so matching items are boosted
            // only by wrongCount.
            double confidence = ClassUtil.castOptional(realInfo.get("confidence"), Double.class).orElse(0.0);
            // Counts items whose name differs from the profile name; this count scales the boost
            // for matching items.
            long wrongCount = SeqStream.ofIterable(genderTextHistoryItemList)
                .filter(item -> !item.getName().equals(profileName))
                .count();
            // Raised to 1 when every item matches, so the offset never drops to zero and wipes out
            // all weights.
            if (wrongCount == 0) {
                wrongCount = 1;
            }
            // Example: confidence 0.8 and wrongCount 3 give offset 5.4. A matching item with count
            // 2 then weighs 10.8, while a non-matching item with count 4 keeps weight 4.
            final double offset = (confidence + 1) * wrongCount;

            aggregated = SeqStream.ofIterable(genderTextHistoryItemList)
                .map(item -> {
                    double correctedWeight;
                    if (item.getName().equals(profileName)) {
                        correctedWeight = (item.getCount() * offset);
                    } else {
                        correctedWeight = (item.getCount());
                    }
                    return Tuple.tuple(item.getGender(), correctedWeight);
                })
                .grouped(pair -> pair.v1, Collectors.summingDouble(pair -> pair.v2))
                .sortedBy(pair -> pair.v2, Comparator.reverseOrder())
                .toList();
        } else {
            // Without a real-name profile the raw counts are summed per gender: (A, male, 3), (B,
            // male, 1), (C, female, 2) gives male 4.0, then female 2.0.
            aggregated = SeqStream.ofIterable(genderTextHistoryItemList)
                .map(item -> Tuple.tuple(
                    item.getGender(),
                    (double) item.getCount()
                ))
                .grouped(pair -> pair.v1, Collectors.summingDouble(pair -> pair.v2))
                .sortedBy(pair -> pair.v2, Comparator.reverseOrder())
                .toList();
        }
        return aggregated;
    }

    /**
     * A blank or unparseable history yields an empty snapshot, so the merge then contains only the
     * newly queried items.
     */
    private List<MidGenderFromAppBean.GenderAppItem> parseAppHistory(MidHistoryBean appHistoryBean) {
        String data = appHistoryBean.getHistoryInfo();
        if (StringUtils.isBlank((data))) {
            return Collections.emptyList();
        }
        MidGenderFromAppHistory appHistory = MidGenderFromAppHistory.fromJson(data).orElse(null);
        if (appHistory == null) {
            return Collections.emptyList();
        }
        return appHistory.getGenderAppHistoryItemList();
    }

    /**
     * A blank or unparseable history yields an empty snapshot, so only new counts survive the
     * merge.
     */
    private List<GenderTextHistoryItem> parseTextHistory(MidGenderFromTextHistoryBean textHistoryBean) {
        String data = textHistoryBean.getGenderTextHistory();
        if (StringUtils.isBlank((data))) {
            return Collections.emptyList();
        }
        MidGenderFromTextHistory textHistory = MidGenderFromTextHistory.fromJson(data).orElse(null);
        if (textHistory == null) {
            return Collections.emptyList();
        }
        return textHistory.getGenderTextHistoryItemList();
    }

    /**
     * Runs both analyses in sequence; each analysis inserts its own history row before the
     * combined list is uploaded.
     */
    @Override
    public void onEvent(Session2 session2, long scanTime) {
        Logger.getInstance().debug("Begin to analyze long term gender");
        // Start of the scan day; it is the exclusive upper bound for every query, so the scan
        // day's own records are never read.
        long todayStamp = DateUtils.startOfDayOf(scanTime, 0);
        // Start of the day 90 days earlier; used only when a source has no stored history.
        long ninetyDaysAgoTimestamp = DateUtils.startOfDayOf(scanTime, -90);
        List<GenderBean.GenderSourceBean> genderSourceBeans = CollectionUtil.emptyList();
        // Text beans are added before app beans, which fixes their order in the uploaded list.
        genderSourceBeans.addAll(analyzeTextGender(ninetyDaysAgoTimestamp, todayStamp));
        genderSourceBeans.addAll(analyzeAppGender(ninetyDaysAgoTimestamp, todayStamp));
        // Uploads even when both analyses return nothing, so the stored gender record is replaced
        // by an empty one.
        uploadGenderBeans(genderSourceBeans);
        Logger.getInstance().debug("End to analyze long term gender");
    }
}
