/*
 * Gives a RoutineAppUsageBean the top-level JSON key CompanyToHomeAppUsage when Gson serializes
 * it. Apart from that, it is a plain holder with a getter, a setter and no logic.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

/**
 * CompanyToHomeAppUsageUpBean
 */
public class CompanyToHomeAppUsageUpBean {
    /**
     * data entry of CompanyToHomeAppUsage.
     */
    @SerializedName("CompanyToHomeAppUsage")
    private RoutineAppUsageBean routineAppUsageBean;

    public RoutineAppUsageBean getRoutineAppUsageBean() {
        return routineAppUsageBean;
    }

    public void setRoutineAppUsageBean(RoutineAppUsageBean routineAppUsageBean) {
        this.routineAppUsageBean = routineAppUsageBean;
    }
}
