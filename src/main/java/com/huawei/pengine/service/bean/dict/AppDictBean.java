/*
 * Maps one application to dictApp, with its package name in column0 and its app name in column1.
 */
package com.huawei.pengine.service.bean.dict;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 定义具体的应用
 */
@Table(name = "dictApp")
public class AppDictBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    @Column(name = "column1")
    private String appName;

    /**
     * Sets data type 30001 at construction, before any setter runs, so even an instance whose
     * fields are never filled carries it.
     */
    public AppDictBean() {
        super.setDataType(30001L);
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
