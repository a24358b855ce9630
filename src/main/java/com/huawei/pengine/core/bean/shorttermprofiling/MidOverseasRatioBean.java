/*
 * Holds one overseas marker as a String in column0 of a midUserProfiling row, tagged with data
 * type code 20108 at construction. The value reads null until set.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidOverseasRatioBean extends BaseBean {
    @Column(name = "column0")
    private String isOverseas;

    public MidOverseasRatioBean() {
        setDataType(20108L);
    }

    public String getIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(String isOverseas) {
        this.isOverseas = isOverseas;
    }
}
