/*
 * Reports the battery level as an int in column0 of capSystemEvent. The field comment gives a
 * range of 0 to 100, but setBatteryLevelInfo does not clamp, so 120 or -1 is stored unchanged.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 电量信息
 *
*/
@Table(name = "capSystemEvent")
public class ChargeInfoBean extends BaseBean {
    /**
     * 电池电量，0~100
     */
    @Column(name = "column0")
    private int batteryLevelInfo;

    public int getBatteryLevelInfo() {
        return batteryLevelInfo;
    }

    public void setBatteryLevelInfo(int batteryLevelInfo) {
        this.batteryLevelInfo = batteryLevelInfo;
    }

}
