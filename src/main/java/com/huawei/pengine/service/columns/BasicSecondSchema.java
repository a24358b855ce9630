/*
 * Declares column0, timestamp, dataType and id as static final ColumnRef constants, passing the
 * "long" type string for timestamp alone.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class BasicSecondSchema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
