package com.huawei.pengine.service;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Travel-mode family: yesterday's flight and train ticket notices become the daily travel row
 * (TravelModeStRule) and the TravelMode preference (TravelModeRule), one half each.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelModeJobsTest extends ServiceJobTestSupport {
    @Test
    public void ticketsOfYesterdayMakeTheTravelMode() throws Exception {
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column2, column3) VALUES "
                + "(4000, ?, '2026-12-20 08:00', 'CA1234', 'Li Lei')", yesterdayNoon);
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column2, column3) VALUES "
                + "(4001, ?, 'Li Lei', 'G101', '2026-12-21 09:00')", yesterdayNoon + HOUR);
        analyze();
        String label = label("TravelMode");
        assertTrue(label, label.contains("{\"mode\":\"flight\",\"proportion\":0.5}")
                && label.contains("\"mode\":\"train\"") && label.endsWith("\"proportion\":0.5}],\"confidence\":0.7}}"));
    }
}
