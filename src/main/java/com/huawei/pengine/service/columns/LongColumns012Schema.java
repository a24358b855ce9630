/*
 * Declares ColumnRef constants where column0, column1, column2 and timestamp pass "long", column3
 * passes "double", and dataType and id pass only names. These seven are static finals, so each is
 * created once when the class is initialized.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongColumns012Schema {
    public static final ColumnRef column0 = new ColumnRef("column0", "long");
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef column2 = new ColumnRef("column2", "long");
    public static final ColumnRef column3 = new ColumnRef("column3", "double");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
