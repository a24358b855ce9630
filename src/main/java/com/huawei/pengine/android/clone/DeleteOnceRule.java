/*
 * Filters clone records and, on the first non-null record, deletes rows from the data service. The
 * class to delete from is resolved from fieldName, and rows match when their keyValue column
 * equals that record's integer value as a string. The deleted flag makes the deletion run at most
 * once per instance. After that, every non-null record is accepted without touching the store.
 */
package com.huawei.pengine.android.clone;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.nb.query.Query;
import com.huawei.odmf.core.AManagedObject;
import com.huawei.pengine.android.clone.RecordMapper.RecordMap;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.android.nb.TableClassResolver;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.util2.ClassUtil;

import java.util.List;

/**
 * Delete once rule.
 *
 */
class DeleteOnceRule implements EntryFilter {
    private final String fieldName;

    private final String keyValue;

    /**
     * Set after the first non-null entry even when deleteMatching returned early, so a record
     * without an int value or a missing manager still uses up the single attempt.
     */
    private boolean deleted = false;

    DeleteOnceRule(String fieldName, String keyValue) {
        this.fieldName = fieldName;
        this.keyValue = keyValue;
    }

    @Override
    public boolean matches(RecordMap entry) {
        if (entry == null) {
            return false;
        }
        if (!deleted) {
            deleteMatching(entry);
            deleted = true;
        }
        // Acceptance does not depend on the delete outcome: every non-null entry matches.
        return true;
    }

    private void deleteMatching(RecordMap entry) {
        Integer id = entry.getIntValue().orElse(null);
        if (id == null) {
            return;
        }
        NbDataSourceManager manager = ClassUtil.castOptional(
                DatabaseManagerHolder.getManager(), NbDataSourceManager.class)
                .orElse(null);
        if (manager == null) {
            return;
        }
        DataServiceProxy proxy = manager.getProxy();
        // resolveClass throws UtilException when no class can be loaded, and that exception leaves
        // matches uncaught.
        Class<? extends AManagedObject> clazz = TableClassResolver.resolveClass(fieldName).orElse(null);
        if (clazz == null) {
            return;
        }
        // The id is compared as text, so a record value of 42 matches rows whose key column equals
        // "42".
        Query query = Query.select(clazz).equalTo(keyValue, String.valueOf(id));
        List<? extends AManagedObject> datas = proxy.executeQuery(query);
        if (datas == null || datas.isEmpty()) {
            return;
        }
        proxy.executeDelete(datas);
    }
}
