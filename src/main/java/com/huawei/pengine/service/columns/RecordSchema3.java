/*
 * Holds the column constants for the widest record layout here: eleven generic columns, column0
 * through column10, each built from its name alone, then timestamp with "long", dataType and id.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class RecordSchema3
{

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef column3 = new ColumnRef("column3");
    public static final ColumnRef column4 = new ColumnRef("column4");
    public static final ColumnRef column5 = new ColumnRef("column5");
    public static final ColumnRef column6 = new ColumnRef("column6");
    public static final ColumnRef column7 = new ColumnRef("column7");
    public static final ColumnRef column8 = new ColumnRef("column8");
    public static final ColumnRef column9 = new ColumnRef("column9");
    /**
     * column10 carries the numbering past single digits. Its field name and the string passed to
     * ColumnRef are identical, as for every other constant in this class.
     */
    public static final ColumnRef column10 = new ColumnRef("column10");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
