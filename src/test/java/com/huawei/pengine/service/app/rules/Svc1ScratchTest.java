package com.huawei.pengine.service.app.rules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.util2.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Svc1ScratchTest {
    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        org.robolectric.shadows.ShadowSystemProperties.override("ro.build.characteristics", "default");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("com.huawei.pengine.ANALYZE_PERMISSION");
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 1);
        long day = DateUtils.startOfDayOf(System.currentTimeMillis(), -1);
        String ins = "insert into CapAppUsageStats(timestamp, dataType, column0, column2, column5) values (?, ?, ?, ?, ?)";
        long h = 3600000L;
        for (int i = 0; i < 3; i++) {
            DataServiceProxy.execSql("dsPengineData", ins, day + (9 + i) * h, 1000, "com.a", "com.a.Main", "10001");
            DataServiceProxy.execSql("dsPengineData", ins, day + (9 + i) * h + 600000L, 1001, "com.a", "com.a.Main", "10001");
            DataServiceProxy.execSql("dsPengineData", ins, day + (9 + i) * h + 700000L, 1000, "com.b", "com.b.Main", "10002");
            DataServiceProxy.execSql("dsPengineData", ins, day + (9 + i) * h + 900000L, 1001, "com.b", "com.b.Main", "10002");
        }
        long now = DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
        com.huawei.pengine.callback.EventListener2[] rules = {new AppUsageFrequencyStRule(), new AppUsageFrequencyRule(),
            new ActivatedAppsShortTermRule(), new ActivatedAppsRule(), new HotaAppUsageRule(), new AppUsageSTRuleAnalyzer(),
            new AppUsageRuleAnalyzer(), new MorningAppShortTermRule(), new MorningAppRule(), new RecommendAppStRule(),
            new RecommendAppRule(), new EcommerceAppUsageRule(), new GamePreferenceRule(), new PhotoPreferenceRule()};
        for (com.huawei.pengine.callback.EventListener2 r : rules) {
            try { r.onEvent(null, now); System.out.println("RAN " + r.getClass().getSimpleName()); }
            catch (Throwable t) { System.out.println("FAIL " + r.getClass().getSimpleName() + " " + t); t.printStackTrace(System.out); }
        }
        try (Cursor c = DataServiceProxy.rawQuery("dsPengineData", "select dataType, timestamp, substr(column0,1,200) from MidUserProfiling")) {
            while (c.moveToNext()) System.out.println("MID " + c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
        try (Cursor c = DataServiceProxy.rawQuery("dsPengineData", "select parent, uriKey, substr(uriValue,1,300) from UserProfiling")) {
            while (c.moveToNext()) System.out.println("UP " + c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
        try (Cursor c = DataServiceProxy.rawQuery("dsPengineData", "select * from UpTaskInstance")) {
            while (c.moveToNext()) { StringBuilder b = new StringBuilder("TASK"); for (int i = 0; i < c.getColumnCount(); i++) b.append(' ').append(c.getString(i)); System.out.println(b); }
        }
        try {
            Uri u = Uri.parse("content://com.huawei.pengine.UserProfileProvider/AppUsageFrequency");
            android.content.ContentProvider p = org.robolectric.shadows.ShadowContentResolver.getProvider(u);
            java.lang.reflect.Method m = null;
            for (Class<?> k = p.getClass(); m == null && k != null; k = k.getSuperclass())
                for (java.lang.reflect.Method mm : k.getDeclaredMethods()) if (mm.getName().equals("queryImpl") && mm.getParameterCount() == 5) m = mm;
            m.setAccessible(true);
            ((org.robolectric.shadows.ShadowContentProvider) org.robolectric.shadow.api.Shadow.extract(p)).setCallingPackage("com.huawei.ohos.suggestion");
            System.out.println("DIRECT " + m.invoke(p, u, null, null, null, null));
        } catch (java.lang.reflect.InvocationTargetException e) { e.getCause().printStackTrace(System.out); }
        for (String label : new String[] {"AppUsageFrequency", "ActivatedApps", "HotaAppUsage", "MultiPeriodApps"}) {
            Cursor c = app.getContentResolver().query(Uri.parse("content://com.huawei.pengine.UserProfileProvider/" + label), null, null, null, null);
            System.out.println("Q " + label + " " + (c == null ? "null" : (c.moveToFirst() ? c.getString(0) : "empty")));
        }
    }

    private static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppUtils.getSingleExecutor().submit(() -> { }).get(10, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
