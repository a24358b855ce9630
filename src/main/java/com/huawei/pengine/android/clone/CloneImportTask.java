/*
 * Restores exported profile data. onEvent unzips clone_files/profile_data.zip from the app's files
 * directory into a freshly cleared temp directory and recovers the AES key bundle from the key
 * entry. Then, for each object entry in the bundled clone config, it decrypts that entry's file
 * and hands the stream to an importer picked by entry name. The temp directory is removed whether
 * or not the import throws. The zip itself is deleted only when nothing throws.
 */
package com.huawei.pengine.android.clone;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.android.adapter.ContextHolder;
import com.huawei.pengine.callback.RollbackListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.ZipUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import org.apache.commons.io.FileUtils;

/**
 * Job task that imports the cloned profile data.
 */
@JobInfo(name = "cloneImportTask")
public class CloneImportTask implements RollbackListener {
    /**
     * Two entry names get importer subclasses; any other name falls back to the base
     * CloneDataImporter.
     */
    private CloneDataImporter createEntry(String name, JsonObject conf) {
        switch (name) {
            case "RoutineCoreData":
                return new LazyDeleteRule(name, conf);
            case "UpTaskInstance":
                return new RoutineRuleCheck(name, conf);
            default:
                return new CloneDataImporter(name, conf);
        }
    }

    /**
     * With no key bundle, or when the entry's file is absent from the unzipped data, the entry is
     * skipped. One missing entry therefore does not stop the rest.
     */
    private void importEntry(AesKeyBundle keyBundle, File obbTmpDir, CloneDataImporter dataImporter) {
        if (keyBundle == null) {
            Logger.getInstance().trace("the param of cipher info is null");
            return;
        }

        File fileName = new File(obbTmpDir, dataImporter.getFileName());
        if (!fileName.exists()) {
            Logger.getInstance().error("data file " + dataImporter.getFileName() + " does not exist, ignore import");
            return;
        }

        try (final BufferedInputStream bufferedStream = new BufferedInputStream(new FileInputStream(fileName));
            final CipherInputStream cipherInputStream =
                new CipherInputStream(bufferedStream, keyBundle.createCipher(Cipher.DECRYPT_MODE))) {
            dataImporter.readFrom(cipherInputStream);
        } catch (IOException | RuntimeException ex) {
            Logger.getInstance().trace("failed to import " + dataImporter.getFileName());
        }
    }

    @Override
    public void onEvent(Session2 session, long counter) {
        Assert.assertNotNull(session);
        // Without a ContextHolder context there is no files directory to work in, so the event is
        // ignored.
        Context context =
            ClassUtil.castOptional(session.getContext(), ContextHolder.class).map(ContextHolder::getContext).orElse(null);
        if (context == null) {
            return;
        }

        File zipFile = new File(context.getFilesDir(), "clone_files/profile_data.zip");
        if (!zipFile.exists()) {
            Logger.getInstance().error("clone file doest not exist, no import data");
            return;
        }

        File cloneDir = new File(zipFile.getParentFile(), "temp");
        // Clears leftovers from an earlier run before mkdirs. If creation fails, fail throws
        // before the try, so the zip is left in place.
        FileUtils.deleteQuietly(cloneDir);
        if (!cloneDir.mkdirs()) {
            CloneUtils.fail("failed to create temp directory");
        }

        try {
            ZipUtils.unzip(zipFile, cloneDir);
            // readKeyFile throws rather than returning empty when the private key or key file is
            // missing. That ends the event with the temp directory removed and the zip kept.
            AesKeyBundle keyBundle = CloneUtils.readKeyFile(cloneDir)
                .orElse(null);
            JsonObject config = CloneUtils.readConfig(context).orElse(null);

            if (config == null) {
                CloneUtils.fail("failed to get clone config");
            }

            for (Map.Entry<String, JsonElement> entry: config.entrySet()) {
                JsonObject conf = ClassUtil.castOptional(entry.getValue(), JsonObject.class)
                    .orElse(null);
                if (conf == null) {
                    continue;
                }
                importEntry(keyBundle, cloneDir, createEntry(entry.getKey(), conf));
            }
        } finally {
            FileUtils.deleteQuietly(cloneDir);
        }

        if (!zipFile.delete()) {
            Logger.getInstance().trace("failed to delete clone zip file");
        }
    }
}
