package com.huawei.hiai.pdk.ids;

import com.huawei.hiai.pdk.util.SystemPropUtil;

/**
 * Looks up the URLs of the cloud services. The address of each service is a setting of the
 * device: system property "ids.url.&lt;serviceName&gt;.&lt;key&gt;".
 */
public abstract class AbstractIdsCall {
    private static final AbstractIdsCall INSTANCE = new AbstractIdsCall() {
    };

    public static AbstractIdsCall getInstance() {
        return INSTANCE;
    }

    /**
     * URL of a service.
     *
     * @param serviceName service
     * @param key which root of the service
     * @return the URL, empty if none is set
     */
    public String queryServiceUrl(String serviceName, String key) {
        return SystemPropUtil.getProperty("ids.url." + serviceName + "." + key, "");
    }
}
