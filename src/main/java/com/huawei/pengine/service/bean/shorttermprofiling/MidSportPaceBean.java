/*
 * Keeps a speed distribution as one String in column0 of midUserProfiling; any structure inside
 * that text is left to callers, because the accessors store and return it unparsed.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidSportPaceBean extends BaseBean {
    @Column(name = "column0")
    private String speedDistribution;

    public String getSpeedDistribution() {
        return speedDistribution;
    }

    public void setSpeedDistribution(String speedDistribution) {
        this.speedDistribution = speedDistribution;
    }
}
