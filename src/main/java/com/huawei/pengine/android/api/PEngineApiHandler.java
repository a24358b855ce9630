/*
 * Serves a call interface that routes an action name to a handler and returns the outcome in a
 * Bundle holding retCode and result entries. The four preference actions share one path.
 * validateRequest checks the write permission, the single allowed caller package, that at least
 * one known key is present, and that each value passes its rule in the RULES registry. The present
 * values are then copied into a map, saveConfigItems replaces that module's rows in the Parameter
 * table, and two event reports follow. The config action checks a different caller package and
 * stores a period and an apps array as one profiling record, while isSupport needs only the read
 * permission and answers from the user type and device form.
 */
package com.huawei.pengine.android.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.android.entity.Parameter;
import com.huawei.pengine.android.columns.ModuleConfigColumns;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.EventReporter;
import com.huawei.pengine.android.util.HiAnalyticsReporter;
import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Handling the interface between PEngine and external modules.
 */
public class PEngineApiHandler {
    private static final String KEY_CONFIG = "config";
    private static final String KEY_APPS = "apps";
    private static final String KEY_PERIOD = "period";
    private static final String KEY_RESULT = "result";
    private static final String KEY_RET_CODE = "retCode";
    private static final String RECSYS_PACKAGE = "com.huawei.recsys";
    /**
     * Maximum number of app packages accepted in one config call; more returns false.
     */
    private static final int MAX_APPS_COUNT = 50;
    /**
     * Storage duration of short-term user profiles above which a warning is logged.
     */
    private static final int MAX_PERIOD_DAYS = 90;
    /**
     * retCode values: 0 after success or a granted read, 1 when a permission or caller check
     * fails, and 2 for an unrecognized action.
     */
    private static final int RESULT_OK_CODE = 0;
    private static final int RESULT_ERROR_CODE = 1;
    private static final int RESULT_SUCCESS_CODE = 2;
    private static final String KEY_IS_SUPPORT = "isSupport";
    private static final String ACTION_CHARGING_CONVENIENCE = "configChargingConvenience";
    private static final String ACTION_FRESH_SETTING_USER = "configFreshSettingUser";
    private static final String ACTION_GAME_PREFERENCE = "configGamePreference";
    private static final String ACTION_PHOTO_PREFERENCE = "configPhotoPreference";
    private static final String HW_DETECT_REPAIR_PACKAGE = "com.huawei.hwdetectrepair";
    private static final String KEY_HIGHINCREMENT = "highIncrement";
    private static final String KEY_HIGHBATTERY = "highBattery";
    private static final String KEY_LOWBATTERY = "lowBattery";
    private static final String KEY_INCREMENTWEIGHT = "incrementWeight";
    private static final String KEY_HIGHWEIGHT = "highWeight";
    private static final String KEY_LOWWEIGHT = "lowWeight";
    private static final String KEY_NUMTHRESHOLD = "numThreshold";
    private static final String KEY_RATIOTHRESHOLD = "ratioThreshold";
    private static final String KEY_PHOTORATIOHIGHLEVEL = "photoRatioHighLevel";
    private static final String KEY_PHOTOPACKAGENAMES = "photoPackageNames";
    private static final String KEY_GAMERATIOHIGHLEVEL = "gameRatioHighLevel";
    private static final String KEY_GAMEPACKAGENAMES = "gamePackageNames";
    private static final int TYPE_INT = 1;
    private static final int TYPE_NONE = 0;
    /**
     * Upper bound for the percentage-style int parameters. MAX_MINUTES bounds the two ratio
     * high-level parameters, whose range starts at 1.
     */
    private static final int MAX_PERCENT = 100;
    private static final int MAX_MINUTES = 1440;
    private static final String WRITE_PERMISSION = "com.huawei.pengine.WRITE_PERMISSION";
    private static final String READ_PERMISSION = "com.huawei.pengine.READ_PERMISSION";
    private static final String MSG_NO_PERMISSION = "no permission to execute call interface";
    private static final String MSG_SUFFIX_INVALID = " is invalid.";
    private static final String MSG_EXTRAS_INVALID = "extras is invalid.";
    /**
     * Key groups passed to validateRequest, one per action. Every key here has a rule in RULES; a
     * key without one would always fail validation.
     */
    private static final String[] CHARGING_KEYS = {KEY_HIGHINCREMENT, KEY_HIGHBATTERY, KEY_LOWBATTERY, KEY_INCREMENTWEIGHT, KEY_HIGHWEIGHT, KEY_LOWWEIGHT};
    private static final String[] FRESH_SETTING_KEYS = {KEY_NUMTHRESHOLD, KEY_RATIOTHRESHOLD};
    private static final String[] PHOTO_KEYS = {KEY_PHOTORATIOHIGHLEVEL, KEY_PHOTOPACKAGENAMES};
    private static final String[] GAME_KEYS = {KEY_GAMEPACKAGENAMES, KEY_GAMERATIOHIGHLEVEL};

