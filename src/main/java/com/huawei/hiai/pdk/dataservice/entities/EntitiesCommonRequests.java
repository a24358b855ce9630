/*
 * Fluent builders for local query, update and delete, and for cloud update and delete, on the
 * t_entities_common table. Unlike the KvOperation-based builders, they extend OperationParams
 * through EntitiesCommonOperationBase, which owns an EntitiesCommonKeys builder and assembles the
 * InterfaceCall itself. Concrete builders fill keys, controls, entitiesMetadata, dataValues and
 * callback through chained setters. buildRequest then calls the setOperationName and setStorage
 * hooks, packs keys and dataValues into an IdsMainData, and passes it with the other fields to an
 * InterfaceCallBuilder. The modify builders get newModifyOperation from EntitiesCommonBase, while
 * the query builder gets newQueryOperation from LocalCommonQueryBase.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.DataServiceCallback.DataServiceCallbackStub;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.dataservice.operation.OperationParams;

/**
 * entities_common request
 */
public class EntitiesCommonRequests {
    /**
     * delete
     */
    public static class CloudCommonDeleteBuilder extends CloudCommonBase {

        /**
         * Called by buildRequest on every build, so the name is assigned just before it is copied
         * into the call builder.
         */
        @Override
        protected void setOperationName() {
            operationName = "ids_kv_cloud_delete";
        }

        public CloudCommonDeleteBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        /**
         * Only the cloud builders accept a callback; buildRequest passes the field to setCallback
         * whether or not this was called.
         */
        public CloudCommonDeleteBuilder setCallback(DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Goes into the EntitiesCommonKeys builder, which buildRequest builds into the main data's
         * common keys rather than into metadata.
         */
        public CloudCommonDeleteBuilder setDomain(String domain) {
            keys.withDomain(domain);
            return this;
        }

        public CloudCommonDeleteBuilder setEntityType(String type) {
            keys.withEntityType(type);
            return this;
        }

        /**
         * The argument is named applicationName but is stored through withEntityName.
         */
        public CloudCommonDeleteBuilder setEntityName(String applicationName) {
            keys.withEntityName(applicationName);
            return this;
        }

        public CloudCommonDeleteBuilder setEntityKey(String key) {
            keys.withEntityKey(key);
            return this;
        }

        /**
         * The control key goes to controls.withName, so it travels in the controls built by
         * buildRequest, not in the keys.
         */
        public CloudCommonDeleteBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        public CloudCommonDeleteBuilder setClientId(String clientId) {
            keys.withClientId(clientId);
            return this;
        }

        public CloudCommonDeleteBuilder setLocale(String locale) {
            keys.withLocale(locale);
            return this;
        }

        public CloudCommonDeleteBuilder setRegion(String region) {
            keys.withRegion(region);
            return this;
        }

        public CloudCommonDeleteBuilder setEntityId(String entityId) {
            keys.withEntityId(entityId);
            return this;
        }

        /**
         * Extra and value live in entitiesMetadata, separate from both the keys and the dataValues
         * payload.
         */
        public CloudCommonDeleteBuilder setEntityExtra(String entityExtra) {
            entitiesMetadata.setEntityExtra(entityExtra);
            return this;
        }

        public CloudCommonDeleteBuilder setEntityValue(String entityValue) {
            entitiesMetadata.setEntityValue(entityValue);
            return this;
        }
    }

    /**
     * update
     */
    public static class CloudCommonUpdateBuilder extends CloudCommonBase {

        /**
         * Cloud update name, paired with the cloud category from CloudCommonBase when buildRequest
         * runs.
         */
        @Override
        protected void setOperationName() {
            operationName = "ids_kv_cloud_update";
        }

        public CloudCommonUpdateBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public CloudCommonUpdateBuilder setCallback(DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The int flag is passed to controls.withResourceTime, the same method setControlTimestamp
         * calls with its long value.
         */
        public CloudCommonUpdateBuilder setControlFlag(int controlFlag) {
            controls.withResourceTime(controlFlag);
            return this;
        }

        public CloudCommonUpdateBuilder setDomain(String domain) {
            keys.withDomain(domain);
            return this;
        }

        public CloudCommonUpdateBuilder setEntityType(String type) {
            keys.withEntityType(type);
            return this;
        }

        public CloudCommonUpdateBuilder setEntityName(String applicationName) {
            keys.withEntityName(applicationName);
            return this;
        }

        public CloudCommonUpdateBuilder setEntityKey(String key) {
            keys.withEntityKey(key);
            return this;
        }

        public CloudCommonUpdateBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        public CloudCommonUpdateBuilder setClientId(String clientId) {
            keys.withClientId(clientId);
            return this;
        }

        public CloudCommonUpdateBuilder setLocale(String locale) {
            keys.withLocale(locale);
            return this;
        }

        public CloudCommonUpdateBuilder setRegion(String region) {
            keys.withRegion(region);
            return this;
        }

        public CloudCommonUpdateBuilder setEntityId(String entityId) {
            keys.withEntityId(entityId);
            return this;
        }

        public CloudCommonUpdateBuilder setEntityExtra(String entityExtra) {
            entitiesMetadata.setEntityExtra(entityExtra);
            return this;
        }

        public CloudCommonUpdateBuilder setEntityValue(String entityValue) {
            entitiesMetadata.setEntityValue(entityValue);
            return this;
        }

        /**
         * Takes a long timestamp and passes it to withResourceTime, as setControlFlag does with
         * its int.
         */
        public CloudCommonUpdateBuilder setControlTimestamp(long controlTimestamp) {
            controls.withResourceTime(controlTimestamp);
            return this;
        }

        /**
         * Value and type are set on the same dataValues object that buildRequest attaches to the
         * main data.
         */
        public CloudCommonUpdateBuilder setDataValue(String dataValue, int dataType) {
            dataValues.setValue(dataValue);
            dataValues.setDataType(dataType);
            return this;
        }
    }

