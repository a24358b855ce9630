/*
 * Declares column0, dataType and id alongside timestamp as static ColumnRef constants; timestamp
 * is the only one given a type string, "long".
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class TimestampOnlySchema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
