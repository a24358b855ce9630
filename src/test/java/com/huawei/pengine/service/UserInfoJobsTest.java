/*
 * Seeds trip and rail notices, an account row, a traffic SMS, mails and calls around yesterday's
 * noon. It then runs the whole analysis once through the analyze provider and reads each user
 * label back as the suggestion app would. The flight test also registers named places and fills
 * cell and location stays. Those stays put the phone at the seeded airports and stations at the
 * trip times, which the real-name label and the trip check rows need.
 */
package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.NOON;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;
import com.huawei.pengine.start.DevicePlaces;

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
    /**
     * Every test starts from Device.analyzing, which grants the analyze permission, turns off the
     * charging check and seeds the switch-on history, so rows from one test never reach another.
     */
    @Before
    public void setUp() {
        Device.analyzing();
    }

    /**
     * One mail row (dataType 4007) of the mail app at the given time, with the address in column1.
     */
    private void mail(String address, long time) {
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1) VALUES (4007, ?, 'com.example.mail', ?)",
                time, address);
    }

    @Test
    public void noticesAccountsMailsAndCallsBecomeTheUserLabels() throws Exception {
        // The trip notice (4000) and the rail notice (4001) name the same person, birthday, gender
        // and birth year, but in different columns, so each insert lists its own column set.
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1, column3, column4, column5, column9, column10) "
                + "VALUES (4000, ?, 'com.example.trip', '2026-12-20 08:00', 'CA1234', 'Li Lei', '1990-05-01', 'male', '1990')",
                NOON);
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1, column2, column3, column4, column8, column9) "
                + "VALUES (4001, ?, 'com.example.rail', 'Li Lei', '1990-05-01', 'G101', '2026-12-21 09:00', 'male', '1990')",
                NOON + HOUR);
        // A traffic SMS (2052) carrying the plate number that LicensePlateNumber must return.
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1) VALUES (2052, ?, 'com.example.sms', '粤B12345')",
                NOON);
        // The account row (2000) carries the phone number in column5 and an e-mail in column6; the
        // same address arrives again by mail two hours later.
        sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column5, column6) VALUES "
                + "(2000, ?, 'com.huawei.hwid', '13800138000', 'amy@example.com')", NOON);
        mail("bob@example.com", NOON + HOUR);
        mail("amy@example.com", NOON + 2 * HOUR);
        // Contacts are counted two days back.
        for (int i = 0; i < 5; i++) {
            // Five calls to one contact, an hour apart from noon of the day before yesterday
            // backwards, each with 120 in column2.
            sql("INSERT INTO CapSystemAppData(dataType, timestamp, column0, column1, column2, column3) VALUES "
                    + "(2551, ?, 'Han Meimei', '13900139000', 120, 'c1')", NOON - 24 * HOUR - i * HOUR);
        }
        // analyze calls the provider and then settles, so every label below is read after the
        // queued work has finished.
        analyze();
        // Name and birthday come back as value arrays with confidence 0.5, while gender and birth
        // year come as a plain value at 0.88 tagged with source "text".
        assertEquals("{\"FullName\":[{\"value\":[\"Li Lei\"],\"confidence\":0.5}]}", label("FullName"));
        assertEquals("{\"Birthday\":[{\"value\":[\"1990-05-01\"],\"confidence\":0.5}]}", label("Birthday"));
        assertEquals("{\"Gender\":[{\"value\":\"male\",\"confidence\":0.88,\"source\":\"text\"}]}", label("Gender"));
        assertEquals("{\"BirthYear\":[{\"value\":\"1990\",\"confidence\":0.88,\"source\":\"text\"}]}", label("BirthYear"));
        assertEquals("{\"CellphoneNumber\":[{\"value\":[\"13800138000\"],\"confidence\":0.88}]}", label("CellphoneNumber"));
        assertEquals("{\"LicensePlateNumber\":[{\"value\":[\"粤B12345\"],\"confidence\":0.88}]}", label("LicensePlateNumber"));
        String email = label("EmailAddress");
        assertTrue(email, email.contains("\"amy@example.com\"") && email.contains("\"bob@example.com\""));
        // amy@ occurs once, at its first and last index alike: the account address and the mailed
        // address with the same text are merged, not listed twice.
        assertEquals(email, email.indexOf("amy@"), email.lastIndexOf("amy@"));
        // The contact entry pairs the number with its call count as a string, "5" for the five
        // seeded calls.
        assertTrue(label("FrequentContactNumber"), label("FrequentContactNumber").contains("[\"13900139000\",\"5\"]"));
    }

    /** A call from a withheld number: its count stays in the count's place, after an empty number. */
    @Test
    public void aCallWithoutANumberKeepsItsCountInPlace() throws Exception {
        // A call row with only a duration and no name or number; the asserted entry [null,"1"]
        // keeps the count in the second slot.
        sql("INSERT INTO CapSystemAppData(dataType, timestamp, column2) VALUES (2551, ?, 120)", NOON - 24 * HOUR);
        analyze();
        assertTrue(label("FrequentContactNumber"), label("FrequentContactNumber").contains("[null,\"1\"]"));
    }

    @Test
    public void aFlightWhoseAirportsTheStaysMatchGivesTheRealName() throws Exception {
        // Registers the airports with coordinates, so stays a thousandth of a degree away can be
        // matched to them.
        DevicePlaces.put("首都机场", 40.08, 116.58);
        DevicePlaces.put("虹桥机场", 31.19, 121.34);
        // Noticed two days back; column0 and column1 bind the times noon−2h and noon+1h, column3
        // the passenger and column6 and column7 the two airports.
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1, column3, column6, column7) "
                + "VALUES (2053, ?, ?, ?, 'Li Lei', '首都', '虹桥')", NOON - 48 * HOUR, NOON - 2 * HOUR, NOON + HOUR);
        // Yesterday: at the departure airport until an hour late, then three hours at the arrival one.
        stay("11", 40.081, 116.581, "北京", NOON - 3 * HOUR, NOON - HOUR);
        // The arrival stay starts at the notice's second time, noon+1h, and lasts until noon+4h.
        stay("22", 31.191, 121.341, "上海", NOON + HOUR, NOON + 4 * HOUR);
        // A train noticed on the trip day itself, at stations of the evening's stays.
        DevicePlaces.put("上海站", 31.25, 121.45);
        DevicePlaces.put("南京站", 32.09, 118.80);
        // Noticed at noon−4h, with station times noon+6h in column3 and noon+9h in column5; the
        // stays below cover 5h–7h and 8h–11h, so each station time falls inside a stay.
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column3, column4, column5, column6) "
                + "VALUES (2055, ?, 'Li Lei', ?, '上海', ?, '南京')", NOON - 4 * HOUR, NOON + 6 * HOUR, NOON + 9 * HOUR);
        stay("33", 31.251, 121.451, "上海", NOON + 5 * HOUR, NOON + 7 * HOUR);
        stay("44", 32.091, 118.801, "南京", NOON + 8 * HOUR, NOON + 11 * HOUR);
        analyze();
        // Unlike the user labels above, this label holds a single object rather than an array.
        assertEquals("{\"RealNameFromBooking\":{\"value\":\"Li Lei\",\"confidence\":0.88}}", label("RealNameFromBooking"));
        // One 20081 row per trip kind; ordering by column0 puts flight before train, and column4
        // and column8 read true for both.
        assertEquals("flight:true:true;train:true:true", value("SELECT group_concat(column0 || ':' || column4 || ':' "
                + "|| column8, ';') FROM (SELECT * FROM MidUserProfiling WHERE dataType = 20081 ORDER BY column0)"));
    }

    /** A stay in one cell: a cell record and a position every 10 minutes. */
    private void stay(String cell, double latitude, double longitude, String city, long from, long to) {
        // The loop includes the end time, so a two-hour stay such as noon−3h to noon−1h gives 13
        // cell rows and 13 location rows.
        for (long t = from; t <= to; t += 10 * 60_000L) {
            sql("INSERT INTO CapCellInfo(timestamp, dataType, column0, column1, column2, column3) "
                    + "VALUES (?, 1102, ?, '460', '01', '7')", t, cell);
            // The longitude is bound before the latitude: column5 takes the longitude, column6 the
            // latitude and column7 the city.
            sql("INSERT INTO CapLocation(timestamp, dataType, column0, column1, column2, column3, column4, column5, "
                    + "column6, column7, column8) VALUES (?, 1100, ?, '460', '01', '7', 'aa:aa', ?, ?, ?, '1')",
                    t, cell, longitude, latitude, city);
        }
    }
}
