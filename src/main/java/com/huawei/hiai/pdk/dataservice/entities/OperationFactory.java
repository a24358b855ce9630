package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.dataservice.operation.OperationParams;

/**
 * Operation Factory
 *
 */
public class OperationFactory {
    /**
     * DatabusBase
     *
     */
    private abstract static class DatabusBase extends OperationParams {
        /**
         * One key builder per operation instance. The setters below write into its fields, and
         * buildRequest reads it through keys.build().
         */
        protected IdsMainData.DatabusKeys.DatabusKeysBuilder keys =
                new IdsMainData.DatabusKeys.DatabusKeysBuilder();

        protected abstract void initCategory();

        protected abstract void initOperationName();

        /**
         * The operation name and category are set first because both are read while the request is
         * assembled. The main data is always named "databus", so InterfaceCall.call2 routes these
         * requests to the default provider. No callback is set here, so the request carries a null
         * callback binder.
         */
        protected InterfaceCall.InterfaceCallBuilder buildRequest() {
            initOperationName();
            initCategory();
            IdsMainData mainData = new IdsMainData();
            mainData.setName("databus");
            mainData.setDatabusKeys(keys.build());
            mainData.setDataValues(dataValues);
            InterfaceCall.InterfaceCallBuilder request = new InterfaceCall.InterfaceCallBuilder();
            request.setCategory(category)
                    .setMainData(mainData)
                    .setEntitiesMetadata(entitiesMetadata.build())
                    .setOperationName(operationName)
                    .setControls(controls.build());
            return request;
        }
    }

    private abstract static class DatabusQueryBase extends DatabusBase {
        /**
         * The request is assembled here from whatever the setters have stored so far, so configure
         * the operation first.
         */
        public DatabusOperations.DatabusCommonQueryOperation createQueryOperation() {
            return new DatabusOperations.DatabusCommonQueryOperation(buildRequest().build());
        }
    }

    private abstract static class DatabusModifyBase extends DatabusBase {
        /**
         * As with queries, the request is assembled at this point, so set all keys and values
         * before calling.
         */
        public DatabusOperations.DatabusCommonModifyOperation createModifyOperation() {
            return new DatabusOperations.DatabusCommonModifyOperation(buildRequest().build());
        }
    }

    /**
     * The category is sent as the argument of the provider call; the local bases send "local".
     */
    private abstract static class LocalModifyBase extends DatabusModifyBase {
        @Override
        protected void initCategory() {
            this.category = "local";
        }
    }

    private abstract static class LocalQueryBase extends DatabusQueryBase {
        @Override
        protected void initCategory() {
            this.category = "local";
        }
    }

    /**
     * The cache bases send "cache" as the provider call argument instead of "local".
     */
    private abstract static class CacheModifyBase extends DatabusModifyBase {
        @Override
        protected void initCategory() {
            category = "cache";
        }
    }

    private abstract static class CacheQueryBase extends DatabusQueryBase {
        @Override
        protected void initCategory() {
            category = "cache";
        }
    }

    /**
     * LocalQueryOperation
     *
     */
    public static class LocalQueryOperation extends LocalQueryBase {
        @Override
        protected void initOperationName() {
            // The operation name becomes the provider method invoked by InterfaceCall.call2.
            this.operationName = "ids_kv_local_query";
        }

        /**
         * Set entity package.
         *
         * @param entityPackage entity package
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setEntityPackage(String entityPackage) {
            // Stored on the entities metadata builder via withCallingUid, not among the databus
            // keys.
            this.entitiesMetadata.withCallingUid(entityPackage);
            return this;
        }

        /**
         * Set key id.
         *
         * @param keyId key id
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setKeyId(String keyId) {
            // Stored as the databus event key.
            this.keys.withEventKey(keyId);
            return this;
        }

        /**
         * Set key table.
         *
         * @param keyTable key table
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setKeyTable(String keyTable) {
            // Stored as the databus topic.
            this.keys.withTopic(keyTable);
            return this;
        }

        /**
         * Set key column.
         *
         * @param keyColumn key column
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setKeyColumn(String keyColumn) {
            // Stored as the databus partition.
            this.keys.withPartition(keyColumn);
            return this;
        }

        /**
         * Set key value.
         *
         * @param keyValue key value
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setKeyValue(String keyValue) {
            // Stored as the databus offset.
            this.keys.withOffset(keyValue);
            return this;
        }

        /**
         * Set control key.
         *
         * @param controlKey Control key
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setControlKey(String controlKey) {
            // Stored as the controls name, not as a databus key.
            this.controls.withName(controlKey);
            return this;
        }

        /**
         * Set key name.
         *
         * @param keyName Key name
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setKeyName(String keyName) {
            // Stored as the databus channel id. This is the only databus key the cache operations
            // set.
            this.keys.withChannelId(keyName);
            return this;
        }

        /**
         * Set key type.
         *
         * @param keyType Key type
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setKeyType(String keyType) {
            // Stored as the databus source.
            this.keys.withSource(keyType);
            return this;
        }

        /**
         * Set key extra.
         *
         * @param keyExtra Key extra
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setKeyExtra(String keyExtra) {
            // Stored as the databus target.
            this.keys.withTarget(keyExtra);
            return this;
        }

        /**
         * Set control limit.
         *
         * @param limit Control limit
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setControlLimit(int limit) {
            // The limit is written to the controls level field.
            this.controls.withLevel(limit);
            return this;
        }

        /**
         * Set control offset.
         *
         * @param offset Control offset
         * @return LocalQueryOperation
         */
        public LocalQueryOperation setControlOffset(int offset) {
            // The offset is written to the controls count field.
            this.controls.withCount(offset);
            return this;
        }
    }

