/*
 * Maps one column of the capSystemEvent table onto a bean that carries only the hwid string.
 */
package com.huawei.pengine.service.automotive.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSystemEvent")
public class CarDriveTimeOriginBean extends BaseBean {
    /**
     * Stored in column0, the same physical column that hwid uses in the other cap and mid beans.
     */
    @Column(name = "column0")
    private String hwid;

    public String getHwid() {
        return this.hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }
}
