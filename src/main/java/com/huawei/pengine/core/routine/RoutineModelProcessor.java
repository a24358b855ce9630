/*
 * Builds app routines from the last 30 days of stored core data when its event fires. onEvent
 * loads the records, counts distinct calendar days and stops when there are two or fewer.
 * Otherwise it stores the day count, loads a cell-to-cluster map, and splits the records into a
 * foreground list (with a packageName value) and a background list (with a bgPackageName value).
 * Each list is turned into space-joined usage rows, mined by DataServiceManager, filtered by a
 * day-based minimum count and built into routines. saveRoutines then replaces the stored routine
 * table with the top 1000 routines by support, and the long loops report progress to JobGuard.
 */
package com.huawei.pengine.core.routine;

import app.stream.collect.LazyStream;

import com.huawei.pengine.database2.Cursor2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.RollbackListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.core.location.AppRoutineRecord;
import com.huawei.pengine.core.location.RoutineCoreData2;
import com.huawei.pengine.core.location.UserProfileBean;
import com.huawei.pengine.core.analysis.frequentpattern.BaseOperation;
import com.huawei.pengine.core.analysis.frequentpattern.CellClusterIndex;
import com.huawei.pengine.core.analysis.frequentpattern.DataServiceManager;
import com.huawei.pengine.core.analysis.frequentpattern.IdsConstants;
import com.huawei.pengine.core.frequentpattern.CellUsageRecord;
import com.huawei.pengine.core.frequentpattern.RecordUtils;
import com.huawei.pengine.core.frequentpattern.TimeUtils;
import com.huawei.pengine.core.routine.item.AppCellItem;
import com.huawei.pengine.core.column.CoreDataColumns;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

@JobInfo(depends = "RoutinePreprocessRule", name = "RoutineProcessModelRule")
public class RoutineModelProcessor implements RollbackListener {
    /**
     * Progress is reported on each row whose index is a multiple of this value, that is rows 0,
     * 1000, 2000 and so on.
     */
    private static final int BATCH_SIZE = 1000;
    private static final int BG_PACKAGE_NAME_MODE = 2;
    private static final long ONE_SECOND_MILLIS = 1000L;
    private static final int INVALID_VALUE = -1;
    private static final int INITIAL_CAPACITY = 57600;
    private static final int MIN_DAY_COUNT = 2;
    private static final String QUOTE = "\"";
    private static final int PACKAGE_NAME_MODE = 1;

    private int countDistinctDays(List<RoutineCoreData2> list) {
        HashSet hashSet = new HashSet(5);
        // Days are keyed by day of year, so any number of records on one day count once.
        LazyStream.of(list).forEach(coreData -> addDistinctDay(hashSet, coreData));
        return hashSet.size();
    }

    private List<BaseOperation> buildRoutines(int dayCount, List<IdsConstants> list) {
        // The minimum count is the floored tenth of the day count, but never under 2: 25 days give
        // 2 and 31 days give 3.
        int floorDiv = Math.floorDiv(dayCount, 10);
        List<IdsConstants> filterByMinCount = RecordUtils.filterByMinCount(list, floorDiv <= 2 ? 2 : floorDiv);
        return BaseOperation.build(filterByMinCount, 10, dayCount);
    }

