package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * class for core data columns
 */
public final class CoreDataColumns {
    /**
     * id
     */
    public static final ColumnRef id = new ColumnRef("id");

    /**
     * timestamp
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    /**
     * coreData
     */
    public static final ColumnRef coreData = new ColumnRef("coreData");
}
