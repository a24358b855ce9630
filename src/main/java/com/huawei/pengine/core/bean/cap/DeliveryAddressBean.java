/*
 * Pairs a package name with an address string in column0 and column1 of capSemanticAnalysis, the
 * table TakeAwayOrderInfoBean also names.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Delivery address model
 *
 */
@Table(name = "capSemanticAnalysis")
public class DeliveryAddressBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    /**
     * This class does not parse addressInfo; it holds the string as given, or null if never set.
     */
    @Column(name = "column1")
    private String addressInfo;

    public String getAddressInfo() {
        return addressInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
