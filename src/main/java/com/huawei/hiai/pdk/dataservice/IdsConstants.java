/*
 * Shared string keys and integer codes for talking to the engine's content providers. These cover
 * provider URIs and the authority, method names passed to ContentResolver.call and
 * ContentProviderClient.call, and bundle and JSON keys. They also cover message strings and
 * numeric result codes. The class has only static final fields and a private constructor, so it is
 * never instantiated. Several constants hold identical values, such as DOMAIN and DOMAIN_2 or
 * every CODE_0_n, so code that compares by value cannot tell them apart. The fields are
 * compile-time constants, so callers inline the values and must be recompiled after a change.
 */
package com.huawei.hiai.pdk.dataservice;

/**
 * public constants
 */
public class IdsConstants {
    /**
     * content uri hiaiengine
     */
    public static final String CONTENT_URI_HIAIENGINE = "content://com.huawei.provider.hiaiengine";
    /**
     * content uri de provider
     */
    public static final String CONTENT_URI_DEPROVIDER = "content://com.huawei.deprovider.hiai";

    /**
     * content uri ece hiaiengine
     */
    public static final String CONTENT_URI_ECEPROVIDER = "content://com.huawei.hiai.eceprovider";

    /**
     * content uri sece hiaiengine
     */
    public static final String CONTENT_URI_SECEPROVIDER = "content://com.huawei.hiai.seceprovider";

    /**
     * hiaiengine provider
     */
    public static final String PROVIDER_HIAIENGINE = "com.huawei.provider.hiaiengine";

    /**
     * The databus, entities and kv cloud names follow the same lower snake-case shape,
     * ids_<store>_<operation>, as the ORM method names further down.
     */
    public static final String IDS_DATABUS_QUERY = "ids_databus_query";

    public static final String IDS_DATABUS_UPDATE = "ids_databus_update";

    public static final String IDS_DATABUS_DELETE = "ids_databus_delete";

    public static final String IDS_ENTITIES_QUERY = "ids_entities_query";

    public static final String IDS_ENTITIES_REGISTER = "ids_entities_register";

    public static final String IDS_ENTITIES_UNREGISTER = "ids_entities_unregister";

    public static final String IDS_ENTITIES_UPDATE = "ids_entities_update";

    public static final String IDS_ENTITIES_DELETE = "ids_entities_delete";

    public static final String IDS_KV_CLOUD_UPDATE = "ids_kv_cloud_update";

    public static final String IDS_KV_CLOUD_DELETE = "ids_kv_cloud_delete";

    public static final String IDS_KV_CLOUD_QUERY = "ids_kv_cloud_query";

    /**
     * In each T_ constant the value is the field name in lower case. New entries should keep the
     * name and value in step so that one can be read from the other.
     */
    public static final String T_IDS_RDB_RESOURCE_DOWNLOAD = "t_ids_rdb_resource_download";
    public static final String T_IDS_KV_DS_USER_PROFILING = "t_ids_kv_ds_user_profiling";
    public static final String T_IDS_RDB_USER_PROFILING = "t_ids_rdb_user_profiling";
    public static final String T_IDS_RDB_APP_ROUTINE = "t_ids_rdb_app_routine";
    public static final String T_IDS_RDB_PLUGIN_INFO = "t_ids_rdb_plugin_info";
    public static final String T_IDS_KV_UP_USER_PROFILING = "t_ids_kv_up_user_profiling";
    public static final String T_IDS_KV_VA_TIPS_RULE = "t_ids_kv_va_tips_rule";
    public static final String T_IDS_KV_VA_TIPS_DATA = "t_ids_kv_va_tips_data";
    public static final String T_IDS_KV_ASSISTANT_USER_SKILLS = "t_ids_kv_assistant_user_skills";
    public static final String T_IDS_KV_VOICE_USER_DATA = "t_ids_kv_voice_user_data";
    public static final String T_IDS_KV_DS_SCENE_SUBSCRIBE = "t_ids_kv_ds_scene_subscribe";

