/*
 * Casts a value to a required class, turning a null class or a failed cast into a UtilException
 * after a trace log.
 */
package com.huawei.pengine.android.util;

import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

/**
 * 类型转换工具
 *
 */
public abstract class CastUtil {
    private static final String TAG = "ClassUtilEx";

    /**
     * Private constructor, so the static helper cannot be instantiated or subclassed outside this
     * class.
     */
    private CastUtil() {
    }

    /**
     * 将输出结果转换为预期类型，失败时抛出异常
     *
     * @param result    输出结果
     * @param tClass    定义输出结果预期类型
     * @param <T>       T
     * @return          封装输出结果
     */
    public static <T> T castOrThrow(Object result, Class<T> tClass) {
        if (tClass == null) {
            Logger.getInstance().trace(TAG + "result object is null");
            throw new UtilException("class cast exception");
        }
        try {
            // Class.cast returns null for a null result, so a null value passes through without an
            // exception.
            return tClass.cast(result);
        } catch (ClassCastException e) {
            Logger.getInstance().trace(TAG + "failed to cast class " + tClass.getName());
            throw new UtilException("class cast exception");
        }
    }
}
