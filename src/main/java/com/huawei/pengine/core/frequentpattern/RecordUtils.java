/*
 * Prepares mining input and trims mining output. expandCellRecords fans one usage record out into
 * single-string rows, one per distinct comma-separated cell id, and filterByMinCount keeps the
 * mined items that reach a count threshold.
 */
package com.huawei.pengine.core.frequentpattern;

import com.huawei.pengine.core.analysis.frequentpattern.IdsConstants;
import com.huawei.pengine.util2.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RecordUtils {
    public static final int DEFAULT_CLUSTER_LIMIT = 10;
    public static final int DEFAULT_ROUTINE_LIMIT = 10;
    public static final int MIN_SUPPORT_COUNT = 2;

    private RecordUtils() {
    }

    /**
     * Splits the comma separated cell ids of a record into one record string per distinct cell id.
     */
    public static List<String[]> expandCellRecords(CellUsageRecord cellUsageRecord) {
        // A null record, which callers pass when conversion yields nothing, contributes no rows.
        if (cellUsageRecord == null) {
            return Collections.emptyList();
        }
        String[] split = cellUsageRecord.getCellIds().split(",");
        // The set drops repeated ids, so "a,a,b" yields two rows; rows follow the set's iteration
        // order, not the input order.
        HashSet hashSet = new HashSet(5);
        ArrayList arrayList = new ArrayList(split.length);
        hashSet.addAll(Arrays.asList(split));
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            CellUsageRecord copy = new CellUsageRecord(cellUsageRecord.getTimestamp(), cellUsageRecord.getBundleName(), cellUsageRecord.getPackageName());
            // Only timestamp, cluster id and cell id reach toRecordString, so these are the values
            // the copy must carry.
            copy.setClusterId(cellUsageRecord.getClusterId());
            copy.setCellIds((String) it.next());
            arrayList.add(new String[]{copy.toRecordString()});
        }
        return arrayList;
    }

    public static List<IdsConstants> filterByMinCount(List<IdsConstants> list, int minCount) {
        Assert.assertNotNull(list);
        ArrayList arrayList = new ArrayList(5);
        // Keeps items whose count is at or above minCount, in input order; e.g. counts 1, 2, 3
        // with minCount 2 keep the last two.
        for (IdsConstants item : list) {
            if (item.getCount() >= minCount) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
