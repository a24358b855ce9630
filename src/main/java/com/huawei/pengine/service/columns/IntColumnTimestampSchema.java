/*
 * Declares the same four ColumnRef constants as IntColumn0Schema: column0 with "int", timestamp
 * with "long", and dataType and id named only.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class IntColumnTimestampSchema {
    public static final ColumnRef column0 = new ColumnRef("column0", "int");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
