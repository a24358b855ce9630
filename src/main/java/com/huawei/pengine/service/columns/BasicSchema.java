/*
 * Provides four shared ColumnRef constants: column0, dataType and id by name only, and timestamp
 * by name plus the "long" type string.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class BasicSchema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
