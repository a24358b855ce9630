/*
 * Holds one duration value in column0 of a midUserProfiling row, tagged with data type code 20027
 * at construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidDailyAverageCellphoneUsingHourBean extends BaseBean {
    /**
     * Starts at 0L, so a fresh bean reads 0 rather than null; the setter still accepts null.
     */
    @Column(name = "column0")
    private Long duration = 0L;

    public MidDailyAverageCellphoneUsingHourBean() {
        super.setDataType(20027L);
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
