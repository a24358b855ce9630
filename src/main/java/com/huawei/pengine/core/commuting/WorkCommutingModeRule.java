/*
 * Derives the dominant commute mode for each weekday value from type-20042 records in a window
 * ending at the event timestamp. Records are grouped by weekday. Within each group, confidences
 * are summed per mode and divided by that day's record count, and the mode with the highest
 * (average confidence, weight) key among walking, bicycle and vehicle is chosen. onEvent aligns
 * these winners with LazyStream.range(1, MAX_MODES) through rightJoin and fills gaps with an empty
 * mode of confidence 0.0. The list is stored as JSON under "commute"/"CommutingMode" via
 * CommutingModesUp.
 */
package com.huawei.pengine.core.commuting;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.core.bean.userprofiling.commuting.CommutingModes;
import com.huawei.pengine.core.bean.userprofiling.commuting.CommutingModesUp;
import com.huawei.pengine.core.column.SeriesColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "workCommutingMode", name = "workCommutingModeRule")
public class WorkCommutingModeRule implements WriteListener {
  private static final String IN_VEHICLE = "in_vehicle";

  private static final String ON_BICYCLE = "on_bicycle";

  private static final String WALKING = "walking";

  /**
   * The weights form the second component of the sort key in topModeOfDay.
   */
  private static final long WEIGHT_WALKING = 1L;

  private static final long WEIGHT_BICYCLE = 2L;

  private static final long WEIGHT_VEHICLE = 3L;

  /**
   * Used only as the day offset of the query window in onEvent, passed as startOfDayOf(timestamp,
   * -90).
   */
  private static final int MIN_CONFIDENCE_SUM = 90;

  private static final int TOP_N = 3;

  private static final int MODE_SLOTS = 2;

  /**
   * TOP_N + 5 = 8, the upper argument of the index range the day groups are aligned against.
   */
  private static final int MAX_MODES = TOP_N + 5;

  private static final int MIN_MODE_COUNT = 1;

  /**
   * Double-brace initialization creates an anonymous ArrayList subclass, hence its own
   * serialVersionUID. A mode not listed here has no entry for sameMode to match in topModeOfDay.
   */
  private static final List<Pair<String, Long>> MODE_WEIGHTS
      = new ArrayList<Pair<String, Long>>(3) {
    private static final long serialVersionUID = 7050150291456759477L;

    {
      add(TupleFactory.pair(WALKING, WEIGHT_WALKING));
      add(TupleFactory.pair(ON_BICYCLE, WEIGHT_BICYCLE));
      add(TupleFactory.pair(IN_VEHICLE, WEIGHT_VEHICLE));
    }
  };

  private static CommutingModes.Mode toMode(Pair<Triple<Integer, String, Double>, Integer> mode) {
    CommutingModes.Mode res = new CommutingModes.Mode();
    // A range index with no matching day group arrives with a null first element and becomes an
    // empty mode with confidence 0.0, so every index yields one Mode.
    if (mode.first == null) {
      res.setModeValue("");
      res.setConfidence(0.0);
    } else {
      res.setModeValue(mode.first.second);
      res.setConfidence(mode.first.third);
    }
    return res;
  }

  private static CommutingModesUp toUpload(CommutingModes m) {
    return new CommutingModesUp().transform(m);
  }

