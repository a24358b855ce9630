/*
 * Maps one string field onto column0 of the shared midUserProfiling table and, unlike several
 * other beans in this package, sets no data type of its own.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * mid user data of contextual routine.
 *
 */
@Table(name = "midUserProfiling")
public class MidContextualRoutineBean extends BaseBean {

    /**
     * The text is stored as given; this class does no parsing or validation of it.
     */
    @Column(name = "column0")
    private String midContextualRoutineStr;

    public String getMidContextualRoutineStr() {
        return midContextualRoutineStr;
    }

    public void setMidContextualRoutineStr(String midContextualRoutineStr) {
        this.midContextualRoutineStr = midContextualRoutineStr;
    }

}
