/*
 * Gson-mapped holder for one leave time entry of the car profile: a confidence, a time window and
 * a list of day-type and time pairs. CarLeaveCompanyTimeBean and CarLeaveHomeTimeBean each hold a
 * list of these.
 */
package com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.time;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 车机画像离开家或公司的时间
 */
public class CarLeaveHomeOrCompanyTimeBean {
    /**
     * confidence
     */
    @SerializedName("confidence")
    private double confidence;

    /**
     * time window
     */
    @SerializedName("timeWindow")
    private int timeWindow;

    /**
     * value list
     */
    @SerializedName("value")
    private List<CarWorkDayBean> values;

    /**
     * car work day bean
     */
    public static class CarWorkDayBean {
        /**
         * day type
         */
        @SerializedName("dayType")
        private String dayType;

        /**
         * time
         */
        @SerializedName("time")
        private String time;

        /**
         * @return the dayType
         */
        public String getDayType() {
            return dayType;
        }

        /**
         * @return the time
         */
        public String getTime() {
            return time;
        }

        /**
         * Stored as given, with no parsing or check of the value.
         */
        public void setDayType(String dayType) {
            this.dayType = dayType;
        }

        /**
         * The time stays a raw string; nothing here parses or checks its format.
         */
        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * @return the confidence
     */
    public double getConfidence() {
        return confidence;
    }

    /**
     * @return the timeWindow
     */
    public int getTimeWindow() {
        return timeWindow;
    }

    /**
     * @return the values
     */
    public List<CarWorkDayBean> getValues() {
        // Returns the field's own list reference, so changes made by a caller show up in this
        // bean.
        return values;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list also
     * change this bean.
     */
    public void setValues(List<CarWorkDayBean> values) {
        this.values = values;
    }

}
