/*
 * Holds one weekly schedule record for the midUserProfiling table. It stores an int week and five
 * long values, four named for leaving and entering the workplace and home plus a data time, in
 * column0 through column5. Each field is tied to its storage slot only by its @Column index. The
 * constructor tags every new instance with data type 20006 through BaseBean.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidScheduleTimeBean extends BaseBean {
    /**
     * Column indexes do not follow the getter order, for example exitWorkplace is column1 and
     * enterWorkplace is column4, so reordering or renaming fields must keep these annotations
     * exactly as they are.
     */
    @Column(name = "column0")
    private int week;

    @Column(name = "column1")
    private long exitWorkplace;

    @Column(name = "column2")
    private long enterHome;

    @Column(name = "column3")
    private long exitHome;

    @Column(name = "column4")
    private long enterWorkplace;

    @Column(name = "column5")
    private long dataTime;

    public MidScheduleTimeBean() {
        // This is the only constructor, so every instance carries data type 20006 from creation
        // unless setDataType is called again later.
        super.setDataType(20006L);
    }

    public long getDataTime() {
        return dataTime;
    }

    public long getEnterHome() {
        return enterHome;
    }

    public long getEnterWorkplace() {
        return enterWorkplace;
    }

    public long getExitHome() {
        return exitHome;
    }

    public long getExitWorkplace() {
        return exitWorkplace;
    }

    public int getWeek() {
        return week;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void setEnterHome(long enterHome) {
        this.enterHome = enterHome;
    }

    public void setEnterWorkplace(long enterWorkplace) {
        this.enterWorkplace = enterWorkplace;
    }

    public void setExitHome(long exitHome) {
        this.exitHome = exitHome;
    }

    public void setExitWorkplace(long exitWorkplace) {
        this.exitWorkplace = exitWorkplace;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // Lists the six mapped fields in declaration order; inherited BaseBean state, including
        // the data type, is not part of the text.
        return "MidScheduleTimeBean{"
                + "week=" + week
                + ", exitWorkplace=" + exitWorkplace
                + ", enterHome=" + enterHome
                + ", exitHome=" + exitHome
                + ", enterWorkplace=" + enterWorkplace
                + ", dataTime=" + dataTime
                + '}';
    }
}
