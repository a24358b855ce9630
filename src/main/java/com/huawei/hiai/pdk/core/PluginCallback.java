/*
 * Dispatches result, start, error and event bundles, each together with a callback of the
 * pluginservice package's own PluginCallback type.
 */
package com.huawei.hiai.pdk.core;

import android.os.Bundle;

public interface PluginCallback {
    /**
     * The parameter type is fully qualified because its simple name matches this interface.
     */
    void dispatchResult(Bundle bundle, com.huawei.hiai.pdk.pluginservice.PluginCallback callback);

    void dispatchStart(Bundle bundle, com.huawei.hiai.pdk.pluginservice.PluginCallback callback);

    void dispatchError(Bundle bundle, com.huawei.hiai.pdk.pluginservice.PluginCallback callback);

    void dispatchEvent(Bundle bundle, com.huawei.hiai.pdk.pluginservice.PluginCallback callback);
}
