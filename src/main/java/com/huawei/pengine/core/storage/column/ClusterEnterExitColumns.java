package com.huawei.pengine.core.storage.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of ClusterEnterExitColumns.
 */
public final class ClusterEnterExitColumns {
    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");
}
