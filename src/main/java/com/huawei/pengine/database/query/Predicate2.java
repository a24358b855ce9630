package com.huawei.pengine.database.query;

/**
 * Predicate2.
 *
 */
public interface Predicate2 extends Expression, LogicalExpression<Boolean> {
}
