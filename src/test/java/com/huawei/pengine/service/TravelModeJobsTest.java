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
 * Travel-mode family: yesterday's flight and train ticket notices become the daily travel row
 * (TravelModeStRule) and the TravelMode preference (TravelModeRule), one half each.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelModeJobsTest {
    @Before
    public void setUp() {
        Device.analyzing();
    }

    @Test
    public void ticketsOfYesterdayMakeTheTravelMode() throws Exception {
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column2, column3) VALUES "
                + "(4000, ?, '2026-12-20 08:00', 'CA1234', 'Li Lei')", NOON);
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column2, column3) VALUES "
                + "(4001, ?, 'Li Lei', 'G101', '2026-12-21 09:00')", NOON + HOUR);
        analyze();
        String label = label("TravelMode");
        assertTrue(label, label.contains("{\"mode\":\"flight\",\"proportion\":0.5}")
                && label.contains("\"mode\":\"train\"") && label.endsWith("\"proportion\":0.5}],\"confidence\":0.7}}"));
    }
}
