/*
 * Stores a history-info string with a data time in two midUserProfiling columns and sets no data
 * type of its own.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * mid user data of history info.
 *
 */
@Table(name = "midUserProfiling")
public class MidHistoryBean extends BaseBean {
    @Column(name = "column0")
    private String historyInfo;
    /**
     * Primitive long, so an unset time reads as 0 and is never null.
     */
    @Column(name = "column1")
    private long dataTime;

    public long getDataTime() {
        return dataTime;
    }

    public String getHistoryInfo() {
        return historyInfo;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void setHistoryInfo(String historyInfo) {
        this.historyInfo = historyInfo;
    }
}
