/*
 * Has the same three columns as MidHealthyAppUsageBean (a time frame, a data time and a
 * package-details string) but stamps data type 20051 in its instance initializer.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of running period app usage short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidRunningPeriodBean extends BaseBean {
    @Column(name = "column0")
    private String timeFrame;
    /**
     * Starts at 0L, so getDataTime is non-null on a fresh bean, while timeFrame and pkgDetailsList
     * start null.
     */
    @Column(name = "column1")
    private Long dataTime = 0L;
    @Column(name = "column2")
    private String pkgDetailsList;

    {
        super.setDataType(20051L);
    }

    public Long getDataTime() {
        return dataTime;
    }

    public String getPkgDetailsList() {
        return pkgDetailsList;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    public void setPkgDetailsList(String pkgDetailsList) {
        this.pkgDetailsList = pkgDetailsList;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }
}
