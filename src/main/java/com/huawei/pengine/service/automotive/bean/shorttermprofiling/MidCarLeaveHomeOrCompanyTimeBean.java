/*
 * Maps a row of midUserProfiling onto a bean holding an hwid, a leave time and a weekday flag. It
 * reuses column0 through column2 of the same table as MidCarHomeAndCompanyBean but with different
 * field types, and unlike that bean it sets no data type in a constructor.
 */
package com.huawei.pengine.service.automotive.bean.shorttermprofiling;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "midUserProfiling")
public class MidCarLeaveHomeOrCompanyTimeBean extends BaseBean {
    @Column(name = "column0")
    private String hwid;
    /**
     * Defaults to false until setIsWeekDay is called, and the accessor is named getIsWeekDay
     * rather than isWeekDay.
     */
    @Column(name = "column2")
    private boolean isWeekDay;
    @Column(name = "column1")
    private long leaveTime;

    public String getHwid() {
        return this.hwid;
    }

    public boolean getIsWeekDay() {
        return this.isWeekDay;
    }

    public long getLeaveTime() {
        return this.leaveTime;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setIsWeekDay(boolean isWeekDay) {
        this.isWeekDay = isWeekDay;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }
}
