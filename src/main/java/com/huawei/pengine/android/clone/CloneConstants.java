/*
 * Holds string keys and action names for bundle extras, relative paths for clone files, and
 * textual result codes.
 */
package com.huawei.pengine.android.clone;

/**
 * CloneConstants.
 *
 */
public abstract class CloneConstants {
    /**
     * Define for bundle key.
     */
    public static final String EXTRA_VALUE = "extra_value";

    public static final String EXTRA_VERSION = "version";

    public static final String EXTRA_IS_ENCRYPT = "is_encrypt";

    public static final String EXTRA_DATA = "extra_data";

    public static final String EXTRA_CREATE_PUB_KEY = "create_pub_key";

    public static final String EXTRA_PUBLIC_KEY = "public_key";

    public static final String EXTRA_CERTIFICATE = "certificate";

    public static final String EXTRA_OPENFILE_URI_LIST = "openfile_uri_list";

    public static final String EXTRA_PERMIT = "permit";

    public static final String ACTION_BACKUP = "backup";

    public static final String ACTION_RESTORE = "restore";

    public static final String ACTION_BACKUP_QUERY = "backup_query";

    public static final String ACTION_RECOVER_COMPLETE = "backup_recover_complete";

    public static final String ACTION_RECOVER_START = "backup_recover_start";

    /**
     * PROFILE_DATA_ZIP_PATH and TEMP_DIR_PATH repeat this directory name as literal text, so
     * changing it here does not move them.
     */
    public static final String CLONE_FILES_DIR = "clone_files";

    public static final String PROFILE_DATA_ZIP_PATH = "clone_files/profile_data.zip";

    public static final String TEMP_DIR_PATH = "clone_files/temp";

    /**
     * Result codes are strings, so their leading zeros are kept; success and failure differ only
     * in the last digit.
     */
    public static final String CODE_SUCCESS = "00000";

    public static final String CODE_FAILURE = "00001";
}
