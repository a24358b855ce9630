/*
 * Holds the state that analysis callbacks see through the Session2 interface. recordData stores
 * each named JsonBag in the map and also makes it the current state, so getState returns the bag
 * recorded last while getStateByName finds earlier ones. The registry stays null until setConfig
 * is called.
 */
package com.huawei.pengine.analyze;

import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.provider.Marker;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.Map;

public class TaskRecordContext implements Session2 {
    private Map<String, JsonBag> dataMap = CollectionUtil.emptyMap();
    private JsonBag currentData;
    private AnalyzeJobStore config;
    private Marker context;

    TaskRecordContext(Marker context) {
        this.context = context;
    }

    @Override
    public JsonBag getState() {
        return this.currentData;
    }

    @Override
    public JsonBag getStateByName(String name) {
        return this.dataMap.get(name);
    }

    @Override
    public AnalyzeJobStore getRegistry() {
        return this.config;
    }

    @Override
    public Marker getContext() {
        return this.context;
    }

    /**
     * setConfig
     *
     * @param config the analyzeJobStore
     */
    public void setConfig(AnalyzeJobStore config) {
        this.config = config;
    }

    /**
     * Recording a name a second time replaces its earlier bag in the map, and currentData moves to
     * the newest bag either way.
     */
    void recordData(String name, JsonBag data) {
        this.currentData = data;
        this.dataMap.put(name, data);
    }
}
