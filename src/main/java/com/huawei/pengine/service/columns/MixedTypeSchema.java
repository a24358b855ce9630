/*
 * Holds ColumnRef constants for a four-column layout mixing types: column1 passes double, column3
 * passes long, and column0 and column2 pass only a name.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class MixedTypeSchema {

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1", "double");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef column3 = new ColumnRef("column3", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
