/*
 * Mutable longitude/latitude pair that Gson writes under the names longitude and latitude; the
 * constructor takes longitude first, the reverse of GeoPoint.
 */
package com.huawei.pengine.service.carhomecompany.rule;

import com.google.gson.annotations.SerializedName;

public class GpsCoordinate {
    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    public GpsCoordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
