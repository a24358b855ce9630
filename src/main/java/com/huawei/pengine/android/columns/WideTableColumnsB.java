/*
 * Supplies column references for one wide table layout: three named columns (timestamp, dataType,
 * id), then thirty generic ones named column0 through column29. Every reference is created once
 * when the class initializes and is shared through public static final fields, so callers get the
 * same ColumnRef instance each time. Only dataType carries a type string. Timestamp here is built
 * from its name alone, unlike the timestamp in PoiUsageColumns, which passes "long".
 */
package com.huawei.pengine.android.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Has the same field names and stored column names as WideTableColumnsC through F; the classes
 * differ only by class name.
 */
public final class WideTableColumnsB {

    /**
     * Timestamp
     */
    public static final ColumnRef timestampColumn = new ColumnRef("timestamp");

    /**
     * DataType (long)
     */
    public static final ColumnRef dataTypeColumn = new ColumnRef("dataType", "long");

    /**
     * Id
     */
    public static final ColumnRef idColumn = new ColumnRef("id");

    /**
     * Generic slots run from index 0 to 29, and each field's number equals the suffix of its
     * column name, so dataColumnN maps to "columnN".
     */
    public static final ColumnRef dataColumn0 = new ColumnRef("column0");

    public static final ColumnRef dataColumn1 = new ColumnRef("column1");

    public static final ColumnRef dataColumn2 = new ColumnRef("column2");

    public static final ColumnRef dataColumn3 = new ColumnRef("column3");

    public static final ColumnRef dataColumn4 = new ColumnRef("column4");

    public static final ColumnRef dataColumn5 = new ColumnRef("column5");

    public static final ColumnRef dataColumn6 = new ColumnRef("column6");

    public static final ColumnRef dataColumn7 = new ColumnRef("column7");

    public static final ColumnRef dataColumn8 = new ColumnRef("column8");

    public static final ColumnRef dataColumn9 = new ColumnRef("column9");

    public static final ColumnRef dataColumn10 = new ColumnRef("column10");

    public static final ColumnRef dataColumn11 = new ColumnRef("column11");

    public static final ColumnRef dataColumn12 = new ColumnRef("column12");

    public static final ColumnRef dataColumn13 = new ColumnRef("column13");

    public static final ColumnRef dataColumn14 = new ColumnRef("column14");

    public static final ColumnRef dataColumn15 = new ColumnRef("column15");

    public static final ColumnRef dataColumn16 = new ColumnRef("column16");

    public static final ColumnRef dataColumn17 = new ColumnRef("column17");

    public static final ColumnRef dataColumn18 = new ColumnRef("column18");

    public static final ColumnRef dataColumn19 = new ColumnRef("column19");

    public static final ColumnRef dataColumn20 = new ColumnRef("column20");

    public static final ColumnRef dataColumn21 = new ColumnRef("column21");

    public static final ColumnRef dataColumn22 = new ColumnRef("column22");

    public static final ColumnRef dataColumn23 = new ColumnRef("column23");

    public static final ColumnRef dataColumn24 = new ColumnRef("column24");

    public static final ColumnRef dataColumn25 = new ColumnRef("column25");

    public static final ColumnRef dataColumn26 = new ColumnRef("column26");

    public static final ColumnRef dataColumn27 = new ColumnRef("column27");

    public static final ColumnRef dataColumn28 = new ColumnRef("column28");

    /**
     * This is the last generic slot: index 29 makes thirty generic columns, or thirty-three
     * references in all with the three named ones.
     */
    public static final ColumnRef dataColumn29 = new ColumnRef("column29");
}
