/*
 * Shared ColumnRef constants for cell cluster rows; unlike in CellInfoColumns, CELL_ID on column0
 * gets no "long" argument here.
 */
package com.huawei.pengine.core.storage.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of CellClusterColumns.
 */
public final class CellClusterColumns {
    public static final ColumnRef CELL_ID = new ColumnRef("column0");

    public static final ColumnRef CLUSTER_ID = new ColumnRef("column4");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");
}
