package com.huawei.pengine.android.util;

import java.util.function.BiFunction;

/**
 * Appends a string to a builder and returns that builder.
 *
 */
public final class StringBuilderAppender implements BiFunction<StringBuilder, String, StringBuilder> {
    /**
     * Stateless shared instance. apply returns the same builder it received, so it can serve as a
     * reduce accumulator.
     */
    public static final StringBuilderAppender INSTANCE = new StringBuilderAppender();

    /**
     * constructor
     */
    private StringBuilderAppender() {
    }

    @Override
    public StringBuilder apply(StringBuilder first, String second) {
        QueryArgUtil.appendLine(first, second);
        return first;
    }

}
