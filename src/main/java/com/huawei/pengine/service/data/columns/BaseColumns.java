package com.huawei.pengine.service.data.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of BaseColumns.
 */
public final class BaseColumns {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
}
