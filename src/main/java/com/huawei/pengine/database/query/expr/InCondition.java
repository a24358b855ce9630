/*
 * Column membership test that supplies in as the operator, so ArrayCondition renders col in (?, ?)
 * for two values.
 */
package com.huawei.pengine.database.query.expr;

/**
 * InCondition.
 *
 */
public class InCondition extends ArrayCondition {
    public InCondition(String columnName, Object[] values) {
        super(columnName, values);
    }

    /**.
     * getOperator
     *
     * @return 返回getOperator
     */
    @Override
    protected String getOperator() {
        return "in";
    }
}
