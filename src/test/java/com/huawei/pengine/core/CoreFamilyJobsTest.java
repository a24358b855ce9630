package com.huawei.pengine.core;

import static com.huawei.pengine.core.CoreRows.DAY;
import static com.huawei.pengine.core.CoreRows.HOUR;
import static com.huawei.pengine.core.CoreRows.column;
import static com.huawei.pengine.core.CoreRows.label;
import static com.huawei.pengine.core.CoreRows.sql;
import static com.huawei.pengine.core.CoreRows.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.callback.EventListener2;
import com.huawei.pengine.common.ioc.ModuleLoader;
import com.huawei.pengine.core.cluster.ScreenStatePreRule;
import com.huawei.pengine.core.commuting.CommutingDurationRule;
import com.huawei.pengine.core.commuting.CommutingDurationSTRule;
import com.huawei.pengine.core.config.RoutineQueryHandler;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgCallingMinuteRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgCallingMinuteSTRule;
import com.huawei.pengine.core.location.query.DeliveryAddressRule;
import com.huawei.pengine.core.location.query.DeliveryAddressSTRule;
import com.huawei.pengine.core.profiling.rule.OverseasRatioRule;
import com.huawei.pengine.core.profiling.rule.OverseasRatioStRule;
import com.huawei.pengine.core.routine.RoutineModelProcessor;
import com.huawei.pengine.provider.QueryRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One job of each core family on several days of seeded input rows: the short-term rule runs once
 * a day, the long-term rule after them, and the label (or cache rows) is read back.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFamilyJobsTest {
    private long today;

    @Before
    public void setUp() {
        ModuleLoader.getInstance().load();
        today = today();
    }

    /** Runs a short-term rule the way the daily job does: on day d it handles day d - 1. */
    private static void runDaily(EventListener2 rule, long... days) {
        for (long day : days) {
            rule.onEvent(null, day + DAY + HOUR);
        }
    }

    @Test
    public void preProcessingStoresScreenSessions() {
        long day = today - DAY;
        sql("INSERT INTO capSystemEvent (timestamp, dataType) VALUES (?, 1011), (?, 1010), (?, 1008)",
                day + 8 * HOUR, day + 9 * HOUR, day + 9 * HOUR + 600_000L);
        new ScreenStatePreRule().onEvent(null, today + HOUR);

        List<String> rows = column("SELECT column0 || '-' || column1 || '-' || column2 FROM phoneStateLogsCache"
                + " WHERE dataType = 10002");
        assertTrue(rows.toString(), rows.contains((day + 8 * HOUR) + "-" + (day + 9 * HOUR) + "-" + HOUR));
    }

    @Test
    public void timeFamilyWritesDailyAverageCallingMinute() {
        long[] days = {today - 3 * DAY, today - 2 * DAY, today - DAY};
        for (long day : days) {
            // 120 s made and 80 s picked up each day
            sql("INSERT INTO capSystemAppData (timestamp, dataType, column2) VALUES (?, 2551, '120'), (?, 2552, '80')",
                    day + 9 * HOUR, day + 18 * HOUR);
        }
        runDaily(new DailyAvgCallingMinuteSTRule(), days);
        new DailyAvgCallingMinuteRule().onEvent(null, System.currentTimeMillis());

        String value = label("DailyAverageCallingMinute");
        assertNotNull(value);
        // 600 s over three days
        assertTrue(value, value.contains("\"3.33\""));
    }

    @Test
    public void mobilityFamilyWritesOverseasRatio() {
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
        runDaily(new OverseasRatioStRule(), days);
        new OverseasRatioRule().onEvent(null, System.currentTimeMillis());

        String value = label("OverseasRatio");
        assertNotNull(value);
        // one day abroad out of four days with cell data
        assertTrue(value, value.contains("0.25"));
    }

    @Test
    public void homeWorkFamilyWritesExpressAddress() {
        long[] days = {today - 3 * DAY, today - 2 * DAY, today - DAY};
        for (long day : days) {
            sql("INSERT INTO capSemanticAnalysis (timestamp, dataType, column0, column1) VALUES (?, 4004, ?, ?)",
                    day + 12 * HOUR, "com.shop", "1 Main Street");
        }
        sql("INSERT INTO capSemanticAnalysis (timestamp, dataType, column0, column1) VALUES (?, 4004, ?, ?)",
                today - DAY + 19 * HOUR, "com.shop", "9 Side Road");
        runDaily(new DeliveryAddressSTRule(), days);
        new DeliveryAddressRule().onEvent(null, System.currentTimeMillis());

        String value = label("ExpressAddress");
        assertNotNull(value);
        assertTrue(value, value.indexOf("1 Main Street") >= 0
                && value.indexOf("1 Main Street") < value.indexOf("9 Side Road"));
    }

    @Test
    public void commutingFamilyWritesCommutingDuration() {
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
        }
        runDaily(new CommutingDurationSTRule(), days);
        new CommutingDurationRule().onEvent(null, System.currentTimeMillis());

        String value = label("CommutingDuration");
        assertNotNull(value);
        assertTrue(value, value.contains(String.valueOf(40 * 60_000L)));
    }

    @Test
    public void routinesAnswerTheAppRoutineQuery() {
        // cells c7 and c8 form the cluster keyed by c7
        String cell = "c7#01#460#L9";
        sql("INSERT INTO cellAggClusterCache (timestamp, dataType, column0, column1, column2, column3, column4)"
                + " VALUES (1, 10004, 'c7', 'L9', '01', '460', ?), (1, 10004, 'c8', 'L9', '01', '460', ?)", cell, cell);
        for (int i = 1; i <= 4; i++) {
            sql("INSERT INTO RoutineCoreData (timestamp, coreData) VALUES (?, ?)", today - i * DAY + 8 * HOUR
                    + 30 * 60_000L, "{\"cell\":\"" + cell + "\",\"packageName\":\"com.news,com.mail\"}");
        }
        new RoutineModelProcessor().onEvent(null, System.currentTimeMillis());

        QueryRequest request = new QueryRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("firstTime", "8:00");
        params.put("lastTime", "9:00");
        params.put("cellid", "460-01-L9-c8");
        request.setParams(params);
        String json = (String) new RoutineQueryHandler().execute(request).getRows().get(0)[0];
        assertTrue(json, json.contains("\"resultCode\":0"));
        assertTrue(json, json.contains("\"packageName\":\"com.news\"") && json.contains("\"packageName\":\"com.mail\""));
        assertTrue(json, json.contains("\"firstTime\":\"8:30\""));
        assertEquals(1, column("SELECT COUNT(*) FROM AppRoutine WHERE poi = ? AND packageName = 'com.news'", cell)
                .stream().mapToInt(Integer::parseInt).sum());
    }
}
