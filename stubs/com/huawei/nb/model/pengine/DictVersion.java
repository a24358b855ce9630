// Stand-in for the outside data service (NB data service model): one row of its DictVersion table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table DictVersion; the data service maps each field to the column of the same name.
 */
public class DictVersion extends AManagedObject {
    private Integer id;

    private String resId;

    private Integer version;

    public DictVersion() {
    }
}
