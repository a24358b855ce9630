package com.huawei.pengine.service.data.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of ClusterEnterExitColumns.
 */
public final class ClusterEnterExitColumns {
    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
