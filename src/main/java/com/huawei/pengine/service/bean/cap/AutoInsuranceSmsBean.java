/*
 * Pairs a package name in column0 with a vehicle number plate in column1 for the
 * capSemanticAnalysis table; both are plain strings.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 车牌号实体
 *
*/
@Table(name = "capSemanticAnalysis")
public class AutoInsuranceSmsBean extends BaseBean {
    /**
     * 应用包名
     */

    @Column(name = "column0")
    private String packageName;

    /**
     * 车牌号
     */
    @Column(name = "column1")
    private String numberPlate;

    public String getNumberPlate() {
        return numberPlate;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Stores the plate text exactly as given, with no format check, trimming or case change.
     */
    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
