/*
 * Holds static ColumnRef constants for column0, timestamp, dataType and id, where only timestamp
 * is created with the "long" type argument.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class BasicThirdSchema {
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
