/*
 * Holds a bundle name, an ability name, a flag and a uid for the capAppUsageStats table, and
 * builds a combined key and a log string from them. getBundleAndAbilityName joins the two names
 * and the uid with # when both names are present. toString shows the flag only when it equals fa.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.util2.StringUtils;

/**
 * FA usage
 *
 */
@Table(name = "capAppUsageStats")
public class FaUsageStateBean extends BaseBean {
    public static final String faFlagValue = "fa";

    /**
     * toString prints this in place of any flag other than fa, including a null flag.
     */
    private static final String nullFlagValue = "null";

    @Column(name = "column0")
    private String bundleName;

    @Column(name = "column2")
    private String abilityName;

    @Column(name = "column3")
    private String flag;

    @Column(name = "column5")
    private int appUid;

    public String getAbilityName() {
        return abilityName;
    }

    public int getAppUid() {
        return appUid;
    }

    /**
     * Example: bundleName "b", abilityName "a" and appUid 10 give "b#a#10". If either name fails
     * the StringUtils.isNullOrBlank check, the result is the empty string, never null.
     */
    public String getBundleAndAbilityName() {
        if (!StringUtils.isNullOrBlank(bundleName) && !StringUtils.isNullOrBlank(abilityName)) {
            return bundleName + "#" + abilityName + "#" + appUid;
        } else {
            return "";
        }
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getFlag() {
        return flag;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public void setAppUid(int appUid) {
        this.appUid = appUid;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // faFlagValue.equals(flag) keeps the constant on the left, so a null flag prints as null
        // without throwing.
        return "FaUsageStateBean{" + "bundleName='" + bundleName + '\'' + ", abilityName='" + abilityName + '\''
                + ", flag='" + (faFlagValue.equals(flag) ? faFlagValue : nullFlagValue) + '\'' + ", appUid='" + appUid
                + '\'' + '}' + super.toString();
    }
}
