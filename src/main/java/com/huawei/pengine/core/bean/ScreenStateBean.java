/*
 * Records a screen status string in column0 of capSystemEvent, with string constants "0" and "1"
 * named for off and on.
 */
package com.huawei.pengine.core.bean;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSystemEvent")
public class ScreenStateBean extends BaseBean {
    /**
     * status is a String, so these constants are strings too; compare them with equals, not ==.
     */
    public static final String statusOff = "0";
    public static final String statusOn = "1";
    @Column(name = "column0")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ScreenStateBean{" + "status='" + status + '\'' + '}' + super.toString();
    }
}
