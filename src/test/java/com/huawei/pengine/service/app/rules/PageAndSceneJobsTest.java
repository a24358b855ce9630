/*
 * Checks the page-usage and scenario labels after one analysis. Page uses land in two-hour slots.
 * Yesterday's scene rows (8001) bound which app and page uses belong to which scenario id.
 */
package com.huawei.pengine.service.app.rules;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.use;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageAndSceneJobsTest {
    /**
     * Binds the row time, the scenario id in column1 and the scene's start and end in column2 and
     * column3.
     */
    private static final String SCENE = "insert into CapSystemAppData(timestamp, dataType, column0, column1, column2, column3)"
            + " values (?, 8001, 'com.scene', ?, ?, ?)";

    /** Each day's page row counts only that day: a use five days back is counted once, not once a day. */
    @Test
    public void pageUsageCountsEachDayOnce() throws Exception {
        Device.analyzing();
        // 09:00 five days ago falls in slot 8-10; yesterday's 15:00 use falls in 14-16.
        use("com.p", "com.p.Home", DAY - 5 * 24 * HOUR + 9 * HOUR, DAY - 5 * 24 * HOUR + 9 * HOUR + 60000L);
        use("com.p", "com.p.Home", DAY + 15 * HOUR, DAY + 15 * HOUR + 60000L);
        Device.analyze();

        String pages = label("PageUsageFrequency");
        // appUid 10001 is the uid that Device.use writes in column5 of every row.
        assertTrue(pages.contains("\"8-10\":[{\"packageName\":\"com.p\",\"activityName\":\"com.p.Home\",\"isFa\":false,\"appUid\":10001,\"frequency\":1}]"));
        assertTrue(pages.contains("\"14-16\":[{\"packageName\":\"com.p\""));
    }

    /** Scenes of yesterday give per-scene apps and pages; a scenario id picks one scene. */
    @Test
    public void scenarioLabelsFilterByScenarioId() throws Exception {
        Device.analyzing();
        // Scene 7 spans 08:00–10:00 and scene 8 spans 12:00–14:00 yesterday; com.a at 09:00 lies
        // in scene 7 and com.b at 13:00 in scene 8.
        sql(SCENE, DAY + 8 * HOUR, "7", DAY + 8 * HOUR, DAY + 10 * HOUR);
        sql(SCENE, DAY + 12 * HOUR, "8", DAY + 12 * HOUR, DAY + 14 * HOUR);
        use("com.a", "com.a.Main", DAY + 9 * HOUR, DAY + 9 * HOUR + 60000L);
        use("com.b", "com.b.Main", DAY + 13 * HOUR, DAY + 13 * HOUR + 60000L);
        // a 20120 row older than the 30-day window must stay out of the label
        sql("insert into MidUserProfiling(timestamp, dataType, column0, column1) values (?, 20120, '9', ?)",
                DAY - 40 * 24 * HOUR, "[{\"packageName\":\"com.old\",\"appUid\":1,\"count\":5}]");
        Device.analyze();

        String all = label("ScenarioTopApp");
        assertTrue(all.contains("\"scenarioDataId\":7") && all.contains("\"scenarioDataId\":8"));
        assertFalse(all.contains("com.old"));
        // The extra argument reaches the provider as the query's selection args and picks scenario
        // 8 alone.
        String eight = label("ScenarioTopApp", "8");
        assertTrue(eight.contains("com.b") && !eight.contains("com.a"));
        String page = label("ScenarioTopAppPage", "7");
        assertTrue(page.contains("\"activityName\":\"com.a.Main\"") && !page.contains("com.b"));
    }
}
