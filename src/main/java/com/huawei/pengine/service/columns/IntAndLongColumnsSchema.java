/*
 * Declares typed ColumnRef constants: column0 with "int", column1 through column5 and timestamp
 * with "long", and dataType and id with no type string. Six numbered columns plus timestamp,
 * dataType and id make nine constants in total.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class IntAndLongColumnsSchema {
    public static final ColumnRef column0 = new ColumnRef("column0", "int");
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef column2 = new ColumnRef("column2", "long");
    public static final ColumnRef column3 = new ColumnRef("column3", "long");
    public static final ColumnRef column4 = new ColumnRef("column4", "long");
    public static final ColumnRef column5 = new ColumnRef("column5", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
