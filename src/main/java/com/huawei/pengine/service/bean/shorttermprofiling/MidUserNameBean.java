/*
 * Maps a single String name value onto column0 of midUserProfiling; the setter stores whatever it
 * is given, null included, and the getter returns it unchanged.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidUserNameBean extends BaseBean {
    @Column(name = "column0")
    private String nameInfo;

    public String getNameInfo() {
        return nameInfo;
    }

    public void setNameInfo(String nameInfo) {
        this.nameInfo = nameInfo;
    }
}
