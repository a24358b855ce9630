/*
 * Holds one account entry, made of a package name, an account type and an account name, mapped to
 * column0 to column2 of capSystemAppData, the same table and column names that
 * SportEventRecordBean uses.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "capSystemAppData")
public class SystemAccountBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    @Column(name = "column1")
    private String accountType;

    @Column(name = "column2")
    private String accountName;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Prints the three fields in single quotes. Concatenation turns a null field into the text
     * null, so a new bean prints packageName='null'.
     */
    @Override
    public String toString() {
        return "SystemAccountBean{" +
               "packageName='" + packageName + '\'' +
               ", accountType='" + accountType + '\'' +
               ", accountName='" + accountName + '\'' +
               '}';
    }
}
