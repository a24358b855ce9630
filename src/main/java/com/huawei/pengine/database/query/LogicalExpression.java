package com.huawei.pengine.database.query;

/**
 * LogicalExpression.
 *
 * @param <T> result type of the expression
 */
public interface LogicalExpression<T> extends Expression {
    /**
     * LogicalOperator.
     *
     */
    enum LogicalOperator {
        /**
         * CompoundCondition.toSql prints these names as they are, so they appear in uppercase in
         * plain SQL text.
         */
        AND,

        OR
    }

    /**.
     * and
     *
     * @param expression expression
     * @return 返回and
     */
    LogicalExpression<T> and(Expression expression);

    /**.
     * or
     *
     * @param expression expression
     * @return 返回or
     */
    LogicalExpression<T> or(Expression expression);
}
