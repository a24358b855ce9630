/*
 * Pairs a package name in column0 with a phone number in column1, mapped to capSystemEvent rather
 * than to the capSystemAppData table that the contact and account beans here use for their phone
 * numbers.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 手机号实体
 *
*/
@Table(name = "capSystemEvent")
public class CellPhoneNumberBean extends BaseBean {
    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * 手机号
     */
    @Column(name = "column1")
    private String cellPhoneNumber;

    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The number is kept as a String, so leading zeros and a plus sign survive; no format check is
     * made.
     */
    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
