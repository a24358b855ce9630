/*
 * Gathers, in one class that cannot be instantiated, the string keys, code strings, service names
 * and integer states used when building reports. Every member is a compile-time constant, so Java
 * copies each value into any class that uses it. Changing a value therefore has no effect in other
 * classes until they are recompiled. Several names share a value, so the values, not the names,
 * decide what counts as equal.
 */
package com.huawei.hiai.pdk.bigreport;

/**
 * Holds only static final members. The private constructor at the end stops anyone from creating
 * an instance.
 */
public class ReportKeys {
    /**
     * Keys are case-sensitive strings, so "callTimes" and a key that differs only in the case of
     * one letter are different keys.
     */
    public static final String AIENGINE_VERSION = "aiengineVersion";
    public static final String API_NAME = "apiName";
    public static final String CALL_PKG = "callPkg";
    public static final String CALL_STATE = "callState";
    public static final String CALL_TIMES = "callTimes";
    public static final String CALL_VERSION = "callVersion";
    public static final String CHILD_ENGINE_TYPE = "childEngineType";
    public static final String CLOUD_VERSIONS = "cloudVersions";
    /**
     * Each code is a string, not an int, so leading zeros are kept: "0001" does not equal "1", and
     * it also differs from the six-digit "000001" further down. Code strings should be compared
     * with equals, not by parsing them as numbers.
     */
    public static final String CODE_0001 = "0001";
    public static final String CODE_0002 = "0002";
    public static final String CODE_0003 = "0003";
    public static final String CODE_0004 = "0004";
    public static final String CODE_0005 = "0005";
    public static final String CODE_0006 = "0006";
    public static final String CODE_0007 = "0007";
    public static final String CODE_0008 = "0008";
    public static final String CODE_0009 = "0009";
    public static final String CODE_0010 = "0010";
    public static final String CODE_0011 = "0011";
    public static final String CODE_0012 = "0012";
    public static final String CODE_0013 = "0013";
    public static final String CODE_0014 = "0014";
    public static final String CODE_0015 = "0015";
    public static final String CODE_0016 = "0016";
    public static final String CODE_0017 = "0017";
    public static final String CODE_0018 = "0018";
    public static final String CODE_0019 = "0019";
    public static final String CODE_0020 = "0020";
    public static final String CODE_0021 = "0021";
    public static final String CODE_0022 = "0022";
    public static final String CODE_0023 = "0023";
    public static final String CODE_0024 = "0024";
    public static final String CODE_0025 = "0025";
    public static final String CODE_0026 = "0026";
    /**
     * The four-digit codes are not consecutive. Only the values declared here exist, and a code
     * between two declared values has no constant.
     */
    public static final String CODE_0050 = "0050";
    public static final String CODE_0051 = "0051";
    public static final String CODE_0052 = "0052";
    public static final String CODE_0053 = "0053";
    public static final String CODE_0054 = "0054";
    public static final String CODE_0055 = "0055";
    public static final String CODE_0056 = "0056";
    public static final String CODE_0057 = "0057";
    public static final String CODE_0058 = "0058";
    public static final String CODE_0059 = "0059";
    public static final String CODE_0060 = "0060";
    public static final String CODE_0061 = "0061";
    public static final String CODE_0062 = "0062";
    public static final String CODE_0063 = "0063";
    public static final String CODE_0064 = "0064";
    public static final String CODE_0065 = "0065";
    public static final String CODE_0066 = "0066";
    public static final String CODE_0067 = "0067";
    public static final String CODE_0068 = "0068";
    public static final String CODE_0069 = "0069";
    public static final String CODE_0070 = "0070";
    public static final String CODE_0071 = "0071";
    public static final String CODE_0072 = "0072";
    public static final String CODE_0074 = "0074";
    public static final String CODE_0075 = "0075";
    public static final String CODE_0076 = "0076";
    public static final String CODE_0077 = "0077";
    public static final String CODE_0078 = "0078";
    public static final String CODE_0079 = "0079";
    public static final String CODE_0080 = "0080";
    public static final String CODE_0084 = "0084";
    public static final String CODE_0085 = "0085";
    public static final String CODE_0086 = "0086";
    public static final String CODE_0087 = "0087";
    public static final String CODE_0088 = "0088";
    /**
     * CODE_0088_B holds the same string as CODE_0088. The two compare equal, and as map keys they
     * refer to the same entry.
     */
    public static final String CODE_0088_B = "0088";
    public static final String CODE_0089 = "0089";
    public static final String CODE_0097 = "0097";
    public static final String CODE_0099 = "0099";
    public static final String CODE_0100 = "0100";
    public static final String CODE_0110 = "0110";
    public static final String CODE_0120 = "0120";
    public static final String CODE_0200 = "0200";
    public static final String CODE_0201 = "0201";
    public static final String CODE_0202 = "0202";
    public static final String CODE_1000 = "1000";
    public static final String CODE_1001 = "1001";
    public static final String CODE_1002 = "1002";
    public static final String CODE_1003 = "1003";
    public static final String CODE_1004 = "1004";
    public static final String CODE_1005 = "1005";
    public static final String CODE_1006 = "1006";
    public static final String CODE_1007 = "1007";
    public static final String CODE_1008 = "1008";
    public static final String CODE_1009 = "1009";
    public static final String CODE_1010 = "1010";
    public static final String CODE_1011 = "1011";
    public static final String CODE_1012 = "1012";
    public static final String CODE_1013 = "1013";
    public static final String CODE_1014 = "1014";
    public static final String CODE_1015 = "1015";
    public static final String CODE_1016 = "1016";
    /**
     * These six-digit codes are declared among the four-digit ones. "100001" and "1000" are
     * distinct strings, even though one begins with the other.
     */
    public static final String CODE_100001 = "100001";
    public static final String CODE_100002 = "100002";
    public static final String CODE_100003 = "100003";
    public static final String CODE_100004 = "100004";
    public static final String CODE_100005 = "100005";
    public static final String CODE_2000 = "2000";
    public static final String CODE_2001 = "2001";
    public static final String CODE_2002 = "2002";
    public static final String CODE_2003 = "2003";
    public static final String CODE_2004 = "2004";
    public static final String CODE_2005 = "2005";
    public static final String CODE_2006 = "2006";
    public static final String CODE_2007 = "2007";
    public static final String CODE_2008 = "2008";
    public static final String CODE_3000 = "3000";
    public static final String CODE_3001 = "3001";
    public static final String CODE_3002 = "3002";
    public static final String CODE_3003 = "3003";
    public static final String CODE_3004 = "3004";
    public static final String CODE_3005 = "3005";
    public static final String CODE_3006 = "3006";
    public static final String CODE_3007 = "3007";
    public static final String CODE_3008 = "3008";
    public static final String CODE_3009 = "3009";
    public static final String CODE_4000 = "4000";
    public static final String CODE_4001 = "4001";
    public static final String CODE_4002 = "4002";
    public static final String CODE_4003 = "4003";
    public static final String CODE_5000 = "5000";
    public static final String CODE_5001 = "5001";
    public static final String CODE_5002 = "5002";
    public static final String CODE_5003 = "5003";
    public static final String CODE_5004 = "5004";
    public static final String CODE_5005 = "5005";
    public static final String CODE_5006 = "5006";
    public static final String CODE_6001 = "6001";
    public static final String CODE_6002 = "6002";
    public static final String CODE_6003 = "6003";
    public static final String CODE_6004 = "6004";
    public static final String CODE_6005 = "6005";
    public static final String CODE_6006 = "6006";
    public static final String CODE_6007 = "6007";
    public static final String CODE_6008 = "6008";
    public static final String CODE_6009 = "6009";
    public static final String CODE_6010 = "6010";
    public static final String CODE_6011 = "6011";
    public static final String CODE_6012 = "6012";
    public static final String CODE_6013 = "6013";
    public static final String CODE_7000 = "7000";
    public static final String CODE_7001 = "7001";
    public static final String CODE_7002 = "7002";
    public static final String CODE_7003 = "7003";
    public static final String CODE_7004 = "7004";
    public static final String CODE_7005 = "7005";
    public static final String CODE_7006 = "7006";
    public static final String CODE_7007 = "7007";
    public static final String CODE_7008 = "7008";
    public static final String CODE_8000 = "8000";
    public static final String CODE_8001 = "8001";
    public static final String CODE_8002 = "8002";
    public static final String CODE_8003 = "8003";
    public static final String CODE_8004 = "8004";
    public static final String CODE_8005 = "8005";
    public static final String CODE_8006 = "8006";
    public static final String CODE_8007 = "8007";
    public static final String CODE_8008 = "8008";
    public static final String CODE_8009 = "8009";
    public static final String CODE_8010 = "8010";
    public static final String CODE_8011 = "8011";
    public static final String CODE_8012 = "8012";
    public static final String CODE_8013 = "8013";
    public static final String CODE_8014 = "8014";
    public static final String CODE_8015 = "8015";
    public static final String CODE_8016 = "8016";
    public static final String CODE_8017 = "8017";
    public static final String CODE_8018 = "8018";
    /**
     * Six-digit codes with leading zeros. As strings they keep their full length, so "000001" and
     * "0001" stay distinct.
     */
    public static final String CODE_000001 = "000001";
    public static final String CODE_010001 = "010001";
    public static final String CODE_030001 = "030001";
    public static final String CODE_030002 = "030002";
    public static final String CODE_060001 = "060001";
    public static final String CODE_060002 = "060002";
    public static final String CODE_060003 = "060003";
    public static final String CODE_060004 = "060004";
    public static final String CODE_060005 = "060005";
    public static final String CODE_060006 = "060006";
    public static final String CODE_080001 = "080001";
    public static final String CODE_090001 = "090001";
    public static final String CODE_090002 = "090002";
    public static final String CONFIG_VERSION = "configVersion";
    /**
     * DAY_CALL_TIMES and MINUTE_CALL_TIMES use a lower-case "t" in "times", unlike CALL_TIMES, so
     * they must be used exactly as spelled here.
     */
    public static final String DAY_CALL_TIMES = "dayCalltimes";
    public static final String DEFAULT_KEY = "default";
    public static final String DETAIL_RESULT = "detailResult";
    public static final String DISTRICT = "district";
    public static final String END_TIME = "endTime";
    public static final String ERROR_DETAILS = "errorDetails";
    public static final String FILE_NAME = "fileName";
    public static final String HARMONY_OS_DEVICE_TYPE = "harmonyOsDeviceType";
    public static final String HIAI_CLOUD_RESOURCE_REQUEST = "hiaiCloudResourceRequest";
    /**
     * The constant's name does not match its value: INTERFACE_NAME holds "interface".
     */
    public static final String INTERFACE_NAME = "interface";
    public static final String IS_CELLULAR_NETWORK = "isCellularNetwork";
    public static final String IS_HOT_SPOT_CONNECTED = "isHotSpotConnected";
    public static final String IS_WIFI_CONNECTED = "isWifiConnected";
    public static final String IVI_POWER_STATE = "iviPowerState";
    public static final String JOB_FLAG = "jobFlag";
    public static final String LOCAL_VERSIONS = "localVersions";
    public static final String MAP_SIZE = "mapSize";
    public static final String MARS_REQUEST_LIST = "marsRequestList";
    public static final String MARS_RESPONSE_LIST = "marsResponseList";
    public static final String MARS_VERSIONS = "marsVersions";
    public static final String MINUTE_CALL_TIMES = "minuteCalltimes";
    public static final String NETWORK_SOURCE = "networkSource";
    public static final String NETWORK_TYPE = "networkType";
    public static final String OPERATION_TIME = "operationTime";
    public static final String OUC_PLUGIN_FAIL_LIST = "oucPluginFailList";
    public static final String OUC_PLUGIN_SUCCESS_LIST = "oucPluginSuccessList";
    /**
     * Holds an app package name rather than a report key.
     */
    public static final String PENGINE_PACKAGE_NAME = "com.huawei.pengine";
    public static final String PLUGIN_SOURCES = "pluginSources";
    public static final String PRIORITY = "priority";
    public static final String PRODUCT_NAME = "productName";
    public static final String REPORT_TYPE = "reportType";
    public static final String RESULT = "result";
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_DETAILS = "resultDetails";
    public static final String RES_ID = "resId";
    public static final String RES_VERSION = "resVersion";
    public static final String ROM_VERSION = "romVersion";
    public static final String RUN_TIME = "runTime";
    public static final String SERVER_URL = "serverUrl";
    /**
     * Several service values contain spaces, for example "ai engine" and "model update", so any
     * parsing that splits on whitespace would break them apart.
     */
    public static final String SERVICE_AI_ENGINE = "ai engine";
    public static final String SERVICE_ASR = "asr";
    public static final String SERVICE_BARCODE = "barcode";
    public static final String SERVICE_CONTEXT_AWARENESS = "context awareness";
    public static final String SERVICE_DATA_SOURCE = "data source";
    public static final String SERVICE_FACE = "face";
    public static final String SERVICE_IDS = "ids";
    public static final String SERVICE_IMAGE = "image";
    public static final String SERVICE_IMAGE_CLASSIFIER = "imageclassifier";
    public static final String SERVICE_MODEL_UPDATE = "model update";
    public static final String SERVICE_MULTI = "multi";
    public static final String SERVICE_TERMS = "service terms";
    public static final String SERVICE_TEXT = "text";
    public static final String SERVICE_TRANSLATION = "translation";
    public static final String SERVICE_TTS = "tts";
    public static final String SERVICE_VIDEO = "video";
    public static final String SOURCE = "source";
    /**
     * The integer states share values: STATE_ACTIVE and STATE_FAILURE are both 1, and STATE_IDLE
     * and STATE_SUCCESS are both 0. A bare int such as 1 cannot tell which of the pair was meant,
     * so the field it was stored in decides its meaning. STATE_UNKNOWN alone is 2.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_FAILURE = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_UNKNOWN = 2;
    public static final String START_TIME = "startTime";
    public static final String UDID = "udid";
    /**
     * String forms of one and zero, for use where a report field takes strings rather than ints.
     */
    public static final String VALUE_ONE = "1";
    public static final String VALUE_ZERO = "0";
    public static final String VENDOR_DEVICE_TYPE = "huaweiDeviceType";
    public static final String WLAN_SWITCH_STATUS = "wlanSwitchStatus";

    /**
     * The private constructor is the only constructor, so code outside this class cannot create an
     * instance.
     */
    private ReportKeys() {
    }
}
