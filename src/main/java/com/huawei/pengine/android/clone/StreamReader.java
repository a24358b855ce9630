/*
 * Contract for objects that fill themselves in from an input stream.
 */
package com.huawei.pengine.android.clone;

import java.io.InputStream;

public interface StreamReader {
    void readFrom(InputStream input);
}
