/*
 * Adds missing 1001 (back) records to one day of app usage records. onEvent queries records of
 * types 1000 and 1001 for a 24-hour span in timestamp order; fixBackRecords walks them, holding
 * the last 1000 record not yet followed by a 1001 record of the same app; when a 1000 record of
 * another app comes first, a 1001 record is built for the held one. The built records are inserted
 * through DataAccess.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.RollbackListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.cap.AppFaUsageStateBean;
import com.huawei.pengine.service.columns.RecordSchema13;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

@JobInfo(name = "CapAppUsageFixPreRule", resumeDays = 14)
public class CapAppUsageFixPreRule implements RollbackListener {
    /**
     * Copies the held record's app identity fields and stamps the result 1 ms before nextRecord,
     * so it sorts just ahead of the record that displaced it; a next record at 5000 gives 4999.
     */
    private AppFaUsageStateBean createBackRecord(AppFaUsageStateBean currentRecord, AppFaUsageStateBean nextRecord) {
        AppFaUsageStateBean backRecord = new AppFaUsageStateBean();
        backRecord.setDataType(1001L);
        backRecord.setTimestamp(nextRecord.getTimestamp() - 1);
        backRecord.setPackageName(currentRecord.getPackageName());
        backRecord.setAppName(currentRecord.getAppName());
        backRecord.setActivityName(currentRecord.getActivityName());
        backRecord.setAppType(currentRecord.getAppType());
        backRecord.setHasIcon(currentRecord.getHasIcon());
        backRecord.setAppUid(currentRecord.getAppUid());
        backRecord.setModuleName(currentRecord.getModuleName());
        backRecord.setInstallationFree(currentRecord.getInstallationFree());
        backRecord.setMainAbility(currentRecord.getMainAbility());
        return backRecord;
    }

    private Optional<List<AppFaUsageStateBean>> fixBackRecords(List<AppFaUsageStateBean> originUsageRecords) {
        // Null or empty input gives an empty Optional, so onEvent inserts nothing.
        if (originUsageRecords == null || originUsageRecords.isEmpty()) {
            Logger.getInstance().warn("Origin data is empty");
            return Optional.empty();
        }
        List records = CollectionUtil.emptyList();
        AppFaUsageStateBean currentRecord = null;
        // Depends on timestamp order. A 1001 record of another app is ignored, a repeated 1000
        // record of the same app only replaces the held one, and a record still held at the end
        // gets no back record.
        for (AppFaUsageStateBean record : originUsageRecords) {
            if (record.getDataType().longValue() == 1000L) {
                if (currentRecord != null && !isSameApp(record, currentRecord)) {
                    records.add(createBackRecord(currentRecord, record));
                }
                currentRecord = record;
            } else if (currentRecord != null && isSameApp(record, currentRecord)) {
                // the current app already has its back record
                currentRecord = null;
            }
        }
        Logger.getInstance().error("Lost back record size: " + records.size());
        // Present even when no record was built.
        return Optional.of(records);
    }

    private boolean isSameApp(AppFaUsageStateBean app1, AppFaUsageStateBean app2) {
        return StringUtils.contentEquals(app1.getPackageName(), app2.getPackageName())
                && StringUtils.contentEquals(app1.getAppUid(), app2.getAppUid());
    }

    private List<AppFaUsageStateBean> queryUsageRecords(long day, long nextDay) {
        // Both bounds are inclusive, and only types 1000 and 1001 are read.
        LogicalExpression whereExpression = RecordSchema13.timestamp.ge(day).le(nextDay)
                .and(RecordSchema13.dataType.eq(1000L).or(RecordSchema13.dataType.eq(1001L)));
        // The try-with-resources closes the query stream once the list is built; blank package
        // names are dropped before the walk.
        try (Stream<AppFaUsageStateBean> records = JobGuard.streamOf(DataAccess.select(QueryBuilder.from(AppFaUsageStateBean.class)
                .where(whereExpression).orderBy(RecordSchema13.timestamp, "ASC")))) {
            return LazyStream.fromStream(records).filter(record -> !StringUtils.isNullOrBlank(record.getPackageName()))
                    .toList();
        }
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // Covers the 86400000 ms (24 h) after the day start that DateUtils gives for offset -1.
        long day = DateUtils.startOfDayOf(timestamp, -1);
        fixBackRecords(queryUsageRecords(day, day + 86400000)).ifPresent(DataAccess::insertAll);
    }
}
