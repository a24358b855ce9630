/*
 * Wraps a RoutineAppUsageBean under the top-level JSON key HomeToCompanyAppUsage for Gson. It is a
 * plain holder with one getter and one setter and no conversion logic.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

/**
 * HomeToCompanyAppUsageUpBean
 */
public class HomeToCompanyAppUsageUpBean {
    /**
     * data entry of HomeToCompanyAppUsage.
     */
    @SerializedName("HomeToCompanyAppUsage")
    private RoutineAppUsageBean routineAppUsageBean;

    public RoutineAppUsageBean getRoutineAppUsageBean() {
        return routineAppUsageBean;
    }

    public void setRoutineAppUsageBean(RoutineAppUsageBean routineAppUsageBean) {
        this.routineAppUsageBean = routineAppUsageBean;
    }
}
