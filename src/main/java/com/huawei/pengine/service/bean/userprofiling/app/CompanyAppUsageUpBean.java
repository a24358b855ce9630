/*
 * Wraps a RoutineAppUsageBean under the top-level JSON key CompanyAppUsage for Gson. It only holds
 * that value through a getter and setter and has no conversion method of its own.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

/**
 * CompanyAppUsageUpBean
 */
public class CompanyAppUsageUpBean {
    /**
     * data entry of CompanyAppUsage.
     */
    @SerializedName("CompanyAppUsage")
    private RoutineAppUsageBean routineAppUsageBean;

    public RoutineAppUsageBean getRoutineAppUsageBean() {
        return routineAppUsageBean;
    }

    public void setRoutineAppUsageBean(RoutineAppUsageBean routineAppUsageBean) {
        this.routineAppUsageBean = routineAppUsageBean;
    }
}
