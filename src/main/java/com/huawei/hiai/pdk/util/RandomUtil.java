/*
 * Builds random strings of letters and digits, drawing each character uniformly with SecureRandom.
 */
package com.huawei.hiai.pdk.util;

import java.security.SecureRandom;

/**
 * Random util
 *
 */
public class RandomUtil {
    private static final String ALPHANUMERIC_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Must match the length of ALPHANUMERIC_CHARS (26 + 26 + 10 = 62), because nextInt(62) yields
     * indexes 0 to 61.
     */
    private static final int ALPHABET_LENGTH = 62;

    private RandomUtil() {
    }

    /**
     * Generate a random alphanumeric string
     *
     * @param length string length
     * @return random string
     */
    public static String generateRandomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuffer strBuf = new StringBuffer();
        int alphaLength = ALPHABET_LENGTH;
        // A zero or negative length skips the loop and returns an empty string.
        for (int i = 0; i < length; i++) {
            strBuf.append(ALPHANUMERIC_CHARS.charAt(random.nextInt(alphaLength)));
        }
        return strBuf.toString();
    }
}
