/*
 * Records a cluster id with an int count and a long duration as one midUserProfiling row, in
 * column0 to column2. It is tagged with data type code 20105 at construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * for frequent location.
 */
@Table(name = "midUserProfiling")
public class MidFrequentLocationBean extends BaseBean {
    @Column(name = "column0")
    private String clusterId;

    /**
     * count and duration both default to 0, and their setters do no range checks.
     */
    @Column(name = "column1")
    private int count;

    @Column(name = "column2")
    private long duration;

    /**
     * Every instance carries code 20105 from construction.
     */
    public MidFrequentLocationBean() {
        super.setDataType(20105L);
    }

    public String getClusterId() {
        return clusterId;
    }

    public int getCount() {
        return count;
    }

    public long getDuration() {
        return duration;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
