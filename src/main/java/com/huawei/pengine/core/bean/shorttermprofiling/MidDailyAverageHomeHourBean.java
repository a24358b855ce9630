/*
 * Holds a duration, a data time, and the type and time of the last action as one midUserProfiling
 * row in column0 to column3. It is tagged with data type code 20028 at construction, and only the
 * numeric fields are given defaults.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidDailyAverageHomeHourBean extends BaseBean {
    /**
     * The three Long fields start at 0L, so they read 0 rather than null until set. The setters
     * still accept null.
     */
    @Column(name = "column0")
    private Long duration = 0L;

    @Column(name = "column1")
    private Long dataTime = 0L;

    /**
     * lastActionType has no default and reads null until set.
     */
    @Column(name = "column2")
    private String lastActionType;

    @Column(name = "column3")
    private Long lastActionTime = 0L;

    public MidDailyAverageHomeHourBean() {
        super.setDataType(20028L);
    }

    public Long getDataTime() {
        return dataTime;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getLastActionTime() {
        return lastActionTime;
    }

    public String getLastActionType() {
        return lastActionType;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setLastActionTime(Long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public void setLastActionType(String lastActionType) {
        this.lastActionType = lastActionType;
    }
}
