/*
 * On each write event, reads photo tag records of data type 1213 with non-empty tag text from a
 * 90-day window. It takes the record with the largest timestamp and saves its semicolon-separated
 * tags as shooting-content JSON, each tag with confidence 0.99. When no record qualifies, null is
 * saved under the same key.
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
import com.huawei.pengine.service.bean.cap.PhotoTagInfoBean;
import com.huawei.pengine.service.bean.userprofiling.shooting.ShootingContent;
import com.huawei.pengine.service.bean.userprofiling.shooting.ShootingContentUp;
import com.huawei.pengine.service.columns.RecordSchemaC;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * 拍摄内容规则知识处理类
 */
@JobInfo(name = "shootingContentRule")
public class ShootingContentRule implements WriteListener {
    private static final int DAYS_WINDOW = 90;
    private static final double CONFIDENCE = 0.99d;

    /*
     * 取最新的照片标签生成拍摄内容json并保存
     */
    private void uploadContents(List<PhotoTagInfoBean> photoTagInfoBeans) {
        // An empty list gives null; otherwise maxBy picks the newest record and splits its tag
        // string on ";" into one content per tag. For example, "sea;cat" yields two contents,
        // "sea" and "cat", both with CONFIDENCE. Pieces are not trimmed, and an inner empty piece,
        // as in "a;;b", becomes an empty content.
        String jsonData = photoTagInfoBeans.isEmpty()
                ? null
                : SeqStream.ofIterable(photoTagInfoBeans)
                .maxBy(BaseBean::getTimestamp)
                .map(b -> {
                    ShootingContent shootingContent = new ShootingContent();
                    List<ShootingContent.Content> contentList = SeqStream.ofIterable(
                            Arrays.asList(b.getPhotoTagInfo().split(";")))
                            .map(c -> {
                                ShootingContent.Content content = new ShootingContent.Content();
                                content.setCont(c);
                                content.setConfidence(CONFIDENCE);
                                return content;
                            })
                            .toList();
                    shootingContent.setContents(contentList);
                    return JsonOps.toJson(shootingContent, shooting -> new ShootingContentUp().transform(shooting));
                }).orElse(null);
        String userId = "3";
        // Called with null when there is nothing to save.
        BeanDbUtils.saveJsonData(userId, "shooting", "ShootingContent", jsonData);
    }

    @Override
    public void onEvent(Session2 session, long currentTime) {
        // The window starts at the day start 90 days before the event time and ends at the event
        // time, both inclusive.
        long fromTime = DateUtils.startOfDayOf(currentTime, -DAYS_WINDOW);

        ColumnRef timestamp = RecordSchemaC.timestamp;
        LogicalExpression filter = timestamp.ge(fromTime)
                .and(timestamp.le(currentTime))
                .and(RecordSchemaC.dataType.eq(1213L));
        Optional<List<PhotoTagInfoBean>> photoTagInfoBeans;
        try (Stream<PhotoTagInfoBean> photoTagInfoBeanStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(PhotoTagInfoBean.class)
                        .where(filter)
                        .orderBy(timestamp, "DESC")))) {
            // Records with empty tag text are dropped here, so uploadContents never splits an
            // empty string. Optional.of always holds a list, so uploadContents runs even when the
            // list is empty.
            photoTagInfoBeans = Optional.of(SeqStream.ofStream(photoTagInfoBeanStream)
                    .filter(b -> !b.getPhotoTagInfo().isEmpty())
                    .toList());
        }
        photoTagInfoBeans.ifPresent(this::uploadContents);
    }
}
