/*
 * Shared ColumnRef constants for Wi-Fi cluster rows, where CLUSTER_ID is column1 and DATA_TYPE is
 * the dataType column.
 */
package com.huawei.pengine.core.storage.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of WifiClusterColumns.
 */
public final class WifiClusterColumns {
    public static final ColumnRef CLUSTER_ID = new ColumnRef("column1");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");
}
