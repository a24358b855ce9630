/*
 * Holds a long time value and an int weekday as one midUserProfiling row, in column0 and column1.
 * No data type code is set here.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidWorkTimeBean extends BaseBean {
    @Column(name = "column0")
    private long time;

    /**
     * Both fields default to 0 until set, with no range checks.
     */
    @Column(name = "column1")
    private int weekday;

    public long getTime() {
        return time;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}
