/*
 * Wraps a ScenarioTopApp under the JSON key ScenarioTopAppPage; the payload is shaped like
 * ScenarioTopAppBean's, and only the outer key differs.
 */
package com.huawei.pengine.service.bean.scenario;

import com.google.gson.annotations.SerializedName;

public class ScenarioTopAppPageBean {
    @SerializedName("ScenarioTopAppPage")
    private ScenarioTopApp scenarioTopAppPage;

    public ScenarioTopApp getScenarioTopAppPage() {
        return scenarioTopAppPage;
    }

    public void setScenarioTopAppPage(ScenarioTopApp scenarioTopAppPage) {
        this.scenarioTopAppPage = scenarioTopAppPage;
    }
}
