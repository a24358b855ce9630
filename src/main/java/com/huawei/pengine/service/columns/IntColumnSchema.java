/*
 * Holds ColumnRef constants for a layout with columns 0, 1, 2 and 5 plus timestamp, dataType and
 * id.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class IntColumnSchema {

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column2 = new ColumnRef("column2");
    /**
     * column5 alone among the numbered columns carries a type string, int; column3 and column4
     * have no constants.
     */
    public static final ColumnRef column5 = new ColumnRef("column5", "int");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