    /**
     * Extends the operation base directly, not EntitiesCommonBase, so the query builder has
     * newQueryOperation but no newModifyOperation.
     */
    private static abstract class LocalCommonQueryBase extends EntitiesCommonOperationBase {
        @Override
        protected void setStorage() {
            category = "local";
        }

        /**
         * Each call runs buildRequest again, reading the current fields and re-running both hooks.
         */
        public EntitiesCommonOperations.EntitiesCommonQueryOperation newQueryOperation() {
            return new EntitiesCommonOperations.EntitiesCommonQueryOperation(buildRequest().build());
        }
    }

    /**
     * Local storage for the update and delete builders; newModifyOperation comes from
     * EntitiesCommonBase.
     */
    private static abstract class LocalCommonModifyBase extends EntitiesCommonBase {
        @Override
        protected void setStorage() {
            category = "local";
        }
    }

    /**
     * Cloud storage for the cloud update and delete builders.
     */
    private static abstract class CloudCommonBase extends EntitiesCommonBase {
        @Override
        protected void setStorage() {
            category = "cloud";
        }
    }

    /**
     * query
     */
    public static class LocalCommonQueryBuilder extends LocalCommonQueryBase {

        /**
         * Local query name, paired with the local category from LocalCommonQueryBase when
         * buildRequest runs.
         */
        @Override
        protected void setOperationName() {
            operationName = "ids_kv_local_query";
        }

        public LocalCommonQueryBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public LocalCommonQueryBuilder setDomain(String domain) {
            keys.withDomain(domain);
            return this;
        }

        public LocalCommonQueryBuilder setEntityType(String type) {
            keys.withEntityType(type);
            return this;
        }

        public LocalCommonQueryBuilder setEntityName(String applicationName) {
            keys.withEntityName(applicationName);
            return this;
        }

        public LocalCommonQueryBuilder setEntityKey(String key) {
            keys.withEntityKey(key);
            return this;
        }

        public LocalCommonQueryBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        public LocalCommonQueryBuilder setClientId(String clientId) {
            keys.withClientId(clientId);
            return this;
        }

        public LocalCommonQueryBuilder setLocale(String locale) {
            keys.withLocale(locale);
            return this;
        }

        /**
         * Limit and offset are passed as control level and count: setControlLimit(20) calls
         * controls.withLevel(20), and setControlOffset(40) calls controls.withCount(40). Only the
         * query builder has these.
         */
        public LocalCommonQueryBuilder setControlLimit(int controlLimit) {
            controls.withLevel(controlLimit);
            return this;
        }

        public LocalCommonQueryBuilder setRegion(String region) {
            keys.withRegion(region);
            return this;
        }

        public LocalCommonQueryBuilder setControlOffset(int controlOffset) {
            controls.withCount(controlOffset);
            return this;
        }

        public LocalCommonQueryBuilder setEntityId(String entityId) {
            keys.withEntityId(entityId);
            return this;
        }
    }

    /**
     * delete
     */
    public static class LocalCommonDeleteBuilder extends LocalCommonModifyBase {

        /**
         * Local delete sets only keys, the metadata package and the control key; it has no
         * callback, control flag or data value setters.
         */
        @Override
        protected void setOperationName() {
            operationName = "ids_kv_local_delete";
        }

        public LocalCommonDeleteBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public LocalCommonDeleteBuilder setDomain(String domain) {
            keys.withDomain(domain);
            return this;
        }

        public LocalCommonDeleteBuilder setEntityType(String type) {
            keys.withEntityType(type);
            return this;
        }

        public LocalCommonDeleteBuilder setEntityName(String applicationName) {
            keys.withEntityName(applicationName);
            return this;
        }

        public LocalCommonDeleteBuilder setEntityKey(String key) {
            keys.withEntityKey(key);
            return this;
        }

        public LocalCommonDeleteBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        public LocalCommonDeleteBuilder setClientId(String clientId) {
            keys.withClientId(clientId);
            return this;
        }

