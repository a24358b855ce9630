/*
 * Holds one business category with a time window and a map from period key to SpecificPeriodBean.
 * The map starts as a TreeMap, so period keys iterate in sorted order unless setMultiPeriods
 * installs another map. That setter ignores an empty map and keeps the current one.
 */
package com.huawei.pengine.service.bean.userprofiling.multidevice;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

/**
 * HiPlayFavoriteBean.
 */
public class HiPlayFavoriteBean {
    @SerializedName("category")
    private String category; // the type of business

    @SerializedName("timeWindow")
    private int timeWindow;

    @SerializedName("multiPeriod")
    private Map<String, SpecificPeriodBean> multiPeriods = new TreeMap<>();

    public String getCategory() {
        return category;
    }

    public Map<String, SpecificPeriodBean> getMultiPeriods() {
        return multiPeriods;
    }

    /**
     * Returns the live key view, so removing a key from it also removes that period from the map.
     */
    public Set<String> getPeriodSet() {
        return multiPeriods.keySet();
    }

    public int getTimeWindow() {
        return timeWindow;
    }

    public boolean isEmpty() {
        return multiPeriods.isEmpty();
    }

    /**
     * Search the PeriodBean of the given period.
     *
     * @param period period
     * @return SpecificPeriodBean
     */
    public Optional<SpecificPeriodBean> searchPeriod(String period) {
        // A missing period returns empty at once; otherwise the scan finds the single entry whose
        // key equals period.
        if (!multiPeriods.containsKey(period)) {
            return Optional.empty();
        }
        return multiPeriods.entrySet().stream()
            .filter(map -> map.getKey().equals(period)).map(Map.Entry::getValue).findFirst();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMultiPeriods(Map<String, SpecificPeriodBean> multiPeriods) {
        // An empty map leaves the current map in place. A null argument throws
        // NullPointerException on isEmpty.
        if (multiPeriods.isEmpty()) {
            return;
        }
        this.multiPeriods = multiPeriods;
    }

    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }
}
