/*
 * Constants for queries against the UserProfileProvider authority: the location history name and
 * its code 24001, the API version string, the batch query name with its limit of 1000, and the
 * permission-denied message.
 */
package com.huawei.pengine.android.util;

/**
 * 查询相关常量
 *
 */
public abstract class QueryConstants {
    public static final String PROVIDER_AUTHORITY = "com.huawei.pengine.UserProfileProvider";

    public static final String LOCATION_HISTORY = "LocationHistory";

    public static final int LOCATION_HISTORY_CODE = 24001;

    public static final String API_VERSION = "3";

    public static final String SCENARIO_DATA_ID_KEY = "scenarioDataId";

    public static final String BATCH_QUERY = "BatchQuery";

    public static final int MAX_BATCH_SIZE = 1000;

    public static final String NO_QUERY_PERMISSION_MSG = "no query permission";

}
