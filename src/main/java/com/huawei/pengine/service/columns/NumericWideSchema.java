/*
 * Holds ColumnRef constants for a ten-column layout in which every numbered column except column0
 * is built with a type string.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class NumericWideSchema {

    /**
     * column0 passes only its name.
     */
    public static final ColumnRef column0 = new ColumnRef("column0");
    /**
     * From column1 to column9 the types run long, long, double four times, then int, long and
     * double.
     */
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef column2 = new ColumnRef("column2", "long");
    public static final ColumnRef column3 = new ColumnRef("column3", "double");
    public static final ColumnRef column4 = new ColumnRef("column4", "double");
    public static final ColumnRef column5 = new ColumnRef("column5", "double");
    public static final ColumnRef column6 = new ColumnRef("column6", "double");
    public static final ColumnRef column7 = new ColumnRef("column7", "int");
    public static final ColumnRef column8 = new ColumnRef("column8", "long");
    public static final ColumnRef column9 = new ColumnRef("column9", "double");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
