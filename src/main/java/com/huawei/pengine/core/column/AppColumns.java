/*
 * Holds the App column references as static final ColumnRef constants, built once when the class
 * is initialized. id, timestamp and dataSerialNumber carry a long type string; packageName and
 * column0 carry none.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for App.
 *
 */
public final class AppColumns {
    public static final ColumnRef ID = new ColumnRef("id", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_SERIAL_NUMBER = new ColumnRef("dataSerialNumber", "long");

    /**
     * Built from the name alone, unlike the three columns above it.
     */
    public static final ColumnRef PACKAGE_NAME = new ColumnRef("packageName");

    public static final ColumnRef COLUMN0 = new ColumnRef("column0");
}
