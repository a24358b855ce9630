/*
 * Turns the stored daily settings-usage score history into one user profiling entry. onEvent reads
 * the single intermediate row of type 20117 saved in the last 90 days, decodes its score list and
 * passes it to evaluateHistory. The list holds one string per day, oldest first: a numeric score,
 * "-1" for a day without sessions, or "-2" for a day without data. evaluateHistory counts the
 * markers and picks one of three outcomes. A very sparse history gets the fixed SCORE_CAP, a
 * history with nothing valid is skipped, and any other history gets a week-by-week decayed
 * average. The result is written as JSON through saveFreshSettingResult.
 */
package com.huawei.pengine.service.rule;

import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.shorttermprofiling.MidFreshSettingUserBean;
import com.huawei.pengine.service.errors.AppUsageScorer;
import com.huawei.pengine.service.columns.ColumnTimestampSchema;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

@JobInfo(group = "FreshSettingUser", name = "FreshSettingUserRule")
public class FreshSettingUserRule implements WriteListener {
    private static final int DAYS_PER_WEEK = 7;
    private static final int MIN_SEGMENT_LENGTH = 2;
    private static final int MAX_GAP_DAYS = 2;
    /**
     * Each week further back multiplies its weight by 0.9 before the weights are normalised.
     */
    private static final double DECAY_FACTOR = 0.9;
    private static final double REC_LOW_LEVEL = 0.3;
    private static final double REC_HIGH_LEVEL = 0.7;
    /**
     * A history needs at least 20 non-missing days before the empty-day ratio can trigger
     * SCORE_CAP.
     */
    private static final int MIN_RECORDS = 20;
    /**
     * Stored as a percentage and divided by PERCENT_SCALE in onEvent, so 95 becomes a ratio of
     * 0.95.
     */
    private static final int RATIO_THRESHOLD_DEFAULT = 95;
    private static final int PERCENT_SCALE = 100;
    private static final double SCORE_CAP = 0.85;
    /**
     * These markers must match the strings written by the stats rule that appends to the same
     * history.
     */
    private static final String EMPTY_DAY_MARK = "-1";
    private static final String MISSING_DAY_MARK = "-2";

    /**
     * Mutable carrier passed from countScores through applyDecay; score starts at 0.0 and the week
     * fields are filled in by evaluateHistory.
     */
    private class ScoreStats {
        private int weekCount;
        private int remainderDays;
        private int validDays;
        private double score;
        private int emptyDays;

        public int getEmptyDays() {
            return emptyDays;
        }

        public int getWeekCount() {
            return weekCount;
        }

        public int getRemainderDays() {
            return remainderDays;
        }

        public double getScore() {
            return score;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setEmptyDays(int emptyDays) {
            this.emptyDays = emptyDays;
        }

        public void setWeekCount(int weekCount) {
            this.weekCount = weekCount;
        }

        public void setRemainderDays(int remainderDays) {
            this.remainderDays = remainderDays;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }
    }

    /**
     * Parses every entry and averages only the values above zero, so the -1 and -2 markers and
     * zero scores drop out; a week with no positive entry averages 0.0.
     */
    private double averageScore(List<String> scoreString) {
        return scoreString.stream()
                .mapToDouble(Double::parseDouble)
                .filter(d -> d > 0)
                .average()
                .orElse(0.0);
    }

    /**
     * Cuts the list in order into chunks of seven, with a shorter final chunk for leftover days;
     * 10 entries give chunks of 7 and 3, and an empty list gives no chunks.
     */
    private List<List<String>> splitIntoWeeks(List<String> scoreList) {
        List<List<String>> scoreListInWeeks = new LinkedList<>();
        int daysInWeek = 0;
        List<String> scoreListInWeek = new LinkedList<>();
        for (int i = 0; i < scoreList.size(); ++i) {
            scoreListInWeek.add(scoreList.get(i));
            ++daysInWeek;
            if (daysInWeek == DAYS_PER_WEEK) {
                scoreListInWeeks.add(scoreListInWeek);
                scoreListInWeek = new LinkedList<>();
                daysInWeek = 0;
            }
        }
        if (daysInWeek > 0) {
            scoreListInWeeks.add(scoreListInWeek);
        }
        return scoreListInWeeks;
    }

