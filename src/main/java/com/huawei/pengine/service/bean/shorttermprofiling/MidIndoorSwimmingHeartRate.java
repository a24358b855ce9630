package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of indoor swimming heart rate at mid profiling.
 *
 */
@Table(name = "midUserProfiling")
public class MidIndoorSwimmingHeartRate extends BaseBean {
    /**
     * Calculated data from short term profiling.
     */
    @Column(name = "column0")
    private String heartDistribution;

    /**
     * The distribution is kept as one string. No parsing happens here, and this class sets no data
     * type.
     */
    public String getHeartDistribution() {
        return heartDistribution;
    }

    public void setHeartDistribution(String heartDistribution) {
        this.heartDistribution = heartDistribution;
    }
}
