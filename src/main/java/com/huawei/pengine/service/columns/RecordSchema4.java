/*
 * Holds the column constants for a record layout with six generic columns, column0 through
 * column5, all name-only. They are followed by timestamp built with "long", dataType and id.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class RecordSchema4
{

    /**
     * No generic column here passes a second argument, so timestamp is the only constant built
     * with one.
     */
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef column3 = new ColumnRef("column3");
    public static final ColumnRef column4 = new ColumnRef("column4");
    public static final ColumnRef column5 = new ColumnRef("column5");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
