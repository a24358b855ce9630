/*
 * Fluent builders for query, update and delete requests on the entities_contacts table, in local
 * and cloud storage. The local query builder sits on LocalContactsQueryBase, which yields an
 * EntitiesContactsQueryOperation. The other builders sit on ContactsModifyBase through a local or
 * cloud base that sets the category, and yield an EntitiesContactsModifyOperation. Each concrete
 * class names its operation in initOperationName, and its setters write into inherited params,
 * controls, entitiesMetadata, dataValues or callback and return this. Only the cloud builders
 * expose a callback and the caller-identity metadata setters.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.DataServiceCallback.DataServiceCallbackStub;
import com.huawei.hiai.pdk.dataservice.operation.KvOperation;

/**
 * Contacts builders
 */
public class ContactsBuilders {
    /**
     * query
     */
    public static class LocalContactsQueryBuilder extends LocalContactsQueryBase {

        /**
         * Pairs the query name with the local category and table from LocalContactsQueryBase; this
         * builder does not extend ContactsModifyBase, so it has no newModifyOperation.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_query";
        }

        public LocalContactsQueryBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        /**
         * Stored under the lowercase key "exkey"; every builder in this file uses this same key
         * string, so callers switching builders see the same params entry.
         */
        public LocalContactsQueryBuilder setExKey(String exKey) {
            params.put("exkey", exKey);
            return this;
        }

        /**
         * Goes to the controls builder rather than params, so the control key is kept apart from
         * the key-value parameters.
         */
        public LocalContactsQueryBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        public LocalContactsQueryBuilder setLanguage(String language) {
            params.put("language", language);
            return this;
        }

        public LocalContactsQueryBuilder setLocation(String location) {
            params.put("location", location);
            return this;
        }

        /**
         * Lowercase key "ownerid"; the local builders put the owner id only in params, while the
         * cloud builders also copy it into entitiesMetadata.
         */
        public LocalContactsQueryBuilder setOwnerId(String ownerId) {
            params.put("ownerid", ownerId);
            return this;
        }
    }

    /**
     * delete
     */
    public static class LocalContactsDeleteBuilder extends LocalContactsBase {

        /**
         * Local delete; unlike the local update builder it has no setDataValue, so no value
         * payload is set through it.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_delete";
        }

        public LocalContactsDeleteBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public LocalContactsDeleteBuilder setExKey(String exKey) {
            params.put("exkey", exKey);
            return this;
        }

        /**
         * Same controls.withName call as the query builder, so delete and query take the control
         * key in the same place.
         */
        public LocalContactsDeleteBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        public LocalContactsDeleteBuilder setLanguage(String language) {
            params.put("language", language);
            return this;
        }

        public LocalContactsDeleteBuilder setLocation(String location) {
            params.put("location", location);
            return this;
        }

        public LocalContactsDeleteBuilder setOwnerId(String ownerId) {
            params.put("ownerid", ownerId);
            return this;
        }
    }

    /**
     * update
     */
    public static class LocalContactsUpdateBuilder extends LocalContactsBase {

        /**
         * Local update; the only local contacts builder that can set a data value.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_update";
        }

        public LocalContactsUpdateBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public LocalContactsUpdateBuilder setExKey(String exKey) {
            params.put("exkey", exKey);
            return this;
        }

        public LocalContactsUpdateBuilder setControlKey(String controlKey) {
            controls.withName(controlKey);
            return this;
        }

        public LocalContactsUpdateBuilder setLanguage(String language) {
            params.put("language", language);
            return this;
        }

        public LocalContactsUpdateBuilder setLocation(String location) {
            params.put("location", location);
            return this;
        }

        public LocalContactsUpdateBuilder setOwnerId(String ownerId) {
            params.put("ownerid", ownerId);
            return this;
        }

        /**
         * Sets the value and its data type together on the inherited dataValues object, which is
         * separate from the params entries above.
         */
        public LocalContactsUpdateBuilder setDataValue(String dataValue, int dataType) {
            dataValues.setValue(dataValue);
            dataValues.setDataType(dataType);
            return this;
        }
    }

    /**
     * Adds the local category on top of ContactsModifyBase; concrete subclasses still supply the
     * operation name.
     */
    private static abstract class LocalContactsBase extends ContactsModifyBase {
        @Override
        protected void initCategory() {
            category = "local";
        }
    }

    /**
     * Cloud counterpart of LocalContactsBase and the base of both cloud builders below.
     */
    private static abstract class CloudContactsBase extends ContactsModifyBase {
        @Override
        protected void initCategory() {
            category = "cloud";
        }
    }

    /**
     * Fixes the table but not the storage, so every subclass must implement initCategory.
     */
    private static abstract class ContactsModifyBase extends KvOperation {
        @Override
        protected void initTableName() {
            tableName = "entities_contacts";
        }

        /**
         * Builds the request at call time and wraps it in the contacts modify operation; local and
         * cloud update and delete builders all inherit this one method.
         */
        public EntitiesContactsOperations.EntitiesContactsModifyOperation newModifyOperation() {
            return new EntitiesContactsOperations.EntitiesContactsModifyOperation(buildRequest().build());
        }
    }

