/*
 * Supplies static ColumnRef constants for column0 through column9 plus timestamp, dataType and id,
 * all created from a name alone except timestamp, which also gets "long". Fields appear out of
 * numeric order, column1 before column0 and column5 before column4, which is also the order Java
 * initializes these static fields in.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class ExtendedColumnsSchema {
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef column3 = new ColumnRef("column3");
    public static final ColumnRef column5 = new ColumnRef("column5");
    public static final ColumnRef column4 = new ColumnRef("column4");
    public static final ColumnRef column6 = new ColumnRef("column6");
    public static final ColumnRef column7 = new ColumnRef("column7");
    public static final ColumnRef column8 = new ColumnRef("column8");
    public static final ColumnRef column9 = new ColumnRef("column9");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
