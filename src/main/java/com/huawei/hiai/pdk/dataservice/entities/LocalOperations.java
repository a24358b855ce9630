/*
 * Builders for requests against the local "t_entities_origin_datas" table, all in the "local"
 * category. Each public builder sets its operation name through a hook and records key filters in
 * the inherited params map. LocalQueryBuilder turns the built InterfaceCall into a
 * ResMetaDatasQueryOperation, while LocalDeleteBuilder turns it into an
 * EntitiesContactsModifyOperation; callers chain the setters and finish with toQueryOperation or
 * toDeleteOperation.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import com.huawei.hiai.pdk.dataservice.operation.KvOperation;

public class LocalOperations {
    /**
     * Overrides the KvOperation hooks that fix category and table, so every builder below shares
     * them.
     */
    private abstract static class BaseLocalOperation extends KvOperation {
        @Override
        protected void initCategory() {
            this.category = "local";
        }

        @Override
        protected void initTableName() {
            this.tableName = "t_entities_origin_datas";
        }
    }

    private static abstract class QueryOperationBase extends BaseLocalOperation {
        public ResMetaDataOperations.ResMetaDatasQueryOperation toQueryOperation() {
            return new ResMetaDataOperations.ResMetaDatasQueryOperation(
                    buildRequest().build());
        }
    }

    private static abstract class DeleteOperationBase extends BaseLocalOperation {
        public EntitiesContactsOperations.EntitiesContactsModifyOperation toDeleteOperation() {
            return new EntitiesContactsOperations.EntitiesContactsModifyOperation(buildRequest().build());
        }
    }

    /**
     * Sets the "ids_kv_local_delete" operation; keys never set are simply absent from params.
     */
    public static class LocalDeleteBuilder extends DeleteOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_delete";
        }

        public LocalDeleteBuilder setOriginId(String originId) {
            this.params.put("origin_id", originId);
            return this;
        }

        public LocalDeleteBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public LocalDeleteBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }
    }

    public static class LocalQueryBuilder extends QueryOperationBase {
        @Override
        protected void initOperationName() {
            this.operationName = "ids_kv_local_query";
        }

        public LocalQueryBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        /**
         * Only the query builder can filter by domain; the delete builder narrows by origin_id and
         * res_id alone.
         */
        public LocalQueryBuilder setDomain(String domain) {
            this.params.put("domain", domain);
            return this;
        }

        public LocalQueryBuilder setOriginId(String originId) {
            this.params.put("origin_id", originId);
            return this;
        }

        public LocalQueryBuilder setResId(String resId) {
            this.params.put("res_id", resId);
            return this;
        }
    }
}
