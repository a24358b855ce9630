/*
 * Holds a list of Time items, each with a confidence, a string time value and an integer time
 * window. GetUpTimeUp and SleepTimeUp both convert to and from it, and their transform methods
 * treat an item with confidence 0 and an empty value as a placeholder.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

public class ScheduleTimes {
    private java.util.List<Time> times;

    public java.util.List<Time> getTimes() {
        return times;
    }

    public void setTimes(java.util.List<Time> times) {
        this.times = times;
    }

    public static class Time {
        private double confidence;
        private String timeValue;
        private int timeWindow;

        public double getConfidence() {
            return confidence;
        }

        public String getTimeValue() {
            return timeValue;
        }

        public int getTimeWindow() {
            return timeWindow;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setTimeValue(String timeValue) {
            this.timeValue = timeValue;
        }

        public void setTimeWindow(int timeWindow) {
            this.timeWindow = timeWindow;
        }
    }
}
