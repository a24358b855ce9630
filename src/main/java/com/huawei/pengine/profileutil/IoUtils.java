/*
 * Stream helpers for the data-file readers: closing without throwing, and reading one bounded line
 * character by character.
 */
package com.huawei.pengine.profileutil;

import com.huawei.pengine.util2.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.util.Optional;

/**
 * 各类IO通用方法
 *
 */
public final class IoUtils {
    /**
     * 无值
     */
    public static final int NO_VALUE = -1;

    /**
     * Counted in characters read, line breaks included; a line plus its break may take at most
     * 2,047 reads, so 2,046 characters of content.
     */
    public static final int MAX_LINE_LENGTH = 2 * 1024;

    private IoUtils() {
    }

    /**
     * 安全关闭流
     *
     * @param closeable 待关闭对象
     * @param errLogTag 打印的TAG
     * @param errLogMsg 打印的MSG
     */
    public static void closeQuietly(Closeable closeable, String errLogTag, String errLogMsg) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException exp) {
            // Close failures are swallowed; a warning is logged only when both tag and message are
            // given.
            if (errLogTag != null && errLogMsg != null) {
                Logger.getInstance().warn("close stream exception, tag:" + errLogTag
                        + " msg:" + errLogMsg);
            }
        }
    }

    /**
     * 按行读取
     *
     * @param reader 缓冲读对象
     * @return 可选行数据
     */
    public static Optional<String> readLine(BufferedReader reader)
            throws IOException {
        StringBuffer buffer = new StringBuffer();
        int ch = -1;
        int lineLength = 0;
        while ((ch = reader.read()) != -1) {
            // 字节长度限制
            char dataChar = (char) ch;
            // The counter is never reset, so skipped leading line breaks count too; reaching the
            // limit returns empty rather than a truncated line.
            if (++lineLength >= MAX_LINE_LENGTH) {
                return Optional.empty();
            }

            if (dataChar == '\r' || dataChar == '\n') {
                if (buffer.length() > 0) {
                    return Optional.of(buffer.toString());
                }
                continue;
            }
            buffer.append(dataChar);
        }
        // End of stream returns what was gathered, an empty string when the stream held nothing
        // but line breaks, which readVersion treats as no line.
        return Optional.of(buffer.toString());
    }
}
