package com.huawei.hiai.pdk.dataservice.kvsync;

import com.huawei.hiai.pdk.dataservice.ServiceRequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * abstract kv builder class for building kv request
 *
 */
public abstract class KvBuilder<T extends KvBuilder<T>> extends ServiceRequestBuilder<T> {
    /**
     * This field is protected so a subclass that permits batches can assign it directly, since the
     * base setter throws.
     */
    protected List<Map<String, Object>> batchValues;

    private Map<String, Object> values;

    private String tableName;

    /**
     * get list<Map<String, Object>> object.
     *
     * @return List<Map<String, Object>> batchValues
     */
    public List<Map<String, Object>> getBatchValues() {
        return batchValues;
    }

    /**
     * get map object.
     *
     * @return Map<String, Object> values
     */
    public Map<String, Object> getValues() {
        return values;
    }

    /**
     * set list<Map<String, Object>> object.
     *
     * @param batchValues List<Map<String, Object>>
     * @return T
     */
    public T setBatchValues(List<Map<String, Object>> batchValues) {
        // Batch input is refused unless a subclass overrides this method. Calling it on a builder
        // that does not override it throws immediately.
        throw new IllegalArgumentException("not allow this operation");
    }

    /**
     * set Map<String, Object> object.
     *
     * @param values Map<String, Object>
     * @return T
     */
    public String getTableName() {
        return tableName;
    }

    public T setTableName(String tableName) {
        this.tableName = tableName;
        return self();
    }

    public T setValues(Map<String, Object> values) {
        // Stores the map as given, and null is accepted. KvCall then accepts the request only if
        // the batch values are usable.
        this.values = values;
        return self();
    }
}
