package com.huawei.pengine.base;

import com.huawei.pengine.common.ioc.Mergeable;
import com.huawei.pengine.provider.MapHolder;
import com.huawei.pengine.util2.UtilException;

import java.util.HashMap;
import java.util.Map;

/**
 * default path code map implement of MapHolder, by using hash-map as
 * underlying data structure.
 *
 */
public class DefaultPathCodeMap implements MapHolder, Mergeable {

    /**
     * inner map type of this holder object
     */
    private Map<String, Integer> codeMap;

    /**
     * init capacity of inner map
     */
    private static final int INITIAL_CAPACITY = 100;

    public DefaultPathCodeMap() {
        this.codeMap = new HashMap<>(INITIAL_CAPACITY);
    }

    protected void putPath(String path, int code) {
        codeMap.put(path, code);
    }

    /**
     * Merging copies the other holder's entries into this map, and a path present in both keeps
     * the other's code. It returns this holder, not a new one.
     */
    @Override
    public Mergeable merge(Mergeable other) {
        if (!(other instanceof DefaultPathCodeMap)) {
            throw new UtilException("DefaultPathCodeMap, type mismatch, can not merge");
        }
        codeMap.putAll(((DefaultPathCodeMap) other).codeMap);
        return this;
    }

    @Override
    public Map<String, Integer> getMap() {
        // Returns the live map, so changes a caller makes appear in this holder.
        return codeMap;
    }

}
