package com.huawei.pengine.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.CommutingDictLoader;
import com.huawei.pengine.android.util.RightsManager;
import com.huawei.pengine.appprofile.thread.ThreadPoolManager;
import com.huawei.pengine.coordination.service.DefWakeUpService;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.profile.profile.DeviceProfile;

import device.profile.api.f;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as the device and other apps do, for the tests and the shell: a phone with smart
 * learning on, rows in the data service, the analyze call, provider calls and label queries.
 */
public final class Device {
    public static final long HOUR = 3_600_000L;

    /** Start of yesterday, the day the short-term rules of today's analysis read. */
    public static final long DAY = DateUtils.startOfDayOf(System.currentTimeMillis(), -1);

    /** Noon of yesterday. */
    public static final long NOON = DAY + 12 * HOUR;

    /** The app that holds the rights to read the labels. */
    public static final String SUGGESTION = "com.huawei.ohos.suggestion";

    public static final String PROFILE = "content://com.huawei.pengine.UserProfileProvider";

    private Device() {
    }

    /**
     * A phone with smart learning on. Each test starts a fresh app with an empty data service, as a
     * new process would; the rights and the commute dictionary are copied into it only while
     * RightsManager's and CommutingDictLoader's flags are down.
     */
    public static Application phone() {
        try {
            for (Class<?> loader : new Class<?>[] {RightsManager.class, CommutingDictLoader.class}) {
                Field loaded = loader.getDeclaredField("loaded");
                loaded.setAccessible(true);
                loaded.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        DevicePlaces.clear();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 1);
        return app;
    }

    /**
     * The phone, learning for years, with the analyze permission granted and no charging needed for
     * the analysis.
     */
    public static Application analyzing() {
        Application app = phone();
        shadowOf(app).grantPermissions("com.huawei.pengine.ANALYZE_PERMISSION");
        JobGuard.getInstance().setCheckCharging(false);
        switchHistory();
        return app;
    }

    /** The switch-on history of a phone that has been learning for years (2003 records since 1970). */
    public static void switchHistory() {
        DataServiceProxy.execSql("dsCollectEncrypt", "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n "
                + "WHERE i < 2003) INSERT INTO DSSwitchRecord(timeStamp, switchStatus, switchName) "
                + "SELECT i, '1', 'pengine' FROM n");
    }

    public static void sql(String statement, Object... args) {
        DataServiceProxy.execSql("dsPengineData", statement, args);
    }

    /** The first value a query on dsPengineData answers, or null. */
    public static String value(String query, String... args) {
        return first(DataServiceProxy.rawQuery("dsPengineData", query, args));
    }

    /** The label's value as stored in the profile table, or null. */
    public static String stored(String uriKey) {
        return value("SELECT uriValue FROM UserProfiling WHERE uriKey = ? ORDER BY id DESC", uriKey);
    }

    /** One foreground (1000) and one background (1001) row of an app in capAppUsageStats. */
    public static void use(String pkg, String activity, long from, long to) {
        String sql = "insert into CapAppUsageStats(timestamp, dataType, column0, column2, column5) "
                + "values (?, ?, ?, ?, ?)";
        sql(sql, from, 1000, pkg, activity, "10001");
        sql(sql, to, 1001, pkg, activity, "10001");
    }

    /** call("analyze") on the analyze provider, then waits for the work it queued. */
    public static void analyze() throws Exception {
        resolver().call(Uri.parse("content://com.huawei.pengine.AnalyzeProvider"), "analyze", null, null);
        settle();
    }

    /**
     * Runs what the app posted to the main looper and waits for the coordination executor (the
     * send to peer devices), for its background executors and for the app profile thread pool.
     */
    public static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        await((ThreadPoolExecutor) DeviceCoordinationUtil.getExecutor());
        AppUtils.getSingleExecutor().submit(() -> { }).get(10, TimeUnit.MINUTES);
        await((ThreadPoolExecutor) AppUtils.getExecutor());
        Field field = ThreadPoolManager.class.getDeclaredField("executor");
        field.setAccessible(true);
        await((ThreadPoolExecutor) field.get(ThreadPoolManager.getInstance()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the pool is idle at three polls in a row: a task handed to a new worker is
     * neither queued nor counted until the worker has started it.
     */
    private static void await(ThreadPoolExecutor pool) throws InterruptedException {
        for (int quiet = 0; quiet < 3; quiet = pool.getCompletedTaskCount() < pool.getTaskCount() ? 0 : quiet + 1) {
            Thread.sleep(20);
        }
    }

    /** The device binds the manifest's service for a peer that wakes this app. */
    public static void wakeUpService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DefWakeUpService.class),
                Robolectric.setupService(DefWakeUpService.class).onBind(null));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    /** A peer that the device-profile service lists as online, in trust group type 1 as SysProfileWrapper requires. */
    public static void peer(String deviceId, String deviceType, String networkId) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("devNetId", networkId);
        attributes.put("trustGroupInfo", "[{\"groupType\":1}]");
        f.v(RuntimeEnvironment.getApplication()).B(service -> {
            service.putDeviceProfile(new DeviceProfile(deviceId, deviceType, attributes));
            return null;
        });
    }

    /** Makes the next calls on the provider of uri come from package pkg. */
    public static Uri callAs(String uri, String pkg) {
        Uri parsed = Uri.parse(uri);
        ((ShadowContentProvider) Shadow.extract(ShadowContentResolver.getProvider(parsed))).setCallingPackage(pkg);
        return parsed;
    }

    public static Bundle call(String uri, String pkg, String method, Bundle extras) {
        return resolver().call(callAs(uri, pkg), method, null, extras);
    }

    /** The label's first value as the profile provider answers the suggestion app, or null. */
    public static String label(String path, String... args) {
        return labelAs(SUGGESTION, path, args);
    }

    public static String label(String path, Bundle args) {
        return labelAs(SUGGESTION, path, args);
    }

    public static String labelAs(String pkg, String path, String... args) {
        Uri uri = callAs(PROFILE + "/" + path, pkg);
        return first(resolver().query(uri, null, null, args.length == 0 ? null : args, null));
    }

    public static String labelAs(String pkg, String path, Bundle args) {
        return first(resolver().query(callAs(PROFILE + "/" + path, pkg), null, args, null));
    }

    public static String first(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try (Cursor c = cursor) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The first column of all rows, joined by ';'. */
    public static String rows(Cursor cursor) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                sb.append(sb.length() == 0 ? "" : ";").append(c.getString(0));
            }
        }
        return sb.toString();
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}
