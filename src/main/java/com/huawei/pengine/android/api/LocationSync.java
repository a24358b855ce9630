/*
 * Turns a synchronized JSON payload of type 1000 into stored home and company location profile
 * records. parseSyncData rejects empty input and every other type, then parseLocation requires
 * both a location and a workTime key and passes each home or company entry that is present to
 * reportLocation. reportLocation builds a profiling record under the scenarioIntelligence parent
 * at level 3 and saves it through BeanDbUtils, using an empty string to mark a location as
 * cleared. A non-empty value is saved only if it parses as a JSON object.
 */
package com.huawei.pengine.android.api;

import android.text.TextUtils;

import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location synchronization object.
 */
public final class LocationSync {
    private static final String KEY_HOME = "home";
    private static final String KEY_COMPANY = "company";
    private static final String EMPTY_VALUE = "";
    /**
     * The only sync type parseSyncData recognizes; any other value makes it return false without
     * parsing.
     */
    private static final int TYPE_LOCATION = 1000;
    private static final String EVENT_REPORT_LEVEL = "3";
    private static final String EVENT_REPORT_PARENT_NAME = "scenarioIntelligence";
    private static final String URI_KEY_LOCATION_HOME = "location/home";
    private static final String URI_KEY_LOCATION_COMPANY = "location/company";

    // Avoid default constructor
    private LocationSync() {
    }

    /**
     * Parse the data based on the obtained configuration and information.
     *
     * @param syncVersion type of the synchronized data
     * @param syncData data content
     * @return true/false
     */
    public static boolean parseSyncData(int syncVersion, String syncData) {
        // Null and "" both count as empty, so no JSON parsing is attempted for them.
        if (TextUtils.isEmpty(syncData)) {
            Logger.getInstance().warn("The synchronized data is empty.");
            return false;
        }
        switch (syncVersion) {
            case TYPE_LOCATION:
                return parseLocation(syncData);
            default:
                return false;
        }
    }

    private static void reportLocation(String uriKey, String locationValue) {
        CustomUserProfiling customUserData = new CustomUserProfiling();
        customUserData.setUriKey(uriKey);
        customUserData.setLevel(EVENT_REPORT_LEVEL);
        customUserData.setParent(EVENT_REPORT_PARENT_NAME);
        customUserData.setTimestamp(DateUtils.now());
        try {
            // An empty value is stored as-is to clear the location. Any other value must parse as
            // a JSON object first: for example {"lat":1} is saved, while "abc" throws, is logged,
            // and nothing is stored.
            if (!EMPTY_VALUE.equals(locationValue)) {
                new JSONObject(locationValue);
                customUserData.setUriValue(locationValue);
                BeanDbUtils.saveOrUpdateBean(customUserData);
            } else {
                customUserData.setUriValue(locationValue);
                BeanDbUtils.saveOrUpdateBean(customUserData);
            }
        } catch (JSONException e) {
            Logger.getInstance().trace("parse json failed");
        }
    }

    private static boolean parseLocation(String inputJson) {
        try {
            JSONObject locationSync = new JSONObject(inputJson);
            // workTime is only checked for presence; its content is never read.
            if (!locationSync.has("location") || !locationSync.has("workTime")) {
                Logger.getInstance().warn("Location and work time can not be found in synchronized data.");
                return false;
            }
            if (locationSync.has("location")) {
                JSONObject locallocationSync = locationSync.getJSONObject("location");
                // A location object with neither key, such as {}, clears both stored locations and
                // counts as success.
                if (!locallocationSync.has(KEY_HOME) && !locallocationSync.has(KEY_COMPANY)) {
                    reportLocation(URI_KEY_LOCATION_HOME, EMPTY_VALUE);
                    reportLocation(URI_KEY_LOCATION_COMPANY, EMPTY_VALUE);
                    return true;
                }
                if (locallocationSync.has(KEY_HOME)) {
                    // optString turns a JSON null into the text "null", which reportLocation could
                    // not parse as an object, so it is mapped to an empty value and the home
                    // location is cleared instead.
                    String homeValue = locallocationSync.optString(KEY_HOME);
                    if ("null".equals(homeValue)) {
                        homeValue = EMPTY_VALUE;
                    }
                    reportLocation(URI_KEY_LOCATION_HOME, homeValue);
                }
                if (locallocationSync.has(KEY_COMPANY)) {
                    String companyValue = locallocationSync.optString(KEY_COMPANY);
                    if ("null".equals(companyValue)) {
                        companyValue = EMPTY_VALUE;
                    }
                    reportLocation(URI_KEY_LOCATION_COMPANY, companyValue);
                }
            }
            // Returns true even if reportLocation dropped a value that was not a JSON object,
            // because that case is only logged inside reportLocation.
            return true;
        } catch (JSONException e) {
            Logger.getInstance().trace("parse json failed");
            return false;
        }
    }
}