        public LocalCommonDeleteBuilder setLocale(String locale) {
            keys.withLocale(locale);
            return this;
        }

        public LocalCommonDeleteBuilder setRegion(String region) {
            keys.withRegion(region);
            return this;
        }

        public LocalCommonDeleteBuilder setEntityId(String entityId) {
            keys.withEntityId(entityId);
            return this;
        }
    }

    /**
     * Local update builder; the only builder here with setDataKey, and unlike the cloud update
     * builder it takes no callback.
     */
    public static class LocalCommonUpdateBuilder extends LocalCommonModifyBase {

        @Override
        protected void setOperationName() {
            operationName = "ids_kv_local_update";
        }

        public LocalCommonUpdateBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public LocalCommonUpdateBuilder setControlFlag(int controlFlag) {
            controls.withResourceTime(controlFlag);
            return this;
        }

        public LocalCommonUpdateBuilder setDomain(String domain) {
            keys.withDomain(domain);
            return this;
        }

        public LocalCommonUpdateBuilder setEntityType(String type) {
            keys.withEntityType(type);
            return this;
        }

        public LocalCommonUpdateBuilder setEntityName(String applicationName) {
            keys.withEntityName(applicationName);
            return this;
        }

        public LocalCommonUpdateBuilder setEntityKey(String key) {
            keys.withEntityKey(key);
            return this;
        }

        public LocalCommonUpdateBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        /**
         * Sets the key on the shared dataValues object, next to the value and type from
         * setDataValue.
         */
        public LocalCommonUpdateBuilder setDataKey(String dataKey) {
            dataValues.setKey(dataKey);
            return this;
        }

        public LocalCommonUpdateBuilder setClientId(String clientId) {
            keys.withClientId(clientId);
            return this;
        }

        public LocalCommonUpdateBuilder setLocale(String locale) {
            keys.withLocale(locale);
            return this;
        }

        public LocalCommonUpdateBuilder setRegion(String region) {
            keys.withRegion(region);
            return this;
        }

        public LocalCommonUpdateBuilder setEntityId(String entityId) {
            keys.withEntityId(entityId);
            return this;
        }

        /**
         * Like setControlFlag, this writes through withResourceTime.
         */
        public LocalCommonUpdateBuilder setControlTimestamp(long controlTimestamp) {
            controls.withResourceTime(controlTimestamp);
            return this;
        }

        public LocalCommonUpdateBuilder setDataValue(String dataValue, int dataType) {
            dataValues.setValue(dataValue);
            dataValues.setDataType(dataType);
            return this;
        }
    }

    /**
     * Shared by the local and cloud modify bases, so every update and delete builder produces an
     * EntitiesCommonModifyOperation.
     */
    private static abstract class EntitiesCommonBase extends EntitiesCommonOperationBase {
        public EntitiesCommonOperations.EntitiesCommonModifyOperation newModifyOperation() {
            return new EntitiesCommonOperations.EntitiesCommonModifyOperation(buildRequest().build());
        }
    }

    /**
     * Root of these builders: category, operationName, controls, entitiesMetadata, dataValues and
     * callback are inherited from OperationParams, and buildRequest reads all of them.
     */
    private static abstract class EntitiesCommonOperationBase extends OperationParams {
        /**
         * Created once per builder in the constructor, so each builder instance owns its keys, and
         * every key setter writes into this one object.
         */
        protected IdsMainData.EntitiesCommonKeys.EntitiesCommonKeysBuilder keys;

        protected EntitiesCommonOperationBase() {
            keys = new IdsMainData.EntitiesCommonKeys.EntitiesCommonKeysBuilder();
        }

        /**
         * Runs both hooks first because category and operationName are read further down; calling
         * them after the call builder is filled would pass whatever the fields held before.
         */
        protected InterfaceCall.InterfaceCallBuilder buildRequest() {
            setOperationName();
            setStorage();

            IdsMainData mainData = new IdsMainData();
            // The table name is fixed here for every builder in this file, instead of through a
            // table hook as in the KvOperation builders.
            mainData.setName("t_entities_common");
            mainData.setCommonKeys(keys.build());
            // dataValues is attached as it is, while keys, metadata and controls are each built
            // into objects here.
            mainData.setDataValues(dataValues);

            InterfaceCall.InterfaceCallBuilder callBuilder = new InterfaceCall.InterfaceCallBuilder();
            // Metadata and controls are built at this point, so a later buildRequest on the same
            // builder reflects any setter calls made since.
            callBuilder.setCategory(category)
                    .setMainData(mainData)
                    .setEntitiesMetadata(entitiesMetadata.build())
                    .setCallback(callback)
                    .setOperationName(operationName)
                    .setControls(controls.build());
            return callBuilder;
        }

        /**
         * Subclasses set category to "local" or "cloud" here.
         */
        protected abstract void setStorage();

        /**
         * Only the concrete builders implement this, each assigning its own operationName.
         */
        protected abstract void setOperationName();
    }
}
