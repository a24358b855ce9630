package com.huawei.pengine.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.analyze.JobGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * call("analyze") on the analyze provider runs the startup, profile, report and cleanup jobs (J3,
 * J15 to J17).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAnalyzeTest extends ApiTestSupport {
    private static final Uri ANALYZE = Uri.parse("content://com.huawei.pengine.AnalyzeProvider");

    private void analyze() throws Exception {
        app.getContentResolver().call(ANALYZE, "analyze", null, null);
        settle();
    }

    private static String taskStatus(String name) {
        return sqlFirst("SELECT status FROM UpTaskInstance WHERE taskName = ?", name);
    }

    @Test
    public void analyzeRunsTheJobsAndTheirTasksOnce() throws Exception {
        JobGuard.getInstance().setCheckCharging(false);
        DataServiceProxy.execSql("dsCollectEncrypt", "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n "
                + "WHERE i < 2003) INSERT INTO DSSwitchRecord(timeStamp, switchStatus, switchName) "
                + "SELECT i, '1', 'pengine' FROM n");
        analyze();
        assertNull(sqlFirst("SELECT type FROM UpJobInstance"));

        shadowOf(app).grantPermissions("com.huawei.pengine.ANALYZE_PERMISSION");
        analyze();
        assertEquals("FINISH", sqlFirst("SELECT status FROM UpJobInstance WHERE type = 'startup'"));
        assertEquals("FINISH", taskStatus("initFilterListTask"));
        assertEquals("com.example.music", sqlFirst("SELECT column0 FROM FilterList WHERE dataSerialNumber = 7"));
        assertEquals("CAR-KIT", sqlFirst("SELECT column0 FROM FilterList WHERE dataSerialNumber = 2"));
        assertEquals("com.example.news", sqlFirst("SELECT column0 FROM FilterList WHERE dataSerialNumber = 6"));
        assertEquals("2000|4", first(DataServiceProxy.rawQuery("dsCollectEncrypt",
                "SELECT count(*) || '|' || min(timeStamp) FROM DSSwitchRecord")));
        assertEquals("FINISH", sqlFirst("SELECT status FROM UpJobInstance WHERE type = 'reportcloud'"));
        assertEquals("FINISH", taskStatus("HiSuggestionHmReportCloud"));
        assertEquals("FINISH", sqlFirst("SELECT status FROM UpJobInstance WHERE type = 'cleanup'"));
        assertEquals("FINISH", taskStatus("processPriorityCleanupTask"));
        assertEquals("FINISH", taskStatus("cleanDataTask"));
        assertEquals("7", sqlFirst("SELECT mCount FROM DataLifeCycle WHERE mTableName = ? AND mMode = 5",
                "com.huawei.nb.model.pengine.UpJobInstance"));

        analyze();
        assertEquals("1", sqlFirst("SELECT count(*) FROM UpTaskInstance WHERE taskName = 'initFilterListTask'"));
    }
}
