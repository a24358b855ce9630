package com.huawei.pengine.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A facade class to hide the creation of the various collections used
 * in the library. (control the implementation used)
 * the new* functions return a collection of some size.
 */
public abstract class CollectionFactory {

    public static final int SMALL_SIZE = 16;

    public static final int MEDIUM_SIZE = 32;

    public static final int LARGE_SIZE = 64;

    public static final int XLARGE_SIZE = 128;

    public static final int XXLARGE_SIZE = 256;

    public static final int HUGE_SIZE = 1024;

    /**
     * Creates new array list with SMALL_SIZE capacity.
     *
     * @param <E> Type of the element which will be part of the list.
     * @return The new array list.
     */
    public static <E> List<E> newArrayList() {
        // Starts with room for 16 elements; the seventeenth add makes the list grow its backing
        // array.
        return new ArrayList<>(SMALL_SIZE);
    }

    /**
     * Creates new hash map with SMALL_SIZE capacity.
     *
     * @param <K> Type of the key which will be part of the map.
     * @param <V> Type of the value which will be part of the map.
     * @return The new hash map.
     */
    public static <K, V> Map<K, V> newHashMap() {
        // Capacity 16 with the default 0.75 load factor holds 12 entries before the first rehash.
        return new HashMap<>(SMALL_SIZE);
    }

    /**
     * Creates new hash set with SMALL_SIZE capacity.
     *
     * @return The new hash set.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Set newHashSet() {
        // Raw Set return: assigning the result to a typed Set compiles with only an unchecked
        // warning.
        return new HashSet(SMALL_SIZE);
    }

    /**
     * Creates new string builder with LARGE_SIZE capacity.
     *
     * @return The new string builder.
     */
    public static StringBuilder newStringBuilder() {
        // Room for 64 chars before the builder first has to expand.
        return new StringBuilder(LARGE_SIZE);
    }
}
