/*
 * Rebuilds the previous day's app-switch routine on each run. onEvent first deletes any routine
 * already stored for that day. It then reads start (1000) and background (1001) records and
 * HiPlayInfoBean records, and reduces the usage records to same-package start/background pairs
 * lasting over two seconds. The pairs are split into sessions at background gaps over five
 * minutes, hiplay launcher and usage entries are inserted, and each session becomes a package
 * sequence. If the routine stored for the preceding day ended within five minutes of this run's
 * first pair, its last apps are prepended and taken out of that stored routine; transition counts
 * are then filtered by RoutineFrequencyFilter and saved as a data type 20119 row.
 */
package com.huawei.pengine.service.routine;

import static com.huawei.pengine.analyze.JobGuard.streamOf;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineInfo;
import com.huawei.pengine.service.columns.IntColumnSchema;
import com.huawei.pengine.service.columns.BasicFifthSchema;
import com.huawei.pengine.service.columns.DeviceRecordSchema;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.service.errors.HiPlayInfoProvider;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

// Builds the previous day's contextual app routines (including HiPlay events) and stores them as mid-term data.
@JobInfo(group = "ContextualRoutine", name = "ContextualRoutineStRule")
public class ContextualRoutineStRule implements CommitListener {

    // foreground/background pairs not longer than this are ignored
    private static final int MAX_PAIR_GAP_MS = 2000;

    // within a routine, no gap should be longer than 5 minutes
    private static final long ROUTINE_GAP_MS = 5 * 60 * 1000;

    // a hiplay launcher event this close before an app start is attached to that app
    private static final long HIPLAY_WINDOW_MS = 60 * 1000;

    // launcher records are ignored
    private static final String LAUNCHER_PACKAGE = "com.huawei.android.launcher";

    // this package is counted as himovie
    private static final String QQLIVE_PACKAGE = "com.tencent.qqlivehuawei";
    private static final String HIMOVIE_PACKAGE = "com.huawei.himovie";

    // prefixes that identify hiplay related entries
    private static final String HIPLAY_TAG = "hiplay";
    /**
     * Launcher entry names are built from this tag, which itself begins with HIPLAY_TAG, so a
     * plain "hiplay" match also covers launcher entries.
     */
    private static final String HIPLAY_LAUNCHER_TAG = "hiplay.launcher";

    // at most this many apps of the previous routine are carried over
    private static final int MAX_TAIL_SIZE = 4;

    private static final int PAIR_SIZE = 2;

    // max # of usage state records read at once
    private static final int QUERY_LIMIT = 5000;

    /**
     * Joins a tag and a device id into an entry name, e.g. "hiplay" + "." + id gives
     * "hiplay.<id>".
     */
    private static final String KEY_SEPARATOR = ".";

    /**
     * Timestamp of the first record of the first same-package pair; queryAppUsage sets it before
     * the two-second filter and isRecent reads it. It keeps its earlier value when no pair is
     * found.
     */
    private long firstTimestamp;
    /**
     * Timestamp of the last background record among the same-package pairs, also set before the
     * two-second filter; onEvent passes it into the saved routine info.
     */
    private long lastTimestamp;
    /**
     * App sequence of the day's last session, taken after any carry-over and passed into the saved
     * routine info.
     */
    private List<String> lastContextualList = new LinkedList<>();

    // counts transitions within each sequence; single-app sequences only add to the total
    private CountSnapshot countRoutineSequences(List<List<String>> sequence) {
        // One model instance records all sequences, and reset is called before each sequence of
        // two or more apps. total adds the length of every sequence, so [[a], [b, c, d]] gives
        // total 4 while only b, c, d are recorded.
        AppTransitionModel tm = new AppTransitionModel();
        int total = 0;
        for (List<String> packages : sequence) {
            total += packages.size();
            if (packages.size() == 1) {
                continue;
            }
            tm.reset();
            for (String p : packages) {
                tm.recordApp(p);
            }
        }
        return new CountSnapshot(tm.getCounts(), total);
    }

