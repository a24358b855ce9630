/*
 * Counts the previous day's valid sport events per body part and stores the counts as one
 * comma-separated row of data type 20080L. onEvent first deletes that day's uncompleted rows, then
 * pulls valid records from the registered rule through AbstractSportEventRule.getValidRecords.
 * buildMidBodyBuildingPart writes the counts in the order of
 * SportEventRecordBean.getBodyBuildingParts().
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.SeqStream;

import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingPartBean;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

@JobInfo(group = "bodybuildingPartPreference", name = "BodyBuildingPartSTRule",
    backtrace = SingleTypeSportEventRule.class)
public class BodyBuildingPartStRule implements CommitListener {
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static final int QUERY_DAY_OFFSET = 1;

    private static final String EMPTY_FREQUENCY = "0,0,0,0,0,0,0,0";

    private static final int BUILDER_CAPACITY = 16;

    /**
     * Returns false when the delete throws UtilException, which makes onEvent stop without
     * inserting anything.
     */
    private boolean deleteUncompletedData(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(MidBodyBuildingPartBean.class, 20080L,
                startTime, endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The window covers the whole previous day, from its start to exactly ONE_DAY_MILLIS
        // later.
        long startTime = DateUtils.startOfDayOf(timestamp, - QUERY_DAY_OFFSET);
        long endTime = startTime + ONE_DAY_MILLIS;
        // 1.删除当天未完成的数据
        if (!deleteUncompletedData(startTime, endTime)) {
            Logger.getInstance().debug("BodyBuildingPartStRule no Uncompleted data");
            return;
        }
        // startTime is a day start, which matches the day-start comparison getValidRecords applies
        // to each record.
        List<SportEventRecordBean> validRecords = AbstractSportEventRule.getValidRecords(session, startTime);
        // 2.有效值计算频率
        Optional<MidBodyBuildingPartBean> result = buildMidBodyBuildingPart(validRecords, startTime);
        result.ifPresent(DataAccess::insert);
    }

    public Optional<MidBodyBuildingPartBean> buildMidBodyBuildingPart(List<SportEventRecordBean> validRecords,
        long dayOfTimestamp) {
        StringBuilder frequencyBuilder = new StringBuilder(BUILDER_CAPACITY);
        // Each body part is joined with the group of valid records that have that part; a part
        // with no group counts 0. Example: two records for the second part and one for the fourth
        // give "0,2,0,1,0,0,0,0".
        SeqStream.of(SportEventRecordBean.getBodyBuildingParts())
            .leftOuterJoin(SeqStream.ofIterable(validRecords).filter(Objects::nonNull)
                    .grouped(SportEventRecordBean::getBodyBuildingPart, Collectors.toList()),
                (s, p) -> s.equals(p.v1))
            .forEach(i -> {
                frequencyBuilder.append(i.v2 == null || i.v2.v2 == null ? 0 : i.v2.v2.size());
                frequencyBuilder.append(",");
            });

        // Every count was followed by a comma, so the builder ends with one separator before this
        // call.
        PredictionUtils.removeTrailingChar(frequencyBuilder);
        // A day with no counted parts stores nothing; EMPTY_FREQUENCY holds eight zeros, so this
        // match depends on there being eight body parts.
        if (frequencyBuilder.toString().equals(EMPTY_FREQUENCY)) {
            return Optional.empty();
        }
        MidBodyBuildingPartBean bodyBuildingPartRecord = new MidBodyBuildingPartBean();
        bodyBuildingPartRecord.setFrequency(frequencyBuilder.toString());
        bodyBuildingPartRecord.setDataType(20080L);
        // The day start places the row inside the window that deleteUncompletedData and
        // BodyBuildingPartRule use.
        bodyBuildingPartRecord.setTimestamp(dayOfTimestamp);
        return Optional.of(bodyBuildingPartRecord);
    }
}
