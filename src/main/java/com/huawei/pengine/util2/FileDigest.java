/*
 * Computes the SHA-256 digest of a file's bytes and returns it as lowercase hexadecimal text.
 * computeSha256 streams the file in 4096-byte blocks into a MessageDigest, then toHex and
 * toHexRange turn each digest byte into two characters through appendHexByte. A null, missing,
 * empty or unreadable file yields an empty Optional instead of an exception.
 */
package com.huawei.pengine.util2;

import secure.io.file.path.PathSanitizer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Optional;

/**
 * utils for compute sha256
 *
 */
public abstract class FileDigest {
    private static final int LOW_NIBBLE_MASK = 0x0F;

    private static final int HIGH_NIBBLE_MASK = 0xF0;

    private static final int NIBBLE_SHIFT = 4;

    private static final int HEX_DIGITS_PER_BYTE = 2;

    private static final int BUFFER_SIZE = 4096;

    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
        'e', 'f'};

    private static void appendHexByte(byte data, StringBuffer buf) {
        // The byte is sign-extended to int, so masking before the shift keeps high in 0..15; byte
        // 0xAB (-85) gives high 10 and low 11, appending "ab".
        int high = (data & HIGH_NIBBLE_MASK) >> NIBBLE_SHIFT;
        int low = data & LOW_NIBBLE_MASK;
        buf.append(HEX_CHARS[high]);
        buf.append(HEX_CHARS[low]);
    }

    private static String toHex(byte[] data) {
        return toHexRange(data, 0, data.length);
    }

    private static String toHexRange(byte[] data, int start, int count) {
        // Capacity is two characters per byte, so a 32-byte SHA-256 digest becomes a 64-character
        // string.
        StringBuffer buf = new StringBuffer(count * HEX_DIGITS_PER_BYTE);
        int end = start + count;
        for (int i = start; i < end; i++) {
            appendHexByte(data[i], buf);
        }
        return buf.toString();
    }

    /**
     * compute sha256 of file
     *
     * @param file file path.
     * @return sha256, empty if the file is empty or cannot be read
     */
    public static Optional<String> computeSha256(File file) {
        if (file == null || !file.exists()) {
            Logger.getInstance().trace("file is null or dost not exist.");
            return Optional.empty();
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        int read = 0;
        int total = 0;
        try (BufferedInputStream fis = new BufferedInputStream(
            new FileInputStream(PathSanitizer.sanitize(file)))) {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            read = fis.read(buffer);
            // read returns -1 only at end of stream, and total counts the bytes seen so an empty
            // file can be told apart.
            while (read >= 0) {
                total += read;
                sha256.update(buffer, 0, read);
                read = fis.read(buffer);
            }
            // A zero-byte file returns empty rather than the digest of no data.
            if (total > 0) {
                return Optional.ofNullable(toHex(sha256.digest()));
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.getInstance().trace("failed to encodeSha256");
        }
        return Optional.empty();
    }
}
