/*
 * Builds and reads the encrypted clone package. exportData generates a fresh AES key bundle and
 * encrypts each object entry of the asset config conf/clone.json into its own file in
 * clone_files/temp. It then zips a wrapped key entry "00000", followed by those files, into
 * clone_files/profile_data.zip. readKeyFile and readConfig serve the import side, which reverses
 * these steps. Both directions iterate the same config, so entry names and file names must line up
 * between them.
 */
package com.huawei.pengine.android.clone;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Map;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Utilities for clone and restore.
 */
abstract class CloneUtils {
    private static final String CONFIG_PATH = "conf/clone.json";

    /**
     * Logs and then always throws UtilException, so a caller never continues past a call to it.
     */
    static void fail(String debug) {
        Logger.getInstance().trace(debug);
        throw new UtilException(debug);
    }

    /**
     * Needs the keystore private key and the "00000" file written by writeKeyEntry. It reads that
     * file whole and unwraps the AES keys with the private key. A missing key, a missing file or a
     * read error throws through fail, so a normal return always carries a bundle.
     */
    static Optional<AesKeyBundle> readKeyFile(File cloneDirectory) {
        final PrivateKey privateKey = KeyStoreCertificateHelper.getPrivateKey().orElse(null);
        if (privateKey == null) {
            CloneUtils.fail("private key does not exists");
        }

        final File keyFile = new File(cloneDirectory, "00000");
        if (!keyFile.exists()) {
            CloneUtils.fail("key file doest not exists");
        }

        try (final BufferedInputStream is = new BufferedInputStream(new FileInputStream(keyFile));
            final ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            IOUtils.copy(is, bos);
            final AesKeyBundle aesKeyBundle = new AesKeyBundle();
            aesKeyBundle.unwrapKeys(bos.toByteArray(), privateKey);
            return Optional.ofNullable(aesKeyBundle);
        } catch (IOException e) {
            fail("failed to read key file");
            // Not reached, since fail throws.
            return Optional.empty();
        }
    }

    /**
     * The key entry goes first, under the same name readKeyFile looks for, with its AES keys
     * wrapped by the given public key.
     */
    private static void writeKeyEntry(ZipOutputStream zos, AesKeyBundle cipherInfo, PublicKey publicKey)
        throws IOException {
        zos.putNextEntry(new ZipEntry("00000"));
        cipherInfo.writeWrapped(zos, publicKey);
        zos.closeEntry();
    }

    /**
     * Copies one temp file into a zip entry of the same name. Any IOException, including a missing
     * file, is rethrown as UtilException.
     */
    private static void appendZipEntry(File fromDir, ZipOutputStream zos, String fileName) {
        try {
            zos.putNextEntry(new ZipEntry(fileName));
            final File file = new File(fromDir, fileName);
            try (InputStream is = new BufferedInputStream(new FileInputStream(file))) {
                IOUtils.copy(is, zos);
            }
            zos.closeEntry();
        } catch (IOException e) {
            Logger.getInstance().debug("failed to append zip entry");
            throw new UtilException("failed to append zip entry", e);
        }
    }

    /**
     * Removes any previous temp directory so stale files are never zipped. An empty result means
     * mkdirs failed.
     */
    private static Optional<File> createExportTempDir(Context context) {
        final File exportTempDir = new File(context.getFilesDir(), "clone_files/temp");
        if (exportTempDir.exists()) {
            FileUtils.deleteQuietly(exportTempDir);
        }
        if (!exportTempDir.mkdirs()) {
            Logger.getInstance().trace("failed to create export temporary directory");
            return Optional.empty();
        }
        return Optional.ofNullable(exportTempDir);
    }

