/*
 * Supplies static ColumnRef constants for column0 through column9 plus timestamp, dataType and id,
 * mixing several type strings. column1, column2 and column7 pass "double"; column4 and column5
 * pass "int"; column6, column8 and column9 pass "float"; timestamp passes "long". column0,
 * column3, dataType and id are constructed from their names alone.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class ManyTypedColumnsSchema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1", "double");
    public static final ColumnRef column2 = new ColumnRef("column2", "double");
    public static final ColumnRef column3 = new ColumnRef("column3");
    public static final ColumnRef column4 = new ColumnRef("column4", "int");
    public static final ColumnRef column5 = new ColumnRef("column5", "int");
    public static final ColumnRef column6 = new ColumnRef("column6", "float");
    public static final ColumnRef column7 = new ColumnRef("column7", "double");
    public static final ColumnRef column8 = new ColumnRef("column8", "float");
    public static final ColumnRef column9 = new ColumnRef("column9", "float");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
