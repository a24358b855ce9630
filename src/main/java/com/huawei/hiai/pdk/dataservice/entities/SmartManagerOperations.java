/*
 * Builders for local requests on the "t_entities_smart_manager" table, keyed by exkey, scenesType
 * and timekey in the inherited params map. Update and delete builders both inherit from
 * DeleteOperationBase, which extends ModifyOperationBase, so both end with toModifyOperation and a
 * SmartManagerModifyOperation; only their operation names differ. The query builder ends with
 * toQueryOperation and a SmartManagerQueryOperation that returns the whole response. Every
 * category hook in the chain sets "local".
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.operation.KvOperation;

public class SmartManagerOperations {
    /**
     * Inherits from the nested DeleteOperationBase, which only supplies the local category and
     * toModifyOperation; the operation name below is what makes this an update.
     */
    public static class SmartManagerUpdateBuilder extends DeleteOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_update";
        }

        public SmartManagerUpdateBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public SmartManagerUpdateBuilder setExkey(String exkey) {
            this.params.put("exkey", exkey);
            return this;
        }

        public SmartManagerUpdateBuilder setScenesType(String scenesType) {
            this.params.put("scenesType", scenesType);
            return this;
        }

        public SmartManagerUpdateBuilder setTimeKey(long timekey) {
            // The long is stored as its decimal text, so 42L is sent as "42".
            this.params.put("timekey", "" + timekey);
            return this;
        }

        /**
         * Only the update builder writes dataValues; query and delete send keys alone.
         */
        public SmartManagerUpdateBuilder setDataType(int dataType) {
            this.dataValues.setDataType(dataType);
            return this;
        }

        public SmartManagerUpdateBuilder setValue(String value) {
            this.dataValues.setValue(value);
            return this;
        }
    }

    /**
     * Resolves to this class's own nested QueryOperationBase, not the one in LocalOperations, so
     * it targets the smart manager table.
     */
    public static class SmartManagerQueryBuilder extends QueryOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_query";
        }

        public SmartManagerQueryBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public SmartManagerQueryBuilder setExkey(String exkey) {
            this.params.put("exkey", exkey);
            return this;
        }

        public SmartManagerQueryBuilder setScenesType(String scenesType) {
            this.params.put("scenesType", scenesType);
            return this;
        }

        public SmartManagerQueryBuilder setTimeKey(long timekey) {
            this.params.put("timekey", "" + timekey);
            return this;
        }
    }

    /**
     * Takes the same three keys as the query builder but no value or data type.
     */
    public static class SmartManagerDeleteBuilder extends DeleteOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_delete";
        }

        public SmartManagerDeleteBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public SmartManagerDeleteBuilder setExkey(String exkey) {
            this.params.put("exkey", exkey);
            return this;
        }

        public SmartManagerDeleteBuilder setScenesType(String scenesType) {
            this.params.put("scenesType", scenesType);
            return this;
        }

        public SmartManagerDeleteBuilder setTimeKey(long timekey) {
            this.params.put("timekey", "" + timekey);
            return this;
        }
    }

    private abstract static class BaseSmartManagerOperation extends KvOperation {
        @Override
        protected void initCategory() {
            this.category = "local";
        }

        @Override
        protected void initTableName() {
            this.tableName = "t_entities_smart_manager";
        }
    }

    private static abstract class ModifyOperationBase extends BaseSmartManagerOperation {
        /**
         * Shared by update and delete builders through DeleteOperationBase; wraps the
         * InterfaceCall built from the current params and metadata.
         */
        public SmartManagerCallOperations.SmartManagerModifyOperation toModifyOperation() {
            return new SmartManagerCallOperations.SmartManagerModifyOperation(
                    buildRequest().build());
        }
    }

    private static abstract class QueryOperationBase extends BaseSmartManagerOperation {
        /**
         * Sets the same "local" category as BaseSmartManagerOperation, so the outcome matches
         * simply inheriting it.
         */
        @Override
        protected void initCategory() {
            this.category = "local";
        }

        public SmartManagerCallOperations.SmartManagerQueryOperation toQueryOperation() {
            return new SmartManagerCallOperations.SmartManagerQueryOperation(buildRequest()
                    .build());
        }
    }

    private static abstract class DeleteOperationBase extends ModifyOperationBase {
        @Override
        protected void initCategory() {
            this.category = "local";
        }
    }
}
