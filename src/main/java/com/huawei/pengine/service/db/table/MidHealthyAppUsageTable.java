package com.huawei.pengine.service.db.table;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of MidHealthyAppUsageTable.
 */
public final class MidHealthyAppUsageTable {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
