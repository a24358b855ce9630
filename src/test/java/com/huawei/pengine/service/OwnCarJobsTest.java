package com.huawei.pengine.service;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Own-car family: yesterday's Bluetooth connections to a car kit named in the whitelist become the
 * OwnCar label (OwnCarFromBluetoothHistoryStRule, then OwnCarRule); a headset does not.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnCarJobsTest extends ServiceJobTestSupport {
    private void bluetooth(String name, int type) {
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0, column1, column2) VALUES (1017, ?, "
                + "'00:11:22:33:44:55', ?, ?)", yesterdayNoon, name, type);
    }

    @Test
    public void headsetIsNoCar() throws Exception {
        bluetooth("Sport HEADSET", 1032);
        analyze();
        assertTrue(String.valueOf(stored("OwnCar")), stored("OwnCar") == null);
    }

    @Test
    public void whitelistedCarKitMakesOwnCar() throws Exception {
        bluetooth("My CAR-KIT 7", 1028);
        analyze();
        String label = label("OwnCar");
        assertTrue(label, label.contains("true") && label.contains("0.7"));
    }
}
