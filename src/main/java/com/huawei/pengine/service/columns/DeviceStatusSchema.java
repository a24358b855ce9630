/*
 * Holds static ColumnRef constants for a device status record: identity and MAC columns, a
 * timestamp, and four generic columns, two of which also get descriptive aliases.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class DeviceStatusSchema
{

    public static final ColumnRef id = new ColumnRef("id");
    public static final ColumnRef devType = new ColumnRef("devType");
    public static final ColumnRef devId = new ColumnRef("devId");
    public static final ColumnRef dateTime = new ColumnRef("dateTime");
    public static final ColumnRef statusType = new ColumnRef("statusType");
    public static final ColumnRef bluetoothMac = new ColumnRef("bluetoothMac");
    public static final ColumnRef wifiMac = new ColumnRef("wifiMac");
    public static final ColumnRef timestamp = new ColumnRef("timestamp");
    public static final ColumnRef column0 = new ColumnRef("column0");
    public static final ColumnRef column1 = new ColumnRef("column1");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef column3 = new ColumnRef("column3");

    /**
     * The alias holds the same ColumnRef instance as column1, so either name addresses one column.
     * It must stay declared after column1 so that column1 is already set when the alias is
     * initialized.
     */
    public static final ColumnRef userProfilingStatus = column1;

    /**
     * The same aliasing rule applies here for column3; column0 and column2 have no alias.
     */
    public static final ColumnRef hiPlayUserAction2Status = column3;
}
