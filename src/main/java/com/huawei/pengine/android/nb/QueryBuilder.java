/*
 * Translates a database2 QueryBuilder description into an NB Query. buildQuery selects the NB bean
 * class mapped from the POJO class. It then walks the where expression, appends the ordering pairs
 * and sets the limit, all on the same Query and in that order. The filter walk is recursive:
 * compound conditions call back into addFilter for each side, and each comparison first emits the
 * comparisons chained before it through getPrevious.
 */
package com.huawei.pengine.android.nb;

import com.huawei.nb.query.Query;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.CastUtil;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.expr.ComparisonCondition;
import com.huawei.pengine.database.query.expr.CompoundCondition;
import com.huawei.pengine.database.query.expr.InCondition;

/**
 * Builds NB query object.
 */
public abstract class QueryBuilder {

    private static final int FIRST_INDEX = 0;

    private static final int PAIR_STEP = 2;

    /**
     * build NB query object as per the specified query parameters.
     * @param from contains query parameters.
     * @return NB query.
     */
    public static Query buildQuery(com.huawei.pengine.database2.QueryBuilder from) {
        Assert.assertNotNull(from);
        Query query = Query.select(TableMapping.toNbBeanClass(from.getPojoClass()));
        Expression filter = from.getWhereExpr();
        addFilter(query, filter);

        addOrdering(query, from.getOrderByArgs());
        if (from.getLimit() != null) {
            // Passes 0 as the fallback value to parseIntOrDefault.
            query.limit(AppUtils.parseIntOrDefault(from.getLimit(), 0));
        }
        return query;
    }

    /**
     * Emits one equality per value, joined by OR inside a group, with each value converted to a
     * String. For values {1, 2} on column age this gives (age = "1" OR age = "2"); an empty array
     * leaves an empty group.
     */
    private static void addInFilter(Query query, InCondition inCond) {
        String columnName = unwrapCast(inCond.getColumnName());
        Object[] values = inCond.getValues();
        query.beginGroup();
        for (int i = 0; i < values.length; i++) {
            if (i != FIRST_INDEX) {
                query.or();
            }
            query.equalTo(columnName, String.valueOf(values[i]));
        }
        query.endGroup();
    }

    /**
     * OR is wrapped in a group so it stays a single operand when joined by AND with neighbouring
     * terms, as in a AND (b OR c); AND is emitted without a group.
     */
    private static void addLogicalFilter(Query query, CompoundCondition compound) {
        switch (compound.getOperator()) {
            case AND:
                addFilter(query, compound.getLeft());
                query.and();
                addFilter(query, compound.getRight());
                break;
            case OR:
                query.beginGroup();
                addFilter(query, compound.getLeft());
                query.or();
                addFilter(query, compound.getRight());
                query.endGroup();
                break;
            default:
                throw new UtilException("invalid operation " + compound.getOperator());
        }
    }

    /**
     * orderBy holds column and direction pairs. For example {"age", "ASC", "name", "x"} sorts age
     * ascending and name descending, because any direction other than asc, in any case, counts as
     * descending. An odd length makes orderBy[i + 1] run past the end of the array.
     */
    private static void addOrdering(Query query, String[] orderBy) {
        if (orderBy == null) {
            return;
        }
        for (int i = 0; i < orderBy.length; i += PAIR_STEP) {
            if ("asc".equalsIgnoreCase(orderBy[i + 1])) {
                query.orderByAsc(orderBy[i]);
            } else {
                query.orderByDesc(orderBy[i]);
            }
        }
    }

    private static void addComparisonFilter(Query query, ComparisonCondition comparison) {
        if (comparison == null) {
            return;
        }

        // previous links to earlier comparisons, which are emitted first, recursively, and joined
        // to this one by AND. A chain a, b, c therefore comes out as a AND b AND c.
        Comparison previous = comparison.getPrevious();

        String columnName = unwrapCast(comparison.getColumnName());
        Comparison.ComparisonOperator op = comparison.getOperator();
        // String.valueOf turns a null value into the text "null".
        String value = String.valueOf(comparison.getValue());

        if (previous != null) {
            ComparisonCondition comparisonPrevious = CastUtil.castOrThrow(previous, ComparisonCondition.class);
            addComparisonFilter(query, comparisonPrevious);
            query.and();
        }

        switch (op) {
            case EQ:
                query.equalTo(columnName, value);
                break;
            case NE:
                query.notEqualTo(columnName, value);
                break;
            case LT:
                query.lessThan(columnName, value);
                break;
            case GT:
                query.greaterThan(columnName, value);
                break;
            case LE:
                query.lessThanOrEqualTo(columnName, value);
                break;
            case GE:
                query.greaterThanOrEqualTo(columnName, value);
                break;
            default:
                throw new UtilException("invalid operation " + op);
        }
    }

    private static void addFilter(Query query, Expression filter) {
        if (filter == null) {
            return;
        }

        // Expression types other than these three add nothing to the query.
        if (filter instanceof CompoundCondition) {
            addLogicalFilter(query, (CompoundCondition) filter);
        } else if (filter instanceof ComparisonCondition) {
            addComparisonFilter(query, (ComparisonCondition) filter);
        } else if (filter instanceof InCondition) {
            addInFilter(query, (InCondition) filter);
        }
    }

    /**
     * Strips a SQL cast around a column name, so "cast(age as integer)" becomes "age"; a name
     * without a cast is returned unchanged.
     */
    private static String unwrapCast(String columnName) {
        return columnName.replaceAll("cast *\\(([^ ]*) +as.*\\)", "$1");
    }
}
