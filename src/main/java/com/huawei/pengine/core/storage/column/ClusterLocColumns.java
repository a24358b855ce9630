/*
 * Shared ColumnRef constants for cluster location rows; CLUSTER_ID uses column0 and TYPE uses
 * column4, and only TIMESTAMP has a "long" argument.
 */
package com.huawei.pengine.core.storage.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of ClusterLocColumns.
 */
public final class ClusterLocColumns {
    public static final ColumnRef CLUSTER_ID = new ColumnRef("column0");

    public static final ColumnRef TYPE = new ColumnRef("column4");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");
}
