// Stand-in for the outside data service (NB data service model): one row of its PengineSwitch table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table PengineSwitch; the data service maps each field to the column of the same name.
 */
public class PengineSwitch extends AManagedObject {
    private Integer id;

    private Long timestamp;

    private Integer dataType;

    private String upProperty;

    private String column0;

    private String column1;

    private String column2;

    private String column3;

    private String column4;

    private String column5;

    private String column6;

    private String column7;

    public PengineSwitch() {
    }
}
