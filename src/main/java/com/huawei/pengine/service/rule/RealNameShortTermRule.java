/*
 * Builds short-term booking-context records for the previous day and matches their departure and
 * arrival places against location clusters. onEvent clears uncompleted records for that day and
 * converts flight, train and hotel notices into data type 20081 beans. It drops those already
 * stored in the previous 90 days, inserts the rest, then runs a departure pass and an arrival pass
 * over old and new records together. Each pass selects clusters whose enter/exit span covers the
 * action time and registers a PoiMatchCallback for the normalised place name with
 * DistanceCalculator, waiting briefly. The callback compares the found POI with cluster centres
 * and writes match flags, plus a delay for flights, back onto the same bean through
 * DataAccess.update.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.BatchWriter;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.provider.Place;
import com.huawei.pengine.storage.columns.WideTableColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.HotelNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRealNameFromBookingContextBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.core.column.TimedIdColumns;
import com.huawei.pengine.service.columns.DoubleSchema;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * 短期特征 - 真实姓名 - 从预订信息（订单信息）中生成中间数据，并匹配行程地点
 * 
 *
 */
@JobInfo(group = "realName", name = "realNameSTRule")
public class RealNameShortTermRule implements CommitListener {
    // 分隔符
    final private static String SEPARATOR = ",";

    // 航班的类型标识
    final private static String FLIGHT_TYPE = "flight";

    // 火车的类型标识
    final private static String TRAIN_TYPE = "train";

    // 酒店的类型标识
    final private static String HOTEL_TYPE = "hotel";

    // 机场的标识
    final private static String AIRPORT_SUFFIX = "机场";

    // 车站的标识
    final private static String STATION_SUFFIX = "站";

    // 坐标之间的距离
    final private static int MATCH_RADIUS_METERS = 500;

    // 重试次数
    final private static int RETRY_COUNT = 2;

    /*
     * 从短期中间数据中获取预订姓名数据（20081）
     */
    private List<MidRealNameFromBookingContextBean> loadBookingContexts(long startTime, long endTime) {
        // Reads stored records of data type 20081 with a timestamp in [startTime, endTime).
        // onEvent uses this for the 90-day lookback that new notices are deduplicated against.
        LogicalExpression condition = WideTableColumns.dataType.eq(20081L).and(WideTableColumns.timestamp
                .ge(startTime).lt(endTime));
        return BeanDbUtils.queryList(QueryBuilder.from(MidRealNameFromBookingContextBean.class).where(condition));
    }

    /**
     * 启动POI服务
     * 
     * @param poiName poi名称
     * @param bookingContext 预订消息中间数据
     * @param clusterEnterExitBeans 位置簇进出列表
     * @param isSecondLocation 是否是第二行动地点
     */
    private void startPoiSearch(String poiName, final MidRealNameFromBookingContextBean bookingContext,
            final List<ClusterEnterExitBean> clusterEnterExitBeans, boolean isSecondLocation) {
        // The callback keeps a reference to bookingContext and updates that same object, so later
        // reads of the bean in this run see whatever it wrote.
        BatchWriter writer = new PoiMatchCallback(bookingContext, clusterEnterExitBeans, isSecondLocation);

        ServiceLocator.get(DistanceCalculator.class).register(poiName, writer);
        int retryCounter = 0;
        // Polls at most RETRY_COUNT times at 500 ms each, about one second in total. After that
        // the method returns whether or not write has finished. An interrupt sets done so the loop
        // ends at once.
        while (!((PoiMatchCallback) writer).isDone() && retryCounter < RETRY_COUNT) {
            try {
                // 等待500毫秒
                Thread.sleep(500);
                retryCounter++;
            } catch (InterruptedException e) {
                ((PoiMatchCallback) writer).setDone(true);
            }
        }
    }

