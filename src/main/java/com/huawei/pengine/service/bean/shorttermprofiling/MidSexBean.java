/*
 * Maps a single String, sexInfo, onto column0 of the midUserProfiling table; the getter and setter
 * pass values through with no checks, so null is stored as given.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidSexBean extends BaseBean {
    @Column(name = "column0")
    private String sexInfo;

    public String getSexInfo() {
        return sexInfo;
    }

    public void setSexInfo(String sexInfo) {
        this.sexInfo = sexInfo;
    }
}
