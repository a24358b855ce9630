/*
 * Pairs a delivery address with a package name in two midUserProfiling columns; the instance
 * initializer gives every instance data type 20020.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of delivery address short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidDeliveryAddressBean extends BaseBean {
    @Column(name = "column0")
    private String deliveryAddress;
    @Column(name = "column1")
    private String pkgName;

    {
        // Runs before the empty constructor body, so even a bean built with no arguments carries
        // this type.
        super.setDataType(20020L);
    }

    /**
     * Constructor of MidDeliveryAddressBean.
     */
    public MidDeliveryAddressBean() {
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
