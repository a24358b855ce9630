/*
 * Stores a run start time with a longitude and a latitude in three midUserProfiling columns; this
 * class sets no data type.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of runner location short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidRunnerLocationBean extends BaseBean {
    /**
     * The boxed types start at 0L and 0.0, so the getters return zero rather than null until a
     * setter passes null.
     */
    @Column(name = "column0")
    private Long runStartTime = 0L;
    @Column(name = "column1")
    private Double longitude = 0.0;
    @Column(name = "column2")
    private Double latitude = 0.0;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getRunStartTime() {
        return runStartTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRunStartTime(Long runStartTime) {
        this.runStartTime = runStartTime;
    }
}