    // collect start-background pairs
    private List<AppUsageStateBean> collectSwitchPairs(List<AppUsageStateBean> appUsageList) {

        // An empty list returns at once because the iterator below reads a first record
        // unconditionally.
        if (appUsageList.isEmpty()) {
            return Collections.emptyList();
        }

        List<AppUsageStateBean> processedRecordList = new LinkedList<>();
        Iterator<AppUsageStateBean> it = appUsageList.iterator();
        // foregroundBean holds the current candidate start. A start followed by a background adds
        // both, and the scan continues from that background until a later start replaces it. A
        // start followed by another start keeps the first one, so [start a, start b, background b]
        // yields the pair (start a, background b), which keepSamePackagePairs then drops.
        AppUsageStateBean foregroundBean = it.next();
        while (it.hasNext()) {
            AppUsageStateBean backgroundBean = it.next();

            if (foregroundBean.getDataType().equals(1000L)
                    && backgroundBean.getDataType().equals(1001L)) {
                processedRecordList.add(foregroundBean);
                processedRecordList.add(backgroundBean);
                foregroundBean = backgroundBean;
            }

            if (foregroundBean.getDataType().equals(1001L)
                    && backgroundBean.getDataType().equals(1000L)) {
                foregroundBean = backgroundBean;
            }

        }

        return processedRecordList;
    }

    // keep only start-background pairs of the same package
    private List<AppUsageStateBean> keepSamePackagePairs(List<AppUsageStateBean> appUsageList) {
        if (appUsageList.isEmpty()) {
            return Collections.emptyList();
        }

        List<AppUsageStateBean> processedList = new LinkedList<>();
        Iterator<AppUsageStateBean> it = appUsageList.iterator();
        AppUsageStateBean lastBean = it.next();
        while (it.hasNext()) {
            AppUsageStateBean currBean = it.next();
            // The window slides by one record, so pairs from collectSwitchPairs are tested as
            // (start, background) and the in-between (background, start) windows never match. A
            // pair survives only when both halves name the same package.
            if (lastBean.getDataType().equals(1000L)
                    && currBean.getDataType().equals(1001L)) {
                if (lastBean.getPackageName().equals(currBean.getPackageName())) {
                    processedList.add(lastBean);
                    processedList.add(currBean);
                }
            }
            lastBean = currBean;
        }
        return processedList;
    }

    // drops records without package and launcher records, and renames the qqlive package to himovie
    private List<AppUsageStateBean> normalizePackages(List<AppUsageStateBean> appUsageList) {

        if (appUsageList.isEmpty()) {
            return Collections.emptyList();
        }

        List<AppUsageStateBean> processedList = new LinkedList<>();
        for (AppUsageStateBean appBean : appUsageList) {
            // Beans are changed in place: a QQLIVE_PACKAGE bean gets HIMOVIE_PACKAGE on the same
            // object, so the caller's records carry the new name afterwards. Null packages and
            // launcher records are dropped.
            if (appBean.getPackageName() != null && !appBean.getPackageName().equals(LAUNCHER_PACKAGE)) {
                // replacing qq app with himovie
                if (appBean.getPackageName().equals(QQLIVE_PACKAGE)) {
                    appBean.setPackageName(HIMOVIE_PACKAGE);
                }
                processedList.add(appBean);
            }
        }
        return processedList;
    }

    // keep only start-background pairs lasting longer than MAX_PAIR_GAP_MS
    private List<AppUsageStateBean> keepPairsWithinGap(List<AppUsageStateBean> appUsageList) {

        if (appUsageList.isEmpty()) {
            return Collections.emptyList();
        }

        List<AppUsageStateBean> processedList = new LinkedList<>();
        Iterator<AppUsageStateBean> it = appUsageList.iterator();
        AppUsageStateBean firstBean = it.next();
        while (it.hasNext()) {
            AppUsageStateBean secondBean = it.next();
            // The duration must be strictly over 2000 ms. Start 10000 and background 12000 differ
            // by exactly 2000 and are dropped, while 12001 is kept.
            if (firstBean.getDataType().equals(1000L)
                    && secondBean.getDataType().equals(1001L)
                    && secondBean.getTimestamp() - firstBean.getTimestamp() > MAX_PAIR_GAP_MS) {
                processedList.add(firstBean);
                processedList.add(secondBean);
            }
            firstBean = secondBean;
        }

        return processedList;
    }

    // delete stored mid-term routines in the given time range
    private void deleteStoredRoutines(long startTimestamp, long endTimestamp) {
        try {
            // Removing the day's rows of type 20119 lets a rerun for the same day replace its row
            // instead of adding one. A failure is only traced and the run continues.
            BeanDbUtils.deleteUncompletedData(MidContextualRoutineBean.class, 20119L, startTimestamp, endTimestamp);
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete uncompleted data failed");
        }
    }

