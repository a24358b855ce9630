/*
 * Builds one row of per-type fitness counts for the previous day and stores it with data type
 * 20079, which BodyBuildingTypeRule reads. onEvent first deletes incomplete rows for that day. It
 * then counts the valid sport records per body-building type with buildMidBodyBuildingType and
 * inserts the result only when some count is non-zero. The counts are stored as a comma-separated
 * string in the order of SportEventRecordBean.getBodyBuildingTypes().
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.SeqStream;

import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingTypeBean;
import com.huawei.pengine.service.util.StringHelper;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 健身偏好 中期
 *
 */
@JobInfo(name = "BodyBuildingTypeSTRule",
        group = "bodybuildingTypePreference",
        backtrace = SingleTypeSportEventRule.class)
public class BodyBuildingTypeStRule implements CommitListener {
    private static final int MIN_SAMPLE_COUNT = 1;

    // 每天毫秒数 1000 * 60 * 60 * 24
    private static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * The all-zero result, compared against the built string, with one field for each position the
     * long-term rule parses.
     */
    private static final String BODY_BUILDING_TYPES_EMPTY = "0,0,0,0,0,0,0";

    /**
     * Sets only the initial capacity; the builder grows if the text is longer.
     */
    private static final int BUILDER_CAPACITY = 14;

    /**
     * Returns false on failure so that onEvent stops without inserting a row for that day.
     */
    private boolean deleteUncompletedData(long startMillis, long endMillis) {
        try {
            BeanDbUtils.deleteUncompletedData(MidBodyBuildingTypeBean.class,
                        20079L,
                        startMillis,
                        endMillis);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }
    @Override
    public void onEvent(Session2 scheduleSession, long currentTs) {
        // Start of the previous day; the window is [yesterday, yesterday + ONE_DAY_MILLIS).
        long yesterday = DateUtils.startOfDayOf(currentTs, -1);
        // 删除未完成的脏数据
        if (!deleteUncompletedData(yesterday, yesterday + ONE_DAY_MILLIS)) {
            Logger.getInstance().debug("BodyBuildingTypeStRule no Uncompleted data");
            return;
        }
        Optional<MidBodyBuildingTypeBean> sportTimeBean = buildMidBodyBuildingType(
                AbstractSportEventRule.getValidRecords(scheduleSession, yesterday), yesterday);
        sportTimeBean.ifPresent(DataAccess::insert);
    }

    /**
     * 运动类型频次
     *
     * @param sportEventRecordBeans 单次运动集合
     * @param yesterday 昨天，用于存储生成的【中期】数据时，设置其时间戳
     */
    public Optional<MidBodyBuildingTypeBean> buildMidBodyBuildingType(
            List<SportEventRecordBean> sportEventRecordBeans, long yesterday) {
        StringBuilder bodyBuildingBuilder = new StringBuilder(BUILDER_CAPACITY);
        // Every known type appears once, in array order, even when it has no records, and records
        // whose type is not in the array are not counted. With types A, B and C, two A records and
        // one C record give "2,0,1," before the trailing comma is handled.
        SeqStream
                .of(SportEventRecordBean.getBodyBuildingTypes())
                .leftOuterJoin(
                        SeqStream.ofIterable(sportEventRecordBeans)
                                .filter(Objects::nonNull)
                                .grouped(SportEventRecordBean::getBodyBuildingType, Collectors.toList()),
                        (BODYBUILDING_TYPE, entry) -> BODYBUILDING_TYPE.equals(entry.v1))
                .forEach(x -> bodyBuildingBuilder.append(x.v2 != null && x.v2.v2 != null
                        ? x.v2.v2.size() : 0).append(","));

        // Must run before the comparison, because BODY_BUILDING_TYPES_EMPTY has no trailing comma.
        StringHelper.removeTrailingChar(bodyBuildingBuilder);

        // A day with no counted records produces no row at all.
        if (bodyBuildingBuilder.toString().equals(BODY_BUILDING_TYPES_EMPTY)) {
            return Optional.empty();
        }

        MidBodyBuildingTypeBean bodyBuildingTypeBean = new MidBodyBuildingTypeBean();
        bodyBuildingTypeBean.setFrequency(bodyBuildingBuilder.toString());
        bodyBuildingTypeBean.setDataType(20079L);
        // Stamped with the day start so that the long-term rule's timestamp range selects it by
        // day.
        bodyBuildingTypeBean.setTimestamp(yesterday);
        return Optional.of(bodyBuildingTypeBean);
    }
}
