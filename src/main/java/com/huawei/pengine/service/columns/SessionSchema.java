/*
 * Holds ColumnRef constants for a layout with named columns rather than numbered ones, and with no
 * dataType constant.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class SessionSchema {

    public static final ColumnRef id = new ColumnRef("id");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    /**
     * startTime, endTime and timestamp pass long and support passes double; id, poi and
     * packageName pass a name only.
     */
    public static final ColumnRef startTime = new ColumnRef("startTime", "long");
    public static final ColumnRef endTime = new ColumnRef("endTime", "long");
    public static final ColumnRef poi = new ColumnRef("poi");
    public static final ColumnRef packageName = new ColumnRef("packageName");
    public static final ColumnRef support = new ColumnRef("support", "double");
}
