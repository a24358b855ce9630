/*
 * Builds and runs one query for sport event records of data type 7101 whose first column is one of
 * SPORT_TYPES and whose timestamp falls in a single day. The day start is DateUtils.startOfDayOf
 * applied to the given timestamp with an offset of -1.
 */
package com.huawei.pengine.service.sport;

import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.columns.WideMixedSchema;

import java.util.List;

/**
 * Loads one day of sport event records of the types in {@link #SPORT_TYPES}.
 */
public class SportEventRecordQuery extends AbstractSportEventRule {
    static final Long[] SPORT_TYPES = {258L, 259L, 264L};

    @Override
    public List<SportEventRecordBean> queryRecords(long startTimestamp) {
        // The window is 86400000 ms (24 hours) from the day start, and both bounds are inclusive,
        // so a record stamped exactly at the next day start is returned too.
        final long dayStartTimestamp = DateUtils.startOfDayOf(startTimestamp, -1);
        final LogicalExpression condition = WideMixedSchema.dataType.eq(7101L)
                .and(WideMixedSchema.column1.in(SPORT_TYPES))
                .and(WideMixedSchema.timestamp.ge(dayStartTimestamp))
                .and(WideMixedSchema.timestamp.le(86400000L + dayStartTimestamp));
        final QueryBuilder rulesQueryBuilder = QueryBuilder
                .from(SportEventRecordBean.class)
                .where(condition);

        return BeanDbUtils.queryList(rulesQueryBuilder);
    }
}
