package com.huawei.pengine.service.shooting;

import static com.huawei.pengine.service.Svc1Jobs.DAY;
import static com.huawei.pengine.service.Svc1Jobs.HOUR;
import static com.huawei.pengine.service.Svc1Jobs.label;
import static com.huawei.pengine.service.Svc1Jobs.sql;
import static org.junit.Assert.assertEquals;

import com.huawei.pengine.service.Svc1Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShootingJobsSvc1Test {
    private static final String MEDIA = "insert into CapMediaApp(timestamp, dataType, column0) values (?, ?, ?)";

    /** The newest camera mode and photo tags of the last 90 days become the shooting labels. */
    @Test
    public void newestModeAndTags() throws Exception {
        Svc1Jobs.phone();
        sql("dsPengineData", MEDIA, DAY - 3 * HOUR, 1214, "night");
        sql("dsPengineData", MEDIA, DAY + HOUR, 1214, "portrait");
        sql("dsPengineData", MEDIA, DAY - 3 * HOUR, 1213, "dog");
        sql("dsPengineData", MEDIA, DAY + HOUR, 1213, "cat;sea");
        Svc1Jobs.analyze();

        assertEquals("{\"ShootingMode\":[{\"value\":[\"portrait\"],\"confidence\":0.99}]}", label("ShootingMode"));
        assertEquals("{\"ShootingContent\":[{\"value\":[\"cat\"],\"confidence\":0.99},{\"value\":[\"sea\"],\"confidence\":0.99}]}",
                label("ShootingContent"));
    }
}
