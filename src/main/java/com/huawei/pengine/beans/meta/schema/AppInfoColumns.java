/*
 * Column references for app info records: the id, timestamp and dataSerialNumber columns carry the
 * "long" type argument, and packageName and column0 use the single-argument constructor.
 */
package com.huawei.pengine.beans.meta.schema;

import com.huawei.pengine.database.query.ColumnRef;

public final class AppInfoColumns {
    public static final ColumnRef ID = new ColumnRef("id", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_SERIAL_NUMBER = new ColumnRef("dataSerialNumber", "long");

    public static final ColumnRef PACKAGE_NAME = new ColumnRef("packageName");

    public static final ColumnRef COLUMN_ZERO = new ColumnRef("column0");
}
