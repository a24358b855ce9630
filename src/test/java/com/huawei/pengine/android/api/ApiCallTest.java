/*
 * Exercises the provider calls through Device.call and the data-sync update through the
 * application's content resolver. Each stored effect is then checked through ConfigUtil,
 * PersonalizationUtils or SQL reads. The tests show two gates on writes: the caller package,
 * passed as the second call argument, and the write permission granted to the app; a call that
 * lacks either one fails. Work started by the switch calls is awaited with settle before the
 * tables are read.
 */
package com.huawei.pengine.android.api;

import static com.huawei.pengine.start.Device.PROFILE;
import static com.huawei.pengine.start.Device.SUGGESTION;
import static com.huawei.pengine.start.Device.call;
import static com.huawei.pengine.start.Device.settle;
import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.pengine.android.util.PersonalizationUtils;
import com.huawei.pengine.start.Device;
import com.huawei.pengine.util2.ConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The call and update entries of the providers (jobs J10 to J13).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    /**
     * Granted to the test app before calls that change state; before the grant, the same calls
     * fail or return null.
     */
    private static final String WRITE = "com.huawei.pengine.WRITE_PERMISSION";

    private final Application app = Device.phone();

    @Test
    public void configApiStoresParametersTheRulesRead() {
        Bundle extras = new Bundle();
        extras.putInt("gameRatioHighLevel", 30);
        extras.putString("gamePackageNames", "[\"com.example.game\"]");
        // Before the write permission is granted, even the expected caller gets retCode 1.
        assertEquals(1, call(PROFILE, "com.huawei.hwdetectrepair", "configGamePreference", extras).getInt("retCode"));
        shadowOf(app).grantPermissions(WRITE);
        // With the permission, an unexpected caller package still gets 1; only the two together
        // return 0.
        assertEquals(1, call(PROFILE, "com.example.other", "configGamePreference", extras).getInt("retCode"));
        Bundle ok = call(PROFILE, "com.huawei.hwdetectrepair", "configGamePreference", extras);
        assertEquals(0, ok.getInt("retCode"));
        assertEquals(30, ConfigUtil.getInt("configGamePreference", "gameRatioHighLevel"));
        assertEquals("[\"com.example.game\"]", ConfigUtil.getString("configGamePreference", "gamePackageNames"));
        extras.putInt("gameRatioHighLevel", 2000);
        // A ratio of 2000 is refused, so result is false, while 30 was accepted above.
        assertFalse(call(PROFILE, "com.huawei.hwdetectrepair", "configGamePreference", extras).getBoolean("result"));

        Bundle config = new Bundle();
        config.putInt("period", 7);
        config.putString("apps", "[\"a\"]");
        // The config call stores its extras as one JSON object in CustomUserProfiling under parent
        // EcommerceAppUsage, with the keys in the order they were put.
        assertTrue(call(PROFILE, "com.huawei.recsys", "config", config).getBoolean("result"));
        assertEquals("{\"period\":7,\"apps\":[\"a\"]}", value(
                "SELECT uriValue FROM CustomUserProfiling WHERE parent = 'EcommerceAppUsage' AND uriKey = 'config'"));
    }

    @Test
    public void personalizedRecSwitchStoresTheSuggestionAppsChoice() {
        String uri = "content://com.huawei.pengine.HiSuggestionHmSwitchProvider";
        Bundle extras = new Bundle();
        extras.putString("controller", SUGGESTION);
        extras.putString("status", "1");
        assertTrue(call(uri, SUGGESTION, "personalizedRecSwitch", extras).getBoolean("isSuccessful"));
        assertTrue(PersonalizationUtils.isPersonalizedRecEnabled());
        // After a call from another controller fails, isPersonalizedRecEnabled reports false.
        extras.putString("controller", "com.example.other");
        assertFalse(call(uri, SUGGESTION, "personalizedRecSwitch", extras).getBoolean("isSuccessful"));
        assertFalse(PersonalizationUtils.isPersonalizedRecEnabled());
    }

    @Test
    public void switchOnRecordsTheDataTypesAndSwitchOffClearsProfiles() throws Exception {
        String uri = "content://com.huawei.pengine.SwitchProvider";
        // Without the write permission, switchOn returns null and PengineSwitch is still empty
        // after settle.
        assertNull(call(uri, SUGGESTION, "switchOn", null));
        settle();
        assertEquals("0", value("SELECT count(*) FROM PengineSwitch"));
        shadowOf(app).grantPermissions(WRITE);
        call(uri, SUGGESTION, "switchOn", null);
        settle();
        assertTrue(Integer.parseInt(value("SELECT count(*) FROM PengineSwitch")) > 0);
        // A profile row put in directly so that switchOff has something to clear.
        sql("INSERT INTO UserProfiling(parent, level, uriKey, uriValue, timestamp) VALUES ('p', '3', 'HomeGPS', '{}', 1)");
        call(uri, SUGGESTION, "switchOff", null);
        settle();
        assertEquals("0", value("SELECT count(*) FROM UserProfiling"));
        assertEquals("0", value("SELECT count(*) FROM PengineSwitch"));
    }

    @Test
    public void scenarioSyncStoresHomeAndCompany() {
        Uri uri = Uri.parse("content://com.huawei.pengine.DataSyncProvider/scenarioIntelligence");
        ContentValues values = new ContentValues();
        values.put("data", "{\"location\":{\"home\":{\"lat\":1}},\"workTime\":{}}");
        // The update returns 0 when the data holds a location with home, and the home object is
        // stored under the key location/home.
        assertEquals(0, app.getContentResolver().update(uri, values, null, null));
        assertEquals("{\"lat\":1}", value("SELECT uriValue FROM CustomUserProfiling "
                + "WHERE parent = 'scenarioIntelligence' AND uriKey = 'location/home'"));
        values.put("data", "{\"location\":{}}");
        // A location without home makes the update return -1.
        assertEquals(-1, app.getContentResolver().update(uri, values, null, null));
    }
}
