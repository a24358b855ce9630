/*
 * Declares the Session column references as shared ColumnRef constants. startTime, endTime and
 * timestamp are tagged long, support is tagged double and column2 int. There is no dataType
 * column, and APP_TYPE and ACTIVE_TYPE alias column0 and column1.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Session.
 *
 */
public final class SessionColumns {
    public static final ColumnRef ID = new ColumnRef("id");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef START_TIME = new ColumnRef("startTime", "long");

    public static final ColumnRef END_TIME = new ColumnRef("endTime", "long");

    public static final ColumnRef POI = new ColumnRef("poi");

    public static final ColumnRef PACKAGE_NAME = new ColumnRef("packageName");

    public static final ColumnRef SUPPORT = new ColumnRef("support", "double");

    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2", "int");

    /**
     * Same objects as COLUMN0 and COLUMN1, so either name reaches the same column.
     */
    public static final ColumnRef APP_TYPE = COLUMN0;

    public static final ColumnRef ACTIVE_TYPE = COLUMN1;
}
