package com.huawei.hiai.pdk.dataservice.dds;

import com.huawei.hiai.pdk.dataservice.ServiceRequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder class for creating DdsService request.
 *
 * @param <T> T extends DdsRequestBuilder<T>
 */
public abstract class DdsRequestBuilder<T extends DdsRequestBuilder<T>> extends ServiceRequestBuilder<T> {
    private String storeId;
    /**
     * Operation-specific entries. DdsCall passes this map as the request extras.
     */
    private Map<String, Object> params;

    /**
     * These go through super on purpose. The overrides below ignore their argument, so calling
     * them would leave the service name and module unset.
     */
    DdsRequestBuilder() {
        params = new HashMap<>();
        super.setServiceName("default");
        super.setModule("default");
    }

    public String getStoreId() {
        return storeId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * The module is fixed to "default" for DDS requests, so the value is ignored.
     *
     * @param module module
     * @return T This
     */
    @Override
    public T setModule(String module) {
        return self();
    }

    /**
     * setStoreId
     *
     * @param storeId storeId
     * @return T This
     */
    public T setStoreId(String storeId) {
        this.storeId = storeId;
        return self();
    }

    /**
     * The service name is fixed to "default" for DDS requests, so the value is ignored.
     *
     * @param serviceDescriptor serviceDescriptor
     * @return T This
     */
    @Override
    public T setServiceName(String serviceDescriptor) {
        return self();
    }

    /**
     * Replaces the request parameters with the given entries.
     *
     * @param entries entries
     * @return T This
     */
    protected T setEntries(Map<String, Object> entries) {
        // The caller's map is kept itself, not copied. Later changes by either side are shared,
        // and a null map makes getParams return null.
        this.params = entries;
        return self();
    }
}
