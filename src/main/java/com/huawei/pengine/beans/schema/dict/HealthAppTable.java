/*
 * Gives the dataSerialNumber column, typed long, the name category for building HealthAppTable
 * queries.
 */
package com.huawei.pengine.beans.schema.dict;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of HealthAppTable.
 */
public final class HealthAppTable {
    public static final ColumnRef category = new ColumnRef("dataSerialNumber", "long");
}
