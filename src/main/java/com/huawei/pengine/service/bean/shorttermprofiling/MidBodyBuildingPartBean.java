/*
 * Stores a frequency string in column0 of table midUserProfiling through plain accessors, with no
 * preset data type and no validation.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidBodyBuildingPartBean extends BaseBean {



    @Column(name = "column0")
    private String frequency;

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
