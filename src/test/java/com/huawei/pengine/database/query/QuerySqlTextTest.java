/*
 * Builds column comparisons, in-lists, and/or chains, the scenario matcher and a full query, and
 * checks each in two forms: literal SQL with text values quoted, and prepared SQL with one ? per
 * value plus the values as strings in the same order. A ColumnRef made with a type name wraps the
 * column in a cast to that type, and one made without it renders the bare name. The last test
 * registers a name resolver in ServiceLocator, which is shared state the builder reads to turn the
 * bean class into a table name.
 */
package com.huawei.pengine.database.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.NameResolver;
import com.huawei.pengine.storage.columns.UriDeviceColumns;

import org.junit.Test;

/**
 * The SQL text and the prepared form with its arguments that the query types produce.
 */
public class QuerySqlTextTest {
    private static final ColumnRef<Long> TIME = new ColumnRef<>("timestamp", "long");

    private static final ColumnRef<String> NAME = new ColumnRef<>("name");

    @Test
    public void comparisonChainOnOneColumnIsARangeJoinedWithAnd() {
        Comparison<Long> range = TIME.ge(100L).lt(200L);
        assertEquals("cast(timestamp as long)>=100 and cast(timestamp as long)<200", range.toSql());
        assertEquals("cast(timestamp as long)>=? and cast(timestamp as long)<?", range.toPreparedSql());
        assertArrayEquals(new String[] {"100", "200"}, range.getArgs());
        // Two bounds on one column are both kept and joined with and in call order, so 9 and 5 are
        // not merged into a single tighter bound.
        assertEquals("timestamp<9 and timestamp<=5", new ColumnRef<Long>("timestamp").lt(9L).le(5L).toSql());
    }

    @Test
    public void textValuesAreQuotedAndEscaped() {
        assertEquals("name='O''Brien'", NAME.eq("O'Brien").toSql());
        assertEquals("name!='x'", NAME.ne("x").toSql());
        // the prepared form carries the value unchanged as an argument
        assertArrayEquals(new String[] {"O'Brien"}, NAME.eq("O'Brien").getArgs());
    }

    @Test
    public void inListQuotesTextOnlyAndLeavesNumbersBare() {
        // The text timestamp is a value here, so it is quoted like any other string rather than
        // read as a column.
        Predicate2 texts = NAME.in(new Object[] {"timestamp", "it's"});
        assertEquals("name in ('timestamp','it''s')", texts.toSql());
        assertEquals("name in (?, ?)", texts.toPreparedSql());
        assertArrayEquals(new String[] {"timestamp", "it's"}, texts.getArgs());
        assertEquals("dataType not in (1,2)", new ColumnRef<Long>("dataType").notIn(new Long[] {1L, 2L}).toSql());
    }

    @Test
    public void andOrChainsKeepTheirGroupingAndArgumentOrder() {
        ColumnRef<Long> type = new ColumnRef<>("dataType");
        // The literal form writes OR and AND in upper case and the prepared form writes them in
        // lower case; arguments are flattened left to right, giving 1, 2, 7, 8.
        LogicalExpression<Boolean> where = type.eq(1L).or(type.eq(2L)).and(TIME.ge(7L).lt(8L));
        assertEquals("((dataType=1) OR (dataType=2)) AND (cast(timestamp as long)>=7 and cast(timestamp as long)<8)",
            where.toSql());
        assertEquals("((dataType=?) or (dataType=?)) and (cast(timestamp as long)>=? and cast(timestamp as long)<?)",
            where.toPreparedSql());
        assertArrayEquals(new String[] {"1", "2", "7", "8"}, where.getArgs());
    }

    @Test
    public void scenarioAndTableMatchParentAndUriKey() {
        Comparison<?> match = UriDeviceColumns.INSTANCE.ofScenario("scenarioIntelligence").ofTable("Ecommerce");
        assertEquals("parent='scenarioIntelligence' and uriKey='Ecommerce'", match.toSql());
        assertArrayEquals(new String[] {"scenarioIntelligence", "Ecommerce"}, match.getArgs());
    }

    @Test
    public void builderWritesWhereOrderAndLimitInSqlOrder() {
        // Maps each class to its simple name, so from(String.class) reads from a table called
        // String.
        ServiceLocator.put(NameResolver.class, (NameResolver) Class::getSimpleName);
        QueryBuilder<String> query = QueryBuilder.from(String.class).where(NAME.eq("a"))
            .orderBy(TIME, QueryBuilder.ORDER_DESC).limit(1);
        assertEquals("select * from String where name='a' order by cast(timestamp as long) DESC limit 1",
            query.toSql());
    }
}
