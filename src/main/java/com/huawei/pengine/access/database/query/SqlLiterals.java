package com.huawei.pengine.access.database.query;

import java.util.Optional;

/**
 * Literal values written into plain SQL text.
 *
 */
public abstract class SqlLiterals {
    /**.
     * isNumber
     *
     * @param value value
     * @return true if the value is written unquoted
     */
    public static boolean isNumber(Object value) {
        return value instanceof Number;
    }

    /**.
     * escape
     *
     * @param text text that goes between single quotes
     * @return the text with every single quote doubled
     */
    public static Optional<String> escape(String text) {
        return Optional.ofNullable(text).map(s -> s.replace("'", "''"));
    }
}
