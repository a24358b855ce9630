// Stand-in for the outside data service (NB data service model): one row of its CapSystemAppData table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table CapSystemAppData; the data service maps each field to the column of the same name.
 */
public class CapSystemAppData extends AManagedObject {
    private Integer id;

    private Long timestamp;

    private Integer dataType;

    private String column0;

    private String column1;

    private String column2;

    private String column3;

    private String column4;

    private String column5;

    private String column6;

    private String column7;

    private String column8;

    private String column9;

    private String column10;

    private String column11;

    private String column12;

    private String column13;

    private String column14;

    private String column15;

    private String column16;

    private String column17;

    private String column18;

    private String column19;

    private String column20;

    private String column21;

    private String column22;

    private String column23;

    private String column24;

    private String column25;

    private String column26;

    private String column27;

    private String column28;

    private String column29;

    public CapSystemAppData() {
    }
}
