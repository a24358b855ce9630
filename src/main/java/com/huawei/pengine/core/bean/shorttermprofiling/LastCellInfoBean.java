/*
 * Holds a cell-information string and a long time value as one midUserProfiling row, in column0
 * and column1, without setting a data type code.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class LastCellInfoBean extends BaseBean {
    @Column(name = "column0")
    private String cellsInfo;

    /**
     * A primitive long, so an unset time reads 0 rather than null.
     */
    @Column(name = "column1")
    private long cellTime;

    public long getCellTime() {
        return cellTime;
    }

    public String getCellsInfo() {
        return cellsInfo;
    }

    public void setCellTime(long cellTime) {
        this.cellTime = cellTime;
    }

    public void setCellsInfo(String cellsInfo) {
        this.cellsInfo = cellsInfo;
    }
}
