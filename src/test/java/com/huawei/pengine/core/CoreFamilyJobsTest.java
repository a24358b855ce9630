package com.huawei.pengine.core;

import static com.huawei.pengine.core.CoreRows.DAY;
import static com.huawei.pengine.core.CoreRows.HOUR;
import static com.huawei.pengine.core.CoreRows.column;
import static com.huawei.pengine.core.CoreRows.sql;
import static com.huawei.pengine.core.CoreRows.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.huawei.pengine.core.commuting.CommutingDurationRule;
import com.huawei.pengine.core.commuting.CommutingDurationSTRule;

import com.huawei.pengine.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One job of each core family from the start: input rows of several days are seeded into the data
 * service, the analyze provider runs the analysis (its jobs cover the last days), and the label is
 * read back through the user profile provider as another app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFamilyJobsTest {
    private long today;

    @Before
    public void setUpPhone() {
        Device.analyzing();
        today = today();
    }
    @Test
    public void preProcessingStoresScreenSessions() throws Exception {
        long day = today - DAY;
        sql("INSERT INTO capSystemEvent (timestamp, dataType) VALUES (?, 1011), (?, 1010), (?, 1008)",
                day + 8 * HOUR, day + 9 * HOUR, day + 9 * HOUR + 600_000L);
        Device.analyze();

        List<String> rows = column("SELECT column0 || '-' || column1 || '-' || column2 FROM phoneStateLogsCache"
                + " WHERE dataType = 10002");
        assertTrue(rows.toString(), rows.contains((day + 8 * HOUR) + "-" + (day + 9 * HOUR) + "-" + HOUR));
    }

    @Test
    public void timeFamilyWritesDailyAverageCallingMinute() throws Exception {
        long[] days = {today - 3 * DAY, today - 2 * DAY, today - DAY};
        for (long day : days) {
            // 120 s made and 80 s picked up each day
            sql("INSERT INTO capSystemAppData (timestamp, dataType, column2) VALUES (?, 2551, '120'), (?, 2552, '80')",
                    day + 9 * HOUR, day + 18 * HOUR);
        }
        Device.analyze();

        String value = Device.label("DailyAverageCallingMinute");
        assertNotNull(value);
        // 600 s over three days
        assertTrue(value, value.contains("\"3.33\""));
    }

    @Test
    public void mobilityFamilyWritesOverseasRatio() throws Exception {
        long[] days = {today - 4 * DAY, today - 3 * DAY, today - 2 * DAY, today - DAY};
        for (long day : days) {
            sql("INSERT INTO capCellInfo (timestamp, dataType, column0, column1, column2, column3)"
                    + " VALUES (?, 1102, '11', '460', '01', '7')", day + 10 * HOUR);
        }
        // abroad on the evening of day -2, and again from today's midnight, which belongs to no
        // processed day
        sql("INSERT INTO capCellInfo (timestamp, dataType, column0, column1, column2, column3)"
                + " VALUES (?, 1102, '12', '310', '26', '8'), (?, 1102, '12', '310', '26', '8')",
                today - 2 * DAY + 20 * HOUR, today);
        Device.analyze();

        String value = Device.label("OverseasRatio");
        assertNotNull(value);
        // one day abroad out of four days with cell data
        assertTrue(value, value.contains("0.25"));
    }

    @Test
    public void homeWorkFamilyWritesExpressAddress() throws Exception {
        long[] days = {today - 3 * DAY, today - 2 * DAY, today - DAY};
        for (long day : days) {
            sql("INSERT INTO capSemanticAnalysis (timestamp, dataType, column0, column1) VALUES (?, 4004, ?, ?)",
                    day + 12 * HOUR, "com.shop", "1 Main Street");
        }
        sql("INSERT INTO capSemanticAnalysis (timestamp, dataType, column0, column1) VALUES (?, 4004, ?, ?)",
                today - DAY + 19 * HOUR, "com.shop", "9 Side Road");
        Device.analyze();

        String value = Device.label("ExpressAddress");
        assertNotNull(value);
        assertTrue(value, value.indexOf("1 Main Street") >= 0
                && value.indexOf("1 Main Street") < value.indexOf("9 Side Road"));
    }

    @Test
    public void locationFamilyDeletesRowsOfMergedCells() throws Exception {
        // cell c8 now belongs to the cluster keyed by c7, so its day row counts as c7 and is deleted
        String c7 = "c7#01#460#L9";
        String c8 = "c8#01#460#L9";
        sql("INSERT INTO cellAggClusterCache (timestamp, dataType, column0, column1, column2, column3, column4)"
                + " VALUES (1, 10004, 'c7', 'L9', '01', '460', ?), (1, 10004, 'c8', 'L9', '01', '460', ?)", c7, c7);
        sql("INSERT INTO clusterLocCache (timestamp, column0, column1, column2) VALUES (1, ?, 116.30, 39.90)", c7);
        sql("INSERT INTO midUserProfiling (timestamp, dataType, column0, column1) VALUES (?, 20005, ?, ?),"
                + " (?, 20005, ?, ?)", today - 10 * DAY, c7, 5 * HOUR, today - 10 * DAY, c8, 5 * HOUR);
        Device.analyze();

        assertEquals(List.of(c7), column("SELECT column0 FROM midUserProfiling WHERE dataType = 20005"));
        assertNotNull(Device.label("PointOfInterestGPS"));
    }

    @Test
    public void commutingFamilyWritesCommutingDuration() throws Exception {
        // Home and company come from the home/work family, whose clusters need raw positions; here
        // they are given, and the commuting rules run directly (an analysis run would clear them).
        sql("INSERT INTO UserProfiling (parent, level, uriKey, uriValue, timestamp) VALUES"
                + " ('home', '3', 'HomeGPS', ?, 1), ('company', '3', 'CompanyGPS', ?, 1)",
                "{\"HomeGPS\":[{\"value\":[\"116.30\",\"39.90\"],\"confidence\":0.9}]}",
                "{\"CompanyGPS\":[{\"value\":[\"116.40\",\"39.98\"],\"confidence\":0.9}]}");
        List<Long> weekdays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (long day = today - DAY; weekdays.size() < 3; day -= DAY) {
            calendar.setTimeInMillis(day);
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                weekdays.add(day);
            }
        }
        long[] minutes = {30, 40, 50};
        long[] days = new long[weekdays.size()];
        for (int i = 0; i < days.length; i++) {
            days[i] = weekdays.get(i);
            sql("INSERT INTO capSystemAppData (timestamp, dataType, column1, column2, column3, column4, column5,"
                    + " column6) VALUES (?, 7003, '116.3001', '39.9001', '116.4001', '39.9801', ?, '1')",
                    days[i] + 8 * HOUR, minutes[i] * 60_000L);
            new CommutingDurationSTRule().onEvent(null, days[i] + DAY + HOUR);
        }
        new CommutingDurationRule().onEvent(null, System.currentTimeMillis());

        String value = Device.label("CommutingDuration");
        assertNotNull(value);
        assertTrue(value, value.contains(String.valueOf(40 * 60_000L)));
    }

    @Test
    public void routinesAnswerTheAppRoutineQuery() throws Exception {
        // cells c7 and c8 form the cluster keyed by c7
        String cell = "c7#01#460#L9";
        sql("INSERT INTO cellAggClusterCache (timestamp, dataType, column0, column1, column2, column3, column4)"
                + " VALUES (1, 10004, 'c7', 'L9', '01', '460', ?), (1, 10004, 'c8', 'L9', '01', '460', ?)", cell, cell);
        for (int i = 1; i <= 4; i++) {
            sql("INSERT INTO RoutineCoreData (timestamp, coreData) VALUES (?, ?)", today - i * DAY + 8 * HOUR
                    + 30 * 60_000L, "{\"cell\":\"" + cell + "\",\"packageName\":\"com.news,com.mail,com.my_shop_10010\","
                    + "\"bgPackageName\":\"com.music\"}");
        }
        Device.analyze();

        Bundle args = new Bundle();
        args.putString("firstTime", "8:00");
        args.putString("lastTime", "9:00");
        args.putString("cellid", "460-01-L9-c8");
        String json = Device.label("AppRoutine", args);
        assertNotNull(json);
        // four days of data, the day count stored by the model job
        assertTrue(json, json.contains("\"resultCode\":0") && json.contains("\"timeWindow\":4"));
        assertTrue(json, json.contains("\"packageName\":\"com.news\"") && json.contains("\"packageName\":\"com.mail\""));
        assertTrue(json, json.contains("\"firstTime\":\"8:30\""));
        // a package name holding "_" keeps it; only the uid after the last "_" is split off
        assertTrue(json, json.contains("\"packageName\":\"com.my_shop\""));
        args.putString("activeType", "background");
        String background = Device.label("AppRoutine", args);
        assertTrue(background, background.contains("\"packageName\":\"com.music\"")
                && background.contains("\"activeType\":\"background\"") && !background.contains("com.news"));
        assertEquals(1, column("SELECT COUNT(*) FROM AppRoutine WHERE poi = ? AND packageName = 'com.news'", cell)
                .stream().mapToInt(Integer::parseInt).sum());
    }
}