    /**
     * 第一出发
     * 
     * @param bookingContextBean
     * @param startTime
     * @param endTime
     */
    private void processDepartureAction(MidRealNameFromBookingContextBean bookingContextBean, long startTime,
            long endTime) {
        if (bookingContextBean == null) {
            return;
        }

        String actionType = bookingContextBean.getActionType();
        String actionTimeStr = bookingContextBean.getActionTime();
        String actionLocationType = bookingContextBean.getActionLocation();

        if (StringUtils.isBlank(actionType) || StringUtils.isBlank(actionTimeStr)
                || StringUtils.isBlank(actionLocationType)) {
            return;
        }

        // The string is parsed as a long in the same units as startTime. A non-numeric value
        // raises NumberFormatException, which nothing in this class catches.
        long actionTime = Long.parseLong(actionTimeStr);
        // Only actions inside the processed day [startTime, endTime) are searched, so lookback
        // records are skipped unless their departure falls on this day.
        boolean isActionTimeMatch = actionTime >= startTime && actionTime < endTime;
        if (!isActionTimeMatch) {
            return;
        }

        // 从位置簇进出事件中间表BeanDbUtils的ClusterEnterExitBean中过滤出对应的进出事件列表
        List<ClusterEnterExitBean> clusterEnterExitBeans = LazyStream.of(loadClusterEnterExits(startTime, endTime))
                .filter(w -> actionTime >= w.getEnterTime() && actionTime <= w.getExitTime()).toList();
        if (clusterEnterExitBeans.isEmpty()) {
            return;
        }

        // 启动POI检索,并且将检索到的信息写入到数据库中
        startPoiSearch(normalizeLocation(actionType, actionLocationType), bookingContextBean, clusterEnterExitBeans,
                false);
    }

    /**
     * 到达行事件
     * 
     * @param bookingContextBean
     * @param startTime
     * @param endTime
     */
    private void processArrivalAction(MidRealNameFromBookingContextBean bookingContextBean, long startTime,
            long endTime) {
        if (bookingContextBean == null) {
            return;
        }
        String actionType = bookingContextBean.getActionType();
        String secondActionTimeStr = bookingContextBean.getSecondActionTime();
        String secondActionLocationStr = bookingContextBean.getSecondActionLocation();

        if (StringUtils.isBlank(actionType) || StringUtils.isBlank(secondActionTimeStr)
                || StringUtils.isBlank(secondActionLocationStr)) {
            return;
        }

        long secondActionTime = Long.parseLong(secondActionTimeStr);
        boolean isActionTimeMatch = secondActionTime >= startTime && secondActionTime < endTime;
        if (!isActionTimeMatch) {
            return;
        }

        // For flights, the arrival time is shifted by the delay that the departure callback stored
        // on this bean (latest matching exit time minus departure time). For example, departure
        // 1000 and exit 1600 give a delay of 600, so arrival 5000 becomes 5600. A blank delay
        // counts as 0, and the window check above used the unshifted time.
        if (actionType.equals(FLIGHT_TYPE)) {
            String departDelayStr = bookingContextBean.getDelayTime();
            long departDelay = StringUtils.isBlank(departDelayStr) ? 0 : Long.parseLong(departDelayStr);
            secondActionTime += departDelay;
        }
        final long finalActionTime = secondActionTime;

        final List<ClusterEnterExitBean> clusterEnterExitBeans = LazyStream.of(loadClusterEnterExits(startTime, endTime))
                .filter(w -> finalActionTime >= w.getEnterTime() && finalActionTime <= w.getExitTime()).toList();
        if (clusterEnterExitBeans.isEmpty()) {
            return;
        }

        String finalSecondActionLocation = normalizeLocation(actionType, secondActionLocationStr);

        startPoiSearch(finalSecondActionLocation, bookingContextBean, clusterEnterExitBeans, true);
    }

    /**
     * 规范化locations location应该是机场或者客运站
     * 
     * @param actionType 行程事件类型
     * @param location poi位置的名称
     * @return 返回规范后的poi位置
     */
    private String normalizeLocation(String actionType, String location) {
        // Appends AIRPORT_SUFFIX for flights or STATION_SUFFIX for trains only when the name does
        // not already end with it; hotel names pass through unchanged.
        if (actionType.equals(FLIGHT_TYPE) && !location.endsWith(AIRPORT_SUFFIX)) {
            location += AIRPORT_SUFFIX;
        } else if (actionType.equals(TRAIN_TYPE) && !location.endsWith(STATION_SUFFIX)) {
            location += STATION_SUFFIX;
        }
        return location;
    }

    /**
     * 删除20081未完成的数据
     * 
     * @param startTime
     * @param endTime
     */
    private boolean deleteStaleData(long startTime, long endTime) {
        try {
            // If this throws, onEvent returns before loading or inserting anything for the day.
            BeanDbUtils.deleteUncompletedData(MidRealNameFromBookingContextBean.class, 20081L, startTime, endTime);
            return true;
        } catch (RuntimeException e) {
            Logger.getInstance().trace("Delete uncompleted short-term real name data from booking context failed");
            return false;
        }
    }

