/*
 * Holds one short-term working-hour record in four midUserProfiling columns: an accumulated
 * duration, a working-day flag, and the type and time of the last action. An instance initializer
 * stamps data type 20026 on every instance.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of daily average working hours short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidDailyAverageWorkingHourBean extends BaseBean {
    /**
     * Boxed Long that starts at 0L, so a fresh bean reports zero rather than null until a setter
     * passes null.
     */
    @Column(name = "column0")
    private Long duration = 0L;
    /**
     * Kept as a String, unlike the Boolean flag in MidMorningAppBean, so callers compare text.
     */
    @Column(name = "column1")
    private String isWorkingDay;
    @Column(name = "column2")
    private String lastActionType;
    @Column(name = "column3")
    private Long lastActionTime = 0L;

    {
        // Instance initializers run after super() and before any constructor body, so the type is
        // set however the bean is created.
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
