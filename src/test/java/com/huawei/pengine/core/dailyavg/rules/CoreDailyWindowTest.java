package com.huawei.pengine.core.dailyavg.rules;

import static com.huawei.pengine.core.CoreRows.DAY;
import static com.huawei.pengine.core.CoreRows.label;
import static com.huawei.pengine.core.CoreRows.sql;
import static com.huawei.pengine.core.CoreRows.today;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.common.ioc.ModuleLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 7-day window of the long-term calling rule: the day that starts the window counts, rows
 * stamped at or after the run time and before the window do not.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDailyWindowTest {
    @Test
    public void callingAverageCountsTheWindowStartDayOnly() {
        ModuleLoader.getInstance().load();
        long mailTime = today();
        sql("INSERT INTO midUserProfiling (timestamp, dataType, column0) VALUES (?, 20029, ?), (?, 20029, ?),"
                + " (?, 20029, ?)", mailTime - 8 * DAY, 3_600_000L, mailTime - 7 * DAY, 600_000L, mailTime, 3_600_000L);
        new DailyAvgCallingMinuteRule().onEvent(null, mailTime);

        String value = label("DailyAverageCallingMinute");
        assertNotNull(value);
        assertTrue(value, value.contains("\"10.0\""));
    }
}
