/*
 * Holds a delivery address string alongside a package name string as one midUserProfiling row, in
 * column0 and column1. It is tagged with data type code 20020 at construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidDeliveryAddressBean extends BaseBean {
    @Column(name = "column0")
    private String deliveryAddress;

    /**
     * Neither field is checked for null or format; both are stored as given.
     */
    @Column(name = "column1")
    private String pkgName;

    public MidDeliveryAddressBean() {
        super.setDataType(20020L);
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
