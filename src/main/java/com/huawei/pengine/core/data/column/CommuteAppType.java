/*
 * Holds one column reference: the long column dataSerialNumber, exposed under the name
 * serialNumber.
 */
package com.huawei.pengine.core.data.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of CommuteAppType.
 */
public final class CommuteAppType {
    public static final ColumnRef serialNumber = new ColumnRef("dataSerialNumber", "long");
}
