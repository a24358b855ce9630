/*
 * Models a Gson-parsed routine app usage profile: a confidence plus a value object holding a time
 * period, a time window and a list of time-slot groups, each listing apps with a package name and
 * a support score. Several JSON keys differ from the field names, such as value for
 * routineAppUsageValueBean, apps for the group list and timeSlot for time, so the @SerializedName
 * strings fix the format. SeparateAppBean is a flat, unannotated record of minute of day, package
 * name and support, and nothing in this file converts between it and the nested classes.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 常用应用使用情况。
 *
 */
public class RoutineAppUsageBean {

    /**
     * 置信度。
     */
    @SerializedName("confidence")
    private double confidence;

    /**
     * 内容
     */
    @SerializedName("value")
    private RoutineAppUsageValueBean routineAppUsageValueBean;

    /**
     * 获取置信度。
     *
     * @return 置信度。
     */
    public double getConfidence() {
        // confidence is a primitive double, so a document without the confidence key yields 0.0
        // rather than null.
        return confidence;
    }

    /**
     * 获取内容。
     *
     * @return 内容。
     */
    public RoutineAppUsageValueBean getRoutineAppUsageValueBean() {
        // Returns the nested object held under the JSON key value; it stays null when that key is
        // absent.
        return routineAppUsageValueBean;
    }

    /**
     * setter置信度。
     *
     * @param confidence 置信度。
     */
    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /**
     * setter内容。
     *
     * @param routineAppUsageValueBean 内容。
     */
    public void setRoutineAppUsageValueBean(RoutineAppUsageValueBean routineAppUsageValueBean) {
        // Setting null removes the nested value; Gson then omits the value key on output unless
        // null serialisation is enabled.
        this.routineAppUsageValueBean = routineAppUsageValueBean;
    }

    /**
     * 时间段。
     */
    public static class Period {

        /**
         * 结束时间。
         */
        @SerializedName("endTime")
        private String endTime;

        /**
         * 开始时间。
         */
        @SerializedName("startTime")
        private String startTime;

        /**
         * 获取结束时间。
         *
         * @return 结束时间。
         */
        public String getEndTime() {
            // Both times are kept as raw strings; this class neither parses them nor checks that
            // startTime comes before endTime.
            return endTime;
        }

        /**
         * 获取开始时间。
         *
         * @return 开始时间。
         */
        public String getStartTime() {
            return startTime;
        }

        /**
         * setter结束时间。
         *
         * @param endTime 结束时间。
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * setter开始时间。
         *
         * @param startTime 开始时间。
         */
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * 常用应用类。
     */
    public static class AppBean {

        /**
         * 包名。
         */
        @SerializedName("packageName")
        private String packageName;

        /**
         * 支持度。
         */
        @SerializedName("support")
        private double support;

        /**
         * 获取包名。
         *
         * @return 包名。
         */
        public String getPackageName() {
            return packageName;
        }

        /**
         * 获取support。
         *
         * @return support。
         */
        public double getSupport() {
            // support defaults to 0.0 for an app entry that omits it, and no range is enforced.
            return support;
        }

        /**
         * setter包名。
         *
         * @param packageName 包名。
         */
        public void setPackageName(String packageName) {
            // The package name is not checked for null or format.
            this.packageName = packageName;
        }

        /**
         * setter support。
         *
         * @param support support。
         */
        public void setSupport(double support) {
            this.support = support;
        }
    }

    /**
     * 常用包类。
     */
    public static class RoutineAppUsageAppsBean {

        /**
         * 特定时间的常用应用。
         */
        @SerializedName("appList")
        private List<AppBean> appBeanList;

        /**
         * 时间段。
         */
        @SerializedName("timeSlot")
        private String time;

        /**
         * 获取特定时间的常用应用。
         *
         * @return 特定时间的常用应用。
         */
        public List<AppBean> getAppBeanList() {
            // The list under appList is null when the key is missing.
            return appBeanList;
        }

