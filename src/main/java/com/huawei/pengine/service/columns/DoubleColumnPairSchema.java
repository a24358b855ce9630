/*
 * Holds ColumnRef constants for a three-column layout whose numbered columns all carry a type
 * string: column0 long, and column1 and column2 double.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class DoubleColumnPairSchema {

    public static final ColumnRef column0 = new ColumnRef("column0", "long");
    public static final ColumnRef column1 = new ColumnRef("column1", "double");
    public static final ColumnRef column2 = new ColumnRef("column2", "double");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    /**
     * dataType and id use the one-argument constructor, so no type string is passed for them.
     */
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
