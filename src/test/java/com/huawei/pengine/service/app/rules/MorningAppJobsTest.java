package com.huawei.pengine.service.app.rules;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.use;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Morning apps count only on days the core working-hour rule marks "true" or "false"; that rule
 * marks weekends "absent", so the day's 20026 row is seeded and the two rules run through onEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningAppJobsTest {
    @Test
    public void morningClicksOfAWorkingDay() throws Exception {
        Device.analyzing();
        long day = DAY - 24 * HOUR;
        sql("insert into MidUserProfiling(timestamp, dataType, column0, column1) values (?, 20026, '0', 'true')", day);
        use("com.m1", "com.m1.Main", day + 8 * HOUR, day + 8 * HOUR + 60000L);
        use("com.m2", "com.m2.Main", day + 8 * HOUR + 120000L, day + 8 * HOUR + 180000L);
        // after the 5:00-12:00 window
        use("com.late", "com.late.Main", day + 13 * HOUR, day + 13 * HOUR + 60000L);

        new MorningAppShortTermRule().onEvent(null, DAY + 24 * HOUR);
        new MorningAppRule().onEvent(null, DAY + 24 * HOUR);

        String morning = label("MorningApplication");
        assertTrue(morning.contains("com.m1") && morning.contains("com.m2") && !morning.contains("com.late"));
    }
}
