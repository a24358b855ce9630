/*
 * Selects learned app routines for a time-of-day window and a place, and turns them into a
 * RoutineAppUsageBean of per-slot app lists. queryRoutines reads AppRoutineBean rows that overlap
 * a minute-of-day window and carry enough support. filterByUsageType then keeps routines whose POI
 * cluster is near home, near the company, or away from both, using GPS JSON stored in
 * UserProfiling. buildRoutineAppUsage cuts what remains into stepMinutes slots, while
 * computeWeekDayOffset separately averages weekday clock times on a circle. Thresholds come once
 * from the RoutineAppUsage config when the class loads, and several methods append confidences to
 * a list the caller supplies.
 */
package com.huawei.pengine.service.errors;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.service.bean.location.HomeAndCompanyGpsBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.service.bean.time.TimeWindowBean;
import com.huawei.pengine.service.bean.userprofiling.app.AppRoutineBean;
import com.huawei.pengine.service.bean.userprofiling.app.RoutineAppUsageBean;
import com.huawei.pengine.service.columns.IntColumnTimestampSchema;
import com.huawei.pengine.service.columns.SessionSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public abstract class RoutineAppUsageHelper {
    public static final double weightThreshold = 0.7;
    /**
     * Returned by computeWeekDayOffset when the lists differ in size, when no entry qualifies, or
     * when the spread falls between the two limits.
     */
    public static final long invalidResult = -1;
    public static final int minSampleCount = 5;
    public static final int vectorDimension = 2;

    private static final int minutesPerHour = 60;
    private static final int padThreshold = 9;
    private static final int pairSize = 2;
    private static final int zeroValue = 0;
    private static final long minStep = 1;
    private static final long minPeriod = 1;
    /**
     * 1440 minutes: the full circle for the clock-angle conversions and the upper bound of a
     * window that wraps past midnight.
     */
    private static final long minutesPerDay = 24L * minutesPerHour;
    private static final String weekDayKey = "WeekDay";
    private static final String homeGpsKey = "HomeGPS";
    private static final String companyGpsKey = "CompanyGPS";
    /**
     * A routine whose poi equals this passes the away-from-home-and-company filter without a
     * location lookup.
     */
    private static final String invalidPoi = "INVALID";
    private static final String confidenceThresholdKey = "confidenceThreshold";
    private static final String supportThresholdKey = "supportThreshold";
    private static final String stepMinuteKey = "stepMinute";
    private static final String timeDifferenceMinKey = "timeDifferenceMinThreshold";
    private static final String timeDifferenceMaxKey = "timeDifferenceMaxThreshold";
    private static final String poiRadiusKey = "poiRadius";
    /**
     * Read once from the RoutineAppUsage config when the class loads; a profile entry's confidence
     * must be strictly above this to count in computeWeekDayOffset.
     */
    private static final int confidenceLimit =
            ConfigUtil.getInt("RoutineAppUsage", confidenceThresholdKey);
    /**
     * Minimum support a routine row needs in queryRoutines.
     */
    private static final int supportLimit =
            ConfigUtil.getInt("RoutineAppUsage", supportThresholdKey);
    /**
     * Width of one time slot in minutes; slot k covers [k*stepMinutes, (k+1)*stepMinutes). A zero
     * value makes Math.floorDiv in normalizeToSlots throw ArithmeticException.
     */
    private static final int stepMinutes =
            ConfigUtil.getInt("RoutineAppUsage", stepMinuteKey);
    /**
     * computeWeekDayOffset averages the weekday times only when their linear spread is at most
     * this value or at least maxDiffLimit.
     */
    private static final int minDiffLimit =
            ConfigUtil.getInt("RoutineAppUsage", timeDifferenceMinKey);
    private static final int maxDiffLimit =
            ConfigUtil.getInt("RoutineAppUsage", timeDifferenceMaxKey);
    /**
     * Compared with calcDistance results, so it has to be in the unit that the DistanceCalculator
     * returns.
     */
    private static final int poiRadiusLimit =
            ConfigUtil.getInt("RoutineAppUsage", poiRadiusKey);

    /**
     * Keeps routines whose POI cluster lies within poiRadiusLimit of the first GPS entry stored
     * under homeOrCompany, and appends that entry's confidence to confidence. A missing config
     * value, a JSON parse that yields nothing, or an empty GPS list returns an empty list and
     * leaves confidence unchanged.
     */
    private static List<AppRoutineBean> filterByPlace(List<AppRoutineBean> routines,
                                                      List<Double> confidence, String homeOrCompany) {
        Optional<String> homeAddress = loadConfigValue(homeOrCompany);
        if (!homeAddress.isPresent()) {
            return Collections.emptyList();
        }
        Optional<HomeAndCompanyGpsBean> home =
                new HomeAndCompanyGpsBean().fromJson(homeAddress.get(), homeOrCompany);
        if (!home.isPresent() || home.get().getGpsInfoList() == null
                || home.get().getGpsInfoList().size() == 0) {
            return Collections.emptyList();
        }

        // Only the first GPS entry is used, and its confidence is recorded before filtering, so it
        // is added even when no routine passes.
        confidence.add(home.get().getGpsInfoList().get(0).getConfidence());
        return LazyStream.of(routines).filter(
                i -> isNearLocation(i, home.get().getGpsInfoList().get(0))).toList();
    }

    /**
     * Parses "H:MM" or "HH:MM" into minutes since midnight, e.g. "08:30" gives 8*60+30 = 510. If
     * either part is not a number, the whole result stays 0 and a warning is logged.
     */
    private static long parseMinuteOfDay(String time) {
        String[] parts = time.split(":");
        long ret = 0;
        try {
            ret = Integer.parseInt(parts[0]) * minutesPerHour + Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            Logger.getInstance().warn("parse string to int error.");
        }
        return ret;
    }

    /**
     * Inverse of parseMinuteOfDay: pads minutes below 10 to two digits but leaves the hour
     * unpadded, e.g. 545 gives "9:05" and 1440 gives "24:00".
     */
    private static String formatMinuteOfDay(long minute) {
        String minuteStr;
        if (minute % minutesPerHour > padThreshold) {
            minuteStr = String.valueOf(minute % minutesPerHour);
        } else {
            minuteStr = "0" + minute % minutesPerHour;
        }
        return minute / minutesPerHour + ":" + minuteStr;
    }

    /**
     * Maps a minute of day to a point on the unit circle at angle 2π·minute/1440, e.g. 360 (6:00)
     * gives (0, 1); times on either side of midnight therefore end up close together.
     */
    private static Pair<Double, Double> minuteToUnitVector(long minute) {
        double angle = Math.PI * 2 * minute / minutesPerDay;
        return TupleFactory.of(Math.cos(angle), Math.sin(angle));
    }

    /**
     * Returns the time window of the newest TimeWindowBean in the 24 hours before timestamp, or
     * minStep (1) if there is none. On equal timestamps the reducer keeps b, because it keeps a
     * only when a is strictly newer.
     */
    private static long queryTimeWindow(long timestamp) {
        // records of the last day (86400000 ms) with data type 20109
        LogicalExpression logicalExpression = IntColumnTimestampSchema.timestamp.ge(timestamp - 86400000L)
                .lt(timestamp)
                .and(IntColumnTimestampSchema.dataType.eq(20109L));
        Optional<TimeWindowBean> result = LazyStream.of(BeanDbUtils.<TimeWindowBean>queryList(
                QueryBuilder.from(TimeWindowBean.class).where(logicalExpression)))
                .reduce((a, b) -> (a.getTimestamp() > b.getTimestamp()) ? a : b);
        if (!result.isPresent()) {
            return minStep;
        }
        return result.get().getTimeWindow();
    }

    /**
     * True if slot index, covering [index*step, index*step+step), overlaps the interval from start
     * to end, with strict bounds on both sides. With step 30, slot 16 [480,510) matches start 480
     * and end 540, but slot 15 [450,480) does not, because 480 < 480 fails.
     */
    private static boolean isMinuteInRange(long index, long start, long end) {
        return start < index * stepMinutes + stepMinutes && end > index * stepMinutes;
    }

    /**
     * Keeps routines whose cluster is farther than poiRadiusLimit from both home and company, as
     * decided by isNearHomeAndCompany. Both GPS configs must be present and non-empty; otherwise
     * the result is empty and nothing is added to confidence.
     */
    private static List<AppRoutineBean> filterByHomeAndCompany(List<AppRoutineBean> routines,
                                                               List<Double> confidence) {
        Optional<String> homeAddress = loadConfigValue(homeGpsKey);
        Optional<String> companyAddress = loadConfigValue(companyGpsKey);
        if (!homeAddress.isPresent() || !companyAddress.isPresent()) {
            return Collections.emptyList();
        }
        Optional<HomeAndCompanyGpsBean> home =
                new HomeAndCompanyGpsBean().fromJson(homeAddress.get(), homeGpsKey);
        if (!home.isPresent() || home.get().getGpsInfoList() == null
                || home.get().getGpsInfoList().size() == 0) {
            return Collections.emptyList();
        }
        Optional<HomeAndCompanyGpsBean> company =
                new HomeAndCompanyGpsBean().fromJson(companyAddress.get(), companyGpsKey);
        if (!company.isPresent() || company.get().getGpsInfoList() == null
                || company.get().getGpsInfoList().size() == 0) {
            return Collections.emptyList();
        }
        // Company confidence is appended first, then home confidence.
        confidence.add(company.get().getGpsInfoList().get(0).getConfidence());
        confidence.add(home.get().getGpsInfoList().get(0).getConfidence());
        return LazyStream.of(routines).filter(i -> isNearHomeAndCompany(i,
                home.get().getGpsInfoList().get(0),
                company.get().getGpsInfoList().get(0))).toList();
    }

    /**
     * Chooses the place filter by dataType: "HomeAppUsage" keeps routines near home,
     * "CompanyAppUsage" keeps routines near the company, and any other value keeps routines away
     * from both. dataType must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public static List<AppRoutineBean> filterByUsageType(List<AppRoutineBean> routineList,
                                                         List<Double> list,
                                                         String dataType) {
        switch (dataType) {
            case "HomeAppUsage":
                return filterByPlace(routineList, list, homeGpsKey);
            case "CompanyAppUsage":
                return filterByPlace(routineList, list, companyGpsKey);
            default:
                return filterByHomeAndCompany(routineList, list);
        }
    }

    /**
     * Returns true when the routine's cluster is strictly farther than poiRadiusLimit from both
     * home and company, or when its poi is the INVALID marker. It returns false for null arguments
     * or for a poi with no matching cluster.
     */
    private static boolean isNearHomeAndCompany(AppRoutineBean item,
                                                HomeAndCompanyGpsBean.GpsInfo home,
                                                HomeAndCompanyGpsBean.GpsInfo company) {
        if (home == null || company == null || item == null) {
            return false;
        }
        if (item.getPoi().equals(invalidPoi)) {
            return true;
        }
        // Each call reads all ClusterLocBean rows and scans them for the cluster id, so filtering
        // n routines runs n full queries.
        Optional<ClusterLocBean> result =
                LazyStream.of(BeanDbUtils.<ClusterLocBean>queryList(QueryBuilder.from(ClusterLocBean.class)))
                        .findFirst(i -> i.getClusterId().equals(item.getPoi()));
        if (!result.isPresent()) {
            return false;
        }
        float distance =
                calcDistance(result.get().getLongitude(), result.get().getLatitude(),
                        home.getLongitude(), home.getLatitude());
        float distanceToCompany =
                calcDistance(result.get().getLongitude(), result.get().getLatitude(),
                        company.getLongitude(), company.getLatitude());
        return distance > poiRadiusLimit && distanceToCompany > poiRadiusLimit;
    }

    /**
     * Returns true when the routine's cluster lies within poiRadiusLimit of gps, with the boundary
     * included; null arguments or a poi with no matching cluster give false.
     */
    private static boolean isNearLocation(AppRoutineBean item, HomeAndCompanyGpsBean.GpsInfo gps) {
        if (gps == null || item == null) {
            return false;
        }
        Optional<ClusterLocBean> result =
                LazyStream.of(BeanDbUtils.<ClusterLocBean>queryList(QueryBuilder.from(ClusterLocBean.class)))
                        .findFirst(i -> i.getClusterId().equals(item.getPoi()));
        if (!result.isPresent()) {
            return false;
        }
        float distance =
                calcDistance(result.get().getLongitude(), result.get().getLatitude(),
                        gps.getLongitude(), gps.getLatitude());
        return distance <= poiRadiusLimit;
    }

    /**
     * acos of the normalised x gives an angle in [0, π], and a negative y mirrors it to 2π − angle
     * so the whole circle is covered. The angle is then scaled to 1440 minutes and rounded up,
     * e.g. (0, −1) gives 3π/2 and then 1080 (18:00).
     */
    private static long unitVectorToMinute(Pair<Double, Double> vector) {
        double angle = Math.acos(vector.first
                / Math.sqrt(vector.first * vector.first + vector.second * vector.second));
        angle = vector.second < 0 ? 2 * Math.PI - angle : angle;
        return (long) Math.ceil(minutesPerDay * angle / 2 / Math.PI);
    }

    /**
     * Returns AppRoutineBean rows whose span overlaps the window built by selectRoutineQuery, with
     * an added where condition on support against supportLimit, ordered by support descending; a
     * null window gives an empty list.
     */
    public static List<AppRoutineBean> queryRoutines(long startTime, long endTime) {
        Expression where = selectRoutineQuery(startTime, endTime);
        if (where == null) {
            return CollectionUtil.emptyList();
        }
        return BeanDbUtils.queryList(QueryBuilder.from(AppRoutineBean.class)
                .where(where).where(SessionSchema.support.ge(supportLimit))
                .orderBy(SessionSchema.support, "DESC"));
    }

    /**
     * Averages the weekday times in userProfilingList on the clock circle, pairing the two lists
     * by index. A pair counts only when both entries have values, the confidence entry's first
     * value is "WeekDay", and the profile confidence exceeds confidenceLimit. Both confidences of
     * each counted pair are appended to confidence, even when the method then returns
     * invalidResult.
     */
    public static long computeWeekDayOffset(List<JsonBean> userProfilingList,
                                            List<JsonBean> confidenceList, List<Double> confidence) {
        if (userProfilingList.size() != confidenceList.size()) {
            return invalidResult;
        }
        List<Long> weekDayMinuteList = new ArrayList<>();
        for (int i = 0; i < userProfilingList.size(); i++) {
            if (confidenceList.get(i).getValues() != null
                    && confidenceList.get(i).getValues().size() > 0
                    && userProfilingList.get(i).getValues() != null
                    && userProfilingList.get(i).getValues().size() > 0
                    && confidenceList.get(i).getValues().get(0).equals(weekDayKey)
                    && userProfilingList.get(i).getConfidence() > confidenceLimit) {
                long weekDayMinute = parseMinuteOfDay(
                        userProfilingList.get(i).getValues().get(0));
                weekDayMinuteList.add(weekDayMinute);
                confidence.add(confidenceList.get(i).getConfidence());
                confidence.add(userProfilingList.get(i).getConfidence());
            }
        }
        // With no counted entries both results are empty, and invalidResult is returned.
        Optional<Long> max = LazyStream.of(weekDayMinuteList).max();
        Optional<Long> min = LazyStream.of(weekDayMinuteList).min();
        if (!max.isPresent() || !min.isPresent()) {
            return invalidResult;
        }
        // A spread at or above maxDiffLimit is accepted too: times on either side of midnight,
        // such as 23:50 and 00:10, have a linear spread of 1420 but a circular mean near midnight.
        if (!weekDayMinuteList.isEmpty() &&
                ((max.get() - min.get()) <= minDiffLimit
                        || (max.get() - min.get()) >= maxDiffLimit)) {
            return circularMeanMinute(weekDayMinuteList);
        }
        return invalidResult;
    }

    /**
     * Sums the unit vectors of all minutes and converts the direction of the sum back into a
     * minute. For 23:00 and 03:00 this gives about 60 (1:00) instead of the arithmetic mean 780
     * (13:00).
     */
    private static long circularMeanMinute(List<Long> minutes) {
        Pair<Double, Double> sum = LazyStream.of(minutes)
                .map(i -> minuteToUnitVector(i))
                .reduce(TupleFactory.of(0.0, 0.0),
                        (a, b) -> TupleFactory.of(a.first + b.first, a.second + b.second));
        double magnitude = Math.sqrt(sum.first * sum.first + sum.second * sum.second);
        return unitVectorToMinute(TupleFactory.of(sum.first / magnitude, sum.second / magnitude));
    }

    /**
     * Looks up the DistanceCalculator through ServiceLocator on every call; arguments are passed
     * longitude first, then latitude.
     */
    private static float calcDistance(double longitudeA, double latitudeA, double longitudeB,
                                      double latitudeB) {
        DistanceCalculator distanceCalculator =
                ServiceLocator.get(DistanceCalculator.class);
        return distanceCalculator.calculateDistance(longitudeA, latitudeA, longitudeB, latitudeB);
    }

    /**
     * Builds the overlap condition for a minute-of-day window. When startTime ≤ endTime, a routine
     * matches if it starts by endTime and ends at or after startTime. Otherwise the window wraps
     * midnight, e.g. 1320–360 (22:00–6:00), and a routine matches if it starts by 6:00 or ends at
     * or after 22:00. If only one bound formats to text, the routine must span that single minute.
     */
    private static Expression selectRoutineQuery(long startTime, long endTime) {
        String startTimeStr = formatMinuteOfDay(startTime);
        String endTimeStr = formatMinuteOfDay(endTime);
        if (!isNullOrEmpty(startTimeStr) && isNullOrEmpty(endTimeStr)) {
            return SessionSchema.startTime.le(startTime)
                    .and(SessionSchema.endTime.gt(startTime));
        } else if (isNullOrEmpty(startTimeStr) && !isNullOrEmpty(endTimeStr)) {
            return SessionSchema.startTime.le(endTime)
                    .and(SessionSchema.endTime.gt(endTime));
        } else if (!isNullOrEmpty(startTimeStr) && !isNullOrEmpty(endTimeStr)) {
            if (startTime <= endTime) {
                return SessionSchema.startTime.le(endTime)
                        .and(SessionSchema.endTime.ge(startTime));
            } else {
                return SessionSchema.startTime.le(endTime)
                        .or(SessionSchema.endTime.ge(startTime));
            }
        } else {
            return null;
        }
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == zeroValue;
    }

    /**
     * Reads the single UserProfiling row whose uriKey equals key, returning empty if there is no
     * row or its value is null; the place filters use it to fetch the HomeGPS and CompanyGPS JSON.
     */
    public static Optional<String> loadConfigValue(String key) {
        Comparison condition = UriColumns.uriKey.eq(key);
        UserProfiling profiling =
                DataAccess.selectOne(QueryBuilder.from(UserProfiling.class).where(condition));
        if (profiling == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(profiling.getUriValue());
    }

    /**
     * Converts the routine's start and end minutes to slot indexes in place, e.g. with stepMinutes
     * 30, minute 545 becomes slot 18. The caller's bean is changed, so normalising the same bean
     * twice divides twice.
     */
    private static AppRoutineBean normalizeToSlots(AppRoutineBean routine) {
        int start = (int) routine.getStartTime();
        routine.setStartTime(Math.floorDiv(start, stepMinutes));
        int end = (int) routine.getEndTime();
        routine.setEndTime(Math.floorDiv(end, stepMinutes));
        return routine;
    }

    /**
     * Emits one SeparateAppBean for each slot from the routine's start slot to its end slot,
     * inclusive, that overlaps the window; an end slot before the start slot yields nothing. With
     * step 30 and window 480–540, a routine spanning slots 15 to 18 gives only slots 16 and 17.
     */
    private static List<RoutineAppUsageBean.SeparateAppBean> expandToMinuteSlots(
            AppRoutineBean routine, long startTime, long endTime) {
        List<RoutineAppUsageBean.SeparateAppBean> result = new ArrayList<>();
        for (long slot = routine.getStartTime(); slot <= routine.getEndTime(); slot += minStep) {
            boolean isInRange1 = false;
            boolean isInRange2 = false;
            if (startTime <= endTime) {
                if (isMinuteInRange(slot, startTime, endTime)) {
                    isInRange1 = true;
                }
            } else {
                // A window that wraps midnight is split into 1..endTime and startTime..1440, and a
                // slot matches if it overlaps either part.
                if (isMinuteInRange(slot, minPeriod, endTime)
                        || isMinuteInRange(slot, startTime, minutesPerDay)) {
                    isInRange2 = true;
                }
            }
            if (isInRange1 || isInRange2) {
                RoutineAppUsageBean.SeparateAppBean separateAppBean =
                        new RoutineAppUsageBean.SeparateAppBean();
                separateAppBean.setDayMinuteNo(slot);
                separateAppBean.setPackageName(routine.getPackageName());
                separateAppBean.setSupport(routine.getSupport());
                result.add(separateAppBean);
            }
        }
        return result;
    }

    /**
     * Normalises and expands every routine into slots, groups the entries by slot, and records for
     * each slot a time label plus the package names with their supports. The period holds the
     * formatted window bounds, and the time window comes from queryTimeWindow. The input beans are
     * modified by normalizeToSlots.
     */
    public static RoutineAppUsageBean buildRoutineAppUsage(List<AppRoutineBean> routines,
                                                           long startTime, long endTime,
                                                           long timestamp) {
        Map<Long, List<RoutineAppUsageBean.SeparateAppBean>> grouped =
                routines.stream()
                        .map(i -> normalizeToSlots(i))
                        .flatMap(i -> expandToMinuteSlots(i, startTime, endTime).stream())
                        .sorted(Comparator.comparing(RoutineAppUsageBean.SeparateAppBean::getDayMinuteNo))
                        .collect(Collectors.groupingBy(RoutineAppUsageBean.SeparateAppBean::getDayMinuteNo));
        List<RoutineAppUsageBean.RoutineAppUsageAppsBean> appsBeanList = new ArrayList<>();
        for (Map.Entry<Long, List<RoutineAppUsageBean.SeparateAppBean>> entry : grouped.entrySet()) {
            Map.Entry<Long,List<RoutineAppUsageBean.SeparateAppBean>> mapEntry = ClassUtil.castOptional(entry, Map.Entry.class).orElse(null);
            if (mapEntry == null) {
                continue;
            }
            List<RoutineAppUsageBean.AppBean> appBeanList = new ArrayList<>();
            RoutineAppUsageBean.RoutineAppUsageAppsBean bean = new RoutineAppUsageBean.RoutineAppUsageAppsBean();
            // The label of slot k runs from k*step to (k+1)*step, e.g. step 30 and slot 16 give
            // "8:00-8:30".
            bean.setTime(formatMinuteOfDay(mapEntry.getKey() * stepMinutes) + "-"
                    + formatMinuteOfDay((mapEntry.getKey() + minPeriod) * stepMinutes));
            for (RoutineAppUsageBean.SeparateAppBean separateAppBean: mapEntry.getValue()) {
                RoutineAppUsageBean.AppBean appBean = new RoutineAppUsageBean.AppBean();
                appBean.setPackageName(separateAppBean.getPackageName());
                appBean.setSupport(separateAppBean.getSupport());
                appBeanList.add(appBean);
            }
            bean.setAppBeanList(appBeanList);
            appsBeanList.add(bean);
        }
        RoutineAppUsageBean.RoutineAppUsageValueBean routineAppUsageValueBean =
                new RoutineAppUsageBean.RoutineAppUsageValueBean();
        RoutineAppUsageBean.Period period = new RoutineAppUsageBean.Period();
        period.setStartTime(formatMinuteOfDay(startTime));
        period.setEndTime(formatMinuteOfDay(endTime));
        routineAppUsageValueBean.setTimePeriod(period);
        routineAppUsageValueBean.setTimeWindow(queryTimeWindow(timestamp));
        routineAppUsageValueBean.setRoutineAppUsageAppsBeanList(appsBeanList);
        RoutineAppUsageBean routineAppUsageBean = new RoutineAppUsageBean();
        routineAppUsageBean.setRoutineAppUsageValueBean(routineAppUsageValueBean);
        return routineAppUsageBean;
    }

    /**
     * Counts minutes forward from beginMinute to endMinute, wrapping past midnight: 1380 to 60
     * gives −1320 + 1440 = 120.
     */
    public static long minuteDifference(long beginMinute, long endMinute) {
        long diff = endMinute - beginMinute;
        if (beginMinute <= endMinute) {
            return diff;
        }
        return diff + minutesPerDay;
    }
}
