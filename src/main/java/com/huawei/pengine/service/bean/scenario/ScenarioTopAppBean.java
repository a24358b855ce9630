/*
 * Wraps a ScenarioTopApp so that Gson reads and writes it under the JSON key ScenarioTopApp, as in
 * {"ScenarioTopApp":{...}}.
 */
package com.huawei.pengine.service.bean.scenario;

import com.google.gson.annotations.SerializedName;

public class ScenarioTopAppBean {
    @SerializedName("ScenarioTopApp")
    private ScenarioTopApp scenarioTopApp;

    public ScenarioTopApp getScenarioTopApp() {
        return scenarioTopApp;
    }

    public void setScenarioTopApp(ScenarioTopApp scenarioTopApp) {
        this.scenarioTopApp = scenarioTopApp;
    }
}
