/*
 * Ranks the user's phone numbers from intermediate records of data type 20018 read over a 90-day
 * lookback, and saves up to ten of them as one JSON document. Two scorings run over the same
 * records. Supported source types keep only their newest record per source type and score numbers
 * by recency, while type-4009 records score numbers by how often and in how many packages they
 * appear. A number's scores from both are summed, the top ten totals are kept, and each is saved
 * with one fixed confidence. onEvent sets the shared timestamp field before scoring, and every
 * split bean built during scoring is stamped with it.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.SeqStream;
import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.service.bean.shorttermprofiling.MidCellPhoneNumberBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.CellPhoneNumber;
import com.huawei.pengine.service.bean.userprofiling.userinfo.CellPhoneNumberUp;
import com.huawei.pengine.service.columns.LongColumns23Schema;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.StringUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 用户联系方式(手机号码)规则知识处理类
 */
@JobInfo(group = "cellPhoneNumber", name = "cellPhoneNumberRule")
public class CellPhoneNumberRule implements WriteListener {
    /**
     * Lookback in days; onEvent starts its query at the day start this many days before the event
     * time.
     */
    private static final int DAYS_WINDOW = 90;
    /**
     * Event time of the current onEvent run. createPhoneBean stamps it on every bean, so it only
     * has meaning after onEvent has set it.
     */
    private long timestamp;
    /**
     * Base score of the oldest number in the recency ranking; each later position adds
     * MULTI_FACTOR.
     */
    private static final double MAIN_FACTOR = 0.8d;
    private static final double MULTI_FACTOR = 0.01d;
    /**
     * Score of the top number in the frequency ranking; each lower position subtracts
     * MULTI_FACTOR, so this ranking starts just under MAIN_FACTOR.
     */
    private static final double FINAL_MAX_FACTOR = 0.79d;
    /**
     * At most this many numbers are saved.
     */
    private static final int MAX_SIZE = 10;
    /**
     * Confidence written on every saved number, whatever its score.
     */
    private static final double TOP_CONFIDENCE = 0.88d;

    /*
     * 计算手机号码的得分，取得分最高的号码生成json并保存
     */
    private void uploadPhoneNumbers(List<MidCellPhoneNumberBean> midCellPhoneNumberBeans) {
        /*
         *步骤: 先把每个来源的最新的合并在一起，然后统计这个电话的可信度
         */
        Function<MidCellPhoneNumberBean, Long> timeKey = MidCellPhoneNumberBean::getDataTime;
        Function<MidCellPhoneNumberBean, Long> infoBoxKey = MidCellPhoneNumberBean::getSrcDataType;

        // Recency scoring keeps the newest record per source data type and splits its
        // comma-separated numbers. It then sorts all numbers by dataTime ascending and scores
        // position i as 0.8 + 0.01 * i. For example, numbers from sources dated 10, 20 and 30
        // score 0.80, 0.81 and 0.82, so the newest ranks highest. Numbers split from the same
        // record share one dataTime.
        SeqStream<Tuple2<String, Double>> stream1 = SeqStream.ofIterable(midCellPhoneNumberBeans)
                .filter(this::isSourceValid)
                .grouped(infoBoxKey, Collectors.maxBy(Comparator.comparing(timeKey)))
                .filter(pair -> pair.v2.isPresent())
                .map(pair -> pair.v2.get())
                .filter(b -> !StringUtils.isNullOrBlank(b.getCellPhoneNumber()))
                .flatMap(this::splitToTimedBeans)
                .filter(b -> !StringUtils.isNullOrBlank(b.getCellPhoneNumber()))
                .sortedBy(timeKey)
                .zipWithIndex()
                .map(pair -> Tuple.tuple(pair.v1.getCellPhoneNumber(),
                        MAIN_FACTOR + pair.v2 * MULTI_FACTOR));
        // Frequency scoring uses only type-4009 records and counts every one of them, not just the
        // newest.
        SeqStream<Tuple2<String, Double>> stream2 = SeqStream.ofIterable(midCellPhoneNumberBeans)
                .filter(b -> b.getSrcDataType() == 4009L)
                .filter(b -> !StringUtils.isNullOrBlank(b.getCellPhoneNumber()))
                .flatMap(this::splitToBeans)
                .filter(b -> !StringUtils.isNullOrBlank(b.getCellPhoneNumber()))
                .grouped(MidCellPhoneNumberBean::getCellPhoneNumber, Collectors.toList())
                .map(pair -> {
                    // srcSize counts the number's occurrences and boxSize the distinct package
                    // names among them. The descending sort compares srcSize first and uses
                    // boxSize only on ties. For example, A seen 5 times in 2 packages, B seen 5
                    // times in 1 and C seen 3 times score 0.79, 0.78 and 0.77.
                    long srcSize = pair.v2.size();
                    long boxSize = SeqStream.ofIterable(pair.v2).countDistinctBy(MidCellPhoneNumberBean::getPackageName);
                    return Tuple.tuple(pair.v1, srcSize, boxSize);
                }).sortedBy(triple -> {
                    return Tuple.tuple(triple.v2, triple.v3);
                }, Comparator.reverseOrder())
                .zipWithIndex()
                .map(pair -> Tuple.tuple(pair.v1.v1,
                        FINAL_MAX_FACTOR - pair.v2 * MULTI_FACTOR));
        CellPhoneNumber cellPhoneNumber = new CellPhoneNumber();
        // Because scores are summed, a number found by both scorings outranks any number found by
        // one; for example, 0.81 + 0.79 = 1.60 beats a lone 0.82. The sum only decides order and
        // the cut to MAX_SIZE; the stored confidence is TOP_CONFIDENCE.
        List<CellPhoneNumber.PhoneNumber> cellPhoneNumbers = stream1.appendStream(stream2)
                .grouped(pair -> pair.v1, Collectors.summingDouble(pair -> pair.v2))
                .sortedBy(pair -> pair.v2, Comparator.reverseOrder())
                .limit(MAX_SIZE)
                .map(e -> {
                    CellPhoneNumber.PhoneNumber phoneNumber = new CellPhoneNumber.PhoneNumber();
                    phoneNumber.setNumber(e.v1);
                    phoneNumber.setConfidence(TOP_CONFIDENCE);
                    return phoneNumber;
                }).toList();
        cellPhoneNumber.setPhoneNumbers(cellPhoneNumbers);
        String userId = "3";
        // When no number survives, null is passed instead of JSON.
        BeanDbUtils.saveJsonData(userId, "user", "CellphoneNumber", cellPhoneNumbers.isEmpty() ? null
                : JsonOps.toJson(cellPhoneNumber, number -> new CellPhoneNumberUp().transform(number)));
    }

