/*
 * Declares the Record column references as shared ColumnRef constants. column0 is tagged long
 * while column1 carries no type string, followed by timestamp, dataType and id.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Record.
 *
 */
public final class RecordColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0", "long");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
