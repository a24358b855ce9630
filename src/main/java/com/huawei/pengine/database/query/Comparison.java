package com.huawei.pengine.database.query;

/**
 * Comparison.
 *
 * @param <T> value type of the compared column
 */
public interface Comparison<T> extends Expression, LogicalExpression<Boolean> {
    /**
     * ComparisonOperator.
     *
     */
    enum ComparisonOperator {
        /**
         * ComparisonCondition maps each operator to its symbol for SQL, for example NE to "!=".
         * Only toString prints the names themselves.
         */
        EQ,

        NE,

        LT,

        LE,

        GT,

        GE
    }

    /**.
     * eq
     *
     * @param value value
     * @return Relation
     */
    Comparison<T> eq(Object value);

    /**.
     * ge
     *
     * @param value value
     * @return Relation
     */
    Comparison<T> ge(Object value);

    /**.
     * gt
     *
     * @param value value
     * @return Relation
     */
    Comparison<T> gt(Object value);

    /**.
     * le
     *
     * @param value value
     * @return Relation
     */
    Comparison<T> le(Object value);

    /**.
     * lt
     *
     * @param value value
     * @return Relation
     */
    Comparison<T> lt(Object value);

    /**.
     * ne
     *
     * @param value value
     * @return Relation
     */
    Comparison<T> ne(Object value);

    /**.
     * lessThan, the same as lt
     *
     * @param value value
     * @return Relation
     */
    default Comparison<T> lessThan(Object value) {
        return lt(value);
    }
}
