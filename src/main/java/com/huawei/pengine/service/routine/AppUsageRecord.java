/*
 * Mutable holder for one app's name with start and end times; fields stay null and 0 until the
 * setters run.
 */
package com.huawei.pengine.service.routine;

class AppUsageRecord {
    private long startTime;
    private long endTime;
    private String name;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

}
