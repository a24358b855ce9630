/*
 * Writes camera-mode (1214) and photo-tag (1213) rows on both sides of yesterday's start, runs the
 * analysis and checks that only the newest row of each kind becomes its label.
 */
package com.huawei.pengine.service.shooting;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertEquals;

import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShootingJobsTest {
    private static final String MEDIA = "insert into CapMediaApp(timestamp, dataType, column0) values (?, ?, ?)";

    /** The newest camera mode and photo tags of the last 90 days become the shooting labels. */
    @Test
    public void newestModeAndTags() throws Exception {
        Device.analyzing();
        // DAY−3h is 21:00 the day before yesterday; DAY+1h is 01:00 yesterday, the newer row.
        sql(MEDIA, DAY - 3 * HOUR, 1214, "night");
        sql(MEDIA, DAY + HOUR, 1214, "portrait");
        sql(MEDIA, DAY - 3 * HOUR, 1213, "dog");
        // Tags are ';'-separated in one row, so "cat;sea" becomes two entries, each at confidence
        // 0.99.
        sql(MEDIA, DAY + HOUR, 1213, "cat;sea");
        Device.analyze();

        assertEquals("{\"ShootingMode\":[{\"value\":[\"portrait\"],\"confidence\":0.99}]}", label("ShootingMode"));
        assertEquals("{\"ShootingContent\":[{\"value\":[\"cat\"],\"confidence\":0.99},{\"value\":[\"sea\"],\"confidence\":0.99}]}",
                label("ShootingContent"));
    }
}
