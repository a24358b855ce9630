/*
 * Holds a cluster id and a long duration as one midUserProfiling row, in column0 and column1. It
 * is tagged with data type code 20005 at construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidLocationBean extends BaseBean {
    @Column(name = "column0")
    private String clusterId;

    /**
     * A primitive long, so an unset duration reads 0.
     */
    @Column(name = "column1")
    private long duration;

    public MidLocationBean() {
        super.setDataType(20005L);
    }

    public String getClusterId() {
        return clusterId;
    }

    public long getDuration() {
        return duration;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
