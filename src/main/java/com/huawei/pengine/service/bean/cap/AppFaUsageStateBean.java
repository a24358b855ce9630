/*
 * Carries one app usage record for the capAppUsageStats table. Column0 to column8 hold the package
 * name, app name, current page, app type, icon flag, uid, module name, install-free flag and entry
 * page. The bean maps to the same table and the same column0, column1, column2 and column5 as
 * AppUsageStateBean, but it holds every value as a String, including the uid. There is no toString
 * override here, so its printed form depends on BaseBean.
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
public class AppFaUsageStateBean extends BaseBean {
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
     * 正在使用的hap页名
     */
    @Column(name = "column2")
    private String activityName;

    /**
     * 应用类型
     */
    @Column(name = "column3")
    private String appType;

    /**
     * 是否具有桌面图标。1：有桌面图标。 0：无
     */
    @Column(name = "column4")
    private String hasIcon;

    /**
     * 应用Uid
     */
    @Column(name = "column5")
    private String appUid;

    /**
     * 应用模块名称
     */
    @Column(name = "column6")
    private String moduleName;

    /**
     * 标识hap应用是否为免安装的应用。 true：表示免安装；false：表示安装
     */
    @Column(name = "column7")
    private String installationFree;

    /**
     * 表示入口页的名称
     */
    @Column(name = "column8")
    private String mainAbility;

    public String getActivityName() {
        return activityName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppType() {
        return appType;
    }

    /**
     * Returned as a String here, while AppUsageStateBean reads the same column5 as an int, so a
     * uid of 10123 is "10123" in this bean.
     */
    public String getAppUid() {
        return appUid;
    }

    /**
     * The flag is kept as text: "1" means the app has a desktop icon and "0" means it has none, so
     * test it with equals rather than as a number.
     */
    public String getHasIcon() {
        return hasIcon;
    }

    /**
     * Holds "true" or "false" as text, not as a boolean; Boolean.parseBoolean turns any other
     * value, null included, into false.
     */
    public String getInstallationFree() {
        return installationFree;
    }

    public String getMainAbility() {
        return mainAbility;
    }

    public String getModuleName() {
        return moduleName;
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

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppUid(String appUid) {
        this.appUid = appUid;
    }

    public void setHasIcon(String hasIcon) {
        this.hasIcon = hasIcon;
    }

    public void setInstallationFree(String installationFree) {
        this.installationFree = installationFree;
    }

    public void setMainAbility(String mainAbility) {
        this.mainAbility = mainAbility;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
