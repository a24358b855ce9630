/*
 * Static helpers for car leave-home and arrive-at-company scenarios: they classify millisecond
 * timestamps as evening, early morning or workday, read a home or company coordinate from
 * serialized profile JSON, and run database queries for drive records, GPS samples and profile
 * values. No state is shared; every method is static and stands alone. queryGpsLocations takes the
 * same CarDriveTimeOriginBean type that queryDriveTimes returns, and looks up GPS samples in a
 * short window after each record's timestamp. Workday checks use the stored weekly profile when it
 * has a usable entry for the day and fall back to a plain Monday–Friday test otherwise.
 */
package com.huawei.pengine.service.carleavetime;

import app.stream.collect.LazyStream;

import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.automotive.bean.cap.CarDriveTimeOriginBean;
import com.huawei.pengine.service.automotive.bean.cap.CarGpsLocationOriginBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location.CarCompanyBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location.CarHomeAndCompanyBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location.CarHomeBean;
import com.huawei.pengine.service.bean.time.WorkDayUp;
import com.huawei.pengine.service.carhomecompany.rule.GpsCoordinate;
import com.huawei.pengine.service.columns.BasicSchema;
import com.huawei.pengine.service.columns.ManyTypedColumnsSchema;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 车机离家/到公司业务工具类
 *
 */
public class CarScenarioUtils {
    /**
     * Compared with == against a profile entry's confidence; an entry whose confidence is exactly
     * zero is ignored and the Monday–Friday test is used.
     */
    private static final double MIN_CONFIDENCE = 0.0;
    private static final String WEEK_DAY_VALUE = "WeekDay";
    /**
     * 30 000 ms, i.e. the 30 seconds after each drive timestamp that queryGpsLocations searches.
     */
    private static final long TIME_WINDOW_MS = 30000L;
    private static final long MORNING_START_HOUR = 5L;
    /**
     * Seconds since midnight for 09:59:59 (9*3600 + 59*60 + 59), so the morning range ends before
     * 10:00.
     */
    private static final long MORNING_END_SECONDS = 35999L;
    private static final long EVENING_START_HOUR = 17L;
    private static final long DAY_END_HOUR = 24L;
    private static final long MINUTES_PER_HOUR = 60L;
    /**
     * Sunday's position in the Monday-first index that getDayOfWeekIndex returns and the workday
     * profile list is read by.
     */
    private static final int SUNDAY_INDEX = 6;
    private static final int WEDNESDAY_INDEX = 2;
    /**
     * 是否为晚上[17, 24)点
     * @param time 毫秒时间
     * @return true or false
     */
    public static boolean isEveningHour(long time) {
        // The hour comes from DateUtils, and the range is half-open: 17:00 counts, 16:59 does not.
        long hour = DateUtils.getHourOfDay(time);
        return hour >= EVENING_START_HOUR && hour < DAY_END_HOUR;
    }

    /**
     * 判断出现时间是否在早晨区间内[05:00, 10:00)
     * @return true or false
     */
    public static boolean isEarlyMorning(long time) {
        // The Calendar, in the default time zone, supplies the minute and second; the hour comes
        // from DateUtils. Example: 09:59:59 gives 35999 seconds and returns true, 10:00:00 gives
        // 36000 and returns false, and 04:30 fails on the hour.
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(time);
        long curHour = DateUtils.getHourOfDay(time);
        long curSeconds =
                ((curHour * MINUTES_PER_HOUR * MINUTES_PER_HOUR) + (curCalendar.get(Calendar.MINUTE) * MINUTES_PER_HOUR) +
                curCalendar.get(Calendar.SECOND));
        return curHour >= MORNING_START_HOUR && curSeconds <= MORNING_END_SECONDS;
    }

