package com.huawei.pengine.database.query;

/**
 * Expression.
 *
 */
public interface Expression {
    /**.
     * getArgs
     *
     * @return 返回getArgs
     */
    String[] getArgs();

    /**.
     * toPreparedSql
     *
     * @return 返回toPreparedSql
     */
    String toPreparedSql();

    /**.
     * toSql
     *
     * @return 返回toSql
     */
    String toSql();
}
