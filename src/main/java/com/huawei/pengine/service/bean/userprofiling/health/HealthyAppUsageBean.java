/*
 * Holds a collected healthy-app usage result as a list of items, each tagged with a time-frame
 * string, a confidence and per-app records of package name, count and duration.
 * HealthyAppUsageUpBean.transform looks items up by that tag and flattens each app record into
 * three strings.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import java.util.List;

/**
 * 常用健康应用（HealthyAppUsage）画像采集结果bean
 */
public class HealthyAppUsageBean {
    private List<HealthyAppUsageItem> healthyAppUsageItems;

    public List<HealthyAppUsageItem> getHealthyAppUsageItems() {
        return healthyAppUsageItems;
    }

    public void setHealthyAppUsageItems(List<HealthyAppUsageItem> healthyAppUsageItems) {
        this.healthyAppUsageItems = healthyAppUsageItems;
    }

    public static class HealthyAppUsageItem {
        /**
         * Compared by equals against the six frame keys in HealthyAppUsageUpBean; the call is made
         * on this value, so a null tag throws when its item is checked.
         */
        private String dataFrame;

        private double confidence;

        private List<AppUsageItem> appUsageItems;

        public List<AppUsageItem> getAppUsageItems() {
            return appUsageItems;
        }

        public double getConfidence() {
            return confidence;
        }

        public String getDataFrame() {
            return dataFrame;
        }

        public void setAppUsageItems(List<AppUsageItem> appUsageItems) {
            this.appUsageItems = appUsageItems;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setDataFrame(String dataFrame) {
            this.dataFrame = dataFrame;
        }
    }

    public static class AppUsageItem {
        private String packageName;

        /**
         * Boxed, so it may be null; transform turns a null into the text "null" through
         * String.valueOf.
         */
        private Long count;

        /**
         * Boxed like count; a null also becomes the text "null" after transform.
         */
        private Double duration;

        public Long getCount() {
            return count;
        }

        public Double getDuration() {
            return duration;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setDuration(Double duration) {
            this.duration = duration;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

}
