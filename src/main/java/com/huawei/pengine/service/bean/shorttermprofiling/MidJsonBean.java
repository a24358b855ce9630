package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean for mid data transforms its info into json.
 *
 */
@Table(name = "midUserProfiling")
public class MidJsonBean extends BaseBean {
    /**
     * All mid data goes into this one string in column0. The class sets no data type.
     */
    @Column(name = "column0")
    private String midJsonInfo;

    /**
     * Constructor for MidJsonBean.
     */
    public MidJsonBean() {
    }

    public String getMidJsonInfo() {
        return midJsonInfo;
    }

    public void setMidJsonInfo(String midJsonInfo) {
        this.midJsonInfo = midJsonInfo;
    }

}
