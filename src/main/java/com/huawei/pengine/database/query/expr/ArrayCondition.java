/*
 * Base for conditions that test one column against a list of values, with the subclass supplying
 * only the operator word. It renders in two ways: toPreparedSql writes one ? per value and getArgs
 * returns the values as strings in the same order for binding, while toSql writes the values
 * inline through formatValues. Calling and or or wraps the condition in a CompoundCondition.
 */
package com.huawei.pengine.database.query.expr;

import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database.query.Predicate2;
import com.huawei.pengine.access.database.query.SqlLiterals;
import com.huawei.pengine.util.CollectionFactory;

/**
 * ArrayCondition.
 *
 */
public abstract class ArrayCondition implements Predicate2 {
    private final String columnName;

    /**
     * The array is kept as passed in and may be null, which each rendering method handles in its
     * own way.
     */
    private final Object[] values;

    public ArrayCondition(String columnName, Object[] values) {
        this.columnName = columnName;
        this.values = values;
    }

    /**
     * Renders values for toSql in the way ComparisonCondition writes a single value: numbers go in
     * unquoted, so {1,2} gives (1,2); any other value passes through SqlLiterals.escape and is
     * wrapped in single quotes, so {"a","b"} gives ('a','b').
     */
    private static String formatValues(Object[] values) {
        StringBuilder s = new StringBuilder("(");
        for (Object v : values) {
            // The builder starts as a single (, so a length above 1 means a value is already
            // written and a comma must come first.
            if (s.length() > 1) {
                s.append(",");
            }
            if (SqlLiterals.isNumber(v)) {
                s.append(v);
            } else {
                s.append("'").append(SqlLiterals.escape(String.valueOf(v)).orElse(null)).append("'");
            }
        }
        return s.append(")").toString();
    }

    /**.
     * and
     *
     * @param expression expression
     * @return 返回and
     */
    @Override
    public LogicalExpression and(Expression expression) {
        return new CompoundCondition(this, LogicalOperator.AND, expression);
    }

    /**.
     * 取参数
     *
     * @return 返回getArgs
     */
    @Override
    public String[] getArgs() {
        // A null or empty array gives no arguments, which matches the empty string toPreparedSql
        // returns in the same case.
        if (values == null || values.length == 0) {
            return new String[0];
        }
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf turns a null element into the text null rather than throwing.
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**.
     * or
     *
     * @param expression expression
     * @return 返回or
     */
    @Override
    public LogicalExpression or(Expression expression) {
        return new CompoundCondition(this, LogicalOperator.OR, expression);
    }

    /**.
     * toPreparedSql
     *
     * @return 返回toPreparedSql
     */
    @Override
    public String toPreparedSql() {
        // With no values the condition renders as an empty string rather than an empty list such
        // as col in ().
        if (values == null || values.length == 0) {
            return "";
        }
        StringBuilder s = CollectionFactory.newStringBuilder();
        s.append(columnName);
        s.append(" ");
        s.append(getOperator());
        s.append(" (");
        // With the operator in and three values this yields col in (?, ?, ?), one placeholder for
        // each element of getArgs.
        for (int i = 0; i < values.length; i++) {
            s.append(i == 0 ? "?" : ", ?");
        }
        s.append(")");
        return s.toString();
    }

    /**.
     * toSql
     *
     * @return 返回toSql
     */
    @Override
    public String toSql() {
        // Only null is handled here: null returns null, while an empty array still renders as col
        // in ().
        if (values != null) {
            StringBuilder s = CollectionFactory.newStringBuilder();
            s.append(columnName).append(" ").append(getOperator());
            String fmt = formatValues(values);
            s.append(" ").append(fmt);
            return s.toString();
        } else {
            return null;
        }
    }

    public String getColumnName() {
        return columnName;
    }

    public Object[] getValues() {
        return values;
    }

    /**.
     * getOperator
     *
     * @return 返回getOperator
     */
    protected abstract String getOperator();
}
