/*
 * Column references for recommended-app dictionary records; id, timestamp and dataSerialNumber are
 * tagged "long" while packageName, column1 and column0 are not, and the fields are declared in a
 * different order than in the other column classes.
 */
package com.huawei.pengine.beans.meta.schema;

import com.huawei.pengine.database.query.ColumnRef;

public final class RecommendAppDictColumns {
    public static final ColumnRef ID = new ColumnRef("id", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef PACKAGE_NAME = new ColumnRef("packageName");

    public static final ColumnRef DATA_SERIAL_NUMBER = new ColumnRef("dataSerialNumber", "long");

    public static final ColumnRef COLUMN_ONE = new ColumnRef("column1");

    public static final ColumnRef COLUMN_ZERO = new ColumnRef("column0");
}
