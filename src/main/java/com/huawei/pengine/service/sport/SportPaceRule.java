/*
 * Builds one pace record per sport data type for the day start that DateUtils.startOfDayOf returns
 * for offset -1. onEvent first deletes uncompleted MidSportPaceBean rows for data types 20055,
 * 20056 and 20057 in that day and stops if a delete throws. It then takes the day's valid sport
 * event records, keeps those with a speed distribution, groups them by the data type mapped from
 * their sport type, adds their parsed six-value distributions slot by slot and inserts one bean
 * for each group that yields a sum. parseSpeedDistribution and formatSpeedDistribution convert
 * between comma text and a six-value tuple, with "0" and empty fields standing for each other.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Tuple6;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportPaceBean;
import com.huawei.pengine.service.errors.PredictionUtils;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 运动节奏信息生成规则
 */
@JobInfo(name = "sportPaceSTRule", group = "sportPace", backtrace = MultiTypeSportEventRule.class)
public class SportPaceRule implements CommitListener {
    /**
     * Serves as the number of tuple slots, as the exact comma count both converters require, and
     * as the split limit in parseSpeedDistribution.
     */
    private static final int speedSlotCount = 6;

    private static final int indexZero = 0;

    private static final int indexOne = 1;

    private static final int indexTwo = 2;

    private static final int indexThree = 3;

    private static final int indexFour = 4;

    private static final int indexFive = 5;

    /**
     * Text of a zero slot: parseSpeedDistribution turns empty fields into it and
     * formatSpeedDistribution turns it back into an empty field.
     */
    private static final String zeroMarker = "0";

    // 运动类型与数据类型的对应关系
    private static final List<Pair<Long, Long>> sportTypeMappings =
        new ArrayList<Pair<Long, Long>>(SportEventRecordQuery.SPORT_TYPES.length) {
            // The mapping list is an anonymous ArrayList subclass filled in an instance
            // initializer; since ArrayList is Serializable, the subclass declares its own
            // serialVersionUID.
            private static final long serialVersionUID = 4239076427119062672L;

            {
                // Each pair is (sport type, data type): 258 maps to 20055, 259 to 20056 and 264 to
                // 20057; buildPaceBeans matches records on the first value and groups them on the
                // second.
                add(TupleFactory.of(258L, 20055L));
                add(TupleFactory.of(259L, 20056L));
                add(TupleFactory.of(264L, 20057L));
            }
        };

    /**
     * Accepts an optional leading + or - followed by any number of digits, including none; the
     * pattern is compiled again on every call.
     */
    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void dispatchBean(Optional<MidSportPaceBean> optional) {
        optional.ifPresent(this::saveBean);
    }

    private static int countCommas(String str){
        return PredictionUtils.countMatches(str, ",");
    }

    /**
     * 转化速度分布信息对照表
     *
     * @param info 速度分布信息
     * @return 速度分布信息
     */
    public static Optional<Tuple6<Long, Long, Long, Long, Long, Long>> parseSpeedDistribution(String info) {
        // Null input or any comma count other than six yields an empty result before any
        // splitting.
        if (Objects.isNull(info) || countCommas(info) != speedSlotCount) {
            return Optional.empty();
        }
        // With a limit of six, split returns at most six pieces, the last holding all text after
        // the fifth comma.
        String[] subStrs = info.split(",", speedSlotCount);
        String[] validStrs = new String[speedSlotCount];
        for (int idx = 0; idx < subStrs.length; ++idx) {
            // An empty piece stands for zero, so its slot gets "0" and skips the numeric check.
            if ("".equals(subStrs[idx])) {
                validStrs[idx] = zeroMarker;
                continue;
            }

            // A single piece failing isNumeric rejects the whole string instead of zeroing that
            // slot.
            if (!isNumeric(subStrs[idx])) {
                return Optional.empty();
            }
            validStrs[idx] = subStrs[idx];
        }

        return Optional.ofNullable(
            TupleFactory.of(Long.valueOf(validStrs[indexZero]), Long.valueOf(validStrs[indexOne]),
                Long.valueOf(validStrs[indexTwo]), Long.valueOf(validStrs[indexThree]),
                Long.valueOf(validStrs[indexFour]), Long.valueOf(validStrs[indexFive])));
    }

    private void saveBean(MidSportPaceBean bean) {
        DataAccess.insert(bean);
    }

