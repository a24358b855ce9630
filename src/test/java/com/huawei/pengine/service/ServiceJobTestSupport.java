package com.huawei.pengine.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.RightsManager;
import com.huawei.pengine.util2.DateUtils;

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
 * A phone with smart learning on for some years: rows are seeded into the data service, the analyze
 * provider runs the analysis (J3), and labels are read back from the user profile provider.
 */
public abstract class ServiceJobTestSupport {
    static final long HOUR = 3_600_000L;

    final Application app = RuntimeEnvironment.getApplication();

    /** Noon of yesterday, the day the short-term rules of today's analysis read. */
    final long yesterdayNoon = DateUtils.startOfDayOf(System.currentTimeMillis(), -1) + 12 * HOUR;

    @Before
    public void setUpPhone() throws Exception {
        // Each test starts a fresh app with an empty data service, as a new process would; the
        // rights cache of an earlier test's process must not survive into it.
        Field loaded = RightsManager.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 1);
        shadowOf(app).grantPermissions("com.huawei.pengine.ANALYZE_PERMISSION");
        JobGuard.getInstance().setCheckCharging(false);
        DataServiceProxy.execSql("dsCollectEncrypt", "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n "
                + "WHERE i < 2003) INSERT INTO DSSwitchRecord(timeStamp, switchStatus, switchName) "
                + "SELECT i, '1', 'pengine' FROM n");
    }

    static void sql(String statement, Object... args) {
        DataServiceProxy.execSql("dsPengineData", statement, args);
    }

    void analyze() throws Exception {
        app.getContentResolver().call(Uri.parse("content://com.huawei.pengine.AnalyzeProvider"), "analyze", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        AppUtils.getSingleExecutor().submit(() -> { }).get(5, TimeUnit.MINUTES);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppUtils.getExecutor();
        long end = System.currentTimeMillis() + 60_000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** The label as another app reads it, or null. */
    String label(String name) {
        Uri uri = Uri.parse("content://com.huawei.pengine.UserProfileProvider/" + name);
        ContentProvider provider = ShadowContentResolver.getProvider(uri);
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage("com.huawei.ohos.suggestion");
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The label's value as stored in the profile table, or null. */
    static String stored(String uriKey) {
        try (Cursor c = DataServiceProxy.rawQuery("dsPengineData",
                "SELECT uriValue FROM UserProfiling WHERE uriKey = ? ORDER BY id DESC", uriKey)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
