/*
 * Stores one sleep record in midUserProfiling: enter time, exist time and duration as longs plus a
 * double weight, in column0 through column3. The constructor tags each instance with data type
 * 20004. Duration is stored on its own and is never derived from the two times, so nothing here
 * keeps the three values consistent.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidSleepTimeBean extends BaseBean {
    @Column(name = "column0")
    private long enterTime;

    @Column(name = "column1")
    private long existTime;

    @Column(name = "column2")
    private long duration;

    @Column(name = "column3")
    private double weight;

    public MidSleepTimeBean() {
        super.setDataType(20004L);
    }

    public long getDuration() {
        return duration;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public long getExistTime() {
        return existTime;
    }

    public double getWeight() {
        return weight;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setExistTime(long existTime) {
        this.existTime = existTime;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
