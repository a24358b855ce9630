// Stand-in for the outside data service (NB data service model): one row of its UpJobInstance table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table UpJobInstance; the data service maps each field to the column of the same name.
 */
public class UpJobInstance extends AManagedObject {
    private Integer id;

    private String type;

    private String status;

    private String result;

    private String resultDesc;

    private String tasks;

    private Long createTime;

    private Long analyzeTime;

    private Long lastModifyTime;

    public UpJobInstance() {
    }
}
