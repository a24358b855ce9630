/*
 * Holds daily average calling durations as a list of DailyAvgCalling entries, each pairing a
 * duration with a confidence. DailyAvgCallingMinuteUp converts it to and from its serialized form.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import java.util.List;

public class DailyAvgCallingMinute {
    /**
     * Null until it is set. The getter returns this same list object.
     */
    private List<DailyAvgCalling> dailyAvgCallings;

    public DailyAvgCallingMinute() {
    }

    public List<DailyAvgCalling> getDailyAvgCallings() {
        return dailyAvgCallings;
    }

    public void setDailyAvgCallings(List<DailyAvgCalling> dailyAvgCallings) {
        this.dailyAvgCallings = dailyAvgCallings;
    }

    public static class DailyAvgCalling {
        /**
         * Both fields are primitive doubles and default to 0.0 until set.
         */
        private double duration;

        private double confidence;

        public DailyAvgCalling() {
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
