package com.huawei.hiai.pdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Map helpers.
 */
public class MapUtils {
    private static final String TAG = "MapUtils";

    private MapUtils() {
    }

    /**
     * Zips the map: one entry per key, named by the key, holding the value's bytes.
     *
     * @param files entry name to content
     * @return the zip archive's bytes, empty when zipping fails
     */
    public static byte[] toZipBytes(Map<String, byte[]> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (files != null) {
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    if (file.getValue() != null) {
                        zip.write(file.getValue());
                    }
                    zip.closeEntry();
                }
            }
        } catch (IOException e) {
            LogUtil.error(TAG, "zip failed");
            return new byte[0];
        }
        return bytes.toByteArray();
    }
}
