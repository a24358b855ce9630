/*
 * Builders for local requests on resource data, in the "local" category and the
 * "t_entities_res_datas" table unless a builder swaps the table. Query builders finish with
 * toQueryOperation, giving a ResPackagesQueryOperation; update and delete builders finish with
 * toModifyOperation, giving a ResPackagesModifyOperation. Key filters go into the inherited params
 * map, while stored content goes into dataValues. The two support-mobile-download builders
 * override initTableName to target another table and, inside that same hook, complete the res_id
 * and domain keys.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.operation.KvOperation;

import java.util.Optional;

public class ResDataOperations {
    private abstract static class BaseResDataOperation extends KvOperation {
        @Override
        protected void initCategory() {
            this.category = "local";
        }

        @Override
        protected void initTableName() {
            this.tableName = "t_entities_res_datas";
        }
    }

    private static abstract class QueryOperationBase extends BaseResDataOperation {
        public ResPackagesOperations.ResPackagesQueryOperation toQueryOperation() {
            return new ResPackagesOperations.ResPackagesQueryOperation(
                    buildRequest().build());
        }
    }

    private static abstract class ResDataOperationBase extends BaseResDataOperation {
        public ResPackagesOperations.ResPackagesModifyOperation toModifyOperation() {
            return new ResPackagesOperations.ResPackagesModifyOperation(
                    buildRequest().build());
        }

        // Makes sure both key columns are present, defaulting to empty strings
        protected void fillDefaultKeys() {
            // Existing keys are never overwritten, so an explicit setResId or setDomainValue
            // survives; only absent keys get the empty string.
            if (!this.params.containsKey("res_id")) {
                this.params.put("res_id", "");
            }
            if (!this.params.containsKey("domain")) {
                this.params.put("domain", "");
            }
        }
    }

    /**
     * Writes value and type for one res_id and domain key with "ids_kv_local_update"; unlike the
     * support-mobile builders, missing keys are not filled in.
     */
    public static class ResDataUpdateBuilder extends ResDataOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_update";
        }

        public ResDataUpdateBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public ResDataUpdateBuilder setDomain(String domain) {
            this.params.put("domain", domain);
            return this;
        }

        public ResDataUpdateBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }

        /**
         * Value and type are set in one call, so the type sent in dataValues always comes from the
         * same call as the value.
         */
        public ResDataUpdateBuilder setValueAndType(String value, int type) {
            this.dataValues.setValue(value);
            this.dataValues.setDataType(type);
            return this;
        }
    }

    /**
     * Builds the same request shape as ResDataUpdateBuilder: same operation name, table, keys and
     * value setter.
     */
    public static class ResDataUpdateWithCountBuilder extends ResDataOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_update";
        }

        public ResDataUpdateWithCountBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public ResDataUpdateWithCountBuilder setDomain(String domain) {
            this.params.put("domain", domain);
            return this;
        }

        public ResDataUpdateWithCountBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }

        public ResDataUpdateWithCountBuilder setValueAndType(String value, int type) {
            this.dataValues.setValue(value);
            this.dataValues.setDataType(type);
            return this;
        }
    }

    public static class SupportMobileDownloadUpdateBuilder extends ResDataOperationBase {
        @Override
        protected void initTableName() {
            // Table, keys and value are settled in this hook, so the outcome depends on what
            // params holds at the moment the hook runs.
            this.tableName = "t_entities_support_mobile_download";
            // Must run before the value is composed so a missing key reads as "" rather than the
            // text "null"; for example res_id "r1" with no domain stores "r1&".
            fillDefaultKeys();
            // The stored value is the composite key "<res_id>&<domain>"
            this.dataValues.setValue(this.params.get("res_id") + "&" + this.params.get("domain"));
        }

        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_update";
        }

        /**
         * Sets the metadata data type, not the domain column; an empty Optional leaves it
         * untouched, and a null Optional throws at isPresent.
         */
        public SupportMobileDownloadUpdateBuilder setDomain(Optional<String> domain) {
            if (!domain.isPresent()) {
                return this;
            }
            this.entitiesMetadata.setDataType(domain.get());
            return this;
        }

        public SupportMobileDownloadUpdateBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        /**
         * Fills the "domain" key that becomes the part after "&" in the stored value.
         */
        public SupportMobileDownloadUpdateBuilder setDomainValue(String domainValue) {
            this.params.put("domain", domainValue);
            return this;
        }

        public SupportMobileDownloadUpdateBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }
    }

    /**
     * Deletes from the support-mobile-download table by res_id and domain; fillDefaultKeys means
     * an unset key is sent as an empty string instead of being left out.
     */
    public static class SupportMobileDownloadDeleteBuilder extends ResDataOperationBase {
        @Override
        protected void initTableName() {
            this.tableName = "t_entities_support_mobile_download";
            fillDefaultKeys();
        }

        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_delete";
        }

        /**
         * Same rule as the update builder: only a present Optional changes the metadata data type.
         */
        public SupportMobileDownloadDeleteBuilder setDomain(Optional<String> domain) {
            if (!domain.isPresent()) {
                return this;
            }
            this.entitiesMetadata.setDataType(domain.get());
            return this;
        }

        public SupportMobileDownloadDeleteBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public SupportMobileDownloadDeleteBuilder setDomainValue(String domainValue) {
            this.params.put("domain", domainValue);
            return this;
        }

        public SupportMobileDownloadDeleteBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }
    }

    /**
     * The only query builder in this file; its result is the raw list of data values, not parsed
     * objects.
     */
    public static class ResDataQueryBuilder extends QueryOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_query";
        }

        public ResDataQueryBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public ResDataQueryBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }
    }

    /**
     * Deletes by res_id only; no domain key is added, because this builder never calls
     * fillDefaultKeys.
     */
    public static class ResDataDeleteBuilder extends ResDataOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_delete";
        }

        public ResDataDeleteBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public ResDataDeleteBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }
    }

    /**
     * Builds the same request shape as ResDataDeleteBuilder.
     */
    public static class ResDataDeleteByIdBuilder extends ResDataOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_delete";
        }

        public ResDataDeleteByIdBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public ResDataDeleteByIdBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }
    }
}
