/*
 * Scores one day of settings-app usage and appends the score to a rolling history that
 * FreshSettingUserRule later reads. onEvent clears incomplete rows for the day, then loads usage
 * states of types 1000 and 1001 for that day and the day before, oldest first. It drops
 * consecutive duplicates and walks the list for sessions that start at a settings row of type 1000
 * and end at the next launcher row of type 1000. Qualifying sessions gather in the usageSessions
 * field, and computeScoreString turns their duration and transfer counts into a two-decimal score.
 * When there is no data the day is stored as "-2", and when there are no sessions it is stored as
 * "-1".
 */
package com.huawei.pengine.service.rule;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidFreshSettingUserBean;
import com.huawei.pengine.service.bean.userprofiling.app.SettingUsageStatsBean;
import com.huawei.pengine.service.errors.AppUsageScorer;
import com.huawei.pengine.service.columns.ColumnTimestampSchema;
import com.huawei.pengine.service.columns.IntColumnSchema;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "FreshSettingUser", name = "FreshSettingUserStRule")
public class FreshSettingUserStatsRule implements CommitListener {
    private static final int MIN_SESSION_COUNT = 2;
    private static final String MISSING_DAY_MARK = "-2";
    private static final String EMPTY_DAY_MARK = "-1";
    /**
     * A session is kept only if its largest measured gap is at most 60 seconds.
     */
    private static final long MAX_SESSION_GAP_MILLIS = 60L * 1000;
    /**
     * A session is kept only if its summed duration is at most 5 minutes.
     */
    private static final long MAX_SESSION_DURATION_MILLIS = 5 * 60L * 1000;
    /**
     * The history keeps at most 1825 daily entries, about five years, and drops the oldest first.
     */
    private static final int MAX_HISTORY_DAYS = 5 * 365;
    private static final int DEFAULT_NUM_THRESHOLD = 10;
    private static final double BASE_SCORE = 0.5;
    private static final int MIN_DURATION_SECONDS = 10;
    private static final int MID_DURATION_SECONDS = 15;
    private static final int MIN_TRANSFER_TIMES = 2;
    private static final double MID_SCORE = 0.5;
    private static final String[] SETTINGS_PACKAGES = {
        "com.android.settings"
    };
    private static final String[] LAUNCHER_PACKAGES = {
        "com.huawei.android.launcher"
    };
    private static final Set<String> SETTINGS_PACKAGE_SET = new HashSet<>(Arrays.asList(SETTINGS_PACKAGES));
    private static final Set<String> LAUNCHER_PACKAGE_SET = new HashSet<>(Arrays.asList(LAUNCHER_PACKAGES));
    /**
     * Instance state that collectSession appends to and that onEvent reads after scanSessions has
     * run.
     */
    private List<SettingUsageStatsBean> usageSessions = new LinkedList<>();

    // Follows a settings session up to the next launcher foreground event and records it if it qualifies.
    private int collectSession(List<AppUsageStateBean> usages, long day0, int begin) {
        long sessionDuration = 0;
        int sessionTransferTimes = 0;
        long lastGap = 0;
        // Scanning starts just after the settings row, and each step compares row j with row j-1.
        for (int j = begin + 1; j < usages.size(); ++j) {
            // The first launcher row of type 1000 ends the session, whether or not it qualifies.
            if (LAUNCHER_PACKAGE_SET.contains(usages.get(j).getPackageName())
                    && usages.get(j).getDataType().equals(1000L)) {
                AppUsageStateBean appUsageStateBean = usages.get(j);
                // The gap into the launcher row is measured only when the row before it is also of
                // type 1000.
                if (usages.get(j - 1).getDataType().equals(1000L)) {
                    lastGap = Math.max(lastGap,
                            appUsageStateBean.getTimestamp() - usages.get(j - 1).getTimestamp());
                }
                // The launcher row must fall on or after day0, so the extra day loaded in front
                // only supplies the start of sessions that end on the target day.
                if (lastGap <= MAX_SESSION_GAP_MILLIS && appUsageStateBean.getTimestamp() >= day0
                        && sessionDuration <= MAX_SESSION_DURATION_MILLIS) {
                    // The return to the launcher counts as one more transfer, so every recorded
                    // session has at least one transfer.
                    ++sessionTransferTimes;
                    usageSessions.add(new SettingUsageStatsBean(sessionDuration, sessionTransferTimes));
                }
                // Returning j lets scanSessions resume just past the launcher row; if no launcher
                // row is found, begin comes back unchanged and scanning goes on from the next row.
                begin = j;
                break;
            }
            String activityName = usages.get(j).getActivityName();
            // An activity change adds the time since the previous row to the duration and counts
            // one transfer.
            if (!activityName.equals(usages.get(j - 1).getActivityName())) {
                sessionDuration += usages.get(j).getTimestamp() - usages.get(j - 1).getTimestamp();
                ++sessionTransferTimes;
            } else if (usages.get(j - 1).getDataType().equals(1000L)
                    && usages.get(j).getActivityName().equals(usages.get(j - 1).getActivityName())
                    && usages.get(j).getDataType().equals(1001L)) {
                // A row of type 1000 followed by type 1001 on the same activity adds its time span
                // both to the duration and to the gap check; e.g. B/1000 at 4 s then B/1001 at 9 s
                // adds 5 s.
                long diff = usages.get(j).getTimestamp() - usages.get(j - 1).getTimestamp();
                sessionDuration += diff;
                lastGap = Math.max(lastGap, diff);
            }
        }
        return begin;
    }

