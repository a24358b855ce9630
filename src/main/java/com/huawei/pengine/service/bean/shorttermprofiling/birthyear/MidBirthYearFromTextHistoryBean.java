/*
 * Maps a birth-year result onto midUserProfiling: a String birth year, a double confidence, a
 * String history and a long data time in column0 through column3. The history is kept as one
 * String column, so any structure inside it is handled outside this class. The accessors pass
 * values through unchanged, and both Strings may be null.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidBirthYearFromTextHistoryBean extends BaseBean {
    @Column(name = "column0")
    private String birthYear;

    @Column(name = "column1")
    private double confidence;

    @Column(name = "column2")
    private String birthYearTextHistory;

    @Column(name = "column3")
    private long dataTime;

    public String getBirthYear() {
        return birthYear;
    }

    public String getBirthYearTextHistory() {
        return birthYearTextHistory;
    }

    public double getConfidence() {
        return confidence;
    }

    public long getDataTime() {
        return dataTime;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setBirthYearTextHistory(String birthYearTextHistory) {
        this.birthYearTextHistory = birthYearTextHistory;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }
}
