package com.huawei.pengine.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.provider.Settings;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;

/**
 * AI Engines setting utility.
 */
public abstract class AiEngineSettings {
    /** Key to store if auto update model is enabled. */
    public static final String KEY_AUTO_UPDATE_MODEL = "ai_engine_auto_update_model";

    /**
     * Key to store if smart learning is enabled.
     */
    public static final String KEY_SMART_LEARNING_ENABLED = "smartlearning_enabled";

    /** Switch on */
    public static final int SWITCH_ON = 1;

    /** Switch off */
    public static final int SWITCH_OFF = 0;

    /** Unset the mode */
    public static final int SWITCH_UNSET = -1;

    /** Switch aiengine */
    public static final String KEY_SET_AIENGINE_SWITCH = "set_aiengine_switch";

    /** Switch aiengine model download */
    public static final String KEY_SET_AIENGINE_DOWNLOAD_SWITCH = "set_aiengine_download_switch";

    public static final String KEY_PENGINE_BATCH = "pengine_batch";

    public static final String KEY_PENGINE_CONTACT = "pengine_contact";

    public static final String KEY_PENGINE_CALL = "pengine_call";

    public static final String KEY_PENGINE_SYSTEM_SETTINGS = "pengine_system_settings";

    public static final String KEY_PENGINE_MESSAGE = "pengine_message";

    public static final String KEY_PENGINE_HIBOARD = "pengine_hiboard";

    public static final String KEY_PENGINE_HISUGGESTION = "pengine_hisuggestion";

    public static final String KEY_PENGINE_HIVOICE = "pengine_hivoice";

    public static final String KEY_PENGINE_HEALTH = "pengine_health";

    /** Key to check if the user has joined the user experience program */
    private static final String KEY_USER_EXPERIENCE_INVOLVED = "user_experience_involved";

    private static final String AIENGINE_PROVIDER_URI = "content://com.huawei.provider.hiaiengine";

    private static final String METHOD_PARAMS_KEY = "method_params_key";

    private static final String RESULT_KEY = "result_key";

    private static final String EMPTY_VALUE = "";

    private static final String KEY_PRIVACY_ON = "fusion_assistant_privacy_on";

    private static final String KEY_PERSONALIZED_RECOMMENDATION_ON = "fusion_assistant_personalized_recommendation_on";

    private static final String VALUE_TRUE = "true";

    /**
     * Shared by the whole class. All Settings.Global reads and writes here go through it, and
     * setSettingsAccessor replaces it for every caller.
     */
    private static SettingsAccessor settingsAccessor = new GlobalSettingsAccessor();

    /**
     * Checks whether auto updating model is enabled.
     *
     * @param context Context.
     * @return Auto updating model enabled or not.
     */
    public static int getAutoUpdateModel(Context context) {
        Assert.assertNotNull(context);
        // An unset key reads as SWITCH_OFF.
        return settingsAccessor.getGlobalInt(context.getContentResolver(), KEY_AUTO_UPDATE_MODEL, SWITCH_OFF);
    }

    /**
     * Checks whether smart learning is enabled.
     *
     * @param context Context.
     * @return Auto learning enabled or not.
     */
    public static int getSmartLearningEnabled(Context context) {
        Assert.assertNotNull(context);
        return settingsAccessor.getGlobalInt(context.getContentResolver(), KEY_SMART_LEARNING_ENABLED, SWITCH_OFF);
    }

    /**
     * Gets secure string.
     *
     * @param context Context.
     * @param key     string key.
     * @return string value.
     */
    public static String getSecureString(Context context, String key) {
        // A null context or a caught exception yields EMPTY_VALUE. Settings.Secure.getString
        // itself returns null for an unset key, so callers can see either "" or null.
        if (context == null) {
            Logger.getInstance().trace("context is null");
            return EMPTY_VALUE;
        }

        try {
            return Settings.Secure.getString(context.getContentResolver(), key);
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.getInstance().trace("getSecureString IllegalArgumentException");
        } catch (SecurityException securityException) {
            Logger.getInstance().trace("getSecureString SecurityException");
        }
        return EMPTY_VALUE;
    }

    /**
     * Get global int.
     *
     * @param context      {@link Context}
     * @param settingsKey  Settings key
     * @param defaultValue Default value
     * @return Global value
     */
    public static int getGlobalInt(Context context, String settingsKey, int defaultValue) {
        Assert.assertNotNull2(context, settingsKey);
        return settingsAccessor.getGlobalInt(context.getContentResolver(), settingsKey, defaultValue);
    }

