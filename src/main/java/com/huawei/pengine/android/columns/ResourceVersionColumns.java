package com.huawei.pengine.android.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * columns for ResourceVersion entity.
 */
public final class ResourceVersionColumns {

    /**
     * The Constant id.
     */
    public static final ColumnRef id = new ColumnRef("id");

    /**
     * The Constant resId.
     */
    public static final ColumnRef resId = new ColumnRef("resId");

    /**
     * The Constant version.
     */
    public static final ColumnRef version = new ColumnRef("version", "int");
}
