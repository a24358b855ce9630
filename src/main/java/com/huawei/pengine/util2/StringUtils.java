package com.huawei.pengine.util2;

/**
 * String handling utilities.
 *
 */
public abstract class StringUtils {
    /**
     * Compares whether two @{code CharSequence} have identical content.
     *
     * @param cs1 the first character sequence, may be {@code null}
     * @param cs2 the second character sequence, may be {@code null}
     * @return {@code true} if the contents of both character sequences are the same,
     *      including when both are {@code null} references. {@code false} otherwise.
     */
    public static boolean contentEquals(final CharSequence cs1, final CharSequence cs2) {
        // This shortcut also covers both arguments being null.
        if (cs1 == cs2) {
            return true;
        }

        if (cs1 == null || cs2 == null || cs1.length() != cs2.length()) {
            return false;
        }

        int length = cs1.length();
        // Two Strings are compared with equals. Other CharSequence types are compared char by
        // char.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }

        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks whether a @{code CharSequence} is blank.
     *
     * @param cs A {@code CharSequence} instance or {@code null}
     * @return {@code true} if blank, {@code false} otherwise
     */
    public static boolean isBlank(final CharSequence cs) {
        if (cs == null || cs.length() == 0) {
            return true;
        }

        int length = cs.length();
        for (int i = 0; i < length; i++) {
            // Character.isWhitespace also counts Unicode spaces such as U+2003 but not U+0000, so
            // this can disagree with isNullOrBlank.
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks whether a @{code CharSequence} is not blank.
     *
     * @param cs A {@code CharSequence} instance or {@code null}
     * @return {@code true} if not blank, {@code false} otherwise
     */
    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * Checks if a String value is {@code null} or blank(empty or all whitespace characters)
     *
     * <pre>
     * StringUtils.isNullOrBlank(null)       = true
     * StringUtils.isNullOrBlank(&quot;&quot;)         = true
     * StringUtils.isNullOrBlank(&quot;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&quot;) = true
     * StringUtils.isNullOrBlank(&quot;hello&quot;)    = false
     * </pre>
     *
     * @param str the String to check, may be null
     * @return {@code true} if the String is null or whitespace
     */
    public static boolean isNullOrBlank(String str) {
        // trim strips every char up to U+0020, control chars included, but not U+2003, so this can
        // disagree with isBlank.
        return str == null || "".equals(str.trim());
    }
}
