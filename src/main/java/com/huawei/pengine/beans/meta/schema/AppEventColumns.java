/*
 * Holds column references for app event records. id, timestamp and dataSerialNumber are built with
 * the "long" type argument, while packageName, column0 and column1 use the one-argument ColumnRef
 * constructor.
 */
package com.huawei.pengine.beans.meta.schema;

import com.huawei.pengine.database.query.ColumnRef;

public final class AppEventColumns {
    public static final ColumnRef ID = new ColumnRef("id", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_SERIAL_NUMBER = new ColumnRef("dataSerialNumber", "long");

    public static final ColumnRef PACKAGE_NAME = new ColumnRef("packageName");

    public static final ColumnRef COLUMN_ZERO = new ColumnRef("column0");

    public static final ColumnRef COLUMN_ONE = new ColumnRef("column1");
}
