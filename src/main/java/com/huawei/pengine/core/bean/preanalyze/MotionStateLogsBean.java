/*
 * Maps a motion-state interval to the phoneStateLogsCache table, adding status and edgeStatus
 * strings to the time, duration, state and edgeTime fields the charge and screen beans also carry.
 * Because the extra strings take column3 and column5, state and edgeTime sit in column4 and
 * column6 here, not in column3 and column4 as in those beans.
 */
package com.huawei.pengine.core.bean.preanalyze;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "phoneStateLogsCache")
public class MotionStateLogsBean extends BaseBean {

    @Column(name = "column0")
    private long enterTime;

    @Column(name = "column1")
    private long exitTime;

    @Column(name = "column2")
    private long duration;

    /**
     * The string status and the int state are kept side by side and set independently; neither is
     * derived from the other.
     */
    @Column(name = "column3")
    private String status;

    @Column(name = "column4")
    private int state;

    @Column(name = "column5")
    private String edgeStatus;

    @Column(name = "column6")
    private long edgeTime;

    public MotionStateLogsBean() {
        // Every new instance starts with dataType 10003 on the base class, the value that sets it
        // apart from the charge and screen beans sharing this table name.
        super.setDataType(10003L);
    }

    public long getDuration() {
        return duration;
    }

    public String getEdgeStatus() {
        return edgeStatus;
    }

    public long getEdgeTime() {
        return edgeTime;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public long getExitTime() {
        return exitTime;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEdgeStatus(String edgeStatus) {
        this.edgeStatus = edgeStatus;
    }

    public void setEdgeTime(long edgeTime) {
        this.edgeTime = edgeTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Includes status, the two times and duration, but not state, edgeStatus or edgeTime.
        return "MotionStateLogsBean{" + "status='" + status + '\'' + "enterTime='" + enterTime + '\'' + "exitTime='"
                + exitTime + '\'' + "duration='" + duration + '\'' + '}' + super.toString();
    }
}
