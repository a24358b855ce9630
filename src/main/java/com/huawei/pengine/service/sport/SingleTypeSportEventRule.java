/*
 * Loads the previous day's sport event records whose column1 equals 1001L, giving the base rule
 * the records for its pending days and valid records.
 */
package com.huawei.pengine.service.sport;

import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.columns.WideMixedSchema;

import java.util.List;

/**
 * 单一运动类型的运动事件规则
 */
public class SingleTypeSportEventRule extends AbstractSportEventRule {

    @Override
    public List<SportEventRecordBean> queryRecords(long timestamp) {
        // The window matches MultiTypeSportEventRule: from the previous day start through
        // ONE_DAY_MILLIS later, both ends inclusive.
        long startTimeOfNDaysAgo = DateUtils.startOfDayOf(timestamp, -1);
        LogicalExpression logicFilter = WideMixedSchema.dataType.eq(7101L)
            .and(WideMixedSchema.column1.eq(1001L))
            .and(WideMixedSchema.timestamp.ge(startTimeOfNDaysAgo))
            .and(WideMixedSchema.timestamp.le(startTimeOfNDaysAgo + ONE_DAY_MILLIS));
        QueryBuilder<SportEventRecordBean> query = QueryBuilder.from(SportEventRecordBean.class)
            .where(logicFilter);
        return BeanDbUtils.queryList(query);
    }
}
