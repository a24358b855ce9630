/*
 * Holds a list of predicted times, each a string value paired with a double confidence; the time
 * Up classes convert it to and from JsonBean lists.
 */
package com.huawei.pengine.service.bean.time;

import java.util.List;

public class ScheduleTimes {
    private List<Time> times;

    public List<Time> getTimes() {
        return times;
    }

    public void setTimes(List<Time> times) {
        this.times = times;
    }

    /**
     * The converters pass timeValue through unchanged and do not check its format.
     */
    public static class Time {
        private String timeValue;
        private double confidence;

        public double getConfidence() {
            return confidence;
        }

        public String getTimeValue() {
            return timeValue;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setTimeValue(String timeValue) {
            this.timeValue = timeValue;
        }
    }
}
