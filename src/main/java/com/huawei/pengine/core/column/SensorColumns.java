/*
 * Declares the Sensor column references as shared ColumnRef constants. column2 and column3 are
 * tagged double and timestamp long; the rest carry no type string.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Sensor.
 *
 */
public final class SensorColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2", "double");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3", "double");

    /**
     * Built from its name alone, unlike the two double columns before it.
     */
    public static final ColumnRef COLUMN4 = new ColumnRef("column4");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
