/*
 * Holds a cluster id and a string of cell information as one midUserProfiling row, in generic
 * columns column0 and column1. The accessors only store and return the values.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class DividedClusterDetailBean extends BaseBean {
    @Column(name = "column0")
    private String clusterId;

    /**
     * This bean never parses or checks cellsInfo; it stores and returns the text exactly as given.
     */
    @Column(name = "column1")
    private String cellsInfo;

    public String getCellsInfo() {
        return cellsInfo;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setCellsInfo(String cellsInfo) {
        this.cellsInfo = cellsInfo;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }
}
