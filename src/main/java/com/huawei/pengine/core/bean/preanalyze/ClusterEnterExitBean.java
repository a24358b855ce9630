/*
 * Maps one stay in a cluster to the clusterEnterExitCache table, with the clusterId, enter time,
 * exit time and duration in column0 to column3, on top of whatever BaseBean adds. Unlike the
 * phone-state beans, its constructor sets no dataType.
 */
package com.huawei.pengine.core.bean.preanalyze;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "clusterEnterExitCache")
public class ClusterEnterExitBean extends BaseBean {

    @Column(name = "column0")
    private String clusterId;

    @Column(name = "column1")
    private long enterTime;

    @Column(name = "column2")
    private long exitTime;

    /**
     * Held separately from the two times; nothing here derives it as exitTime minus enterTime or
     * checks that they match.
     */
    @Column(name = "column3")
    private long duration;

    public String getClusterId() {
        return clusterId;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public long getExitTime() {
        return exitTime;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }

    @Override
    public String toString() {
        // Includes all four of this class's fields, then BaseBean's string, with no separator
        // between entries.
        return "ClusterEnterExitBean{" + "clusterId='" + clusterId + '\'' + "enterTime='" + enterTime + '\''
                + "exitTime='" + exitTime + '\'' + "duration='" + duration + '\'' + '}' + super.toString();
    }
}
