/*
 * Maps one row of the capLocation table onto a bean with ten location fields, each bound through
 * @Column to a numbered column. The numbering does not follow the order of the field declarations,
 * so the annotation on each field, not its position in the class, decides which column it reads or
 * writes.
 */
package com.huawei.pengine.service.automotive.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Table name the database layer uses for every instance of this bean.
 */
@Table(name = "capLocation")
public class CarGpsLocationOriginBean extends BaseBean {
    /**
     * Accuracy, bearing and speed accuracy are floats, while altitude, latitude and longitude are
     * doubles, so the three floats carry less precision than the coordinates.
     */
    @Column(name = "column6")
    private float accuracy;
    @Column(name = "column7")
    private double altitude;
    @Column(name = "column8")
    private float bearing;
    @Column(name = "column3")
    private String city;
    /**
     * coordinateSystem and locationType are plain ints whose allowed values are not defined in
     * this class, and no setter restricts the range.
     */
    @Column(name = "column5")
    private int coordinateSystem;
    /**
     * column0 holds hwid, matching the first column of CarDriveTimeOriginBean in the
     * capSystemEvent table.
     */
    @Column(name = "column0")
    private String hwid;
    /**
     * Longitude sits in column1 and latitude in column2, so a reader that maps columns by position
     * gets them in longitude-then-latitude order.
     */
    @Column(name = "column2")
    private double latitude;
    @Column(name = "column4")
    private int locationType;
    @Column(name = "column1")
    private double longitude;
    @Column(name = "column9")
    private float speedAccuracyMetersPerSecond;

    public float getAccuracy() {
        return this.accuracy;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public float getBearing() {
        return this.bearing;
    }

    public String getCity() {
        return this.city;
    }

    public int getCoordinateSystem() {
        return this.coordinateSystem;
    }

    public String getHwid() {
        return this.hwid;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public int getLocationType() {
        return this.locationType;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return this.speedAccuracyMetersPerSecond;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoordinateSystem(int coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeedAccuracyMetersPerSecond(float speedAccuracyMetersPerSecond) {
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
    }
}
