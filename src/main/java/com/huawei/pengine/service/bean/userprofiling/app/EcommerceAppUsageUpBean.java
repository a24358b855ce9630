/*
 * Places an EcommerceAppUsageBean under the top-level JSON key EcommerceAppUsage for Gson. It
 * exposes a setter but no getter for that value.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

/**
 * EcommerceAppUsageUpBean
 */
public class EcommerceAppUsageUpBean {
    /**
     * data entry of EcommerceAppUsage
     */
    @SerializedName("EcommerceAppUsage")
    private EcommerceAppUsageBean ecommerceAppUsageBean;

    public void setEcommerceAppUsageBean(EcommerceAppUsageBean ecommerceAppUsageBean) {
        this.ecommerceAppUsageBean = ecommerceAppUsageBean;
    }
}
