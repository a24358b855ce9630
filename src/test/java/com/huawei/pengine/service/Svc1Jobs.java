package com.huawei.pengine.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.util2.DateUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as the device and a permitted caller would: rows into the data service, the
 * analyze call, label queries on the profile provider.
 */
public final class Svc1Jobs {
    public static final long HOUR = 3600000L;

    /** Start of yesterday, the day the short-term rules of today's analyze job read. */
    public static final long DAY = DateUtils.startOfDayOf(System.currentTimeMillis(), -1);

    private static final String CALLER = "com.huawei.ohos.suggestion";

    private Svc1Jobs() {
    }

    /** A phone with the learning switch on, a granted analyze permission, no charging check. */
    public static Application phone() {
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("com.huawei.pengine.ANALYZE_PERMISSION");
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 1);
        JobGuard.getInstance().setCheckCharging(false);
        return app;
    }

    public static void sql(String dataSource, String sql, Object... args) {
        DataServiceProxy.execSql(dataSource, sql, args);
    }

    /** One foreground (1000) and one background (1001) row of an app in capAppUsageStats. */
    public static void use(String pkg, String activity, long from, long to) {
        String sql = "insert into CapAppUsageStats(timestamp, dataType, column0, column2, column5) values (?, ?, ?, ?, ?)";
        sql("dsPengineData", sql, from, 1000, pkg, activity, "10001");
        sql("dsPengineData", sql, to, 1001, pkg, activity, "10001");
    }

    public static void analyze() throws Exception {
        RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://com.huawei.pengine.AnalyzeProvider"), "analyze", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        AppUtils.getSingleExecutor().submit(() -> { }).get(10, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call on the profile provider from another app, as the J10 config API is used. */
    public static Bundle call(String callingPackage, String permission, String method, Bundle extras) {
        Uri uri = Uri.parse("content://com.huawei.pengine.UserProfileProvider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        ((ShadowContentProvider) Shadow.extract(ShadowContentResolver.getProvider(uri))).setCallingPackage(callingPackage);
        return RuntimeEnvironment.getApplication().getContentResolver().call(uri, method, null, extras);
    }

    /** The label's uriValue as the profile provider answers a permitted caller, or null. */
    public static String label(String path, String... selectionArgs) {
        Uri uri = Uri.parse("content://com.huawei.pengine.UserProfileProvider/" + path);
        caller(uri);
        return first(RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, null, selectionArgs.length == 0 ? null : selectionArgs, null));
    }

    public static String label(String path, Bundle args) {
        Uri uri = Uri.parse("content://com.huawei.pengine.UserProfileProvider/" + path);
        caller(uri);
        return first(RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, args, null));
    }

    /**
     * The rights the app stores for the caller at its first start. Its loader runs once per
     * process, so a later test's fresh store is given the same rows here.
     */
    private static void caller(Uri uri) {
        sql("dsPengineData", "insert into Authority(entity, right) values (?, ?)", CALLER, uri.getLastPathSegment());
        ContentProvider provider = ShadowContentResolver.getProvider(uri);
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage(CALLER);
    }

    private static String first(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try (Cursor c = cursor) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
