/*
 * Collects one app scene's fields, keyed by package and activity, and turns them into a
 * ContentValues row for the table named by the ProfileStorage annotation. Setters fill the fields
 * and toContentValues is the only reader.
 */
package com.huawei.pengine.appprofile.bean;

import android.content.ContentValues;

import com.huawei.pengine.appprofile.annotation.ProfileStorage;

/**
 * A row of the AppSceneInfo table: one scene (activity) of an app from the scene data file.
 */
@ProfileStorage(name = "AppSceneInfo")
public class AppSceneInfoBean extends BaseBean {
    private String pkgName;
    /**
     * An int here, unlike the String verCode in AppBasicInfoBean, so the two tables store it
     * differently.
     */
    private int verCode;
    private String activityName;
    private int sceneId;
    private String layoutInfo;
    private int sysStatus;
    private int verAppList;

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setLayoutInfo(String layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    public void setSysStatus(int sysStatus) {
        this.sysStatus = sysStatus;
    }

    public void setVerAppList(int verAppList) {
        this.verAppList = verAppList;
    }

    /**
     * Each key must match a column name of AppSceneInfo. Unset strings go in as null and unset
     * numbers as 0.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("pkgName", pkgName);
        values.put("verCode", verCode);
        values.put("activityName", activityName);
        // The column key is sceneID with a capital D, so renaming the field must not change this
        // key.
        values.put("sceneID", sceneId);
        values.put("layoutInfo", layoutInfo);
        values.put("sysStatus", sysStatus);
        values.put("verAppList", verAppList);
        return values;
    }
}