    // splits the alternating start/background records into sessions; a background gap
    // longer than ROUTINE_GAP_MS starts a new session
    private List<List<AppUsageRecord>> splitIntoSessions(List<AppUsageStateBean> appUsageList) {

        List<List<AppUsageRecord>> contextualList = new LinkedList<>();
        // Local list for the open session; it shadows the field of the same name.
        List<AppUsageRecord> lastContextualList = new LinkedList<>();

        // true when the next record starts a new session
        boolean switched = true;
        // Input alternates start and background, starts at even indices. Each step reads i+1, and
        // the (background, start) branch also reads i+2, the background that closes the following
        // pair.
        for (int i=0; i<appUsageList.size()-1; i++) {
            if (switched) {
                // A new session opens with the pair at i and i+1. The next pass lands on that
                // background and looks at the following start.
                AppUsageRecord appUsageRecordBean = new AppUsageRecord();
                appUsageRecordBean.setStartTime(appUsageList.get(i).getTimestamp());
                appUsageRecordBean.setEndTime(appUsageList.get(i + 1).getTimestamp());
                appUsageRecordBean.setName(appUsageList.get(i).getPackageName());

                lastContextualList.add(appUsageRecordBean);
                switched = false;
            }
            else {
                // this interval is already covered by the previous record
                if ((appUsageList.get(i).getDataType().equals(1000L)
                        && appUsageList.get(i + 1).getDataType().equals(1001L))) {
                    i++;
                    continue;
                }

                // (background, start): a gap longer than ROUTINE_GAP_MS closes the session
                if (appUsageList.get(i).getDataType().equals(1001L)
                    && appUsageList.get(i + 1).getDataType().equals(1000L)) {
                    // Example: a background at 10:00:00 and the next start at 10:05:01 are 301000
                    // ms apart, over 300000. The session closes, and the next pass opens a new one
                    // at that start.
                    if (appUsageList.get(i+1).getTimestamp() - appUsageList.get(i).getTimestamp() > ROUTINE_GAP_MS) {
                        // A copy is stored because the open list is cleared and reused for the
                        // next session.
                        contextualList.add(new LinkedList<>(lastContextualList));
                        lastContextualList.clear();
                        switched = true;
                        continue;
                    }

                    // Otherwise the next pair (start at i+1, background at i+2) joins the session.
                    // The i++ here plus the loop step move i onto that background.
                    AppUsageRecord appUsageRecord = new AppUsageRecord();
                    appUsageRecord.setStartTime(appUsageList.get(i + 1).getTimestamp());
                    appUsageRecord.setEndTime(appUsageList.get(i + 2).getTimestamp());
                    appUsageRecord.setName(appUsageList.get(i + 1).getPackageName());

                    lastContextualList.add(appUsageRecord);
                    i++;
                }
            }

        }
        // The final session is added as the list itself, since it is no longer reused. An empty
        // input runs no iteration and yields no sessions.
        if (!lastContextualList.isEmpty()) {
            contextualList.add(lastContextualList);
        }

        return contextualList;
    }

    // turns each session into its package names
    private List<List<String>> toPackageSequences(List<List<AppUsageRecord>> contextualList) {
        List<List<String>> packageList = new LinkedList<>();

        for (List<AppUsageRecord> record : contextualList) {
            LinkedList<String> apps = new LinkedList<>();
            // Example: records named a, a, b, a give [a, b, a]. Inserted hiplay entries are
            // compared like app names.
            for (AppUsageRecord r : record) {
                // adjacent duplicates are removed
                if (apps.isEmpty()) {
                    apps.add(r.getName());
                } else if (!r.getName().equals(apps.getLast())) {
                    apps.add(r.getName());
                }
            }

            packageList.add(apps);
        }

        return packageList;
    }

    // reads the routine stored for the day before the given range
    private Optional<MidContextualRoutineInfo> queryLastRoutineInfo(long startTimestamp, long endTimestamp) {

        // The window is the given range moved back one day (86400000 ms), limited to type 20119.
        // For a one-day range it holds the row saveRoutineInfo wrote at the preceding day's start.
        LogicalExpression e = BasicFifthSchema.timestamp.ge(startTimestamp - 1000L * 60 * 60 * 24).lt(endTimestamp - 1000L * 60 * 60 * 24).and(BasicFifthSchema.dataType.eq(20119L));

        try (Stream<MidContextualRoutineBean> result = streamOf(DataAccess
            .select(QueryBuilder
                    .from(MidContextualRoutineBean.class)
                    .where(e)))) {
            // Only the first matching row is parsed, and the query sets no order.
            java.util.Optional<MidContextualRoutineBean> tmp = result.findFirst();
            if (tmp.isPresent()) {
                return Optional.of(JsonOps.fromJson(tmp.get().getMidContextualRoutineStr(), MidContextualRoutineInfo.class));
            }
        }
        return Optional.empty();
    }

