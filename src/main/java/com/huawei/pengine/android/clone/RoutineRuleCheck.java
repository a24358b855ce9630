/*
 * Imports clone records only while the clone table holds no row whose taskName is
 * RoutinePreprocessRule. Each imported record is stamped with placeholder task and job ids and
 * with the current time before it becomes a managed object. The check queries the table again for
 * every entry.
 */
package com.huawei.pengine.android.clone;

import android.database.Cursor;

import com.google.gson.JsonObject;
import com.huawei.nb.client.DataServiceProxy;
import com.huawei.nb.query.RawQuery;
import com.huawei.odmf.core.AManagedObject;
import com.huawei.pengine.android.clone.RecordMapper.RecordMap;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.util2.ClassUtil;

import java.util.Optional;

/**
 * Rule check.
 *
 */
public class RoutineRuleCheck extends CloneDataImporter {
    /**
     * Written as both taskid and jobid, so imported rows carry "-1" in those columns.
     */
    private static final int NO_ID = -1;

    public RoutineRuleCheck(String key, JsonObject info) {
        super(key, info);
    }

    @Override
    protected Optional<AManagedObject> buildManagedObject(RecordMap entry) {
        // One clock read feeds both time columns, so createtime and lastmodifytime are always
        // equal on import.
        long curTime = System.currentTimeMillis();
        entry.put("taskid", String.valueOf(NO_ID));
        entry.put("jobid", String.valueOf(NO_ID));
        entry.put("createtime", String.valueOf(curTime));
        entry.put("lastmodifytime", String.valueOf(curTime));
        return entry.toManagedObject();
    }

    @Override
    protected boolean isImportable(RecordMap entry) {
        // Evaluated per entry against the current table contents, not cached.
        return !hasRoutinePreprocessRule();
    }

    private boolean hasRoutinePreprocessRule() {
        NbDataSourceManager manager = ClassUtil.castOptional(
                DatabaseManagerHolder.getManager(), NbDataSourceManager.class)
                .orElse(null);
        if (manager == null) {
            // Without an NbDataSourceManager the rule counts as absent, which makes every entry
            // importable.
            return false;
        }
        String tableName = getCloneName();
        DataServiceProxy proxy = manager.getProxy();
        try (Cursor cursor = proxy.executeRawQuery(RawQuery
                .select("select * from " + tableName + " where taskName = 'RoutinePreprocessRule'")
                .from(getDataSource()))) {
            // One row is enough to block import; a null cursor counts as no rule.
            return cursor != null && cursor.moveToNext();
        }
    }
}
