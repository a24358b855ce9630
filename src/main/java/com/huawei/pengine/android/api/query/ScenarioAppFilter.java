/*
 * Narrows a stored scenario top-app-page JSON value to the entry for one scenario data id.
 */
package com.huawei.pengine.android.api.query;

import android.os.Bundle;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.service.bean.scenario.ScenarioTopApp;
import com.huawei.pengine.service.bean.scenario.ScenarioTopAppPageBean;
import com.huawei.pengine.util2.Logger;

/**
 * Filter the scene id
 */
public class ScenarioAppFilter {
    private ScenarioAppFilter() {
    }

    /**
     * Keeps only the first entry whose scenario id equals params[0], or clears the list and sets
     * confidence to 0 if none does; an id of 0 never matches. For example, id 42 over entries 7,
     * 42, 42 keeps the first 42. A null or non-numeric id makes parseLong throw, and an empty
     * string is returned.
     */
    public static String filterByScenarioId(String jsonStr, String[] params) {
        try {
            Long scenarioId = Long.parseLong(params[0]);
            ScenarioTopAppPageBean bean = JsonOps.fromJson(jsonStr, ScenarioTopAppPageBean.class);
            ScenarioTopApp.SceneApp stopApp = null;
            for (int i = 0, len2 = bean.getScenarioTopAppPage().getValue().size(); i < len2; i++) {
                stopApp = bean.getScenarioTopAppPage().getValue().get(i);
                if (scenarioId != 0 && stopApp.getScenarioDataId() == scenarioId) {
                    break;
                }
                stopApp = null;
            }
            bean.getScenarioTopAppPage().getValue().clear();
            if (stopApp != null)
                bean.getScenarioTopAppPage().getValue().add(stopApp);
            else
                bean.getScenarioTopAppPage().setConfidence(0.f);
            return JsonOps.toJson(bean);
        } catch (NumberFormatException e) {
            Logger.getInstance().error("filteLable NumberFormatException!");
        }
        return "";
    }

    /**
     * Returns a one-element array holding the scenarioDataId string, which is null when the bundle
     * lacks that key.
     */
    public static String[] extractScenarioIds(Bundle params) {
        String scenarioDataId = params.getString("scenarioDataId");
        return new String[] {scenarioDataId};
    }
}
