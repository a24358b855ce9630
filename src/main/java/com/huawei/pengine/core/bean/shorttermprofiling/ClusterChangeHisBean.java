/*
 * Holds one row of the shared midUserProfiling table that pairs an original cluster id with a
 * divided cluster id. Both are strings in the first two generic columns, and no data type code is
 * set here.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class ClusterChangeHisBean extends BaseBean {
    @Column(name = "column0")
    private String oriClusterId;

    /**
     * Both ids are kept as raw strings, with no format or null check in either setter.
     */
    @Column(name = "column1")
    private String dividedClusterId;

    public String getDividedClusterId() {
        return dividedClusterId;
    }

    public String getOriClusterId() {
        return oriClusterId;
    }

    public void setDividedClusterId(String dividedClusterId) {
        this.dividedClusterId = dividedClusterId;
    }

    public void setOriClusterId(String oriClusterId) {
        this.oriClusterId = oriClusterId;
    }
}
