package com.huawei.pengine.service.database.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of NameEntitySmsColumns.
 */
public final class NameEntitySmsColumns {
    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");
}
