/*
 * Builds a commuting-duration profile from type-20046 records, the rows CommutingDurationSTRule
 * inserts for each qualifying day. onEvent loads those rows from a window ending at the event
 * timestamp. It keeps only trips that start near the stored HomeGPS point and end near the
 * CompanyGPS point, then groups them by weekday flag and, within each flag, by commute type.
 * summarizeDuration reduces each group to one Duration. The weekday (flag 0) and weekend (flag 1)
 * lists are serialized through CommutingDurationsUp and saved as JSON under
 * "commute"/"CommutingDuration".
 */
package com.huawei.pengine.core.commuting;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Septuple;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCommutingDurationBean;
import com.huawei.pengine.core.bean.userprofiling.commuting.CommutingDurations;
import com.huawei.pengine.core.bean.userprofiling.commuting.CommutingDurationsUp;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyGpsBean;
import com.huawei.pengine.core.column.NumericTableColumns;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@JobInfo(group = "commutingDuration", name = "commutingDurationRule",
    depends = "homeAndWorkplaceSTRule")
public class CommutingDurationRule implements WriteListener {
  /**
   * Used only as the day offset of the query window in onEvent, passed as startOfDayOf(timestamp,
   * -90).
   */
  private static final int MIN_SAMPLE_COUNT = 90;

  private static final double NEAR_DISTANCE_METERS = 500.0;

  private static final double BASE_CONFIDENCE = 0.7;

  private static final double CONFIDENCE_STEP = 0.01;

  /**
   * Groups of more than 5 records lose their shortest and longest entry before averaging; groups
   * of 5 or fewer are averaged whole.
   */
  private static final long TRIM_THRESHOLD = 5L;

  @Override
  public void onEvent(Session2 session, long timestamp) {
    long startOfWindow = DateUtils.startOfDayOf(timestamp, -MIN_SAMPLE_COUNT);

    ColumnRef timestampCol = NumericTableColumns.timestamp;
    // The lower bound is inclusive and the event timestamp is exclusive, so a record stamped
    // exactly at the event time is not read.
    LogicalExpression filterExpression
        = timestampCol.ge(startOfWindow)
        .and(timestampCol.lt(timestamp))
        .and(NumericTableColumns.dataType.eq(20046L));

    // Newest first, but later steps do not depend on this order: summarizeDuration sorts each
    // group by duration and by timestamp itself.
    List<MidCommutingDurationBean> predicate = BeanDbUtils.queryList(
        QueryBuilder.from(MidCommutingDurationBean.class)
            .where(filterExpression)
            .orderBy(timestampCol, "DESC"));
    // When the home or company profile is missing or unparsable this yields an empty list, both
    // output lists end up empty, and an empty profile is still saved.
    predicate = filterNearHomeAndCompany(predicate);

    // Each entry is Pair(weekDay flag, list of Duration), with one Duration per commute type seen
    // under that flag.
    List<Pair> weekDayDurations
        = LazyStream.of(predicate)
        .groupBy(MidCommutingDurationBean::getWeekDay, Collectors.toList())
        .map(this::toWeekDayDurations)
        .toList();

    CommutingDurations durations = new CommutingDurations();

    // Only the group keyed 0 is used; when no such group exists the result is an empty list, not
    // null.
    List weekDays = LazyStream.of(weekDayDurations)
        .filter(CommutingDurationRule::isWeekdayGroup)
        .map(CommutingDurationRule::getDurations)
        .findFirst()
        .orElse(Collections.emptyList());

    List weekEnds = LazyStream.of(weekDayDurations)
        .filter(CommutingDurationRule::isWeekendGroup)
        .map(CommutingDurationRule::listOf)
        .findFirst()
        .orElse(Collections.emptyList());

    durations.setWeekDays(weekDays);
    durations.setWeekEnds(weekEnds);

    // Serialization goes through toUpload, so the stored JSON has the CommutingDurationsUp shape
    // rather than that of CommutingDurations.
    BeanDbUtils.saveJsonData("3",
        "commute",
        "CommutingDuration",
        JsonOps.toJson(durations, CommutingDurationRule::toUpload));
  }

  /**
   * Second-level grouping: within one weekday flag, records are split by commute type and each
   * type becomes one Duration. The flag stays as the pair's key so onEvent can pick out the
   * weekday and weekend lists.
   */
  private Pair toWeekDayDurations(Pair<Integer, List<MidCommutingDurationBean>> group) {
    List durations = LazyStream.of(group.second)
        .groupBy(MidCommutingDurationBean::getCommuteType, Collectors.toList())
        .map(this::summarizeGroup)
        .map(CommutingDurationRule::toDuration)
        .toList();
    return TupleFactory.pair(group.first, durations);
  }

  private Septuple summarizeGroup(Pair<String, List<MidCommutingDurationBean>> group) {
    return summarizeDuration(group.first, group.second);
  }

  /**
   * Same body as listOf; both return the Duration list of a (flag, durations) pair unchanged.
   */
  private static List getDurations(Pair weekDay) {
    return (List) weekDay.second;
  }

  // 1 marks Saturday or Sunday
  private static boolean isWeekendGroup(Pair weekday) {
    return ((Integer) weekday.first).equals(1);
  }

  private static List listOf(Pair weekDay) {
    return (List) weekDay.second;
  }

