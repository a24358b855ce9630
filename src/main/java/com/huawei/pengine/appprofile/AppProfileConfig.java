package com.huawei.pengine.appprofile;

/**
 * APP画像模块的配置类
 *
 *
 */
public final class AppProfileConfig {

    /**
     * app画像模块打印的debug日志
     */
    public static final boolean DEBUG = false;

    /**
     * app画像模块打印的包名
     */
    public static final String PROFILE_PACKAGE = "com.huawei.pengine.appprofile";

    /**
     * app画像模块打印的出包版本
     */
    public static final String BUILD_TYPE = "release";

}
