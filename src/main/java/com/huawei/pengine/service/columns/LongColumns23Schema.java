/*
 * Declares ColumnRef constants for column0 to column3 plus timestamp, dataType and id; column2,
 * column3 and timestamp are given "long", and column0, column1, dataType and id carry names only.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongColumns23Schema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column2 = new ColumnRef("column2", "long");
    public static final ColumnRef column3 = new ColumnRef("column3", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
