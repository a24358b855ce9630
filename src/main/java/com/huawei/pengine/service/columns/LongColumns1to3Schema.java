/*
 * Holds seven static ColumnRef constants. column1, column2 and column3 are typed "long" like
 * timestamp, while column0, dataType and id are built from their names alone with no type
 * argument.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongColumns1to3Schema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef column2 = new ColumnRef("column2", "long");
    public static final ColumnRef column3 = new ColumnRef("column3", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
