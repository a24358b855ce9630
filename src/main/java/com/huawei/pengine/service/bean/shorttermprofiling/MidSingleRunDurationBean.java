/*
 * Carries a single-run duration as a String in column0 of midUserProfiling; the value is kept as
 * text, and the accessors neither parse nor validate it.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidSingleRunDurationBean extends BaseBean {
    @Column(name = "column0")
    private String singleRunDuration;

    public String getSingleRunDuration() {
        return singleRunDuration;
    }

    public void setSingleRunDuration(String singleRunDuration) {
        this.singleRunDuration = singleRunDuration;
    }
}
