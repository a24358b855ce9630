/*
 * Maps a long sport frequency onto column0 of midUserProfiling; the accessors pass the value
 * through unchanged, and an unset bean reads back as 0.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidSportFrequencyBean extends BaseBean {
    @Column(name = "column0")
    private long sportFrequency;

    public long getSportFrequency() {
        return sportFrequency;
    }

    public void setSportFrequency(long sportFrequency) {
        this.sportFrequency = sportFrequency;
    }
}
