/*
 * Opens or creates the SQLite file named by the caller and, the first time the framework finds no
 * schema in it, builds three tables. Each table gets an autoincrement integer id and an integer
 * timestamp column. SQLiteOpenHelper calls onCreate only when the file is first created, so these
 * statements run once per file.
 */
package com.huawei.pengine.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.pengine.util2.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper stores this number in the file; a higher value on a later open makes the
     * framework call onUpgrade instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * 创建SQLiteOpenHelper
     *
     * @param context 上下文信息
     * @param dbName db名字
     */
    public DatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase == null) {
            Logger.getInstance().warn("sqLiteDatabase is null");
            return;
        }
        Logger.getInstance().error("start create Table");
        sqLiteDatabase.execSQL("CREATE TABLE multiDeviceDataStatus (id integer primary key autoincrement, devId text NOT NULL, devType text, dateTime integer, statusType text, bluetoothMac text, wifiMac text, timestamp integer, column0 text, column1 text, column2 text, column3 text)");
        sqLiteDatabase.execSQL("CREATE TABLE multiHiPlayUserAction2 (id integer primary key autoincrement, fromDeviceType text, fromDeviceId text, toDeviceType text, toDeviceId text, business text, subBusiness text, timestamp integer)");
        sqLiteDatabase.execSQL("CREATE TABLE multiUserProfiling (id integer primary key autoincrement, devId text NOT NULL, devType text, parent text, level text, uriKey text, uriValue text, timestamp integer)");
        Logger.getInstance().error("create Table finished");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