    private List<RoutineCoreData2> loadCoreRecords(long endTime) {
        // records of the 30 days before endTime
        ColumnRef timestampColumn = CoreDataColumns.timestamp;
        // 2592000000 ms is 30 × 86,400,000 ms. The lower bound is inclusive and endTime is
        // exclusive, so a record stamped exactly at endTime is left out.
        LogicalExpression and = timestampColumn.lt(endTime).and(timestampColumn.ge(endTime - 2592000000L));
        QueryBuilder where = QueryBuilder.from(RoutineCoreData2.class).where(and);
        ArrayList arrayList = new ArrayList(INITIAL_CAPACITY);
        Cursor2 cursor2 = null;
        try {
            cursor2 = DataAccess.select(where).getCursor();
            // No cursor means no rows; the empty list is returned and finally has nothing to
            // close.
            if (cursor2 == null) {
                return arrayList;
            }
            int index = 0;
            while (cursor2.moveToNext()) {
                RoutineCoreData2 routineCoreData2 = new RoutineCoreData2();
                routineCoreData2.setTimestamp(cursor2.getLong(cursor2.getColumnIndex("timestamp")));
                routineCoreData2.setCoreData(cursor2.getString(cursor2.getColumnIndex("coreData")));
                arrayList.add(routineCoreData2);
                int nextIndex = index + 1;
                if (index % BATCH_SIZE == 0) {
                    JobGuard.getInstance().onProgress();
                }
                index = nextIndex;
            }
        } finally {
            // Closing in finally releases the cursor even when a column read throws.
            if (cursor2 != null) {
                cursor2.close();
            }
        }
        return arrayList;
    }

    private List<BaseOperation> buildRoutinesForMode(List<RoutineCoreData2> list, HashMap<String, String> hashMap, int dayCount, int mode) {
        // Records that lack a package or a cell add no rows.
        List expandToCellRecords = expandToCellRecords(list, hashMap, mode);
        Logger.getInstance().debug("End of processCoreTable size = " + expandToCellRecords.size());
        List<IdsConstants> frequentItems = DataServiceManager.mine(expandToCellRecords, dayCount);
        Logger.getInstance().debug("End of generateFpNode.");
        // When mining finds nothing, the routine-building step is skipped and an empty list goes
        // to saveRoutines.
        if (!frequentItems.isEmpty()) {
            return buildRoutines(dayCount, frequentItems);
        }
        Logger.getInstance().debug("Can not find frequent item!");
        return CollectionUtil.emptyList();
    }

