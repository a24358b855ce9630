/*
 * Holds one app usage frequency result in memory. The outer bean wraps an AppUsageFrequencyItem,
 * which keeps a list of AppUsageItem entries with a confidence and a time window, and each
 * AppUsageItem pairs a package name with a count and a duration. AppUsageFrequencyUpBean.transform
 * hands that same list into its serialized apps array, so AppUsageItem also serves as the element
 * type of the outgoing JSON.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import java.util.List;

/**
 * AppUsageFrequencyBean.
 */
public class AppUsageFrequencyBean {
    /**
     * app Usage Frequency Item
     */
    private AppUsageFrequencyItem appUsageFrequencyItem;

    public AppUsageFrequencyItem getAppUsageFrequencyItem() {
        return appUsageFrequencyItem;
    }

    public void setAppUsageFrequencyItem(AppUsageFrequencyItem appUsageFrequencyItem) {
        this.appUsageFrequencyItem = appUsageFrequencyItem;
    }

    /**
     * app usage item
     */
    public static class AppUsageItem {
        /**
         * count
         */
        private long count;

        /**
         * duration
         */
        private long duration;

        /**
         * packageName
         */
        private String packageName;

        public long getCount() {
            return count;
        }

        public long getDuration() {
            return duration;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * appUsageFrequencyItem
     */
    public static class AppUsageFrequencyItem {
        /**
         * AppUsageItem list
         */
        private List<AppUsageItem> appUsageItems;

        /**
         * confidence
         */
        private double confidence;

        /**
         * timeWindow
         */
        private long timeWindow;

        /**
         * Returns the list reference itself, which AppUsageFrequencyUpBean then shares without
         * copying.
         */
        public List<AppUsageItem> getAppUsageItems() {
            return appUsageItems;
        }

        public double getConfidence() {
            return confidence;
        }

        public long getTimeWindow() {
            return timeWindow;
        }

        public void setAppUsageItems(List<AppUsageItem> appUsageItems) {
            this.appUsageItems = appUsageItems;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setTimeWindow(long timeWindow) {
            this.timeWindow = timeWindow;
        }
    }
}
