/*
 * Declares the Tick column references as shared ColumnRef constants; it has no numbered data
 * columns, only timestamp, dataType and id.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Tick.
 *
 */
public final class TickColumns {
    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
