package com.huawei.pengine.database.query;

/**
 * LogicalExpression.
 *
 */
public interface LogicalExpression extends Expression {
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
    LogicalExpression and(Expression expression);

    /**.
     * or
     *
     * @param expression expression
     * @return 返回or
     */
    LogicalExpression or(Expression expression);
}
