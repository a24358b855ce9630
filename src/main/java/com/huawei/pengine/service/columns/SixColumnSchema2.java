/*
 * Holds ColumnRef constants for seven generic columns, column0 through column6, plus timestamp,
 * dataType and id, each created once when the class initializes.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class SixColumnSchema2 {

    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef column1 = new ColumnRef("column1");

    public static final ColumnRef column2 = new ColumnRef("column2");

    public static final ColumnRef column3 = new ColumnRef("column3");

    public static final ColumnRef column4 = new ColumnRef("column4");

    public static final ColumnRef column5 = new ColumnRef("column5");

    public static final ColumnRef column6 = new ColumnRef("column6");

    /**
     * Timestamp is the only reference given a type argument; all seven generic columns use the
     * one-argument constructor.
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType =  new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
