package com.huawei.pengine.android.columns;

import com.huawei.pengine.database.query.ColumnRef;

/** Record db columns. */
public final class RecordColumns {
    /** The Constant timestamp. */
    public static final ColumnRef timestamp = new ColumnRef("timestamp");

    /** The Constant dataType. */
    public static final ColumnRef dataType = new ColumnRef("dataType", "long");

    /** The Constant id. */
    public static final ColumnRef id = new ColumnRef("id");

    /** The Constant column0. */
    public static final ColumnRef column0 = new ColumnRef("column0");

    /** The Constant column1. */
    public static final ColumnRef column1 = new ColumnRef("column1");

    /** The Constant column2. */
    public static final ColumnRef column2 = new ColumnRef("column2");

    /** The Constant column3. */
    public static final ColumnRef column3 = new ColumnRef("column3");

    /** The Constant column4. */
    public static final ColumnRef column4 = new ColumnRef("column4");

    /** The Constant column5. */
    public static final ColumnRef column5 = new ColumnRef("column5");

    /** The Constant column6. */
    public static final ColumnRef column6 = new ColumnRef("column6");

    /** The Constant column7. */
    public static final ColumnRef column7 = new ColumnRef("column7");

    /** The Constant column8. */
    public static final ColumnRef column8 = new ColumnRef("column8");

    /** The Constant column9. */
    public static final ColumnRef column9 = new ColumnRef("column9");

    /** The Constant column10. */
    public static final ColumnRef column10 = new ColumnRef("column10");

    /** The Constant column11. */
    public static final ColumnRef column11 = new ColumnRef("column11");

    /** The Constant column12. */
    public static final ColumnRef column12 = new ColumnRef("column12");

    /** The Constant column13. */
    public static final ColumnRef column13 = new ColumnRef("column13");

    /** The Constant column14. */
    public static final ColumnRef column14 = new ColumnRef("column14");

    /** The Constant column15. */
    public static final ColumnRef column15 = new ColumnRef("column15");

    /** The Constant column16. */
    public static final ColumnRef column16 = new ColumnRef("column16");

    /** The Constant column17. */
    public static final ColumnRef column17 = new ColumnRef("column17");

    /** The Constant column18. */
    public static final ColumnRef column18 = new ColumnRef("column18");

    /** The Constant column19. */
    public static final ColumnRef column19 = new ColumnRef("column19");

    /** The Constant column20. */
    public static final ColumnRef column20 = new ColumnRef("column20");

    /** The Constant column21. */
    public static final ColumnRef column21 = new ColumnRef("column21");

    /** The Constant column22. */
    public static final ColumnRef column22 = new ColumnRef("column22");

    /** The Constant column23. */
    public static final ColumnRef column23 = new ColumnRef("column23");

    /** The Constant column24. */
    public static final ColumnRef column24 = new ColumnRef("column24");

    /** The Constant column25. */
    public static final ColumnRef column25 = new ColumnRef("column25");

    /** The Constant column26. */
    public static final ColumnRef column26 = new ColumnRef("column26");

    /** The Constant column27. */
    public static final ColumnRef column27 = new ColumnRef("column27");

    /** The Constant column28. */
    public static final ColumnRef column28 = new ColumnRef("column28");

    /** The Constant column29. */
    public static final ColumnRef column29 = new ColumnRef("column29");
}
