/*
 * Fluent builders for the local table t_entities_device_install_app_datas, shaped like the
 * supported-apps builders but without a device type. A shared base fixes the category to "local"
 * and sets the table name. A query base and a modify base add the factory that builds the request
 * and wraps it in the matching DevInstalledAppsOperations type. Each concrete builder names its
 * operation and writes the app name into params under "app_name" and the entity package into
 * metadata.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.operation.KvOperation;

/**
 * DeviceInstalledApps builders
 */
public class DeviceInstalledAppsBuilders {
    /**
     * update
     */
    public static class LocalInstalledAppsUpdateBuilder extends LocalInstalledAppsModifyBase {
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_update";
        }

        public LocalInstalledAppsUpdateBuilder setAppName(String appName) {
            params.put("app_name", appName);
            return this;
        }

        public LocalInstalledAppsUpdateBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }

        /**
         * Only the update builder carries a payload; the value and its type are set together on
         * dataValues.
         */
        public LocalInstalledAppsUpdateBuilder setDataValue(String dataValue, int dataType) {
            dataValues.setValue(dataValue);
            dataValues.setDataType(dataType);
            return this;
        }
    }

    /**
     * query
     */
    public static class LocalInstalledAppsQueryBuilder extends LocalInstalledAppsQueryBase {
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_query";
        }

        public LocalInstalledAppsQueryBuilder setAppName(String appName) {
            params.put("app_name", appName);
            return this;
        }

        public LocalInstalledAppsQueryBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }
    }

    /**
     * delete
     */
    public static class LocalInstalledAppsDeleteBuilder extends LocalInstalledAppsModifyBase {
        /**
         * Delete uses the modify base like update, so it also returns a
         * DevInstalledAppsModifyOperation.
         */
        @Override
        protected void initOperationName() {
            operationName = "ids_kv_local_delete";
        }

        public LocalInstalledAppsDeleteBuilder setAppName(String appName) {
            params.put("app_name", appName);
            return this;
        }

        public LocalInstalledAppsDeleteBuilder setEntityPackage(String entityPackage) {
            entitiesMetadata.setEntityPackage(entityPackage);
            return this;
        }
    }

    /**
     * Private base holding what the three builders share; changing the table here moves query,
     * update and delete together.
     */
    private static abstract class LocalInstalledAppsBase extends KvOperation {
        @Override
        protected void initCategory() {
            category = "local";
        }

        @Override
        protected void initTableName() {
            tableName = "t_entities_device_install_app_datas";
        }
    }

    private static abstract class LocalInstalledAppsQueryBase extends LocalInstalledAppsBase {
        /**
         * Builds the request from the builder's state at the moment of the call.
         */
        public DevInstalledAppsOperations.DevInstalledAppsQueryOperation newQueryOperation() {
            return new DevInstalledAppsOperations.DevInstalledAppsQueryOperation(buildRequest().build());
        }
    }

    private static abstract class LocalInstalledAppsModifyBase extends LocalInstalledAppsBase {
        public DevInstalledAppsOperations.DevInstalledAppsModifyOperation newModifyOperation() {
            return new DevInstalledAppsOperations.DevInstalledAppsModifyOperation(buildRequest().build());
        }
    }
}
