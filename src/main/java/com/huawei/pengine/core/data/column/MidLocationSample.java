package com.huawei.pengine.core.data.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of MidLocationSample.
 */
public final class MidLocationSample {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
