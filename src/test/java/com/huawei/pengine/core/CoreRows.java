package com.huawei.pengine.core;

import android.database.Cursor;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Seeds and reads rows of the data service for the core rule tests.
 */
public final class CoreRows {
    public static final String DS = "dsPengineData";

    public static final long DAY = 86_400_000L;

    public static final long HOUR = 3_600_000L;

    private CoreRows() {
    }

    /** Start of today, in the default time zone the rules use. */
    public static long today() {
        return DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
    }

    public static void sql(String statement, Object... args) {
        DataServiceProxy.execSql(DS, statement, args);
    }

    /** The first column of every row the query returns. */
    public static List<String> column(String statement, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = DataServiceProxy.rawQuery(DS, statement, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** The stored JSON of a label, or null. */
    public static String label(String uriKey) {
        List<String> values = column("SELECT uriValue FROM UserProfiling WHERE uriKey = ?", uriKey);
        return values.isEmpty() ? null : values.get(0);
    }
}
