/*
 * Links a host app package in column0 to a mini program's own package name in column1 for
 * capAppUsageStats.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 小程序
 *
*/
@Table(name = "capAppUsageStats")
public class MiniProgramsBean extends BaseBean {
    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * 小程序包名
     */
    @Column(name = "column1")
    private String cardPackageName;

    public String getCardPackageName() {
        return cardPackageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Nothing ties this value to packageName, so the two are set separately and either can be left
     * null.
     */
    public void setCardPackageName(String cardPackageName) {
        this.cardPackageName = cardPackageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
