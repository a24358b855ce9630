package com.huawei.pengine.android.api.query;

import android.os.Bundle;

/**
 * Dispatcher of label filter
 */
public class FilterDispatcher {
    private FilterDispatcher() {
    }

    // 8001: top apps in scenario, 8002: top app pages in scenario
    public static String applyFilter(String input, String[] params, int label) {
        switch (label) {
            case 8001: return ScenarioTopAppFilter.filterByScenarioId(input, params);
            case 8002: return ScenarioAppFilter.filterByScenarioId(input, params);
            default: return input;
        }
    }

    // add extractor branch if new filter added
    public static String[] extractParams(int label, Bundle params) {
        switch (label) {
            case 8001: return ScenarioTopAppFilter.extractScenarioIds(params);
            case 8002: return ScenarioAppFilter.extractScenarioIds(params);
            default: return new String[0];
        }
    }
}
