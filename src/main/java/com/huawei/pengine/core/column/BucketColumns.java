/*
 * Declares the Bucket column references as shared ColumnRef constants. Only column1 and timestamp
 * carry a type string, both long.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Bucket.
 *
 */
public final class BucketColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    /**
     * Unlike AppColumns.ID, this id is built without a type string.
     */
    public static final ColumnRef ID = new ColumnRef("id");
}