    /**
     * LocalUpdateOperation
     *
     */
    public static class LocalUpdateOperation extends LocalModifyBase {
        @Override
        protected void initOperationName() {
            // Update shares the key setters of the local query and adds data and control setters
            // for the value being written.
            this.operationName = "ids_kv_local_update";
        }

        /**
         * Set entity package.
         *
         * @param entityPackage Entity package
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setEntityPackage(String entityPackage) {
            this.entitiesMetadata.withCallingUid(entityPackage);
            return this;
        }

        /**
         * Set control count.
         *
         * @param count Control count
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setControlCount(int count) {
            // The count is written to the controls mode field.
            this.controls.withMode(count);
            return this;
        }

        /**
         * Set key id.
         *
         * @param keyId Key id
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setKeyId(String keyId) {
            this.keys.withEventKey(keyId);
            return this;
        }

        /**
         * Set key table.
         *
         * @param keyTable Key table
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setKeyTable(String keyTable) {
            this.keys.withTopic(keyTable);
            return this;
        }

        /**
         * Set key column.
         *
         * @param keyColumn Key column
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setKeyColumn(String keyColumn) {
            this.keys.withPartition(keyColumn);
            return this;
        }

        /**
         * Set key value.
         *
         * @param keyValue Key value
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setKeyValue(String keyValue) {
            this.keys.withOffset(keyValue);
            return this;
        }

        /**
         * Set control key.
         *
         * @param controlKey Control key
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setControlKey(String controlKey) {
            this.controls.withName(controlKey);
            return this;
        }

        /**
         * Set data key.
         *
         * @param dataKey Data key
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setDataKey(String dataKey) {
            // Written into the same dataValues object that setDataValue fills, which becomes the
            // main data's values.
            this.dataValues.setKey(dataKey);
            return this;
        }

        /**
         * Set key name.
         *
         * @param keyName Key name
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setKeyName(String keyName) {
            this.keys.withChannelId(keyName);
            return this;
        }

        /**
         * Set key type.
         *
         * @param keyType Key type
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setKeyType(String keyType) {
            this.keys.withSource(keyType);
            return this;
        }

        /**
         * Set extra key.
         *
         * @param keyExtra Extra key
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setKeyExtra(String keyExtra) {
            this.keys.withTarget(keyExtra);
            return this;
        }

        /**
         * Set control flag.
         *
         * @param flag Control flag
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setControlFlag(long flag) {
            // The flag is written to the controls resource time as a long.
            this.controls.withResourceTime(flag);
            return this;
        }

        /**
         * Set data value.
         *
         * @param value data value
         * @param type  data type
         * @return LocalUpdateOperation
         */
        public LocalUpdateOperation setDataValue(String value, int type) {
            // Value and type are set together, so the stored type always belongs to the last value
            // given.
            this.dataValues.setValue(value);
            this.dataValues.setDataType(type);
            return this;
        }
    }

    /**
     * LocalDeleteOperation.
     *
     */
    public static class LocalDeleteOperation extends LocalModifyBase {
        @Override
        protected void initOperationName() {
            // Delete takes the same key setters as the query but sets no data value. Of the
            // controls, only the name is available, via setControlKey.
            this.operationName = "ids_kv_local_delete";
        }

