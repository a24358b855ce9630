/*
 * Shared ColumnRef constants for cluster enter and exit records; enterTime and timestamp carry a
 * "long" second argument, the others only a name.
 */
package com.huawei.pengine.core.schema.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of ClusterEnterExitColumns.
 */
public final class ClusterEnterExitColumns {
    public static final ColumnRef clusterId = new ColumnRef("column0");

    public static final ColumnRef enterTime = new ColumnRef("column1", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
}
