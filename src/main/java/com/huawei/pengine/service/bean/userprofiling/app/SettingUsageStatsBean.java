/*
 * Holds two usage figures for a settings page, a duration in milliseconds and a count of page
 * switches, both set by the constructor and replaceable through setters.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

/**
 * SettingUsageStatsBean.
 *
 */
public class SettingUsageStatsBean {
    /**
     * 设置页面的持续时间，单位：毫秒。
     */
    private long durationMillisecond;

    /**
     * 设置页面的切换次数,单位：次。
     */
    private int transferTimes;

    /**
     * 有参构造。
     *
     * @param durationMs         用户在页面的停留时间
     * @param transferTimes      页面的切换次数
     */
    public SettingUsageStatsBean(long durationMs, int transferTimes) {
        // No validation is done, so negative or zero values are stored as given; there is no
        // no-argument constructor.
        this.durationMillisecond = durationMs;
        this.transferTimes = transferTimes;
    }

    public long getDurationMillisecond() {
        return durationMillisecond;
    }

    public int getTransferTimes() {
        return transferTimes;
    }

    public void setDurationMillisecond(long durationMillisecond) {
        this.durationMillisecond = durationMillisecond;
    }

    public void setTransferTimes(int transferTimes) {
        this.transferTimes = transferTimes;
    }
}
