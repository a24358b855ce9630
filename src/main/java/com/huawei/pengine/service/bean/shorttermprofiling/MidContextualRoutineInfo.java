package com.huawei.pengine.service.bean.shorttermprofiling;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Contextual routine information including map and list.
 *
 */
public class MidContextualRoutineInfo {
    /**
     * the routineMap to record the running frequency of different contextual routines.
     */
    @SerializedName("routineMap")
    private Map<String, Integer> routineMap = new HashMap<>();
    /**
     * the list of last contextual routine lists.
     */
    @SerializedName("lastContextualList")
    private List<String> lastContextualList = new LinkedList<>();
    /**
     * the last running time of updating the mid data.
     */
    @SerializedName("lastBeanTimestamp")
    private long lastBeanTimestamp;
    /**
     * the max size of last contextual routine lists.
     */
    @SerializedName("dataSize")
    private int dataSize;

    /**
     * Constructor for MidContextualRoutineInfo.
     * @param routineMap the map of different routines and their running frequencies.
     * @param lastBeanTimestamp last running time.
     * @param lastContextualList the contextual list.
     * @param dataSize the maxsize of lastcontextuallist.
     */
    public MidContextualRoutineInfo(Map<String, Integer> routineMap, long lastBeanTimestamp,
            List<String> lastContextualList, int dataSize) {
        // Stores the caller's map and list as given, without copying, so later changes by the
        // caller show up here. A null argument replaces the empty default.
        this.routineMap = routineMap;
        this.lastBeanTimestamp = lastBeanTimestamp;
        this.lastContextualList = lastContextualList;
        this.dataSize = dataSize;
    }

    /**
     * Keeps the empty map and list, a zero timestamp and a zero dataSize. Gson uses this
     * constructor, so keys missing from the JSON leave those defaults in place.
     */
    public MidContextualRoutineInfo() {
    }

    public int getDataSize() {
        return dataSize;
    }

    public long getLastBeanTimestamp() {
        return lastBeanTimestamp;
    }

    /**
     * Returns the live list, so changes made through it alter this object.
     */
    public List<String> getLastContextualList() {
        return lastContextualList;
    }

    public Map<String, Integer> getRoutineMap() {
        return routineMap;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setLastBeanTimestamp(long lastBeanTimestamp) {
        this.lastBeanTimestamp = lastBeanTimestamp;
    }

    public void setLastContextualList(List<String> lastContextualList) {
        this.lastContextualList = lastContextualList;
    }

    public void setRoutineMap(Map<String, Integer> routineMap) {
        this.routineMap = routineMap;
    }
}
