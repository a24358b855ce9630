package com.huawei.hiai.pdk.util;

/**
 * HiAI constants
 *
 */
public class HiAiConstants {
    /**
     * Empty
     */
    public static final String EMPTY = "";
    /**
     * UTF-8 charset
     */
    public static final String CHARSET_UTF8 = "UTF-8";
    /**
     * HiAI log tag prefix
     */
    public static final String LOG_PREFIX = "HiAI_";
    /**
     * ai package name
     */
    public static final String PACKAGE_NAME = "com.huawei.hiai";
    /**
     * ai engine prefix
     */
    public static final String ENGINE_PREFIX = "engine_";
    /**
     * Empty string,default value
     */
    public static final String EMPTY_STRING = "";

    /**
     * Local host
     */
    public static final String LOCAL_HOST = "localHost";
    /**
     * permission to start HiAI engine components
     */
    public static final String START_COMPONENT_PERMISSION = PACKAGE_NAME + ".permission.HIAIENGINE_START_COMPONENT";
    /**
     * zero value
     */
    public static final int ZERO_VALUE = 0;
    /**
     * invalid value
     */
    public static final int INVALID_VALUE = -1;
    /**
     * voice device type key
     */
    public static final String VOICE_DEVICE_TYPE_KEY = "voice_device_type";
    /**
     * on_device_AI
     */
    public static final String ON_DEVICE_AI_NAME = "on_device_AI";

    /**
     * too many clients abuse server
     */
    public static final String TOO_MANY_ACCESS_MESSAGE = "attention! access server too many times.";

    /**
     * Holds constants only. LogUtil prepends the literal "HiAI_" and does not read LOG_PREFIX, so
     * changing LOG_PREFIX does not change log tags.
     */
    private HiAiConstants() {
    }
}
