package com.huawei.pengine.android.util;

import android.os.Bundle;

import app.stream.collect.LazyStream;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Utilities for query PEngine data.
 */
public abstract class QueryArgUtil {
    /**
     * validate empty packageNames and return a result code
     */
    public static int validatePackageNames(Bundle queryArgs) {
        // Only a bundle with a non-empty list under PACKAGE_NAME_KEY gives RESULT_SUCCESS. Every
        // other input gives RESULT_INVALID_ARGUMENT.
        if (queryArgs == null) {
            Logger.getInstance().warn("Bundle is null");
            return ResultCodes.RESULT_INVALID_ARGUMENT;
        }

        try {
            // An ArrayIndexOutOfBoundsException while reading the list is also reported as invalid
            // input.
            ArrayList<String> packageNames = queryArgs.getStringArrayList(ResultCodes.PACKAGE_NAME_KEY);
            if (packageNames == null || packageNames.isEmpty()) {
                Logger.getInstance().warn("PackageNames is empty");
                return ResultCodes.RESULT_INVALID_ARGUMENT;
            }
        } catch (ArrayIndexOutOfBoundsException exception) {
            Logger.getInstance().trace("queryArgs failed.");
            return ResultCodes.RESULT_INVALID_ARGUMENT;
        }

        return ResultCodes.RESULT_SUCCESS;
    }
    /**
     * json string to object.
     *
     * @param json Json string
     * @param tClass Class
     * @param <T> Return type
     * @return Object of T
     */
    public static <T> T fromJsonString(String json, Class<T> tClass) {
        Assert.assertNotNull2(json, tClass);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The input is split on the platform separator and rejoined with it. String.split drops
        // trailing empty pieces, so "{}\n\n" on Unix becomes "{}".
        return gson.fromJson(joinLines(json), tClass);
    }

    /**
     * Appends a line, preceded by a line separator unless the builder is still empty.
     */
    static StringBuilder appendLine(StringBuilder builder, String line) {
        // If the first appended line is empty, the builder stays empty and the next line gets no
        // separator. So the lines "" and "b" join to "b", not "\nb".
        if (!builder.toString().isEmpty()) {
            builder.append(System.lineSeparator());
            builder.append(line);
        } else {
            builder.append(line);
        }
        return builder;
    }

    private static String joinLines(String s) {
        return LazyStream.of(Arrays.asList(s.split(System.lineSeparator())))
                .reduce(CollectionUtil.newStringBuilder(), QueryArgUtil::appendLine)
                .toString();
    }
}
