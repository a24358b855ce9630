// Stand-in for the outside data service (NB data service model): one row of its AppRoutine table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table AppRoutine; the data service maps each field to the column of the same name.
 */
public class AppRoutine extends AManagedObject {
    private Integer id;

    private Long timestamp;

    private Long startTime;

    private Long endTime;

    private String poi;

    private String packageName;

    private Double support;

    private String column0;

    private String column1;

    private String column2;

    public AppRoutine() {
    }
}