    private void attachHiPlayEvents(List<List<AppUsageRecord>> contextualList, List<HiPlayInfoBean> hiPlayInfoBeans) {

        // Without HiPlayInfoBean data the sessions stay unchanged. The steps below sort the bean
        // list and shrink it: a record matched as a launcher event is removed and cannot also
        // become a usage event, while the cross-session step removes nothing.
        if (hiPlayInfoBeans == null) {
            return;
        }

        for (List<AppUsageRecord> currContextualList : contextualList) {
            // insert hiplay.launcher in gaps between two app records
            insertLauncherEvents(currContextualList, hiPlayInfoBeans);

            // insert hiplay after app records during which hiplay was used
            insertHiPlayEvents(currContextualList, hiPlayInfoBeans);
        }

        // Runs after the per-session inserts, so the last record of a session may already be a
        // hiplay entry added after its last app.
        insertCrossSessionEvents(contextualList, hiPlayInfoBeans);
    }


    // insert hiplay launcher events in gaps between two app records of a session
    private void insertLauncherEvents(List<AppUsageRecord> normalizedList, List<HiPlayInfoBean> hiPlayInfoBeans) {

        // A single-record session has no gap between records.
        if (hiPlayInfoBeans.isEmpty() || normalizedList.size() == 1) {
            return;
        }

        // Both lists are sorted so the inner scan can stop at the first HiPlayInfoBean past the
        // current start.
        normalizedList.sort(Comparator.comparing(AppUsageRecord::getStartTime));
        hiPlayInfoBeans.sort(Comparator.comparing(HiPlayInfoBean::getTimestamp));

        ListIterator<AppUsageRecord> normalizedIt = normalizedList.listIterator();
        AppUsageRecord lastNormalizeRecordBean = normalizedIt.next();

        // check every two neighbouring records
        while (normalizedIt.hasNext()) {
            // get(nextIndex) peeks at the next record without moving the cursor, so an entry added
            // below lands between the two records.
            AppUsageRecord currNormalizeRecordBean = normalizedList.get(normalizedIt.nextIndex());
            Iterator<HiPlayInfoBean> launchList = hiPlayInfoBeans.iterator();
            while (launchList.hasNext()) {
                HiPlayInfoBean launchBean = launchList.next();
                // A launch in [previous end, current start) counts only within 60000 ms of the
                // current start. With end 10:00:00, launch 10:00:30 and start 10:01:00 the gap is
                // 30 s and "hiplay.launcher.<deviceId>" is inserted; with start 10:02:00 it is 90
                // s and the scan moves on. At most one launcher entry goes into each gap.
                if (launchBean.getTimestamp() >= lastNormalizeRecordBean.getEndTime() && launchBean.getTimestamp() < currNormalizeRecordBean.getStartTime()) {
                    if (currNormalizeRecordBean.getStartTime() - launchBean.getTimestamp() <= HIPLAY_WINDOW_MS) {
                        AppUsageRecord hiPlayLauncherBean = new AppUsageRecord();
                        hiPlayLauncherBean.setName(HIPLAY_LAUNCHER_TAG + KEY_SEPARATOR + launchBean.getDeviceId());
                        normalizedIt.add(hiPlayLauncherBean);
                        launchList.remove();
                        break;
                    }
                } else if (launchBean.getTimestamp() > currNormalizeRecordBean.getStartTime()) {
                    break;
                }
            }
            // next() still returns the peeked record because ListIterator.add inserts before the
            // cursor, so an inserted entry never becomes the left neighbour.
            lastNormalizeRecordBean = normalizedIt.next();
        }

    }

