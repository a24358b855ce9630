/*
 * Seeds three days of cell records that show a home cell and a company cell, then adds three calls
 * on the middle day and runs the analysis. It checks that each number lands only in the list that
 * matches the time of its call, together with its call count.
 */
package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls two days back split by the work time the core finds from the days' cells (at the company
 * from 9:00 to 18:00) into the work-time and non-work-time frequent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactWorkTimeJobsTest {
    private static final long MINUTE = 60_000L;

    /** Each of the last three days: home cell 11 until 8:00 and from 19:00, company cell 22 from 9:00 to 18:00. */
    private static void seedDays() {
        // The days run from two days before DAY up to DAY itself, with one record every 10
        // minutes.
        for (int d = 2; d >= 0; d--) {
            long day = DAY - d * 24 * HOUR;
            for (long t = day; t < day + 24 * HOUR; t += 10 * MINUTE) {
                boolean home = t < day + 8 * HOUR || t >= day + 19 * HOUR;
                // 18:00 itself counts as work time; no row is written from 8:00 to 9:00 or after
                // 18:00 until 19:00, which leaves a gap between the two places.
                boolean work = t >= day + 9 * HOUR && t <= day + 18 * HOUR;
                if (home || work) {
                    sql("INSERT INTO CapCellInfo (timestamp, dataType, column0, column1, column2, column3)"
                            + " VALUES (?, 1102, ?, '460', '01', '7')", t, home ? "11" : "22");
                }
            }
        }
    }

    private static void call(String number, long time) {
        sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column1, column2, column3) VALUES "
                + "(2551, ?, 'c', ?, 120, 'c1')", time, number);
    }

    @Test
    public void callsInAndOutOfWorkTimeBecomeTheirFrequentContacts() throws Exception {
        Device.analyzing();
        seedDays();
        // This is the day before DAY, the middle of the seeded days.
        long twoDaysBack = DAY - 24 * HOUR;
        // The calls at 10:00 and 15:00 fall in the 9:00 to 18:00 work span, giving this number a
        // count of 2; the 20:00 call is outside it and counts 1 in the other list.
        call("13900139000", twoDaysBack + 10 * HOUR);
        call("13900139000", twoDaysBack + 15 * HOUR);
        call("13700137000", twoDaysBack + 20 * HOUR);
        analyze();
        String work = label("FrequentContactNumberWorkTime");
        String other = label("FrequentContactNumberNoneWorkTime");
        assertTrue(work, work.contains("[\"13900139000\",\"2\"]") && !work.contains("13700137000"));
        assertTrue(other, other.contains("[\"13700137000\",\"1\"]") && !other.contains("13900139000"));
    }
}