    /**
     * emptyDays counts the "-1" entries, and validDays is the list size minus the "-2" entries, so
     * empty days still count as valid.
     */
    private ScoreStats countScores(List<String> scoreList) {
        ScoreStats stats = new ScoreStats();
        int dayMissing = 0;
        int dayWithoutOccurrence = 0;
        for (String daysScore : scoreList) {
            if (daysScore.equals(EMPTY_DAY_MARK)) {
                ++dayWithoutOccurrence;
            }
            if (daysScore.equals(MISSING_DAY_MARK)) {
                ++dayMissing;
            }
        }
        stats.setEmptyDays(dayWithoutOccurrence);
        stats.setValidDays(scoreList.size() - dayMissing);
        return stats;
    }

    // Older weeks are weighted down by DECAY_FACTOR; a partial last week is weighted by its share of days.
    private ScoreStats applyDecay(List<List<String>> scoreListInWeeks, ScoreStats stats) {
        // Score builds on stats.getScore(), which is 0.0 for the fresh stats made by countScores.
        List<Double> decays = new LinkedList<>();
        int day = stats.getRemainderDays();
        int weekCount = stats.getWeekCount();
        double score = stats.getScore();
        // With no remainder, weekCount is one more than the number of chunks, so the exponents run
        // from weekCount-1 down to 1; 14 days give weights 0.81 and 0.9.
        if (day == 0) {
            for (int i = 0; i < scoreListInWeeks.size(); i++) {
                decays.add(Math.pow(DECAY_FACTOR, weekCount - i - MIN_SEGMENT_LENGTH + 1));
            }
        } else {
            // With a remainder, the full weeks get exponents weekCount-2 down to 0, and the
            // partial last week gets days/7; 10 days give weights 1 and 3/7.
            for (int i = 0; i < scoreListInWeeks.size() - 1; i++) {
                decays.add(Math.pow(DECAY_FACTOR, weekCount - i - MIN_SEGMENT_LENGTH));
            }
            decays.add(day / (double) DAYS_PER_WEEK);
        }
        // Normalising makes the weights sum to 1; the 10-day case becomes 0.7 and 0.3, and the
        // 14-day case about 0.474 and 0.526.
        double normalization = decays.stream().mapToDouble(d -> d).sum();
        for (int i = 0; i < decays.size(); i++) {
            decays.set(i, decays.get(i) / normalization);
        }
        // The result is a weighted mean of the weekly averages, so recent weeks count most, and it
        // is rounded to two decimals.
        for (int i = 0; i < scoreListInWeeks.size(); i++) {
            score += decays.get(i) * averageScore(scoreListInWeeks.get(i));
        }
        stats.setScore(NumberUtil.roundTo(score, 2));
        return stats;
    }

    /**
     * The stored timeWindow is always validDays, whichever branch sets the score.
     */
    private void evaluateHistory(double ratioThreshold, MidFreshSettingUserBean.HistoryScoreListBean historyScoreListBean) {
        List<String> scoreList = historyScoreListBean.getScoreList();
        ScoreStats stats = countScores(scoreList);
        int dayWithoutOccurrence = stats.getEmptyDays();
        int dayWithOccurrence = stats.getValidDays();
        // Example: 30 entries with two "-2" and 27 "-1" give validDays 28 and emptyDays 27; 27/28
        // ≈ 0.96 is at least 0.95, so the score becomes 0.85.
        if (dayWithOccurrence >= MIN_RECORDS && (double) dayWithoutOccurrence / dayWithOccurrence >= ratioThreshold) {
            stats.setScore(SCORE_CAP);
        } else if (dayWithOccurrence < MIN_RECORDS && dayWithOccurrence == dayWithoutOccurrence || dayWithOccurrence == 0) {
            // Nothing is saved when there are no valid days, or when fewer than 20 valid days are
            // all "-1".
            return;
        } else {
            int dayCount = scoreList.size();
            // weekCount is integer days/7 plus one, and applyDecay relies on that offset when it
            // picks exponents.
            stats.setWeekCount(dayCount / DAYS_PER_WEEK + 1);
            stats.setRemainderDays(dayCount % DAYS_PER_WEEK);
            List<List<String>> scoreListInWeeks = splitIntoWeeks(scoreList);
            stats = applyDecay(scoreListInWeeks, stats);
        }
        saveFreshSettingResult(stats.getValidDays(), stats.getScore());
    }