  @Override
  public void onEvent(Session2 session, long timestamp) {
    long startOfWindow = DateUtils.startOfDayOf(timestamp, -MIN_CONFIDENCE_SUM);
    ColumnRef t = SeriesColumns.TIMESTAMP;
    // The lower bound is inclusive and the event timestamp is exclusive.
    LogicalExpression filterExpression
        = t.ge(startOfWindow).and(t.lt(timestamp))
        .and(SeriesColumns.DATA_TYPE.eq(20042L));
    // 查询指定类型数据, 并按时间倒序排列
    try (Stream<MidWorkCommutingModeBean> stream =
        JobGuard.streamOf(DataAccess.select(QueryBuilder.from(MidWorkCommutingModeBean.class)
            .where(filterExpression)
            .orderBy(t, "DESC")));) {
      CommutingModes commutingModes = new CommutingModes();
      // 对查询结果按工作日分组, 每组按交通方式汇总置信度, 映射为 <工作日, 交通方式, 置信度> 的 Triple 结构
      List<CommutingModes.Mode> modes
          = LazyStream.ofStream(stream)
          .groupBy(MidWorkCommutingModeBean::getWeekDay, Collectors.toList())
          .map(WorkCommutingModeRule::topModeOfDay)
          .filter(Optional::isPresent)
          .map(Optional::get)
          // 按工作日与序号范围对齐, 无对应数据的序号得到空值
          .rightJoin(LazyStream.range(MIN_MODE_COUNT, MAX_MODES), WorkCommutingModeRule::hasWeekDay)
          .map(WorkCommutingModeRule::toMode)
          .toList();
      commutingModes.setModes(modes);
      // 无结果时写入 null
      BeanDbUtils.saveJsonData("3",
          "commute",
          "CommutingMode",
          modes.isEmpty() ? null : JsonOps.toJson(commutingModes, WorkCommutingModeRule::toUpload));
    }
  }

  /**
   * Join predicate for rightJoin: pairs a day's winner with the range index equal to its weekday
   * value.
   */
  private static boolean hasWeekDay(Triple<Integer, String, Double> it, Integer day) {
    return it.first.equals(day);
  }

  private static Optional<Triple<Integer, String, Double>>
      topModeOfDay(Pair<Integer, List<MidWorkCommutingModeBean>> group) {
    // size counts every record of the day, across all modes, and is the divisor for each mode's
    // average.
    long size = group.second.size();
    return
        // 按平均置信度及交通方式权重选出排在最前的交通方式
        LazyStream
            .of(group.second)
            // 按交通方式分组后, 将每组的置信度累加
            .groupBy(MidWorkCommutingModeBean::getCommutingMode, Collectors.summingDouble(MidWorkCommutingModeBean::getConfidence))
            // 将各组置信度之和除以当天记录数
            .map(it -> averageConfidence(size, it))
            // 将流与已知权重的交通方式连接
            .filterMatching(LazyStream.of(MODE_WEIGHTS), WorkCommutingModeRule::sameMode)
            // 转换为 <交通方式, 置信度, 权重> 的 Triple
            .map(WorkCommutingModeRule::toPairFlat)
            // 按置信度和权重逆序排列
            .sortedWith(WorkCommutingModeRule::toPair, Comparator.reverseOrder())
            // 取排序后的第一个交通方式
            .elementAt(0L)
            // 为主交通方式带上其工作日信息: 工作日, 主交通方式, 置信度
            .map(it -> combineWithTotal(group, it));
  }

  /**
   * Keeps the weekday from the group and the mode and average confidence from the winner, dropping
   * the weight.
   */
  private static Triple<Integer, String, Double>
      combineWithTotal(Pair<Integer, List<MidWorkCommutingModeBean>> it,
                       Triple<String, Double, Long> pair) {
    return TupleFactory.triple(it.first, pair.first, pair.second);
  }

  /**
   * Flattens ((mode, average), (mode, weight)) into (mode, average, weight).
   */
  private static Triple<String, Double, Long>
      toPairFlat(Pair<Pair<String, Double>, Pair<String, Long>> pair) {
    return TupleFactory.triple(pair.first.first, pair.first.second, pair.second.second);
  }

  private static boolean sameMode(Pair<String, Double> pair, Pair<String, Long> it) {
    return pair.first.equals(it.first);
  }

  /**
   * Sort key; with reverseOrder, the highest average confidence comes first.
   */
  private static Pair<Double, Long> toPair(
      Triple<String, Double, Long> x) {
    return TupleFactory.pair(x.second, x.third);
  }

  /**
   * Example: a day with 4 records, walking 0.8 and 0.6 and in_vehicle 0.9 and 0.7, gives walking
   * 1.4 / 4 = 0.35 and in_vehicle 1.6 / 4 = 0.4, so in_vehicle wins with 0.4. The result is
   * rounded to 2 decimals.
   */
  private static Pair<String, Double> averageConfidence(long size,
                                                        Pair<String, Double> pair) {
    return TupleFactory.pair(pair.first, MathUtils.round(pair.second / size, 2));
  }
}
