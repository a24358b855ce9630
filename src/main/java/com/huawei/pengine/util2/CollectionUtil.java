/*
 * Thin wrappers that hand out new collections and string builders from CollectionFactory rather
 * than java.util.Collections, plus power-of-two size constants. TaskRecordContext puts entries
 * into the map that emptyMap returns, so that map has to accept writes.
 */
package com.huawei.pengine.util2;

import com.huawei.pengine.util.CollectionFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 无参集合类封装
 */
public abstract class CollectionUtil {
    /**
     * 无参数的List
     *
     * @param <E> 范型
     * @return 无参数的List
     */
    public static <E> List<E> emptyList() {
        return CollectionFactory.newArrayList();
    }

    /**
     * 无参数的map
     *
     * @param <K> map的key，范型
     * @param <V> map的value，范型,
     * @return 无参数的map
     */
    public static <K, V> Map<K, V> emptyMap() {
        return CollectionFactory.newHashMap();
    }

    /**
     * 无参数的set
     *
     * @return 无参数的set
     */
    public static Set emptySet() {
        // The returned Set is a raw type, so assigning it to a typed Set compiles only with an
        // unchecked warning.
        return CollectionFactory.newHashSet();
    }

    /**
     * 无参数的StringBuilder
     *
     * @return 无参数的StringBuilder
     */
    public static StringBuilder newStringBuilder() {
        return CollectionFactory.newStringBuilder();
    }

    public static final int BIT_16 = 16;

    public static final int BIT_32 = 32;

    public static final int BIT_64 = 64;

    public static final int BIT_128 = 128;

    public static final int BIT_256 = 256;

    public static final int BIT_1024 = 1024;
}
