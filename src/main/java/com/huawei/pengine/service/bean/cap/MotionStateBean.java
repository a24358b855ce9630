/*
 * Stores the current motion state as a string code in column0 of capMotionInfo, with STATUS_
 * constants running from -1 for unknown to 5 for stationary bike. Here codes 3 and 4 mean driving
 * and cycling, the reverse of SmoothArBean, where 3 is cycling and 4 is driving, so codes cannot
 * be copied across unchanged.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 运动信息
 *
*/
@Table(name = "capMotionInfo")
public class MotionStateBean extends BaseBean {
    /**
     * 未知运动
     */
    public static final String STATUS_MINUS_1 = "-1";
    /**
     * 站立
     */
    public static final String STATUS_0 = "0";
    /**
     * 步行
     */
    public static final String STATUS_1 = "1";
    /**
     * 跑步
     */
    public static final String STATUS_2 = "2";
    /**
     * 驾车
     */
    public static final String STATUS_3 = "3";
    /**
     * 骑行
     */
    public static final String STATUS_4 = "4";
    /**
     * 静止bike
     */
    public static final String STATUS_5 = "5";

    /**
     * 运动/静止 状态 -1: 未知运动，0：站立。1:步行，2:跑步，3:驾车，4:骑行，5:静止bike
     */
    @Column(name = "column0")
    private String status;

    public String getStatus() {
        return status;
    }

    /**
     * There is no check against the STATUS_ set, so "7" or null is stored as given.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MotionStateBean{" +
                "status='" + status + '\'' + '}' + super.toString();
    }
}
