package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.NOON;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * User-info family: ticket notices, an account, a traffic SMS, mails and calls become the name,
 * birthday, gender, birth year, phone, e-mail, plate and frequent-contact labels (each short-term
 * rule, then its long-term rule).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobsTest {
    @Before
    public void setUp() {
        Device.analyzing();
    }

    private void mail(String address, long time) {
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1) VALUES (4007, ?, 'com.example.mail', ?)",
                time, address);
    }

    @Test
    public void noticesAccountsMailsAndCallsBecomeTheUserLabels() throws Exception {
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1, column3, column4, column5, column9, column10) "
                + "VALUES (4000, ?, 'com.example.trip', '2026-12-20 08:00', 'CA1234', 'Li Lei', '1990-05-01', 'male', '1990')",
                NOON);
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1, column2, column3, column4, column8, column9) "
                + "VALUES (4001, ?, 'com.example.rail', 'Li Lei', '1990-05-01', 'G101', '2026-12-21 09:00', 'male', '1990')",
                NOON + HOUR);
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1) VALUES (2052, ?, 'com.example.sms', '粤B12345')",
                NOON);
        sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column5, column6) VALUES "
                + "(2000, ?, 'com.huawei.hwid', '13800138000', 'amy@example.com')", NOON);
        mail("bob@example.com", NOON + HOUR);
        mail("amy@example.com", NOON + 2 * HOUR);
        // Contacts are counted two days back.
        for (int i = 0; i < 5; i++) {
            sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column1, column2, column3) VALUES "
                    + "(2551, ?, 'Han Meimei', '13900139000', 120, 'c1')", NOON - 24 * HOUR - i * HOUR);
        }
        analyze();
        assertEquals("{\"FullName\":[{\"value\":[\"Li Lei\"],\"confidence\":0.5}]}", label("FullName"));
        assertEquals("{\"Birthday\":[{\"value\":[\"1990-05-01\"],\"confidence\":0.5}]}", label("Birthday"));
        assertEquals("{\"Gender\":[{\"value\":\"male\",\"confidence\":0.88,\"source\":\"text\"}]}", label("Gender"));
        assertEquals("{\"BirthYear\":[{\"value\":\"1990\",\"confidence\":0.88,\"source\":\"text\"}]}", label("BirthYear"));
        assertEquals("{\"CellphoneNumber\":[{\"value\":[\"13800138000\"],\"confidence\":0.88}]}", label("CellphoneNumber"));
        assertEquals("{\"LicensePlateNumber\":[{\"value\":[\"粤B12345\"],\"confidence\":0.88}]}", label("LicensePlateNumber"));
        String email = label("EmailAddress");
        assertTrue(email, email.contains("\"amy@example.com\"") && email.contains("\"bob@example.com\""));
        assertEquals(email, email.indexOf("amy@"), email.lastIndexOf("amy@"));
        assertTrue(label("FrequentContactNumber"), label("FrequentContactNumber").contains("[\"13900139000\",\"5\"]"));
    }
}
