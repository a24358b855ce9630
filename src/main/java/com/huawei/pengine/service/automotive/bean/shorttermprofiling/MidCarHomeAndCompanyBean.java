/*
 * Maps a row of the midUserProfiling table onto a bean describing one car trip: start and end
 * timestamps and coordinates, drive time, drive distance, a score and a uid. The constructor fixes
 * the data type tag passed to BaseBean and seeds all four coordinates with -1.0. The setters do no
 * validation, so end before start or a negative distance are stored as given.
 */
package com.huawei.pengine.service.automotive.bean.shorttermprofiling;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Shares midUserProfiling with MidCarLeaveHomeOrCompanyTimeBean, which binds column1 and column2
 * to different field types, so rows of the two beans are told apart by something other than the
 * column layout.
 */
@Table(name = "midUserProfiling")
public class MidCarHomeAndCompanyBean extends BaseBean {
    @Column(name = "column6")
    private double carEndLatitude;
    @Column(name = "column5")
    private double carEndLongitude;
    @Column(name = "column2")
    private long carEndTimestamp;
    @Column(name = "column4")
    private double carStartLatitude;
    @Column(name = "column3")
    private double carStartLongitude;
    @Column(name = "column1")
    private long carStartTimestamp;
    /**
     * Distance is a double in meters and drive time a long in milliseconds, with no link enforced
     * between either of them and the two timestamps.
     */
    @Column(name = "column9")
    private double driveDistanceMeters;
    @Column(name = "column8")
    private long driveTimeMillis;
    /**
     * score keeps the int default of 0 until setScore is called.
     */
    @Column(name = "column7")
    private int score;
    @Column(name = "column0")
    private String uid;

    /**
     * Sets the BaseBean data type before any field, so every instance carries 40001L even if no
     * setter is ever called.
     */
    public MidCarHomeAndCompanyBean() {
        super.setDataType(40001L);
        // Coordinates start at -1.0 instead of Java's default 0.0, so a trip whose start or end
        // was never set reads -1.0 rather than a point at zero latitude and longitude.
        this.carStartLongitude = -1.0d;
        this.carStartLatitude = -1.0d;
        this.carEndLongitude = -1.0d;
        this.carEndLatitude = -1.0d;
    }

    public double getCarEndLatitude() {
        return this.carEndLatitude;
    }

    public double getCarEndLongitude() {
        return this.carEndLongitude;
    }

    public long getCarEndTimestamp() {
        return this.carEndTimestamp;
    }

    public double getCarStartLatitude() {
        return this.carStartLatitude;
    }

    public double getCarStartLongitude() {
        return this.carStartLongitude;
    }

    public long getCarStartTimestamp() {
        return this.carStartTimestamp;
    }

    public double getDriveDistanceMeters() {
        return this.driveDistanceMeters;
    }

    public long getDriveTimeMillis() {
        return this.driveTimeMillis;
    }

    public int getScore() {
        return this.score;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCarEndLatitude(double carEndLatitude) {
        this.carEndLatitude = carEndLatitude;
    }

    public void setCarEndLongitude(double carEndLongitude) {
        this.carEndLongitude = carEndLongitude;
    }

    public void setCarEndTimestamp(long carEndTimestamp) {
        this.carEndTimestamp = carEndTimestamp;
    }

    public void setCarStartLatitude(double carStartLatitude) {
        this.carStartLatitude = carStartLatitude;
    }

    public void setCarStartLongitude(double carStartLongitude) {
        this.carStartLongitude = carStartLongitude;
    }

    public void setCarStartTimestamp(long carStartTimestamp) {
        this.carStartTimestamp = carStartTimestamp;
    }

    public void setDriveDistanceMeters(double driveDistanceMeters) {
        this.driveDistanceMeters = driveDistanceMeters;
    }

    public void setDriveTimeMillis(long driveTimeMillis) {
        this.driveTimeMillis = driveTimeMillis;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
