/*
 * Describes one place cluster in six midUserProfiling columns: cluster id, longitude, latitude,
 * city, point-of-interest name and probability. The coordinates and the probability are primitive
 * doubles that start at 0.0, and this class sets no data type.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of home and company of short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidHomeAndCompanyBean extends BaseBean {
    @Column(name = "column0")
    private String clusterId;
    /**
     * There is no range check on the coordinates or the probability; the setters store any double,
     * NaN included.
     */
    @Column(name = "column1")
    private double longitude;
    @Column(name = "column2")
    private double latitude;
    @Column(name = "column3")
    private String city;
    @Column(name = "column4")
    private String poiName;
    @Column(name = "column5")
    private double probability;

    public String getCity() {
        return city;
    }

    public String getClusterId() {
        return clusterId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiName() {
        return poiName;
    }

    public double getProbability() {
        return probability;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setProbability(double probability) {
        this.probability = probability;
    }

    @Override
    public String toString() {
        // Lists clusterId, longitude, latitude, city and poiName with no separator between them,
        // so the output runs as clusterId='a'longitude='1.0'latitude='2.0'..., and BaseBean's own
        // toString is appended after the closing brace.
        return "MidHomeAndCompanyBean{" + "clusterId='" + clusterId + '\''
                + "longitude='" + longitude + '\''
                + "latitude='" + latitude + '\''
                + "city='" + city + '\''
                + "poiName='" + poiName + '\'' + '}' + super.toString();
    }
}
