/*
 * Drives the analyze entry point through the Device helpers and checks its effects only by reading
 * the job, task and filter tables afterwards. The single test first calls analyze with the
 * charging check off and the history switch set but without the analyze permission, and expects no
 * job row. It then grants the permission, checks that each job and several of its tasks finished,
 * and checks what they wrote. Finally it calls analyze again to show that the startup task is not
 * recorded a second time.
 */
package com.huawei.pengine.android.api;

import static com.huawei.pengine.start.Device.analyze;
import static com.huawei.pengine.start.Device.first;
import static com.huawei.pengine.start.Device.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * call("analyze") on the analyze provider runs the startup, profile, report and cleanup jobs (J3,
 * J15 to J17).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAnalyzeTest {
    private final Application app = Device.phone();

    /**
     * Reads the status of the task row with that name; an empty result reads as null, as the first
     * assertNull on UpJobInstance shows.
     */
    private static String taskStatus(String name) {
        return value("SELECT status FROM UpTaskInstance WHERE taskName = ?", name);
    }

    @Test
    public void analyzeRunsTheJobsAndTheirTasksOnce() throws Exception {
        // Turns off JobGuard's charging check so that whether analysis runs does not depend on the
        // charging state.
        JobGuard.getInstance().setCheckCharging(false);
        Device.switchHistory();
        analyze();
        // Without the analyze permission the call creates no job at all, so the table is still
        // empty.
        assertNull(value("SELECT type FROM UpJobInstance"));

        shadowOf(app).grantPermissions("com.huawei.pengine.ANALYZE_PERMISSION");
        analyze();
        assertEquals("FINISH", value("SELECT status FROM UpJobInstance WHERE type = 'startup'"));
        assertEquals("FINISH", taskStatus("initFilterListTask"));
        // FilterList keeps its entries by dataSerialNumber.
        assertEquals("com.example.music", value("SELECT column0 FROM FilterList WHERE dataSerialNumber = 7"));
        assertEquals("CAR-KIT", value("SELECT column0 FROM FilterList WHERE dataSerialNumber = 2"));
        // Serials 3 to 5 are joined in order, and only 3 and 5 come back, so serial 4 has no row.
        assertEquals("3:com.example.map;5:com.example.taxi", value("SELECT group_concat(dataSerialNumber || ':' || column0, "
                + "';') FROM (SELECT * FROM FilterList WHERE dataSerialNumber IN (3, 4, 5) ORDER BY dataSerialNumber)"));
        assertEquals("com.example.news", value("SELECT column0 FROM FilterList WHERE dataSerialNumber = 6"));
        // The oldest of the 2000 switch records has timeStamp 4; the query runs against the
        // dsCollectEncrypt store rather than through value.
        assertEquals("2000|4", first(DataServiceProxy.rawQuery("dsCollectEncrypt",
                "SELECT count(*) || '|' || min(timeStamp) FROM DSSwitchRecord")));
        assertEquals("FINISH", value("SELECT status FROM UpJobInstance WHERE type = 'reportcloud'"));
        assertEquals("FINISH", taskStatus("HiSuggestionHmReportCloud"));
        assertEquals("FINISH", value("SELECT status FROM UpJobInstance WHERE type = 'cleanup'"));
        assertEquals("FINISH", taskStatus("processPriorityCleanupTask"));
        assertEquals("FINISH", taskStatus("cleanDataTask"));
        // After cleanup, the lifecycle entry for UpJobInstance in mode 5 holds the count 7.
        assertEquals("7", value("SELECT mCount FROM DataLifeCycle WHERE mTableName = ? AND mMode = 5",
                "com.huawei.nb.model.pengine.UpJobInstance"));

        // A second analyze must not create another initFilterListTask instance, so the count stays
        // 1.
        analyze();
        assertEquals("1", value("SELECT count(*) FROM UpTaskInstance WHERE taskName = 'initFilterListTask'"));
    }
}
