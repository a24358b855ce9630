/*
 * Maps location ids to their SpecificLocationBean for one period, kept in a TreeMap so the keys
 * iterate sorted. addMultiLocations skips empty location beans. setMultiLocations replaces the map
 * as given, even when it is empty.
 */
package com.huawei.pengine.service.bean.userprofiling.multidevice;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

/**
 * SpecificPeriodBean.
 */
public class SpecificPeriodBean {
    @SerializedName("multiLocation")
    private Map<String, SpecificLocationBean> multiLocations = new TreeMap<>();

    public void addMultiLocations(String locationId, SpecificLocationBean specificLocationBean) {
        // Because empty beans are skipped, this path never stores a location without records. A
        // repeated locationId overwrites the earlier bean.
        if (specificLocationBean.isEmpty()) {
            return;
        }
        multiLocations.put(locationId, specificLocationBean);
    }

    public Set<String> getLocationSet() {
        return multiLocations.keySet();
    }

    public Map<String, SpecificLocationBean> getMultiLocations() {
        return multiLocations;
    }

    public boolean isEmpty() {
        return multiLocations.isEmpty();
    }

    /**
     * Search the LocationBean of the given location.
     *
     * @param location location
     * @return SpecificLocationBean
     */
    public Optional<SpecificLocationBean> searchLocation(String location) {
        if (!multiLocations.containsKey(location)) {
            return Optional.empty();
        }
        return multiLocations.entrySet().stream()
            .filter(map -> map.getKey().equals(location)).map(Map.Entry::getValue).findFirst();
    }

    public void setMultiLocations(Map<String, SpecificLocationBean> multiLocations) {
        this.multiLocations = multiLocations;
    }
}
