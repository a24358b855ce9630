/*
 * Plain model holding a list of duration items, each with a confidence. WeekendAvgHomeHourUp fills
 * it from parsed strings and writes each duration back with Double.toString. The list stays null
 * until setWeekendAvgHomes is called, and both numeric fields start at 0.0.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

public class WeekendAvgHomeHour {
    private java.util.List<WeekendAvgHome> weekendAvgHomes;

    public java.util.List<WeekendAvgHome> getWeekendAvgHomes() {
        return weekendAvgHomes;
    }

    public void setWeekendAvgHomes(
            java.util.List<WeekendAvgHome> weekendAvgHomes) {
        this.weekendAvgHomes = weekendAvgHomes;
    }

    public static class WeekendAvgHome {
        private double confidence;
        private double duration;

        public double getConfidence() {
            return confidence;
        }

        public double getDuration() {
            return duration;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }
    }
}