    /**
     * check the setting of user experience switch
     *
     * @param context the application context
     * @return true if the switch is ON, otherwise return false
     */
    public static final boolean isUserExperienceInvolved(Context context) {
        Assert.assertNotNull(context);
        // Read from Secure settings directly rather than through settingsAccessor, so replacing
        // the accessor does not affect it. Only the value 1 counts.
        return Settings.Secure.getInt(context.getContentResolver(), KEY_USER_EXPERIENCE_INVOLVED, 0) == 1;
    }

    /**
     * check the setting of the personalized recommendation switch.
     *
     * @param context the application context
     * @return true if KEY_PERSONALIZED_RECOMMENDATION_ON is true, otherwise return false.
     */
    private static boolean isPersonalizedRecommendationOn(Context context) {
        // Calling equals on the constant keeps a null setting from throwing. Only the exact string
        // "true" counts.
        return VALUE_TRUE.equals(getSecureString(context, KEY_PERSONALIZED_RECOMMENDATION_ON));
    }

    private static boolean isPrivacyOn(Context context) {
        return VALUE_TRUE.equals(getSecureString(context, KEY_PRIVACY_ON));
    }

    /**
     * Checks whether the AI engine is enabled, using the privacy and recommendation switches on
     * Harmony and the smart learning switch otherwise.
     *
     * @param context Context.
     * @return AI engine enabled or not.
     */
    public static boolean isAiEngineEnabled(Context context) {
        Assert.assertNotNull(context);
        // On Harmony 3 or above, both secure switches must read "true" and smart learning is
        // ignored. Below that, only smart learning equal to SWITCH_ON counts, so SWITCH_UNSET and
        // missing keys mean off.
        if (HarmonyVersionUtils.isHarmony3OrAbove()) {
            return isPrivacyOn(context) && isPersonalizedRecommendationOn(context);
        } else {
            return getSmartLearningEnabled(context) == SWITCH_ON;
        }
    }

    /**
     * Whether global switch on.
     *
     * @param context     Context
     * @param settingsKey Settings key
     * @return true if global switch on, otherwise false
     */
    public static boolean isGlobalSwitchOn(Context context, String settingsKey) {
        Assert.assertNotNull2(context, settingsKey);
        // A missing key defaults to SWITCH_OFF, so only an explicit 1 returns true.
        return getGlobalInt(context, settingsKey, SWITCH_OFF) == SWITCH_ON;
    }

    /**
     * Set engine switch.
     *
     * @param context    Context
     * @param engineKey  Engine key
     * @param engineFlag Engine flag
     * @return result
     */
    public static boolean setEngineSwitch(Context context, String engineKey, boolean engineFlag) {
        if (context == null || engineKey == null) {
            Logger.getInstance().warn("setEngineSwitch：context or switchName is null.");
            return false;
        }

        // Returns false without calling the provider unless RightsManager.isTrustedProvider
        // accepts the provider URI.
        if (!RightsManager.isTrustedProvider(context, Uri.parse(AIENGINE_PROVIDER_URI))) {
            Logger.getInstance().trace("aiengine provider is not valid");
            return false;
        }

        Bundle arg = new Bundle();
        // engineKey is used as the provider method name. The flag travels under METHOD_PARAMS_KEY.
        arg.putBoolean(METHOD_PARAMS_KEY, engineFlag);
        boolean result = false;
        try {
            Bundle bundle = context.getContentResolver()
                    .call(Uri.parse(AIENGINE_PROVIDER_URI), engineKey, null, arg);
            // A null reply, a reply without RESULT_KEY, or a caught exception all leave the result
            // false.
            if (bundle != null) {
                result = bundle.getBoolean(RESULT_KEY, false);
            }
        } catch (IllegalArgumentException exception) {
            Logger.getInstance().trace("setEngineSwitch：IllegalArgumentException.");
        } catch (BadParcelableException exception) {
            Logger.getInstance().trace("setEngineSwitch：BadParcelableException.");
        }

        // Only the download switch logs its result.
        if (KEY_SET_AIENGINE_DOWNLOAD_SWITCH.equals(engineKey)) {
            Logger.getInstance().debug("setEngineSwitch：result = " + result);
        }

        return result;
    }