    /**
     * Encrypts each entry's data into its own file. An IOException on one entry is logged and its
     * partial file is removed, so appendZipEntry later throws and the whole export fails.
     */
    private static void writeEntries(JsonObject config, AesKeyBundle cipherInfo, File tempDir) {
        // createExportEntry may pick a subclass by entry name. Each file gets its own cipher built
        // from the same key bundle, which the import side recovers from the key entry.
        for (Map.Entry<String, JsonElement> entry: config.entrySet()) {
            final JsonObject conf = ClassUtil.castOptional(entry.getValue(), JsonObject.class)
                .orElse(null);
            if (conf == null) {
                continue;
            }

            final DataExporter exporter = createExportEntry(entry.getKey(), conf);
            final File file = new File(tempDir, exporter.getFileName());
            try (final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
                final CipherOutputStream cos = new CipherOutputStream(os, cipherInfo.createCipher(Cipher.ENCRYPT_MODE))) {
                exporter.writeTo(cos);
            } catch (IOException ex) {
                Logger.getInstance().trace("failed to export data");
                FileUtils.deleteQuietly(file);
            }
        }
    }

    private static void writeZip(PublicKey publicKey, AesKeyBundle cipherInfo, File packageFile, JsonObject config,
        File tempDir) {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(packageFile))) {
            writeKeyEntry(zos, cipherInfo, publicKey);
            for (Map.Entry<String, JsonElement> entry: config.entrySet()) {
                JsonObject conf = ClassUtil.castOptional(entry.getValue(), JsonObject.class)
                    .orElse(null);
                if (conf == null) {
                    continue;
                }
                // Only the file name is taken from this plain DataExporter. It must match the name
                // that the exporter chosen in writeEntries wrote to.
                final DataExporter exporter = new DataExporter(entry.getKey(), conf);
                appendZipEntry(tempDir, zos, exporter.getFileName());
            }
        } catch (IOException e) {
            Logger.getInstance().debug("failed to create zip files");
            throw new UtilException("failed to create zip files", e);
        }
    }

    static Optional<JsonObject> readConfig(Context context) {
        // An IO error, malformed JSON, or a top-level value that is not an object (getAsJsonObject
        // throws IllegalStateException) yields an empty result rather than an exception.
        try (final Reader reader = new InputStreamReader(context.getAssets().open(CloneUtils.CONFIG_PATH), "UTF-8")) {
            JsonObject config = new JsonParser().parse(reader).getAsJsonObject();
            return Optional.ofNullable(config);
        } catch (IOException ex) {
            Logger.getInstance().trace("IOException, failed to read clone configuration");
        } catch (JsonParseException | IllegalStateException ex) {
            Logger.getInstance().trace("failed to read clone configuration, file is not a valid json file");
        }
        return Optional.empty();
    }

    private static DataExporter createExportEntry(String name, JsonObject conf) {
        // Only "UpTaskInstance" gets a special exporter; every other name uses DataExporter.
        switch (name) {
            case "UpTaskInstance":
                return new LastProcessTimeExporter(name, conf);
            default:
                return new DataExporter(name, conf);
        }
    }

    static Optional<File> exportData(Context context, PublicKey publicKey) {
        JsonObject config = CloneUtils.readConfig(context).orElse(null);
        if (config == null) {
            return Optional.empty();
        }

        try {
            AesKeyBundle cipherInfo = new AesKeyBundle();
            // Keys are generated afresh for each export and leave this method only inside the
            // zip's wrapped key entry.
            cipherInfo.generateKeys();

            final File outputFile = new File(context.getFilesDir(), "clone_files/profile_data.zip");
            // The zip goes to the same path the import task reads from, so its parent directory
            // must exist first.
            if (!outputFile.getParentFile().exists() && !outputFile.getParentFile().mkdirs()) {
                Logger.getInstance().trace("failed to create export directory");
                return Optional.empty();
            }

            // This is the same clone_files/temp path the import side unzips into; it is wiped
            // before use either way.
            File tempDir = createExportTempDir(context).orElse(null);
            if (tempDir == null) {
                return Optional.empty();
            }

            try {
                writeEntries(config, cipherInfo, tempDir);
                writeZip(publicKey, cipherInfo, outputFile, config, tempDir);
            } finally {
                // The intermediate encrypted files are removed whether zipping succeeded or threw.
                FileUtils.deleteQuietly(tempDir);
            }

            return Optional.ofNullable(outputFile);
        } catch (RuntimeException e) {
            Logger.getInstance().trace("failed to export data, RuntimeException");
        } catch (GeneralSecurityException e) {
            Logger.getInstance().trace("failed to export data, GeneralSecurityException");
        }
        return Optional.empty();
    }
}
