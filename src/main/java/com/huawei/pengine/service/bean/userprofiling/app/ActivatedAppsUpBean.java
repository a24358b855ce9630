/*
 * Converts an ActivatedAppsBean into a Gson-serializable shape. The top key ActivatedApps holds
 * confidence and value, and value holds apps and timestamp. transform has genAppsUsageBean pack
 * the source item's list and timestamp into an AppsUsageBean, wraps that with the confidence in an
 * AppsBean, and sets the AppsBean on a new ActivatedAppsUpBean. The PkgDetails list is passed by
 * reference, so later changes to the source list also appear in the result.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.service.bean.shorttermprofiling.MidActivatedAppsBean;
import com.huawei.pengine.util2.Assert;

import java.util.List;

/**
 * ActivatedApps up bean.
 */
public class ActivatedAppsUpBean implements ProfileBeanOps<ActivatedAppsBean, ActivatedAppsUpBean> {
    /**
     * Apps usage bean.
     */
    public static class AppsUsageBean {
        /**
         * activatedAppsUsageItems
         */
        @SerializedName("apps")
        private List<MidActivatedAppsBean.PkgDetails> activatedAppsUsageItems;

        /**
         * timestamps
         */
        @SerializedName("timestamp")
        private long timestamp;

        public List<MidActivatedAppsBean.PkgDetails> getActivatedAppsUsageItems() {
            return activatedAppsUsageItems;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setActivatedAppsUsageItems(List<MidActivatedAppsBean.PkgDetails> activatedAppsUsageItems) {
            this.activatedAppsUsageItems = activatedAppsUsageItems;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * data entry of ActivatedApps.
     */
    @SerializedName("ActivatedApps")
    private AppsBean appBean;

    /**
     * Middle level of the JSON, with the confidence under the key confidence beside the nested
     * usage object under the key value.
     */
    public static class AppsBean {
        @SerializedName("confidence")
        private double confidence;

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
     * Stores both arguments as given, with no checks. A null list stays null and is left out of
     * the JSON unless the Gson instance is set to serialize nulls.
     */
    private AppsUsageBean genAppsUsageBean(List<MidActivatedAppsBean.PkgDetails> activatedAppsUsageItems,
                                           long timestamp) {
        AppsUsageBean appsUsageBean = new AppsUsageBean();
        appsUsageBean.setActivatedAppsUsageItems(activatedAppsUsageItems);
        appsUsageBean.setTimestamp(timestamp);
        return appsUsageBean;
    }

    /**
     * Gson reads the appBean field directly, so the JSON key stays ActivatedApps whatever these
     * accessor names are.
     */
    public AppsBean getAppsBean() {
        return appBean;
    }

    public void setAppsBean(AppsBean appBean) {
        this.appBean = appBean;
    }

    @Override
    public ActivatedAppsUpBean transform(ActivatedAppsBean source) {
        // Only source itself is checked. getActivatedAppsItem() is then called three times without
        // a check, so source must already hold an item.
        Assert.assertNotNull(source);
        AppsBean appsBean = new AppsBean();
        // The item's timestamp goes into the nested value object, while its confidence goes one
        // level up into AppsBean, matching the two-level JSON.
        appsBean.setValues(genAppsUsageBean(source.getActivatedAppsItem().getActivatedAppsUsageItems(),
                source.getActivatedAppsItem().getTimestamp()));
        appsBean.setConfidence(source.getActivatedAppsItem().getConfidence());
        // A new instance is filled and returned, and this instance's appBean is left untouched, so
        // transform can be called on a blank instance used only as a converter.
        ActivatedAppsUpBean activatedAppsUpBean = new ActivatedAppsUpBean();
        activatedAppsUpBean.setAppsBean(appsBean);
        return activatedAppsUpBean;
    }

    @Override
    public ActivatedAppsBean reverse(ActivatedAppsUpBean source) {
        return null;
    }
}
