/*
 * Holds ColumnRef constants for a five-column layout; column0 and column1 use the one-argument
 * constructor, while column2 through column4 pass the type string long.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongColumnSchema {

    /**
     * Columns without a type string are built from their name alone.
     */
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column2 = new ColumnRef("column2", "long");
    public static final ColumnRef column3 = new ColumnRef("column3", "long");
    public static final ColumnRef column4 = new ColumnRef("column4", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