    private static PEngineApiHandler INSTANCE = new PEngineApiHandler();
    /**
     * Maps each accepted parameter key to its check. It is filled once in the static block below,
     * before any request can reach validateRequest.
     */
    private static final ParamRuleRegistry RULES = new ParamRuleRegistry();
    static {
        RULES.addIntRule(KEY_HIGHINCREMENT, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_HIGHBATTERY, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_LOWBATTERY, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_INCREMENTWEIGHT, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_HIGHWEIGHT, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_LOWWEIGHT, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_NUMTHRESHOLD, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_RATIOTHRESHOLD, 0, MAX_PERCENT);
        RULES.addIntRule(KEY_PHOTORATIOHIGHLEVEL, 1, MAX_MINUTES);
        RULES.addJsonArrayRule(KEY_PHOTOPACKAGENAMES);
        RULES.addIntRule(KEY_GAMERATIOHIGHLEVEL, 1, MAX_MINUTES);
        RULES.addJsonArrayRule(KEY_GAMEPACKAGENAMES);
    }

    /**
     * Get instance.
     *
     * @return instance
     */
    public static PEngineApiHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Only the package in HW_DETECT_REPAIR_PACKAGE may call the four preference actions; a null
     * package compares unequal.
     */
    private boolean isAllowedPackage(String callingPackage) {
        return HW_DETECT_REPAIR_PACKAGE.equals(callingPackage);
    }

    /**
     * Returns false with the failure already written into result. It writes retCode 1 for a denied
     * permission or another caller, and result false when no known key is present or any value
     * breaks its rule. For example, extras {highBattery: 120} passes the key check, but
     * IntRangeRule rejects it because 120 > 100.
     */
    private boolean validateRequest(Context context, String callingPackage, Bundle extras,
            String[] keys, Bundle result) {
        // checkCallingPermission judges the binder caller, and outside an IPC call it reports
        // denied.
        if (context.checkCallingPermission(WRITE_PERMISSION) == PackageManager.PERMISSION_DENIED
            || !isAllowedPackage(callingPackage)) {
            Logger.getInstance().trace(MSG_NO_PERMISSION);
            result.putInt(KEY_RET_CODE, RESULT_ERROR_CODE);
            return false;
        }
        // Rejects null extras and extras carrying none of the action's keys. A request with only
        // some of the keys is accepted and saves just those.
        if (hasNoneOfKeys(extras, keys)) {
            Logger.getInstance().trace(MSG_EXTRAS_INVALID);
            result.putBoolean(KEY_RESULT, false);
            return false;
        }
        // Absent keys pass their rule, so only the supplied values are range-checked.
        for (String key : keys) {
            if (!RULES.validate(extras, key)) {
                Logger.getInstance().trace(key + MSG_SUFFIX_INVALID);
                result.putBoolean(KEY_RESULT, false);
                return false;
            }
        }
        return true;
    }

    /**
     * An unknown action still gets a Bundle, holding retCode 2 and no result entry.
     */
    private Bundle unknownMethodResponse() {
        Logger.getInstance().trace("method name is wrong");
        Bundle result = new Bundle();
        result.putInt(KEY_RET_CODE, RESULT_SUCCESS_CODE);
        return result;
    }

