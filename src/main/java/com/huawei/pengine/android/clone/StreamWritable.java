package com.huawei.pengine.android.clone;

import java.io.OutputStream;

/**
 * Write data to output stream.
 */
public interface StreamWritable {
    /**
     * Write data to output stream.
     * @param outputStream the stream to write data to.
     */
    void writeTo(OutputStream outputStream);
}
