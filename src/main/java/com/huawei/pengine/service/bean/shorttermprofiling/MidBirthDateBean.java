/*
 * Keeps birth date info as one string in column0 of table midUserProfiling; no data type is
 * preset, so it comes from the caller or BaseBean.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidBirthDateBean extends BaseBean {
    @Column(name = "column0")
    private String birthDateInfo;

    public String getBirthDateInfo() {
        return birthDateInfo;
    }

    public void setBirthDateInfo(String birthDateInfo) {
        this.birthDateInfo = birthDateInfo;
    }
}
