/*
 * Declares the Metric column references as shared ColumnRef constants, with seven data columns. Of
 * these, only column5 (double) and column6 (long) carry a type string. The aliases below give
 * extra names to column0 through column5 without adding columns.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Metric.
 *
 */
public final class MetricColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3");

    public static final ColumnRef COLUMN4 = new ColumnRef("column4");

    public static final ColumnRef COLUMN5 = new ColumnRef("column5", "double");

    public static final ColumnRef COLUMN6 = new ColumnRef("column6", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");

    /**
     * CELL_ID, LAC, MNC and MCC reuse COLUMN0 to COLUMN3 in order, so each alias and its column
     * are one object.
     */
    public static final ColumnRef CELL_ID = COLUMN0;

    public static final ColumnRef LAC = COLUMN1;

    public static final ColumnRef MNC = COLUMN2;

    public static final ColumnRef MCC = COLUMN3;

    /**
     * Lower-case aliases of COLUMN4 and COLUMN5; column6 has none.
     */
    public static final ColumnRef column4 = COLUMN4;

    public static final ColumnRef column5 = COLUMN5;
}
