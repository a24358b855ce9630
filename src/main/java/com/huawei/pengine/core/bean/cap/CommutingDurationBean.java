/*
 * Stores one trip in capSystemAppData as source and destination coordinates, a duration and a
 * commute type string.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Handle duration
 *
 */
@Table(name = "capSystemAppData")
public class CommutingDurationBean extends BaseBean {
    /**
     * Columns start at column1, so this bean leaves column0 unused; srcLng, srcLat, dstLng and
     * dstLat fill column1 to column4, with longitude before latitude.
     */
    @Column(name = "column1")
    private double srcLng;
    @Column(name = "column2")
    private double srcLat;
    @Column(name = "column3")
    private double dstLng;
    @Column(name = "column4")
    private double dstLat;
    /**
     * duration is a primitive long in column5 that defaults to 0; it is read and written through
     * getDuraion and setDuraion.
     */
    @Column(name = "column5")
    private long duration;
    /**
     * commuteType is a free string in column6, and this class defines no allowed values for it.
     */
    @Column(name = "column6")
    private String commuteType;

    public String getCommuteType() {
        return commuteType;
    }

    public double getDstLat() {
        return dstLat;
    }

    public double getDstLng() {
        return dstLng;
    }

    public long getDuraion() {
        return duration;
    }

    public double getSrcLat() {
        return srcLat;
    }

    public double getSrcLng() {
        return srcLng;
    }

    public void setCommuteType(String commuteType) {
        this.commuteType = commuteType;
    }

    public void setDstLat(double dstLat) {
        this.dstLat = dstLat;
    }

    public void setDstLng(double dstLng) {
        this.dstLng = dstLng;
    }

    public void setDuraion(long duration) {
        this.duration = duration;
    }

    public void setSrcLat(double srcLat) {
        this.srcLat = srcLat;
    }

    public void setSrcLng(double srcLng) {
        this.srcLng = srcLng;
    }
}