        /**
         * 获取时间段。
         *
         * @return 时间段。
         */
        public String getTime() {
            // The timeSlot key is kept as an unparsed string in the field time.
            return time;
        }

        /**
         * setter特定时间的常用应用。
         *
         * @param appBeanList 特定时间的常用应用。
         */
        public void setAppBeanList(List<AppBean> appBeanList) {
            this.appBeanList = appBeanList;
        }

        /**
         * setter时间段。
         *
         * @param time 时间段。
         */
        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * RoutineAppUsageBean拆包类型的App类型。
     */
    public static class SeparateAppBean {

        /**
         * 一天中的分钟数。
         */
        private long dayMinuteNo;

        /**
         * 包名。
         */
        private String packageName;

        /**
         * 置信度。
         */
        private double support;

        /**
         * 获取一天中的分钟数。
         *
         * @return 一天中的分钟数。
         */
        public long getDayMinuteNo() {
            // With no @SerializedName on its fields, Gson uses the names dayMinuteNo, packageName
            // and support as keys for this class.
            return dayMinuteNo;
        }

        /**
         * 获取包名。
         *
         * @return 包名。
         */
        public String getPackageName() {
            return packageName;
        }

        /**
         * getter置信度。
         *
         * @return 置信度。
         */
        public double getSupport() {
            return support;
        }

        /**
         * setter一天中的分钟数。
         *
         * @param dayMinuteNo 一天中的分钟数。
         */
        public void setDayMinuteNo(long dayMinuteNo) {
            // dayMinuteNo is a long with no range check, so values outside a single day are stored
            // as given.
            this.dayMinuteNo = dayMinuteNo;
        }

        /**
         * 设置包名。
         *
         * @param packageName 包名。
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * setter置信度。
         *
         * @param support 置信度。
         */
        public void setSupport(double support) {
            // No check ties support to a range such as 0 to 1.
            this.support = support;
        }
    }

    /**
     * 频繁模式信息。
     */
    public static class RoutineAppUsageValueBean {

        /**
         * 特定时间模式下的常用APP。
         */
        @SerializedName("apps")
        private List<RoutineAppUsageAppsBean> routineAppUsageAppsBeanList;

        /**
         * 时间段。
         */
        @SerializedName("period")
        private Period timePeriod;

        /**
         * 时间窗口。
         */
        @SerializedName("timeWindow")
        private long timeWindow;

        /**
         * 获取特定时间模式下的常用APP。
         *
         * @return 特定时间模式下的常用APP。
         */
        public List<RoutineAppUsageAppsBean> getRoutineAppUsageAppsBeanList() {
            // The group list sits under the apps key and the period under period; both stay null
            // when missing.
            return routineAppUsageAppsBeanList;
        }

        /**
         * 获取时间段。
         *
         * @return 时间段。
         */
        public Period getTimePeriod() {
            return timePeriod;
        }

        /**
         * 获取时间窗口。
         *
         * @return 时间窗口。
         */
        public long getTimeWindow() {
            // timeWindow is a long with no unit given here, and it defaults to 0 when the key is
            // absent.
            return timeWindow;
        }

        /**
         * setter特定时间模式下的常用APP。
         *
         * @param routineAppUsageAppsBeanList 特定时间模式下的常用APP。
         */
        public void setRoutineAppUsageAppsBeanList(List<RoutineAppUsageAppsBean> routineAppUsageAppsBeanList) {
            // Setters store references without copying, so later changes to a passed list show up
            // in this bean.
            this.routineAppUsageAppsBeanList = routineAppUsageAppsBeanList;
        }

        /**
         * setter时间段。
         *
         * @param timePeriod 时间段。
         */
        public void setTimePeriod(Period timePeriod) {
            this.timePeriod = timePeriod;
        }

        /**
         * setter时间窗口。
         *
         * @param timeWindow 时间窗口。
         */
        public void setTimeWindow(long timeWindow) {
            this.timeWindow = timeWindow;
        }
    }

}