        /**
         * Set Entity package.
         *
         * @param entityPackage Entity package
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setEntityPackage(String entityPackage) {
            this.entitiesMetadata.withCallingUid(entityPackage);
            return this;
        }

        /**
         * Set local delete key id.
         *
         * @param keyId key id
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setKeyId(String keyId) {
            this.keys.withEventKey(keyId);
            return this;
        }

        /**
         * Set local delete key table.
         *
         * @param keyTable key table
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setKeyTable(String keyTable) {
            this.keys.withTopic(keyTable);
            return this;
        }

        /**
         * Set local delete key column.
         *
         * @param keyColumn Key column
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setKeyColumn(String keyColumn) {
            this.keys.withPartition(keyColumn);
            return this;
        }

        /**
         * Set local delete key value.
         *
         * @param keyValue Key value
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setKeyValue(String keyValue) {
            this.keys.withOffset(keyValue);
            return this;
        }

        /**
         * Set local delete control key.
         *
         * @param controlKey Control key
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setControlKey(String controlKey) {
            this.controls.withName(controlKey);
            return this;
        }

        /**
         * Set local delete key name.
         *
         * @param keyName Key name
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setKeyName(String keyName) {
            this.keys.withChannelId(keyName);
            return this;
        }

        /**
         * Set local delete key type.
         *
         * @param keyType Key type
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setKeyType(String keyType) {
            this.keys.withSource(keyType);
            return this;
        }

        /**
         * Set local delete key extra.
         *
         * @param keyExtra Key Extra
         * @return LocalDeleteOperation
         */
        public LocalDeleteOperation setKeyExtra(String keyExtra) {
            this.keys.withTarget(keyExtra);
            return this;
        }
    }

    /**
     * CacheQueryOperation.
     *
     */
    public static class CacheQueryOperation extends CacheQueryBase {
        @Override
        protected void initOperationName() {
            // Cache operations address data by key name only; the other databus keys are never set
            // by these classes.
            this.operationName = "ids_kv_cache_query";
        }

        /**
         * Set entity package.
         *
         * @param entityPackage Entity package
         * @return CacheQueryOperation
         */
        public CacheQueryOperation setEntityPackage(String entityPackage) {
            this.entitiesMetadata.withCallingUid(entityPackage);
            return this;
        }

        /**
         * Set key name.
         *
         * @param keyName Key name
         * @return CacheQueryOperation
         */
        public CacheQueryOperation setKeyName(String keyName) {
            this.keys.withChannelId(keyName);
            return this;
        }
    }

    /**
     * CacheUpdateOperation.
     *
     */
    public static class CacheUpdateOperation extends CacheModifyBase {
        @Override
        protected void initOperationName() {
            // Cache update adds the control flag and the data value. Unlike the local update, it
            // has no data key setter.
            this.operationName = "ids_kv_cache_update";
        }

        /**
         * Set Entity package.
         *
         * @param entityPackage Entity package
         * @return CacheUpdateOperation
         */
        public CacheUpdateOperation setEntityPackage(String entityPackage) {
            this.entitiesMetadata.withCallingUid(entityPackage);
            return this;
        }

        /**
         * Set key name.
         *
         * @param keyName Key name
         * @return CacheUpdateOperation
         */
        public CacheUpdateOperation setKeyName(String keyName) {
            this.keys.withChannelId(keyName);
            return this;
        }

        /**
         * Set control flag.
         *
         * @param flag Control flag
         * @return CacheUpdateOperation
         */
        public CacheUpdateOperation setControlFlag(long flag) {
            // Uses the same mapping as the local update: written to the controls resource time.
            this.controls.withResourceTime(flag);
            return this;
        }

        /**
         * Set data value.
         *
         * @param value Data value
         * @param type  Data type
         * @return CacheUpdateOperation
         */
        public CacheUpdateOperation setDataValue(String value, int type) {
            this.dataValues.setValue(value);
            this.dataValues.setDataType(type);
            return this;
        }
    }

    /**
     * CacheDeleteOperation.
     *
     */
    public static class CacheDeleteOperation extends CacheModifyBase {
        @Override
        protected void initOperationName() {
            // Cache delete takes only the entity package and the key name.
            this.operationName = "ids_kv_cache_delete";
        }

        /**
         * Set entity package.
         *
         * @param entityPackage Entity package
         * @return CacheDeleteOperation
         */
        public CacheDeleteOperation setEntityPackage(String entityPackage) {
            this.entitiesMetadata.withCallingUid(entityPackage);
            return this;
        }

        /**
         * Set key name.
         *
         * @param keyName Key name
         * @return CacheDeleteOperation
         */
        public CacheDeleteOperation setKeyName(String keyName) {

            this.keys.withChannelId(keyName);

            return this;
        }
    }
}
