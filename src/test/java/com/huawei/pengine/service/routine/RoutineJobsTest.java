/*
 * Builds app-switch sequences from paired foreground/background rows and play actions in
 * dsAiModel, then runs the routine rules through analyze or onEvent. It checks the sequences,
 * whose steps are joined by -->, and their counts. A sequence repeated on two hours counts 2.
 */
package com.huawei.pengine.service.routine;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.use;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutineJobsTest {
    @Test
    public void routinesComeFromAppSwitchesAndHiPlay() throws Exception {
        Device.analyzing();
        for (int i = 0; i < 2; i++) {
            // At 09:00 and 10:00 yesterday, com.a runs for 600 s with a play on spk1 at 300 s,
            // then com.b runs from 630 s.
            long at = DAY + (9 + i) * HOUR;
            use("com.a", "com.a.Main", at, at + 600000L);
            use("com.b", "com.b.Main", at + 630000L, at + 1200000L);
            DataServiceProxy.execSql("dsAiModel", "insert into HiPlayUserAction2(business, device_id, device_type, "
                    + "timestamp) values (?, ?, ?, ?)", "HIPLAY_MUSIC", "spk1", "09C", at + 300000L);
        }
        Device.analyze();

        assertTrue(label("ContextualRoutine").contains("{\"apps\":\"com.a-->hiplay.spk1-->com.b\",\"counts\":2}"));
        // The play label keeps the sequence only up to the play, still with count 2.
        assertTrue(label("HiPlayContextualRoutine").contains("[{\"apps\":\"com.a-->hiplay.spk1\",\"counts\":2}]"));
    }

    /** capAppUsageStats also holds mini-program rows (7004); one at the end of the day must not stall the rule. */
    @Test
    public void miniProgramRowEndsNoSession() throws Exception {
        Device.analyzing();
        use("com.a", "com.a.Main", DAY + 9 * HOUR, DAY + 9 * HOUR + 600000L);
        use("com.b", "com.b.Main", DAY + 9 * HOUR + 630000L, DAY + 9 * HOUR + 1200000L);
        // The mini-program row has only a time, type and package, with no activity and no paired
        // background row.
        sql("insert into CapAppUsageStats(timestamp, dataType, column0) values (?, 7004, 'com.mini')", DAY + 10 * HOUR);
        // The short-term rule runs on its own thread, so a stall shows as a thread still alive
        // after 20 s instead of a hung test.
        Thread run = new Thread(() -> new ContextualRoutineStRule().onEvent(null, DAY + 24 * HOUR));
        run.start();
        run.join(20000L);
        assertFalse(run.isAlive());
        // With switches on one hour only, com.a to com.b counts 1.
        new ContextualRoutineRule().onEvent(null, DAY + 24 * HOUR);
        assertTrue(label("ContextualRoutine").contains("{\"apps\":\"com.a-->com.b\",\"counts\":1}"));
    }

    /** A HiPlay launch in the gap between two apps stays between them in the routine. */
    @Test
    public void launchInAGapStaysBetweenTheApps() throws Exception {
        Device.analyzing();
        for (int i = 0; i < 2; i++) {
            long at = DAY + (9 + i) * HOUR;
            use("com.a", "com.a.Main", at, at + 600000L);
            use("com.b", "com.b.Main", at + 630000L, at + 1200000L);
            // One play at 615 s, in the gap between com.a's end at 600 s and com.b's start at 630
            // s, and one at 900 s while com.b is in front; the gap play appears as
            // hiplay.launcher.spk1.
            for (long t : new long[] {at + 615000L, at + 900000L}) {
                DataServiceProxy.execSql("dsAiModel", "insert into HiPlayUserAction2(business, device_id, device_type, "
                        + "timestamp) values (?, ?, ?, ?)", "HIPLAY_MUSIC", "spk1", "09C", t);
            }
        }
        Device.analyze();

        String routine = label("ContextualRoutine");
        assertTrue(routine, routine.contains("com.a-->hiplay.launcher.spk1-->com.b"));
    }
}
