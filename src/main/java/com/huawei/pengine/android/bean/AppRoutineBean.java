/*
 * Mutable row object mapped onto the AppRoutine table through the @Table and @Column annotations,
 * holding one record of an app type, an activity type, a support score, a timestamp, a start and
 * an end time, a poi and a package name. Every field has a plain getter and setter with no checks,
 * so callers must keep any rules between the fields themselves.
 */
package com.huawei.pengine.android.bean;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 提供对应的 AppRoutine 实体类
 *
 */
@Table(name = "AppRoutine")
public class AppRoutineBean {
    /**
     * 唯一id
     */
    @Column(name = "id", type = "integer", nullable = false)
    private Long id;

    /**
     * app所属的类型
     */
    @Column(name = "column0")
    private String appType;

    /**
     * 活动类型
     */
    @Column(name = "column1")
    private String activeType;

    /**
     * Support值
     */
    @Column(name = "support")
    private double support;

    /**
     * 时间戳
     */
    @Column(name = "timestamp")
    private long timestamp;

    /**
     * 开始时间
     */
    @Column(name = "startTime")
    private long startTime;

    /**
     * 结束时间
     */
    @Column(name = "endTime")
    private long endTime;

    /**
     * poi
     */
    @Column(name = "poi")
    private String poi;

    /**
     * app的包名
     */
    @Column(name = "packageName")
    private String packageName;

    /**
     * Activity type, persisted in the generically named column1 rather than a column named after
     * the field.
     */
    public String getActiveType() {
        return activeType;
    }

    /**
     * App type, persisted in the generically named column0.
     */
    public String getAppType() {
        return appType;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Boxed, so it reads null until setId assigns it, although the id column is declared
     * non-nullable.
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

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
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

    /**
     * Nothing ties this to endTime; a start later than the end is stored as given.
     */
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
