/*
 * Fluent builder that gathers one query's table class, Expression filter, ordering, limit and
 * aggregate calls, with each setter returning the same instance. DataAccess and Database read
 * these parts back through the getters. toSql joins them into one SELECT string, taking the table
 * name from the NameResolver service. Calling where, orderBy or limit again replaces the earlier
 * value, while aggregate calls accumulate in call order.
 */
package com.huawei.pengine.database2;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.NameResolver;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util.CollectionFactory;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.Expression;

import java.util.List;
import java.util.Optional;

/**
 * 通过查询生成器构建查询并查找对象。
 *
 * @param <T> pojo type.
 */
public class QueryBuilder<T> {

    /**
     * 排序顺序：ascending.
     */
    public static final String ORDER_ASC = "ASC";
    /**
     * 排序顺序：descending.
     */
    public static final String ORDER_DESC = "DESC";

    /**
     * Each ordering entry is a field followed by its direction, so orderBy arguments must come in
     * twos.
     */
    private static final int PAIR_SIZE = 2;

    private Class<T> pojoClass;
    private String limitStr;
    private String orderByStr;
    private String[] orderByArgs;
    private Expression whereExpr;
    /**
     * Stays null until the first aggregate is added, so a plain query reports null aggregates, not
     * an empty list.
     */
    private List<Aggregate> aggregates;

    /**
     * 创建类查询。
     * 默认为全表查询。
     *
     * @param clazz 表
     */
    public static <T> QueryBuilder<T> from(Class<T> clazz) {
        // All other fields start null, so a fresh builder has no filter, ordering, limit or
        // aggregates and reads as a whole-table query.
        QueryBuilder<T> queryBuilder = new QueryBuilder<>();
        queryBuilder.pojoClass = clazz;
        return queryBuilder;
    }

    /**
     * Creates the list on first use and then appends, so repeated calls keep every aggregate in
     * call order.
     */
    private QueryBuilder<T> addAggregate(String column, String aggregateOp) {
        if (aggregates == null) {
            aggregates = CollectionFactory.newArrayList();
        }
        aggregates.add(new Aggregate(column, aggregateOp));
        return this;
    }

    /**
     * 对所有行计数。
     *
     * @return 查询构建器自身
     */
    @Deprecated
    public QueryBuilder<T> countAll() {
        // Example: countAll followed by getAggregateStrings yields the single expression
        // "count(*)".
        return addAggregate("*", "count");
    }

    /**
     * 按列计数。
     *
     * @param expr 列
     * @return 查询构建器自身
     */
    @Deprecated
    public QueryBuilder<T> count(ColumnRef expr) {
        Assert.assertNotNull(expr);
        // Only the column's name is kept; the ColumnRef itself is not stored.
        return addAggregate(expr.getColumnName(), "count");
    }

    /**
     * 获取聚合。
     *
     * @return 聚合列表
     */
    public List<Aggregate> getAggregates() {
        return aggregates;
    }

    /**
     * 获取聚合字符串。
     *
     * @return 聚合表达对象
     */
    @Deprecated
    public String[] getAggregateStrings() {
        // Matches the lazily created list: the result is null when no aggregate was ever added.
        if (aggregates == null) {
            return null;
        }

        // One expression per aggregate, in insertion order, each formatted as function(field).
        String[] expressions = new String[aggregates.size()];
        for (int i = 0; i < expressions.length; i++) {
            Aggregate aggregate = aggregates.get(i);
            expressions[i] = aggregate.toExpression();
        }
        return expressions;
    }

    /**
     * 获取“limit”构造。
     *
     * @return 限制构造
     */
    public String getLimit() {
        return limitStr;
    }

    /**
     * 获取排序顺序。
     *
     * @return order-by expression
     */
    public String getOrderByStr() {
        return orderByStr;
    }

    /**
     * 获取排序顺序的参数。
     *
     * @return order-by 参数列表
     */
    public String[] getOrderByArgs() {
        return orderByArgs;
    }

    /**
     * 获取表类。
     *
     * @return 表类
     */
    public Class<T> getPojoClass() {
        return pojoClass;
    }

    /**
     * 获取条件语句。
     *
     * @return 表达式
     */
    @Deprecated
    public Optional<String> getWhereClause() {
        // ofNullable keeps a filter whose prepared SQL is null from turning into a present
        // Optional.
        return whereExpr != null ? Optional.ofNullable(whereExpr.toPreparedSql()) : Optional.empty();
    }

    /**
     * 获取条件的参数。
     *
     * @return 条件的参数
     */
    @Deprecated
    public String[] getWhereArgs() {
        return whereExpr != null ? whereExpr.getArgs() : null;
    }