    /**
     * retCode 0 here only means the read permission held. result carries the answer, which is true
     * only for the primary user on a device that SystemPropertiesUtil reports as default.
     */
    private Bundle getSupportState(Context context) {
        Bundle support = new Bundle();
        if (context.checkCallingPermission(READ_PERMISSION) == PackageManager.PERMISSION_DENIED) {
            Logger.getInstance().trace(MSG_NO_PERMISSION);
            support.putInt(KEY_RET_CODE, RESULT_ERROR_CODE);
            return support;
        }
        support.putInt(KEY_RET_CODE, RESULT_OK_CODE);

        // 仅主用户支持
        if (!AppUtils.isSystemUser2(context)) {
            Logger.getInstance().trace("not primary user, support flag is disable");
            support.putBoolean(KEY_RESULT, false);
            return support;
        }

        // 手机形态支持，其他形态不支持
        if (SystemPropertiesUtil.isDefault()) {
            support.putBoolean(KEY_RESULT, true);
            Logger.getInstance().error("it's cell phone, support flag is enable.");
        } else if (SystemPropertiesUtil.isTablet()) {
            support.putBoolean(KEY_RESULT, false);
            Logger.getInstance().error("it's tablet, support flag is disable.");
        } else {
            support.putBoolean(KEY_RESULT, false);
            Logger.getInstance().error("it's unknown device, support flag is disable.");
        }

        return support;
    }

    /**
     * Validation must come before copying, because putIntIfPresent uses getInt, which yields 0 for
     * a non-int value instead of rejecting it.
     */
    private Bundle handleChargingConvenience(Context context, String callingPackage, Bundle extras) {
        Bundle result = new Bundle();
        if (!validateRequest(context, callingPackage, extras, CHARGING_KEYS, result)) {
            return result;
        }

        Map<String, Object> chargingConvenienceParamMap = new HashMap<>();
        putIntIfPresent(chargingConvenienceParamMap, extras, KEY_HIGHINCREMENT);
        putIntIfPresent(chargingConvenienceParamMap, extras, KEY_HIGHBATTERY);
        putIntIfPresent(chargingConvenienceParamMap, extras, KEY_LOWBATTERY);
        putIntIfPresent(chargingConvenienceParamMap, extras, KEY_INCREMENTWEIGHT);
        putIntIfPresent(chargingConvenienceParamMap, extras, KEY_HIGHWEIGHT);
        putIntIfPresent(chargingConvenienceParamMap, extras, KEY_LOWWEIGHT);
        // Stored under the module name ACTION_CHARGING_CONVENIENCE. This replaces all earlier rows
        // for that module, including keys not sent this time.
        saveConfigItems(chargingConvenienceParamMap, ACTION_CHARGING_CONVENIENCE);
        result.putInt(KEY_RET_CODE, RESULT_OK_CODE);
        result.putBoolean(KEY_RESULT, true);
        // Both reports fire only after the save, so a rejected request produces no events.
        EventReporter.reportEvent(context, 991630131);
        HiAnalyticsReporter.getInstance().reportToHa2(context, 1131);
        return result;
    }

    /**
     * Follows the same flow as the charging handler with the two threshold keys. For example,
     * {numThreshold: 30} alone stores one row and drops any previously stored ratioThreshold.
     */
    private Bundle handleFreshSettingUser(Context context, String callingPackage, Bundle extras) {
        Bundle result = new Bundle();
        if (!validateRequest(context, callingPackage, extras, FRESH_SETTING_KEYS, result)) {
            return result;
        }

        Map<String, Object> freshSettingUserParamMap = new HashMap<>();
        putIntIfPresent(freshSettingUserParamMap, extras, KEY_NUMTHRESHOLD);
        putIntIfPresent(freshSettingUserParamMap, extras, KEY_RATIOTHRESHOLD);
        saveConfigItems(freshSettingUserParamMap, ACTION_FRESH_SETTING_USER);
        result.putInt(KEY_RET_CODE, RESULT_OK_CODE);
        result.putBoolean(KEY_RESULT, true);
        EventReporter.reportEvent(context, 991630133);
        HiAnalyticsReporter.getInstance().reportToHa2(context, 1133);
        return result;
    }

