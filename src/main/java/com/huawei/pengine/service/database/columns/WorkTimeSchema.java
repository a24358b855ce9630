package com.huawei.pengine.service.database.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of WorkTimeSchema.
 */
public final class WorkTimeSchema {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
