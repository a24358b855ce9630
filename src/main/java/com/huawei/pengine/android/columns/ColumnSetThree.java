/*
 * Exposes thirty-three ColumnRef constants as public static final fields: timestamp, dataType, id
 * and column0 through column29. Each is instantiated once during class initialization and shared
 * by every reference to it. The field names and the strings passed to ColumnRef are kept equal,
 * and the same set appears in each ColumnSet class.
 */
package com.huawei.pengine.android.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Being final with only static fields, the class acts purely as a holder. Its objects differ from
 * the same-named ones in the sibling ColumnSet classes, so reference comparison across classes is
 * false.
 */
public final class ColumnSetThree {
    public static final ColumnRef timestamp = new ColumnRef("timestamp");

    /**
     * dataType alone is built through the two-argument constructor, with "long" as the extra
     * value. timestamp and id use the single-argument form.
     */
    public static final ColumnRef dataType = new ColumnRef("dataType", "long");

    public static final ColumnRef id = new ColumnRef("id");

    /**
     * The thirty numbered fields follow one pattern, where columnN wraps the string "columnN" for
     * N from 0 to 29.
     */
    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef column1 = new ColumnRef("column1");

    public static final ColumnRef column2 = new ColumnRef("column2");

    public static final ColumnRef column3 = new ColumnRef("column3");

    public static final ColumnRef column4 = new ColumnRef("column4");

    public static final ColumnRef column5 = new ColumnRef("column5");

    public static final ColumnRef column6 = new ColumnRef("column6");

    public static final ColumnRef column7 = new ColumnRef("column7");

    public static final ColumnRef column8 = new ColumnRef("column8");

    public static final ColumnRef column9 = new ColumnRef("column9");

    public static final ColumnRef column10 = new ColumnRef("column10");

    public static final ColumnRef column11 = new ColumnRef("column11");

    public static final ColumnRef column12 = new ColumnRef("column12");

    public static final ColumnRef column13 = new ColumnRef("column13");

    public static final ColumnRef column14 = new ColumnRef("column14");

    public static final ColumnRef column15 = new ColumnRef("column15");

    public static final ColumnRef column16 = new ColumnRef("column16");

    public static final ColumnRef column17 = new ColumnRef("column17");

    public static final ColumnRef column18 = new ColumnRef("column18");

    public static final ColumnRef column19 = new ColumnRef("column19");

    public static final ColumnRef column20 = new ColumnRef("column20");

    public static final ColumnRef column21 = new ColumnRef("column21");

    public static final ColumnRef column22 = new ColumnRef("column22");

    public static final ColumnRef column23 = new ColumnRef("column23");

    public static final ColumnRef column24 = new ColumnRef("column24");

    public static final ColumnRef column25 = new ColumnRef("column25");

    public static final ColumnRef column26 = new ColumnRef("column26");

    public static final ColumnRef column27 = new ColumnRef("column27");

    public static final ColumnRef column28 = new ColumnRef("column28");

    /**
     * column29 is the final field. The list has no further entries.
     */
    public static final ColumnRef column29 = new ColumnRef("column29");
}
