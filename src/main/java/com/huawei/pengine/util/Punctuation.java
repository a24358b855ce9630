package com.huawei.pengine.util;

/**
 * A class containing punctuation characters and strings.
 *
 */
public final class Punctuation {

    /**
     * open paren string
     */
    public static final String OPEN_PAREN = "(";

    /**
     * closed paren string
     */
    public static final String CLOSE_PAREN = ")";

    /**
     * space string.
     */
    public static final String SPACE = " ";

    /**
     * Kept as a count rather than a string, unlike the other constants in this class.
     */
    public static final int DEFAULT_INDENT = 7;

    /**
     * Prevents instantiation.
     */
    private Punctuation() {
    }
}
