/*
 * Joins two expressions with AND or OR into a binary tree. Calling and or or on a compound nests
 * the current tree as the left side of a new node, so a.and(b).or(c) becomes ((a) and (b)) or (c).
 * Each rendering recurses into the left side and then the right, wrapping both in parentheses, and
 * getArgs puts left arguments before right ones so they match the placeholder order.
 */
package com.huawei.pengine.database.query.expr;

import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.util.CollectionFactory;

/**
 * Condition.
 *
 */
public class CompoundCondition implements LogicalExpression {
    /**
     * getArgs, toPreparedSql and toSql all dereference both sides, so neither may be null.
     */
    private Expression left;

    private Expression right;

    private LogicalOperator operator;

    /**.
     * CompoundCondition.
     *
     * @param left left
     * @param operator operator
     * @param right right
     */
    public CompoundCondition(Expression left, LogicalOperator operator, Expression right) {
        this.left = left;
        this.right = right;
        this.operator = operator;
    }

    /**.
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        // Falls back to Object's identity string and does not render either side.
        return super.toString();
    }

    /**.
     * and
     *
     * @param expression expression
     * @return 返回and
     */
    @Override
    public CompoundCondition and(Expression expression) {
        return new CompoundCondition(this, LogicalOperator.AND, expression);
    }

    /**.
     * left
     *
     * @return 返回left
     */
    public Expression getLeft() {
        return left;
    }

    /**.
     * operator
     *
     * @return 返回operator
     */
    public LogicalOperator getOperator() {
        return operator;
    }

    /**.
     * right
     *
     * @return 返回right
     */
    public Expression getRight() {
        return right;
    }

    /**.
     * or
     *
     * @param expression expression
     * @return 返回or
     */
    @Override
    public CompoundCondition or(Expression expression) {
        return new CompoundCondition(this, LogicalOperator.OR, expression);
    }

    /**.
     * 取参数
     *
     * @return 返回getArgs
     */
    @Override
    public String[] getArgs() {
        // For left arguments [1] and right arguments [a, b] the result is [1, a, b].
        String[] argsLeft = left.getArgs();
        String[] argsRight = right.getArgs();
        String[] args = new String[argsLeft.length + argsRight.length];
        System.arraycopy(argsLeft, 0, args, 0, argsLeft.length);
        System.arraycopy(argsRight, 0, args, argsLeft.length, argsRight.length);
        return args;
    }

    /**.
     * toPreparedSql
     *
     * @return 返回toPreparedSql
     */
    @Override
    public String toPreparedSql() {
        StringBuilder s = CollectionFactory.newStringBuilder();
        // The joiner here is a lower-case literal chosen by the operator.
        s.append("(").append(left.toPreparedSql()).append(")").append(
            operator == LogicalOperator.AND ? " and " : " or ").append("(").append(
            right.toPreparedSql()).append(")");
        return s.toString();
    }

    /**.
     * toSql
     *
     * @return 返回toSql
     */
    @Override
    public String toSql() {
        StringBuilder s = CollectionFactory.newStringBuilder();
        // The operator is appended by its enum name, so the joiner is upper-case AND or OR, unlike
        // the lower-case words in toPreparedSql.
        s.append("(").append(left.toSql()).append(")").append(" ").append(operator).append(" ")
            .append("(").append(right.toSql()).append(")");
        return s.toString();
    }
}
