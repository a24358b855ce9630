/*
 * Seeds sport event records, health app usage and a MidUserProfiling row, runs the analysis once
 * and checks each resulting label for two expected fragments. Each record carries its start time
 * as formatted local text and its row timestamp at the end of the session. A second test repeats
 * the two runs under a German locale to check that numbers keep a dot decimal.
 */
package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.NOON;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;
import com.huawei.pengine.util2.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sport and health family: yesterday's sport event records (two runs, one body-building session)
 * are backtraced into the daily rows and become the duration, period, pace, heart-rate, location
 * and preference labels; a health app's use becomes HealthyAppUsage. A daily row of a later day
 * stays outside the analysed window.
 */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest {
    @Before
    public void setUp() {
        Device.analyzing();
    }

    private void record(long type, long start, long seconds, String heart, String speed, String gps, String bodyType,
            String bodyPart) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; the format uses the
        // default time zone.
        String startText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(start));
        // The row timestamp is the session end, the start plus the duration in seconds; column5
        // gets the duration.
        sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column1, column2, column4, column5, column6, column7, "
                + "column9, column10) VALUES (7101, ?, 'com.huawei.health', ?, ?, ?, ?, ?, ?, ?, ?)", start + seconds * 1000,
                type, startText, gps, seconds, heart, speed, bodyType, bodyPart);
    }

    @Test
    public void sportRecordsBecomeTheHealthLabels() throws Exception {
        // A 2000 second run, about 33 minutes, falls in the 30-60min bucket, and starting five
        // hours before NOON puts it in the 4-10 period.
        record(258, NOON - 5 * HOUR, 2000, "100,200,300,400,500,500", "60,120,0,0,0,0", "116.3,39.9", null, null);
        // 8000 seconds is over 120 minutes, and a start eight hours after NOON lands in the 19-4
        // period.
        record(258, NOON + 8 * HOUR, 8000, null, null, null, null, null);
        // A 1001 record carries the body-building type and part text, which the two preference
        // labels count once each.
        record(1001, NOON + 2 * HOUR, 1800, null, null, null, "减脂", "全身");
        sql("INSERT INTO CapAppUsageStats(dataType, timestamp, column0, column2) VALUES (1000, ?, 'com.example.health', 'Main')",
                NOON);
        // Ten minutes (600000 ms) of use starting at NOON gives the 10-14 bucket one session of
        // 10.0 minutes.
        sql("INSERT INTO CapAppUsageStats(dataType, timestamp, column0, column2) VALUES (1001, ?, 'com.example.health', 'Main')",
                NOON + 600_000);
        long today = DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
        // This row is stamped an hour after the start of today and carries period 4-10, yet
        // RunningPeriod's 4-10 entry is still expected to show a count of 1.
        sql("INSERT INTO MidUserProfiling(dataType, timestamp, column0, column1, column2) VALUES (20051, ?, '4-10', ?, '5')",
                today + HOUR, today + 8 * HOUR);
        analyze();
        // Each entry holds the label key and two fragments that must both appear; RunnerLocation
        // repeats its key because only one fragment is of interest.
        String[][] expected = {
            {"SingleRunDuration", "\"30-60min\":{\"value\":[\"1\"],\"confidence\":0.7}", "\">120min\":{\"value\":[\"1\"]"},
            {"RunningPeriod", "\"4-10\":{\"confidence\":0.7,\"value\":[\"1\"]}", "\"19-4\":{\"confidence\":0.7,\"value\":[\"1\"]}"},
            {"RunningDuration", "[{\"value\":[\"145.83\"]", "\"confidence\":0.7}"},
            {"RunningFrequency", "[{\"value\":[\"1.75\"]", "\"confidence\":0.7}"},
            {"RunningPace", "\"<5min/km\":{\"value\":[\"60\"]", "\"5-6min/km\":{\"value\":[\"120\"]"},
            {"RunningHeartRate", "\"Limit\":{\"value\":[\"1.0\"]", "\"Warm-up\":{\"value\":[\"5.0\"]"},
            {"RunnerLocation", "\"value\":[\"116.3\",\"39.9\"]", "RunnerLocation"},
            {"BodyBuildingTypePreference", "{\"减脂\":1}", "{\"塑型\":0}"},
            {"BodyBuildingPartPreference", "{\"全身\":1}", "{\"胸部\":0}"},
            {"SportsTypePreference", "[{\"value\":[\"Running\"]", "{\"value\":[\"BodyBuilding\"]"},
            {"HealthyAppUsage", "\"10-14\":{\"value\":[[\"com.example.health\",\"1\",\"10.0\"]],\"confidence\":0.9}", "\"2-6\""},
        };
        for (String[] label : expected) {
            String value = label(label[0]);
            // The null check makes a missing label fail with its key in the message instead of
            // throwing.
            assertTrue(label[0] + ": " + value, value != null && value.contains(label[1]) && value.contains(label[2]));
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void runsOnADeviceWithCommaDecimalsBecomeTheRunningFrequency() throws Exception {
        record(258, NOON - 5 * HOUR, 2000, null, null, null, null, null);
        record(258, NOON + 8 * HOUR, 8000, null, null, null, null, null);
        analyze();
        String value = label("RunningFrequency");
        assertTrue("RunningFrequency: " + value, value != null && value.contains("[{\"value\":[\"1.75\"]"));
    }
}