    /**
     * Reads intermediate rows of data type 20117 in [day0, day1], oldest first; onEvent expects at
     * most one such row.
     */
    private List<MidFreshSettingUserBean> queryFreshSettingUsers(long day0, long day1) {
        ColumnRef timestamp = ColumnTimestampSchema.timestamp;
        LogicalExpression conditions = timestamp.ge(day0).le(day1).and(ColumnTimestampSchema.dataType.eq(20117L));
        QueryBuilder queryBuilder = QueryBuilder.from(MidFreshSettingUserBean.class).where(conditions).orderBy(timestamp, "ASC");
        return BeanDbUtils.queryList(queryBuilder);
    }

    /**
     * Produces
     * {"FreshSettingUser":{"value":{"score":s,"recLowLevel":0.3,"recHighLevel":0.7},"timeWindow":n}}
     * as the uriValue of a level "3" UserProfiling entry under parent "user".
     */
    private void saveFreshSettingResult(int timeWindow, double score) {
        JsonObject scoreJsonObject = new JsonObject();
        scoreJsonObject.addProperty("score", score);
        scoreJsonObject.addProperty("recLowLevel", REC_LOW_LEVEL);
        scoreJsonObject.addProperty("recHighLevel", REC_HIGH_LEVEL);
        JsonObject freshSettingUserResult = new JsonObject();
        freshSettingUserResult.add("value", scoreJsonObject);
        freshSettingUserResult.addProperty("timeWindow", timeWindow);
        JsonObject result = new JsonObject();
        result.add("FreshSettingUser", freshSettingUserResult);
        UserProfiling freshSetting = new UserProfiling();
        freshSetting.setLevel("3");
        freshSetting.setParent("user");
        freshSetting.setUriKey("FreshSettingUser");
        // The profiling entry is stamped with the current wall-clock time, not with the event
        // timestamp.
        freshSetting.setTimestamp(System.currentTimeMillis());
        freshSetting.setUriValue(result.toString());
        BeanDbUtils.saveOrUpdateEntity(freshSetting);
    }

    @Override
    public void onEvent(Session2 dpcClient, long timestamp) {
        // The lookback covers the 90 days before the start of the event's day.
        long day0 = DateUtils.startOfDayOf(timestamp, -90);
        long day1 = DateUtils.startOfDayOf(timestamp, 0);
        double ratioThreshold = (double) AppUsageScorer
                .compareOrDefault("configFreshSettingUser", "ratioThreshold", RATIO_THRESHOLD_DEFAULT) / PERCENT_SCALE;

        List<MidFreshSettingUserBean> scoreList = queryFreshSettingUsers(day0, day1);
        // No row means no history yet; more than one row is logged as an error and nothing is
        // computed.
        if (scoreList.isEmpty()) {
            return;
        } else if (scoreList.size() > 1) {
            Logger.getInstance().error("Data exception");
            return;
        }
        MidFreshSettingUserBean bean = scoreList.get(0);
        // An undecodable history yields an empty Optional, and then nothing is evaluated or saved.
        Optional<MidFreshSettingUserBean.HistoryScoreListBean> historyScoreListBean =
                MidFreshSettingUserBean.HistoryScoreListBean.fromJson(bean.getMidScoreListString());
        historyScoreListBean.ifPresent(s -> evaluateHistory(ratioThreshold, s));
    }
}
