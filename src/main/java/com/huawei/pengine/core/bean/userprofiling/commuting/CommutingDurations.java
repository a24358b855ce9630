/*
 * Plain holder for commuting statistics, split into a week-day list and a week-end list of
 * Duration entries; CommutingDurationsUp.transform reads both lists and turns each entry into a
 * JSON item.
 */
package com.huawei.pengine.core.bean.userprofiling.commuting;

import java.util.List;

/**
 * Commuting durations for week days and week ends.
 */
public class CommutingDurations {
    /**
     * Stays null until set, because nothing in this class creates the list.
     */
    private List<Duration> weekDays;

    private List<Duration> weekEnds;

    public List<Duration> getWeekDays() {
        return weekDays;
    }

    public List<Duration> getWeekEnds() {
        return weekEnds;
    }

    public void setWeekDays(List<Duration> weekDays) {
        this.weekDays = weekDays;
    }

    public void setWeekEnds(List<Duration> weekEnds) {
        this.weekEnds = weekEnds;
    }

    /**
     * One commuting route: a type string, source and destination coordinates, an average duration
     * and a confidence.
     */
    public static class Duration {
        private String commType;
        /**
         * Boxed and therefore nullable; CommutingDurationsUp calls toString on it, so a null value
         * makes that conversion throw NullPointerException.
         */
        private Long avgDuration;
        /**
         * The coordinates are boxed too; a null one is written by string concatenation as the text
         * "null" inside the joined pair.
         */
        private Double srcLng;
        private Double srcLat;
        private Double dstLng;
        private Double dstLat;
        private double confidence;

        public Long getAvgDuration() {
            return avgDuration;
        }

        public String getCommType() {
            return commType;
        }

        public double getConfidence() {
            return confidence;
        }

        public Double getDstLat() {
            return dstLat;
        }

        public Double getDstLng() {
            return dstLng;
        }

        public Double getSrcLat() {
            return srcLat;
        }

        public Double getSrcLng() {
            return srcLng;
        }

        public void setAvgDuration(Long avgDuration) {
            this.avgDuration = avgDuration;
        }

        public void setCommType(String commType) {
            this.commType = commType;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setDstLat(Double dstLat) {
            this.dstLat = dstLat;
        }

        public void setDstLng(Double dstLng) {
            this.dstLng = dstLng;
        }

        public void setSrcLat(Double srcLat) {
            this.srcLat = srcLat;
        }

        public void setSrcLng(Double srcLng) {
            this.srcLng = srcLng;
        }
    }
}
