package com.huawei.pengine.android.resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * an interface for get java.io.InputStream for files
 */
public interface InputSource {

    /**
     * open a InputStream for the file
     *
     * @return inputStream
     * @throws IOException if create inputStream error
     */
    InputStream openStream() throws IOException;

}
