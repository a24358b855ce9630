/*
 * Maps one row of the midUserProfiling table onto generic columns column0 to column3 through the
 * Table and Column annotations. The row holds a gender, a confidence, a text-history string and a
 * timestamp. Its setters store whatever they get, with no checks.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidGenderFromTextHistoryBean extends BaseBean {
    @Column(name = "column0")
    private String gender;

    /**
     * Any double is accepted; setConfidence enforces no range.
     */
    @Column(name = "column1")
    private double confidence;

    /**
     * Kept as a plain String; nothing in this class parses or checks it.
     */
    @Column(name = "column2")
    private String genderTextHistory;

    /**
     * Raw long as given; no unit or range is enforced.
     */
    @Column(name = "column3")
    private long dataTime;

    public double getConfidence() {
        return confidence;
    }

    public long getDataTime() {
        return dataTime;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderTextHistory() {
        return genderTextHistory;
    }

    public void setConfidence(double doubleConfidence) {
        confidence = doubleConfidence;
    }

    public void setDataTime(long longTime) {
        dataTime = longTime;
    }

    public void setGender(String strGender) {
        gender = strGender;
    }

    public void setGenderTextHistory(String strGenderTextHistory) {
        genderTextHistory = strGenderTextHistory;
    }
}
