/*
 * Pairs a cell-information string with a latitude and a longitude as one midUserProfiling row, in
 * column0 to column2. No data type code is set, and the coordinates are not range-checked.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidCellLocBean extends BaseBean {
    @Column(name = "column0")
    private String cellInfo;

    /**
     * Column1 is latitude and column2 is longitude here. This is the reverse of
     * MidCommutingDurationBean, which stores each longitude before its latitude.
     */
    @Column(name = "column1")
    private double lat;

    @Column(name = "column2")
    private double lng;

    public String getCellInfo() {
        return cellInfo;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setCellInfo(String cellInfo) {
        this.cellInfo = cellInfo;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
