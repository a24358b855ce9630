/*
 * Collects shared ColumnRef constants for column0, column1, timestamp, dataType and id; the first
 * two match the @Column names the beans use.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Common db columns.
 */
public final class ColumnDefinitions {
    public static final ColumnRef firstColumn = new ColumnRef("column0");
    public static final ColumnRef secondColumn = new ColumnRef("column1");
    /**
     * Only timestampColumn passes a second argument, "long".
     */
    public static final ColumnRef timestampColumn = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataTypeColumn = new ColumnRef("dataType");
    public static final ColumnRef idColumn = new ColumnRef("id");
}