    /**
     * 读取数据
     * 
     * @param startTime
     * @param endTime
     * @return ClusterEnterExitBean集合
     */
    private List<ClusterEnterExitBean> loadClusterEnterExits(long startTime, long endTime) {
        // Cluster enter/exit rows are data type 10005 with a non-empty column0 and a timestamp in
        // [startTime, endTime).
        LogicalExpression condition = TimedIdColumns.dataType.eq(10005L)
                .and(TimedIdColumns.column0.ne(""))
                .and(TimedIdColumns.timestamp.ge(startTime).lt(endTime));
        return BeanDbUtils.queryList(QueryBuilder.from(ClusterEnterExitBean.class).where(condition));
    }

    /*
     * 判断是否入库
     */
    private boolean isNewRecord(MidRealNameFromBookingContextBean target,
            List<MidRealNameFromBookingContextBean> midRealNameFromBookingContextBeans) {
        // An empty history means every notice is new. Otherwise a notice is treated as stored when
        // an existing non-null record matches on type, user name and departure time, and also on
        // departure place, arrival time and arrival place.
        if (midRealNameFromBookingContextBeans.isEmpty()) {
            return true;
        }
        for (MidRealNameFromBookingContextBean bean : midRealNameFromBookingContextBeans) {
            if (bean == null) {
                continue;
            }
            boolean isSameType = isSameRecord(target, bean);
            if (isSameType && isSameLocationAndSecondTime(target, bean)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断预订信息是否相同
     * @param target 第一个bean
     * @param other 第二个bean
     * @return 判断是否相等的标识
     */
    private boolean isSameRecord(MidRealNameFromBookingContextBean target,
            MidRealNameFromBookingContextBean other) {
        String actionType = target.getActionType();
        String userName = target.getUserName();
        String actionTime = target.getActionTime();

        String midActionType = other.getActionType();
        String midUserName = other.getUserName();
        String midActionTime = other.getActionTime();

        // All three fields must match. Only records that pass this check reach
        // isSameLocationAndSecondTime.
        boolean isSameRecord = StringUtils.contentEquals(actionType,midActionType);
        isSameRecord = isSameRecord && StringUtils.contentEquals(userName,midUserName);
        isSameRecord = isSameRecord && StringUtils.contentEquals(actionTime,midActionTime);
        return isSameRecord;
    }

    /**
     * 判断行程具体时间地点是否相同
     * @param target
     * @param other
     * @return
     */
    private boolean isSameLocationAndSecondTime(MidRealNameFromBookingContextBean target,
            MidRealNameFromBookingContextBean other) {
        String location = target.getActionLocation();
        String secondTime = target.getSecondActionTime();
        String secondLocation = target.getSecondActionLocation();

        String midLocation = other.getActionLocation();
        String midSecondTime = other.getSecondActionTime();
        String midSecondLocation = other.getSecondActionLocation();

        // equals is called on the target's own values, so its departure place, arrival time and
        // arrival place must be non-null here.
        boolean isSameTypeOnly = location.equals(midLocation);
        boolean isSameCompleteTypeOnly = isSameTypeOnly && secondTime.equals(midSecondTime) && secondLocation
                .equals(midSecondLocation);
        return isSameCompleteTypeOnly;
    }

    /**
     *  判断是否为尚未入库的新记录
     */
    private boolean passesDedup(List<MidRealNameFromBookingContextBean> existing,
            MidRealNameFromBookingContextBean newBean) {
        return isNewRecord(newBean, existing);
    }

    /**
     *  第一出发
     */
    private void applyDepartureAction(long startTime, long endTime, MidRealNameFromBookingContextBean bean) {
        processDepartureAction(bean, startTime, endTime);
    }

    /**
     * 应用到达
     */
    private void applyArrivalAction(long startTime, long endTime, MidRealNameFromBookingContextBean bean) {
        processArrivalAction(bean, startTime, endTime);
    }

    /**
     *从预订信息获取航班数据
     */
    private List<MidRealNameFromBookingContextBean> loadFlightNotices(long startTime, long endTime) {
        // Flight notices of data types 2053 and 4000 in the window become beans. Duplicates are
        // removed by a key of user name, departure time and place, and arrival time and place,
        // joined with commas. Every bean is stamped with timestamp startTime, so all notices of
        // the processed day share it.
        LogicalExpression condition = TimestampTriSchema.dataType.in(new Long[]{2053L, 4000L})
                .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        // try-with-resources closes the guarded stream once the list has been built.
        try (Stream<AirTicketNoticeBean> flights = JobGuard.streamOf(DataAccess.select(QueryBuilder.from(
        // 机票
                AirTicketNoticeBean.class).where(condition)))) {
            return LazyStream.fromStream(flights).distinct(item -> item.getUserName() + SEPARATOR + item.getDepartTime()
                    + SEPARATOR + item.getDepartLocation() + SEPARATOR + item.getArriveTime() + SEPARATOR + item
                    .getArriveLocation()).map(
                    item -> {
                        MidRealNameFromBookingContextBean bean = new MidRealNameFromBookingContextBean();
                        bean.setDataType(20081L);
                        bean.setTimestamp(startTime);
                        bean.setActionType(FLIGHT_TYPE);
                        bean.setUserName(item.getUserName());
                        bean.setActionTime(item.getDepartTime());
                        bean.setActionLocation(item.getDepartLocation());
                        bean.setSecondActionTime(item.getArriveTime());
                        bean.setSecondActionLocation(item.getArriveLocation());
                        return bean;
                    }).toList();
        }
    }

    /**
     * 从预订信息获取酒店数据
     * @return MidRealNameFromBookingContextBean集合
     */
    private List<MidRealNameFromBookingContextBean> loadHotelNotices(long startTime, long endTime) {
        LogicalExpression condition = TimestampTriSchema.dataType.in(new Long[]{2056L, 4003L})
                .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        try (Stream<HotelNoticeBean> hotels = JobGuard.streamOf(DataAccess.select(QueryBuilder.from(HotelNoticeBean.class).where(
                condition)))) {
            // Hotels have a single time and place, so check-in time and location fill both the
            // first and second action fields, and the dedup key repeats them.
            return LazyStream.fromStream(hotels).distinct(item -> item.getUserName() + SEPARATOR + item.getCheckInTime()
                    + SEPARATOR + item.getLocation() + SEPARATOR + item.getCheckInTime() + SEPARATOR + item
                    .getLocation()).map(item -> {
                MidRealNameFromBookingContextBean bean = new MidRealNameFromBookingContextBean();
                bean.setDataType(20081L);
                bean.setTimestamp(startTime);
                bean.setActionType(HOTEL_TYPE);
                bean.setUserName(item.getUserName());
                bean.setActionTime(item.getCheckInTime());
                bean.setActionLocation(item.getLocation());
                bean.setSecondActionTime(item.getCheckInTime());
                bean.setSecondActionLocation(item.getLocation());
                return bean;
            }).toList();
        }
    }

    /**
     * 从预订信息获取列车数据
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return MidRealNameFromBookingContextBean集合
     */
    private List<MidRealNameFromBookingContextBean> loadTrainNotices(long startTime, long endTime) {
        LogicalExpression condition = TimestampTriSchema.dataType.in(new Long[]{2055L, 4001L})
                .and(TimestampTriSchema.timestamp.ge(startTime).lt(endTime));
        // Same shape as loadFlightNotices, for data types 2055 and 4001. Beans are tagged
        // TRAIN_TYPE, so normalizeLocation appends STATION_SUFFIX.
        try (Stream<TrainTicketNoticeBean> trains = JobGuard.streamOf(DataAccess.select(QueryBuilder.from(TrainTicketNoticeBean.class) // 火车
                .where(condition)))) {
            return LazyStream.fromStream(trains).distinct(item -> item.getUserName() + SEPARATOR + item.getDepartTime()
                    + SEPARATOR + item.getDepartLocation() + SEPARATOR + item.getArriveTime() + SEPARATOR + item
                    .getArriveLocation()).map(
                    item -> {
                        MidRealNameFromBookingContextBean bean = new MidRealNameFromBookingContextBean();
                        bean.setDataType(20081L);
                        bean.setTimestamp(startTime);
                        bean.setActionType(TRAIN_TYPE);
                        bean.setUserName(item.getUserName());
                        bean.setActionTime(item.getDepartTime());
                        bean.setActionLocation(item.getDepartLocation());
                        bean.setSecondActionTime(item.getArriveTime());
                        bean.setSecondActionLocation(item.getArriveLocation());
                        return bean;
                    }).toList();
        }
    }

    /*
     * 获取所有的预订信息
     */
    private List<MidRealNameFromBookingContextBean> loadAllNotices(long startTime, long endTime) {
        // Concatenates flights, trains and hotels in that order; deduplication against stored
        // records happens later in onEvent.
        final List<MidRealNameFromBookingContextBean> midRealNameFromBookingContextBeans = CollectionUtil.emptyList();
        midRealNameFromBookingContextBeans.addAll(loadFlightNotices(startTime, endTime));
        midRealNameFromBookingContextBeans.addAll(loadTrainNotices(startTime, endTime));
        midRealNameFromBookingContextBeans.addAll(loadHotelNotices(startTime, endTime));
        return midRealNameFromBookingContextBeans;
    }

    /**
     * 入口
     * @param variables
     * @param time
     */
    @Override
    public void onEvent(Session2 variables, long time) {
        Logger.getInstance().debug("Begin to process real name in short term");
        // The processed day is [start of the previous day, start of the current day), and the
        // lookback covers the 90 days before that day.
        long startTime = DateUtils.startOfDayOf(time, -1);
        long endTime = DateUtils.startOfDayOf(time, 0);
        long startLatestTime = DateUtils.startOfDayOf(time, -90);

        if (!deleteStaleData(startTime, endTime)) {
            return;
        }

        // 从预订信息（航班、火车和酒店）中创建中间数据
        final List<MidRealNameFromBookingContextBean> newNotices = loadAllNotices(startTime, endTime);

        // 获取回溯时间内所有数据
        final List<MidRealNameFromBookingContextBean> latestRecords = loadBookingContexts(startLatestTime, startTime);

        // 过滤掉相同条件的消息
        final List<MidRealNameFromBookingContextBean> dedupedNotices = LazyStream.of(newNotices).filter(item -> item != null && passesDedup(latestRecords, item)).toList();

        // 入库
        dedupedNotices.forEach(DataAccess::insert);

        // 数据合并
        List<MidRealNameFromBookingContextBean> allRecords = CollectionUtil.emptyList();
        // Lookback records are included so that a trip booked earlier but taken on the processed
        // day is matched too. The time-window checks in the process methods skip the rest.
        allRecords.addAll(latestRecords);
        allRecords.addAll(dedupedNotices);

        // 第一出行地
        LazyStream.of(allRecords).forEach(item -> applyDepartureAction(startTime, endTime, item));

        // 第二出行地
        LazyStream.of(allRecords).forEach(item -> applyArrivalAction(startTime, endTime, item));

        Logger.getInstance().debug("End to process real name in short term");
    }

    /**
     * POI检索回调，检索结束后将检索到的位置与位置簇进行匹配，并更新预订中间数据的匹配结果
     */
    static class PoiMatchCallback implements BatchWriter {
        /**
         * lookupCoordinate only accepts cluster-location rows whose column4 equals this value.
         */
        static final String DEFAULT_FILTER = "0";

        /**
         * The distance limit compared with DistanceCalculator.calculateDistance results for both
         * passes.
         */
        static final float MATCH_RADIUS = MATCH_RADIUS_METERS;

        MidRealNameFromBookingContextBean context;

        List<ClusterEnterExitBean> clusters;

        /**
         * false for the departure pass, which sets actionMatch and a flight delay; true for the
         * arrival pass, which sets secondActionMatch.
         */
        boolean secondPhase;

        /**
         * Polled by startPoiSearch. It is set by write on an empty result or after a successful
         * update, and by setDone on interrupt.
         */
        boolean done;

        PoiMatchCallback(MidRealNameFromBookingContextBean context, List<ClusterEnterExitBean> clusters,
                boolean secondPhase) {
            this.context = context;
            this.clusters = clusters;
            this.secondPhase = secondPhase;
            done = false;
        }

        /**
         * 根据经纬度，确定所在城市
         * 
         * @param latitude
         * @param longitude
         * @return
         */
        private static String lookupCity(final double latitude, final double longitude) {
            // Searches a box of ±0.05 degrees around the point among data type 10006 rows,
            // matching latitude against column2 and longitude against column1. For example,
            // latitude 30.00 covers 29.95 to 30.05. Returns the city of the row selectOne finds,
            // or null if there is none.
            final double range = 0.05;
            final LogicalExpression cond = DoubleSchema.dataType.eq(10006L)
                    .and(DoubleSchema.column2.ge(latitude - range).le(latitude + range))
                    .and(DoubleSchema.column1.ge(longitude - range).le(longitude + range));
            ClusterLocBean loc = DataAccess.selectOne(QueryBuilder.from(ClusterLocBean.class)
                    .where(cond));
            return loc == null ? null : loc.getCity();
        }

        /**
         * 根据簇ID，获取簇中心坐标
         * 
         * @param clusterId
         * @return
         */
        private static Place lookupCoordinate(final String clusterId) {
            // Selects the data type 10006 row whose column0 equals the cluster ID and whose
            // column4 equals DEFAULT_FILTER, then copies its latitude and longitude into a new
            // Place.
            final LogicalExpression cond1 = DoubleSchema.dataType.eq(10006L)
                    .and(DoubleSchema.column0.eq(clusterId))
                    .and(DoubleSchema.column4.eq(DEFAULT_FILTER));
            ClusterLocBean clusterLoc = DataAccess.selectOne(QueryBuilder.from(ClusterLocBean.class)
                    .where(cond1));
            Place place = new Place();
            place.setLatitude(clusterLoc.getLatitude());
            place.setLongitude(clusterLoc.getLongitude());
            return place;
        }

        /**
         * Only logs. done is left unchanged, so the caller keeps polling until its retry limit.
         */
        @Override
        public void flush() {
            Logger.getInstance().trace("Search POI failed!");
        }

        @Override
        public void write(List<Place> list) {
            // A null or empty result ends the wait immediately without touching the bean.
            if (list == null || list.isEmpty()) {
                done = true;
                return;
            }
            // 检索机场经纬度
            double placeLatitude = list.get(0).getLatitude();
            double placeLongitude = list.get(0).getLongitude();

            String actionType = context.getActionType();
            if (!secondPhase) {
                // 获取与机场或车站坐标匹配的进出位置簇
                List<Pair<Place, Long>> nextClusters = LazyStream.of(clusters).map(item -> {
                    Place clusterPlace = lookupCoordinate(item.getClusterId());
                    return TupleFactory.of(clusterPlace, item.getExitTime());
                }).filter(w -> ServiceLocator.get(DistanceCalculator.class).calculateDistance(placeLongitude,
                        placeLatitude, w.first.getLongitude(), w.first.getLatitude()) <= MATCH_RADIUS).toList();
                // When no cluster lies within the radius, the bean is not updated and done stays
                // false, so startPoiSearch waits out its remaining retries.
                if (nextClusters.isEmpty()) {
                    return;
                }

                context.setActionMatch("true");

                if (actionType.equals(FLIGHT_TYPE)) {
                    // 以匹配的位置簇中最晚的退出时间计算延误时间
                    long maxExitTime = LazyStream.of(nextClusters).sorted(w -> w.second, Comparator.reverseOrder())
                            .findFirst(w -> w.second > 0).get().second;
                    context.setDelayTime(String.valueOf(maxExitTime - Long.parseLong(context.getActionTime())));
                }
                DataAccess.update(context);
            } else {
                // The POI's city is null when no cluster-location row lies within the 0.05-degree
                // box; a null city never matches.
                String city = lookupCity(placeLatitude, placeLongitude);
                List<Pair<Place, String>> secondLocateResults = LazyStream.of(clusters).map(item -> {
                    Place clusterPlace = lookupCoordinate(item.getClusterId());
                    String cityName = lookupCity(clusterPlace.getLatitude(), clusterPlace.getLongitude());
                    return TupleFactory.of(clusterPlace, cityName);
                }).filter(w -> ServiceLocator.get(DistanceCalculator.class).calculateDistance(placeLongitude,
                        placeLatitude, w.first.getLongitude(), w.first.getLatitude()) <= MATCH_RADIUS
                        || (city != null && city.equals(w.second))).toList();
                if (secondLocateResults.isEmpty()) {
                    return;
                }

                context.setSecondActionMatch("true");

                DataAccess.update(context);
            }
            // Reached only after an update; a branch that found no match returned earlier with
            // done still false.
            done = true;
        }

        public boolean isDone() {
            return done;
        }

        public void setDone(boolean done) {
            this.done = done;
        }
    }
}
