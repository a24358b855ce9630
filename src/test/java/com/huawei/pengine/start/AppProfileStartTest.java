/*
 * Writes a plain preset file and a gzip scene file into the cloud data directory once before the
 * class and deletes them after it. The test lets the app-profile process start and settle, then
 * checks the table rows and the stored data versions.
 */
package com.huawei.pengine.start;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.huawei.pengine.appprofile.database.ProfileDao;
import com.huawei.pengine.profileutil.DataFileUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

/**
 * The app profile process reads the device's preset (plain) and scene (gzip) data files into the
 * appProfileData tables when it starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppProfileProcess.class)
public class AppProfileStartTest {
    /**
     * DataFileUtil's directory is used as it is; mkdirs creates it when absent.
     */
    private static final File DIR = new File(DataFileUtil.CLOUD_DATA_DIR);

    @BeforeClass
    public static void writeDataFiles() throws IOException {
        DIR.mkdirs();
        // The first line of each file holds its version, and each further line is one JSON record;
        // two preset records are expected as two AppBasicInfo rows.
        Files.writeString(new File(DIR, DataFileUtil.PRESET_FILE_NAME).toPath(), "{\"version\":3}\n"
                + "{\"pkgName\":\"com.example.mail\",\"verCode\":\"120\",\"appType\":5}\n"
                + "{\"pkgName\":\"com.example.music\",\"appType\":2}\n");
        // Only the scene file is gzip-compressed, and its verCode is a number where the preset
        // file uses a string.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(DIR, DataFileUtil.SCENE_FILE_NAME)))) {
            out.write(("{\"version\":2}\n{\"pkgName\":\"com.example.mail\",\"verCode\":120,\"activity\":\"Inbox\","
                    + "\"sceneId\":11}\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    @AfterClass
    public static void deleteDataFiles() {
        new File(DIR, DataFileUtil.PRESET_FILE_NAME).delete();
        new File(DIR, DataFileUtil.SCENE_FILE_NAME).delete();
    }

    @Test
    public void startFillsAppProfileTablesFromDataFiles() throws Exception {
        // settle runs the main looper and waits on the executors and the app profile thread pool,
        // so the loading has ended before the tables are read.
        Device.settle();
        // ProfileDao.query returns a future whose get() gives the cursor; both cursors close with
        // the try.
        try (Cursor apps = ProfileDao.query("AppBasicInfo", null, null, null).get();
                Cursor scenes = ProfileDao.query("AppSceneInfo", null, null, null).get()) {
            assertEquals(2, apps.getCount());
            scenes.moveToFirst();
            assertEquals("Inbox", scenes.getString(scenes.getColumnIndexOrThrow("activityName")));
        }
        // The versions come from the files' first lines: 3 for the preset file and 2 for the scene
        // file.
        assertEquals(3, DataFileUtil.queryDbVersion("presetDataVersion"));
        assertEquals(2, DataFileUtil.queryDbVersion("sceneDataVersion"));
    }
}
