/*
 * Holds the column constants for a record layout with four generic columns plus timestamp,
 * dataType and id.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class RecordSchema15
{

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    /**
     * column2 and column3 are the only columns in these schemas built with "int"; column0 and
     * column1 stay name-only.
     */
    public static final ColumnRef column2 = new ColumnRef("column2", "int");
    public static final ColumnRef column3 = new ColumnRef("column3", "int");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
