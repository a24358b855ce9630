/*
 * Collects string keys, flags, table and task names, plus two integer counts, in one holder that
 * cannot be instantiated, so code across the ids services can share the same literals. Every value
 * is a compile-time constant, so changing one changes every reference to it.
 */
package com.huawei.pengine.service.ids;

public class IdsConstants {
    public static final String COLUMN_0 = "column0";
    public static final String COLUMN_1 = "column1";
    public static final String ZERO_VALUE = "0";
    /**
     * These three task names match the name values in the JobInfo annotations on
     * PhoneTagSyncIdsTask, CloneResultIdsTask and CarSyncIdsTask; those annotations use their own
     * literals, so renaming a task means editing both places.
     */
    public static final String PHONE_TAG_SYNC_IDS_TASK = "HiPhoneTagSyncIdsTask";
    public static final String CLONE_RESULT_IDS_TASK = "HiCloneResultIdsTask";
    public static final String CAR_SYNC_IDS_TASK = "HiCarSyncIdsTask";
    /**
     * BATCH_SIZE (8) and RETRY_COUNT (4) are the only int values here; every other constant is a
     * string.
     */
    public static final int BATCH_SIZE = 8;
    public static final int RETRY_COUNT = 4;
    public static final String ENCRYPT_FLAG = "encrypt";
    public static final String BACKUP_FLAG = "backup";
    public static final String KV_STORE_TYPE = "kvStoreType";
    public static final String AUTO_SYNC = "autoSync";
    /**
     * TRUE_VALUE and FALSE_VALUE are strings, so they must be compared with equals, not used as
     * booleans.
     */
    public static final String TRUE_VALUE = "true";
    public static final String FALSE_VALUE = "false";
    public static final String SINGLE_VERSION = "SINGLE_VERSION";
    public static final String PENGINE_PACKAGE = "com.huawei.pengine";
    public static final String KV_STORE_ID = "pengine_ids_kv_storeId";
    /**
     * Table names and the store id are exact identifiers; changing them points callers at
     * different storage.
     */
    public static final String USER_PROFILING_TABLE = "t_ids_rdb_user_profiling";
    public static final String APP_ROUTINE_TABLE = "t_ids_rdb_app_routine";
    public static final String TABLE_NAME = "tableName";
    public static final String SYNC_DIRECTION = "syncDirection";
    public static final String READ = "read";
    public static final String WRITE = "write";
    public static final String SYNC_ID_TYPE = "syncIdType";

    public static final String USER_ID = "userId";
    public static final String DEVICE_ID = "deviceId";
    public static final String SYNC_ID = "syncId";

    public static final String PARENT = "parent";

    public static final String LEVEL = "level";

    public static final String URI_KEY = "uriKey";
    public static final String URI_VALUE = "uriValue";

    public static final String HWID = "hwid";

    public static final String TIMESTAMP = "timestamp";

    public static final String SOURCE = "source";

    public static final String PRIVACY_LEVEL = "privacyLevel";

    public static final String UDID = "udid";

    public static final String START_TIME = "startTime";

    public static final String END_TIME = "endTime";

    public static final String POI = "poi";

    public static final String PACKAGE_NAME = "packageName";

    public static final String SUPPORT = "support";
    /**
     * The private constructor prevents instances, keeping this a pure constants holder.
     */
    private IdsConstants() {

    }
}
