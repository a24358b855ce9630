/*
 * Holds an app's package name, app name and uid for the capAppUsageStats table, which
 * FaUsageStateBean also names.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capAppUsageStats")
public class AppUsageStateBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    @Column(name = "column1")
    private String appName;

    /**
     * appUid sits in column5, skipping column2 to column4; FaUsageStateBean fills column2 and
     * column3 of the same table and also puts its appUid in column5, so the two layouts must stay
     * in step.
     */
    @Column(name = "column5")
    private int appUid;

    public String getAppName() {
        return appName;
    }

    public int getAppUid() {
        return appUid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppUid(int appUid) {
        this.appUid = appUid;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Each field is printed with its label, and super.toString() is appended after the closing
        // brace.
        return "AppUsageStateBean{" + "packageName='" + packageName + '\'' + ", appName='" + appName + ", appUid='"
                + appUid + '\'' + '}' + super.toString();
    }
}
