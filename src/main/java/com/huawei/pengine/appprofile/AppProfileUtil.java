/*
 * A utility class that cannot be instantiated; its private constructor is its only member.
 */
package com.huawei.pengine.appprofile;

/**
 * APP画像模块工具类
 *
 *
 */
public final class AppProfileUtil {
    private AppProfileUtil() {
    }


}
