/*
 * Names switch record columns as ColumnRef constants, each built from its name alone.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class SwitchColumns {
    public static final ColumnRef id = new ColumnRef("id");

    /**
     * Spelled timeStamp with a capital S, unlike the timestamp columns elsewhere, so keep this
     * spelling as written.
     */
    public static final ColumnRef timeStamp = new ColumnRef("timeStamp");

    public static final ColumnRef switchStatus = new ColumnRef("switchStatus");

    public static final ColumnRef switchName = new ColumnRef("switchName");

    public static final ColumnRef packageName = new ColumnRef("packageName");

    public static final ColumnRef reserved1 = new ColumnRef("reserved1");
}
