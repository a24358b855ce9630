/*
 * Holds one duration value in column0 of a midUserProfiling row, tagged with data type code 20029
 * at construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidDailyAverageCallingMinuteBean extends BaseBean {
    /**
     * Starts at 0L, so a fresh bean reads 0 rather than null; the setter still accepts null.
     */
    @Column(name = "column0")
    private Long duration = 0L;

    public MidDailyAverageCallingMinuteBean() {
        super.setDataType(20029L);
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
