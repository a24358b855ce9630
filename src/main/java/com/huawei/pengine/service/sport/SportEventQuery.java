/*
 * Supplies AbstractSportEventRule with the previous day's sport event records. These are rows of
 * data type 7101 whose column1 holds one of five sport type codes and whose timestamp lies between
 * the start of the previous day and 24 hours later.
 */
package com.huawei.pengine.service.sport;

import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.columns.WideMixedSchema;

import java.util.List;

/**
 * query sport events
 */
public class SportEventQuery extends AbstractSportEventRule {

    /**
     * Sport type codes matched against column1. They match the keys of the ST rules' TYPE_MAPPINGS
     * except 1001, which this query never returns.
     */
    static final Long[] SPORT_TYPES = {258L, 259L, 264L, 257L, 262L};

    @Override
    public List<SportEventRecordBean> queryRecords(long current) {
        long startTime = DateUtils.startOfDayOf(current, -1);
        LogicalExpression filter = WideMixedSchema.dataType.eq(7101L)
            .and(WideMixedSchema.column1.in(SPORT_TYPES));
        ColumnRef ts = WideMixedSchema.timestamp;
        // Both bounds are inclusive, so a record stamped exactly at the next day's start is also
        // returned.
        LogicalExpression rangeFilter = filter.and(ts.ge(startTime)).and(ts.le(86_400_000L + startTime));
        return BeanDbUtils.queryList(QueryBuilder.from(SportEventRecordBean.class).where(rangeFilter));
    }
}
