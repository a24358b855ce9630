/*
 * Pairs a package name in column0 with an email address in column1 for capSemanticAnalysis.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 邮箱实体
 *
*/
@Table(name = "capSemanticAnalysis")
public class EmailAddressBean extends BaseBean {
    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * 邮箱地址
     */
    @Column(name = "column1")
    private String emailAddress;

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