    // insert hiplay launcher events in gaps between two sessions
    private void insertCrossSessionEvents(List<List<AppUsageRecord>> contextualList, List<HiPlayInfoBean> hiPlayInfoBeans) {

        // Fewer than two sessions leave no gap between sessions.
        if (contextualList.isEmpty() || contextualList.size() == 1 || hiPlayInfoBeans.isEmpty()) {
            return;
        }

        hiPlayInfoBeans.sort(Comparator.comparing(HiPlayInfoBean::getTimestamp));

        for (int i=0; i<contextualList.size()-1; i++) {
            // The boundary records are read once per pair of sessions. Entries added inside the
            // bean loop do not move these bounds, so several launches can be added to one gap.
            AppUsageRecord AppUsageRecordInCurrentList = contextualList.get(i).get(contextualList.get(i).size()-1);
            AppUsageRecord AppUsageRecordInNextList = contextualList.get(i + 1).get(0);

            // Beans are not removed here, so one launch can be appended to the earlier session and
            // also prepended to the later one when both windows hold.
            for (HiPlayInfoBean launchBean : hiPlayInfoBeans) {

                if (!AppUsageRecordInCurrentList.getName().contains(HIPLAY_LAUNCHER_TAG)
                        && launchBean.getTimestamp() > AppUsageRecordInCurrentList.getEndTime()
                        && launchBean.getTimestamp() < AppUsageRecordInNextList.getStartTime()
                ) {
                    // Appended when within 300000 ms (the value of ROUTINE_GAP_MS) of the earlier
                    // session's end. Example: end 12:00:00 and launch 12:03:00 are 3 min apart, so
                    // it is added. A next start at 12:10:00 is 7 min after the launch, beyond
                    // 60000 ms, so nothing is prepended.
                    if (launchBean.getTimestamp() - AppUsageRecordInCurrentList.getEndTime() <= 5 * 60 * 1000) {
                        AppUsageRecord launcherBean = new AppUsageRecord();
                        launcherBean.setName(HIPLAY_LAUNCHER_TAG + KEY_SEPARATOR + launchBean.getDeviceId());
                        contextualList.get(i).add(launcherBean);
                    }

                }
                if (!AppUsageRecordInNextList.getName().contains(HIPLAY_LAUNCHER_TAG)
                        && launchBean.getTimestamp() > AppUsageRecordInCurrentList.getEndTime()
                        && launchBean.getTimestamp() < AppUsageRecordInNextList.getStartTime()
                ) {
                    if (AppUsageRecordInNextList.getStartTime() - launchBean.getTimestamp() <= HIPLAY_WINDOW_MS) {
                        AppUsageRecord launcherBean = new AppUsageRecord();
                        launcherBean.setName(HIPLAY_LAUNCHER_TAG + KEY_SEPARATOR + launchBean.getDeviceId());
                        // Index 0 places the entry before the later session's first app.
                        contextualList.get(i+1).add(0, launcherBean);
                    }
                }
            }
        }
    }

    // 插入hiplay的数据
    private void insertHiPlayEvents(List<AppUsageRecord> normalizedList, List<HiPlayInfoBean> hiPlayInfoBeans) {

        if (hiPlayInfoBeans.isEmpty() || normalizedList.isEmpty()) {
            return;
        }

        // launcher records carry no times; the list is already in time order when they are present
        if (normalizedList.stream().noneMatch(r -> r.getName().startsWith(HIPLAY_LAUNCHER_TAG))) {
            normalizedList.sort(Comparator.comparing(AppUsageRecord::getStartTime));
        }
        hiPlayInfoBeans.sort(Comparator.comparing(HiPlayInfoBean::getTimestamp));

        ListIterator<AppUsageRecord> normalizedListIt = normalizedList.listIterator();
        while (normalizedListIt.hasNext()) {
            AppUsageRecord currNormalizeRecordBean = normalizedListIt.next();
            if (currNormalizeRecordBean.getName().equals(HIPLAY_LAUNCHER_TAG) || currNormalizeRecordBean.getName().equals(HIPLAY_TAG)) {
                continue;
            }
            Iterator<HiPlayInfoBean> launchList = hiPlayInfoBeans.iterator();
            while (launchList.hasNext()) {
                HiPlayInfoBean launchBean = launchList.next();
                // A launch in [start, end) of an app record adds "hiplay.<deviceId>" right after
                // it. Example: app 10:00–10:20 with a launch at 10:05 gets the entry. The bean is
                // removed and the scan stops, so each app record gets at most one entry.
                if (launchBean.getTimestamp() >= currNormalizeRecordBean.getStartTime() && launchBean.getTimestamp() < currNormalizeRecordBean.getEndTime()) {
                    AppUsageRecord hiPlayBean = new AppUsageRecord();
                    hiPlayBean.setName(HIPLAY_TAG + KEY_SEPARATOR + launchBean.getDeviceId());
                    // The added entry sits behind the cursor, so the outer loop does not visit it.
                    normalizedListIt.add(hiPlayBean);
                    launchList.remove();
                    break;
                } else if (launchBean.getTimestamp() > currNormalizeRecordBean.getEndTime()) {
                    break;
                }
            }
        }

    }

