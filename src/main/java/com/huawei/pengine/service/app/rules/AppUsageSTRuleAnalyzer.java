/*
 * Rebuilds the intermediate app usage rows from raw state records ordered by time, for data type
 * 20013 with four-hour frames and then 20123 with two-hour frames. handleExecution picks a one-day
 * window and deletes the uncompleted MidAppUsageBean rows in it. It then loads the states, pairs
 * them into UsageSession objects, splits each session across time frames and inserts one row per
 * frame label. The baseTime field is set only by the 20013 pass and read by that pass's later
 * steps. The stored detail arrays use the three- or four-element layout that AppUsageRuleAnalyzer
 * checks.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.google.gson.JsonArray;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util.CollectionFactory;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageTempBean;
import com.huawei.pengine.service.errors.PredictionUtils;
import com.huawei.pengine.service.errors.PreferenceKeys;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

@JobInfo(group = "appUsage", name = "appUsageSTRule")
public class AppUsageSTRuleAnalyzer implements CommitListener {
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long FOUR_HOURS_MILLIS = TimeUnit.HOURS.toMillis(4);
    private static final long TWO_HOURS_MILLIS = TimeUnit.HOURS.toMillis(2);
    /**
     * Passed with currentTime to DateUtils.startOfHourOf to find the 20013 window start.
     */
    private static final int EXEC_DAY_OFFSET = -2;
    private static final int EXEC_DAY_SPAN = 2;
    private static final int ZERO_OFFSET = 0;
    private static final int SEQUENCE_STEP = 1;
    /**
     * Longest gap, in ms, between a close and the next open of the same app for both to join one
     * session.
     */
    private static final int MAX_STATE_GAP_MILLIS = 5000;

    /**
     * Window start chosen by the 20013 pass; it stays on the instance between calls and is read
     * for that type by loadStateBeans, loadAppUsageStates and buildMidAppUsageBean.
     */
    private long baseTime = 0;

    /**
     * Package names are compared by content, and the uids must also be equal.
     */
    private boolean sameApp(AppUsageStateBean a, AppUsageStateBean b) {
        return StringUtils.contentEquals(a.getPackageName(), b.getPackageName()) && a.getAppUid() == b.getAppUid();
    }

    /**
     * Stores each state's package and uid through PredictionUtils before refreshAppUids reads the
     * stored values back.
     */
    private void recordAppUid(List<AppUsageStateBean> stateList) {
        for (AppUsageStateBean state : stateList) {
            PredictionUtils.recordValue(state.getPackageName(), state.getAppUid());
        }
    }

    /**
     * Clears uncompleted rows of this type in the window so that a rerun does not add a second
     * copy; a UtilException is only traced and the pass continues.
     */
    private void deleteForRecomputing(long startTime, long endTime, long apps) {
        try {
            BeanDbUtils.deleteUncompletedData(MidAppUsageBean.class, apps, startTime, endTime);
        } catch (UtilException exception) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    /**
     * Adds a session only when lastBean is a 1001 state with the same package and uid as
     * firstBean; a first state at 0 and a close at 60000 give duration 60000.
     */
    private void makeAppUsageSession(
            List<AppUsageSTRuleAnalyzer.UsageSession> list,
            AppUsageStateBean lastBean,
            AppUsageStateBean firstBean) {
        if (lastBean != null
                && lastBean.getPackageName().equals(firstBean.getPackageName())
                && lastBean.getAppUid() == firstBean.getAppUid()
                && lastBean.getDataType().longValue() == 1001L) {
            AppUsageSTRuleAnalyzer.UsageSession session = new UsageSession();
            session.setPackageName(firstBean.getPackageName());
            session.setAppUid(firstBean.getAppUid());
            session.setStartTime(firstBean.getTimestamp());
            session.setEndTime(lastBean.getTimestamp());
            session.setDuration(lastBean.getTimestamp() - firstBean.getTimestamp());
            list.add(session);
        }
    }

    /**
     * Drops null sessions, sessions without a package and whitelisted system packages. An unknown
     * type logs once per session and yields no beans.
     */
    private List<MidAppUsageTempBean> generateMidAppUsage(
            List<UsageSession> appUsageList, long dataType) {
        if (appUsageList == null || appUsageList.size() <= 0) {
            return Collections.emptyList();
        }
        List<MidAppUsageTempBean> midTempAppsList = CollectionFactory.newArrayList();
        for (UsageSession eachSession : appUsageList) {
            if (eachSession == null || eachSession.getPackageName() == null) {
                continue;
            }
            if (PreferenceKeys.systemPackageWhitelist.contains(eachSession.getPackageName())) {
                continue;
            }
            // add 4 hour time frames, 2 hour time frames
            if (dataType == 20013L) {
                addFourHourTimeFrames(eachSession, midTempAppsList);
            } else if (dataType == 20123L) {
                addTwoHourTimeFrames(eachSession, midTempAppsList);
            } else {
                Logger.getInstance().error("generateMidAppUsage unknown dataType");
            }
        }
        return midTempAppsList;
    }

    /**
     * 20013 reads one day from baseTime and other types one day from reducedStart, in ascending
     * time and without null package names; the try-with-resources closes the JobGuard stream.
     */
    private List<AppUsageStateBean> loadStateBeans(long dataType, long reducedStart) {
        Comparison timeRange;
        if (dataType == 20013L) {
            timeRange = TimestampTriSchema.timestamp.ge(baseTime).lt(baseTime + ONE_DAY_MILLIS);
        } else {
            timeRange =
                    TimestampTriSchema.timestamp
                            .ge(reducedStart)
                            .lt(reducedStart + ONE_DAY_MILLIS);
        }
        try (Stream<AppUsageStateBean> streams =
                     JobGuard.streamOf(
                             DataAccess.select(
                                     QueryBuilder.from(AppUsageStateBean.class)
                                             .where(timeRange)
                                             .orderBy(TimestampTriSchema.timestamp, "ASC")))) {
            return LazyStream.ofStream(streams)
                    .filter(stateBean -> stateBean.getPackageName() != null)
                    .toList();
        }
    }

    private List<MidAppUsageBean> buildMidAppUsages(
            List<MidAppUsageTempBean> midTempList, long reducedStart, long dataType) {
        Map<String, List<MidAppUsageTempBean>> groupByMap =
                LazyStream.of(midTempList).groupBy(MidAppUsageTempBean::getTimeFrame);
        List<MidAppUsageBean> midAppUsages = new ArrayList<>(groupByMap.size());
        groupByMap.forEach(
                (timeFrame, timeFrameList) ->
                        buildMidAppUsageBean(dataType, reducedStart, midAppUsages, timeFrame, timeFrameList));
        return midAppUsages;
    }

    /**
     * For 20013, baseTime comes from currentTime and reducedStart then moves to the start of that
     * day; an unknown type uses 0. The delete runs before loading so that the window is rebuilt
     * from scratch. For 20123, uids are replaced by stored values before pairing, so sessions
     * match on the refreshed uid.
     */
    private void handleExecution(long currentTime, long dataType) {
        long reducedStart;
        if (dataType == 20013L) {
            reducedStart =
                    DateUtils.startOfHourOf(currentTime, EXEC_DAY_OFFSET, EXEC_DAY_SPAN);
            baseTime = reducedStart;
            reducedStart = DateUtils.startOfDayOf(reducedStart, 0);
        } else if (dataType == 20123L) {
            reducedStart = DateUtils.startOfHourOf(currentTime, -1, 0);
        } else {
            Logger.getInstance().error("handleExecution unknown dataType");
            reducedStart = 0;
        }
        // delete uncompleted beans
        deleteForRecomputing(reducedStart, reducedStart + ONE_DAY_MILLIS, dataType);
        List<AppUsageStateBean> bean = loadAppUsageStates(dataType, reducedStart);
        if (dataType == 20123L) {
            refreshAppUids(bean);
        }
        List<UsageSession> usageList = buildUsageSessions(bean);
        List<MidAppUsageTempBean> midTempList = generateMidAppUsage(usageList, dataType);
        List<MidAppUsageBean> midAppUsageList = buildMidAppUsages(midTempList, reducedStart, dataType);
        saveMidAppUsages(midAppUsageList);
    }

    /**
     * Returns an empty list when the window has no states. A final 1000 has no close inside the
     * window, so the earliest state from a later start is fetched and appended if it is a 1001.
     * removeDuplicateStates needs the non-empty list it gets here.
     */
    private List<AppUsageStateBean> loadAppUsageStates(long dataType, long reducedStart) {
        List<AppUsageStateBean> bean = loadStateBeans(dataType, reducedStart);
        if (bean == null || bean.size() <= 0) {
            return Collections.emptyList();
        }
        if (dataType == 20123L) {
            recordAppUid(bean);
        }
        if (bean.get(bean.size() - 1).getDataType().longValue() == 1000L) {
            Comparison longComparison;
            if (dataType == 20013L) {
                long extraStart = DateUtils.startOfHourOf(baseTime, 1, EXEC_DAY_SPAN);
                longComparison = TimestampTriSchema.timestamp.ge(extraStart);
            } else {
                long extraStart = DateUtils.startOfHourOf(reducedStart, 1, 0);
                longComparison = TimestampTriSchema.timestamp.ge(extraStart);
            }
            QueryBuilder<AppUsageStateBean> q =
                    QueryBuilder.from(AppUsageStateBean.class)
                            .where(longComparison)
                            .orderBy(TimestampTriSchema.timestamp, "ASC")
                            .limit(1);
            List<AppUsageStateBean> stateBeans = BeanDbUtils.queryList(q);
            LazyStream.of(stateBeans)
                    .findFirst()
                    .ifPresent(
                            next -> {
                                if (next.getDataType().longValue() == 1001L) {
                                    bean.add(next);
                                }
                            });
        }
        removeDuplicateStates(bean);
        return bean;
    }

    /**
     * True for null or any state other than 1001, so buildUsageSessions accepts only 1001 states
     * as session ends.
     */
    private boolean isNotStartState(AppUsageStateBean state) {
        return state == null || state.getDataType().longValue() != 1001L;
    }

    /**
     * Each detail is [package, duration, count], plus the uid for 20123. dataTime and timestamp
     * come from baseTime for 20013 and from reducedStart for 20123. Other types log, get dataTime
     * 0 and no timestamp.
     */
    private void buildMidAppUsageBean(
            long dataType,
            long reducedStart,
            List midAppUsages,
            String timeFrame,
            List timeFrameList) {
        JsonArray pkgList = new JsonArray();
        timeFrameList.forEach(
                temp -> {
                    MidAppUsageTempBean midTempBean = (MidAppUsageTempBean) temp;
                    JsonArray usageInfo = new JsonArray();
                    usageInfo.add(midTempBean.getPackageName());
                    usageInfo.add(midTempBean.getDuration());
                    usageInfo.add(midTempBean.getCount());
                    if (dataType == 20123L) {
                        usageInfo.add(midTempBean.getAppUid());
                    }
                    pkgList.add(usageInfo);
                });
        MidAppUsageBean midAppUsageBean = new MidAppUsageBean();
        midAppUsageBean.setDataType(dataType);
        long dataTime;
        if (dataType == 20013L) {
            dataTime = DateUtils.toEpochDay(baseTime);
            midAppUsageBean.setTimestamp(DateUtils.startOfHourOf(baseTime, 0, 0));
        } else if (dataType == 20123L) {
            dataTime = DateUtils.toEpochDay(reducedStart);
            midAppUsageBean.setTimestamp(
                    DateUtils.startOfHourOf(reducedStart, 0, 0));
        } else {
            Logger.getInstance().error("groupMidAppUsageBeansByTimeFrame unknown dataType");
            dataTime = 0;
        }
        midAppUsageBean.setTimeFrame(timeFrame);
        midAppUsageBean.setDataTime(dataTime);
        midAppUsageBean.setPkgDetailsList(pkgList.toString());
        midAppUsages.add(midAppUsageBean);
    }

    /**
     * Each uid becomes PredictionUtils.getStoredValue for its package, with second argument 0 when
     * isFlagSet is false for the uid and 1 when it is true.
     */
    private void refreshAppUids(List<AppUsageStateBean> bean) {
        for (AppUsageStateBean b : bean) {
            if (!PredictionUtils.isFlagSet(b.getAppUid())) {
                b.setAppUid(PredictionUtils.getStoredValue(b.getPackageName(), 0));
            } else {
                b.setAppUid(
                        PredictionUtils.getStoredValue(
                                b.getPackageName(), 1));
            }
        }
    }

    /**
     * Drops a leading 1001, then thins runs of equal types judged on neighbouring pairs: of
     * repeated 1000s only the last survives, and of repeated 1001s only the first. For example,
     * 1000@1, 1000@2, 1001@3, 1001@4 becomes 1000@2, 1001@3. Removal waits until after the scan so
     * indexes stay valid.
     */
    private void removeDuplicateStates(List<AppUsageStateBean> statesList) {
        if (statesList.get(0).getDataType().longValue() == 1001L) {
            statesList.remove(0);
        }
        int limit = statesList.size();
        List<AppUsageStateBean> deleteList = CollectionFactory.newArrayList();
        for (int i = 0; i < limit - 1; i++) {
            AppUsageStateBean current = statesList.get(i);
            AppUsageStateBean next = statesList.get(i + 1);
            if (current.getDataType().longValue() != next.getDataType().longValue()) {
                continue;
            }
            if (current.getDataType().longValue() == 1000L) {
                deleteList.add(current);
                continue;
            }
            if (current.getDataType().longValue() == 1001L) {
                deleteList.add(next);
            }
        }
        statesList.removeAll(deleteList);
    }

    private void saveMidAppUsages(List<MidAppUsageBean> midAppUsageBeans) {
        if (midAppUsageBeans == null || midAppUsageBeans.size() <= 0) {
            return;
        }
        DataAccess.insertAll(midAppUsageBeans);
    }

    /**
     * Steps from the session start in two-hour strides while the step is at or before the end,
     * labelling each step by getHourWindow. Each step adds 1 to count and min(end − step, 2 h) to
     * duration, merged into any equal bean already listed. A session from 10:30 to 13:00 gives
     * steps of 2 h and 30 min. A zero-length session still adds one step of 0 ms.
     */
    private void addTwoHourTimeFrames(
            AppUsageSTRuleAnalyzer.UsageSession eachSession,
            List<MidAppUsageTempBean> allMyTempBeans) {
        // in 2-hours intervals
        long startTime = eachSession.getStartTime();
        long endTime = eachSession.getEndTime();
        long curTime = startTime;
        while (curTime <= endTime) {
            MidAppUsageTempBean tempBean = new MidAppUsageTempBean();
            tempBean.setPackageName(eachSession.getPackageName());
            tempBean.setAppUid(eachSession.getAppUid());
            tempBean.setDataTime(DateUtils.toEpochDay(eachSession.getStartTime()));
            tempBean.setTimeFrame(LongTermProfileBuilder.getHourWindow(curTime));
            if (allMyTempBeans.contains(tempBean)) {
                int index = allMyTempBeans.indexOf(tempBean);
                MidAppUsageTempBean myTempBeanInList = allMyTempBeans.get(index);
                // count, duration
                myTempBeanInList.setCount(myTempBeanInList.getCount() + 1);
                myTempBeanInList.setDuration(myTempBeanInList.getDuration()
                        + Math.min(eachSession.getEndTime() - curTime, TWO_HOURS_MILLIS));
            } else {
                tempBean.setCount(1);
                if (eachSession.getEndTime() >= (curTime + TWO_HOURS_MILLIS)) {
                    tempBean.setDuration(TWO_HOURS_MILLIS);
                } else {
                    tempBean.setDuration(eachSession.getEndTime() - curTime);
                }
                allMyTempBeans.add(tempBean);
            }
            curTime = curTime + TWO_HOURS_MILLIS;
        }
    }

    /**
     * Same stepping with four-hour strides and getShiftWindow labels; no uid is set, which matches
     * the uid-less detail arrays written for 20013.
     */
    private void addFourHourTimeFrames(
            AppUsageSTRuleAnalyzer.UsageSession eachSession,
            List<MidAppUsageTempBean> allMyTempBeans) {
        // in 4-hours intervals
        long startTime = eachSession.getStartTime();
        long endTime = eachSession.getEndTime();
        long curTime = startTime;
        while (curTime <= endTime) {
            MidAppUsageTempBean tempBean = new MidAppUsageTempBean();
            tempBean.setPackageName(eachSession.getPackageName());
            tempBean.setDataTime(DateUtils.toEpochDay(eachSession.getStartTime()));
            tempBean.setTimeFrame(LongTermProfileBuilder.getShiftWindow(curTime));
            if (allMyTempBeans.contains(tempBean)) {
                int index = allMyTempBeans.indexOf(tempBean);
                MidAppUsageTempBean myTempBeanInList = allMyTempBeans.get(index);
                myTempBeanInList.setCount(myTempBeanInList.getCount() + 1);
                myTempBeanInList.setDuration(myTempBeanInList.getDuration()
                        + Math.min(eachSession.getEndTime() - curTime, FOUR_HOURS_MILLIS));
            } else {
                tempBean.setCount(1);
                if (eachSession.getEndTime() >= (curTime + FOUR_HOURS_MILLIS)) {
                    tempBean.setDuration(FOUR_HOURS_MILLIS);
                } else {
                    tempBean.setDuration(eachSession.getEndTime() - curTime);
                }
                allMyTempBeans.add(tempBean);
            }
            curTime = curTime + FOUR_HOURS_MILLIS;
        }
    }

    @Override
    public void onEvent(Session2 session2, long analyzeTime) {
        Logger.getInstance().debug("AppUsageSTRule, execute, analyzeTime=" + analyzeTime);
        handleExecution(analyzeTime, 20013L);
        handleExecution(analyzeTime, 20123L);
    }

    /**
     * Pairs each non-1001 state with a following 1001 of the same app, and extends the session
     * while that app closes, reopens within MAX_STATE_GAP_MILLIS and closes again. For example, A
     * open 0, close 60000, open 62000, close 120000, then B open 130000, close 140000 give A
     * 0–120000 and B 130000–140000. If A reopened at 66000 instead, its first session would end at
     * 60000.
     */
    public List<UsageSession> buildUsageSessions(List<AppUsageStateBean> overallUsage) {
        if (overallUsage == null || overallUsage.size() <= 0) {
            return Collections.emptyList();
        }
        // left pointer, named "start"
        // right pointer, named "end"
        List<AppUsageSTRuleAnalyzer.UsageSession> usageList = CollectionFactory.newArrayList();
        int n = overallUsage.size();
        AppUsageStateBean lastBean = null;
        // index of the state that closes the current session
        int lastIndex = 0;
        // Jumping to lastIndex + 1 skips every state already merged into the previous session.
        for (int start = 0; start < n - 1; start++, start = Math.max(lastIndex + 1, start)) {
            AppUsageStateBean firstBean = overallUsage.get(start);
            if (firstBean == null || firstBean.getDataType().longValue() == 1001L) {
                continue;
            }
            int loopStart = start + 1;
            // end moves by two because a merge consumes a reopen at end + 1 and a close at end +
            // 2; lastBean is set from the state right after start only on the first step.
            for (int end = loopStart; end < n; end = end + 2) {
                if (end == loopStart) {
                    lastBean = overallUsage.get(end);
                    lastIndex = end;
                }
                // If the state right after start is not a matching close, lastBean never changes,
                // the loop runs out, and makeAppUsageSession adds nothing.
                if (isNotStartState(lastBean) || !sameApp(firstBean, lastBean)) {
                    continue;
                }
                if (end + 2 >= n) {
                    break;
                }
                AppUsageStateBean nextState = overallUsage.get(end + 1);
                if (nextState == null || nextState.getDataType().longValue() != 1000L) {
                    continue;
                }
                // A reopen by another app, or by the same app more than 5000 ms after the close,
                // ends the session at lastBean.
                if (!sameApp(firstBean, nextState)
                        || nextState.getTimestamp() - lastBean.getTimestamp() > MAX_STATE_GAP_MILLIS) {
                    break;
                }
                AppUsageStateBean nextLast = overallUsage.get(end + 2);
                if (isNotStartState(nextLast) || !sameApp(firstBean, nextLast)) {
                    continue;
                }
                lastIndex = end + 2;
                lastBean = nextLast;
            }
            makeAppUsageSession(usageList, lastBean, firstBean);
        }
        return usageList;
    }

    /**
     * One merged run of an app, from its first state to its last close; duration is endTime minus
     * startTime.
     */
    public static class UsageSession {
        private String packageName;
        private long startTime;
        private long endTime;
        private long duration;
        private int appUid;

        public int getAppUid() {
            return appUid;
        }

        public long getDuration() {
            return duration;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setAppUid(int aUid) {
            this.appUid = aUid;
        }

        public void setDuration(long d) {
            this.duration = d;
        }

        public void setEndTime(long e) {
            this.endTime = e;
        }

        public void setPackageName(String p) {
            this.packageName = p;
        }

        public void setStartTime(long s) {
            this.startTime = s;
        }
    }
}
