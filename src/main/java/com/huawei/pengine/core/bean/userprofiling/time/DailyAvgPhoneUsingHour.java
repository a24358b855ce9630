/*
 * Holds daily average phone-using durations as a list of DailyAvgPhoneUsing entries, each pairing
 * a duration with a confidence. DailyAvgPhoneUsingHourUp converts it to and from its serialized
 * form.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import java.util.List;

public class DailyAvgPhoneUsingHour {
    /**
     * Null until it is set. The getter hands back this same list object.
     */
    private List<DailyAvgPhoneUsing> dailyAvgPhoneUsings;

    public DailyAvgPhoneUsingHour() {
    }

    public List<DailyAvgPhoneUsing> getDailyAvgPhoneUsings() {
        return dailyAvgPhoneUsings;
    }

    public void setDailyAvgPhoneUsings(List<DailyAvgPhoneUsing> dailyAvgPhoneUsings) {
        this.dailyAvgPhoneUsings = dailyAvgPhoneUsings;
    }

    public static class DailyAvgPhoneUsing {
        /**
         * Both fields are primitive doubles, so an entry that was never set reads 0.0 for each.
         */
        private double duration;

        private double confidence;

        public DailyAvgPhoneUsing() {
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
