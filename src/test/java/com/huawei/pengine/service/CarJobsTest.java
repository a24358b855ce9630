package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.NOON;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.stored;
import static com.huawei.pengine.start.Device.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.pengine.android.auth.AuthInfo;
import com.huawei.pengine.start.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * In-car family on a car head unit with a signed-in account: a week of drives (start and end
 * events with GPS samples) becomes trip rows (CarHomeAndCompanyStRule, one per analysed day), the
 * morning start point CarHomeGPS (CarHomeRule), the evening one CarCompanyGPS (CarCompanyRule),
 * and the leave times (carLeaveCompanyTimeStRule, carLeaveHomeCompanyTimeRule).
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = Device.analyzing();
    }

    private static final String UID = "uid-car";

    private void drive(long start, double fromLongitude, double toLongitude) {
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (9001, ?, ?)", start, UID);
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (9002, ?, ?)", start + HOUR / 2, UID);
        String gps = "INSERT INTO CapLocation(dataType, timestamp, column0, column1, column2, column5) VALUES (9003, ?, ?, ?, "
                + "39.9, 1)";
        sql(gps, start, UID, fromLongitude);
        sql(gps, start + HOUR / 2, UID, toLongitude);
    }

    private void signInOnACarWithRecommendationsOn() {
        ShadowSystemProperties.override("ro.build.characteristics", "car");
        Bundle extras = new Bundle();
        extras.putString("controller", "com.huawei.ohos.suggestion");
        extras.putString("status", "1");
        app.getContentResolver().call(Uri.parse("content://com.huawei.pengine.HiSuggestionHmSwitchProvider"),
                "personalizedRecSwitch", null, extras);
        HuaweiIdAuthManager.setSignedInAccount(new AuthHuaweiId(UID, "token"));
    }

    @After
    public void signOut() {
        HuaweiIdAuthManager.setSignedInAccount(null);
        AuthInfo.clear();
    }

    @Test
    public void weekOfDrivesGivesHomeCompanyAndLeaveTimes() throws Exception {
        signInOnACarWithRecommendationsOn();
        for (int day = 0; day < 7; day++) {
            long noon = NOON - day * 24 * HOUR;
            drive(noon - 4 * HOUR, 116.30, 116.35);
            drive(noon + 6 * HOUR, 116.35, 116.30);
        }
        analyze();
        // The user profile provider answers phones and tablets only; a head unit's labels are read
        // from its profile store.
        String home = stored("CarHomeGPS");
        assertTrue(home, home.contains("\"source\":\"car\"") && home.contains("\"longitude\":116.3,"));
        String company = stored("CarCompanyGPS");
        assertTrue(company, company.contains("\"source\":\"car\"") && company.contains("\"longitude\":116.35,"));
        String leaveHome = stored("CarLeaveHomeTime");
        // The mean time is cut to whole minutes, so 08:00 may come out as 07:59.
        assertTrue(leaveHome, leaveHome.matches(".*\"dayType\":\"weekDay\",\"time\":\"(07:59|08:00)\".*"));
        String leaveCompany = stored("CarLeaveCompanyTime");
        assertTrue(leaveCompany, leaveCompany.matches(".*\"time\":\"(17:59|18:00)\".*"));
    }

    /** A phone-side company point that isn't a GPS object still ends the rule with an empty result. */
    @Test
    public void anUnreadablePhoneCompanyPointGivesAnEmptyResult() throws Exception {
        signInOnACarWithRecommendationsOn();
        sql("INSERT INTO CustomUserProfiling(uriKey, uriValue, source, hwid, timestamp) VALUES ('CompanyGPS', '[]', 0, ?, ?)",
                UID, NOON - 20 * 24 * HOUR);
        analyze();
        assertEquals("1", value("SELECT count(*) FROM UserProfiling WHERE uriKey = 'CarCompanyGPS' AND uriValue IS NULL"));
    }

    /** The home point is the mean of the clustered start points, each counted once as it was. */
    @Test
    public void homeIsTheMeanOfTheStartPoints() throws Exception {
        signInOnACarWithRecommendationsOn();
        for (int day = 0; day < 7; day++) {
            long noon = NOON - day * 24 * HOUR;
            drive(noon - 4 * HOUR, day < 4 ? 116.300 : 116.304, 116.35);
            drive(noon + 6 * HOUR, 116.35, 116.30);
        }
        analyze();
        String home = stored("CarHomeGPS");
        assertTrue(home, home.contains("\"longitude\":116.301714,"));
    }
}
