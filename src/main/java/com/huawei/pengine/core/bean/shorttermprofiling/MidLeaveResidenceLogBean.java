/*
 * Holds one leave-residence log string in column0 of a midUserProfiling row, tagged with data type
 * code 20104 at construction. The string is stored and returned unparsed.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidLeaveResidenceLogBean extends BaseBean {
    @Column(name = "column0")
    private String leaveResidenceLog;

    public MidLeaveResidenceLogBean() {
        setDataType(20104L);
    }

    public String getLeaveResidenceLog() {
        return leaveResidenceLog;
    }

    public void setLeaveResidenceLog(String leaveResidenceLog) {
        this.leaveResidenceLog = leaveResidenceLog;
    }
}
