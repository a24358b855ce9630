/*
 * Declares shared ColumnRef constants naming two generic columns plus timestamp, dataType and id;
 * each is created once when the class initializes.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class BasicSchema2 {

    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef column1 = new ColumnRef("column1");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType =  new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
