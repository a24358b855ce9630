package com.huawei.hiai.pdk.dataservice.rdb;

import com.huawei.hiai.pdk.dataservice.ServiceCall;
import com.huawei.hiai.pdk.dataservice.relationaldb.bean.RelationInfo;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is rdb request container class
 *
 */
public class RdbBuilders {
    /**
     * query builder class for building query
     *
     */
    public static class QueryBuilder extends BaseRdbBuilder<QueryBuilder> {
        private static final String TAG = "QueryBuilder";

        @Override
        public ServiceCall build() {
            // Query, insert, update and delete differ only by this operation name and by which
            // setters they offer.
            setMethodName("ids_rdb_local_query");
            return new ServiceCall(new RdbCall(this));
        }

        /**
         * set query table name.
         *
         * @param tableName query tableName
         * @return QueryBuilder
         */
        public QueryBuilder setTableName(String tableName) {
            // The table name lives in the criteria object. A later setCriteria replaces that
            // object and drops this value, so setCriteria has to be called before these setters.
            getCriteria().setTableName(tableName);
            return this;
        }

        /**
         * set query result limit.
         *
         * @param limit query limit
         * @return QueryBuilder
         */
        public QueryBuilder setLimit(int limit) {
            getCriteria().setLimit(limit);
            return this;
        }

        /**
         * set query orderBy.
         *
         * @param orderBy accord by column name to sort the query result
         * @return QueryBuilder
         */
        public QueryBuilder setOrderBy(String orderBy) {
            getCriteria().setOrderBy(orderBy);
            return this;
        }

        /**
         * set query return columns.
         *
         * @param columns query columns
         * @return QueryBuilder
         */
        public QueryBuilder setColumns(List<String> columns) {
            getCriteria().setColumns(columns);
            return this;
        }

        /**
         * set query offset.
         *
         * @param offset query offset
         * @return QueryBuilder
         */
        public QueryBuilder setOffset(int offset) {
            getCriteria().setOffset(offset);
            return this;
        }

        /**
         * set query condition.
         *
         * @param where query conditions
         * @return QueryBuilder
         */
        public QueryBuilder setWhere(WhereBuilder where) {
            // A null where is logged and ignored, so any conditions already in the criteria stay
            // as they were.
            if (where == null) {
                LogUtil.error(TAG, "whereBuilder is null");
                return this;
            }
            // Conditions and andFlags are set as a pair because they are parallel lists. Setting
            // only one would misalign each condition with its connector.
            getCriteria().setConditions(where.getConditions());
            getCriteria().setAndFlags(where.getAndFlags());
            return this;
        }

        @Override
        protected QueryBuilder self() {
            return this;
        }
    }

    /**
     * insert builder class for building insert
     *
     */
    public static class InsertBuilder extends BaseRdbBuilder<InsertBuilder> {
        private static final String TAG = "InsertBuilder";

        /**
         * Insert has no where clause. Its rows come only from setValues.
         */
        @Override
        public ServiceCall build() {
            setMethodName("ids_rdb_local_insert");
            return new ServiceCall(new RdbCall(this));
        }

        @Override
        protected InsertBuilder self() {
            return this;
        }
    }

