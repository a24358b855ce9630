/*
 * Appends each line to a StringBuilder, putting the platform line separator first whenever the
 * builder already holds text; JsonOps.sanitize uses the shared instance to rejoin split JSON
 * lines.
 */
package com.huawei.pengine.common.bean.userprofiling;

import java.util.function.BiFunction;

/**
 * The line wrap class
 *
 */
public final class LineJoiner implements BiFunction {
    /**
     * Shared instance of this class
     */
    public static final LineJoiner INSTANCE = new LineJoiner();

    private LineJoiner() {
    }

    @Override
    public final Object apply(Object builder, Object line) {
        StringBuilder stringBuilder = (StringBuilder) builder;
        String text = (String) line;
        // An empty builder takes no separator, so lines "a", "b" give "a", then "a" + separator +
        // "b".
        if (!stringBuilder.toString().isEmpty()) {
            stringBuilder.append(System.lineSeparator());
            stringBuilder.append(text);
        } else {
            stringBuilder.append(text);
        }
        return stringBuilder;
    }
}
