/*
 * Exports at most one row: the newest row, by timestamp column, whose taskName is
 * RoutinePreprocessRule and whose attrs contain lastProcessTime. Because shouldExport always
 * returns true, the excluded types and clone policies of the base exporter do not apply.
 */
package com.huawei.pengine.android.clone;

import android.database.Cursor;

import com.google.gson.JsonObject;
import com.huawei.nb.client.DataServiceProxy;
import com.huawei.nb.query.RawQuery;

/**
 * lastProcessTime export.
 *
 */
public class LastProcessTimeExporter extends DataExporter {
    public LastProcessTimeExporter(String key, JsonObject info) {
        super(key, info);
    }

    @Override
    protected boolean shouldExport(Cursor cursor) {
        return true;
    }

    @Override
    protected Cursor queryCursor(DataServiceProxy proxy) {
        return proxy.executeRawQuery(RawQuery
                .select("select * from " + getCloneName() + " where taskName = 'RoutinePreprocessRule' "
                        + "and attrs like '%lastProcessTime%' order by " + getTimestampColumn() + " desc limit 1")
                .from(getDataSource()));
    }
}
