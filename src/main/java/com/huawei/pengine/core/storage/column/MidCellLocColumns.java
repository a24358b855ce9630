/*
 * Shared ColumnRef constants for mid cell location rows, where CELL_INFO is column0 and only
 * TIMESTAMP has a "long" argument.
 */
package com.huawei.pengine.core.storage.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of MidCellLocColumns.
 */
public final class MidCellLocColumns {
    public static final ColumnRef CELL_INFO = new ColumnRef("column0");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");
}
