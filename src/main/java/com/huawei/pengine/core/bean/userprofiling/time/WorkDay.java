/*
 * Plain model holding a list of items, each with a confidence, an integer time window and a string
 * value. WorkDayUp fills it and writes it back. An item with confidence 0 and an empty value
 * counts as a placeholder in WorkDayUp.transform.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

public class WorkDay {
    private java.util.List<WorkDayItem> workDayItems;

    public java.util.List<WorkDayItem> getWorkDayItems() {
        return workDayItems;
    }

    public void setWorkDayItems(
            java.util.List<WorkDayItem> workDayItems) {
        this.workDayItems = workDayItems;
    }

    public static class WorkDayItem {
        private double confidence;
        private int timeWindow;
        private String value;

        public double getConfidence() {
            return confidence;
        }

        public int getTimeWindow() {
            return timeWindow;
        }

        public String getValue() {
            return value;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setTimeWindow(int timeWindow) {
            this.timeWindow = timeWindow;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
