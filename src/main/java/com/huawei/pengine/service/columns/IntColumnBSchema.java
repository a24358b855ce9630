/*
 * Holds ColumnRef constants for a layout with columns 0, 2, 3 and 5 plus timestamp, dataType and
 * id; there are no column1 or column4 constants here.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class IntColumnBSchema {

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef column3 = new ColumnRef("column3");
    /**
     * Of the numbered columns, only column5 is given a type string, int.
     */
    public static final ColumnRef column5 = new ColumnRef("column5", "int");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