    /**
     * Piecewise on seconds and continuous at both bounds: below 10 s the score is s/20, for
     * example 6 s gives 0.3; from 10 to 15 s it is 0.5.
     */
    private double scoreUsageDuration(double avgDurationSeconds) {
        if (avgDurationSeconds < MIN_DURATION_SECONDS) {
            return avgDurationSeconds / (2 * MIN_DURATION_SECONDS);
        } else if (avgDurationSeconds >= MIN_DURATION_SECONDS && avgDurationSeconds < MID_DURATION_SECONDS) {
            return MID_SCORE;
        } else {
            // From 15 s up the score is (s - 7.5)/15, so 15 s gives 0.5 and 22.5 s gives 1.0.
            return (avgDurationSeconds - MID_DURATION_SECONDS / 2.0) / MID_DURATION_SECONDS;
        }
    }

    private double scoreTransferTimes(double avgTransferTimes, int numThreshold) {
        if (avgTransferTimes < numThreshold) {
            return 0;
        } else {
            // Above the threshold the score grows by 1/(2t) per extra transfer; with t = 10, an
            // average of 15 gives 0.25.
            return (avgTransferTimes - numThreshold) / (numThreshold * 2);
        }
    }

    private String computeScoreString(List<SettingUsageStatsBean> usageSessions, int numThreshold) {
        long sumDuration = usageSessions.stream().mapToLong(SettingUsageStatsBean::getDurationMillisecond).sum();
        int sumTransferTimes = usageSessions.stream().mapToInt(SettingUsageStatsBean::getTransferTimes).sum();
        // Duration is averaged per transfer, not per session, and every recorded session has at
        // least one transfer, so the divisor is positive when the list is non-empty.
        double avgDurationSeconds = (double) sumDuration / (sumTransferTimes * 1000L);
        double avgTransferTimes = sumTransferTimes / (double) usageSessions.size();
        double score = scoreUsageDuration(avgDurationSeconds) + scoreTransferTimes(avgTransferTimes, numThreshold);
        // The sum of the two parts is capped at 1; e.g. sessions (9 s, 2) and (20 s, 4) give 29/6
        // ≈ 4.83 s, hence 0.24, plus 0 transfer score, which is stored as "0.24".
        score = Math.min(score, 1);
        BigDecimal bigDecimal = new BigDecimal(score);
        // BigDecimal rounding makes ties round away from zero, unlike plain double formatting.
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bigDecimal.doubleValue());
    }

    /**
     * A failed delete is only traced, and the run goes on.
     */
    private void deleteUncompletedData(long day0, long day1) {
        try {
            BeanDbUtils.deleteUncompletedData(MidFreshSettingUserBean.class, 20117L, day0, day1);
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete uncompleted data failed");
        }
    }

    /**
     * Removes the earlier of two neighbours that share activity and data type, so the last row of
     * each run survives; the list is changed in place and also returned.
     */
    private List<AppUsageStateBean> removeDuplicateStates(List<AppUsageStateBean> usages) {
        int i = 0;
        while (i < usages.size() - 1) {
            if (usages.get(i).getActivityName().equals(usages.get(i + 1).getActivityName())
                    && usages.get(i).getDataType().equals(usages.get(i + 1).getDataType())) {
                // The index stays the same after a removal, so the new neighbour at i+1 is
                // compared next.
                usages.remove(i);
            } else {
                i++;
            }
        }
        return usages;
    }

    private void scanSessions(List<AppUsageStateBean> usages, long day0) {
        // The bound i + 1 < size skips a settings row in last place, since no row could end its
        // session.
        for (int i = 0; i + 1 < usages.size(); i++) {
            AppUsageStateBean appUsageStateBean = usages.get(i);
            if (SETTINGS_PACKAGE_SET.contains(appUsageStateBean.getPackageName())
                    && appUsageStateBean.getDataType().equals(1000L)) {
                // After i is set to the launcher index, the loop's i++ moves past it.
                i = collectSession(usages, day0, i);
            }
        }
    }

    /**
     * The history is looked up by data type 20117 alone, with no time filter, so it spans every
     * earlier run.
     */
    private void saveScore(String scoreStr, long timestamp) {
        ColumnRef columnRef = ColumnTimestampSchema.dataType;
        Long dataType = 20117L;

        List<MidFreshSettingUserBean> res =
                BeanDbUtils.queryList(
                        QueryBuilder.from(MidFreshSettingUserBean.class).where(columnRef.eq(dataType)));

        MidFreshSettingUserBean midFreshSettingUserBean = new MidFreshSettingUserBean();
        midFreshSettingUserBean.setDataType(dataType);
        midFreshSettingUserBean.setTimestamp(timestamp);
        // The first run creates a one-entry list; if toJson returns nothing, nothing is stored.
        if (res.isEmpty()) {
            LinkedList<String> scoreList = Stream.of(scoreStr)
                    .collect(Collectors.toCollection(LinkedList::new));
            MidFreshSettingUserBean.HistoryScoreListBean historyScoreListBean =
                    new MidFreshSettingUserBean.HistoryScoreListBean();
            historyScoreListBean.setScoreList(scoreList);
            historyScoreListBean.toJson().ifPresent(scoreJson -> {
                midFreshSettingUserBean.setMidScoreListString(scoreJson);
                BeanDbUtils.insertOrUpdateByTimestamp(midFreshSettingUserBean);
            });
        } else if (res.size() == 1) {
            // With exactly one row, the decoded list gets the new entry at its tail, so entries
            // stay oldest first as FreshSettingUserRule expects.
            MidFreshSettingUserBean.HistoryScoreListBean.fromJson(res.get(0).getMidScoreListString())
                    .ifPresent(historyScoreListBean -> {
                        LinkedList<String> scoreList = historyScoreListBean.getScoreList();
                        scoreList.add(scoreStr);
                        // poll removes from the head, so trimming always discards the oldest days.
                        while (scoreList.size() > MAX_HISTORY_DAYS) {
                            scoreList.poll();
                        }
                        MidFreshSettingUserBean.HistoryScoreListBean newHistoryScoreListBean =
                                new MidFreshSettingUserBean.HistoryScoreListBean();
                        newHistoryScoreListBean.setScoreList(scoreList);
                        newHistoryScoreListBean.toJson().ifPresent(scoreJson -> {
                            midFreshSettingUserBean.setMidScoreListString(scoreJson);
                            DataAccess.updateAll(res);
                            BeanDbUtils.insertBean(midFreshSettingUserBean);
                        });
                    });
        } else {
            // With more than one history row, nothing is written and the day's score is lost.
            Logger.getInstance().trace("Too many records.");
        }
    }

    private List<AppUsageStateBean> queryAppUsageStates(long day0, long day1) {
        ColumnRef columnRef = IntColumnSchema.timestamp;
        // The upper bound is exclusive here, unlike the inclusive window in FreshSettingUserRule.
        LogicalExpression conditions = columnRef.ge(day0).lt(day1);
        conditions = conditions.and(
                IntColumnSchema.dataType.eq(1000L).or(IntColumnSchema.dataType.eq(1001L)));
        try (Stream<AppUsageStateBean> appStream =
                    JobGuard.streamOf(DataAccess.select(QueryBuilder.from(AppUsageStateBean.class)
                        .where(conditions).orderBy(columnRef, "ASC")))) {
            List<AppUsageStateBean> usages = appStream.collect(Collectors.toList());
            // Rows with a null or empty package or activity name are dropped, so the equals calls
            // on these fields in the later passes never see null.
            usages = usages.stream()
                    .filter(bean -> bean.getPackageName() != null)
                    .filter(bean -> bean.getActivityName() != null)
                    .filter(bean -> !"".equals(bean.getPackageName()))
                    .filter(bean -> !"".equals(bean.getActivityName()))
                    .collect(Collectors.toList());
            return usages;
        }
    }

    @Override
    public void onEvent(Session2 dpcClient, long timestamp) {
        // The target day runs from day0 for exactly 86,400,000 ms.
        long day0 = DateUtils.startOfDayOf(timestamp, -1);
        long day1 = day0 + 86400000L;

        deleteUncompletedData(day0, day1);
        // Loading one extra day before day0 lets sessions that began the previous day still be
        // matched.
        List<AppUsageStateBean> usages = queryAppUsageStates(day0 - 86400000L, day1);
        if (usages.isEmpty()) {
            // No usage rows at all is recorded as a missing day, which FreshSettingUserRule leaves
            // out of validDays.
            saveScore(MISSING_DAY_MARK, day0);
            return;
        }
        List<AppUsageStateBean> usageFiltered = removeDuplicateStates(usages);
        scanSessions(usageFiltered, day0);

        // Usage without any qualifying session is recorded as an empty day, which still counts as
        // valid.
        if (usageSessions.isEmpty()) {
            saveScore(EMPTY_DAY_MARK, day0);
            return;
        }

        // The configured numThreshold, falling back to 10, sets where the transfer-count score
        // starts to rise above zero.
        int numThreshold = AppUsageScorer.compareOrDefault("configFreshSettingUser", "numThreshold",
                DEFAULT_NUM_THRESHOLD);
        String scoreStr = computeScoreString(usageSessions, numThreshold);
        saveScore(scoreStr, day0);
    }
}
