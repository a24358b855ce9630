package com.huawei.pengine.provider;

/**
 * interface used to define the way how to read config value, parameter section
 * can be used to define a group of settings
 *
 */
public interface ConfigReader {
    /**
     * get string value from given section by using parameter key
     * 
     * @param section section name, used to identify the setting group
     * @param key key of the setting
     * @return value of given key
     */
    String getString(String section, String key);

    /**
     * get long value from given section by using parameter key
     * 
     * @param section section name, used to identify the setting group
     * @param key key the setting
     * @return value of given key
     */
    long getLong(String section, String key);

    /**
     * get double value from given section by using key
     * 
     * @param section section name, used to identify the setting group
     * @param key key of the setting
     * @return value of given key
     */
    double getDouble(String section, String key);

    /**
     * get int value from given section by using key
     * 
     * @param section section name, used to identify the setting group
     * @param key key of the setting
     * @return value of given key
     */
    int getInt(String section, String key);

    /**
     * get float value from given section by using key
     * 
     * @param section section name, used to identify the setting group
     * @param key key of the setting
     * @return value of given key
     */
    float getFloat(String section, String key);
}