    /**
     * update builder class for building update
     *
     */
    public static class UpdateBuilder extends BaseRdbBuilder<UpdateBuilder> {
        private static final String TAG = "UpdateBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_rdb_local_update");
            return new ServiceCall(new RdbCall(this));
        }

        /**
         * set where condition.
         *
         * @param where condition
         * @return UpdateBuilder
         */
        public UpdateBuilder setWhere(WhereBuilder where) {
            // A null where is logged and ignored, leaving the existing criteria unchanged.
            if (where == null) {
                LogUtil.error(TAG, "whereBuilder is null");
                return this;
            }
            getCriteria().setConditions(where.getConditions());
            getCriteria().setAndFlags(where.getAndFlags());
            return this;
        }

        @Override
        protected UpdateBuilder self() {
            return this;
        }
    }

    /**
     * delete builder class for building delete
     *
     */
    public static class DeleteBuilder extends BaseRdbBuilder<DeleteBuilder> {
        private static final String TAG = "DeleteBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_rdb_local_delete");
            return new ServiceCall(new RdbCall(this));
        }

        /**
         * Delete never carries rows: any values passed in are dropped and the stored values are
         * cleared to null.
         */
        @Override
        public DeleteBuilder setValues(List<Map<String, Object>> values) {
            LogUtil.warn(TAG, "not support this operation");
            super.setValues(null);
            return this;
        }

        /**
         * set where condition.
         *
         * @param where condition
         * @return DeleteBuilder
         */
        public DeleteBuilder setWhere(WhereBuilder where) {
            // A null where is logged and ignored. The delete then uses whatever conditions the
            // criteria already hold.
            if (where == null) {
                LogUtil.error(TAG, "whereBuilder is null");
                return this;
            }
            getCriteria().setConditions(where.getConditions());
            getCriteria().setAndFlags(where.getAndFlags());
            return this;
        }

        @Override
        protected DeleteBuilder self() {
            return this;
        }
    }

    /**
     * where builder class for building where
     *
     */
    public static class WhereBuilder {
        /**
         * Parallel lists: andFlags[i] records the connector in effect when conditions[i] was
         * added. Example: equalTo("a",1).or().greaterThan("b",2).lessThan("c",3) gives the flags
         * [true, false, false].
         */
        private List<RelationInfo> conditions;

        private List<Boolean> andFlags;

        /**
         * Sticky until changed: or() affects every condition added after it until and() is called.
         * It starts as true, so the first condition's flag is true unless or() came first.
         */
        private boolean andNext;

        /**
         * construction method.
         *
         */
        public WhereBuilder() {
            super();
            conditions = new ArrayList<>();
            andFlags = new ArrayList<>();
            andNext = true;
        }

        /**
         * get query conditions.
         *
         * @return conditions
         */
        public List<RelationInfo> getConditions() {
            return conditions;
        }

        /**
         * get query andFlags.
         *
         * @return andFlags
         */
        public List<Boolean> getAndFlags() {
            return andFlags;
        }

        /**
         * set query equalTo
         *
         * @param name field
         * @param value field value
         * @return WhereBuilder
         */
        public WhereBuilder equalTo(String name, Object value) {
            // The operator travels as a plain string inside RelationInfo. The other comparison
            // methods differ only in this string.
            conditions.add(new RelationInfo(name, value, "equal"));
            andFlags.add(andNext);
            return this;
        }

        /**
         * set query notEqualTo
         *
         * @param name field
         * @param value field value
         * @return WhereBuilder
         */
        public WhereBuilder notEqualTo(String name, Object value) {
            conditions.add(new RelationInfo(name, value, "notEqual"));
            andFlags.add(andNext);
            return this;
        }

        /**
         * set query greaterThan
         *
         * @param name field
         * @param value field value
         * @return WhereBuilder
         */
        public WhereBuilder greaterThan(String name, Object value) {
            conditions.add(new RelationInfo(name, value, "greater"));
            andFlags.add(andNext);
            return this;
        }

        /**
         * set query greaterOrEqual
         *
         * @param name field
         * @param value field value
         * @return WhereBuilder
         */
        public WhereBuilder greaterOrEqual(String name, Object value) {
            conditions.add(new RelationInfo(name, value, "greaterOrEqual"));
            andFlags.add(andNext);
            return this;
        }

        /**
         * set query lessThan
         *
         * @param name field
         * @param value field value
         * @return WhereBuilder
         */
        public WhereBuilder lessThan(String name, Object value) {
            conditions.add(new RelationInfo(name, value, "less"));
            andFlags.add(andNext);
            return this;
        }

        /**
         * set query lessOrEqual
         *
         * @param name field
         * @param value field value
         * @return WhereBuilder
         */
        public WhereBuilder lessOrEqual(String name, Object value) {
            conditions.add(new RelationInfo(name, value, "lessOrEqual"));
            andFlags.add(andNext);
            return this;
        }

        /**
         * set nextCondition and
         *
         * @return WhereBuilder
         */
        public WhereBuilder and() {
            // Only affects conditions added later. Flags already recorded do not change.
            andNext = true;
            return this;
        }

        /**
         * set nextCondition or
         *
         * @return WhereBuilder
         */
        public WhereBuilder or() {
            // Stays in effect for all following conditions until and() is called.
            andNext = false;
            return this;
        }
    }
}
