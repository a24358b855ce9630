/*
 * Seeds the data store with SQL rows and reads them back through label and through labelAs, which
 * names the caller package. Results are compared as whole JSON strings, or by contains checks
 * where extra fields may appear. Besides plain stored values, the tests cover the global and
 * secure settings that switch answers off. They also cover the resultCode answers for missing
 * data, missing arguments and a foreign caller, and the merging that some labels do across rows.
 */
package com.huawei.pengine.android.api;

import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.labelAs;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Label queries on the user profile provider (jobs J4 to J9), on rows put into the data service.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLabelQueryTest {
    private final Application app = Device.phone();

    /**
     * Inserts a UserProfiling row at level 3 under parent p; only the key and the value vary
     * between tests.
     */
    private static void profile(String key, String value) {
        sql("INSERT INTO UserProfiling(parent, level, uriKey, uriValue, timestamp) VALUES ('p', '3', ?, ?, 1)",
                key, value);
    }

    @Test
    public void labelQueryAnswersTheStoredLabelToAppsWithTheRight() {
        profile("HomeGPS", "{\"lat\":1}");
        assertEquals("{\"lat\":1}", label("HomeGPS"));
        // Another caller package gets null for the same label.
        assertNull(labelAs("com.example.other", "HomeGPS"));
        // With smartlearning_enabled set to 0, even the default caller gets null.
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 0);
        assertNull(label("HomeGPS"));
    }

    @Test
    public void batchQueryForbidsLabelsTheAssistantSwitchedOff() {
        profile("HomeGPS", "{\"lat\":1}");
        profile("Gender", "{\"g\":1}");
        // The label listed under unenableLabels is answered with a 403 text inside the batch,
        // while HomeGPS still returns its value, and the answers keep the order of the arguments.
        Settings.Secure.putString(app.getContentResolver(), "fusion_assistant_unenable_labels",
                "{\"unenableLabels\":[\"Gender\"]}");
        assertEquals("{\"BatchQuery\":[{\"lat\":1},{\"Gender\":\"403 Fobbiden\"}]}",
                label("BatchQuery", "HomeGPS", "Gender"));
    }

    @Test
    public void locationHistoryJoinsVisitsWithClusterPlaces() {
        long now = System.currentTimeMillis();
        // Column1 and column2 lie 15 and 5 minutes before now, and column3 holds 600000, the gap
        // between them, which shows up as duration.
        sql("INSERT INTO ClusterEnterExitCache(dataType, timestamp, column0, column1, column2, column3) "
                + "VALUES (10005, 1, 'c1', ?, ?, '600000')", String.valueOf(now - 900000), String.valueOf(now - 300000));
        // The place of c1 at longitude 116.5 that the history reports; it matches the visit
        // through column0.
        sql("INSERT INTO ClusterLocCache(dataType, timestamp, column0, column1, column2, column4) "
                + "VALUES (10006, 1, 'c1', '116.5', '39.9', '0')");
        // The window covers the last hour, which contains the visit.
        String result = label("LocationHistory", String.valueOf(now - 3600000), String.valueOf(now));
        assertTrue(result, result.startsWith("{\"LocationHistory\":{\"confidence\":0.88,\"value\":[{\"longitude\":116.5"));
        assertTrue(result, result.contains("\"duration\":600000"));
        long tenDaysAgo = now - 10L * 24 * 3600000;
        // A window starting ten days back gives null rather than a result.
        assertNull(label("LocationHistory", String.valueOf(tenDaysAgo), String.valueOf(now)));
    }

    @Test
    public void pageUsageMergesThePeriodsOfAllRows() {
        // Each of the two rows holds one period, 0-2 and 2-4, and the result must carry both.
        profile("PageUsageFrequency_0_2", "{\"PageUsageFrequency\":[{\"confidence\":0.5,\"timeWindow\":7,"
                + "\"value\":[{\"0-2\":[{\"packageName\":\"a\",\"frequency\":3}]}]}]}");
        profile("PageUsageFrequency_2_4", "{\"PageUsageFrequency\":[{\"confidence\":0.5,\"timeWindow\":7,"
                + "\"value\":[{\"2-4\":[{\"packageName\":\"b\",\"frequency\":2}]}]}]}");
        String result = label("PageUsageFrequency");
        assertTrue(result, result.contains("\"0-2\":[{\"packageName\":\"a\"") && result.contains("\"2-4\":[{\"packageName\":\"b\""));
    }

    @Test
    public void hotaAppUsageKeepsTheRequestedPackages() {
        Bundle args = new Bundle();
        args.putStringArrayList("packageName", new ArrayList<>(Arrays.asList("a")));
        // With no HotaAppUsage row stored yet, the answer is resultCode 601.
        assertEquals("{\"resultCode\":601}", label("HotaAppUsage", args));
        profile("HotaAppUsage", "{\"HotaAppUsage\":{\"confidence\":0.9,\"value\":{\"apps\":"
                + "[{\"count\":3,\"packageName\":\"a\"},{\"count\":1,\"packageName\":\"b\"}],\"timeWindow\":7}}}");
        String result = label("HotaAppUsage", args);
        // Only package a, the requested one, is kept, and b is dropped.
        assertTrue(result, result.contains("\"resultCode\":0") && result.contains("\"packageName\":\"a\"")
                && !result.contains("\"b\""));
        // Without a packageName argument the answer is 201.
        assertEquals("{\"resultCode\":201}", label("HotaAppUsage", new Bundle()));
        // An unlisted caller gets 101 here, not the null that the plain label query gives.
        assertEquals("{\"resultCode\":101}", labelAs("com.example.other", "HotaAppUsage", args));
    }

    @Test
    public void appRoutineAnswersThroughItsExecutor() {
        Bundle args = new Bundle();
        args.putString("firstTime", "08:00");
        args.putString("lastTime", "09:00");
        // AppRoutine answers 601 without data and 201 without times, like HotaAppUsage, but a
        // foreign caller gets null.
        assertEquals("{\"resultCode\":601}", label("AppRoutine", args));
        assertEquals("{\"resultCode\":201}", label("AppRoutine", new Bundle()));
        assertNull(labelAs("com.example.other", "AppRoutine", args));
    }
}
