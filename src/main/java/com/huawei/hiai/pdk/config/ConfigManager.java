package com.huawei.hiai.pdk.config;

import com.huawei.hiai.pdk.ids.AbstractIdsCall;

/**
 * Configuration of the cloud services (their URLs).
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * A configured value of a service.
     *
     * @param serviceName service
     * @param key key
     * @return the value, empty if none is set
     */
    public String getConfig(String serviceName, String key) {
        return AbstractIdsCall.getInstance().queryServiceUrl(serviceName, key);
    }
}
