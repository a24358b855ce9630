/*
 * Holds one order record for the capSemanticAnalysis table as six strings in column0 to column5:
 * package name, stand name, shipping address, phone number, store name and order time. It shares
 * that table and its column0 package name with DeliveryAddressBean.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Take out model
 *
 */
@Table(name = "capSemanticAnalysis")
public class TakeAwayOrderInfoBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    /**
     * Each field is a String with no default, so each reads null until set.
     */
    @Column(name = "column1")
    private String standName;

    @Column(name = "column2")
    private String shippingAddress;

    @Column(name = "column3")
    private String phoneNumber;

    @Column(name = "column4")
    private String storeName;

    /**
     * orderTime is kept as a String, not a number, and this class neither parses nor checks its
     * format.
     */
    @Column(name = "column5")
    private String orderTime;

    public String getOrderTime() {
        return orderTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getStandName() {
        return standName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setStandName(String standName) {
        this.standName = standName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
