/*
 * Carries one app usage record for table capAppUsageStats, with a package name, activity name, app
 * type and app uid each bound to a named column. No field here is annotated with column1 or
 * column4.
 */
package com.huawei.pengine.service.bean.scenario;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 画像原始数据bean类
 */

@Table(name = "capAppUsageStats")
public class AppUsageStateOriginBean extends BaseBean {
    /**
     * 鸿蒙新应用程序类型
     */
    public static final String HOS_APP_TYPE_TAG = "fa";

    @Column(name = "column0")
    private String packageName;

    @Column(name = "column2")
    private String activityName;

    /**
     * Plain string with no validation; HOS_APP_TYPE_TAG gives one such type value, "fa".
     */
    @Column(name = "column3")
    private String appType;

    /**
     * app的uid
     */
    @Column(name = "column5")
    private int appUid;

    public String getActivityName() {
        return activityName;
    }

    public String getAppType() {
        return appType;
    }

    public int getAppUid() {
        return appUid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppUid(int appUid) {
        this.appUid = appUid;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Prints the four fields followed by super.toString(); appUid is wrapped in quotes like
        // the strings even though it is an int.
        return "AppUsageStateOriginBean{"
                + "packageName='" + packageName + '\''
                + ", activityName='" + activityName + '\''
                + ", appType='" + appType + '\''
                + ", appUid='" + appUid + '\'' + '}' + super.toString();
    }
}
