package com.huawei.pengine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.util2.DateUtils;

import com.huawei.pengine.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home/work, time and commuting labels from raw cell, position and screen rows of several
 * days: the pre-rules build the cell clusters and their visits, and the rules on top of them write
 * the labels that another app reads through the user profile provider.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreHomeWorkTimeJobsTest {
    private static final String DS = "dsPengineData";

    private static final long MINUTE = 60_000L;

    private static final long HOUR = 60 * MINUTE;

    private static final long DAY = 24 * HOUR;

    private static final int DAYS = 5;

    @Before
    public void setUpPhone() {
        Device.analyzing();
    }

    /**
     * Each of the last days: home cell 11 until 8:00 and from 19:00, company cell 22 from 9:00 to
     * 18:00 (a cell record every 10 minutes, one GPS fix with Wi-Fi an hour), the screen off at home
     * from 0:30 to 7:00 and from 19:00 to 23:30, the phone still from 0:10 to 7:30, a car ride to work.
     */
    private void seedDays() {
        long today = DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
        for (int d = DAYS; d >= 1; d--) {
            long day = today - d * DAY;
            for (long t = day; t < day + DAY; t += 10 * MINUTE) {
                boolean home = t < day + 8 * HOUR || t >= day + 19 * HOUR;
                boolean work = t >= day + 9 * HOUR && t <= day + 18 * HOUR;
                if (!home && !work) {
                    continue;
                }
                String cell = home ? "11" : "22";
                sql("INSERT INTO CapCellInfo (timestamp, dataType, column0, column1, column2, column3)"
                        + " VALUES (?, 1102, ?, '460', '01', '7')", t, cell);
                if ((t - day) % HOUR == 0) {
                    sql("INSERT INTO CapLocation (timestamp, dataType, column0, column1, column2, column3, column4,"
                            + " column5, column6, column7, column8) VALUES (?, 1100, ?, '460', '01', '7', ?, ?, ?,"
                            + " '北京', '1')", t, cell, home ? "aa:aa" : "bb:bb", home ? 116.30 : 116.40,
                            home ? 39.90 : 39.98);
                }
            }
            sql("INSERT INTO CapSystemEvent (timestamp, dataType) VALUES (?, 1011), (?, 1010), (?, 1008),"
                    + " (?, 1011), (?, 1010), (?, 1008)", day + 30 * MINUTE, day + 7 * HOUR, day + 7 * HOUR + MINUTE,
                    day + 19 * HOUR, day + 23 * HOUR + 30 * MINUTE, day + 23 * HOUR + 31 * MINUTE);
            // in a vehicle from 8:00 to 8:40, between leaving home and arriving at the company
            sql("INSERT INTO CapSystemAppData (timestamp, dataType, column0, column1, column2) VALUES (?, 2502, ?, ?, 0)",
                    day + 8 * HOUR, day + 8 * HOUR, day + 8 * HOUR + 40 * MINUTE);
            sql("INSERT INTO CapMotionInfo (timestamp, dataType, column0) VALUES (?, 1019, '4'), (?, 1019, '4'),"
                    + " (?, 1019, '1')", day + 10 * MINUTE, day + 3 * HOUR, day + 7 * HOUR + 30 * MINUTE);
        }
    }

    private static void sql(String statement, Object... args) {
        DataServiceProxy.execSql(DS, statement, args);
    }

    /** The first column of every row the query returns, joined by ",". */
    private static String column(String statement, String... args) {
        StringBuilder out = new StringBuilder();
        try (Cursor cursor = DataServiceProxy.rawQuery(DS, statement, args)) {
            while (cursor.moveToNext()) {
                out.append(cursor.getString(0)).append(',');
            }
        }
        return out.toString();
    }

    @Test
    public void preProcessingBuildsCellClustersAndTheirVisits() throws Exception {
        seedDays();
        Device.analyze();

        long yesterday = DateUtils.startOfDayOf(System.currentTimeMillis(), -1);
        assertTrue(column("SELECT column0 || '>' || column4 FROM cellAggClusterCache WHERE dataType = 10004")
                .matches("(11>11#01#460#7,22>22#01#460#7,|22>22#01#460#7,11>11#01#460#7,)"));
        // yesterday's stay at the company, from its first to its last cell record
        assertTrue(column("SELECT column0 FROM clusterEnterExitCache WHERE dataType = 10005 AND column1 = ?"
                + " AND column2 = ?", String.valueOf(yesterday + 9 * HOUR), String.valueOf(yesterday + 18 * HOUR))
                .equals("22#01#460#7,"));
        assertTrue(column("SELECT column0 FROM clusterLocCache WHERE dataType = 10006 ORDER BY column0")
                .equals("11#01#460#7,22#01#460#7,"));
    }

    /**
     * Yesterday a Wi-Fi at the company was seen in four coarse fixes, all within 1 km of their
     * mean: it is one group, not a scattered one, so it joins the company's cell cluster.
     */
    @Test
    public void wifiSeenWithinAKilometreJoinsItsCellCluster() throws Exception {
        seedDays();
        long yesterday = DateUtils.startOfDayOf(System.currentTimeMillis(), -1);
        double[] latitudes = {39.980, 39.988, 39.9917, 39.9782};
        for (int i = 0; i < latitudes.length; i++) {
            sql("INSERT INTO CapLocation (timestamp, dataType, column0, column1, column2, column3, column4, column5,"
                    + " column6, column7, column8) VALUES (?, 1100, '22', '460', '01', '7', 'cc:cc', 116.40, ?,"
                    + " '北京', '1')", yesterday + 12 * HOUR + (i + 1) * 10 * MINUTE, latitudes[i]);
        }
        Device.analyze();

        assertEquals("22#01#460#7,",
                column("SELECT column1 FROM wifiAggClusterCache WHERE dataType = 10007 AND column0 = 'cc:cc'"));
    }

    @Test
    public void homeWorkFamilyWritesHomeAndCompanyLabels() throws Exception {
        seedDays();
        Device.analyze();

        assertLabel("HomeGPS", "\"116.3\",\"39.9\"");
        assertLabel("HomeCity", "北京");
        assertLabel("HomeCellID", "\"11\",\"7\",\"01\",\"460\"");
        assertLabel("HomeBSSID", "aa:aa");
        assertLabel("CompanyGPS", "\"116.4\",\"39.98\"");
        assertLabel("CompanyCity", "北京");
        assertLabel("CompanyCellID", "\"22\",\"7\",\"01\",\"460\"");
        assertLabel("CompanyBSSID", "bb:bb");
    }

    /** Of the home cluster's Wi-Fis, the list begins with the most confident, not the first stored. */
    @Test
    public void homeBssidsBeginWithTheStrongestWifi() throws Exception {
        seedDays();
        for (int i = 1; i <= 6; i++) {
            sql("INSERT INTO wifiAggClusterCache (timestamp, dataType, column0, column1, column2)"
                    + " VALUES (?, 10007, ?, '11#01#460#7', 0.01)", System.currentTimeMillis(), "0" + i + ":00");
        }
        Device.analyze();

        assertLabel("HomeBSSID", "aa:aa");
    }

    /**
     * Eight days at home from 19:00 to 7:50 the next morning and at the company from 9:00 to 18:00,
     * charging and the screen off only from 23:00: from the second day on, each day's night at home
     * is a stay begun the day before, and home and company must still hold on each of those days.
     */
    @Test
    public void overnightStaysKeepHomeAndCompanyOnEveryDay() throws Exception {
        long today = DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
        for (long day = today - 8 * DAY; day < today; day += DAY) {
            for (long t = day; t < day + DAY; t += 10 * MINUTE) {
                boolean home = t < day + 8 * HOUR || t >= day + 19 * HOUR;
                if (home || t >= day + 9 * HOUR && t <= day + 18 * HOUR) {
                    sql("INSERT INTO CapCellInfo (timestamp, dataType, column0, column1, column2, column3)"
                            + " VALUES (?, 1102, ?, '460', '01', '7')", t, home ? "11" : "22");
                }
            }
            sql("INSERT INTO CapSystemEvent (timestamp, dataType) VALUES (?, 1016), (?, 1010), (?, 1015), (?, 1011)",
                    day + 6 * HOUR + 45 * MINUTE, day + 6 * HOUR + 50 * MINUTE, day + 23 * HOUR,
                    day + 23 * HOUR + 30 * MINUTE);
            sql("INSERT INTO CapMotionInfo (timestamp, dataType, column0) VALUES (?, 1019, '1'), (?, 1019, '4')",
                    day + 6 * HOUR + 50 * MINUTE, day + 23 * HOUR + 40 * MINUTE);
        }
        Device.analyze();

        // from the second day, whose night at home began on the first
        assertEquals("11#01#460#7,".repeat(7),
                column("SELECT column0 FROM midUserProfiling WHERE dataType = 20001 AND timestamp >= ?"
                        + " ORDER BY timestamp", String.valueOf(today - 7 * DAY)));
        assertEquals("22#01#460#7,".repeat(7),
                column("SELECT column0 FROM midUserProfiling WHERE dataType = 20002 AND timestamp >= ?"
                        + " ORDER BY timestamp", String.valueOf(today - 7 * DAY)));
        assertLabel("HomeCellID", "\"11\",\"7\",\"01\",\"460\"");
        assertLabel("CompanyCellID", "\"22\",\"7\",\"01\",\"460\"");
        // 19:00 to 24:00 and 0:00 to 7:50 of each working day
        assertLabel("WeekdayAverageHomeHour", "\"12.83\"");
    }

    /**
     * Eight days at home until 8:00 and from 19:00, at the company from 9:00 to 18:00, except one
     * day of overtime until 0:30, whose leaving the phone recognizes at 0:20: that scene event
     * belongs to the next day, so the overtime day's working time still runs to 0:30.
     */
    @Test
    public void workingHourOfADayReadsNoSceneEventOfTheNextDay() throws Exception {
        long today = DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
        long overtime = today - 4 * DAY;
        for (long day = today - 8 * DAY; day < today; day += DAY) {
            for (long t = day; t < day + DAY; t += 10 * MINUTE) {
                boolean work = t >= day + 9 * HOUR && t <= day + 18 * HOUR
                        || t > overtime + 18 * HOUR && t <= overtime + DAY + 30 * MINUTE;
                if (work || t < day + 8 * HOUR || t >= day + 19 * HOUR) {
                    sql("INSERT INTO CapCellInfo (timestamp, dataType, column0, column1, column2, column3)"
                            + " VALUES (?, 1102, ?, '460', '01', '7')", t, work ? "22" : "11");
                }
            }
        }
        sql("INSERT INTO CapSystemAppData (timestamp, dataType, column0) VALUES (?, 2501, '3')",
                overtime + DAY + 20 * MINUTE);
        Device.analyze();

        // 9:00 to 0:30
        assertEquals(String.valueOf(15 * HOUR + 30 * MINUTE) + ",", column("SELECT column0 FROM midUserProfiling"
                + " WHERE dataType = 20026 AND timestamp = ?", String.valueOf(overtime)));
        // five working days of 9 h and that one
        assertLabel("DailyAverageWorkingHour", "\"10.08\"");
    }

    @Test
    public void timeFamilyWritesArriveLeaveSleepAndWorkDayLabels() throws Exception {
        seedDays();
        Device.analyze();

        // the last home record before leaving is at 7:50
        assertLabel("LeaveHomeTime", "\"7:50\"");
        assertLabel("ArriveCompanyTime", "\"9:0\"");
        assertLabel("LeaveCompanyTime", "\"18:0\"");
        assertLabel("ArriveHomeTime", "\"19:0\"");
        // screen off and phone still together end at 7:00
        assertLabel("WakeupTime", "\"7:0\"");
        // and begin at 0:30, which the placeholders of weeks without a record must not pull to 0:00
        assertLabel("SleepTime", "\"0:30\"");
        assertLabel("WorkDay", "\"WeekDay\"");
        // one entry a weekday, as in WorkDay: the weekdays without a record hold an empty time
        for (String name : new String[] {"LeaveHomeTime", "ArriveCompanyTime", "LeaveCompanyTime", "ArriveHomeTime"}) {
            assertEquals(name, 7, Device.label(name).split("\"value\"", -1).length - 1);
        }
    }

    /**
     * The last days as above, and the leave-home rows kept from two and three weeks before on the
     * weekday of two days ago: 9:30 (a late start) and 7:50. Each record counts in its own week, and
     * the late week stays in the series beside the two at 7:50.
     */
    @Test
    public void leaveHomeTimeCountsEachWeekOfAWeekday() throws Exception {
        seedDays();
        long day = DateUtils.startOfDayOf(System.currentTimeMillis(), -2);
        for (long leave : new long[] {day - 14 * DAY + 9 * HOUR + 30 * MINUTE,
                day - 21 * DAY + 7 * HOUR + 50 * MINUTE}) {
            sql("INSERT INTO midUserProfiling (timestamp, dataType, column0, column1) VALUES (?, 20025, ?, ?)",
                    DateUtils.startOfDayOf(leave, 0), leave, DateUtils.getDayOfWeek(leave));
        }
        Device.analyze();

        // the weekday's three records: the late one moves the time to 7:53
        assertLabel("LeaveHomeTime", "{\"value\":[\"7:53\"],\"confidence\":0.87,\"timeWindow\":3}");
    }

    @Test
    public void commutingFamilyWritesCommutingMode() throws Exception {
        seedDays();
        Device.analyze();

        assertLabel("CommutingMode", "in_vehicle");
    }

    private void assertLabel(String name, String part) {
        String value = Device.label(name);
        assertNotNull(name, value);
        assertTrue(value, value.contains(part));
    }
}