    // whether the previous routine ended at most 5 minutes before the first record of this run
    private boolean isRecent(long timestamp) {
        // Also true when the stored timestamp is later than firstTimestamp. Example: a stored end
        // of 23:58:00 and a first pair at 00:02:00 are 240000 ms apart, within 300000. onEvent
        // only gets here after queryAppUsage found pairs, so firstTimestamp belongs to this run.
        return firstTimestamp - timestamp <= 300000L;
    }

    // 将上一条数据拼入本次计算的列表中
    private void prependLastRoutine(List<List<String>> contextualList, MidContextualRoutineInfo lastRoutine, long startTimestamp) {
        List<String> lastRoutineApps = lastRoutine.getLastContextualList();
        if (lastRoutineApps == null || lastRoutineApps.isEmpty()) {
            return;
        }
        int listSize = lastRoutineApps.size();

        // A single stored app is prepended without rewriting the stored routine.
        if (listSize == 1) {
            List<String> firstPackage = contextualList.get(0);
            firstPackage.add(0, lastRoutineApps.get(0));
        } else {
            // 获得最后4个元素
            List<String> tail = listSize >= MAX_TAIL_SIZE ? lastRoutineApps.subList(lastRoutineApps.size() - MAX_TAIL_SIZE, listSize) : lastRoutineApps;
            // Example: stored [a, b, c, d, e] and a first session [f, g] give [b, c, d, e, f, g].
            // With two or three stored apps, all of them are taken. The first sequence is changed
            // in place.
            List<String> lastPackages = contextualList.get(0);
            lastPackages.addAll(0, tail);
            // the carried-over transitions are removed from the stored routine
            consumeLastContextualList(lastRoutine, startTimestamp);
        }
    }

    // 处理边界条件，将第一条不是开启前台的数据或者最后一条不是关闭后台的数据移除
    private void trimBoundaryEvents(List<AppUsageStateBean> appUsageList, long startTimeStamp, long endTimeStamp) {
        if (appUsageList.isEmpty()) {
            return;
        }
        // the first record must be a start; otherwise the previous day's last record is looked up
        if (appUsageList.get(0).getDataType().equals(1001L)) {

            // Takes the newest record of any data type from the range one day earlier. A start
            // found there is put in front so the leading background closes it. A background, a
            // null or launcher package, or no record at all drops the leading background instead.
            try (Stream<AppUsageStateBean> result = streamOf(DataAccess.select(QueryBuilder
                    .from(AppUsageStateBean.class)
                    .where(IntColumnSchema.timestamp.ge(startTimeStamp - 86400000L).lt(endTimeStamp - 86400000L))
                    .orderBy(IntColumnSchema.timestamp, "DESC")
                    .limit(1)))) {
                java.util.Optional<AppUsageStateBean> lastBackgroundStateBeanOp = result.findFirst();

                if (lastBackgroundStateBeanOp.isPresent() && lastBackgroundStateBeanOp.get().getPackageName() != null
                        && !lastBackgroundStateBeanOp.get().getPackageName().equals(LAUNCHER_PACKAGE)) {
                    if (lastBackgroundStateBeanOp.get().getDataType().equals(1000L)) {
                        appUsageList.add(0, lastBackgroundStateBeanOp.get());
                    } else {
                        appUsageList.remove(0);
                    }
                } else {
                    appUsageList.remove(0);
                }
            }
        }

        // Trailing starts have no background in range and are removed until a background is last.
        // The list holds only types 1000 and 1001, so each pass either removes a record or stops;
        // a list of only starts ends empty.
        while (!appUsageList.isEmpty()) {
            if (appUsageList.get(appUsageList.size()-1).getDataType().equals(1000L)) {
                appUsageList.remove(appUsageList.size()-1);
            } else if (appUsageList.get(appUsageList.size()-1).getDataType().equals(1001L)) {
                break;
            }
        }
    }


