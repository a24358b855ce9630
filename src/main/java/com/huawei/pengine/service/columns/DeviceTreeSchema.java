/*
 * Holds static ColumnRef constants for a device tree record: id, devId and devType, parent and
 * level, a uriKey/uriValue pair, and a timestamp, each built from its column name alone.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class DeviceTreeSchema
{

    public static final ColumnRef id = new ColumnRef("id");
    public static final ColumnRef devId = new ColumnRef("devId");
    public static final ColumnRef devType = new ColumnRef("devType");
    public static final ColumnRef parent = new ColumnRef("parent");
    public static final ColumnRef level = new ColumnRef("level");
    public static final ColumnRef uriKey = new ColumnRef("uriKey");
    public static final ColumnRef uriValue = new ColumnRef("uriValue");
    public static final ColumnRef timestamp = new ColumnRef("timestamp");

}
