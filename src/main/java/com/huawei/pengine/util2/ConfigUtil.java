package com.huawei.pengine.util2;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.ConfigReader;

/**
 * Each call looks up ConfigReader from ServiceLocator again. No reader is kept here.
 */
public abstract class ConfigUtil {
    /**
     * 获取double值
     *
     * @param nameSpace 命名空间
     * @param item      配置项
     * @return double数值
     */
    public static double getDouble(String nameSpace, String item) {
        return ServiceLocator.get(ConfigReader.class).getDouble(nameSpace, item);
    }

    /**
     * 获取float值
     *
     * @param nameSpace 命名空间
     * @param item      配置项
     * @return float数值
     */
    public static float getFloat(String nameSpace, String item) {
        return ServiceLocator.get(ConfigReader.class).getFloat(nameSpace, item);
    }

    /**
     * 获取int值
     *
     * @param nameSpace 命名空间
     * @param item      配置项
     * @return int数值
     */
    public static int getInt(String nameSpace, String item) {
        return ServiceLocator.get(ConfigReader.class).getInt(nameSpace, item);
    }

    /**
     * 获取long值
     *
     * @param nameSpace 命名空间
     * @param item      配置项
     * @return long数值
     */
    public static long getLong(String nameSpace, String item) {
        // GlobalConfig reads total_run_seconds and epoch_run_seconds through this during class
        // initialization and multiplies them by 1000. For example, 30 seconds becomes 30,000 ms.
        return ServiceLocator.get(ConfigReader.class).getLong(nameSpace, item);
    }

    /**
     * 获取string值
     *
     * @param nameSpace 命名空间
     * @param item      配置项
     * @return string数值
     */
    public static String getString(String nameSpace, String item) {
        return ServiceLocator.get(ConfigReader.class).getString(nameSpace, item);
    }
}
