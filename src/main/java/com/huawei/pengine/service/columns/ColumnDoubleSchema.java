/*
 * Holds shared ColumnRef constants naming the columns of one record layout; only column1 and
 * timestamp pass a type string, double and long respectively.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class ColumnDoubleSchema {

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1", "double");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