    private List<String[]> expandToCellRecords(List<RoutineCoreData2> list, Map<String, String> map, int mode) {
        ArrayList arrayList = new ArrayList();
        int total = 0;
        int index = 0;
        for (RoutineCoreData2 routineCoreData2 : list) {
            // An empty Optional becomes null, which expandCellRecords turns into an empty list.
            List expandCellRecords = RecordUtils.expandCellRecords(toCellRecord(routineCoreData2, map, mode).orElse(null));
            arrayList.add(expandCellRecords);
            int nextIndex = index + 1;
            total += expandCellRecords.size();
            if (index % BATCH_SIZE == 0) {
                JobGuard.getInstance().onProgress();
            }
            index = nextIndex;
        }
        // The first pass sums the row counts so that the flat list is sized once before the second
        // pass copies the rows in.
        ArrayList arrayList2 = new ArrayList(total);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.addAll((List) it.next());
        }
        return arrayList2;
    }

    private Optional<CellUsageRecord> toCellRecord(RoutineCoreData2 routineCoreData2, Map<String, String> map, int mode) {
        AppCellItem item = new AppCellItem();
        // Mode 1 takes the foreground package value, and every other mode takes the background
        // one.
        if (mode == 1) {
            item.setPackageName(extractQuotedValue(routineCoreData2.getCoreData(), "packageName").orElse(null));
        } else {
            item.setPackageName(extractQuotedValue(routineCoreData2.getCoreData(), "bgPackageName").orElse(null));
        }
        item.setCellId(extractQuotedValue(routineCoreData2.getCoreData(), "cell").orElse(null));
        // Stops when the item reports itself incomplete, and the caller then adds no rows for this
        // record.
        if (item.isIncomplete()) {
            return Optional.empty();
        }
        long timestamp = routineCoreData2.getTimestamp();
        // Only the minute of day is kept in the record, so rows from different days at 09:30 all
        // carry 570.
        long minuteOfDay = TimeUtils.getMinuteOfDay(timestamp);
        item.setTimestamp(timestamp);
        // Like the cluster index entries, the record is keyed by the cell key, and its cell ids hold
        // the comma-joined package names that expandCellRecords splits into one record each.
        CellUsageRecord cellUsageRecord = new CellUsageRecord(minuteOfDay, item.getCellId(), item.getPackageName());
        // With no cell key there is nothing to look up, so the record keeps the "INVALID" cluster
        // id.
        if (cellUsageRecord.getPackageName() == null) {
            return Optional.ofNullable(cellUsageRecord);
        }
        // The cluster id stays "INVALID" unless the map has this cell key as a key.
        if (map.containsKey(cellUsageRecord.getPackageName())) {
            cellUsageRecord.setClusterId(map.get(cellUsageRecord.getPackageName()));
        }
        return Optional.ofNullable(cellUsageRecord);
    }

    /**
     * Reads the quoted value that follows the quoted key in a JSON-like string.
     */
    private static Optional<String> extractQuotedValue(String text, String key) {
        if (text == null) {
            return Optional.empty();
        }
        String quotedKey = QUOTE + key + QUOTE;
        // Only the first occurrence of the quoted key is used.
        int keyIndex = text.indexOf(quotedKey);
        if (keyIndex == -1) {
            return Optional.empty();
        }
        // Everything between the key and the next quote, such as the colon, is skipped; e.g.
        // {"cell":"12,34"} with key cell gives "12,34".
        int openQuote = text.indexOf(QUOTE, keyIndex + quotedKey.length());
        if (openQuote != -1) {
            int start = openQuote + 1;
            // A quote as the last character cannot open a value, so the result is empty.
            if (start < text.length()) {
                int closeQuote = text.indexOf(QUOTE, start);
                return closeQuote == -1 ? Optional.empty() : Optional.ofNullable(text.substring(start, closeQuote));
            }
        }
        return Optional.empty();
    }

    private void saveDayCount(int dayCount) {
        // Each run inserts a new profile row holding the day count and the current time.
        UserProfileBean userProfileBean = new UserProfileBean();
        userProfileBean.setProfileColumn(dayCount);
        userProfileBean.setTimestamp(System.currentTimeMillis());
        DataAccess.insert(userProfileBean);
    }

    private static void addDistinctDay(HashSet<Long> hashSet, RoutineCoreData2 routineCoreData2) {
        hashSet.add(Long.valueOf(TimeUtils.getDayOfYear(routineCoreData2.getTimestamp())));
    }

    private void saveRoutines(List<BaseOperation> foregroundRoutines, List<BaseOperation> backgroundRoutines) {
        // With no routines from either mode the table is left as it was; otherwise it is cleared
        // before the new rows are written.
        if (!foregroundRoutines.isEmpty() || !backgroundRoutines.isEmpty()) {
            DataAccess.clearTable(AppRoutineRecord.class);
            for (BaseOperation routine : backgroundRoutines) {
                // Only background routines are retagged; foreground routines keep whatever tag
                // they already had.
                routine.setTag("background");
            }
            List<BaseOperation> allRoutines = CollectionUtil.emptyList();
            allRoutines.addAll(foregroundRoutines);
            allRoutines.addAll(backgroundRoutines);
            // keep the 1000 routines with the highest support
            persistRoutines((List) LazyStream.of(allRoutines).sorted(Comparator.comparing(BaseOperation::getSupport).reversed()).limit(1000L).collect(Collectors.toList()));
            // The logged size counts all routines before the 1000 limit.
            Logger.getInstance().debug("Generate APP-routines finished! APP-routines size is " + allRoutines.size());
        }
    }

    private void persistRoutines(List<BaseOperation> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (BaseOperation routine : list) {
            AppRoutineRecord appRoutineRecord = new AppRoutineRecord();
            // Each row takes its own current time, so rows of one run may differ by a few
            // milliseconds.
            appRoutineRecord.setTimestamp(System.currentTimeMillis());
            appRoutineRecord.setStartTime(routine.getStartTime());
            appRoutineRecord.setEndTime(routine.getEndTime());
            appRoutineRecord.setPoi(routine.getFirstItem());
            String name = routine.getSecondItem();
            // Routine names fall into three forms: a valid FA name, a name with an underscore
            // suffix, or a plain package name.
            if (FaPackageName.isValidFaPackageName(name)) {
                String[] split = name.split("#");
                if (split.length == 3) {
                    appRoutineRecord.setPackageName(name);
                } else if (split.length == 4) {
                    int lastIndexOf = name.lastIndexOf("#");
                    appRoutineRecord.setPackageName(name.substring(0, lastIndexOf));
                    appRoutineRecord.setThirdColumn(Integer.parseInt(name.substring(lastIndexOf + 1)));
                }
                // The first column marks FA rows; the other rows do not set it.
                appRoutineRecord.setFirstColumn("fa");
            } else if (name.contains("_")) {
                // Splits at the last underscore: "app_2" gives package "app" and third column 2.
                appRoutineRecord.setPackageName(name.substring(0, name.lastIndexOf("_")));
                appRoutineRecord.setThirdColumn(Integer.parseInt(name.substring(name.lastIndexOf("_") + 1)));
            } else {
                appRoutineRecord.setPackageName(name);
            }
            appRoutineRecord.setSupport(routine.getSupport());
            // The second column holds the routine's tag, which is "background" for background
            // routines.
            appRoutineRecord.setSecondColumn(routine.getTag());
            arrayList.add(appRoutineRecord);
        }
        DataAccess.insertAll(arrayList);
    }

    @Override
    public void onEvent(Session2 session, long endTime) {
        Logger.getInstance().debug("Begin to process model routine.");
        List<RoutineCoreData2> loadCoreRecords = loadCoreRecords(endTime);
        Logger.getInstance().debug("End of routineCoreTableBeanList size = " + loadCoreRecords.size());
        int countDistinctDays = countDistinctDays(loadCoreRecords);
        Logger.getInstance().debug("Input raw data has: " + countDistinctDays + " days.");
        // Returning here also skips saveDayCount, so no profile row is written for such short
        // histories.
        if (countDistinctDays <= 2) {
            return;
        }
        saveDayCount(countDistinctDays);
        // The cluster entries become a map from cell key to cluster id, which toCellRecord looks
        // up for each record.
        List<CellUsageRecord> cellRecords = CellClusterIndex.loadEntries();
        Logger.getInstance().debug("End of getCellIdToClusterIdByQuery.");
        HashMap<String, String> clusterMap = CellClusterIndex.toClusterMap(cellRecords);
        Logger.getInstance().debug("End of getClusterCellIdSetMap.");
        List<RoutineCoreData2> foregroundRecords = CollectionUtil.emptyList();
        List<RoutineCoreData2> backgroundRecords = CollectionUtil.emptyList();
        // A record with both values lands in both lists and is mined once per mode.
        for (RoutineCoreData2 routineCoreData2 : loadCoreRecords) {
            if (!StringUtils.isNullOrBlank(extractQuotedValue(routineCoreData2.getCoreData(), "packageName").orElse(null))) {
                foregroundRecords.add(routineCoreData2);
            }
            if (!StringUtils.isNullOrBlank(extractQuotedValue(routineCoreData2.getCoreData(), "bgPackageName").orElse(null))) {
                backgroundRecords.add(routineCoreData2);
            }
        }
        // Arguments are evaluated left to right, so foreground routines are mined before
        // background ones.
        saveRoutines(buildRoutinesForMode(foregroundRecords, clusterMap, countDistinctDays, 1), buildRoutinesForMode(backgroundRecords, clusterMap, countDistinctDays, 2));
        Logger.getInstance().debug("End of process model routine");
    }
}
