/*
 * Defines ColumnRef constants for column0, column1, column2, timestamp, dataType and id. Only
 * column1 and timestamp are created with the "long" type argument; the rest use just the column
 * name.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongColumn1AltSchema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