    // reads the app usage records of the range and keeps the usable start-background pairs
    private List<AppUsageStateBean> queryAppUsage(long startTimestamp, long endTimestamp) {

        // The range is [start, end), read in ascending order and capped at QUERY_LIMIT = 5000
        // rows, so later records of a busier day are not read. Only start (1000) and background
        // (1001) rows are read; the table also holds other types, such as mini programs (7004).
        LogicalExpression whereClause = IntColumnSchema.timestamp.ge(startTimestamp).lt(endTimestamp)
            .and(IntColumnSchema.dataType.eq(1000L).or(IntColumnSchema.dataType.eq(1001L)));

        try (Stream<AppUsageStateBean> result = streamOf(DataAccess.select(QueryBuilder
            .from(AppUsageStateBean.class)
            .where(whereClause)
            .orderBy(IntColumnSchema.timestamp, "ASC")
            .limit(QUERY_LIMIT)))) {

            // 第一步过滤无用数据
            List<AppUsageStateBean> allAppUsageList = normalizePackages(result.collect(Collectors.toList()));

            // 处理边界条件
            trimBoundaryEvents(allAppUsageList, startTimestamp, endTimestamp);

            // Boundary trimming runs on the normalized list, so launcher records are already gone
            // when the leading record is checked.
            List<AppUsageStateBean> processForeBackList = collectSwitchPairs(allAppUsageList);
            // keep same-package appUsageStateBeans
            processForeBackList = keepSamePackagePairs(processForeBackList);
            // The timestamps are taken before keepPairsWithinGap, so they may come from pairs
            // shorter than two seconds.
            if (!processForeBackList.isEmpty()) {
                firstTimestamp = processForeBackList.get(0).getTimestamp();
                lastTimestamp = processForeBackList.get(processForeBackList.size() - 1).getTimestamp();
            }
            processForeBackList = keepPairsWithinGap(processForeBackList);

            return processForeBackList;
        }
    }

    // 读取hiplay的数据
    private List<HiPlayInfoBean> queryHiPlayInfos(long startTimestamp, long endTimestamp) {

        // where
        Comparison hiPlayWhereClause = DeviceRecordSchema.timestamp.ge(startTimestamp).lt(endTimestamp);

        // The range is [start, end) with no order set; the inserting methods sort the returned
        // list themselves.
        QueryBuilder hiPlayQueryBuilder = QueryBuilder
                .from(HiPlayInfoBean.class)
                .where(hiPlayWhereClause);

        HiPlayInfoProvider readDelegate = ServiceLocator.get(HiPlayInfoProvider.class);
        return readDelegate.queryHiPlayInfo(hiPlayQueryBuilder);
    }

    private void saveRoutineInfo(long startTimestamp, MidContextualRoutineInfo midContextualRoutineInfo) {
        MidContextualRoutineBean midContextualRoutineBean = new MidContextualRoutineBean();
        // The row carries the range start and type 20119, the values queryLastRoutineInfo and
        // HiPlayContextualRoutineRule filter on; the info is stored as a JSON string.
        midContextualRoutineBean.setTimestamp(startTimestamp);
        midContextualRoutineBean.setDataType(20119L);
        midContextualRoutineBean.setMidContextualRoutineStr(JsonOps.toJson(midContextualRoutineInfo));
        DataAccess.insert(midContextualRoutineBean);
    }


    // subtracts the transitions of the stored last apps from the stored routine and saves it again
    private void consumeLastContextualList(MidContextualRoutineInfo midContextualRoutineInfo, long startTimestamp) {


        // prependLastRoutine calls this only with two or more stored apps. The tail counted here
        // is the one it carried over: all apps, or the last four.
        int lastContextualListSize = midContextualRoutineInfo.getLastContextualList().size();

        CountSnapshot outLastSnapshot = new CountSnapshot(new HashMap<>(), 0);
        // 计数列表
        List<List<String>> contextualList = new LinkedList<>();

        // The carried tail is now counted again in today's first sequence, so its transitions are
        // taken out of the stored routine to avoid counting them for both days.
        if (lastContextualListSize > 1 && lastContextualListSize <= MAX_TAIL_SIZE) {
            contextualList.add(midContextualRoutineInfo.getLastContextualList());
            outLastSnapshot = countRoutineSequences(contextualList);
        }

        if (lastContextualListSize > MAX_TAIL_SIZE) {
            List<String> lastList = midContextualRoutineInfo.getLastContextualList();
            contextualList.add(lastList.subList(lastList.size() - MAX_TAIL_SIZE, lastList.size()));
            // 计数
            outLastSnapshot = countRoutineSequences(contextualList);
        }

        // Nothing is changed or rewritten when the tail yields no transition counts.
        if (outLastSnapshot.getCounts().isEmpty()) {
            return;
        }

        // Example: stored [a, b, c, d, e] gives the tail [b, c, d, e], so dataSize drops by 4 and
        // each transition counted in that tail is subtracted from the stored map.
        midContextualRoutineInfo.setDataSize(midContextualRoutineInfo.getDataSize() - outLastSnapshot.getTotal());

        Map<String, Integer> midContextualRoutineMap = midContextualRoutineInfo.getRoutineMap();
        for (Map.Entry<String, Integer> entry : outLastSnapshot.getCounts().entrySet()) {
            // Keys missing from the stored map are skipped rather than added with negative counts.
            if (midContextualRoutineMap.containsKey(entry.getKey())) {
                int value = midContextualRoutineMap.get(entry.getKey());
                midContextualRoutineMap.put(entry.getKey(), value - entry.getValue());
            }
        }
        // With the list cleared, a rerun for the same day finds nothing to carry over.
        midContextualRoutineInfo.setLastContextualList(Collections.emptyList());

        // The row is replaced by deleting the preceding day's range and inserting at its start,
        // the same row queryLastRoutineInfo read.
        long measureTimestamp = startTimestamp - 86400000L;

        deleteStoredRoutines(measureTimestamp, startTimestamp);

        saveRoutineInfo(measureTimestamp, midContextualRoutineInfo);
    }

