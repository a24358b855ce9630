package com.huawei.pengine.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * User-info family: yesterday's account and e-mail rows become the EmailAddress label (emailSTRule,
 * then emailRule).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobsTest extends ServiceJobTestSupport {
    @Test
    public void emailAddressesOfAccountsAndMailsBecomeOneLabel() throws Exception {
        sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column6) VALUES (2000, ?, 'com.huawei.hwid', "
                + "'amy@example.com')", yesterdayNoon);
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1) VALUES (4007, ?, 'com.example.mail', "
                + "'bob@example.com')", yesterdayNoon + HOUR);
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1) VALUES (4007, ?, 'com.example.mail', "
                + "'amy@example.com')", yesterdayNoon + 2 * HOUR);
        analyze();
        String label = label("EmailAddress");
        assertTrue(label, label.contains("\"amy@example.com\"") && label.contains("\"bob@example.com\""));
        assertEquals(label, label.indexOf("amy@"), label.lastIndexOf("amy@"));
        assertTrue(label, label.contains("0.88"));
    }
}
