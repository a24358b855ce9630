/*
 * Names column0, timestamp, dataType and id as static ColumnRef constants built once with the
 * class.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class TimestampTwoSchema {

    public static final ColumnRef column0 = new ColumnRef("column0");

    /**
     * The only reference typed "long".
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType =  new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
