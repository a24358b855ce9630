/*
 * Static slot for the DatabaseManager that DataAccess reads; it is null until setManager runs, and
 * each later call replaces it.
 */
package com.huawei.pengine.database2;

public abstract class DatabaseManagerHolder {

    private static DatabaseManager manager;

    public static DatabaseManager getManager() {
        return manager;
    }

    public static void setManager(DatabaseManager manager) {
        DatabaseManagerHolder.manager = manager;
    }
}
