/*
 * Holds the single shared ColumnRef URI_KEY, built on the name uriKey.
 */
package com.huawei.pengine.platform.profiling.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of UserProfilingColumns.
 */
public final class UserProfilingColumns {
    public static final ColumnRef URI_KEY = new ColumnRef("uriKey");
}
