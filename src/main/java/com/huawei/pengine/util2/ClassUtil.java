package com.huawei.pengine.util2;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 支持根据Class进行强制类型转换
 */
public class ClassUtil {
    private static final String TAG = "ClassUtil";

    private ClassUtil() {
    }

    /**
     * 如果对象能转换为给定的类型，则返回一个Optional对象
     *
     * @param object 转换原对象
     * @param clazz  给定类型的类
     * @param <T>    返回对象类型
     * @return 转换后的对象，如果不能转换则为空
     */
    public static <T> Optional<T> castOptional(Object object, Class<T> clazz) {
        // A null class gives an empty Optional instead of throwing.
        if (clazz == null) {
            Logger.getInstance().trace(TAG + "result object is null");
            return Optional.empty();
        }

        try {
            // A null object also gives an empty Optional, because Class.cast returns null for
            // null.
            return Optional.ofNullable(clazz.cast(object));
        } catch (ClassCastException exception) {
            Logger.getInstance().trace(TAG + "failed to cast class " + clazz.getName());
            return Optional.empty();
        }
    }

    /**
     * 强制转换列表
     *
     * @param object 转换原对象
     * @param clazz  给定类型的类
     * @param <T>    返回对象类型
     * @return 转化后的列表
     */
    public static <T> List<T> castList(Object object, Class<T> clazz) {
        try {
            // Only the List itself is checked. Element types are not, so a wrong element fails
            // later where it is read.
            List<?> list = List.class.cast(object);
            // Null becomes an immutable empty list.
            return (list == null) ? Collections.emptyList() : (List<T>) list;
        } catch (ClassCastException exception) {
            Logger.getInstance().trace(TAG + "failed to cast to list");
            return Collections.emptyList();
        }
    }

    /**
     * cast
     *
     * @param source 原对象
     * @param <T>    范型
     * @return 强制转换后的原对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object source) {
        // Unchecked, so no check happens here.
        return (T) source;
    }
}
