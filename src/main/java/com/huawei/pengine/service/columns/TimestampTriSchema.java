/*
 * Holds ColumnRef constants for just timestamp, dataType and id, with no generic columns; only
 * timestamp passes a type argument.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class TimestampTriSchema {

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType =  new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
