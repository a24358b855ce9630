/*
 * Maps one integer time window to column0 of the midUserProfiling table; every new instance is
 * tagged with data type 20109 through BaseBean.
 */
package com.huawei.pengine.service.bean.time;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "midUserProfiling")
public class TimeWindowBean extends BaseBean {
    @Column(name = "column0")
    private int timeWindow;

    public TimeWindowBean() {
        super.setDataType(20109L);
    }

    public int getTimeWindow() {
        return timeWindow;
    }

    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }
}
