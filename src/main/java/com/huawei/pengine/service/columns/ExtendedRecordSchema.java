/*
 * Holds ColumnRef constants for eight generic columns plus timestamp, dataType and id; only
 * timestamp passes a type argument.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class ExtendedRecordSchema {

    /**
     * Fields are declared out of numeric order (column1 before column0, column3 before column2,
     * column7 before column6), but each field name matches the column string it passes.
     */
    public static final ColumnRef column1 = new ColumnRef("column1");

    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef column3 = new ColumnRef("column3");

    public static final ColumnRef column2 = new ColumnRef("column2");

    public static final ColumnRef column4 = new ColumnRef("column4");

    public static final ColumnRef column5 = new ColumnRef("column5");

    public static final ColumnRef column7 = new ColumnRef("column7");

    public static final ColumnRef column6 = new ColumnRef("column6");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType =  new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