    /**
     * 使用距离算法计算GPS距离
     * @param latitude1 起点纬度
     * @param longitude1 起点经度
     * @param latitude2 终点纬度
     * @param longitude2 终点经度
     * @return 距离
     */
    public static float calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Looks up the DistanceCalculator on every call and returns its result unchanged, in
        // whatever unit that calculator uses.
        return ServiceLocator.get(DistanceCalculator.class)
                .calculateDistance(latitude1, longitude1, latitude2, longitude2);
    }

    /**
     * 根据序列化的数据解析出家或者公司的坐标
     * @param companyGps 序列化的结构体
     * @param dataType 用于判断具体数据类型，CarCompanyGPS 或者 CarHomeGPS
     * @return 家或者公司的坐标
     */
    public static Optional<GpsCoordinate> getHomeCompanyGps(Optional<String> companyGps, String dataType) {
        // Every failure path returns Optional.empty(); most also log a warning.
        if (!companyGps.isPresent()) {
            Logger.getInstance().warn("getHomeCompanyGps companyGps is null");
            return Optional.empty();
        }
        CarHomeAndCompanyBean.CarGpsBean carGpsBean;
        // dataType picks which bean the JSON is read into; only the first GPS entry of either bean
        // is used.
        if ("CarCompanyGPS".equals(dataType)) {
            CarCompanyBean carCompanyBean = JsonOps.fromJson(companyGps.get(), CarCompanyBean.class);
            if (carCompanyBean == null || carCompanyBean.getGpsList() == null
                    || carCompanyBean.getGpsList().size() == 0) {
                Logger.getInstance().warn("getHomeCompanyGps carCompanyBean or carCompanyBean gps list is null");
                return Optional.empty();
            }
            carGpsBean = carCompanyBean.getGpsList().get(0);
        } else if ("CarHomeGPS".equals(dataType)) {
            CarHomeBean carHomeBean = JsonOps.fromJson(companyGps.get(), CarHomeBean.class);
            if (carHomeBean == null || carHomeBean.getGpsList() == null || carHomeBean.getGpsList().size() == 0) {
                Logger.getInstance().warn("getHomeCompanyGps carHomeBean or carHomeBean gps list is null");
                return Optional.empty();
            }
            carGpsBean = carHomeBean.getGpsList().get(0);
        } else {
            Logger.getInstance().warn("getHomeCompanyGps unknown dataType");
            return Optional.empty();
        }
        // Only the first value of that GPS entry is taken, and a latitude or longitude of zero or
        // below yields empty.
        if (carGpsBean.getValues() == null || carGpsBean.getValues().size() == 0) {
            return Optional.empty();
        }
        GpsCoordinate gpsCoord = carGpsBean.getValues().get(0);
        if (gpsCoord.getLatitude() <= 0 || gpsCoord.getLongitude() <= 0) {
            return Optional.empty();
        }
        return Optional.ofNullable(gpsCoord);
    }

    /**
     * Turns Calendar's Sunday-first 1..7 into a Monday-first 0..6: Monday 2 gives 0, Saturday 7
     * gives 5, Sunday 1 gives 6.
     */
    private static int getDayOfWeekIndex(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // 获取是星期几
        // 天顺序为 0, 1, 2, 3, 4, 5, 6
        // Calendar.SUNDAY = 1; Calendar.MONDAY = 2; Calendar.TUESDAY = 3; ...; Calendar.SATURDAY = 7;
        return (calendar.get(Calendar.DAY_OF_WEEK) - 1) == 0 ? SUNDAY_INDEX : calendar.get(Calendar.DAY_OF_WEEK) - 2;
    }

    /**
     * 判断时间戳是否为工作日
     * @param weeklyWorkDay WorkDayProfiling
     * @param time 毫秒时间
     * @return true or false
     */
    public static boolean isWorkDay(Optional<String> weeklyWorkDay, long time) {
        int dayOfWeek = getDayOfWeekIndex(time);
        if (weeklyWorkDay.isPresent()) {
            // The workday list is indexed by getDayOfWeekIndex, so entry 0 is Monday; every
            // unusable case below falls back to isWeekday.
            List<JsonBean> curWorkDay = JsonOps.fromJson(weeklyWorkDay.get(), WorkDayUp.class).getWorkDays();
            // 如果工作日画像为空，或者当前id不在list中，则按是否周一至周五判断
            if (curWorkDay == null) {
                return isWeekday(time);
            }
            if (dayOfWeek >= curWorkDay.size()) {
                return isWeekday(time);
            }
            JsonBean info = curWorkDay.get(dayOfWeek);
            if (info == null) {
                return isWeekday(time);
            }
            // 置信度为0时也按是否周一至周五判断
            if (info.getConfidence() == MIN_CONFIDENCE) {
                return isWeekday(time);
            }
            List<String> values = info.getValues();
            if (values == null || values.size() == 0) {
                return isWeekday(time);
            }
            // Only the first value is read, compared case-insensitively with "WeekDay"; any other
            // value means not a workday even on a weekday.
            return WEEK_DAY_VALUE.equalsIgnoreCase(values.get(0));
        }
        return isWeekday(time);
    }

    /**
     * 判断时间戳是否为周一至周五，不分法定节假日还是调休
     * @param time 毫秒时间
     * @return true or false
     */
    private static boolean isWeekday(long time) {
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(time);
        // Pure calendar check in the default time zone; statutory holidays and make-up workdays
        // are not considered.
        int dayOfWeek = curCalendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY;
    }

    /**
     * 查询离家或到公司的时刻车机的GPS坐标
     * @param firstStops 可能为离开家或者到达公司的时间
     * @param hwid hwid
     * @return CarGpsLocationOriginBean List
     */
    public static List<CarGpsLocationOriginBean> queryGpsLocations(List<CarDriveTimeOriginBean> firstStops,
        String hwid) {
        // Matches from all stops are appended to this one list in stop order; a sample whose time
        // falls in two overlapping windows is added twice.
        List<CarGpsLocationOriginBean> gpsLocations = CollectionUtil.emptyList();
        // Per stop, selects rows for this hwid with data type 9003 and column5 equal to 1 whose
        // timestamp lies in [t, t + 30000] inclusive; for t = 1000 that is [1000, 31000].
        for (CarDriveTimeOriginBean driveTime : firstStops) {
            // 根据离家或到达时间之后30秒内的数据，查询有可能的地址
            LogicalExpression expression = ManyTypedColumnsSchema.column0.eq(hwid)
                    .and(ManyTypedColumnsSchema.timestamp.ge(driveTime.getTimestamp()))
                    .and(ManyTypedColumnsSchema.timestamp.le(driveTime.getTimestamp() + TIME_WINDOW_MS))
                    .and(ManyTypedColumnsSchema.dataType.eq(9003L))
                    .and(ManyTypedColumnsSchema.column5.eq(1));
            // try-with-resources closes each query stream before the next stop is queried; null
            // rows and rows with a non-positive latitude or longitude are dropped.
            try (Stream<CarGpsLocationOriginBean> gpsLocationOriginStream = JobGuard.streamOf(
                    DataAccess.select(QueryBuilder.from(CarGpsLocationOriginBean.class).where(expression)))) {
                gpsLocations.addAll(
                        LazyStream.wrap(gpsLocationOriginStream).filter(Objects::nonNull)
                                .filter(carGpsLocationOriginBean -> {
                                    return carGpsLocationOriginBean.getLatitude() > 0
                                            && carGpsLocationOriginBean.getLongitude() > 0;
                                }).collect(Collectors.toList()));
            }
        }
        // Empty when firstStops is empty or no samples match.
        return gpsLocations;
    }

    /**
     * 查询在某段时间内的驾驶行程
     *
     * @param beginLock 开始时间
     * @param endLock 结束时间
     * @param hwid hwid
     * @return CarDriveTimeOriginBean 行程
     */
    public static List<CarDriveTimeOriginBean> queryDriveTimes(long beginLock, long endLock, String hwid) {
        // Drive records use data type 9001, and the window is half-open: a record at exactly
        // endLock is excluded.
        LogicalExpression filter = BasicSchema.column0.eq(hwid)
                .and(BasicSchema.dataType.eq(9001L))
                .and(BasicSchema.timestamp.ge(beginLock))
                .and(BasicSchema.timestamp.lt(endLock));
        return BeanDbUtils.queryList(QueryBuilder.from(CarDriveTimeOriginBean.class).where(filter));
    }

    /**
     * 从用户标签库里面查询车机的地点信息
     * @param placeKey placeKey
     * @param userId userId
     * @param sourceType sourceType
     * @return Optional String
     */
    public static Optional<String> queryPlaceName(String placeKey, String userId, int sourceType) {
        // Matches on user, key and source together and takes a single row; a missing row or a null
        // value gives Optional.empty().
        LogicalExpression expression = UriDeviceColumns.hwid.eq(userId)
                .and(UriDeviceColumns.uriKey.eq(placeKey))
                .and(UriDeviceColumns.source.eq(sourceType));
        CustomUserProfiling profile = DataAccess.selectOne(QueryBuilder.from(CustomUserProfiling.class).
                where(expression));
        if (profile == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(profile.getUriValue());
    }

    /**
     * 查询车机用户画像里面的信息
     * @param uriKey uriKey
     * @param hwid hwid
     * @return Optional String
     */
    public static Optional<String> queryLocationAddress(String uriKey, String hwid) {
        // Same lookup against UserProfiling, keyed only by uriKey and hwid with no source filter.
        LogicalExpression expression = UriColumns.uriKey.eq(uriKey).and(UriColumns.hwid.eq(hwid));
        UserProfiling profile = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class).where(expression));
        if (profile == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(profile.getUriValue());
    }
}
