/*
 * Stores one over-charging time value as a long in column0 of table midUserProfiling.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidChargingHabitBean extends BaseBean {
    @Column(name = "column0")
    private long overChargingTime;

    public long getOverChargingTime() {
        return overChargingTime;
    }

    public void setOverChargingTime(long overChargingTime) {
        this.overChargingTime = overChargingTime;
    }

    @Override
    public String toString() {
        // Prints only overChargingTime and leaves out super.toString(), so no BaseBean fields
        // appear.
        return "MidChargingHabitBean{" + "overChargingTime=" + overChargingTime
            + '}';
    }
}
