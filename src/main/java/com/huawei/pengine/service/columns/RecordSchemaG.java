/*
 * Holds ColumnRef constants for a one-column layout: column0, timestamp, dataType and id, with
 * only timestamp given the type string long.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class RecordSchemaG {

    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
