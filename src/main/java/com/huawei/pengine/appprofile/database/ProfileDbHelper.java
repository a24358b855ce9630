/*
 * Creates the schema the first time SQLiteOpenHelper opens the database. It makes three tables:
 * app basic info keyed by package name, app scene info with an index on package and activity name,
 * and a key-value properties table. Each statement runs in its own transaction.
 */
package com.huawei.pengine.appprofile.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.pengine.util2.Logger;

import java.util.Locale;

/**
 * 数据库创建和升级工具类
 *
 */
public class ProfileDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "appProfileData";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number rises above the stored version.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String NOT_NULL = " NOT NULL";
    private static final String TEXT = " TEXT";
    private static final String INT = " INT";
    private static final String BIGINT = " BIGINT";
    private static final String PRIMARY_KEY = " PRIMARY KEY";
    private static final String DEFAULT_MINUS_ONE = " DEFAULT -1";
    private static final String DEFAULT_ZERO = " DEFAULT 0";

    /**
     * The schema is not built here; the first getWritableDatabase call triggers onCreate.
     */
    public ProfileDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void createBasicInfoTable(SQLiteDatabase db) {
        String sql = String.format(Locale.ENGLISH, "create table if not exists %s (%s,%s,%s,%s,%s);",
            "AppBasicInfo", "pkgName" + TEXT + PRIMARY_KEY + NOT_NULL, "verCode" + TEXT,
            "appType" + INT + NOT_NULL + DEFAULT_MINUS_ONE, "appAttribute" + INT + NOT_NULL + DEFAULT_ZERO,
            "appFunc" + BIGINT + NOT_NULL + DEFAULT_MINUS_ONE);
        // Each creation statement is committed in its own transaction, so one table's creation
        // does not wait on another's.
        db.beginTransaction();
        db.execSQL(sql);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void createSceneInfoTable(SQLiteDatabase db) {
        String sql = String.format(Locale.ENGLISH, "create table if not exists  %s (%s,%s,%s,%s,%s,%s,%s);",
            "AppSceneInfo", "pkgName" + TEXT + NOT_NULL, "verCode" + INT + NOT_NULL + DEFAULT_MINUS_ONE,
            "activityName" + TEXT, "sceneID" + INT + NOT_NULL + DEFAULT_MINUS_ONE, "layoutInfo" + TEXT,
            "sysStatus" + INT + NOT_NULL + DEFAULT_ZERO, "verAppList" + INT + NOT_NULL + DEFAULT_MINUS_ONE);
        db.beginTransaction();
        db.execSQL(sql);
        db.setTransactionSuccessful();
        db.endTransaction();
        // The index is created right after its table, since it refers to the AppSceneInfo columns.
        createSceneIndex(db);
    }

    private void createPropertiesTable(SQLiteDatabase db) {
        String sql = String.format(Locale.ENGLISH, "create table if not exists  %s (%s,%s);",
            "Properties", "propertyKey" + TEXT + PRIMARY_KEY + NOT_NULL, "propertyValue" + TEXT);
        db.beginTransaction();
        db.execSQL(sql);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void createSceneIndex(SQLiteDatabase db) {
        // This statement has no if-not-exists clause, so it relies on onCreate running only once
        // for a new database file.
        String sql = String.format(Locale.ENGLISH, "create index index_scene on  %s (%s,%s);",
            "AppSceneInfo", "pkgName", "activityName");
        db.beginTransaction();
        db.execSQL(sql);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not yet exist. Tables are made
     * in this fixed order: basic info, scene info (with its index), then properties.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.getInstance().error("start to create table");
        if (db == null) {
            Logger.getInstance().trace("Failed to create table, db is null.");
            return;
        }
        createBasicInfoTable(db);
        createSceneInfoTable(db);
        createPropertiesTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
