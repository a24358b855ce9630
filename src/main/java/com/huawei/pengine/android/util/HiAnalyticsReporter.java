/*
 * Sends analytics events through a single tagged HiAnalytics instance. The private constructor
 * runs when getInstance first loads InstanceHolder and builds that instance under SERVICE_TAG;
 * reportEvent later looks it up by the same tag rather than keeping a reference. The public report
 * methods first check SwitchHistoryUtils.isSupported and drop the event when it returns false,
 * then fill a label or switch map. reportResult maps a resource and event name to a numeric id
 * through a JSON asset cached in the static eventIdConfig.
 */
package com.huawei.pengine.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.pengine.R;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * report data to HA cloud
 *
 */
public class HiAnalyticsReporter {
    /**
     * initial capacity of MAP
     */
    public static final int MAP_INITIAL_CAPACITY = 16;
    /**
     * PNTUEventId 1005
     */
    public static final int EVENT_ID_1005 = 1005;
    /**
     * PNTUEventId 1006
     */
    public static final int EVENT_ID_1006 = 1006;
    /**
     * PNTUEventId 1007
     */
    public static final int EVENT_ID_1007 = 1007;
    /**
     * PNTUEventId 1008
     */
    public static final int EVENT_ID_1008 = 1008;
    /**
     * PNTUEventId 1129
     */
    public static final int EVENT_ID_1129 = 1129;
    /**
     * PNTUEventId 1131
     */
    public static final int EVENT_ID_1131 = 1131;
    /**
     * PNTUEventId 1133
     */
    public static final int EVENT_ID_1133 = 1133;
    /**
     * PNTUEventId 1136
     */
    public static final int EVENT_ID_1136 = 1136;
    /**
     * PNTUEventId 1138
     */
    public static final int EVENT_ID_1138 = 1138;
    /**
     * tag
     */
    private static final String TAG = "HiAnalyticsUtil";
    /**
     * switch on string
     */
    private static final String VALUE_ON = "on";
    /**
     * switch off string
     */
    private static final String VALUE_OFF = "off";
    /**
     * keys of switch json
     */
    private static final String SWITCH_KEY = "pengineSwitch";
    /**
     * Ha event Label key
     */
    private static final String LABEL_KEY = "label";
    /**
     * invalid id number
     */
    private static final int INVALID_ID = -1;
    /**
     * cache event id json file
     */
    private static volatile JsonObject eventIdConfig;
    /**
     * path of eventIdFile file
     */
    private static final String EVENT_ID_FILE = "conf/haEventId.json";

    /**
     * zero value
     */
    private static final int ZERO_VALUE = 0;

    /**
     * Links creation in the constructor with lookup in reportEvent; both must use the same tag or
     * the lookup finds no instance and the report is skipped.
     */
    private static final String SERVICE_TAG = "pengine";

    /**
     * Reads the collect URL from resources, which is empty when the context or resources are
     * missing, and builds the maint and oper configs that both use it; only the oper config also
     * sets the product model as udid.
     */
    private HiAnalyticsReporter() {
        Context context = AppInit.getContext();
        String url = getHaUrl();
        try {
            HiAnalyticsConfig maintConf = new HiAnalyticsConfig.Builder().setCollectURL(url).build();
            HiAnalyticsConfig operConf =
                    new HiAnalyticsConfig.Builder().setUdid(DeviceInfoUtil.getProductModel()).setCollectURL(url)
                            .build();
            HiAnalyticsInstance instance = new HiAnalyticsInstance.Builder(context).setMaintConf(maintConf)
                    .setOperConf(operConf).create(SERVICE_TAG);
            // Device fields are set only when create returned an instance; manufacturer and brand
            // are upper-cased with Locale.ROOT so the result does not depend on the device locale.
            if (instance != null) {
                instance.setAppid("com.huawei.pengine");
                instance.setHandsetManufacturer(Build.MANUFACTURER.toUpperCase(Locale.ROOT));
                instance.setHansetBrandId(Build.BRAND.toUpperCase(Locale.ROOT));
            }
        } catch (Exception | NoClassDefFoundError e) {
            // Catching NoClassDefFoundError as well keeps a missing analytics class from failing
            // the initialization of InstanceHolder; the failure is only traced.
            Logger.getInstance().trace("HA reporter Exception");
        }
        Logger.getInstance().error("HA reporter build success");
    }

    /**
     * get switch Json
     *
     * @param packageName packageName
     * @param isOn isOn
     * @return Json
     */
    private JSONObject buildSwitchJson(String packageName, boolean isOn) {
        // Example: packageName "a.b" and isOn true give {"package":"a.b","switch":"on"}, and a
        // null package leaves out that key. On JSONException the partly built object is returned.
        JSONObject json = new JSONObject();
        try {
            if (packageName != null) {
                json.put("package", packageName);
            }
            json.put("switch", isOn ? VALUE_ON : VALUE_OFF);
        } catch (JSONException e) {
            Logger.getInstance().trace("failed to construct package and switch json");
        }
        return json;
    }

