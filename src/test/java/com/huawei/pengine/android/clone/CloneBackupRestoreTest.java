/*
 * Runs a full backup and restore on one device. It seeds rows, exchanges certificates through call
 * on the clone provider, and reads the archive with openFile in read mode. It then clears and
 * reseeds the tables, writes the archive back with openFile in write mode, and lets analyze import
 * it. The order matters: the backup call needs the certificate from the restore query, recover
 * start must permit the version before the write, and the import happens only on the next analyze.
 */
package com.huawei.pengine.android.clone;

import static com.huawei.pengine.start.Device.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.start.Device;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * J14: the backup app exchanges the certificate, reads the encrypted export, writes it back as a
 * received archive, and the next analyze imports it (cloneImportTask).
 */
@RunWith(RobolectricTestRunner.class)
public class CloneBackupRestoreTest {
    private static final Uri CLONE = Uri.parse("content://com.huawei.pengine.DataCloneProvider");

    private static final Uri FILES = Uri.parse("content://com.huawei.pengine.DataCloneProvider/clone_files");

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the query on the dsPengineData store and renders the rows with Device.rows, joined by
     * semicolons as the expected values show.
     */
    private static String rows(String query) {
        return Device.rows(DataServiceProxy.rawQuery("dsPengineData", query));
    }

    /**
     * Calls the clone provider as this app, so the permissions granted at the start of the test
     * apply.
     */
    private Bundle call(String method, String arg, Bundle extras) {
        return app.getContentResolver().call(CLONE, method, arg, extras);
    }

    @Test
    public void exportedArchiveIsImportedByTheNextAnalyze() throws Exception {
        // The clone permission covers the provider calls and the analyze permission covers the
        // later import.
        shadowOf(app).grantPermissions("com.huawei.pengine.CLONE_PERMISSION", "com.huawei.pengine.ANALYZE_PERMISSION");
        sql("INSERT INTO MidUserProfiling(timestamp, dataType, column0) VALUES (1000, 1, 'home'), (2000, 1, 'office')");
        sql("INSERT INTO RoutineCoreData(timestamp, coreData) VALUES (3000, 'core')");
        sql("INSERT INTO UpTaskInstance(taskName, status, createTime, attrs) VALUES "
                + "('RoutinePreprocessRule', 'FINISH', 10, '{\"lastProcessTime\":77}')");

        // The restore-side query asks for an encrypted exchange and returns the certificate inside
        // extra_value.
        Bundle newDevice = call("backup_query", "restore", bundle("is_encrypt", true));
        String certificate = newDevice.getBundle("extra_value").getString("certificate");
        // A certificate other than the one just issued gets null instead of a file list.
        assertEquals(null, call("backup_query", "backup", bundle("certificate", "{\"certs\":1,\"0\":\"AAAA\"}")));
        Bundle backup = call("backup_query", "backup", bundle("certificate", certificate));
        assertEquals("[" + FILES + "]", backup.getStringArrayList("openfile_uri_list").toString());
        // The accepted certificate is kept under clone/certificates.
        assertEquals(certificate, rows("SELECT uriValue FROM CustomUserProfiling WHERE uriKey = 'clone/certificates'"));

        ContentProvider provider = ShadowContentResolver.getProvider(CLONE);
        byte[] archive;
        try (ParcelFileDescriptor in = provider.openFile(FILES, "r")) {
            archive = IOUtils.toByteArray(new FileInputStream(in.getFileDescriptor()));
        }
        // The main looper is idled before checking that the zip under clone_files no longer
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(archive.length > 0);
        assertFalse(new File(app.getFilesDir(), "clone_files/profile_data.zip").exists());

        // the new device: older local data, a newer incoming version refused, this one permitted
        sql("DELETE FROM MidUserProfiling");
        sql("DELETE FROM RoutineCoreData");
        sql("DELETE FROM UpTaskInstance");
        // The local row at 1500 lies between the exported rows at 1000 and 2000, so the merge
        // keeps 1000 and drops 2000.
        sql("INSERT INTO MidUserProfiling(timestamp, dataType, column0) VALUES (1500, 1, 'local')");
        int version = backup.getInt("version");
        // A version newer than the exported one is not permitted, while the same version is.
        assertFalse(call("backup_recover_start", null, bundle("version", version + 1)).getBoolean("permit"));
        assertTrue(call("backup_recover_start", null, bundle("version", version)).getBoolean("permit"));
        try (ParcelFileDescriptor out = provider.openFile(FILES, "w")) {
            new FileOutputStream(out.getFileDescriptor()).write(archive);
        }
        // recover_complete returns null; the import itself waits for the next analyze.
        assertEquals(null, call("backup_recover_complete", null, new Bundle()));

        JobGuard.getInstance().setCheckCharging(false);
        Device.phone();
        Device.analyze();

        // NEW_FIRST: only incoming rows older than the oldest local one of their type
        assertEquals("1000:home;1500:local",
                rows("SELECT timestamp || ':' || column0 FROM MidUserProfiling WHERE timestamp < 3000 ORDER BY 1"));
        // RoutineCoreData has no local row, so the incoming one is taken as it is.
        assertEquals("core", rows("SELECT coreData FROM RoutineCoreData"));
        // The imported task instance gets taskId -1 and keeps its lastProcessTime attrs.
        assertEquals("-1:{\"lastProcessTime\":77}", rows("SELECT taskId || ':' || attrs FROM UpTaskInstance WHERE taskId < 0"));
        assertFalse(new File(app.getFilesDir(), "clone_files/profile_data.zip").exists());
    }

    /**
     * Builds a one-entry Bundle, choosing putBoolean, putInt or putString by the value's runtime
     * type. Any other type reaches the String cast and throws ClassCastException, and null is put
     * as a null string.
     */
    private static Bundle bundle(String key, Object value) {
        Bundle b = new Bundle();
        if (value instanceof Boolean) {
            b.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        } else {
            b.putString(key, (String) value);
        }
        return b;
    }
}
