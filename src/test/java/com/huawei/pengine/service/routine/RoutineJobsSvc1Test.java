package com.huawei.pengine.service.routine;

import static com.huawei.pengine.service.Svc1Jobs.DAY;
import static com.huawei.pengine.service.Svc1Jobs.HOUR;
import static com.huawei.pengine.service.Svc1Jobs.label;
import static com.huawei.pengine.service.Svc1Jobs.sql;
import static com.huawei.pengine.service.Svc1Jobs.use;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.service.Svc1Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutineJobsSvc1Test {
    @Test
    public void routinesComeFromAppSwitchesAndHiPlay() throws Exception {
        Svc1Jobs.phone();
        for (int i = 0; i < 2; i++) {
            long at = DAY + (9 + i) * HOUR;
            use("com.a", "com.a.Main", at, at + 600000L);
            use("com.b", "com.b.Main", at + 630000L, at + 1200000L);
            sql("dsAiModel", "insert into HiPlayUserAction2(business, device_id, device_type, timestamp) values (?, ?, ?, ?)",
                    "HIPLAY_MUSIC", "spk1", "09C", at + 300000L);
        }
        Svc1Jobs.analyze();

        assertTrue(label("ContextualRoutine").contains("{\"apps\":\"com.a-->hiplay.spk1-->com.b\",\"counts\":2}"));
        assertTrue(label("HiPlayContextualRoutine").contains("[{\"apps\":\"com.a-->hiplay.spk1\",\"counts\":2}]"));
    }

    /** capAppUsageStats also holds mini-program rows (7004); one at the end of the day must not stall the rule. */
    @Test
    public void miniProgramRowEndsNoSession() throws Exception {
        Svc1Jobs.phone();
        use("com.a", "com.a.Main", DAY + 9 * HOUR, DAY + 9 * HOUR + 600000L);
        use("com.b", "com.b.Main", DAY + 9 * HOUR + 630000L, DAY + 9 * HOUR + 1200000L);
        sql("dsPengineData", "insert into CapAppUsageStats(timestamp, dataType, column0) values (?, 7004, 'com.mini')", DAY + 10 * HOUR);
        Thread run = new Thread(() -> new ContextualRoutineRule2().onEvent(null, DAY + 24 * HOUR));
        run.start();
        run.join(20000L);
        assertFalse(run.isAlive());
        new ContextualRoutineRule().onEvent(null, DAY + 24 * HOUR);
        assertTrue(label("ContextualRoutine").contains("{\"apps\":\"com.a-->com.b\",\"counts\":1}"));
    }
}
