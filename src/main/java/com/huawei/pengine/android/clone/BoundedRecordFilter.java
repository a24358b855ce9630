/*
 * Decides whether a record passes by comparing its long value against a bound read once from the
 * database through the data service proxy. On the first call that sees a long value, the bound is
 * loaded using that record's int value as the filter. After that, every record is compared with
 * `value < bound`.
 */
package com.huawei.pengine.android.clone;

import android.database.Cursor;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.nb.query.RawQuery;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;

class BoundedRecordFilter implements EntryFilter {
    private static final long UNSET = -1;

    private static final int BUILDER_CAPACITY = 128;

    private final String tableName;

    private final String valueColumn;

    private final String filterColumn;

    private final String entityName;

    /**
     * Holds UNSET until a query succeeds. If no suitable data source manager exists, the bound
     * stays UNSET and each call to matches tries to load it again.
     */
    private long bound = UNSET;

    BoundedRecordFilter(String tableName, String entityName, String filterColumn, String valueColumn) {
        this.tableName = tableName;
        this.entityName = entityName;
        this.filterColumn = filterColumn;
        this.valueColumn = valueColumn;
    }

    private void loadBound(Integer filter) {
        NbDataSourceManager databaseManager =
            ClassUtil.castOptional(DatabaseManagerHolder.getManager(), NbDataSourceManager.class).orElse(null);
        if (databaseManager == null) {
            return;
        }

        DataServiceProxy dataServiceProxy = databaseManager.getProxy();
        StringBuilder builder = new StringBuilder(BUILDER_CAPACITY);
        builder.append("select ").append(valueColumn).append(" from ").append(tableName);
        if (filter != null) {
            builder.append(" where ").append(filterColumn).append(" = ").append(filter);
        }

        // Ascending order puts the smallest value in the first row, which is the only row read.
        String sql = builder.append(" order by ").append(valueColumn).toString();
        RawQuery rawQuery = RawQuery.select(sql).from(entityName);
        try (Cursor cursor = dataServiceProxy.executeRawQuery(rawQuery)) {
            if (cursor != null && cursor.moveToNext()) {
                this.bound = cursor.getLong(0);
            } else {
                // A null or empty cursor makes the bound Long.MAX_VALUE, so every value below it
                // passes.
                this.bound = Long.MAX_VALUE;
            }
        }
    }

    @Override
    public boolean matches(RecordMapper.RecordMap record) {
        Assert.assertNotNull(record);
        Long value = record.getLongValue().orElse(null);
        if (value == null) {
            return false;
        }

        // The int value used as the filter comes from whichever record first reaches this point.
        // Later records reuse that bound whatever their own int value is.
        if (bound == UNSET) {
            loadBound(record.getIntValue().orElse(null));
        }

        // While the bound is still UNSET (-1), only values below -1 pass.
        return value < bound;
    }
}
