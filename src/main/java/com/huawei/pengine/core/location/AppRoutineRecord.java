package com.huawei.pengine.core.location;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * App routine record
 */
@Table(name = "AppRoutine")
public class AppRoutineRecord {
    /**
     * id field
     */
    @Column(name = "id", type = "integer", id = true)
    private Long id;

    /**
     * package name field
     */
    @Column(name = "packageName")
    private String packageName;

    /**
     * start time filed
     */
    @Column(name = "startTime")
    private long startTime;

    /**
     * end time filed
     */
    @Column(name = "endTime")
    private long endTime;

    /**
     * time stamp filed
     */
    @Column(name = "timestamp")
    private long timestamp;

    /**
     * POI field
     */
    @Column(name = "poi")
    private String poi;

    /**
     * support field
     */
    @Column(name = "support")
    private double support;

    /**
     * first column field
     */
    @Column(name = "column0")
    private String firstColumn;

    /**
     * second column field
     */
    @Column(name = "column1")
    private String secondColumn;

    /**
     * third column field
     */
    @Column(name = "column2")
    private int thirdColumn;

    /**
     * constructor
     */
    public AppRoutineRecord() {
    }

    /**
     * the method to get id
     *
     * @return id
     */
    public Long getId() {
        // Null on a new instance, since the field has no initial value; the primitive fields below
        // start at zero and the strings at null.
        return id;
    }

    /**
     * the method to set support
     *
     * @param support support
     */
    public void setSupport(double support) {
        // All setters store the value as given; nothing here checks ranges or nulls.
        this.support = support;
    }

    /**
     * the method to set column 2
     *
     * @param thirdColumn int value
     */
    public void setThirdColumn(int thirdColumn) {
        // Saved in the column named column2; the accessor names count from one, the column names
        // from zero.
        this.thirdColumn = thirdColumn;
    }

    /**
     * the method to set timestamp
     *
     * @param timestamp timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * the method to set id
     *
     * @param id id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * the method to set poi
     *
     * @param poi POI
     */
    public void setPoi(String poi) {
        this.poi = poi;
    }

    /**
     * the method to get timestamp
     *
     * @return timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * the method to set start time
     *
     * @param startTime start time
     */
    public void setStartTime(long startTime) {
        // No check against the end time, so a start after the end is kept as it is.
        this.startTime = startTime;
    }

    /**
     * the method to set package name
     *
     * @param packageName package name
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * the method to get start time
     *
     * @return start time
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * the method to set end time
     *
     * @param endTime end time
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * the method to set first column
     *
     * @param firstColumn first column
     */
    public void setFirstColumn(String firstColumn) {
        // Saved in the column named column0, as the annotation on the field shows.
        this.firstColumn = firstColumn;
    }

    /**
     * the method to get end time
     *
     * @return long value
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * the method to set second column
     *
     * @param secondColumn string value
     */
    public void setSecondColumn(String secondColumn) {
        // Saved in the column named column1.
        this.secondColumn = secondColumn;
    }

    /**
     * the method to get POI
     *
     * @return POI
     */
    public String getPoi() {
        return poi;
    }

    /**
     * the method to get package name
     *
     * @return package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * the method to get support
     *
     * @return support
     */
    public double getSupport() {
        return support;
    }

    /**
     * the method to get first column
     *
     * @return first column
     */
    public String getFirstColumn() {
        return firstColumn;
    }

    /**
     * the method to get second column
     *
     * @return second column
     */
    public String getSecondColumn() {
        return secondColumn;
    }

    /**
     * the method to get third column
     *
     * @return third column
     */
    public int getThirdColumn() {
        // Zero when never set, since the field is a primitive int.
        return thirdColumn;
    }
}
