/*
 * Holds daily average working durations as a list of DailyAvgWorking entries, each pairing a
 * duration with a confidence. It has the same shape as the calling-minute and phone-using-hour
 * classes.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import java.util.List;

public class DailyAvgWorkingHour {
    /**
     * Null until it is set. The getter returns this same list object.
     */
    private List<DailyAvgWorking> dailyAvgWorkings;

    public DailyAvgWorkingHour() {
    }

    public List<DailyAvgWorking> getDailyAvgWorkings() {
        return dailyAvgWorkings;
    }

    public void setDailyAvgWorkings(List<DailyAvgWorking> dailyAvgWorkings) {
        this.dailyAvgWorkings = dailyAvgWorkings;
    }

    public static class DailyAvgWorking {
        /**
         * Both fields are primitive doubles and read 0.0 until set.
         */
        private double duration;

        private double confidence;

        public DailyAvgWorking() {
        }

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
