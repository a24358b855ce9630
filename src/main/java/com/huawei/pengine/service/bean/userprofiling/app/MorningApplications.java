/*
 * Holds two lists of application usage records, one for weekdays and one for weekends, each entry
 * carrying a package name, a type string and six integer counters. MorningApplicationsUp.transform
 * reads both lists and turns every entry into a row of strings.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import java.util.List;

public class MorningApplications {
    /**
     * Neither list is initialised here, so both stay null until the setters run; transform passes
     * each to getApplications as given.
     */
    private List<Application> weekDays;
    private List<Application> weekEnds;

    public List<Application> getWeekDays() {
        return weekDays;
    }

    public List<Application> getWeekEnds() {
        return weekEnds;
    }

    public void setWeekDays(List<Application> weekDays) {
        this.weekDays = weekDays;
    }

    public void setWeekEnds(List<Application> weekEnds) {
        this.weekEnds = weekEnds;
    }

    /**
     * A plain record with no checks; the counters come in two groups of three, mini-program values
     * and app values, each group holding a two-week frequency and the used-day counts for this
     * week and last week.
     */
    public static class Application {
        /**
         * packageName and appType default to null and are copied into rows as null elements.
         */
        private String packageName;
        private String appType;
        /**
         * The int counters default to 0 when never set, so getApplications renders them as "0"
         * rather than leaving a gap.
         */
        private int miniProgram2WeeksFrequency;
        private int miniProgramThisWeekUsedDays;
        private int miniProgramLastWeekUsedDays;
        private int app2WeeksFrequency;
        private int appThisWeekUsedDays;
        private int appLastWeekUsedDays;

        public int getApp2WeeksFrequency() {
            return app2WeeksFrequency;
        }

        public int getAppLastWeekUsedDays() {
            return appLastWeekUsedDays;
        }

        public int getAppThisWeekUsedDays() {
            return appThisWeekUsedDays;
        }

        public String getAppType() {
            return appType;
        }

        public int getMiniProgram2WeeksFrequency() {
            return miniProgram2WeeksFrequency;
        }

        public int getMiniProgramLastWeekUsedDays() {
            return miniProgramLastWeekUsedDays;
        }

        public int getMiniProgramThisWeekUsedDays() {
            return miniProgramThisWeekUsedDays;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setApp2WeeksFrequency(int app2WeeksFrequency) {
            this.app2WeeksFrequency = app2WeeksFrequency;
        }

        public void setAppLastWeekUsedDays(int appLastWeekUsedDays) {
            this.appLastWeekUsedDays = appLastWeekUsedDays;
        }

        public void setAppThisWeekUsedDays(int appThisWeekUsedDays) {
            this.appThisWeekUsedDays = appThisWeekUsedDays;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setMiniProgram2WeeksFrequency(int miniProgram2WeeksFrequency) {
            this.miniProgram2WeeksFrequency = miniProgram2WeeksFrequency;
        }

        public void setMiniProgramLastWeekUsedDays(int miniProgramLastWeekUsedDays) {
            this.miniProgramLastWeekUsedDays = miniProgramLastWeekUsedDays;
        }

        public void setMiniProgramThisWeekUsedDays(int miniProgramThisWeekUsedDays) {
            this.miniProgramThisWeekUsedDays = miniProgramThisWeekUsedDays;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
