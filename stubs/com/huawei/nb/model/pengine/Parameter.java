// Stand-in for the outside data service (NB data service model): one row of its Parameter table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table Parameter; the data service maps each field to the column of the same name.
 */
public class Parameter extends AManagedObject {
    private Integer id;

    private String module;

    private String name;

    private String value;

    public Parameter() {
    }
}
