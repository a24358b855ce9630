/*
 * Each test prepares the device with Device.analyzing, seeds capture rows at times around NOON,
 * runs the analysis once and then reads the resulting label JSON.
 */
package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.NOON;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Charging family: yesterday's charge start, full charge and stop events become the charging
 * sessions (ChargingConvenienceStRule), the over-charging minutes (ChargingHabitStRule) and the
 * ChargingHabit and ChargingConvenience labels; settings sessions become FreshSettingUser.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingJobsTest {
    @Before
    public void setUp() {
        Device.analyzing();
    }

    /**
     * Stores the battery level as text in column0, next to the event type and time.
     */
    private void event(long dataType, long time, String battery) {
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (?, ?, ?)", dataType, time, battery);
    }

    @Test
    public void chargingOnLongAfterFullScoresTheHabit() throws Exception {
        // The battery reaches 100 at NOON minus two hours, and charging goes on until NOON plus
        // two hours; the test expects a score of 1.0 over a one-day window.
        event(1015, NOON - 4 * HOUR, "20");
        event(1024, NOON - 2 * HOUR, "100");
        event(1016, NOON + 2 * HOUR, "100");
        analyze();
        String habit = label("ChargingHabit");
        assertTrue(habit, habit.contains("\"score\":1.0") && habit.contains("\"timeWindow\":1"));
        String convenience = label("ChargingConvenience");
        // Only the label's shape is checked here, not its score.
        assertTrue(convenience, convenience.startsWith("{\"ChargingConvenience\":{\"value\":{\"score\":"));
    }

    private void usage(String packageName, String activity, long dataType, long time) {
        // The package name goes to column0 and the activity to column2; column1 is left unset.
        sql("INSERT INTO CapAppUsageStats(dataType, timestamp, column0, column2) VALUES (?, ?, ?, ?)", dataType, time,
                packageName, activity);
    }

    @Test
    public void settingsSessionsKeepOneHistoryForFreshSettingUser() throws Exception {
        long t = NOON;
        // The settings app is used across two activities for 20 seconds, and a launcher row
        // follows 5 seconds later.
        usage("com.android.settings", "Main", 1000, t);
        usage("com.android.settings", "Wifi", 1000, t + 5_000);
        usage("com.android.settings", "Wifi", 1001, t + 20_000);
        usage("com.huawei.android.launcher", "Home", 1000, t + 25_000);
        analyze();
        // Each analysed day appends to the one history row, which the label is scored from.
        String label = label("FreshSettingUser");
        // As with ChargingConvenience, only the prefix is asserted.
        assertTrue(label, label.startsWith("{\"FreshSettingUser\":{\"value\":{\"score\":"));
    }
}
