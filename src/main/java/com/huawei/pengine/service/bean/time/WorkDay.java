/*
 * Holds work-day entries, each a string value with a double confidence; WorkDayUp converts these
 * to and from the "WorkDay" JSON list.
 */
package com.huawei.pengine.service.bean.time;

import java.util.List;

public class WorkDay {
    private List<WorkDayItem> workDayItems;

    public List<WorkDayItem> getWorkDayItems() {
        return workDayItems;
    }

    public void setWorkDayItems(List<WorkDayItem> workDayItems) {
        this.workDayItems = workDayItems;
    }

    /**
     * WorkDayUp.transform counts an empty value with exactly zero confidence as unknown; seven
     * such entries make the whole list come out empty.
     */
    public static class WorkDayItem {
        private String value;
        private double confidence;

        public double getConfidence() {
            return confidence;
        }

        public String getValue() {
            return value;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
