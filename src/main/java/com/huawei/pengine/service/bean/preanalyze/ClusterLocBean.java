/*
 * Stores a cluster's location record (id, longitude, latitude, city, type and hwid) as a BaseBean
 * bound by its annotations to table clusterLocCache, column0 to column5. Getters and setters pass
 * values through unchanged, with no range checks, so coordinates are kept exactly as the caller
 * gives them.
 */
package com.huawei.pengine.service.bean.preanalyze;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "clusterLocCache")
public class ClusterLocBean extends BaseBean {
    @Column(name = "column0")
    private String clusterId;

    /**
     * The coordinates are primitive doubles, so a bean whose setters were never called holds 0.0
     * rather than null.
     */
    @Column(name = "column1")
    private double longitude;

    @Column(name = "column2")
    private double latitude;

    @Column(name = "column3")
    private String city;

    @Column(name = "column4")
    private String type;

    @Column(name = "column5")
    private String hwid;

    public String getCity() {
        return city;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getHwid() {
        return hwid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only clusterId, the two coordinates and city, then super.toString(); type and
        // hwid do not appear in the text.
        return "ClusterLocBean{" + "clusterId='" + clusterId + '\''
            + "longitude='" + longitude + '\''
            + "latitude='" + latitude + '\''
            + "city='" + city + '\'' + '}' + super.toString();
    }

}
