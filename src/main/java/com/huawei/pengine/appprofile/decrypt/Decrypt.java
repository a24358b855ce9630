package com.huawei.pengine.appprofile.decrypt;

import android.content.Context;

import com.huawei.pengine.util2.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

/**
 * Opens the content of a data file that does not start with the plain version line. The device's
 * file cipher is not part of this build, so the content is handed on as stored: DataFileUtil then
 * reads it as gzip.
 */
public final class Decrypt {
    private Decrypt() {
    }

    /**
     * Reads the whole file, so the returned stream stays readable after the caller closes the file.
     *
     * @param context context
     * @param input the file's stream
     * @return the stream to gunzip, empty when the file cannot be read
     */
    public static Optional<InputStream> decryptInputStream(Context context, InputStream input) {
        try {
            return Optional.of(new ByteArrayInputStream(input.readAllBytes()));
        } catch (IOException e) {
            Logger.getInstance().trace("read data file failed");
            return Optional.empty();
        }
    }
}
