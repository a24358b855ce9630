/*
 * Stores a motion interval (start time, end time and motion type) as longs in column0 to column2
 * of capSystemAppData.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Motion status bean
 *
 */
@Table(name = "capSystemAppData")
public class SmoothArBean extends BaseBean {
    /**
     * The motion type constants run from 0 to 4 as longs to match the motionType field; an unset
     * motionType is also 0, the same as motionTypeZero.
     */
    public static final long motionTypeZero = 0;

    public static final long motionTypeOne = 1;

    public static final long motionTypeTwo = 2;

    public static final long motionTypeThree = 3;

    public static final long motionTypeFour = 4;

    /**
     * No check ties startTime to endTime, so the setters accept any values, including an end
     * before the start.
     */
    @Column(name = "column0")
    private long startTime;
    @Column(name = "column1")
    private long endTime;
    @Column(name = "column2")
    private long motionType;

    public long getEndTime() {
        return endTime;
    }

    public long getMotionType() {
        return motionType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMotionType(long motionType) {
        this.motionType = motionType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