    /**
     * Repeats the category and table used by the local modify builders but extends KvOperation
     * directly, so the query builder gets newQueryOperation and not newModifyOperation.
     */
    private static abstract class LocalContactsQueryBase extends KvOperation {
        @Override
        protected void initCategory() {
            category = "local";
        }

        @Override
        protected void initTableName() {
            tableName = "entities_contacts";
        }

        public EntitiesContactsOperations.EntitiesContactsQueryOperation newQueryOperation() {
            return new EntitiesContactsOperations.EntitiesContactsQueryOperation(buildRequest().build());
        }
    }

    /**
     * delete
     */
    public static class CloudContactsDeleteBuilder extends CloudContactsBase {

        /**
         * Cloud delete; with CloudContactsBase this yields category "cloud" on table
         * entities_contacts.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_cloud_delete";
        }

        public CloudContactsDeleteBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        /**
         * Stores the callback in the inherited field; only the cloud builders here accept one.
         */
        public CloudContactsDeleteBuilder setCallback(DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The entity kind is stored in metadata through withEntityType, not in params.
         */
        public CloudContactsDeleteBuilder setEntityKind(String entityKind) {
            entitiesMetadata.withEntityType(entityKind);
            return this;
        }

        public CloudContactsDeleteBuilder setExKey(String exKey) {
            params.put("exkey", exKey);
            return this;
        }

        public CloudContactsDeleteBuilder setLanguage(String language) {
            params.put("language", language);
            return this;
        }

        public CloudContactsDeleteBuilder setLocation(String location) {
            params.put("location", location);
            return this;
        }

        /**
         * Writes the owner id twice: into params under "ownerid" and into entitiesMetadata through
         * withOwnerId, so both parts of the request carry the same value.
         */
        public CloudContactsDeleteBuilder setOwnerId(String ownerId) {
            params.put("ownerid", ownerId);
            entitiesMetadata.withOwnerId(ownerId);
            return this;
        }

        /**
         * This and the following identity setters (calling uid, uid, request id, setDevFakeId)
         * write only to entitiesMetadata and never to params.
         */
        public CloudContactsDeleteBuilder setCallingUid(String callingUid) {
            entitiesMetadata.withCallingUid(callingUid);
            return this;
        }

        public CloudContactsDeleteBuilder setUid(String uid) {
            entitiesMetadata.withUid(uid);
            return this;
        }

        public CloudContactsDeleteBuilder setRequestId(String requestId) {
            entitiesMetadata.withRequestId(requestId);
            return this;
        }

        public CloudContactsDeleteBuilder setDevFakeId(String devFakeId) {
            entitiesMetadata.withDevFakeId(devFakeId);
            return this;
        }

        public CloudContactsDeleteBuilder setEntityExtra(String entityExtra) {
            entitiesMetadata.setEntityExtra(entityExtra);
            return this;
        }

        /**
         * Entity value and extra go to metadata, separate from the dataValues payload that only
         * the update builder sets.
         */
        public CloudContactsDeleteBuilder setEntityValue(String entityValue) {
            entitiesMetadata.setEntityValue(entityValue);
            return this;
        }
    }

    /**
     * update
     */
    public static class CloudContactsUpdateBuilder extends CloudContactsBase {

        /**
         * Cloud update; unlike the cloud delete builder it has no setLanguage or setLocation.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_cloud_update";
        }

        public CloudContactsUpdateBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public CloudContactsUpdateBuilder setCallback(DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }

        public CloudContactsUpdateBuilder setEntityKind(String entityKind) {
            entitiesMetadata.withEntityType(entityKind);
            return this;
        }

        public CloudContactsUpdateBuilder setExKey(String exKey) {
            params.put("exkey", exKey);
            return this;
        }

        /**
         * Same dual write as the cloud delete builder: params key "ownerid" plus the metadata
         * owner id.
         */
        public CloudContactsUpdateBuilder setOwnerId(String ownerId) {
            params.put("ownerid", ownerId);
            entitiesMetadata.withOwnerId(ownerId);
            return this;
        }

        public CloudContactsUpdateBuilder setCallingUid(String callingUid) {
            entitiesMetadata.withCallingUid(callingUid);
            return this;
        }

        public CloudContactsUpdateBuilder setUid(String uid) {
            entitiesMetadata.withUid(uid);
            return this;
        }

        public CloudContactsUpdateBuilder setRequestId(String requestId) {
            entitiesMetadata.withRequestId(requestId);
            return this;
        }

        public CloudContactsUpdateBuilder setDevFakeId(String devFakeId) {
            entitiesMetadata.withDevFakeId(devFakeId);
            return this;
        }

        public CloudContactsUpdateBuilder setEntityExtra(String entityExtra) {
            entitiesMetadata.setEntityExtra(entityExtra);
            return this;
        }

        public CloudContactsUpdateBuilder setEntityValue(String entityValue) {
            entitiesMetadata.setEntityValue(entityValue);
            return this;
        }

        /**
         * Payload for the cloud update, set on dataValues alongside the metadata fields set above.
         */
        public CloudContactsUpdateBuilder setDataValue(String dataValue, int dataType) {
            dataValues.setValue(dataValue);
            dataValues.setDataType(dataType);
            return this;
        }
    }
}
