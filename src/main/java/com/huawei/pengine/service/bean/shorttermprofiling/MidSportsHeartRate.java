/*
 * Keeps a heart distribution as one String in column0 of midUserProfiling; the accessors store and
 * return the text as given, with no parsing or checks.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidSportsHeartRate extends BaseBean {
    @Column(name = "column0")
    private String heartDistribution;

    public String getHeartDistribution() {
        return heartDistribution;
    }

    public void setHeartDistribution(String heartDistribution) {
        this.heartDistribution = heartDistribution;
    }
}
