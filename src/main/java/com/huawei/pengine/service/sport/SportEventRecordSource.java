/*
 * Supplies the previous day's sport event records from the database for the backtrace rules that
 * name this class.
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
 * 查询运动记录
 */
public class SportEventRecordSource extends AbstractSportEventRule {

    /**
     * 用于获取查询当前ts前一天的RecordBean列表
     *
     * @param ts1 消息时间戳
     * @return RecordBean列表
     */
    @Override
    public List<SportEventRecordBean> queryRecords(long ts1) {
        // t is the start of the day before ts1.
        long t = DateUtils.startOfDayOf(ts1, -1);
        // Matches type 7101 with column1 equal to 258, and timestamps from t to t + 86,400,000 ms
        // with both ends inclusive, so a record stamped exactly at the next day's start is also
        // returned.
        LogicalExpression predicate = WideMixedSchema.dataType.eq(7101L)
                .and(WideMixedSchema.column1.eq(258L))
                .and(WideMixedSchema.timestamp.ge(t)).and(WideMixedSchema.timestamp.le(86400000L + t));
        return BeanDbUtils.queryList(QueryBuilder.from(SportEventRecordBean.class).where(predicate));
    }
}
