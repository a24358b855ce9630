/*
 * Seeds foreground/background pairs of several apps over yesterday and the day before, sets the
 * tracked-app config through the profile provider, runs one analysis and checks the app-usage
 * labels. A second test checks how close uses of one app join into one.
 */
package com.huawei.pengine.service.app.rules;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.use;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppUsageJobsTest {
    private static final String MUSIC = "com.example.music";

    private static final String GAME = "com.example.game";

    @Test
    public void appLabelsComeFromSeededStates() throws Exception {
        // The Application is kept so the write permission can be granted to it before the config
        // call.
        Application app = Device.analyzing();
        for (int i = 0; i < 3; i++) {
            // Uses start at 09:00, 10:00 and 11:00 yesterday: music for 600 s, then the game from
            // 630 s to 1800 s after the hour.
            long at = DAY + (9 + i) * HOUR;
            use(MUSIC, MUSIC + ".Main", at, at + 600000L);
            use(GAME, GAME + ".Main", at + 630000L, at + 1800000L);
            // two days back, inside the 4-hour frames of MultiPeriodApps
            use("com.example.camera", "com.example.camera.Main", DAY - 16 * HOUR + i * HOUR, DAY - 16 * HOUR + i * HOUR + 600000L);
        }
        // The config sets a 7-day period and lists GAME as the only app, in a nested JSON array.
        Bundle config = new Bundle();
        config.putInt("period", 7);
        config.putString("apps", "[[{\"packageName\":\"" + GAME + "\"}]]");
        // The config call is made through Device.call as another package, after the write
        // permission is granted.
        shadowOf(app).grantPermissions("com.huawei.pengine.WRITE_PERMISSION");
        Device.call(Device.PROFILE, "com.huawei.recsys", "config", config);
        Device.analyze();

        // Three music uses of 600 s give count 3 and duration 3 × 600 = 1800.
        assertTrue(label("AppUsageFrequency").contains("{\"count\":3,\"duration\":1800,\"packageName\":\"" + MUSIC + "\"}"));
        assertTrue(label("ActivatedApps").contains(GAME));
        // Two of the camera's three uses start inside 6-10 (08:00 and 09:00 the day before
        // yesterday), ten minutes each, matching the "20" and "2" after the package.
        assertTrue(label("MultiPeriodApps").contains("\"6-10\":{\"value\":[[\"com.example.camera\",\"20\",\"2\""));
        assertTrue(label("MultiPeriodAppStat").matches(".*\"10-12\":\\{\"value\":\\[[^}]*\"" + MUSIC + "\".*"));
        assertTrue(label("MusicApps").contains("[\"" + MUSIC + "\",\"3\"]"));
        assertFalse(label("GamePreference").contains("\"score\":0.0"));
        assertFalse(label("PhotoPreference").contains("\"score\":0.0"));
        String ecommerce = label("EcommerceAppUsage");
        assertTrue(ecommerce.contains(GAME) && !ecommerce.contains(MUSIC));
        // HotaAppUsage takes the packages to report as a string list in a Bundle; only MUSIC is
        // asked for.
        Bundle hota = new Bundle();
        hota.putStringArrayList("packageName", new ArrayList<>(Collections.singletonList(MUSIC)));
        String hotaResult = label("HotaAppUsage", hota);
        assertTrue(hotaResult.contains("\"resultCode\":0") && hotaResult.contains(MUSIC) && !hotaResult.contains(GAME));
    }

    /** Uses of one app with gaps of up to 5 s join into one use, measured from the joined use's end. */
    @Test
    public void closeUsesJoinIntoOneUse() throws Exception {
        Device.analyzing();
        long at = DAY + 9 * HOUR;
        String news = "com.example.news";
        // The gaps are 60 s, 3 s and 4 s, so the last three uses join into 120 s–660 s: count 2,
        // duration 60 + 540 = 600.
        use(news, news + ".Main", at, at + 60000L);
        use(news, news + ".Main", at + 120000L, at + 180000L);
        use(news, news + ".Main", at + 183000L, at + 600000L);
        use(news, news + ".Main", at + 604000L, at + 660000L);
        Device.analyze();

        String frequency = label("AppUsageFrequency");
        assertTrue(frequency, frequency.contains("{\"count\":2,\"duration\":600,\"packageName\":\"" + news + "\"}"));
    }
}
