package com.huawei.pengine.database.query;

/**
 * Comparison.
 *
 */
public interface Comparison extends Expression, LogicalExpression {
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
    Comparison eq(Object value);

    /**.
     * ge
     *
     * @param value value
     * @return Relation
     */
    Comparison ge(Object value);

    /**.
     * gt
     *
     * @param value value
     * @return Relation
     */
    Comparison gt(Object value);

    /**.
     * le
     *
     * @param value value
     * @return Relation
     */
    Comparison le(Object value);

    /**.
     * lt
     *
     * @param value value
     * @return Relation
     */
    Comparison lt(Object value);

    /**.
     * ne
     *
     * @param value value
     * @return Relation
     */
    Comparison ne(Object value);
}