    /**
     * ENTITIES_CONTACTS, ENTITIES_EASY_ACCESS and ENTITIES_INTENTION_INFORMATION drop the T_
     * prefix but keep the rule that the value is the lower-cased name.
     */
    public static final String T_ENTITIES_RES_DATAS = "t_entities_res_datas";
    public static final String T_ENTITIES_ORIGIN_DATAS = "t_entities_origin_datas";
    public static final String T_ENTITIES_PUBLIC_DATA = "t_entities_public_data";
    public static final String T_ENTITIES_SMART_MANAGER = "t_entities_smart_manager";
    public static final String T_ENTITIES_SUPPORT_MOBILE_DOWNLOAD = "t_entities_support_mobile_download";
    public static final String T_KV_SYNC_PROPERTY = "t_kv_sync_property";
    public static final String ENTITIES_CONTACTS = "entities_contacts";
    public static final String ENTITIES_EASY_ACCESS = "entities_easy_access";
    /**
     * ORM_REQUEST is the only key DataServiceManager.buildBundle writes, so every ORM call carries
     * its IdsOrmRequest under it.
     */
    public static final String ORM_REQUEST = "orm_request";
    public static final String ENTITIES_INTENTION_INFORMATION = "entities_intention_information";

    /**
     * AbstractServiceCall.callProvider sends LOCAL as the arg of ContentResolver.call, next to the
     * subclass's methodName.
     */
    public static final String LOCAL = "local";
    public static final String CACHE = "cache";
    public static final String ACCESS_FROM = "access_from";
    public static final String OHOS = "ohos";
    public static final String REMOTE_RANGE = "remoteRange";
    public static final String LOCAL_RANGE = "localRange";
    public static final String OBSERVER_BINDER = "observerBinder";

    /**
     * Bundle and map keys are case-sensitive strings. The camelCase values here, such as keyType
     * or scenesType, and the snake_case ones, such as app_name, must be used exactly as spelled.
     */
    public static final String KEY_TYPE = "keyType";
    public static final String APP_NAME = "app_name";
    public static final String PACKAGE_NAME = "package_name";
    public static final String AND_SEPARATOR = "&";
    public static final String DOMAIN = "domain";
    /**
     * DOMAIN_2 holds the same text as DOMAIN, so a value written under one key is found under the
     * other.
     */
    public static final String DOMAIN_2 = "domain";
    public static final String READ = "read";
    public static final String WRITE = "write";
    public static final String SCENES_TYPE = "scenesType";
    public static final String ACCESS_URL = "access_url";
    public static final String AUTO_SYNC = "autoSync";
    public static final String OK = "ok";
    public static final String THERE_IS_NO_NETWORK = "there is no network";
    public static final String CLOUD = "cloud";
    public static final String THE_DATA_IS_OLD = "the data is old";
    public static final String BACKUP = "backup";
    public static final String PUBLIC = "public";
    /**
     * PUBLIC_2 holds the same text as PUBLIC and is interchangeable with it wherever the string is
     * used as a key.
     */
    public static final String PUBLIC_2 = "public";
    public static final String DEVICE_TYPE = "device_type";
    /**
     * The four query controls are camelCase, unlike the snake_case keys around them. A lookup
     * spelled in snake case would miss them.
     */
    public static final String QUERY_LIMIT = "queryLimit";
    public static final String QUERY_START_ROW = "queryStartRow";
    public static final String QUERY_ORDER_BY = "queryOrderBy";
    public static final String QUERY_DESC_BY = "queryDescBy";
    public static final String MASTER = "master";
    public static final String DEV = "dev";
    public static final String LANGUAGE = "language";
    public static final String LOCATION = "location";
    public static final String DATABUS = "databus";

    /**
     * GET_FILE_DESCRIPTOR is camelCase, while the authority and owner keys next to it are
     * snake_case. Note that OWNER_ID and OWNERID are different strings.
     */
    public static final String GET_FILE_DESCRIPTOR = "getFileDescriptor";
    public static final String T_AUTHORITY_TABLE_LEVEL = "t_authority_table_level";
    public static final String DEVELOP_ENVI = "develop_envi";
    public static final String OWNER_ID = "owner_id";
    public static final String T_AUTHORITY_GRANT_TABLE_LEVEL = "t_authority_grant_table_level";
    public static final String OWNERID = "ownerid";
    public static final String IDSRESPONSEDATABATCH = "idsresponsedatabatch";
    public static final String CONTENT = "content";
    public static final String DISTRICT = "district";
    /**
     * APP_NAME_2 repeats the value of APP_NAME.
     */
    public static final String APP_NAME_2 = "app_name";

    /**
     * parcelable class name(IdsRequestData)
     */
    public static final String IDSREQUESTDATA = "idsrequestdata";

