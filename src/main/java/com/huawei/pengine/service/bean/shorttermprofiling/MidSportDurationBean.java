/*
 * Maps a long sport duration onto column0 of midUserProfiling; the accessors pass the value
 * through unchanged, and a bean that was never set reads back as 0.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidSportDurationBean extends BaseBean {
    @Column(name = "column0")
    private long sportDuration;

    public long getSportDuration() {
        return sportDuration;
    }

    public void setSportDuration(long sportDuration) {
        this.sportDuration = sportDuration;
    }
}
