/*
 * Turns a HotaAppUsageBean into a Gson-serializable shape. The key HotaAppUsage holds confidence
 * and value, and value holds apps and timeWindow. transform reads the source's item, has
 * genAppsUsageBean pack its list and time window into an AppsUsageBean, puts that with the
 * confidence into an AppsBean, and sets the AppsBean on a new instance. The HotaAppUsageItem list
 * is shared with the source rather than copied.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.List;

/**
 * HotaAppUsageUpBean.
 */
public class HotaAppUsageUpBean implements ProfileBeanOps<HotaAppUsageBean, HotaAppUsageUpBean> {
    /**
     * Apps usage bean.
     */
    public static class AppsUsageBean {
        /**
         * values
         */
        @SerializedName("apps")
        private List<HotaAppUsageBean.HotaAppUsageItem> values;

        /**
         * timeWindow
         */
        @SerializedName("timeWindow")
        private long timeWindow;

        public long getTimeWindow() {
            return timeWindow;
        }

        public List<HotaAppUsageBean.HotaAppUsageItem> getValues() {
            return values;
        }

        public void setTimeWindow(long timeWindow) {
            this.timeWindow = timeWindow;
        }

        public void setValues(List<HotaAppUsageBean.HotaAppUsageItem> values) {
            this.values = values;
        }
    }

    /**
     * data entry of HotaAppUsage
     */
    @SerializedName("HotaAppUsage")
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
     * Stores the list and the time window as given, with no checks. A null list stays null in the
     * result.
     */
    private AppsUsageBean genAppsUsageBean(List<HotaAppUsageBean.HotaAppUsageItem> appUsageItems, long timeWindow) {
        AppsUsageBean appsUsageBean = new AppsUsageBean();
        appsUsageBean.setValues(appUsageItems);
        appsUsageBean.setTimeWindow(timeWindow);
        return appsUsageBean;
    }

    /**
     * Gson reads the appBean field directly, so the HotaAppUsage key does not depend on these
     * accessor names.
     */
    public AppsBean getAppBean() {
        return appBean;
    }

    public void setAppBean(AppsBean appBean) {
        this.appBean = appBean;
    }

    @Override
    public HotaAppUsageUpBean transform(HotaAppUsageBean source) {
        // Only source is checked. getHotaAppUsageFrequencyItem() is then read three times, so the
        // source must already hold an item.
        Assert.assertNotNull(source);
        AppsBean appsBean = new AppsBean();
        // The time window goes into the nested value object and the confidence one level up in
        // AppsBean, following the two-level JSON layout.
        appsBean.setValues(genAppsUsageBean(source.getHotaAppUsageFrequencyItem().getHotaAppUsageItems(),
            source.getHotaAppUsageFrequencyItem().getTimeWindow()));
        appsBean.setConfidence(source.getHotaAppUsageFrequencyItem().getConfidence());
        // A new instance receives the result, and the instance transform is called on keeps its
        // own appBean unchanged.
        HotaAppUsageUpBean hotaAppUsageUpBean = new HotaAppUsageUpBean();
        hotaAppUsageUpBean.setAppBean(appsBean);
        return hotaAppUsageUpBean;
    }

    @Override
    public HotaAppUsageBean reverse(HotaAppUsageUpBean source) {
        return null;
    }
}
