/*
 * Loads the previous day's sport event records for the listed sport type ids, giving the base rule
 * the records from which it derives pending days and valid records.
 */
package com.huawei.pengine.service.sport;

import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.columns.WideMixedSchema;

import java.util.List;

public class MultiTypeSportEventRule extends AbstractSportEventRule {
    /**
     * Values matched against column1 in the query below.
     */
    static final Long[] SPORT_TYPE_IDS = new Long[]{
        257L, 258L, 259L, 262L, 264L, 1001L
    };

    @Override
    public List<SportEventRecordBean> queryRecords(long timestamp) {
        // Both bounds are inclusive, so a record stamped exactly at the next day start is returned
        // as well.
        long startTimeOfNDaysAgo = DateUtils.startOfDayOf(timestamp, -1);
        LogicalExpression logicFilter = WideMixedSchema.dataType.eq(7101L)
            .and(WideMixedSchema.column1.in(SPORT_TYPE_IDS))
            .and(WideMixedSchema.timestamp.ge(startTimeOfNDaysAgo))
            .and(WideMixedSchema.timestamp.le(startTimeOfNDaysAgo + ONE_DAY_MILLIS));
        QueryBuilder<SportEventRecordBean> query = QueryBuilder.from(SportEventRecordBean.class)
            .where(logicFilter);
        return BeanDbUtils.queryList(query);
    }
}