  /**
   * Flag 0 is what CommutingDurationSTRule.weekendFlag writes for Monday to Friday.
   */
  private static boolean isWeekdayGroup(Pair weekDay) {
    return ((Integer) weekDay.first).equals(0);
  }

  /**
   * Fields are read in the order summarizeDuration packs them into the Septuple; a change to that
   * order makes these casts throw ClassCastException.
   */
  private static CommutingDurations.Duration toDuration(Septuple duration) {
    CommutingDurations.Duration res = new CommutingDurations.Duration();
    res.setCommType((String) duration.commType);
    res.setSrcLng((Double) duration.srcLng);
    res.setSrcLat((Double) duration.srcLat);
    res.setDstLng((Double) duration.dstLng);
    res.setDstLat((Double) duration.dstLat);
    res.setAvgDuration((Long) duration.avgDuration);
    res.setConfidence((Double) duration.confidence);
    return res;
  }

  private Septuple summarizeDuration(String commuteType, List<MidCommutingDurationBean> group) {
    if (group.size() > TRIM_THRESHOLD) {
      List<MidCommutingDurationBean> list = LazyStream.of(group)
          .sortedBy(MidCommutingDurationBean::getDuration)
          .toList();
      group = trimEnds(list);
    }
    long size = group.size();
    // Integer division truncates: durations 10, 11 and 13 give 34 / 3 = 11. After trimming, size
    // is at least 4.
    long avgDuration = LazyStream.of(group).sumLong(MidCommutingDurationBean::getDuration) / size;
    // The newest record in the group supplies the coordinates reported for the whole group.
    MidCommutingDurationBean latestUnit
        = LazyStream.of(group)
        .sortedWith(BaseBean::getTimestamp, Comparator.reverseOrder())
        .toList()
        .get(0);
    // Example: 8 records are trimmed to 6, giving (6 - 1) * 0.01 + 0.7 = 0.75; a group of a single
    // record gives 0.7.
    double confidence = (size - 1) * (CONFIDENCE_STEP) + BASE_CONFIDENCE;

    return TupleFactory.septuple(commuteType,
        latestUnit.getSrcLng(), latestUnit.getSrcLat(),
        latestUnit.getDstLng(), latestUnit.getDstLat(),
        avgDuration, confidence);
  }

  // drops the shortest and the longest entry of a list sorted by duration
  private List<MidCommutingDurationBean> trimEnds(List<MidCommutingDurationBean> list) {
    // Mutates the list it is given. Index 0 is removed first, which shifts the rest down, so
    // list.size() - 1 still points at the longest entry.
    list.remove(0);
    list.remove(list.size() - 1);
    return list;
  }

  private List<MidCommutingDurationBean> filterNearHomeAndCompany(List<MidCommutingDurationBean> midCommutingDurationBeanList) {
    List<MidCommutingDurationBean> resultList = CollectionUtil.emptyList();
    if (midCommutingDurationBeanList == null || midCommutingDurationBeanList.size() == 0) {
      return resultList;
    }
    UserProfiling homeGpsBean = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class)
        .where(UriColumns.uriKey.eq("HomeGPS")));
    UserProfiling companyGpsBean = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class)
        .where(UriColumns.uriKey.eq("CompanyGPS")));
    // Any missing profile makes the result empty, so no record passes the filter.
    if (homeGpsBean == null || companyGpsBean == null) {
      return Collections.emptyList();
    }
    HomeAndCompanyGpsBean homeGps = ClassUtil.castOptional(new HomeAndCompanyGpsBean().fromJson(homeGpsBean.getUriValue(), "HomeGPS")
        .orElse(null), HomeAndCompanyGpsBean.class).orElse(null);
    HomeAndCompanyGpsBean companyGps = ClassUtil.castOptional(new HomeAndCompanyGpsBean().fromJson(companyGpsBean.getUriValue(), "CompanyGPS")
        .orElse(null), HomeAndCompanyGpsBean.class).orElse(null);
    if (homeGps == null || companyGps == null) {
      return Collections.emptyList();
    }
    // Only the first entry of each GpsInfoList is compared. A record is kept when its source is
    // within 500 of home and its destination within 500 of company, both limits inclusive.
    for (MidCommutingDurationBean bean : midCommutingDurationBeanList) {
      float srcFromHomeLose = ServiceLocator.get(DistanceCalculator.class).calculateDistance(bean.getSrcLng(), bean.getSrcLat(),
          homeGps.getGpsInfoList().get(0).getLongitude(), homeGps.getGpsInfoList().get(0).getLatitude());
      float dstFromCompanyLose = ServiceLocator.get(DistanceCalculator.class).calculateDistance(bean.getDstLng(), bean.getDstLat(),
          companyGps.getGpsInfoList().get(0).getLongitude(), companyGps.getGpsInfoList().get(0).getLatitude());
      if (srcFromHomeLose <= NEAR_DISTANCE_METERS && dstFromCompanyLose <= NEAR_DISTANCE_METERS) {
        resultList.add(bean);
      }
    }
    return resultList;
  }

  /**
   * Passed to JsonOps.toJson as the converter into the upload shape.
   */
  private static CommutingDurationsUp toUpload(CommutingDurations d) {
    return new CommutingDurationsUp().transform(d);
  }
}
