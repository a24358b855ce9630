/*
 * Declares the Stream column references as shared ColumnRef constants. There are four data
 * columns, column0 to column3, all without a type string, plus timestamp tagged long, dataType and
 * id.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Stream.
 *
 */
public final class StreamColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
