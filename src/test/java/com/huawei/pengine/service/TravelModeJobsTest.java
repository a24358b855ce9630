package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.NOON;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertEquals;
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
    private static final long MINUTE = 60_000L;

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

    /**
     * Days at home (cell 11) and work (cell 22) in 北京 up to 21:50 of the day before yesterday,
     * then a night drive that the motion record covers from 21:45 to 3:05, and yesterday at home
     * (cell 33) and work (cell 44) in 上海 from 3:00: the drive spans the whole gap between the
     * last 北京 record and the first 上海 one, and makes a car trip.
     */
    @Test
    public void nightDriveToAnotherCityMakesACarTrip() throws Exception {
        for (long day = DAY - 4 * 24 * HOUR; day <= DAY; day += 24 * HOUR) {
            boolean moved = day == DAY;
            long end = day + (day == DAY - 24 * HOUR ? 22 : 24) * HOUR;
            for (long t = day + (moved ? 3 * HOUR : 0); t < end; t += 10 * MINUTE) {
                boolean home = t < day + 8 * HOUR || t >= day + 19 * HOUR;
                if (!home && (t < day + 9 * HOUR || t > day + 18 * HOUR)) {
                    continue;
                }
                String cell = moved ? (home ? "33" : "44") : (home ? "11" : "22");
                sql("INSERT INTO CapCellInfo (timestamp, dataType, column0, column1, column2, column3)"
                        + " VALUES (?, 1102, ?, '460', '01', '7')", t, cell);
                if ((t - day) % HOUR == 0) {
                    sql("INSERT INTO CapLocation (timestamp, dataType, column0, column1, column2, column3, column4,"
                            + " column5, column6, column7, column8) VALUES (?, 1100, ?, '460', '01', '7', ?, ?, ?, ?,"
                            + " '1')", t, cell, cell + ":" + cell, (moved ? 121.40 : 116.30) + (home ? 0 : 0.1),
                            (moved ? 31.20 : 39.90) + (home ? 0 : 0.08), moved ? "上海" : "北京");
                }
            }
        }
        sql("INSERT INTO CapSystemAppData (timestamp, dataType, column0, column1, column2) VALUES (?, 2502, ?, ?, 0)",
                DAY - 2 * HOUR - 15 * MINUTE, DAY - 2 * HOUR - 15 * MINUTE, DAY + 3 * HOUR + 5 * MINUTE);
        analyze();
        assertEquals("{\"TravelMode\":{\"value\":[{\"mode\":\"car\",\"proportion\":1.0}],"
                + "\"confidence\":0.7}}", label("TravelMode"));
    }
}
