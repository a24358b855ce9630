package com.huawei.pengine.service;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Charging family: yesterday's charge start, full charge and stop events become the charging
 * sessions (ChargingConvenienceStRule), the over-charging minutes (ChargingHabitStRule) and the
 * ChargingHabit and ChargingConvenience labels.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingJobsTest extends ServiceJobTestSupport {
    private void event(long dataType, long time, String battery) {
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (?, ?, ?)", dataType, time, battery);
    }

    @Test
    public void chargingOnLongAfterFullScoresTheHabit() throws Exception {
        event(1015, yesterdayNoon - 4 * HOUR, "20");
        event(1024, yesterdayNoon - 2 * HOUR, "100");
        event(1016, yesterdayNoon + 2 * HOUR, "100");
        analyze();
        String habit = label("ChargingHabit");
        assertTrue(habit, habit.contains("\"score\":1.0") && habit.contains("\"timeWindow\":1"));
        String convenience = label("ChargingConvenience");
        assertTrue(convenience, convenience.contains("ChargingConvenience"));
    }
}
