/*
 * Maps one row of the AppRoutine table through the database package's @Table and @Column
 * annotations, with each field naming its column. A row holds a package name, a start time and an
 * end time, a support value, a poi string and a timestamp. id is marked as the id column with type
 * integer. The class has no logic: code that reads and writes the table fills it and reads it
 * through the getters and setters.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * AppRoutineBean.
 */
@Table(name = "AppRoutine")
public class AppRoutineBean {
    /**
     * id
     */
    @Column(
            name = "id",
            id = true,
            type = "integer"
    )
    private Long id;

    /**
     * startTime
     */
    @Column(
            name = "startTime"
    )
    private long startTime;

    /**
     * endTime
     */
    @Column(
            name = "endTime"
    )
    private long endTime;

    /**
     * packageName
     */
    @Column(
            name = "packageName"
    )
    private String packageName;

    /**
     * support
     */
    @Column(
            name = "support"
    )
    private double support;

    /**
     * poi
     */
    @Column(
            name = "poi"
    )
    private String poi;

    /**
     * timestamp
     */
    @Column(
            name = "timestamp"
    )
    private long timestamp;

    public long getEndTime() {
        return endTime;
    }

    /**
     * id is a boxed Long, so it stays null until it is set, while the primitive fields default to
     * 0. Callers that unbox it must check for null first.
     */
    public Long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPoi() {
        return poi;
    }

    public long getStartTime() {
        return startTime;
    }

    public double getSupport() {
        return support;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSupport(double support) {
        this.support = support;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
