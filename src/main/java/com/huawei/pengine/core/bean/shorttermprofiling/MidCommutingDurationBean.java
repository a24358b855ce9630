/*
 * Records one commute as a midUserProfiling row: a weekday, source and destination coordinates, a
 * duration and a commute type string, in column0 to column6. The constructor stamps every instance
 * with data type code 20046 through BaseBean. Setters store values as given, with no range or null
 * checks.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidCommutingDurationBean extends BaseBean {
    /**
     * weekDay is a plain int with no range check; any numbering the caller passes is stored.
     */
    @Column(name = "column0")
    private int weekDay;

    /**
     * Each point is stored longitude first, then latitude: column1 and column2 for the source,
     * column3 and column4 for the destination.
     */
    @Column(name = "column1")
    private double srcLng;

    @Column(name = "column2")
    private double srcLat;

    @Column(name = "column3")
    private double dstLng;

    @Column(name = "column4")
    private double dstLat;

    @Column(name = "column5")
    private long duration;

    @Column(name = "column6")
    private String commuteType;

    /**
     * Every instance carries code 20046 from construction.
     */
    public MidCommutingDurationBean() {
        super.setDataType(20046L);
    }

    public String getCommuteType() {
        return commuteType;
    }

    public double getDstLat() {
        return dstLat;
    }

    public double getDstLng() {
        return dstLng;
    }

    public long getDuration() {
        return duration;
    }

    public double getSrcLat() {
        return srcLat;
    }

    public double getSrcLng() {
        return srcLng;
    }

    public int getWeekDay() {
        return weekDay;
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

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSrcLat(double srcLat) {
        this.srcLat = srcLat;
    }

    public void setSrcLng(double srcLng) {
        this.srcLng = srcLng;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }
}
