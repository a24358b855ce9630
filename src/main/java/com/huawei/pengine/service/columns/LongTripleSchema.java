/*
 * Holds ColumnRef constants for a layout whose three numbered columns and timestamp are all built
 * with the type string long; dataType and id pass a name only.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongTripleSchema {

    public static final ColumnRef column0 = new ColumnRef("column0", "long");
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef column2 = new ColumnRef("column2", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
