package com.huawei.pengine.android.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.RightsManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared device state for the provider tests: a phone with smart learning on, seen from another app.
 */
abstract class ApiTestSupport {
    static final String SUGGESTION = "com.huawei.ohos.suggestion";

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUpDevice() throws Exception {
        // The rights are copied into each test's fresh data service only while this flag is down.
        Field loaded = RightsManager.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 1);
    }

    /** Makes the next calls on the provider of uri come from package pkg. */
    void callAs(String uri, String pkg) {
        ContentProvider provider = ShadowContentResolver.getProvider(Uri.parse(uri));
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage(pkg);
    }

    static void sql(String statement, Object... args) {
        DataServiceProxy.execSql("dsPengineData", statement, args);
    }

    static String first(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try (Cursor c = cursor) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static String sqlFirst(String query, String... args) {
        return first(DataServiceProxy.rawQuery("dsPengineData", query, args));
    }

    /** Waits for what the app queued on its executors. */
    static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppUtils.getSingleExecutor().submit(() -> { }).get(5, TimeUnit.MINUTES);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppUtils.getExecutor();
        long end = System.currentTimeMillis() + 60_000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
