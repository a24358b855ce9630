/*
 * Names the columns of per-package data rows; id, timestamp and dataSerialNumber all pass long as
 * their type, while packageName and column0 give only a name.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class PackageDataColumns {
    public static final ColumnRef id = new ColumnRef("id", "long");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataSerialNumber = new ColumnRef("dataSerialNumber", "long");

    public static final ColumnRef packageName = new ColumnRef("packageName");

    public static final ColumnRef column0 = new ColumnRef("column0");
}
