/*
 * Column references for app package records, with id, timestamp and dataSerialNumber given the
 * "long" type argument, and column0 and packageName created without any type argument.
 */
package com.huawei.pengine.beans.meta.schema;

import com.huawei.pengine.database.query.ColumnRef;

public final class AppPackageColumns {
    public static final ColumnRef ID = new ColumnRef("id", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_SERIAL_NUMBER = new ColumnRef("dataSerialNumber", "long");

    public static final ColumnRef COLUMN_ZERO = new ColumnRef("column0");

    public static final ColumnRef PACKAGE_NAME = new ColumnRef("packageName");
}
