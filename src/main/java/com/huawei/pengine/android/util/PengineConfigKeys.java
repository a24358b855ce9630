/*
 * Pairs preference keys with config versions for assets imported into the database.
 * MusicAppDictLoader reads the version stored under MUSIC_APP_KEY, imports only while it is below
 * MUSIC_APP_VERSION and then stores MUSIC_APP_VERSION, so raising that constant makes the next
 * import run again.
 */
package com.huawei.pengine.android.util;

public abstract class PengineConfigKeys {
    public static final String PARAMETER_KEY = "pengine_parameter";
    public static final int PARAMETER_VERSION = 10006;

    public static final String RIGHTS_KEY = "pengine_rights";
    public static final int RIGHTS_VERSION = 10033;

    public static final String APP_TYPE_KEY = "pengine_app_type";
    public static final int APP_TYPE_VERSION = 10003;

    public static final String HEALTHY_APP_TYPE_KEY = "pengine_healthy_app_type";
    public static final int HEALTHY_APP_TYPE_VERSION = 10003;

    /**
     * After an import the stored value is 10001; a device that already stored 10001 or more skips
     * the music-app import.
     */
    public static final String MUSIC_APP_KEY = "pengine_musicapp";
    public static final int MUSIC_APP_VERSION = 10001;

    public static final String COMMUTING_KEY = "pengine_commuting";
    public static final int COMMUTING_VERSION = 10001;

    public static final String BLUETOOTH_KEY = "pengine_bluetooth";
    public static final int BLUETOOTH_VERSION = 10001;

    public static final String APP_BLACKLIST_KEY = "pengine_appblacklist";
    public static final int APP_BLACKLIST_VERSION = 10005;

    public static final String PPS_APP_BLACKLIST_KEY = "pengine_pps_appblacklist";
    public static final int PPS_APP_BLACKLIST_VERSION = 10000;

    public static final String PHOTO_APP_TRUSTLIST_KEY = "pengine_photo_apptrustlist";
    public static final int PHOTO_APP_TRUSTLIST_VERSION = 10000;

    public static final String GAME_APP_TRUSTLIST_KEY = "pengine_game_apptrustlist";
    public static final int GAME_APP_TRUSTLIST_VERSION = 10000;
}
