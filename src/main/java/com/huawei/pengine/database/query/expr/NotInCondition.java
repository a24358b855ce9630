/*
 * Negated membership test that supplies not in as the operator, so ArrayCondition renders col not
 * in ('a','b') for two strings.
 */
package com.huawei.pengine.database.query.expr;

/**
 * NotInCondition.
 *
 */
public class NotInCondition extends ArrayCondition {
    public NotInCondition(String columnName, Object[] values) {
        super(columnName, values);
    }

    /**.
     * getOperator
     *
     * @return 返回getOperator
     */
    @Override
    protected String getOperator() {
        return "not in";
    }
}
