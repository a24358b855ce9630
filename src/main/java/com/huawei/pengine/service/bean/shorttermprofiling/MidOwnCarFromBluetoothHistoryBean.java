/*
 * Holds an own-car flag with a count, a confidence and a data time in four midUserProfiling
 * columns under data type 20035.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of own car from bluetooth history short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidOwnCarFromBluetoothHistoryBean extends BaseBean {
    /**
     * All four fields are primitives, so an unset bean reads false, 0, 0.0 and 0 rather than null.
     */
    @Column(name = "column0")
    private boolean ownCar;

    @Column(name = "column1")
    private long count;

    @Column(name = "column2")
    private double confidence;

    @Column(name = "column3")
    private long dataTime;

    {
        super.setDataType(20035L);
    }

    public double getConfidence() {
        return confidence;
    }

    public long getCount() {
        return count;
    }

    public long getDataTime() {
        return dataTime;
    }

    /**
     * The boolean accessor uses the isX form, so JavaBeans tools see it as the property ownCar.
     */
    public boolean isOwnCar() {
        return ownCar;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void setOwnCar(boolean ownCar) {
        this.ownCar = ownCar;
    }
}
