/*
 * Holds a commuting mode string with a confidence, a weekday and a duration as one
 * midUserProfiling row in column0 to column3. It is tagged with data type code 20042 at
 * construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidWorkCommutingModeBean extends BaseBean {
    @Column(name = "column0")
    private String commutingMode;

    /**
     * confidence is a raw double with no range check; the numeric fields default to 0.
     */
    @Column(name = "column1")
    private double confidence;

    /**
     * The column order differs from MidCommutingDurationBean, where weekDay is column0.
     */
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
