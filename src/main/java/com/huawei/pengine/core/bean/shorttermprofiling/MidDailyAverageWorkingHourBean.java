/*
 * Holds a duration, a working-day marker, and the type and time of the last action as one
 * midUserProfiling row in column0 to column3. It is tagged with data type code 20026 at
 * construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidDailyAverageWorkingHourBean extends BaseBean {
    /**
     * duration and lastActionTime start at 0L, so a fresh bean reads 0 for them rather than null.
     */
    @Column(name = "column0")
    private Long duration = 0L;

    /**
     * The working-day marker is a String, not a boolean. Any text is stored as given, and it reads
     * null until set.
     */
    @Column(name = "column1")
    private String isWorkingDay;

    @Column(name = "column2")
    private String lastActionType;

    @Column(name = "column3")
    private Long lastActionTime = 0L;

    public MidDailyAverageWorkingHourBean() {
        super.setDataType(20026L);
    }

    public Long getDuration() {
        return duration;
    }

    public String getIsWorkingDay() {
        return isWorkingDay;
    }

    public Long getLastActionTime() {
        return lastActionTime;
    }

    public String getLastActionType() {
        return lastActionType;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setIsWorkingDay(String isWorkingDay) {
        this.isWorkingDay = isWorkingDay;
    }

    public void setLastActionTime(Long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public void setLastActionType(String lastActionType) {
        this.lastActionType = lastActionType;
    }
}