    /**
     * bundle key of request data batch
     */
    public static final String IDSREQUESTDATABATCH = "idsrequestdatabatch";

    /**
     * bundle key of request callback
     */
    public static final String IDSREQUESTCALLBACK = "idsrequestcallback";

    /**
     * bundle key of response data
     */
    public static final String IDSRESPONSEDATA = "idsresponsedata";

    /**
     * parcelable class name(IdsCommonResponseData)
     */
    public static final String IDSCOMMONRESPONSEDATA = "idscommonresponsedata";

    /**
     * parcelable class name(IdsPublicQueryData)
     */
    public static final String IDSPUBLICQUERYDATA = "idspublicquerydata";

    /**
     * These two keys follow the same rule as the documented parcelable keys around them: the
     * type-style name in lower case with no separators.
     */
    public static final String IDSRDBCOMMONDATA = "idsrdbcommondata";
    public static final String IDSKVCOMMONDATA = "idskvcommondata";

    /**
     * IDS_DATA_VALUE breaks that rule with mixed case, so it must be spelled exactly as written
     * wherever it is used as a key.
     */
    public static final String IDS_DATA_VALUE = "IdsDataValue";

    /**
     * bundle key of dds common data
     */
    public static final String IDSDDSCOMMONDATA = "idsddscommondata";

    /**
     * IDSENTITIESMETADATA follows the lower-case, no-separator rule of the other parcelable keys.
     */
    public static final String IDSENTITIESMETADATA = "idsentitiesmetadata";

    /**
     * parcelable class name(IdsControlsQueryNextCursor)
     */
    public static final String IDSCONTROLSQUERYNEXTCURSOR = "idscontrolsquerynextcursor";

    /**
     * parcelable class name(IdsControlsQueryLimit)
     */
    public static final String IDSCONTROLSQUERYLIMIT = "idscontrolsquerylimit";

    /**
     * parcelable class name(IdsControlsFullQuery)
     */
    public static final String IDSCONTROLSISFULLQUERY = "idscontrolsisfullquery";

    /**
     * bundle key IdsParamCallingPackage
     */
    public static final String IDSPARAMCALLINGPACKAGE = "idsparamcallingpackage";

    /**
     * parcelable class name(IdsKvCommonBatchValue)
     */
    public static final String IDSKVCOMMONBATCHVALUE = "idskvcommonbatchvalue";

    /**
     * The kv cache names use the ids_<store>_<scope>_<operation> shape shared by the ORM and kv
     * local names below.
     */
    public static final String IDS_KV_CACHE_QUERY = "ids_kv_cache_query";
    public static final String IDS_KV_CACHE_UPDATE = "ids_kv_cache_update";
    public static final String IDS_KV_CACHE_DELETE = "ids_kv_cache_delete";
    
    /**
     * The IDS_ORM_LOCAL_ values are the provider method names that DataServiceManager passes as
     * the first argument of ContentProviderClient.call. Each is paired with an IdsOrmMethod value
     * as the arg.
     */
    public static final String IDS_ORM = "ids_orm";
    public static final String IDS_ORM_LOCAL_INSERT = "ids_orm_local_insert";
    public static final String IDS_ORM_LOCAL_UPDATE = "ids_orm_local_update";
    public static final String IDS_ORM_LOCAL_DELETE = "ids_orm_local_delete";
    
