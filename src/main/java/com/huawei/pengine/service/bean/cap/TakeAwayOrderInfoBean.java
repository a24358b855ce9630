/*
 * Carries one takeaway order, with package name, standName, shipping address, phone number, store
 * name and order time, mapped in that order onto column0 to column5 of capSemanticAnalysis, and
 * exposed only through plain accessors.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * TrafficOffencesSmsBean maps the same table, and its column1 holds numberPlate rather than
 * standName, so a column's meaning depends on which bean reads the row.
 */
@Table(name = "capSemanticAnalysis")
public class TakeAwayOrderInfoBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    @Column(name = "column1")
    private String standName;

    @Column(name = "column2")
    private String shippingAddress;

    /**
     * Kept as a String, which preserves leading zeros and symbols such as a plus sign that a
     * numeric type would drop.
     */
    @Column(name = "column3")
    private String phoneNumber;

    @Column(name = "column4")
    private String storeName;

    /**
     * The order time is stored as text, so parsing it or ordering by it is up to the caller.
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
