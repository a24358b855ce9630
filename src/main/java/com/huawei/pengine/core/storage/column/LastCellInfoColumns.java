package com.huawei.pengine.core.storage.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of LastCellInfoColumns.
 */
public final class LastCellInfoColumns {
    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");
}