    /**
     * 合成查询的 SQL 语句。
     *
     * @return select 语句
     */
    @Deprecated
    public String toSql() {
        // Inlines the filter through toSql rather than the prepared form, and adds clauses in SQL
        // order: where, order by, limit. Example: from(X).limit(10) with no filter or ordering
        // gives "select * from " plus X's resolved name plus " limit 10".
        StringBuilder sql = CollectionUtil.newStringBuilder();
        sql.append("select * from ");
        sql.append(ServiceLocator.get(NameResolver.class).resolveName(this.pojoClass));
        if (whereExpr != null) {
            sql.append(" where ");
            sql.append(this.whereExpr.toSql());
        }
        if (orderByStr != null) {
            sql.append(" order by ");
            sql.append(orderByStr);
        }
        if (limitStr != null) {
            sql.append(" limit ");
            sql.append(limitStr);
        }
        return sql.toString();
    }

    public Expression getWhereExpr() {
        return whereExpr;
    }

    /**
     * 指定结果的限制。
     *
     * @param limit 限制值
     * @return 查询构建器自身
     */
    public QueryBuilder<T> limit(int limit) {
        // Any int is accepted as given, including zero or negative values, and is stored as its
        // decimal text.
        this.limitStr = String.valueOf(limit);
        return this;
    }

    /**
     * 指定结果集合的排序顺序。
     *
     * @param pair field/order pairs
     * @return 查询构建器自身
     */
    public QueryBuilder<T> orderBy(Object... pair) {
        // An odd count means a field with no direction, which is rejected before any state
        // changes.
        if (pair.length % PAIR_SIZE != 0) {
            throw new IllegalArgumentException("orderByStr(field1, order1, field2, order2...)");
        }
        String[] tmpOrderByArgs = new String[pair.length];
        StringBuilder order = CollectionUtil.newStringBuilder();
        // Even indexes hold fields and odd indexes hold directions. Example: ColumnRefs named "a"
        // and "b" in orderBy(a, "ASC", b, "DESC") give "a ASC, b DESC" and args
        // {"a","ASC","b","DESC"}.
        for (int i = 0; i < pair.length; i++) {
            if (i % PAIR_SIZE == 0) { // Field name.
                if (i != 0) {
                    order.append(", ");
                }
                // A field argument that is not a ColumnRef adds no text and leaves its args slot
                // null, but its direction is still appended.
                ColumnRef column = ClassUtil.castOptional(pair[i], ColumnRef.class).orElse(null);
                if (column != null) {
                    order.append(column.getColumnName());
                    tmpOrderByArgs[i] = column.getColumnName();
                }
            } else { // Order.
                // The direction is the string form of any object; it is not checked against
                // ORDER_ASC or ORDER_DESC.
                order.append(' ').append(pair[i]);
                tmpOrderByArgs[i] = String.valueOf(pair[i]);
            }
        }
        // Both fields are replaced together, so a second orderBy call discards the first ordering
        // instead of extending it.
        orderByStr = order.toString();
        orderByArgs = tmpOrderByArgs;
        return this;
    }

    /**
     * 指定传入「逻辑」条件。
     *
     * @param whereExpr 逻辑构建器
     * @return 查询构建器自身
     */
    public QueryBuilder<T> where(Expression whereExpr) {
        // Passing null clears the filter, after which toSql writes no where clause and
        // getWhereClause is empty.
        this.whereExpr = whereExpr;
        return this;
    }


    @Override
    public String toString() {
        StringBuilder text = CollectionUtil.newStringBuilder();
        text.append("pojoClass=").append(pojoClass.getSimpleName());

        // Where expressions.
        if (whereExpr != null) {
            text.append("; whereExpr.class=").append(whereExpr.getClass().getCanonicalName());
            text.append("; whereExpr=").append(whereExpr.toString());
        }

        // Aggregates.
        if (aggregates != null) {
            for (Aggregate aggregate : aggregates) {
                text.append("; aggregateOp=").append(aggregate.toExpression());
            }
        }

        // Others.
        text.append("; orderByStr=").append(orderByStr);
        // Ordering and limit are always printed and appear as null when unset.
        text.append("; limitStr=").append(limitStr);

        return text.toString();
    }

    // Each instance represent an aggregate operation.
    private static class Aggregate {

        /**
         * Column name, or "*" when added by countAll.
         */
        private String field;
        private String function;

        Aggregate(String field, String function) {
            this.field = field;
            this.function = function;
        }

        public String getField() {
            return field;
        }

        public String getFunction() {
            return function;
        }

        /**
         * Example: field "age" with function "count" gives "count(age)".
         */
        public String toExpression() {
            return getFunction() + "(" + getField() + ")";
        }
    }
}
