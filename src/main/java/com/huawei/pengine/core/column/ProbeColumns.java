/*
 * Declares the Probe column references as shared ColumnRef constants: column0, timestamp tagged
 * long, and dataType and id named without a type string.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Probe.
 */
public final class ProbeColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
