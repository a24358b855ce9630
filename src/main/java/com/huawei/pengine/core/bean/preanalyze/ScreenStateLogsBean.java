/*
 * Maps a screen-state interval to the phoneStateLogsCache table with the same column layout as
 * ChargeStateLogsBean: enter time, exit time, duration, an int state and edgeTime in column0 to
 * column4. The two classes differ only in the dataType each constructor sets.
 */
package com.huawei.pengine.core.bean.preanalyze;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "phoneStateLogsCache")
public class ScreenStateLogsBean extends BaseBean {

    @Column(name = "column0")
    private long enterTime;

    @Column(name = "column1")
    private long exitTime;

    @Column(name = "column2")
    private long duration;

    /**
     * A plain int, so an unset state reads as 0.
     */
    @Column(name = "column3")
    private int state;

    @Column(name = "column4")
    private long edgeTime;

    public ScreenStateLogsBean() {
        // Every new instance starts with dataType 10002 on the base class.
        super.setDataType(10002L);
    }

    public long getDuration() {
        return duration;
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

    public void setDuration(long duration) {
        this.duration = duration;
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

    @Override
    public String toString() {
        // Leaves out state and edgeTime. For example, enter 5, exit 9 and duration 4 give
        // ScreenStateLogsBean{enterTime='5'exitTime='9'duration='4'}, followed by BaseBean's
        // string.
        return "ScreenStateLogsBean{" + "enterTime='" + enterTime + '\'' + "exitTime='" + exitTime + '\''
                + "duration='" + duration + '\'' + '}' + super.toString();
    }
}
