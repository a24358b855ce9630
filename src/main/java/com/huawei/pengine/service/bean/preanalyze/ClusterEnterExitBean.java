/*
 * Holds one record of a cluster visit (a cluster id, enter and exit times and a duration) as a
 * BaseBean whose annotations bind it to table clusterEnterExitCache, column0 to column3. The bean
 * only stores what callers set and never derives the duration from the two times, so callers keep
 * the three values consistent themselves.
 */
package com.huawei.pengine.service.bean.preanalyze;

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
        // Appends super.toString() after the closing brace, so the inherited BaseBean text follows
        // this bean's own fields.
        return "ClusterEnterExitBean{" + "clusterId='" + clusterId + '\''
            + "enterTime='" + enterTime + '\''
            + "exitTime='" + exitTime + '\''
            + "duration='" + duration + '\'' + '}' + super.toString();
    }
}
