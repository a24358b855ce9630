// Stand-in for the outside data service (NB data service model): one row of its Authority table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table Authority; the data service maps each field to the column of the same name.
 */
public class Authority extends AManagedObject {
    private Integer id;

    private Integer type;

    private String entity;

    private String right;

    public Authority() {
    }
}
