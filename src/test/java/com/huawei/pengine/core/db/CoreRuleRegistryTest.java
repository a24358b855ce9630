package com.huawei.pengine.core.db;

import static com.huawei.pengine.core.CoreRows.label;
import static com.huawei.pengine.core.CoreRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.callback.EventListener2;
import com.huawei.pengine.core.CoreRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Each registered core job runs the class made for it (the one whose @JobInfo carries its key).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRuleRegistryTest {
    private static void run(Map<String, JobConfig> rules, String key) throws Exception {
        ((EventListener2) rules.get(key).getJobClass().getConstructor().newInstance())
                .onEvent(null, System.currentTimeMillis());
    }

    @Test
    public void longTermKeysRunTheLongTermRules() throws Exception {
        Map<String, JobConfig> rules = RuleRegistry.getRules();
        assertEquals(39, rules.size());
        for (Map.Entry<String, JobConfig> rule : rules.entrySet()) {
            assertTrue(rule.getKey(), EventListener2.class.isAssignableFrom(rule.getValue().getJobClass()));
        }

        // The leave-residence job turns the stored daily leave log into the label.
        sql("INSERT INTO midUserProfiling (timestamp, dataType, column0) VALUES (1, 20104, '0110111010')");
        run(rules, "leaveResidenceFrequencyRule");
        String leave = label("LeaveResidenceFrequency");
        assertNotNull(leave);
        assertTrue(leave, leave.contains("\"timeWindow\":10"));

        // The phone-using job averages the stored daily durations: 3 h and 5 h give 4 h a day.
        long today = CoreRows.today();
        sql("INSERT INTO midUserProfiling (timestamp, dataType, column0) VALUES (?, 20027, ?), (?, 20027, ?)",
                today - 2 * CoreRows.DAY, 3 * CoreRows.HOUR, today - CoreRows.DAY, 5 * CoreRows.HOUR);
        run(rules, "dailyAvgPhoneUsingHourRule");
        String phone = label("DailyAverageCellphoneUsingHour");
        assertNotNull(phone);
        assertTrue(phone, phone.contains("\"4.0\""));
    }
}
