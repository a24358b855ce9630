/*
 * One comparison of a column against a value, which can be chained. Calling eq, ne, lt, le, gt or
 * ge on an existing condition builds a new one on the same column that points back to it through
 * previous, forming a list that starts at the oldest link. toPreparedSql, toSql and getArgs each
 * recurse into previous first, so the links are joined with and in creation order and the
 * arguments line up with the ? placeholders. Calling and or or instead wraps the condition in a
 * CompoundCondition.
 */
package com.huawei.pengine.database.query.expr;

import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.access.database.query.SqlLiterals;
import com.huawei.pengine.util.CollectionFactory;

import java.util.List;
import java.util.Optional;

/**
 * ComparisonCondition.
 *
 */
public class ComparisonCondition implements Comparison {
    private String columnName;

    private Object value;

    private ComparisonOperator operator;

    /**
     * Earlier link in the chain, or null for the first one; only the four-argument constructor
     * sets it.
     */
    private ComparisonCondition previous;

    /**.
     * ComparisonCondition.
     *
     * @param columnName columnName
     * @param operator operator
     * @param value value
     */
    public ComparisonCondition(String columnName, ComparisonOperator operator, Object value) {
        this.columnName = columnName;
        this.operator = operator;
        this.value = value;
    }

    /**.
     * ComparisonCondition.
     *
     * @param columnName columnName
     * @param operator operator
     * @param value value
     * @param previous previous
     */
    public ComparisonCondition(String columnName, ComparisonOperator operator, Object value,
        ComparisonCondition previous) {
        this(columnName, operator, value);
        this.previous = previous;
    }

    /**
     * Recursion adds the earlier values before this one, so col.ge(1).lt(9) collects [1, 9], the
     * same order as the placeholders col>=? and col<?.
     */
    private void collectValues(final List<String> values) {
        if (previous != null) {
            previous.collectValues(values);
        }
        // A null value is added as the text null, even though toSql writes no term for it.
        values.add(String.valueOf(value));
    }

    private Optional<String> getOperatorSymbol() {
        // Maps the six operators to their SQL symbols, with NE written as != rather than <>.
        switch (operator) {
            case NE:
                return Optional.ofNullable("!=");
            case EQ:
                return Optional.ofNullable("=");
            case LT:
                return Optional.ofNullable("<");
            case LE:
                return Optional.ofNullable("<=");
            case GT:
                return Optional.ofNullable(">");
            case GE:
                return Optional.ofNullable(">=");
            default:
                return Optional.empty();
        }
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
     * ne
     *
     * @param value value
     * @return 返回ne
     */
    @Override
    public Comparison ne(Object value) {
        // The new link reuses this object's column name, so one chain can only compare a single
        // column.
        return new ComparisonCondition(columnName, ComparisonOperator.NE, value, this);
    }

    /**.
     * 取参数
     *
     * @return 返回getArgs
     */
    @Override
    public String[] getArgs() {
        List<String> values = CollectionFactory.newArrayList();
        collectValues(values);
        return values.toArray(new String[values.size()]);
    }

    /**.
     * eq
     *
     * @param value value
     * @return 返回eq
     */
    @Override
    public Comparison eq(Object value) {
        return new ComparisonCondition(columnName, ComparisonOperator.EQ, value, this);
    }

    /**.
     * ge
     *
     * @param value value
     * @return 返回ge
     */
    @Override
    public Comparison ge(Object value) {
        return new ComparisonCondition(columnName, ComparisonOperator.GE, value, this);
    }

    /**.
     * lt
     *
     * @param value value
     * @return 返回lt
     */
    @Override
    public Comparison lt(Object value) {
        return new ComparisonCondition(columnName, ComparisonOperator.LT, value, this);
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
        StringBuilder s = CollectionFactory.newStringBuilder();
        if (previous != null) {
            s.append(previous.toPreparedSql());
            s.append(" and ");
        }
        // No spaces go around the symbol, so ge on age renders age>=?, and a two-link chain
        // renders age>=? and age<?.
        s.append(columnName).append(getOperatorSymbol().orElse(null)).append("?");
        return s.toString();
    }

    /**.
     * le
     *
     * @param value value
     * @return 返回le
     */
    @Override
    public Comparison le(Object value) {
        return new ComparisonCondition(columnName, ComparisonOperator.LE, value, this);
    }

    public String getColumnName() {
        return columnName;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    public Comparison getPrevious() {
        return previous;
    }

    public Object getValue() {
        return value;
    }

    /**.
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder s = CollectionFactory.newStringBuilder();
        // The operator is appended by its enum name, giving text like RelExpr:ageGE18; , and
        // previous is printed after this link, so a chain reads newest first.
        s.append("RelExpr:").append(columnName).append(operator).append(value).append("; ");
        if (previous != null) {
            s.append(" RelExpr.prev:").append(previous).append("; ");
        }
        return s.toString();
    }

    /**.
     * gt
     *
     * @param value gt
     * @return 返回gt
     */
    @Override
    public Comparison gt(Object value) {
        return new ComparisonCondition(columnName, ComparisonOperator.GT, value, this);
    }

    /**.
     * toSql
     *
     * @return 返回toSql
     */
    @Override
    public String toSql() {
        StringBuilder s = CollectionFactory.newStringBuilder();
        if (previous != null) {
            s.append(previous.toSql());
        }
        // A null value adds no term for this link, although toPreparedSql still writes a
        // placeholder for it.
        if (value != null) {
            // The and separator is added only when earlier links produced text, so the output
            // never begins with a bare and.
            if (s.length() != 0) {
                s.append(" and ");
            }
            // Numbers are written bare, as in age>=18; other values are escaped through
            // SqlLiterals and single-quoted, as in name='x'.
            if (SqlLiterals.isNumber(value)) {
                s.append(columnName);
                s.append(getOperatorSymbol().orElse(null));
                s.append(value);
            } else {
                s.append(columnName);
                s.append(getOperatorSymbol().orElse(null));
                s.append("'");
                s.append(SqlLiterals.escape(value.toString()).orElse(null));
                s.append("'");
            }
        }
        return s.toString();
    }
}