    /**
     * Sets the state of the smart learning switch.
     *
     * @param context        context.
     * @param newEnableValue smart learning switch new state value.
     * @return {@code true} if smart learning switch was already
     *     correctly toggled or {@code false} in other case.
     */
    public static boolean setSmartLearningSwitch(Context context, int newEnableValue) {
        Assert.assertNotNull(context);
        // Smart learning is written first, then auto update model. If the second write fails,
        // false is returned even though the first value is already stored.
        boolean isSmartLearningSwitchOk =
                settingsAccessor.putGlobalInt(context.getContentResolver(),
                AiEngineSettings.KEY_SMART_LEARNING_ENABLED, newEnableValue);
        if (!isSmartLearningSwitchOk) {
            Logger.getInstance().warn("database error when save smart learning switcher value.");
            Logger.getInstance().debug("newEnableValue=" + newEnableValue);
            return false;
        }
        boolean isAutoUpdateModelSwitchOk =
            settingsAccessor.putGlobalInt(context.getContentResolver(),
                AiEngineSettings.KEY_AUTO_UPDATE_MODEL, newEnableValue);
        if (!isAutoUpdateModelSwitchOk) {
            Logger.getInstance().warn("database error when save auto update model switcher value.");
            Logger.getInstance().debug("newEnableValue=" + newEnableValue);
            return false;
        }
        // Only SWITCH_ON or SWITCH_OFF is forwarded to the engine; other values, such as
        // SWITCH_UNSET, are stored only. The setEngineSwitch result is ignored, so true here means
        // both settings were written.
        if (newEnableValue == SWITCH_ON) {
            setEngineSwitch(context, KEY_SET_AIENGINE_SWITCH, true);
            Logger.getInstance().error("Switch importer set engine switch "
                    + AiEngineSettings.KEY_SET_AIENGINE_SWITCH + " on for the main switch is on.");
        } else if (newEnableValue == SWITCH_OFF) {
            setEngineSwitch(context, KEY_SET_AIENGINE_SWITCH, false);
            Logger.getInstance().error("Switch importer set engine switch "
                    + AiEngineSettings.KEY_SET_AIENGINE_SWITCH + " off for the main switch is off.");
        }

        return true;
    }

    /**
     * Set secure string.
     *
     * @param context Context
     * @param key     string Key
     * @param value   string value.
     */
    private static void setSecureString(Context context, String key, String value) {
        if (context == null) {
            Logger.getInstance().trace("context is null");
            return;
        }
        Logger.getInstance().error("setSecureString " + key + ":" + value);
        try {
            Settings.Secure.putString(context.getContentResolver(), key, value);
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.getInstance().trace("setSecureString error");
        } catch (SecurityException securityException) {
            Logger.getInstance().trace("setSecureString SecurityException");
        }
    }

    /**
     * setSettingsAccessor
     *
     * @param settingsAccessor settingsAccessor
     */
    public static void setSettingsAccessor(SettingsAccessor settingsAccessor) {
        // Replaces the accessor for every global setting read and write in this class.
        AiEngineSettings.settingsAccessor = settingsAccessor;
    }

    /**
     * Put global int into settings.
     *
     * @param context        Context
     * @param settingsKey    Settings key
     * @param newEnableValue Settings value
     * @return Save global int result
     */
    public static boolean saveGlobalInt(Context context, String settingsKey, int newEnableValue) {
        Assert.assertNotNull2(context, settingsKey);
        // Returns false when putGlobalInt reports that the write failed.
        boolean isSmartLearningSwitchOk = settingsAccessor.putGlobalInt(context.getContentResolver(),
                settingsKey, newEnableValue);
        if (!isSmartLearningSwitchOk) {
            Logger.getInstance().warn("database error when save smart learning switcher value.");
            Logger.getInstance().debug("name = " + settingsKey + ", newEnableValue=" + newEnableValue);
            return false;
        }

        return true;
    }

    /**
     * Wraps the global int reads and writes so that another implementation can be plugged in
     * through setSettingsAccessor.
     */
    public interface SettingsAccessor {
        boolean putGlobalInt(ContentResolver contentResolver, String settingsKey, int newEnableValue);

        int getGlobalInt(ContentResolver contentResolver, String settingsKey, int defaultValue);
    }

    public static class GlobalSettingsAccessor implements SettingsAccessor {
        @Override
        public boolean putGlobalInt(ContentResolver contentResolver, String settingsKey, int newEnableValue) {
            Assert.assertNotNull2(contentResolver, settingsKey);
            return Settings.Global.putInt(contentResolver, settingsKey, newEnableValue);
        }

        @Override
        public int getGlobalInt(ContentResolver contentResolver, String key, int defaultValue) {
            Assert.assertNotNull2(contentResolver, key);
            // Settings.Global.getInt returns defaultValue both when the key is missing and when it
            // does not parse as an int.
            return Settings.Global.getInt(contentResolver, key, defaultValue);
        }
    }
}
