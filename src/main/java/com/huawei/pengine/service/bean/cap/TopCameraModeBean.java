/*
 * Stores one text value, topCameraMode, in column0 of the capMediaApp table, through a single
 * getter and setter pair that does not check the value.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "capMediaApp")
public class TopCameraModeBean extends BaseBean {
    @Column(name = "column0")
    private String topCameraMode;

    public String getTopCameraMode() {
        return topCameraMode;
    }

    public void setTopCameraMode(String topCameraMode) {
        this.topCameraMode = topCameraMode;
    }
}
