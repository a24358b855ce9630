/*
 * Fluent builders for delete and update requests against the cloud table t_entities_common_v2.
 * Both public builders inherit from a private base whose KvOperation hooks fix the category to
 * "cloud" and the table name, while each builder supplies its own operation name. Setters write
 * into inherited fields (params, entitiesMetadata, dataValues, callback) and return this for
 * chaining. newModifyOperation builds the request from whatever state the builder holds at that
 * moment and wraps it in an EntitiesCommonCloudModifyOperation.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.DataServiceCallback.DataServiceCallbackStub;
import com.huawei.hiai.pdk.dataservice.operation.KvOperation;

import java.util.Map;

/**
 * entities_common_v2 builders
 */
public class CloudCommonV2Builders {
    /**
     * delete
     */
    public static class CloudCommonV2DeleteBuilder extends CloudCommonV2Base {
        /**
         * Supplies the operation name that separates delete from update; the shared base leaves
         * this hook to each concrete builder.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_cloud_delete";
        }

        public CloudCommonV2DeleteBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public CloudCommonV2DeleteBuilder setCallback(DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }

        public CloudCommonV2DeleteBuilder setKeyType(String keyType) {
            params.put("keyType", keyType);
            return this;
        }

        /**
         * Copies each entry into the inherited params map; the field needs this because the
         * argument shadows it. Keys already present are overwritten, so setKeyType("a") followed
         * by setParams with keyType=b leaves b, while the reverse order leaves a. A null map
         * throws NullPointerException at entrySet.
         */
        public CloudCommonV2DeleteBuilder setParams(Map<String, String> params) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                this.params.put(item.getKey(), item.getValue());
            }
            return this;
        }

        public CloudCommonV2DeleteBuilder setEntityExtra(String entityExtra) {
            entitiesMetadata.setEntityExtra(entityExtra);
            return this;
        }

        public CloudCommonV2DeleteBuilder setEntityValue(String entityValue) {
            entitiesMetadata.setEntityValue(entityValue);
            return this;
        }
    }

    /**
     * update
     */
    public static class CloudCommonV2UpdateBuilder extends CloudCommonV2Base {
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_cloud_update";
        }

        public CloudCommonV2UpdateBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public CloudCommonV2UpdateBuilder setCallback(DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }

        public CloudCommonV2UpdateBuilder setKeyType(String KeyType) {
            params.put("keyType", KeyType);
            return this;
        }

        public CloudCommonV2UpdateBuilder setParams(Map<String, String> params) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                this.params.put(item.getKey(), item.getValue());
            }
            return this;
        }

        public CloudCommonV2UpdateBuilder setEntityExtra(String entityExtra) {
            entitiesMetadata.setEntityExtra(entityExtra);
            return this;
        }

        public CloudCommonV2UpdateBuilder setEntityValue(String entityValue) {
            entitiesMetadata.setEntityValue(entityValue);
            return this;
        }

        /**
         * Writes the value and its type together on the inherited dataValues object; only the
         * update builder offers this, so a delete request carries no payload set here.
         */
        public CloudCommonV2UpdateBuilder setDataValue(String dataValue, int dataType) {
            dataValues.setValue(dataValue);
            dataValues.setDataType(dataType);
            return this;
        }
    }

    /**
     * Private, so callers reach these hooks and newModifyOperation only through the two public
     * builders.
     */
    private static abstract class CloudCommonV2Base extends KvOperation {
        @Override
        protected void initCategory() {
            category = "cloud";
        }

        @Override
        protected void initTableName() {
            tableName = "t_entities_common_v2";
        }

        /**
         * Builds the request from the builder's current state at call time and hands it to the
         * cloud modify operation, which serves both delete and update.
         */
        public EntitiesCommonCloudOperations.EntitiesCommonCloudModifyOperation newModifyOperation() {
            return new EntitiesCommonCloudOperations.EntitiesCommonCloudModifyOperation(buildRequest().build());
        }
    }
}
