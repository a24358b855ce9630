// Stand-in for the outside data service (NB data service model): one row of its UpOnceTaskHistory table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table UpOnceTaskHistory; the data service maps each field to the column of the same name.
 */
public class UpOnceTaskHistory extends AManagedObject {
    private Integer hisId;

    private String taskName;

    private Integer version;

    private String taskType;

    private Long executeTime;

    public UpOnceTaskHistory() {
    }
}
