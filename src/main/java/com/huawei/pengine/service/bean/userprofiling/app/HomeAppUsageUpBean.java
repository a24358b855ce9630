/*
 * Gives a RoutineAppUsageBean the top-level JSON key HomeAppUsage for Gson. It shares that payload
 * type with the other routine app usage wrappers and holds no logic.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

/**
 * HomeAppUsageUpBean
 */
public class HomeAppUsageUpBean {
    /**
     * data entry of HomeAppUsage.
     */
    @SerializedName("HomeAppUsage")
    private RoutineAppUsageBean routineAppUsageBean;

    public RoutineAppUsageBean getRoutineAppUsageBean() {
        return routineAppUsageBean;
    }

    public void setRoutineAppUsageBean(RoutineAppUsageBean routineAppUsageBean) {
        this.routineAppUsageBean = routineAppUsageBean;
    }
}
