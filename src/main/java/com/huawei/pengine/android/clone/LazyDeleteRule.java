/*
 * Decides importability through a BoundedRecordFilter. The filter is built on the first check from
 * the clone name, data source, type column and timestamp column, and then reused for every later
 * entry of this instance.
 */
package com.huawei.pengine.android.clone;

import com.google.gson.JsonObject;
import com.huawei.pengine.android.clone.RecordMapper.RecordMap;

/**
 * lazy delete rule.
 *
 */
public class LazyDeleteRule extends CloneDataImporter {
    private EntryFilter handler;

    public LazyDeleteRule(String key, JsonObject info) {
        super(key, info);
    }

    @Override
    protected boolean isImportable(RecordMap entry) {
        if (handler == null) {
            handler = new BoundedRecordFilter(getCloneName(), getDataSource(), getDataTypeColumn(),
                    getTimestampColumn());
        }
        return handler.matches(entry);
    }
}
