/*
 * Extracts licence plates from the previous day's SMS data and stores them as intermediate records
 * for the 90-day plate rule, under data type 20016. On each event it uses the window [start of
 * previous day, start + 24h), and first deletes uncompleted 20016 records for that window; if that
 * fails it stops. It then reads traffic-offence records (data type 2052) and auto insurance
 * records (data type 2058) in the window and keeps only plate strings that pass isValidPlate. Each
 * plate is written as one row stamped with the window start.
 */
package com.huawei.pengine.service.rule;

import org.jooq.lambda.tuple.Tuple;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.AutoInsuranceSmsBean;
import com.huawei.pengine.service.bean.cap.TrafficOffencesSmsBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidLicensePlateNumberBean;
import com.huawei.pengine.core.column.TickColumns;

import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * 计算短期车牌中间数据
 *
 */
@JobInfo(group = "licensePlateNumber", name = "licensePlateNumberSTRule")
public class LicensePlateNumberShortTermRule implements CommitListener {
    private static final int minPlateCount = 1;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. It is added to the window start to give the window end.
     */
    private static final long oneDayMillis = 24 * 60 * 60 * 1000L; // 1天的毫秒数

    /**
     * 删除上次读到的未处理完成的车牌数据
     */
    private boolean deleteOldPlateData(long beginTimeProfileMatch, long endTimeProfileMatch) {
        // Only UtilException is caught and turned into false. Any other exception leaves onEvent
        // uncaught.
        try {
            BeanDbUtils.deleteUncompletedData(
                    MidLicensePlateNumberBean.class,
                    20016L,
                    beginTimeProfileMatch, endTimeProfileMatch);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
        }
        return false;
    }

    /**
     * The check runs on the plate with all spaces removed. It needs a CJK character from U+4E00 to
     * U+9FA5 first, an uppercase A to Z second, and at least two digits anywhere after. For
     * example, "粤B 1X2" becomes "粤B1X2" and matches, while "粤BX1" has one digit and fails. The
     * pattern is compiled again on every call.
     */
    private static boolean isValidPlate(final String plate) {
        // 以汉字开始，第二位是大写英文，后面至少包含两个数字
        final String regex = "^[\\u4e00-\\u9fa5][A-Z].*[0-9].*[0-9].*$";
        final Pattern p = Pattern.compile(regex);
        final Matcher m = p.matcher(plate.replace(" ", ""));
        return m.matches();
    }

    /**
     * The window starts at the previous day's start, with day offset -1.
     */
    @Override
    public void onEvent(final Session2 sess, final long timestamp) {
        // 时间范围：前一天
        long beginTimeProfileMatch = DateUtils.startOfDayOf(timestamp, -1);
        long endTimeProfileMatch = oneDayMillis + beginTimeProfileMatch;

        // No new rows are written when the delete fails, so the window keeps whatever it held
        // before.
        if (!deleteOldPlateData(beginTimeProfileMatch, endTimeProfileMatch)) {
            return;
        }

        final ColumnRef offenceTime = TickColumns.TIMESTAMP;
        // The window is half-open, so a record stamped exactly at the end belongs to the next day.
        final LogicalExpression trafficOffencesSmsBeanCond = offenceTime.ge(beginTimeProfileMatch)
                .and(offenceTime.lt(endTimeProfileMatch))
                .and(TickColumns.DATA_TYPE.eq(2052L));
        // Newest first within each source. The offence rows are appended ahead of the insurance
        // rows.
        final QueryBuilder trafficOffencesQuery = QueryBuilder.from(TrafficOffencesSmsBean.class)
                .where(trafficOffencesSmsBeanCond).orderBy(offenceTime, "DESC");
        final ColumnRef insuranceTime = TickColumns.TIMESTAMP;
        final LogicalExpression autoInsuranceSmsBeanCond = insuranceTime.ge(beginTimeProfileMatch)
                .and(insuranceTime.lt(endTimeProfileMatch))
                .and(TickColumns.DATA_TYPE.eq(2058L));
        final QueryBuilder autoInsuranceQuery = QueryBuilder.from(AutoInsuranceSmsBean.class)
                .where(autoInsuranceSmsBeanCond).orderBy(insuranceTime, "DESC");

        // Built with Optional.of, so insertAll always runs, even on an empty list.
        final Optional<List<MidLicensePlateNumberBean>> plates;
        // Both streams are opened together and closed once toList has consumed them.
        try (Stream<TrafficOffencesSmsBean> offenceSms = JobGuard.streamOf(DataAccess.select(trafficOffencesQuery));
             Stream<AutoInsuranceSmsBean> insuranceSms = JobGuard.streamOf(DataAccess.select(autoInsuranceQuery))) {
            // 提取格式化信息
            plates = Optional.of(SeqStream.ofStream(offenceSms)
                    .map((bean) -> Tuple.tuple(bean.getNumberPlate(), bean.getTimestamp(),
                            bean.getPackageName(), bean.getDataType()))
                    .appendStream(SeqStream.ofStream(insuranceSms)
                            .map((bean) -> Tuple.tuple(bean.getNumberPlate(), bean.getTimestamp(),
                                    bean.getPackageName(), bean.getDataType())))
                    // 过滤出合法车牌
                    .filter((plateInfo) -> !StringUtils.isNullOrBlank(plateInfo.v1) && isValidPlate(plateInfo.v1))
                    // timestamp写入时间范围起点
                    .map((plateInfo) -> {
                        // dataTime keeps the source record's time, while timestamp holds the
                        // window start. The 90-day rule's timestamp range selects rows on that
                        // window start.
                        final MidLicensePlateNumberBean pi = new MidLicensePlateNumberBean();
                        pi.setNumberPlate(plateInfo.v1);
                        pi.setDataTime(plateInfo.v2);
                        pi.setPackageName(plateInfo.v3);
                        pi.setSrcDataType(plateInfo.v4);
                        pi.setTimestamp(beginTimeProfileMatch);
                        return pi;
                    })
                    .toList());
        }
        // 写入中间表
        plates.ifPresent(DataAccess::insertAll);
    }
}