    /**
     * 格式化速度分布信息
     *
     * @param info 速度分布信息
     * @return 速度分布信息
     */
    public static Optional<String> formatSpeedDistribution(String info) {
        // Uses the same null and six-comma guard as parseSpeedDistribution, but this split has no
        // limit, so String.split drops trailing empty pieces.
        if (Objects.isNull(info) || countCommas(info) != speedSlotCount) {
            return Optional.empty();
        }
        String[] subStrs = info.split(",");
        String[] validStrs = new String[speedSlotCount];
        for (int idx = 0; idx < subStrs.length; ++idx) {
            // A "0" piece becomes an empty field; any other piece must pass isNumeric or the whole
            // result is empty.
            if (zeroMarker.equals(subStrs[idx])) {
                validStrs[idx] = "";
                continue;
            }
            if (!isNumeric(subStrs[idx])) {
                return Optional.empty();
            }
            validStrs[idx] = subStrs[idx];
        }
        return Optional.ofNullable(
            validStrs[indexZero] + "," + validStrs[indexOne] + "," + validStrs[indexTwo] + ","
                + validStrs[indexThree] + "," + validStrs[indexFour] + "," + validStrs[indexFive]);
    }

    @Override
    public void onEvent(Session2 session, long timeStamp) {
        // tomorrow adds 86400000 ms, one day, so [today, tomorrow) is the day both the cleanup and
        // the new beans refer to.
        long today = DateUtils.startOfDayOf(timeStamp, -1);
        long tomorrow = today + 86400000L;

        // A failed cleanup aborts the run, so no new rows are inserted alongside leftover
        // uncompleted rows for the same day.
        if (!deleteStaleData(today, tomorrow)) {
            return;
        }

        List<SportEventRecordBean> sportEventRecordBeans = AbstractSportEventRule.getValidRecords(session, today);

        List<Optional<MidSportPaceBean>> beansOptional = buildPaceBeans(sportEventRecordBeans, today);

        // Empty optionals, from groups where no record parsed, are skipped; each present bean is
        // inserted through DataAccess.insert.
        LazyStream.of(beansOptional).forEach(this::dispatchBean);
    }

    /**
     * 删除未完成的数据
     *
     * @param today    开始时间戳
     * @param tomorrow 结束时间戳
     * @return true表示成功
     */
    public boolean deleteStaleData(long today, long tomorrow){
        // Deletes run in the order 20055, 20056, 20057; an exception from one skips the rest,
        // leaves earlier deletions in place, and is logged at trace level before false is
        // returned.
        try {
            BeanDbUtils.deleteUncompletedData(MidSportPaceBean.class, 20055L, today, tomorrow);
            BeanDbUtils.deleteUncompletedData(MidSportPaceBean.class, 20056L, today, tomorrow);
            BeanDbUtils.deleteUncompletedData(MidSportPaceBean.class, 20057L, today, tomorrow);
        }
        catch (UtilException exception) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }

    /**
     * 构造节奏信息bean列表
     *
     * @param sportEventRecordBeans 原始运动数据集合
     * @param today                 时间戳
     * @return 节奏信息bean列表
     */
    public List<Optional<MidSportPaceBean>> buildPaceBeans(List<SportEventRecordBean> sportEventRecordBeans,
        long today){
        // Records without a speed distribution are dropped, then joined to sportTypeMappings by
        // sport type, so records whose type is not 258, 259 or 264 fall out; the joined pairs are
        // grouped by data type, with the records as values.
        return LazyStream.of(sportEventRecordBeans)
            .filter(record -> Objects.nonNull(record.getSportSpeedDistribution()))
            .join(LazyStream.of(sportTypeMappings),
                (record, pair) -> pair.first.equals(record.getSportType()))
            .collect(mapping -> mapping.second.second, Collectors.mapping(p -> p.first, Collectors.toList()))
            .map(pair -> {
            // Each group's records are parsed, nulls and unparseable ones are discarded, and the
            // six slots are summed element-wise, e.g. (1,0,2,0,0,0) and (3,1,0,0,0,0) give
            // (4,1,2,0,0,0); with no parsed record the reduce is empty and the group yields an
            // empty Optional.
            long dataType = pair.first;
            return LazyStream.of(pair.second)
                .filter(Objects::nonNull)
                .map(sportEvent -> parseSpeedDistribution(sportEvent.getSportSpeedDistribution())
                    .orElse(null))
                .filter(Objects::nonNull)
                .reduce((a, b) -> TupleFactory.of(a.first + b.first, a.second + b.second,
                    a.third + b.third, a.fourth + b.fourth, a.fifth + b.fifth, a.sixth + b.sixth))
                .map(result -> {
                    MidSportPaceBean bean = new MidSportPaceBean();
                    // The sums are joined with commas and passed through formatSpeedDistribution;
                    // when that returns empty, the bean's distribution is set to null.
                    bean.setSpeedDistribution(
                        formatSpeedDistribution(String.valueOf(result.first) + "," + String.valueOf(result.second)
                            + "," + String.valueOf(result.third) + "," + String.valueOf(result.fourth) + ","
                            + String.valueOf(result.fifth) + "," + String.valueOf(result.sixth)).orElse(null));
                    // Each bean carries its group's data type and the day start, the same day and
                    // data types that deleteStaleData clears.
                    bean.setDataType(dataType);
                    bean.setTimestamp(today);
                    return bean;
                });
        }).toList();
    }
}
