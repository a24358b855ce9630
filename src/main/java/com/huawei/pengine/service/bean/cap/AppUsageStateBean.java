/*
 * A lighter app usage record for capAppUsageStats that maps only column0, column1, column2 and
 * column5, skipping the extra columns AppFaUsageStateBean reads from the same table. Here the uid
 * is a primitive int, so a uid that was never set reads as 0.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * app使用实体
 *
*/
@Table(name = "capAppUsageStats")
public class AppUsageStateBean extends BaseBean {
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
     * 正在使用的页名
     */

    @Column(name = "column2")
    private String activityName;

    /**
     * 应用Uid
     */

    @Column(name = "column5")
    private int appUid;

    public String getActivityName() {
        return activityName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Gives an int, whereas AppFaUsageStateBean returns the same column5 as a String.
     */
    public int getAppUid() {
        return appUid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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
        // appUid is wrapped in quotes like the strings, so uid 1000 prints as appUid='1000', and
        // the inherited text follows the closing brace.
        return "AppUsageStateBean{" +
                "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", activityName='" + activityName + '\'' +
                ", appUid='" + appUid + '\'' + '}' + super.toString();
    }
}
