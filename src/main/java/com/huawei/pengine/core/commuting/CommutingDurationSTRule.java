/*
 * Writes at most one daily commute record. On each commit event it looks at the day before the
 * event and takes a type-7003 record whose COLUMN6 is "1" or "2". If that trip starts within 500
 * of the HomeGPS point and ends within 500 of the CompanyGPS point, it inserts a type-20046
 * MidCommutingDurationBean stamped with the start of that day and its weekend flag. Those 20046
 * rows are what CommutingDurationRule aggregates. Each step returns early, without inserting, on a
 * failed delete, a missing record or profile, or a trip outside the distance limits.
 */
package com.huawei.pengine.core.commuting;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.core.bean.cap.CommutingDurationBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCommutingDurationBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyGpsBean;
import com.huawei.pengine.core.column.VectorColumns;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.Calendar;

@JobInfo(group = "commutingDuration", name = "commutingDurationSTRule",
    depends = "homeAndWorkplaceSTRule")
public class CommutingDurationSTRule implements CommitListener {
  private static final String KEY_ONE = "1";

  private static final String KEY_TWO = "2";

  private static final int WEEK_FLAG_FALSE = 0;

  private static final int WEEK_FLAG_TRUE = 1;

  /**
   * 1000 * 3600 * 24 = 86,400,000 ms; the trailing L makes the last multiplication a long one.
   */
  private static final long ONE_DAY_MILLIS = 1000 * 3600 * 24L;

  private static final float NEAR_DISTANCE_METERS = 500;

  private static final int TYPE_FIRST = 1;

  private static final int TYPE_SECOND = 2;

  private static final int TYPE_THIRD = 3;

  private static final int TYPE_FOURTH = 4;

  private static final int TYPE_FIFTH = 5;

  private static final int TYPE_SIXTH = 6;

  // 1 for Sunday or Saturday, 0 otherwise
  private int weekendFlag(long timestamp) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so flag is 0 on Sunday and 6 on Saturday.
    // For a Saturday, 7 - 1 = 6 matches TYPE_SIXTH and the method returns 1.
    // Calendar.getInstance() uses the default time zone.
    int flag = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    return flag == 0 || flag == TYPE_SIXTH ? WEEK_FLAG_TRUE : WEEK_FLAG_FALSE;
  }

  /**
   * Returns false only when deleteUncompletedData throws UtilException, which onEvent treats as a
   * reason to skip the day.
   */
  private boolean deleteExpired(long startTime, long endTime) {
    try {
      BeanDbUtils.deleteUncompletedData(MidCommutingDurationBean.class,
          20046L, startTime, endTime);
    } catch (UtilException e) {
      Logger.getInstance().trace("delete uncompleted data failed");
      return false;
    }
    return true;
  }

  @Override
  public void onEvent(Session2 session, long timestamp) {
    // leftTime is the start of the previous day, and rightTime is exactly one day later.
    long leftTime = DateUtils.startOfDayOf(timestamp, -1);
    long rightTime = ONE_DAY_MILLIS + leftTime;
    // The cleanup runs before any read; when it fails, nothing is queried or inserted.
    if (!deleteExpired(leftTime, rightTime)) {
      return;
    }
    // Both bounds are inclusive, so a 7003 record stamped exactly at rightTime, the start of the
    // event day, also matches.
    LogicalExpression basicExpression
        = VectorColumns.DATA_TYPE.eq(7003L)
        .and(VectorColumns.TIMESTAMP.ge(leftTime))
        .and(VectorColumns.TIMESTAMP.le(rightTime))
        .and(VectorColumns.COLUMN6.eq(KEY_ONE).or(VectorColumns.COLUMN6.eq(KEY_TWO)));

    CommutingDurationBean bean
        = DataAccess.selectOne(QueryBuilder.from(CommutingDurationBean.class)
        .where(basicExpression));
    UserProfiling homeGpsBean
        = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class)
        .where(UriColumns.uriKey.eq("HomeGPS")));
    UserProfiling companyGpsBean
        = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class)
        .where(UriColumns.uriKey.eq("CompanyGPS")));
    if (bean == null || homeGpsBean == null || companyGpsBean == null) {
      return;
    }
    HomeAndCompanyGpsBean homeGps = ClassUtil.castOptional(new HomeAndCompanyGpsBean().fromJson(homeGpsBean.getUriValue(),
        "HomeGPS")
        .orElse(null), HomeAndCompanyGpsBean.class).orElse(null);
    HomeAndCompanyGpsBean companyGps = ClassUtil.castOptional(new HomeAndCompanyGpsBean().fromJson(companyGpsBean.getUriValue(),
        "CompanyGPS")
        .orElse(null), HomeAndCompanyGpsBean.class).orElse(null);
    if (homeGps == null || companyGps == null) {
      return;
    }
    // Only the first GPS entry of each profile is used as the reference point.
    float srcFromHomeLose = ServiceLocator.get(DistanceCalculator.class).calculateDistance(bean.getSrcLng(), bean.getSrcLat(),
        homeGps.getGpsInfoList().get(0).getLongitude(), homeGps.getGpsInfoList().get(0).getLatitude());
    float dstFromCompanyLose = ServiceLocator.get(DistanceCalculator.class).calculateDistance(bean.getDstLng(), bean.getDstLat(),
        companyGps.getGpsInfoList().get(0).getLongitude(), companyGps.getGpsInfoList().get(0).getLatitude());
    if (!(srcFromHomeLose <= NEAR_DISTANCE_METERS && dstFromCompanyLose <= NEAR_DISTANCE_METERS)) {
      return;
    }
    MidCommutingDurationBean commutingDurationBean = new MidCommutingDurationBean();
    commutingDurationBean.setDataType(20046L);
    commutingDurationBean.setSrcLng(bean.getSrcLng());
    commutingDurationBean.setSrcLat(bean.getSrcLat());
    commutingDurationBean.setDstLng(bean.getDstLng());
    commutingDurationBean.setDstLat(bean.getDstLat());
    commutingDurationBean.setDuration(bean.getDuraion());
    commutingDurationBean.setCommuteType(bean.getCommuteType());
    // The flag is computed from leftTime, so it describes the day of the trip, not the day of the
    // event.
    commutingDurationBean.setWeekDay(weekendFlag(leftTime));
    commutingDurationBean.setTimestamp(leftTime);

    DataAccess.insert(commutingDurationBean);
  }
}
