package com.huawei.pengine.database.query;

import com.huawei.pengine.database.query.expr.ComparisonCondition;
import com.huawei.pengine.database.query.expr.InCondition;
import com.huawei.pengine.database.query.expr.NotInCondition;

/**
 * ColumnRef.
 *
 * @param <T> value type of the column
 */
public class ColumnRef<T> {
    private String columnName;

    public ColumnRef(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Wraps the column in a SQL cast, so every condition built from this ref compares the cast
     * expression. For example, ("age", "integer") gives "cast(age as integer)". Both names are
     * inserted as given, unquoted.
     */
    public ColumnRef(String columnName, String resultType) {
        this.columnName = new StringBuffer("cast(").append(columnName).append(" as ").
            append(resultType).append(")").toString();
    }

    /**.
     * eq
     *
     * @param value value
     * @return 返回eq
     */
    public Comparison<T> eq(Object value) {
        // Each call starts a new single comparison. Further comparisons on the same column chain
        // through the returned Comparison and are joined with and.
        return new ComparisonCondition(columnName, Comparison.ComparisonOperator.EQ, value);
    }

    /**.
     * ge
     *
     * @param value value
     * @return 返回ge
     */
    public Comparison<T> ge(Object value) {
        return new ComparisonCondition(columnName, Comparison.ComparisonOperator.GE, value);
    }

    /**.
     * columnName
     *
     * @return 返回columnName
     */
    public String getColumnName() {
        return columnName;
    }

    /**.
     * gt
     *
     * @param value value
     * @return 返回gt
     */
    public Comparison<T> gt(Object value) {
        return new ComparisonCondition(columnName, Comparison.ComparisonOperator.GT, value);
    }

    /**.
     * in
     *
     * @param values 值
     * @return 返回in
     */
    public Predicate2 in(Object[] values) {
        // Unlike the comparisons, in and notIn return Predicate2, which offers only and/or, not
        // further eq/gt chaining.
        return new InCondition(columnName, values);
    }

    /**.
     * le
     *
     * @param value value
     * @return 返回le
     */
    public Comparison<T> le(Object value) {
        return new ComparisonCondition(columnName, Comparison.ComparisonOperator.LE, value);
    }

    /**.
     * lt
     *
     * @param value value
     * @return 返回lt
     */
    public Comparison<T> lt(Object value) {
        return new ComparisonCondition(columnName, Comparison.ComparisonOperator.LT, value);
    }

    /**.
     * ne
     *
     * @param value value
     * @return 返回ne
     */
    public Comparison<T> ne(Object value) {
        return new ComparisonCondition(columnName, Comparison.ComparisonOperator.NE, value);
    }

    /**.
     * equalTo, the same as eq
     *
     * @param value value
     * @return 返回eq
     */
    public Comparison<T> equalTo(Object value) {
        return eq(value);
    }

    /**.
     * lessThan, the same as lt
     *
     * @param value value
     * @return 返回lt
     */
    public Comparison<T> lessThan(Object value) {
        return lt(value);
    }

    /**.
     * before, the same as lt
     *
     * @param value value
     * @return 返回lt
     */
    public Comparison<T> before(Object value) {
        return lt(value);
    }

    /**.
     * notIn
     *
     * @param values 值
     * @return 返回notIn
     */
    public Predicate2 notIn(Object[] values) {
        return new NotInCondition(columnName, values);
    }

}
