/*
 * Holds a package name and a number plate in column0 and column1 of capSemanticAnalysis, the table
 * that TakeAwayOrderInfoBean also maps.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "capSemanticAnalysis")
public class TrafficOffencesSmsBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    /**
     * The plate is free text, and its setter accepts any string, including null.
     */
    @Column(name = "column1")
    private String numberPlate;

    public String getNumberPlate() {
        return numberPlate;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
