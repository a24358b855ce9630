package com.huawei.pengine.android.resource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * InputSource for a file in file system
 *
 */
public class FileInputSource implements InputSource {

    private final File file;

    public FileInputSource(File file) {
        this.file = file;
    }

    /**
     * build buffered input stream of the file
     *
     * @return InputStream
     */
    @Override
    public InputStream openStream() throws IOException {
        // Each call opens a new stream that the caller must close. A missing file throws
        // FileNotFoundException, an IOException.
        return new BufferedInputStream(new FileInputStream(file));
    }

}