    /**
     * The query names switch to camelCase after the last underscore (queryCount, queryList),
     * unlike insert, update and delete. The batch names below do the same.
     */
    public static final String IDS_ORM_LOCAL_QUERY_COUNT = "ids_orm_local_queryCount";
    public static final String IDS_ORM_LOCAL_QUERY_LIST = "ids_orm_local_queryList";
    public static final String IDS_KV_LOCAL_QUERY = "ids_kv_local_query";
    public static final String IDS_KV_LOCAL_UPDATE = "ids_kv_local_update";
    public static final String KV_STORE_TYPE = "kvStoreType";
    /**
     * SINGLE_VERSION is the only fully upper-case value in this block.
     */
    public static final String SINGLE_VERSION = "SINGLE_VERSION";
    /**
     * Values with spaces, such as this one, are readable messages rather than keys. Their exact
     * wording, including spaces, is part of the value.
     */
    public static final String THE_KVSTORE_NOT_OPEN = "the kvStore not open";
    public static final String THERE_IS_NO_DATA_IN_IDS = "there is no data in ids";
    public static final String T_ENTITIES_COMMON = "t_entities_common";
    public static final String T_ENTITIES_COMMON_V2 = "t_entities_common_v2";
    public static final String KV_SYNC_GET_PROPERTY_ERROR = "kv sync get property error";
    public static final String DEVICE_ID = "deviceId";
    public static final String KV_SYNC_GET_PROPERTY_SIZE_MISMATCH = "kv sync get property size mismatch";
    /**
     * EQUAL and NOT_EQUAL, together with LESS through GREATER_OR_EQUAL further down, are
     * comparison names spelled in camelCase.
     */
    public static final String EQUAL = "equal";
    public static final String NOT_EQUAL = "notEqual";
    public static final String IDS_KV_LOCAL_QUERY_BATCH = "ids_kv_local_queryBatch";
    public static final String IDS_KV_LOCAL_UPDATE_BATCH = "ids_kv_local_updateBatch";
    public static final String IDS_KV_CACHE_QUERY_BATCH = "ids_kv_cache_queryBatch";
    public static final String ERROR = "error";
    public static final String ERROR_DATATYPE = "error_datatype";
    public static final String T_ENTITIES_DEVICE_SUPPORT_APP_DATAS = "t_entities_device_support_app_datas";
    public static final String T_ENTITIES_DEVICE_INSTALL_APP_DATAS = "t_entities_device_install_app_datas";
    public static final String PRODUCT_NAME = "productName";
    public static final String T_HIAI_IDS_HIVOICE_SKILLS_CHOREOGRAPHY = "t_hiai_ids_hivoice_skills_choreography";
    public static final String LESS = "less";
    public static final String GREATER = "greater";
    public static final String LESS_OR_EQUAL = "lessOrEqual";
    public static final String GREATER_OR_EQUAL = "greaterOrEqual";
    public static final String TABLE_NAME = "tableName";
    public static final String ROM_VERSION = "romVersion";
    public static final String OS_VERSION = "osVersion";
    public static final String UPDATE_TIME = "updateTime";
    public static final String USER_ID = "userId";
    public static final String RES_ID = "res_id";
    public static final String IDS_KV_LOCAL_DELETE = "ids_kv_local_delete";
    public static final String KV_SYNC_WITH_EMPTY_ITEM = "kv sync with empty item";
    public static final String KV_SYNC_GET_UID_INVALID = "kv sync get uid invalid";
    public static final String KV_SYNC_UPLOAD_ERROR = "kv sync upload error";
    public static final String KV_SYNC_UPLOAD_GET_RESPONSE_IS_ERROR = "kv sync upload get response is error";
    public static final String KV_SYNC_NEGOTIATE_ERROR = "kv sync negotiate error";
    public static final String KV_SYNC_NEGOTIATE_GET_RESPONSE_IS_ERROR = "kv sync negotiate get response is error";
    /**
     * CONTACTS and EXTENSION are the two JSON keys DataServiceManager.updateData writes: the data
     * string goes under the first and the extension under the second.
     */
    public static final String CONTACTS = "contacts";
    public static final String EXTENSION = "extension";
    public static final String TIMEKEY = "timekey";
    public static final String EXKEY = "exkey";
    /**
     * EXKEY_2 repeats the value of EXKEY.
     */
    public static final String EXKEY_2 = "exkey";
    public static final String ORIGIN_ID = "origin_id";
    public static final String SYNC_DIRECTION = "syncDirection";
    public static final String SYNC_ID_TYPE = "syncIdType";
    public static final String SYNC_ID = "syncId";
    /**
     * DEVICE_TYPE_CAMEL is the camelCase form of the snake_case DEVICE_TYPE. The two are different
     * strings and do not match as keys.
     */
    public static final String DEVICE_TYPE_CAMEL = "deviceType";
    public static final String NETWORK_ID = "networkId";
    public static final String ENCRYPT = "encrypt";
    public static final String ENCRYPTION_OR_DECRYPTION_EXCEPTION = "encryption or decryption exception";
    public static final String ACCESS_SERVER_ERROR = "access server error";
    public static final String THE_PERMISSION_CHECK_FAILED_OR_ERROR = "the permission check failed or error";
    /**
     * This message contains a comma, unlike the other message strings.
     */
    public static final String THE_CENTER_IS_NOT_OPEN_THE_DATA_IS_NOT_ALLOWED_TO_UPLOAD = "the center is not open, the data is not allowed to upload";
    public static final String THE_PARAMS_IS_INVALID = "the params is invalid";
    public static final String THIS_PRIVATE_DATA_IS_CURRENTLY_INACCESSIBLE = "this private data is currently inaccessible";
    public static final String DATABASE_EXCEPTION = "database exception";
    public static final String INIT_THE_DDS_MANAGER_FAILED = "init the dds manager failed";
    public static final String EXCEED_MAXIMUM_REPONSES_NUMS = "exceed maximum reponses nums";
    public static final String NOT_SUPPORTED_OPERATE = "not supported operate";
    /**
     * Each integer code is named after its number, not its meaning. A suffix such as _2 or _3 only
     * separates constants that share a value.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    /**
     * DataServiceManager treats CODE_NEG_1 as the provider's error result for every ORM call, and
     * queryCount also returns it on failure.
     */
    public static final int CODE_NEG_1 = -1;
    public static final int CODE_NEG_2 = -2;
    public static final int CODE_NEG_3 = -3;
    public static final int CODE_NEG_4 = -4;
    /**
     * Two message strings sit among the numeric codes, here and after CODE_NEG_5. They are plain
     * strings and are not part of the numbering.
     */
    public static final String PUBLIC_QUERY_EXCEED_FREQUENCY_LIMIT = "public query exceed frequency limit";
    public static final int CODE_NEG_5 = -5;
    public static final String KV_SYNC_EXCEED_FREQUENCY_LIMIT = "kv sync exceed frequency limit";
    public static final int CODE_NEG_6 = -6;
    public static final int CODE_NEG_7 = -7;
    public static final int CODE_NEG_8 = -8;
    public static final int CODE_NEG_9 = -9;
    public static final int CODE_NEG_10 = -10;
    public static final int CODE_NEG_11 = -11;
    public static final int CODE_NEG_12 = -12;
    public static final int CODE_NEG_13 = -13;
    public static final int CODE_NEG_14 = -14;
    public static final int CODE_NEG_15 = -15;
    public static final int CODE_NEG_16 = -16;
    public static final int CODE_NEG_17 = -17;
    public static final int CODE_NEG_18 = -18;
    public static final int CODE_NEG_19 = -19;
    public static final int CODE_NEG_20 = -20;
    public static final int CODE_NEG_21 = -21;
    public static final int CODE_NEG_22 = -22;
    /**
     * The negative codes jump from -22 to -30 and from -31 to -35. No constants exist for the
     * gaps.
     */
    public static final int CODE_NEG_30 = -30;
    public static final int CODE_NEG_31 = -31;
    public static final int CODE_NEG_35 = -35;
    /**
     * CODE_0_2 is 0. DataServiceManager.delete and update return it on failure, the same value as
     * a count of zero affected rows.
     */
    public static final int CODE_0_2 = 0;
    public static final int CODE_1_2 = 1;
    public static final int CODE_0_3 = 0;
    /**
     * The only long code. It is declared long to match the return type of
     * DataServiceManager.insert, which returns it on failure.
     */
    public static final long CODE_NEG_1_3 = -1;
    public static final int CODE_0_4 = 0;
    public static final int CODE_0_5 = 0;
    public static final int CODE_1_3 = 1;
    public static final int CODE_0_6 = 0;
    public static final int CODE_0_7 = 0;
    public static final int CODE_0_8 = 0;
    /**
     * CODE_NEG_1_2 equals CODE_NEG_1, so comparing a result code against either gives the same
     * outcome.
     */
    public static final int CODE_NEG_1_2 = -1;
    public static final int CODE_300 = 300;
    /**
     * CODE_300_2 equals CODE_300.
     */
    public static final int CODE_300_2 = 300;
    /**
     * Integer.MAX_VALUE, 2147483647, is the largest int. Adding any positive amount to it
     * overflows to a negative number.
     */
    public static final int CODE_2147483647 = Integer.MAX_VALUE;
    public static final int CODE_160000 = 160000;

    /**
     * Constant class Toggle
     */
    public static class Toggle {
        /**
         * toggle off
         */
        public static final int OFF = 0;

        /**
         * toggle on
         */
        public static final int ON = 1;
    }

    /**
     * Private, so the class cannot be instantiated and only its static fields are used.
     */
    private IdsConstants() {
    }
}
