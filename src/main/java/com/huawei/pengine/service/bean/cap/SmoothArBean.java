/*
 * Describes one stationary or active span for capSystemAppData, with the start time, end time and
 * a MOTION_TYPE_ code in column0 to column2, all primitive longs that default to 0. Unlike
 * MotionStateBean the code is numeric, and 3 means cycling while 4 means driving.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 丝滑AR数据实体
 *
*/
@Table(name = "capSystemAppData")
public class SmoothArBean extends BaseBean {
    /**
     * 静止
     */
    public static final long MOTION_TYPE_0 = 0;
    /**
     * 步行
     */
    public static final long MOTION_TYPE_1 = 1;
    /**
     * 跑步
     */
    public static final long MOTION_TYPE_2 = 2;
    /**
     * 骑行
     */
    public static final long MOTION_TYPE_3 = 3;
    /**
     * 驾车
     */
    public static final long MOTION_TYPE_4 = 4;

    /**
     * 静止/活动 持续开始时间点
     */
    @Column(name = "column0")
    private long startTime;

    /**
     * 静止/活动 持续结束时间点
     */
    @Column(name = "column1")
    private long endTime;

    /**
     * 运动/静止 状态  0:静止 ；1：步行；2：跑步；3：骑行；4：驾车
     */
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

    /**
     * No ordering is checked, so an endTime earlier than startTime is stored as is, and a span
     * length computed as endTime - startTime can come out negative.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
