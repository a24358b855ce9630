/*
 * Holds one day's home and company stay periods as two lists of immutable start and end pairs. The
 * getters hand out the live lists and the setters keep the given reference, so changes made
 * through either reach this bean.
 */
package com.huawei.pengine.service.bean.userprofiling.multidevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The periods of a day spent at home and at the company. Both lists start empty.
 */
public class PositionTimePeriodBean {
    private List<BasePeriodBean> homePeriod = new ArrayList<>();

    private List<BasePeriodBean> companyPeriod = new ArrayList<>();

    public List<BasePeriodBean> getHomePeriod() {
        return homePeriod;
    }

    public void setHomePeriod(List<BasePeriodBean> homePeriod) {
        this.homePeriod = homePeriod;
    }

    public List<BasePeriodBean> getCompanyPeriod() {
        return companyPeriod;
    }

    public void setCompanyPeriod(List<BasePeriodBean> companyPeriod) {
        this.companyPeriod = companyPeriod;
    }

    /**
     * True only when both lists are empty; a list set to null makes this throw
     * NullPointerException.
     */
    public boolean isEmpty() {
        return homePeriod.isEmpty() && companyPeriod.isEmpty();
    }

    /**
     * One period, from startTime to endTime.
     */
    public static class BasePeriodBean {
        private final long startTime;

        private final long endTime;

        /**
         * Nothing checks that startTime is at most endTime, and the unit is whatever the caller
         * passes.
         */
        public BasePeriodBean(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
