/*
 * Collects one preset app's fields through setters and turns them into a ContentValues row for the
 * table named by the ProfileStorage annotation. The fields are never read back except through
 * toContentValues.
 */
package com.huawei.pengine.appprofile.bean;

import android.content.ContentValues;

import com.huawei.pengine.appprofile.annotation.ProfileStorage;

/**
 * A row of the AppBasicInfo table: one app of the preset data file.
 */
@ProfileStorage(name = "AppBasicInfo")
public class AppBasicInfoBean extends BaseBean {
    private String pkgName;
    private String verCode;
    private int appType;
    private int appAttribute;
    private long appFunc;

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppAttribute(int appAttribute) {
        this.appAttribute = appAttribute;
    }

    public void setAppFunc(long appFunc) {
        this.appFunc = appFunc;
    }

    /**
     * The keys must match the AppBasicInfo column names. A string field left unset goes in as null
     * and a numeric one as 0. verCode is written as text here.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("pkgName", pkgName);
        values.put("verCode", verCode);
        values.put("appType", appType);
        values.put("appAttribute", appAttribute);
        values.put("appFunc", appFunc);
        return values;
    }
}
