package com.huawei.pengine.service;

import static com.huawei.pengine.start.Device.NOON;
import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.stored;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Own-car family: yesterday's Bluetooth connections to a car kit named in the whitelist become the
 * OwnCar label (OwnCarFromBluetoothHistoryStRule, then OwnCarRule); a device of the other type
 * counts unless the blacklist names it, so a headset does not. A plate in a traffic SMS
 * (licensePlateNumberRule, OwnCarFromLicenseHistoryStRule) makes OwnCar too.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnCarJobsTest {
    @Before
    public void setUp() {
        Device.analyzing();
    }

    private void bluetooth(String name, int type) {
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0, column1, column2) VALUES (1017, ?, "
                + "'00:11:22:33:44:55', ?, ?)", NOON, name, type);
    }

    @Test
    public void headsetIsNoCar() throws Exception {
        bluetooth("Sport HEADSET", 1032);
        analyze();
        assertNull(stored("OwnCar"));
    }

    @Test
    public void whitelistedCarKitMakesOwnCar() throws Exception {
        bluetooth("My CAR-KIT 7", 1028);
        analyze();
        String label = label("OwnCar");
        assertTrue(label, label.contains("true") && label.contains("0.7"));
    }

    @Test
    public void licensePlateFromTrafficSmsMakesOwnCar() throws Exception {
        sql("INSERT INTO CapSemanticAnalysis(dataType, timestamp, column0, column1) VALUES (2052, ?, 'com.example.sms', '粤B12345')",
                NOON);
        analyze();
        assertTrue(label("OwnCar"), label("OwnCar").contains("{\"value\":true,\"confidence\":0.88}"));
    }
}
