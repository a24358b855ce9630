package com.huawei.pengine.core;

import static com.huawei.pengine.core.CoreRows.DAY;
import static com.huawei.pengine.core.CoreRows.HOUR;
import static com.huawei.pengine.core.CoreRows.sql;
import static com.huawei.pengine.core.CoreRows.today;
import static org.junit.Assert.assertTrue;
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
import com.huawei.pengine.util2.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoreProviderTryTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DateUtils.setClock(Clock.systemDefaultZone());
    }

    void analyzeOn(long time) throws Exception {
        DateUtils.setClock(Clock.fixed(Instant.ofEpochMilli(time), ZoneId.systemDefault()));
        app.getContentResolver().call(Uri.parse("content://com.huawei.pengine.AnalyzeProvider"), "analyze", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        AppUtils.getSingleExecutor().submit(() -> { }).get(5, TimeUnit.MINUTES);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppUtils.getExecutor();
        long end = System.currentTimeMillis() + 60_000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    String label(String name) {
        Uri uri = Uri.parse("content://com.huawei.pengine.UserProfileProvider/" + name);
        ContentProvider provider = ShadowContentResolver.getProvider(uri);
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage("com.huawei.ohos.suggestion");
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void time() throws Exception {
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 1);
        shadowOf(app).grantPermissions("com.huawei.pengine.ANALYZE_PERMISSION");
        JobGuard.getInstance().setCheckCharging(false);
        DataServiceProxy.execSql("dsCollectEncrypt", "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n "
                + "WHERE i < 2003) INSERT INTO DSSwitchRecord(timeStamp, switchStatus, switchName) "
                + "SELECT i, '1', 'pengine' FROM n");
        long today = today();
        long[] days = {today - 3 * DAY, today - 2 * DAY, today - DAY};
        for (long day : days) {
            sql("INSERT INTO capSystemAppData (timestamp, dataType, column2) VALUES (?, 2551, '120'), (?, 2552, '80')",
                    day + 9 * HOUR, day + 18 * HOUR);
        }
        long t0 = System.currentTimeMillis();
        for (long day : days) {
            analyzeOn(day + DAY + 10 * HOUR);
            System.out.println("CORETRY analyze took " + (System.currentTimeMillis() - t0) + " label " + label("DailyAverageCallingMinute"));
        }
        System.out.println("CORETRY mid " + CoreRows.column("SELECT timestamp || ':' || column0 FROM midUserProfiling WHERE dataType = 20029"));
        System.out.println("CORETRY tasks " + CoreRows.column("SELECT taskName || ':' || status FROM UpTaskInstance WHERE taskName LIKE 'dailyAvgCalling%'"));
        String value = label("DailyAverageCallingMinute");
        assertTrue(value, value.contains("\"3.33\""));
    }
}
