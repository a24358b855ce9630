package com.huawei.pengine.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.android.auth.AuthInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * In-car family on a car head unit with a signed-in account: yesterday's drive becomes a trip row
 * (CarHomeAndCompanyStRule), and the phone's home point fills CarHomeGPS while the car has too few
 * days of its own (CarHomeRule).
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest extends ServiceJobTestSupport {
    private static final String UID = "uid-car";

    private void gps(long time, double longitude, double latitude) {
        sql("INSERT INTO CapLocation(dataType, timestamp, column0, column1, column2, column5) VALUES (9003, ?, ?, ?, ?, 1)",
                time, UID, longitude, latitude);
    }

    @Test
    public void driveIsKeptAndHomeComesFromThePhone() throws Exception {
        ShadowSystemProperties.override("ro.build.characteristics", "car");
        Bundle extras = new Bundle();
        extras.putString("controller", "com.huawei.ohos.suggestion");
        extras.putString("status", "1");
        app.getContentResolver().call(Uri.parse("content://com.huawei.pengine.HiSuggestionHmSwitchProvider"),
                "personalizedRecSwitch", null, extras);
        AuthInfo.setUid(UID);
        long start = yesterdayNoon + 6 * HOUR;
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (9001, ?, ?)", start, UID);
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (9002, ?, ?)", start + HOUR / 2, UID);
        for (int i = 0; i <= 3; i++) {
            gps(start + i * 10 * 60_000L, 116.30 + i * 0.01, 39.90);
        }
        sql("INSERT INTO CustomUserProfiling(parent, level, uriKey, uriValue, timestamp, hwid, source) VALUES "
                + "('location', '3', 'HomeGPS', ?, ?, ?, 0)",
                "{\"HomeGPS\":[{\"timeWindow\":30,\"confidence\":0.9,\"value\":[\"116.4\",\"39.9\"]}]}", yesterdayNoon, UID);
        analyze();
        try (android.database.Cursor c = DataServiceProxy.rawQuery("dsPengineData",
                "SELECT count(*) FROM MidUserProfiling WHERE dataType = 40001")) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
        String home = label("CarHomeGPS");
        assertTrue(home, home.contains("116.4") && home.contains("phone"));
    }
}
