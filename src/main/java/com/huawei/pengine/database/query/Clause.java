package com.huawei.pengine.database.query;

/**
 * Clause.
 *
 */
public interface Clause extends Expression, LogicalExpression<Boolean> {
}
