/*
 * Holds the column constants for a record layout with six generic columns. column1, column2 and
 * column5 are built with a "double" argument and timestamp with "long"; the rest use the
 * one-argument constructor.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class RecordSchema1
{

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1", "double");
    public static final ColumnRef column2 = new ColumnRef("column2", "double");
    public static final ColumnRef column3 = new ColumnRef("column3");
    public static final ColumnRef column4 = new ColumnRef("column4");
    public static final ColumnRef column5 = new ColumnRef("column5", "double");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
