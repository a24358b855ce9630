/*
 * Holds a Hota app usage result in memory. The outer bean wraps a HotaAppUsageFrequencyItem that
 * keeps a list of HotaAppUsageItem entries, a confidence and a time window. Each HotaAppUsageItem
 * has a count and a packageName, and its Gson keys use the same names.
 * HotaAppUsageUpBean.transform passes this list straight into its serialized apps array.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * HotaAppUsageBean
 */
public class HotaAppUsageBean {
    /**
     * hota app Usage Frequency Item
     */
    private HotaAppUsageFrequencyItem appUsageFrequencyItem;

    /**
     * The accessors are named after the item type, not the field appUsageFrequencyItem. If Gson
     * serializes this outer bean directly, it uses the field name as the key.
     */
    public HotaAppUsageFrequencyItem getHotaAppUsageFrequencyItem() {
        return appUsageFrequencyItem;
    }

    public void setHotaAppUsageFrequencyItem(HotaAppUsageFrequencyItem appUsageFrequencyItem) {
        this.appUsageFrequencyItem = appUsageFrequencyItem;
    }

    /**
     * hota app usage item
     */
    public static class HotaAppUsageItem {
        /**
         * count
         */
        @SerializedName("count")
        private long count;

        /**
         * packageName
         */
        @SerializedName("packageName")
        private String packageName;

        public long getCount() {
            return count;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * hotaAppUsageFrequencyItem
     */
    public static class HotaAppUsageFrequencyItem {
        /**
         * HotaAppUsageItem list
         */
        private List<HotaAppUsageItem> appUsageItems;

        /**
         * confidence
         */
        private double confidence;

        /**
         * timeWindow
         */
        private long timeWindow;

        public double getConfidence() {
            return confidence;
        }

        /**
         * Returns the list reference itself, which HotaAppUsageUpBean shares without copying.
         */
        public List<HotaAppUsageItem> getHotaAppUsageItems() {
            return appUsageItems;
        }

        public long getTimeWindow() {
            return timeWindow;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setHotaAppUsageItems(List<HotaAppUsageItem> appUsageItems) {
            this.appUsageItems = appUsageItems;
        }

        public void setTimeWindow(long timeWindow) {
            this.timeWindow = timeWindow;
        }
    }
}