    /**
     * Package names are stored as the raw JSON array text that JsonArrayRule already parsed, not
     * as a reformatted array.
     */
    private Bundle handleGamePreference(Context context, String callingPackage, Bundle extras) {
        Bundle result = new Bundle();
        if (!validateRequest(context, callingPackage, extras, GAME_KEYS, result)) {
            return result;
        }

        Map<String, Object> gameParamMap = new HashMap<>();
        putIntIfPresent(gameParamMap, extras, KEY_GAMERATIOHIGHLEVEL);
        putStringIfPresent(gameParamMap, extras, KEY_GAMEPACKAGENAMES);
        saveConfigItems(gameParamMap, ACTION_GAME_PREFERENCE);
        result.putInt(KEY_RET_CODE, RESULT_OK_CODE);
        result.putBoolean(KEY_RESULT, true);
        EventReporter.reportEvent(context, 991630138);
        HiAnalyticsReporter.getInstance().reportToHa2(context, 1138);
        return result;
    }

    /**
     * Mirrors the game handler, using the photo keys and its own module name.
     */
    private Bundle handlePhotoPreference(Context context, String callingPackage, Bundle extras) {
        Bundle result = new Bundle();
        if (!validateRequest(context, callingPackage, extras, PHOTO_KEYS, result)) {
            return result;
        }

        Map<String, Object> photoParamMap = new HashMap<>();
        putIntIfPresent(photoParamMap, extras, KEY_PHOTORATIOHIGHLEVEL);
        putStringIfPresent(photoParamMap, extras, KEY_PHOTOPACKAGENAMES);
        saveConfigItems(photoParamMap, ACTION_PHOTO_PREFERENCE);
        result.putInt(KEY_RET_CODE, RESULT_OK_CODE);
        result.putBoolean(KEY_RESULT, true);
        EventReporter.reportEvent(context, 991630136);
        HiAnalyticsReporter.getInstance().reportToHa2(context, 1136);
        return result;
    }

    /**
     * Runs its own checks instead of validateRequest. The order is write permission, then the
     * caller must be the package in RECSYS_PACKAGE, then period and apps must be present and
     * well-formed.
     */
    private Bundle handleConfig(Context context, String callingPackage, Bundle extras) {
        Bundle result = new Bundle();
        if (context.checkCallingPermission(WRITE_PERMISSION) == PackageManager.PERMISSION_DENIED) {
            Logger.getInstance().trace(MSG_NO_PERMISSION);
            result.putInt(KEY_RET_CODE, RESULT_ERROR_CODE);
            return result;
        }

        if (!RECSYS_PACKAGE.equals(callingPackage)) {
            Logger.getInstance().trace("calling package no permission");
            result.putInt(KEY_RET_CODE, RESULT_ERROR_CODE);
            return result;
        }

        if (extras == null) {
            Logger.getInstance().trace("extras is null");
            result.putBoolean(KEY_RESULT, false);
            return result;
        }

        // apps must be a non-null String in the Bundle; getString yields null for a value of
        // another type.
        if (!extras.containsKey(KEY_PERIOD) || !extras.containsKey(KEY_APPS)
            || extras.getString(KEY_APPS) == null) {
            Logger.getInstance().trace("apps or period not exist");
            result.putBoolean(KEY_RESULT, false);
            return result;
        }

        // Checked on the raw object, because getInt would quietly return 0 for, say, a Long
        // period.
        if (!(extras.get(KEY_PERIOD) instanceof Integer)) {
            Logger.getInstance().trace("period just allow int.");
            result.putBoolean(KEY_RESULT, false);
            return result;
        }

        int period = extras.getInt(KEY_PERIOD);
        JsonElement apps;
        try {
            // An unparsable string is treated the same as a missing apps value.
            apps = new JsonParser().parse(extras.getString(KEY_APPS));
        } catch (JsonSyntaxException e) {
            apps = null;
        }
        // period must be positive and apps must be a JSON array. For example, period 7 with
        // ["a","b"] passes, while {} or period 0 fails.
        if (period <= 0 || apps == null || !apps.isJsonArray()) {
            Logger.getInstance().trace("Invalid parameter");
            result.putBoolean(KEY_RESULT, false);
            return result;
        }

        int appsSize = apps.getAsJsonArray().size();
        // At most 50 array entries are allowed; 51 entries fail with result false.
        if (appsSize > MAX_APPS_COUNT) {
            Logger.getInstance().trace("Invalid parameter");
            result.putBoolean(KEY_RESULT, false);
            return result;
        }

        // A period above 90 days is only logged. The request still succeeds and the value is
        // stored unchanged.
        if (period > MAX_PERIOD_DAYS) {
            Logger.getInstance().warn("The short-term profile storage duration expires.");
        }

        saveAppUsage(period, apps);
        result.putInt(KEY_RET_CODE, RESULT_OK_CODE);
        result.putBoolean(KEY_RESULT, true);
        notifyConfigChanged(context);
        return result;
    }

