/*
 * Defines static ColumnRef constants for five numbered columns plus timestamp, dataType and id.
 * column2 and column3 carry the "double" type string and timestamp carries "long"; column0,
 * column1, column4, dataType and id are created from a name alone.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class DoubleColumnsSchema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column2 = new ColumnRef("column2", "double");
    public static final ColumnRef column3 = new ColumnRef("column3", "double");
    public static final ColumnRef column4 = new ColumnRef("column4");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