    /**
     * Looks up the key resId + "/" + eventId, so resId "r" and eventId "e" read key "r/e". A
     * missing asset, a missing key or a value that fails to parse as an int yields INVALID_ID.
     */
    private static int getEventId(Context context, String resId, String eventId) {
        loadEventIdConfig(context);
        if (eventIdConfig == null) {
            Logger.getInstance().trace("get eventId.json failure");
            return INVALID_ID;
        }
        try {
            JsonElement eventIdElement = eventIdConfig.get(resId + "/" + eventId);
            if (eventIdElement == null) {
                Logger.getInstance().trace("getEventId failed");
                return INVALID_ID;
            }
            return eventIdElement.getAsInt();
        } catch (JsonParseException | NumberFormatException e) {
            Logger.getInstance().trace("getEventId with error");
            return INVALID_ID;
        }
    }

    /**
     * get instance of haReporter
     *
     * @return self
     */
    public static HiAnalyticsReporter getInstance() {
        // InstanceHolder is initialized on the first call, so the constructor runs once, lazily,
        // under the JVM's class initialization rules.
        return HiAnalyticsReporter.InstanceHolder.INSTANCE;
    }

    /**
     * Skips the read once the cache is set; an IOException leaves it null, so the next call tries
     * the asset again.
     */
    private static void loadEventIdConfig(Context context) {
        if (eventIdConfig != null) {
            return;
        }

        try (InputStream inputStream = context.getAssets().open(EVENT_ID_FILE)) {
            eventIdConfig = new JsonParser().parse(
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            Logger.getInstance().trace("eventId file doest not exist");
        }
    }

    /**
     * Returns an empty string rather than null when the context or its resources are unavailable,
     * so the config builders still receive a string.
     */
    private String getHaUrl() {
        Context context = AppInit.getContext();
        if (context == null) {
            Logger.getInstance().trace("AppInit context is null");
            return "";
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.getInstance().trace("AppInit resources is null");
            return "";
        }
        return resources.getString(R.string.hi_analytics_url);
    }

    /**
     * Logs and returns when the tag lookup gives null, so the event is dropped without an
     * exception.
     */
    private void reportEvent(String eventId, LinkedHashMap<String, String> map) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(SERVICE_TAG);
        if (instance == null) {
            Logger.getInstance().trace("report instance is null");
            return;
        }
        instance.onEvent(ZERO_VALUE, eventId, map);
        Logger.getInstance().error("report end id =" + eventId);
    }

    public void reportToHa2(Context context, int eventId) {
        Assert.assertNotNull(context);
        if (!SwitchHistoryUtils.isSupported(context)) {
            Logger.getInstance().error("reportToHa(2params) eventId is " + eventId + ". main switch is off");
            return;
        }
        Logger.getInstance().error("reportToHa eventId is " + eventId);

        // Sends an empty map, so the event carries only its id.
        LinkedHashMap<String, String> map = new LinkedHashMap<>(MAP_INITIAL_CAPACITY);
        reportEvent(String.valueOf(eventId), map);
    }

    public void reportToHaWithLabel(Context context, int eventId, String label) {
        Assert.assertNotNull(context);
        if (!SwitchHistoryUtils.isSupported(context)) {
            Logger.getInstance().error("reportToHa(3params) eventId is " + eventId + ". main switch is off");
            return;
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>(MAP_INITIAL_CAPACITY);
        // The label goes in under the key "label"; reportResult passes its JSON result text here.
        map.put(LABEL_KEY, label);
        reportEvent(String.valueOf(eventId), map);
    }

    public void reportToCloud2(Context context, int eventId, String packageName, boolean isOn) {
        Assert.assertNotNull(context);
        if (!SwitchHistoryUtils.isSupported(context)) {
            Logger.getInstance().error("reportToHa(4params) eventId is " + eventId + "main switch is off");
            return;
        }
        JSONObject msg = buildSwitchJson(packageName, isOn);
        // buildSwitchJson writes "switch" unless an exception aborts it first, so an empty object
        // means construction failed and nothing is sent.
        if (msg.length() > 0) {
            Logger.getInstance().error("reportToCloud(4param),eventId is " + eventId);
            Logger.getInstance().debug(" msg is " + msg.toString());

            LinkedHashMap<String, String> map = new LinkedHashMap<>(MAP_INITIAL_CAPACITY);
            // The whole JSON text is sent as a single string value under pengineSwitch.
            map.put(SWITCH_KEY, msg.toString());
            reportEvent(String.valueOf(eventId), map);
        } else {
            Logger.getInstance().trace("reportToHa failed to report event, eventId is " + eventId);
        }
    }

    /**
     * Does nothing when the id lookup fails. The label carries the negation of result: result true
     * is sent as {"result":false}, and false as {"result":true}.
     */
    public void reportResult(Context context, String resId, String eventId, boolean result) {
        Assert.assertNotNull3(context, resId, eventId);
        int haEventId = getEventId(context, resId, eventId);
        if (haEventId == INVALID_ID) {
            return;
        }
        reportToHaWithLabel(context, haEventId, String.format(Locale.ENGLISH, "{\"result\":%b}", !result));
    }

    /**
     * Holder class, so the singleton is built on first access rather than when HiAnalyticsReporter
     * itself loads.
     */
    private static class InstanceHolder {
        private static final HiAnalyticsReporter INSTANCE = new HiAnalyticsReporter();
    }
}
