/*
 * Seeds time and GPS profiles, clustered places and app routines, then calls the home, company,
 * home-to-company and company-to-home rules directly. Each label must keep apps whose routine
 * matches both the profile's time window and the profile's place.
 */
package com.huawei.pengine.service.app.rules;

import static com.huawei.pengine.start.Device.label;
import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.callback.EventListener2;
import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The four routine app-usage rules read the home/company time and place profiles that the core
 * rules write; an analyze run here would rewrite those from the (empty) core inputs, so the
 * profiles are seeded and the rules are run as the analyze job runs them, through onEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutineAppUsageJobsTest {
    /**
     * Writes a level-3 row under parent "time"; value is inserted raw into the JSON array, so it
     * must already be quoted items, and two items for the GPS keys.
     */
    private static void profile(String key, String value, String confidence) {
        sql("insert into UserProfiling(level, parent, uriKey, uriValue, timestamp) values ('3', 'time', ?, ?, 1)",
                key, "{\"" + key + "\":[{\"value\":[" + value + "],\"confidence\":" + confidence + "}]}");
    }

    /**
     * Each routine row has support 0.89 and names the place by the poi key of the cluster cache.
     */
    private static void routine(String pkg, long start, long end, String poi) {
        sql("insert into AppRoutine(timestamp, startTime, endTime, poi, packageName, support) values (1, ?, ?, ?, ?, 0.89)",
                start, end, poi, pkg);
    }

    @Test
    public void appsByRoutineWindowAndPlace() throws Exception {
        Device.analyzing();
        profile("WorkDay", "\"WeekDay\"", "0.9");
        profile("LeaveHomeTime", "\"8:00\"", "0.8");
        profile("ArriveCompanyTime", "\"9:00\"", "0.8");
        profile("LeaveCompanyTime", "\"18:00\"", "0.8");
        profile("ArriveHomeTime", "\"19:00\"", "0.8");
        profile("HomeGPS", "\"116.30\",\"39.90\"", "0.9");
        profile("CompanyGPS", "\"116.40\",\"39.99\"", "0.9");
        // Cluster cache rows (10006) give each poi a longitude and latitude; home and work equal
        // HomeGPS and CompanyGPS, while road matches neither.
        String loc = "insert into ClusterLocCache(timestamp, dataType, column0, column1, column2) values (1, 10006, ?, ?, ?)";
        sql(loc, "home", "116.30", "39.90");
        sql(loc, "work", "116.40", "39.99");
        sql(loc, "road", "116.35", "39.80");
        routine("com.home", 1200, 1230, "home");
        routine("com.work", 600, 630, "work");
        // Read as minutes of the day, 490–520 is 08:10–08:40, between leaving home at 8:00 and
        // reaching the company at 9:00, and 1100–1130 lies between 18:00 and 19:00.
        routine("com.go", 490, 520, "road");
        routine("com.back", 1100, 1130, "road");
        // right time, wrong place
        routine("com.far", 1200, 1230, "road");

        // Each rule gets a null first argument and the start of yesterday, with no analyze run.
        for (EventListener2 rule : new EventListener2[] {new RoutineAppUsageRule(), new CompanyAppUsageRule(),
            new HomeToCompanyAppUsageRule(), new CompanyToHomeAppUsageRule()}) {
            rule.onEvent(null, Device.DAY);
        }

        String home = label("HomeAppUsage");
        // com.far shares com.home's window but sits at road, so only its place keeps it out;
        // com.work at 600 is inside the company hours instead.
        assertTrue(home.contains("\"packageName\":\"com.home\"") && !home.contains("com.far") && !home.contains("com.work"));
        assertTrue(label("CompanyAppUsage").contains("\"packageName\":\"com.work\""));
        assertTrue(label("HomeToCompanyAppUsage").contains("\"packageName\":\"com.go\""));
        String back = label("CompanyToHomeAppUsage");
        assertTrue(back.contains("\"packageName\":\"com.back\"") && !back.contains("com.go"));
    }
}
