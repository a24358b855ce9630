package com.huawei.pengine.provider;

import java.util.Map;

/**
 * MapHolder used to hold a Map instance
 * 
 */
public interface MapHolder {

    /**
     * get the Map instance
     * 
     * @return the map this instance holds
     */
    Map<String, Integer> getMap();
}
