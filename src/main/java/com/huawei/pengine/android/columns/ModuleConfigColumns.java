package com.huawei.pengine.android.columns;

import com.huawei.pengine.database.query.ColumnRef;

/** The Define the column of ModuleConfig db. */
public final class ModuleConfigColumns {
    /** The id. */
    public static final ColumnRef id = new ColumnRef("id", "int");
    
    /** The module name. */
    public static final ColumnRef module = new ColumnRef("module");

    /** The name. */
    public static final ColumnRef name = new ColumnRef("name");

    /** The value. */
    public static final ColumnRef value = new ColumnRef("value");
}
