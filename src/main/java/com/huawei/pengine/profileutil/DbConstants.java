/*
 * Names of the database tables and columns used with ProfileDao, plus the two properties-table
 * keys under which DataFileUtil stores each data file's version as a decimal string in
 * propertyValue. Several column names differ from the JSON keys the updaters parse, for example
 * sceneID versus sceneId and activityName versus activity, so the two sets cannot be swapped.
 */
package com.huawei.pengine.profileutil;

/**
 * 数据库表、字段、版本定义类
 *
 */
public class DbConstants {
    // 应用基本信息表
    public static final String TABLE_APP_BASIC_INFO = "AppBasicInfo";
    // 场景信息表
    public static final String TABLE_APP_SCENE_INFO = "AppSceneInfo";
    // 属性表
    public static final String TABLE_PROPERTIES = "Properties";
    // 应用名
    public static final String KEY_PKG_NAME = "pkgName";
    // 应用类型
    public static final String KEY_APP_TYPE = "appType";
    // 应用属性
    public static final String KEY_APP_ATTRIBUTE = "appAttribute";
    // 版本
    public static final String KEY_VER_CODE = "verCode";
    // 功能表
    public static final String KEY_APP_FUNC = "appFunc";
    // 关联场景
    public static final String KEY_ACTIVITY_NAME = "activityName";
    // 场景ID
    public static final String KEY_SCENE_ID = "sceneID";
    // 场景布局信息
    public static final String KEY_LAYOUT_INFO = "layoutInfo";
    // 系统状态
    public static final String KEY_SYS_STATUS = "sysStatus";
    // 业务版本号
    public static final String KEY_VER_APP_LIST = "verAppList";
    // 属性表： key
    public static final String KEY_PROPERTY_KEY = "propertyKey";
    // 属性表 ： value
    public static final String KEY_PROPERTY_VALUE = "propertyValue";

    // 属性表key ： 预置数据版本号
    public static final String KEY_PRESET_DATA_VERSION = "presetDataVersion";
    // 属性表key ： 场景数据版本号
    public static final String KEY_SCENE_DATA_VERSION = "sceneDataVersion";

    private DbConstants() {
    }
}
