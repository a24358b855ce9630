/*
 * Mutable bean for a named point, with latitude and longitude held as doubles. Fields start as
 * null and 0.0 until set, and the setters accept any double without range checks.
 */
package com.huawei.pengine.provider;

/**
 * class that defines a Place object
 *
 */
public class Place {

    /**
     * place's name
     */
    private String name;

    /**
     * place's latitude
     */
    private double latitude;

    /**
     * place's longitude
     */
    private double longitude;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