    /**
     * True when extras is null or carries none of keys. The rule checks that follow in
     * validateRequest depend on this having excluded null extras.
     */
    private boolean hasNoneOfKeys(Bundle extras, String[] keys) {
        if (extras == null) {
            return true;
        }
        for (String key : keys) {
            if (extras.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds at most one rule per key, and registering the same key again replaces the earlier
     * rule.
     */
    private static class ParamRuleRegistry {
        private Map<String, ParamRule> rules = new HashMap<>();

        /**
         * Add int rule.
         *
         * @param key key
         * @param min min
         * @param max max
         */
        public void addIntRule(String key, int min, int max) {
            rules.put(key, new IntRangeRule(key, min, max));
        }

        /**
         * Add json array rule.
         *
         * @param key key
         */
        public void addJsonArrayRule(String key) {
            rules.put(key, new JsonArrayRule(key));
        }

        /**
         * Call method to validate.
         *
         * @param extras extras
         * @param key key
         * @return result
         */
        public boolean validate(Bundle extras, String key) {
            // A key with no registered rule maps to false; otherwise the result is that rule's own
            // check.
            return Optional.ofNullable(rules.get(key))
                .map(rule -> rule.check(extras))
                .orElse(false);
        }
    }

    private static abstract class ParamRule {
        protected final String key;

        ParamRule(String key) {
            this.key = key;
        }

        abstract boolean check(Bundle extras);
    }

    /**
     * Passes when the key is absent. When present, the boxed value must be an Integer within
     * [minValue, maxValue], both ends inclusive, so a Long or String value fails.
     */
    private static class IntRangeRule extends ParamRule {
        private final int minValue;
        private final int maxValue;

        IntRangeRule(String key, int minValue, int maxValue) {
            super(key);
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        boolean check(Bundle extras) {
            return !extras.containsKey(key)
                || isIntInRange(extras.get(key), minValue, maxValue);
        }
    }

    private static class JsonArrayRule extends ParamRule {
        JsonArrayRule(String key) {
            super(key);
        }

        @Override
        boolean check(Bundle extras) {
            // getString returns null for a non-String value, which isJsonArray rejects as empty.
            return !extras.containsKey(key) || isJsonArray(extras.getString(key));
        }
    }

    private static boolean isIntInRange(Object value, int minValue, int maxValue) {
        if (!(value instanceof Integer)) {
            return false;
        }
        int num = (Integer) value;
        return num >= minValue && num <= maxValue;
    }

    /**
     * Null or empty text, unparsable text and any non-array JSON, such as an object or a number,
     * all give false.
     */
    private static boolean isJsonArray(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        JsonElement json;
        try {
            JsonParser parse = new JsonParser();
            json = parse.parse(value);
        } catch (JsonSyntaxException e) {
            json = null;
            Logger.getInstance().trace("invalid value, maybe not json object.");
        }
        return json != null && json.isJsonArray();
    }

    /**
     * Absent keys are skipped with a warning, so the map holds only the keys the caller sent.
     */
    private void putIntIfPresent(Map<String, Object> map, Bundle extras, String key) {
        if (!extras.containsKey(key)) {
            Logger.getInstance().warn("not contains the key " + key);
            return;
        }
        map.put(key, extras.getInt(key));
    }

    /**
     * Same as putIntIfPresent, but copies the value as a String.
     */
    private void putStringIfPresent(Map<String, Object> map, Bundle extras, String key) {
        if (!extras.containsKey(key)) {
            Logger.getInstance().warn("not contains the key " + key);
            return;
        }
        map.put(key, extras.getString(key));
    }

    /**
     * Call Method.
     *
     * @param context to access the database
     * @param callingPackage callingPackage
     * @param action action
     * @param extras extras
     * @return bundle
     */
    protected Bundle call(Context context, String callingPackage, String action, Bundle extras) {
        // A null context gets result false and no retCode; any other request is dispatched by
        // action.
        Bundle result = new Bundle();
        if (context == null) {
            Logger.getInstance().trace("null context");
            result.putBoolean(KEY_RESULT, false);
            return result;
        }

        return dispatch(context, callingPackage, action, extras);
    }

    private Bundle dispatch(Context context, String callingPackage, String action, Bundle extras) {
        // A switch on a String throws NullPointerException when action is null, before any handler
        // runs.
        switch (action) {
            case KEY_IS_SUPPORT:
                return getSupportState(context);
            case ACTION_CHARGING_CONVENIENCE:
                return handleChargingConvenience(context, callingPackage, extras);
            case ACTION_FRESH_SETTING_USER:
                return handleFreshSettingUser(context, callingPackage, extras);
            case ACTION_GAME_PREFERENCE:
                return handleGamePreference(context, callingPackage, extras);
            case ACTION_PHOTO_PREFERENCE:
                return handlePhotoPreference(context, callingPackage, extras);
            case KEY_CONFIG:
                return handleConfig(context, callingPackage, extras);
            default:
                return unknownMethodResponse();
        }
    }

    /**
     * Wraps the inputs as {"period":7,"apps":[...]} and saves them as one record with uriKey
     * config under the EcommerceAppUsage parent at level 3.
     */
    private void saveAppUsage(int period, JsonElement element) {
        JsonObject obj = new JsonObject();
        obj.addProperty(KEY_PERIOD, period);
        obj.add(KEY_APPS, element);

        CustomUserProfiling data = new CustomUserProfiling();
        data.setParent("EcommerceAppUsage");
        data.setLevel("3");
        data.setUriKey(KEY_CONFIG);
        data.setTimestamp(DateUtils.now());
        data.setUriValue(obj.toString());
        BeanDbUtils.saveOrUpdateBean(data);
    }

    /**
     * Reports the event and the analytics id tied to a successful config save.
     */
    private void notifyConfigChanged(Context context) {
        EventReporter.reportEvent(context, 991630129);
        HiAnalyticsReporter.getInstance().reportToHa2(context, 1129);
    }

    /**
     * Synchronized on the handler so that concurrent saves cannot interleave the delete, the
     * max-id read and the insert, which could hand out the same id twice.
     */
    private void saveConfigItems(Map<String, Object> data, String module) {
        synchronized (this) {
            if (data == null || data.isEmpty()) {
                Logger.getInstance().trace("parameters is invalid, not to insert.");
                return;
            }

            // Replace the module's stored parameters; new ids follow the largest id, starting above 10000.
            Comparison configComparison =
                ModuleConfigColumns.module.eq(module);
            // This module's rows are removed before the largest remaining id is read, so the new
            // ids continue after the other modules' rows.
            DataAccess.deleteWhere(QueryBuilder.from(Parameter.class).where(configComparison));
            Parameter parameter = DataAccess.selectOne(
                QueryBuilder.from(Parameter.class).orderBy(ModuleConfigColumns.id, "desc").limit(1));
            // Example: if the highest stored id is 10005, two new rows get 10006 and 10007. With
            // no rows, or only ids below 10000, they get 10001 and 10002.
            int maxId = 10000;
            if (parameter != null) {
                maxId = Integer.max(parameter.getParameterId(), 10000);
            }

            List<Parameter> valueList = new ArrayList<>();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Parameter value = new Parameter();
                value.setParameterId(++maxId);
                value.setModule(module);
                value.setParameterName(entry.getKey());
                // Values are stored as text through String.valueOf, so the int 30 becomes "30".
                value.setParameterValue(String.valueOf(entry.getValue()));
                valueList.add(value);
            }

            // All new rows are written in a single insertAll call after the loop.
            DataAccess.insertAll(valueList);
        }
    }
}
