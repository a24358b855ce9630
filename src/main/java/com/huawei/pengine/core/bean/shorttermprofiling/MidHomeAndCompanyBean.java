/*
 * Holds one place record as a midUserProfiling row: a cluster id, longitude, latitude, city,
 * point-of-interest name and a probability, in column0 to column5. No data type code is set here,
 * and the accessors store and return values unchecked. toString renders most fields followed by
 * the superclass's string.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * For storing the detailed info of home and company.
 */
@Table(name = "midUserProfiling")
public class MidHomeAndCompanyBean extends BaseBean {
    @Column(name = "column0")
    private String clusterId;
    /**
     * Longitude sits in column1 and latitude in column2, so longitude comes first in this row
     * layout.
     */
    @Column(name = "column1")
    private double longitude;
    @Column(name = "column2")
    private double latitude;
    @Column(name = "column3")
    private String city;
    @Column(name = "column4")
    private String poiName;
    /**
     * probability is stored as a raw double, with no range check.
     */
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
        // Concatenates clusterId, longitude, latitude, city and poiName, each in single quotes
        // with no separator between entries, then appends BaseBean's toString; probability is not
        // included. Example: clusterId "c1" and longitude 1.5 start the text as
        // "MidHomeAndCompanyBean{clusterId='c1'longitude='1.5'".
        return "MidHomeAndCompanyBean{"
                + "clusterId='" + clusterId + "'"
                + "longitude='" + longitude + "'"
                + "latitude='" + latitude + "'"
                + "city='" + city + "'"
                + "poiName='" + poiName + "'"
                + "}"
                + super.toString();
    }
}
