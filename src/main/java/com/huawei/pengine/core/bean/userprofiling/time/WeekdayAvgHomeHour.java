/*
 * Plain model holding a list of duration items, each paired with a confidence.
 * WeekdayAvgHomeHourUp fills it from parsed strings and writes each duration back with
 * Double.toString. Both numbers default to 0.0 until set, and the list stays null until
 * setWeekdayAvgHomes is called.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

public class WeekdayAvgHomeHour {
    private java.util.List<WeekdayAvgHome> weekdayAvgHomes;

    public java.util.List<WeekdayAvgHome> getWeekdayAvgHomes() {
        return weekdayAvgHomes;
    }

    public void setWeekdayAvgHomes(
            java.util.List<WeekdayAvgHome> weekdayAvgHomes) {
        this.weekdayAvgHomes = weekdayAvgHomes;
    }

    public static class WeekdayAvgHome {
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
