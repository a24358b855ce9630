/*
 * Holds ColumnRef constants for a thirteen-column layout, column0 through column12, plus
 * timestamp, dataType and id.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class WideMixedSchema {

    public static final ColumnRef column0 = new ColumnRef("column0");
    /**
     * column1, column5, column8 and column12 are the numbered columns built with the type string
     * long; the other numbered columns pass a name only.
     */
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef column2 = new ColumnRef("column2");
    public static final ColumnRef column3 = new ColumnRef("column3");
    public static final ColumnRef column4 = new ColumnRef("column4");
    public static final ColumnRef column5 = new ColumnRef("column5", "long");
    public static final ColumnRef column6 = new ColumnRef("column6");
    public static final ColumnRef column7 = new ColumnRef("column7");
    public static final ColumnRef column8 = new ColumnRef("column8", "long");
    public static final ColumnRef column9 = new ColumnRef("column9");
    public static final ColumnRef column10 = new ColumnRef("column10");
    public static final ColumnRef column11 = new ColumnRef("column11");
    public static final ColumnRef column12 = new ColumnRef("column12", "long");
    /**
     * timestamp also passes long, making five typed fields in all; dataType and id do not pass a
     * type string.
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
