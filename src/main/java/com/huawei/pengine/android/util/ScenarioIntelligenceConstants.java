package com.huawei.pengine.android.util;

public abstract class ScenarioIntelligenceConstants {
    public static final String PROVIDER_AUTHORITY = "com.huawei.pengine.DataSyncProvider";

    /**
     * Kept as the String "3" rather than as a number.
     */
    public static final String PROVIDER_VERSION = "3";

    public static final String CONTENT_URI_PREFIX = "content://";

    public static final String SCENARIO_NAME = "scenarioIntelligence";

    public static final int SCENARIO_ID_1000 = 1000;

    public static final int SCENARIO_ID_1001 = 1001;

    public static final int SCENARIO_ID_1002 = 1002;

    public static final String LOCATION_SCENE_NAME = "location";

    public static final int SCENARIO_ID_10011 = 10011;

    public static final int SCENARIO_ID_10012 = 10012;

    public static final String LOCATION_HOME_PATH = "location/home";

    public static final String LOCATION_COMPANY_PATH = "location/company";

    public static final String WORK_TIME_NAME = "workTime";
}
