/*
 * Streams rows of one clone table from the data service into an output stream. writeTo fetches the
 * proxy from the global database manager, opens a cursor through queryCursor, writes the column
 * names once and then each row that shouldExport accepts. Subclasses change which rows are written
 * by overriding those two hooks. Nothing is written when the global manager is not an
 * NbDataSourceManager.
 */
package com.huawei.pengine.android.clone;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.nb.client.DataServiceProxy;
import com.huawei.nb.query.RawQuery;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Data export.
 *
 */
public class DataExporter extends CloneConfig implements StreamWritable {
    public DataExporter(String key, JsonObject info) {
        super(key, info);
    }

    @Override
    public void writeTo(OutputStream out) {
        Assert.assertNotNull(out);
        NbDataSourceManager manager = ClassUtil.castOptional(
                DatabaseManagerHolder.getManager(), NbDataSourceManager.class)
                .orElse(null);
        if (manager == null) {
            return;
        }
        DataServiceProxy proxy = manager.getProxy();
        // try-with-resources closes the cursor on every exit, including the early return for a
        // null cursor, since a null resource is simply skipped.
        try (Cursor cursor = queryCursor(proxy)) {
            if (cursor == null) {
                Logger.getInstance().error("cursor is null, no data exported");
                return;
            }
            try {
                // The header goes out before any record, so every record in the stream follows the
                // column names.
                RecordStreamIo.writeColumnNames(out, cursor);
                int recordCount = 0;
                while (cursor.moveToNext()) {
                    if (shouldExport(cursor)) {
                        RecordStreamIo.writeRecord(out, cursor);
                        recordCount++;
                    }
                }

                Logger.getInstance().debug("export " + recordCount + " records from " + getCloneName());
            } finally {
                // Flushing in finally pushes out records already written even when a later write
                // fails; an IOException from the flush itself is also wrapped below.
                out.flush();
            }
        } catch (IOException exp) {
            Logger.getInstance().trace("failed to export data, IOException");
            // Callers see only the unchecked UtilException, with the IOException as its cause.
            throw new UtilException("failed to export data", exp);
        }
    }

    /**
     * Rows come newest first by the timestamp column; the table and column names are concatenated
     * straight into the SQL.
     */
    protected Cursor queryCursor(DataServiceProxy proxy) {
        return proxy.executeRawQuery(RawQuery
                .select("select * from " + getCloneName() + " order by " + getTimestampColumn() + " DESC")
                .from(getDataSource()));
    }

    /**
     * Checks run in this order: no type column means export everything; an excluded type drops the
     * row; a policy with an empty type list keeps it; otherwise some policy must list the type.
     * Example: excluded {3} and policies [{1,2}] give type 3 dropped, type 1 kept, type 5 dropped.
     */
    protected boolean shouldExport(Cursor cursor) {
        if (TextUtils.isEmpty(getDataTypeColumn())) {
            return true;
        }
        int pos = cursor.getColumnIndex(getDataTypeColumn());
        int dataType = cursor.getInt(pos);
        if (getExcludeDataTypes() != null && getExcludeDataTypes().contains(dataType)) {
            return false;
        }
        // not filtering include datatypes means no filter at all
        if (getClonePolicies().stream().anyMatch(preproc -> preproc.getDataTypes().isEmpty())) {
            return true;
        }
        // if has any include data types, all records without those datatypes will be
        // filtered out.
        return getClonePolicies().stream().anyMatch(filter -> filter.getDataTypes().contains(dataType));
    }
}
