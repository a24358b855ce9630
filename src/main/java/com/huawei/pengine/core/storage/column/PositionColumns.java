/*
 * Shared ColumnRef constants for position rows: cell fields on column0 to column3 with "long", the
 * Wi-Fi BSSID on column4, and coordinates on column5 and column6 with "double".
 */
package com.huawei.pengine.core.storage.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of PositionColumns.
 */
public final class PositionColumns {
    public static final ColumnRef CELL_ID = new ColumnRef("column0", "long");

    public static final ColumnRef MCC = new ColumnRef("column1", "long");

    public static final ColumnRef MNC = new ColumnRef("column2", "long");

    public static final ColumnRef LAC = new ColumnRef("column3", "long");

    public static final ColumnRef WIFI_BSSID = new ColumnRef("column4");

    public static final ColumnRef LONGITUDE = new ColumnRef("column5", "double");

    public static final ColumnRef LATITUDE = new ColumnRef("column6", "double");

    /**
     * STATE and TYPE are both built on column8, so they address one stored column under two names.
     */
    public static final ColumnRef STATE = new ColumnRef("column8");

    public static final ColumnRef TYPE = new ColumnRef("column8");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");
}