    /*
     * 创建手机对象
     */
    private MidCellPhoneNumberBean createPhoneBean(long dataTime, String phoneNumber, String packageName,
            long dataType) {
        // The bean gets data type 20018, the type onEvent queries, while the original source type
        // is kept in srcDataType. Beans built here are used in memory by the scoring and are not
        // inserted by this class.
        MidCellPhoneNumberBean bean = new MidCellPhoneNumberBean();
        bean.setDataType(20018L);
        bean.setTimestamp(timestamp);
        bean.setDataTime(dataTime);
        bean.setCellPhoneNumber(phoneNumber);
        bean.setPackageName(packageName);
        bean.setSrcDataType(dataType);
        return bean;
    }

    /*
     * 判断 是否是有效来源
     */
    private boolean isSupportedSource(MidCellPhoneNumberBean midCellPhoneNumberBean) {
        // Only these four source data types take part in recency scoring; type 4009 goes to the
        // frequency scoring instead.
        return midCellPhoneNumberBean.getSrcDataType() == 2000L
                || midCellPhoneNumberBean.getSrcDataType() == 2001L
                || midCellPhoneNumberBean.getSrcDataType() == 2051L
                || midCellPhoneNumberBean.getSrcDataType() == 1020L;
    }

    /*
     * 创建手机号码对象
     */
    private MidCellPhoneNumberBean withPhoneNumber(MidCellPhoneNumberBean bean, String number) {
        // Copies time, package and source type from the given record and sets one number;
        // withSplitPhoneNumber builds the same bean.
        return createPhoneBean(bean.getDataTime(), number, bean.getPackageName(), bean.getSrcDataType());
    }

    /*
     * 创建电话对象
     */
    private MidCellPhoneNumberBean withSplitPhoneNumber(MidCellPhoneNumberBean bean, String phone) {
        return createPhoneBean(bean.getDataTime(), phone, bean.getPackageName(), bean.getSrcDataType());
    }

    /*
     * 过滤有效来源
     */
    private boolean isSourceValid(MidCellPhoneNumberBean b) {
        return isSupportedSource(b);
    }

    /*
     * 按逗号拆分电话号码
     */
    private Stream<MidCellPhoneNumberBean> splitToBeans(MidCellPhoneNumberBean bean) {
        // String.split keeps inner empty pieces and does not trim, so "a,,b" yields "a", "" and
        // "b", and " b" keeps its space. This is why the callers filter out blank numbers after
        // splitting.
        return SeqStream.ofIterable(Arrays.asList(bean.getCellPhoneNumber().split(",")))
                .map(number -> withPhoneNumber(bean, number));
    }

    /*
     * 按逗号拆分电话号码
     */
    private Stream<MidCellPhoneNumberBean> splitToTimedBeans(MidCellPhoneNumberBean bean) {
        return SeqStream.ofIterable(Arrays.asList(bean.getCellPhoneNumber().split(",")))
                .map(s -> withSplitPhoneNumber(bean, s));
    }

    @Override
    public void onEvent(Session2 session, long currentTime) {
        long fromTime = DateUtils.startOfDayOf(currentTime, -DAYS_WINDOW);
        // Set before uploadPhoneNumbers so that createPhoneBean stamps beans with this run's time.
        timestamp = currentTime;
        ColumnRef timestampColumn = LongColumns23Schema.timestamp;
        // Inclusive range from the day start 90 days back to the event time.
        LogicalExpression filter = timestampColumn.ge(fromTime)
                .and(timestampColumn.le(currentTime))
                .and(LongColumns23Schema.dataType.eq(20018L));
        Optional<List<MidCellPhoneNumberBean>> midPhoneNumberBeans;
        try (Stream<MidCellPhoneNumberBean> midPhoneNumberBeanStream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidCellPhoneNumberBean.class)
                        .where(filter)
                        .orderBy(timestampColumn, "DESC")))) {
            // Optional.of always holds a list, possibly empty, so uploadPhoneNumbers runs on every
            // event; an empty window leads to saving null.
            midPhoneNumberBeans = Optional.of(SeqStream.ofStream(midPhoneNumberBeanStream).toList());
        }
        midPhoneNumberBeans.ifPresent(this::uploadPhoneNumbers);
    }
}
