/*
 * Column references for system app blacklist records, where id, timestamp and dataSerialNumber
 * carry the "long" type argument and packageName and column0 use the one-argument ColumnRef
 * constructor.
 */
package com.huawei.pengine.beans.meta.schema;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * system app black list
 */
public final class SystemAppBlacklistColumns {
    public static final ColumnRef ID = new ColumnRef("id", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_SERIAL_NUMBER = new ColumnRef("dataSerialNumber", "long");

    public static final ColumnRef PACKAGE_NAME = new ColumnRef("packageName");

    public static final ColumnRef COLUMN_ZERO = new ColumnRef("column0");
}
