/*
 * Opens the app's SQLite database through DatabaseHelper, sets a file security label on it, and
 * wraps the connection in a SqliteDataSource that getDatabase hands out. initDatabase must run
 * before getDatabase returns anything but null. If the context or the file path is missing, it
 * returns early and dataSource stays unset. Each successful call replaces dataSource with a new
 * wrapper around a new helper's connection.
 */
package com.huawei.pengine.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.util.SecurityLabelUtils;
import com.huawei.pengine.database2.Database;
import com.huawei.pengine.provider.Marker;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

import java.io.File;
import java.io.IOException;

public class DatabaseManager implements com.huawei.pengine.database2.DatabaseManager {
    private static final String DATABASES_DIR = "/databases/";
    /**
     * Shared connection wrapper; null until initDatabase completes, and returned for every dbUri.
     */
    private SqliteDataSource dataSource;

    /**
     * Reads the current label of the database file and writes a new one only when it is not "S2";
     * any exception is logged and swallowed, so a labelling failure does not stop initialisation.
     */
    private void setSfpLabel(final Context context, String dbName) {
        try {
            String databasePath = context.getDataDir().getAbsolutePath() + DATABASES_DIR + dbName;
            String labelString = SecurityLabelUtils.getSecurityLabel(context, databasePath);
            boolean hasSet = "S2".equals(labelString);
            if (!hasSet) {
                SecurityLabelUtils.setSecurityLabel(context, databasePath);
            } else {
                Logger.getInstance().error("label has been set");
            }
        } catch (Exception ex) {
            Logger.getInstance().trace("setSfpLabel fail");
        }
    }

    @Override
    public Database getDatabase(final String dbUri) {
        return dataSource;
    }

    public void initDatabase(final String dbName) {
        Context context = AppInit.getContext();
        if (context == null) {
            Logger.getInstance().trace("context is null");
            return;
        }
        File databaseFile = context.getDatabasePath(dbName);
        String databaseFilePath = null;
        try {
            // An IOException leaves the path null, which the blank check below turns into an early
            // return.
            databaseFilePath = databaseFile.getCanonicalPath();
        } catch (IOException ex) {
            Logger.getInstance().trace("failed to get database path");
        }
        if (StringUtils.isNullOrBlank(databaseFilePath)) {
            Logger.getInstance().warn("init return");
            return;
        }
        // Opening the writable database creates the file and runs onCreate on first use, so the
        // file exists by the time setSfpLabel reads its label.
        SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context, databaseFilePath).getWritableDatabase();
        setSfpLabel(context, dbName);
        dataSource = new SqliteDataSource(sqLiteDatabase);
    }

    @Override
    public void configure(final Marker marker) {
    }
}
