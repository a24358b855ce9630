/*
 * Narrows a stored scenario top-app JSON value to the entry for one scenario data id.
 */
package com.huawei.pengine.android.api.query;

import android.os.Bundle;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.service.bean.scenario.ScenarioTopApp;
import com.huawei.pengine.service.bean.scenario.ScenarioTopAppBean;
import com.huawei.pengine.util2.Logger;

/**
 * Filter the scene id
 */
public class ScenarioTopAppFilter {
    private ScenarioTopAppFilter() {
    }

    /**
     * The loop resets the candidate to null after each mismatch, so it is non-null only on a
     * break. The list keeps just the first entry matching the nonzero id; otherwise it is emptied
     * and confidence becomes 0. For example, id 5 over entries 3, 9 leaves an empty list. A null
     * or non-numeric id yields an empty string.
     */
    public static String filterByScenarioId(String jsonStr, String[] params) {
        try {
            Long scenarioId = Long.parseLong(params[0]);
            ScenarioTopAppBean bean = JsonOps.fromJson(jsonStr, ScenarioTopAppBean.class);
            ScenarioTopApp.SceneApp stopApp = null;
            for (int i = 0, len2 = bean.getScenarioTopApp().getValue().size(); i < len2; i++) {
                stopApp = bean.getScenarioTopApp().getValue().get(i);
                if (scenarioId != 0 && stopApp.getScenarioDataId() == scenarioId) {
                    break;
                }
                stopApp = null;
            }
            bean.getScenarioTopApp().getValue().clear();
            if (stopApp != null)
                bean.getScenarioTopApp().getValue().add(stopApp);
            else
                bean.getScenarioTopApp().setConfidence(0.f);
            return JsonOps.toJson(bean);
        } catch (NumberFormatException e) {
            Logger.getInstance().error("filteLable NumberFormatException!");
        }
        return "";
    }

    /**
     * The single element is null when the bundle has no scenarioDataId, which the filter then
     * turns into an empty string.
     */
    public static String[] extractScenarioIds(Bundle params) {
        String scenarioDataId = params.getString("scenarioDataId");
        return new String[] {scenarioDataId};
    }
}
