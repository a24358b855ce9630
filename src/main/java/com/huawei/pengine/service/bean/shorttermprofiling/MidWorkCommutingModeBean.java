/*
 * Stores one commuting observation in midUserProfiling: a String mode, a double confidence, an int
 * week day and a long duration in column0 through column3. The constructor tags every instance
 * with data type 20042. The accessors do no range checks, so any confidence or week day value is
 * stored exactly as given.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidWorkCommutingModeBean extends BaseBean {
    @Column(name = "column0")
    private String commutingMode;

    @Column(name = "column1")
    private double confidence;

    @Column(name = "column2")
    private int weekDay;

    @Column(name = "column3")
    private long duration;

    public MidWorkCommutingModeBean() {
        super.setDataType(20042L);
    }

    public String getCommutingMode() {
        return commutingMode;
    }

    public double getConfidence() {
        return confidence;
    }

    public long getDuration() {
        return duration;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setCommutingMode(String commutingMode) {
        this.commutingMode = commutingMode;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }
}
