/*
 * Classifies one app for the capMediaApp table, holding the package name, app name, a system-app
 * flag, a main type, a sub type and a tag in column0 to column5. Every value is a string set
 * independently, so nothing ties subType to the chosen type or checks the flag's form.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 应用类型实体
 *
*/
@Table(name = "capMediaApp")
public class AppTypeBean extends BaseBean {
    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String packageName;
    /**
     * 应用名
     */
    @Column(name = "column1")
    private String appName;

    /**
     * 是否为系统应用。
     */
    @Column(name = "column2")
    private String isSystem;

    /**
     * 应用主类型
     */
    @Column(name = "column3")
    private String type;

    /**
     * 应用子类型
     */
    @Column(name = "column4")
    private String subType;

    /**
     * 应用标签
     */
    @Column(name = "column5")
    private String tag;

    public String getAppName() {
        return appName;
    }

    /**
     * The system flag is a String, not a boolean, and this class fixes no encoding for it, so
     * compare it against whatever codes the writer uses.
     */
    public String getIsSystem() {
        return isSystem;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSubType() {
        return subType;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists the fields in column order and then appends super.toString(), e.g.
        // AppTypeBean{packageName='p', ..., tag='t'} followed by the inherited text.
        return "AppTypeBean{" +
                "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", isSystem='" + isSystem + '\'' +
                ", type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", tag='" + tag + '\'' + '}' + super.toString();
    }
}
