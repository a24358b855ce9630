/*
 * Turns an AppUsageFrequencyBean into a Gson-serializable shape. The JSON key AppUsageFrequency
 * holds confidence and value, and value holds apps and timeWindow. transform reads the source's
 * item, has genAppsUsageBean pack its list and time window into an AppsUsageBean, puts that with
 * the confidence into an AppsBean, and sets the AppsBean on a new instance. The AppUsageItem list
 * is shared with the source, not copied.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.List;

/**
 * AppUsageFrequencyUpBean.
 */
public class AppUsageFrequencyUpBean implements ProfileBeanOps<AppUsageFrequencyBean, AppUsageFrequencyUpBean> {
    /**
     * Apps usage bean.
     */
    public static class AppsUsageBean {
        /**
         * values
         */
        @SerializedName("apps")
        private List<AppUsageFrequencyBean.AppUsageItem> values;

        /**
         * timeWindow
         */
        @SerializedName("timeWindow")
        private long timeWindow;

        public long getTimeWindow() {
            return timeWindow;
        }

        public List<AppUsageFrequencyBean.AppUsageItem> getValues() {
            return values;
        }

        public void setTimeWindow(long timeWindow) {
            this.timeWindow = timeWindow;
        }

        public void setValues(List<AppUsageFrequencyBean.AppUsageItem> values) {
            this.values = values;
        }
    }

    /**
     * data entry of AppUsageFrequency.
     */
    @SerializedName("AppUsageFrequency")
    private AppsBean appBean;

    public static class AppsBean {
        /**
         * confidence
         */
        @SerializedName("confidence")
        private double confidence;

        /**
         * values
         */
        @SerializedName("value")
        private AppsUsageBean values;

        public double getConfidence() {
            return confidence;
        }

        public AppsUsageBean getValues() {
            return values;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setValues(AppsUsageBean values) {
            this.values = values;
        }
    }

    /**
     * Stores both values as given. The time window is not checked, so 0 or a negative value passes
     * straight into the JSON.
     */
    private AppsUsageBean genAppsUsageBean(List<AppUsageFrequencyBean.AppUsageItem> appUsageItems,
                                           long timeWindow) {
        AppsUsageBean appsUsageBean = new AppsUsageBean();
        appsUsageBean.setValues(appUsageItems);
        appsUsageBean.setTimeWindow(timeWindow);
        return appsUsageBean;
    }

    /**
     * Gson reads the appBean field directly, so these accessors do not affect the
     * AppUsageFrequency key.
     */
    public AppsBean getAppBean() {
        return appBean;
    }

    public void setAppBean(AppsBean appBean) {
        this.appBean = appBean;
    }

    @Override
    public AppUsageFrequencyUpBean transform(AppUsageFrequencyBean source) {
        // Only source is checked. getAppUsageFrequencyItem() is then read three times, so the
        // source must already hold an item.
        Assert.assertNotNull(source);
        AppsBean appsBean = new AppsBean();
        // The time window goes into the nested value object and the confidence one level higher in
        // AppsBean. For example, a confidence of 0.8 with a time window of 7 becomes
        // AppUsageFrequency with confidence 0.8 and value holding apps and timeWindow 7.
        appsBean.setValues(genAppsUsageBean(source.getAppUsageFrequencyItem().getAppUsageItems(),
                source.getAppUsageFrequencyItem().getTimeWindow()));
        appsBean.setConfidence(source.getAppUsageFrequencyItem().getConfidence());
        // Returns a fresh instance, and this instance's appBean is left unchanged.
        AppUsageFrequencyUpBean appUsageFrequencyUpBean = new AppUsageFrequencyUpBean();
        appUsageFrequencyUpBean.setAppBean(appsBean);
        return appUsageFrequencyUpBean;
    }

    @Override
    public AppUsageFrequencyBean reverse(AppUsageFrequencyUpBean source) {
        return null;
    }
}
