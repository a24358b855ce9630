// Stand-in for the outside data service (NB data service model): one row of its DSSwitchRecord table.
package com.huawei.nb.model.collectencrypt;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table DSSwitchRecord; the data service maps each field to the column of the same name.
 */
public class DSSwitchRecord extends AManagedObject {
    private Integer id;

    private Long timeStamp;

    private String switchStatus;

    private String switchName;

    private String packageName;

    private String reserved1;

    public DSSwitchRecord() {
    }
}
