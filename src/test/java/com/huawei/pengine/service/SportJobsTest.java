package com.huawei.pengine.service;

import static org.junit.Assert.assertTrue;

import com.huawei.pengine.util2.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sport family: yesterday's runs (sport event records, type 258) are backtraced into the daily
 * rows and become the SingleRunDuration and RunningPeriod labels.
 */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest extends ServiceJobTestSupport {
    private void run(long start, long seconds) {
        String startText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(start));
        sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column1, column2, column5) VALUES "
                + "(7101, ?, 'com.huawei.health', 258, ?, ?)", start + seconds * 1000, startText, seconds);
    }

    @Test
    public void runsBecomeDurationAndPeriodLabels() throws Exception {
        run(yesterdayNoon - 5 * HOUR, 2000);
        run(yesterdayNoon + 8 * HOUR, 8000);
        // A row of a later day than the analysed one is outside the window.
        long today = DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
        sql("INSERT INTO MidUserProfiling(dataType, timestamp, column0, column1, column2) VALUES (20051, ?, '4-10', ?, '5')",
                today + HOUR, today + 8 * HOUR);
        analyze();
        String single = label("SingleRunDuration");
        assertTrue(single, single != null && single.contains("1"));
        String period = label("RunningPeriod");
        assertTrue(period, period != null && !period.contains("5"));
    }
}
