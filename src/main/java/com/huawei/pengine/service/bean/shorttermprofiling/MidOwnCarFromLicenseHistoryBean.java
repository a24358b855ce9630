/*
 * Stores an own-car flag and its confidence in two midUserProfiling columns under data type 20034;
 * unlike MidOwnCarFromBluetoothHistoryBean, it keeps no count or data time.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of own car from license history short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidOwnCarFromLicenseHistoryBean extends BaseBean {
    @Column(name = "column0")
    private boolean ownCar;

    /**
     * Confidence is an unbounded double; nothing here holds it to any range.
     */
    @Column(name = "column1")
    private double confidence;

    {
        super.setDataType(20034L);
    }

    public double getConfidence() {
        return confidence;
    }

    public boolean isOwnCar() {
        return ownCar;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setOwnCar(boolean ownCar) {
        this.ownCar = ownCar;
    }
}
