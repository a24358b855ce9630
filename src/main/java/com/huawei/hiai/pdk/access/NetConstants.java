/*
 * Shared string and integer constants for the access layer. They cover media types, multipart
 * boundary pieces and the header keys that AuthInfo.fillHeaders writes. They also cover other JSON
 * or message field names.
 */
package com.huawei.hiai.pdk.access;

public class NetConstants {


    public static final String KEY_PERSON = "person";
    public static final String VALUE_RELEASE_FINISH = "release finish";

    public static final int RESULT_FAILURE = -1;

    public static final String MEDIA_TYPE_JSON = "application/json";


    /**
     * These three join with PART_JSON to form a part header. FORM_DATA_PREFIX + "json" + QUOTE
     * gives form-data; name="json", which HttpUtil uses as the Content-Disposition value.
     */
    public static final String MULTIPART_BOUNDARY = "hivoice-boundary";
    public static final String FORM_DATA_PREFIX = "form-data; name=\"";
    public static final String QUOTE = "\"";
    public static final String MEDIA_TYPE_JSON_UTF8 = "application/json; charset=UTF-8";
    public static final String MEDIA_TYPE_ZIP = "application/x-zip-compressed";
    public static final String MEDIA_TYPE_MP3 = "audio/mp3";
    public static final String HEADER_CONTENT_TYPE_KEY = "content-type";
    public static final String HEADER_CONTENT_TYPE = "content-type";
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";


    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MSG = "errorMsg";

    public static final String KEY_EXPIRE_TIME = "expireTime";
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    public static final String VALUE_INVALID = "invalid";

    public static final String KEY_RET_CODE = "retCode";
    public static final String KEY_IDS = "ids";
    public static final String KEY_DESCRIPTION = "description";

    public static final String KEY_BOUNDARY = "boundary";
    public static final String KEY_MESSAGE_NAME = "messageName";
    public static final String KEY_REQUEST_TYPE = "requestType";
    /**
     * Header names written by AuthInfo.fillHeaders. Changing one changes the header name sent on
     * every request that uses AuthInfo.
     */
    public static final String KEY_SENDER = "sender";
    public static final String KEY_RECEIVER = "receiver";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_INTERACTION_ID = "interactionId";
    public static final String KEY_LOCATE = "locate";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_DEVICE_CATEGORY = "deviceCategory";

    /**
     * Form field name of the single JSON part that HttpUtil builds.
     */
    public static final String PART_JSON = "json";


    /**
     * The private constructor prevents instances; only the static fields are meant to be used.
     */
    private NetConstants() {
    }
}
