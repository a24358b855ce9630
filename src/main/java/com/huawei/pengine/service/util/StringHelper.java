package com.huawei.pengine.service.util;

/**
 * String helpers for the comma-separated counts the body-building rules store.
 */
public final class StringHelper {
    private static final char SEPARATOR = ',';

    private StringHelper() {
    }

    /**
     * Trims each field, so " 2" and "2 " parse as numbers.
     *
     * @param fields the fields of a split string
     * @return a new array holding the trimmed fields, with null kept as null
     */
    public static String[] normalize(String[] fields) {
        String[] result = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            result[i] = fields[i] == null ? null : fields[i].trim();
        }
        return result;
    }

    /**
     * Drops the last separator a builder ends with, if any.
     *
     * @param builder a builder of comma-separated values
     */
    public static void removeTrailingChar(StringBuilder builder) {
        int last = builder.length() - 1;
        if (last >= 0 && builder.charAt(last) == SEPARATOR) {
            builder.deleteCharAt(last);
        }
    }
}
