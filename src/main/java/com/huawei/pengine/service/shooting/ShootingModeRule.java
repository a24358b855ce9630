/*
 * On each write event, reads top camera mode records of data type 1214 with a non-empty mode from
 * a 90-day window. It takes the record with the largest timestamp and saves its mode with
 * confidence 0.99 as shooting-mode JSON; null is saved when no record qualifies.
 */
package com.huawei.pengine.service.shooting;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.cap.TopCameraModeBean;
import com.huawei.pengine.service.bean.userprofiling.shooting.ShootingMode;
import com.huawei.pengine.service.bean.userprofiling.shooting.ShootingModeUp;
import com.huawei.pengine.service.columns.BasicThirdSchema;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * 拍摄方式规则知识处理类
 */
@JobInfo(name = "shootingModeRule")
public class ShootingModeRule implements WriteListener {
    private static final int DAYS_WINDOW = 90;
    private static final double CONFIDENCE = 0.99d;

    /*
     * 取最新的拍摄模式生成json并保存
     */
    private void uploadModes(List<TopCameraModeBean> topCameraModeBeans) {
        // Only the newest record counts; its mode string is stored unchanged with the fixed
        // CONFIDENCE, and an empty list yields null.
        String jsonData = topCameraModeBeans.isEmpty()
                ? null
                : SeqStream.ofIterable(topCameraModeBeans)
                .maxBy(BaseBean::getTimestamp)
                .map(b -> {
                    ShootingMode shootingMode = new ShootingMode();
                    shootingMode.setTopShootingMode(b.getTopCameraMode());
                    shootingMode.setConfidence(CONFIDENCE);
                    return JsonOps.toJson(shootingMode, mode -> new ShootingModeUp().transform(mode));
                }).orElse(null);
        String userId = "3";
        BeanDbUtils.saveJsonData(userId, "shooting", "ShootingMode", jsonData);
    }

    @Override
    public void onEvent(Session2 session, long currentTime) {
        // Inclusive range from the day start 90 days back to the event time, limited to data type
        // 1214.
        long fromTime = DateUtils.startOfDayOf(currentTime, -DAYS_WINDOW);
        ColumnRef timestamp = BasicThirdSchema.timestamp;
        LogicalExpression filter = timestamp.ge(fromTime)
                .and(timestamp.le(currentTime))
                .and(BasicThirdSchema.dataType.eq(1214L));

        Optional<List<TopCameraModeBean>> topCameraModeBeans;
        try (Stream<TopCameraModeBean> topCameraModeBeanStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(TopCameraModeBean.class)
                        .where(filter)
                        .orderBy(timestamp, "DESC")))) {
            // Empty modes are dropped. Optional.of always holds a list, so uploadModes runs on
            // every event and saves null when nothing remains.
            topCameraModeBeans = Optional.of(SeqStream.ofStream(topCameraModeBeanStream)
                    .filter(b -> !b.getTopCameraMode().isEmpty())
                    .toList());
        }
        topCameraModeBeans.ifPresent(this::uploadModes);
    }
}
