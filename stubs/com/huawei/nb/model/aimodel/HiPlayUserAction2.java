// Stand-in for the outside data service (NB data service model): one row of its HiPlayUserAction2 table.
package com.huawei.nb.model.aimodel;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table HiPlayUserAction2; the data service maps each field to the column of the same name.
 */
public class HiPlayUserAction2 extends AManagedObject {
    private Integer id;

    private String business;

    private String sub_business;

    private String content_main_type;

    private String device_id;

    private String device_type;

    private String reserver1;

    private String reserver2;

    private Long timestamp;

    public HiPlayUserAction2() {
    }

    public String getBusiness() {
        return business;
    }

    public String getSub_business() {
        return sub_business;
    }

    public String getContent_main_type() {
        return content_main_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getReserver1() {
        return reserver1;
    }

    public String getReserver2() {
        return reserver2;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
