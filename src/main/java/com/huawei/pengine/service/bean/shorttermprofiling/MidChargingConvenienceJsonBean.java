/*
 * Holds a charging convenience JSON document as a raw string in column0 of table midUserProfiling;
 * the bean neither parses nor checks it, so callers handle the JSON.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidChargingConvenienceJsonBean extends BaseBean {
    @Column(name = "column0")
    private String chargingConvenienceJson;

    public String getChargingConvenienceJson() {
        return chargingConvenienceJson;
    }

    public void setChargingConvenienceJson(String chargingConvenienceJson) {
        this.chargingConvenienceJson = chargingConvenienceJson;
    }
}
