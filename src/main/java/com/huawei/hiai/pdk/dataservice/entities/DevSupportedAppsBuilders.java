/*
 * Fluent builders for the local table t_entities_device_support_app_datas. LocalSupportedAppsBase
 * fixes the category to "local" and sets the table name. The query base adds newQueryOperation and
 * the modify base adds newModifyOperation, each building the request at call time and wrapping it
 * in the matching DevSupportedAppsOperations type. Concrete builders set only their operation name
 * and write the app name and device type into params under "app_name" and "device_type", plus the
 * entity package into metadata.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.operation.KvOperation;

/**
 * DeviceSupportedApps builders
 */
public class DevSupportedAppsBuilders {
    /**
     * query
     */
    public static class LocalSupportedAppsQueryBuilder extends LocalSupportedAppsQueryBase {
        /**
         * Query name; results are read back through
         * DevSupportedAppsQueryOperation.querySupportedApps, which parses each value as JSON.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_query";
        }

        public LocalSupportedAppsQueryBuilder setAppName(String appName) {
            params.put("app_name", appName);
            return this;
        }

        public LocalSupportedAppsQueryBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        /**
         * Uses the snake_case key "device_type", the same key the update and delete builders use.
         */
        public LocalSupportedAppsQueryBuilder setDeviceType(String deviceType) {
            params.put("device_type", deviceType);
            return this;
        }
    }

    /**
     * update
     */
    public static class LocalSupportedAppsUpdateBuilder extends LocalSupportedAppsModifyBase {
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_update";
        }

        public LocalSupportedAppsUpdateBuilder setAppName(String appName) {
            params.put("app_name", appName);
            return this;
        }

        public LocalSupportedAppsUpdateBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public LocalSupportedAppsUpdateBuilder setDeviceType(String deviceType) {
            params.put("device_type", deviceType);
            return this;
        }

        /**
         * Sets the value and its type together on dataValues; the delete builder has no
         * counterpart.
         */
        public LocalSupportedAppsUpdateBuilder setDataValue(String dataValue, int dataType) {
            dataValues.setValue(dataValue);
            dataValues.setDataType(dataType);
            return this;
        }
    }

    /**
     * delete
     */
    public static class LocalSupportedAppsDeleteBuilder extends LocalSupportedAppsModifyBase {
        /**
         * Delete shares the modify base with update, so it also returns a
         * DevSupportedAppsModifyOperation, but it has no data value setter.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_delete";
        }

        public LocalSupportedAppsDeleteBuilder setAppName(String appName) {
            params.put("app_name", appName);
            return this;
        }

        public LocalSupportedAppsDeleteBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        public LocalSupportedAppsDeleteBuilder setDeviceType(String deviceType) {
            params.put("device_type", deviceType);
            return this;
        }
    }

    /**
     * Shared by all three builders; the two bases below only add a factory method, so table and
     * category are identical across query, update and delete.
     */
    private static abstract class LocalSupportedAppsBase extends KvOperation {
        @Override
        protected void initCategory() {
            category = "local";
        }

        @Override
        protected void initTableName() {
            tableName = "t_entities_device_support_app_datas";
        }
    }

    private static abstract class LocalSupportedAppsQueryBase extends LocalSupportedAppsBase {
        /**
         * Builds the request from the builder's state at the moment of the call.
         */
        public DevSupportedAppsOperations.DevSupportedAppsQueryOperation newQueryOperation() {
            return new DevSupportedAppsOperations.DevSupportedAppsQueryOperation(buildRequest().build());
        }
    }

    private static abstract class LocalSupportedAppsModifyBase extends LocalSupportedAppsBase {
        public DevSupportedAppsOperations.DevSupportedAppsModifyOperation newModifyOperation() {
            return new DevSupportedAppsOperations.DevSupportedAppsModifyOperation(buildRequest().build());
        }
    }
}
