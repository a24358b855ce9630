/*
 * Groups the concrete kv request builders, one per service method name. Each is a KvBuilder whose
 * build() writes its fixed method name onto the builder, and the two cloud property builders also
 * write a fixed table name. It then wraps a new KvCall, made from the builder's current state, in
 * a ServiceCall. Because build() writes those names last, any method or table name the caller set
 * earlier is overwritten. Only LocalInsertBuilder accepts batch rows; the others inherit
 * KvBuilder's setBatchValues, which throws IllegalArgumentException.
 */
package com.huawei.hiai.pdk.dataservice.kvsync;

import android.text.TextUtils;

import com.huawei.hiai.pdk.dataservice.ServiceCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is kvsync request container class
 *
 */
public class KvSyncRequests {
    /**
     * cloudSetProperties builder class for building cloudSetProperties
     *
     */
    public static class CloudSetPropertiesBuilder extends KvBuilder<CloudSetPropertiesBuilder> {
        @Override
        public ServiceCall build() {
            // Each build() call makes a separate KvCall. Calling it again after changing values
            // therefore yields a second request carrying the new data.
            setMethodName("ids_kvSync_cloud_setProperties");
            setTableName("t_kv_sync_property");
            return new ServiceCall(new KvCall(this));
        }

        /**
         * Reset The data.
         *
         * @param value Map<String,Object>
         * @return CloudSetPropertiesBuilder
         */
        public CloudSetPropertiesBuilder withValues(Map<String, Object> value) {
            // Has the same effect as setValues. The map is stored by reference, not copied.
            return super.setValues(value);
        }

        @Override
        protected CloudSetPropertiesBuilder self() {
            // Returning this lets inherited setters such as setTableName return the concrete
            // builder type, so calls can be chained.
            return this;
        }
    }

    /**
     * cloudDeleteProperties builder class for building cloudDeleteProperties
     *
     */
    public static class CloudDeletePropertiesBuilder extends KvBuilder<CloudDeletePropertiesBuilder> {
        @Override
        public ServiceCall build() {
            setMethodName("ids_kvSync_cloud_deleteProperties");
            setTableName("t_kv_sync_property");
            return new ServiceCall(new KvCall(this));
        }

        /**
         * Reset The data.
         *
         * @param value Map<String,Object>
         * @return CloudDeletePropertiesBuilder
         */
        public CloudDeletePropertiesBuilder withValues(Map<String, Object> value) {
            return super.setValues(value);
        }

        @Override
        public CloudDeletePropertiesBuilder setValues(Map<String, Object> values) {
            // Only delegates to the parent, so it behaves exactly like the inherited setter.
            return super.setValues(values);
        }

        @Override
        protected CloudDeletePropertiesBuilder self() {
            return this;
        }
    }

    /**
     * cloudSync builder class for building cloudSync
     *
     */
    public static class CloudSyncBuilder extends KvBuilder<CloudSyncBuilder> {
        /**
         * Optional sync filter, read only when build() runs. A null or empty string is left out of
         * the request.
         */
        private String syncIdType;

        private String syncId;

        @Override
        public ServiceCall build() {
            setMethodName("ids_kvSync_cloud_sync");
            // A fresh map replaces any values set earlier through setValues. If both ids are empty
            // the map is empty, and since batch rows can't be set on this builder, KvCall.execute
            // rejects the request with an invalid-parameter response.
            Map<String, Object> value = new HashMap<>();
            if (!TextUtils.isEmpty(syncIdType)) {
                value.put("syncIdType", syncIdType);
            }
            if (!TextUtils.isEmpty(syncId)) {
                value.put("syncId", syncId);
            }
            setValues(value);
            return new ServiceCall(new KvCall(this));
        }

        /**
         * set query syncId.
         *
         * @param syncId query syncId
         * @return CloudSyncBuilder
         */
        public CloudSyncBuilder setSyncId(String syncId) {
            this.syncId = syncId;
            return this;
        }

        /**
         * set query syncIdType.
         *
         * @param syncIdType query syncIdType
         * @return CloudSyncBuilder
         */
        public CloudSyncBuilder setSyncIdType(String syncIdType) {
            this.syncIdType = syncIdType;
            return this;
        }

        @Override
        protected CloudSyncBuilder self() {
            return this;
        }
    }

    /**
     * localInsert builder class for building localInsert
     *
     */
    public static class LocalInsertBuilder extends KvBuilder<LocalInsertBuilder> {
        @Override
        public ServiceCall build() {
            setMethodName("ids_kvSync_local_insert");
            // The request passes KvCall's check with either a non-empty values map or a batch list
            // whose rows are all non-empty.
            return new ServiceCall(new KvCall(this));
        }

        @Override
        public LocalInsertBuilder setBatchValues(List<Map<String, Object>> batchValues) {
            // Overrides the throwing base version. The list is kept by reference, and KvCall sends
            // it both in the parcel and as JSON.
            this.batchValues = batchValues;
            return this;
        }

        @Override
        protected LocalInsertBuilder self() {
            return this;
        }
    }

    /**
     * localUpdate builder class for building localUpdate
     *
     */
    public static class LocalUpdateBuilder extends KvBuilder<LocalUpdateBuilder> {
        @Override
        public ServiceCall build() {
            // Only the values map set through setValues is sent. If it is null or empty, KvCall
            // rejects the request.
            setMethodName("ids_kvSync_local_update");
            return new ServiceCall(new KvCall(this));
        }

        @Override
        protected LocalUpdateBuilder self() {
            return this;
        }
    }

    /**
     * localDelete builder class for building localDelete
     *
     */
    public static class LocalDeleteBuilder extends KvBuilder<LocalDeleteBuilder> {
        @Override
        public ServiceCall build() {
            setMethodName("ids_kvSync_local_delete");
            return new ServiceCall(new KvCall(this));
        }

        @Override
        protected LocalDeleteBuilder self() {
            return this;
        }
    }

    /**
     * localQuery builder class for building localQuery
     *
     */
    public static class LocalQueryBuilder extends KvBuilder<LocalQueryBuilder> {
        @Override
        public ServiceCall build() {
            setMethodName("ids_kvSync_local_query");
            return new ServiceCall(new KvCall(this));
        }

        @Override
        protected LocalQueryBuilder self() {
            return this;
        }
    }

    /**
     * localQueryAll builder class for building localQueryAll
     *
     */
    public static class LocalQueryAllBuilder extends KvBuilder<LocalQueryAllBuilder> {
        @Override
        public ServiceCall build() {
            // Like every builder here except insert, this request needs a non-empty values map to
            // pass KvCall's input check, even when it asks for all entries.
            setMethodName("ids_kvSync_local_queryAll");
            return new ServiceCall(new KvCall(this));
        }

        @Override
        protected LocalQueryAllBuilder self() {
            return this;
        }
    }
}
