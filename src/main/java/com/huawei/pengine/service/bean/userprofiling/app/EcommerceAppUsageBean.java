/*
 * Describes e-commerce app usage in Gson form. The top object has a confidence and a value; value
 * carries an apps array and a timeWindow, and each app entry has a duration and a packageName.
 * EcommerceAppUsageUpBean places an instance of this class under its top-level key. The class has
 * no conversion methods, so callers fill it through the setters or Gson fills it from JSON.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * EcommerceAppUsageBean
 */
public class EcommerceAppUsageBean {
    /**
     * confidence
     */
    @SerializedName("confidence")
    private double confidence;

    /**
     * value
     */
    @SerializedName("value")
    private EcommerceAppUsageValueBean ecommerceAppUsageValueBean;

    /**
     * confidence is 0.0 when it is never set or when the key is missing from parsed JSON, so a
     * zero value cannot be told apart from an absent one.
     */
    public double getConfidence() {
        return confidence;
    }

    /**
     * Returns the nested value object, which is null until it is set or parsed, so callers must
     * check it before reading apps or timeWindow.
     */
    public EcommerceAppUsageValueBean getEcommerceAppUsageValueBean() {
        return ecommerceAppUsageValueBean;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setEcommerceAppUsageValueBean(EcommerceAppUsageValueBean ecommerceAppUsageValueBean) {
        this.ecommerceAppUsageValueBean = ecommerceAppUsageValueBean;
    }

    /**
     * EcommerceAppUsageValueBean
     */
    public static class EcommerceAppUsageValueBean {
        /**
         * apps
         */
        @SerializedName("apps")
        private List<EcommerceAppUsageAppsBean> ecommerceAppUsageAppsBeanList;

        /**
         * time window
         */
        @SerializedName("timeWindow")
        private long timeWindow;

        /**
         * Returns the stored list reference, so changes made through it alter this bean. It is
         * null until it is set or filled by Gson from an apps key.
         */
        public List<EcommerceAppUsageAppsBean> getEcommerceAppUsageAppsBeanList() {
            return ecommerceAppUsageAppsBeanList;
        }

        public long getTimeWindow() {
            return timeWindow;
        }

        public void setEcommerceAppUsageAppsBeanList(
                List<EcommerceAppUsageAppsBean> ecommerceAppUsageAppsBeanList) {
            this.ecommerceAppUsageAppsBeanList = ecommerceAppUsageAppsBeanList;
        }

        public void setTimeWindow(long timeWindow) {
            this.timeWindow = timeWindow;
        }
    }

    /**
     * EcommerceAppUsageAppsBean
     */
    public static class EcommerceAppUsageAppsBean {
        /**
         * duration
         */
        @SerializedName("duration")
        private long duration;

        /**
         * package name
         */
        @SerializedName("packageName")
        private String packageName;

        public double getDuration() {
            return duration;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