    @Override
    public void onEvent(Session2 session, long now) {
        
        // the previous day
        long startTimestamp = DateUtils.startOfDayOf(now, -1);
        // Half-open range of one day: [start, start + 86400000).
        long endTimestamp = startTimestamp + 86400000L;

        // Deleting first lets a rerun replace the day's row; if an early return follows, the day
        // is left with no stored routine.
        deleteStoredRoutines(startTimestamp, endTimestamp);

        List<HiPlayInfoBean> hiPlayInfoBeans = queryHiPlayInfos(startTimestamp, endTimestamp);

        List<AppUsageStateBean> appUsageList = queryAppUsage(startTimestamp, endTimestamp);

        if (appUsageList.isEmpty()) {
            return;
        }

        List<List<AppUsageRecord>> contextualList = splitIntoSessions(appUsageList);

        if (contextualList == null || contextualList.isEmpty()) {
            return;
        }

        // Inserted hiplay entries become ordinary names in the package sequences, so their
        // transitions are counted too.
        attachHiPlayEvents(contextualList, hiPlayInfoBeans);

        List<List<String>> packageSequences = toPackageSequences(contextualList);

        // Taken again after a carry-over, because with only one session prependLastRoutine changes
        // this same sequence.
        lastContextualList = new LinkedList<>(packageSequences.get(packageSequences.size() - 1));

        // the previous day's routine is continued if it ended shortly before this one
        Optional<MidContextualRoutineInfo> lastMidResult = queryLastRoutineInfo(startTimestamp, endTimestamp);
        // The carry-over applies only when a routine is stored for the preceding day and isRecent
        // holds.
        if (lastMidResult.isPresent() && isRecent(lastMidResult.get().getLastBeanTimestamp())) {
            prependLastRoutine(packageSequences, lastMidResult.get(), startTimestamp);
            lastContextualList = new LinkedList<>(packageSequences.get(packageSequences.size() - 1));
        }

        // The logged size counts session records including inserted hiplay entries, before
        // adjacent duplicates are removed.
        Logger.getInstance().debug("End of query, size = " + contextualList.stream().mapToLong(ListSizeFunction.INSTANCE).sum());

        CountSnapshot countSnapshot = countRoutineSequences(packageSequences);

        // Arguments fill (windowDays, topN) by position, so TOP_N = 10 acts as windowDays and
        // MIN_FREQUENCY = 3 as topN. For total 20, theta = (1 − e^(−2)) × 3 ≈ 2.59, so counts of 3
        // or more pass, and hiplay keys pass regardless.
        Map<String, Integer> selectedMap = RoutineFrequencyFilter.filterFrequentApps(
            countSnapshot.getCounts(),
            countSnapshot.getTotal(),
            RoutineFrequencyFilter.TOP_N,
            RoutineFrequencyFilter.MIN_FREQUENCY);

        if (selectedMap.isEmpty()) {
            return;
        }

        // The stored total sums the lengths of all sequences, including single-app ones and the
        // carried-over apps.
        MidContextualRoutineInfo midContextualRoutineInfo = new MidContextualRoutineInfo(selectedMap, lastTimestamp, lastContextualList, countSnapshot.getTotal());

        // save to midTermDb
        saveRoutineInfo(startTimestamp, midContextualRoutineInfo);

        Logger.getInstance().debug("End of model contextual routine.");
    }

}
