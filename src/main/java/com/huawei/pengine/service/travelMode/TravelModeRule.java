/*
 * This job learns a travel-mode preference from ticket records stored over the last 90 days under
 * dataType 20101. Each record's tickets JSON is flattened into items. Items are weighted
 * uniformly, or, when a real name is known, car tickets and tickets under that name are boosted.
 * Items are then deduplicated by ticket number and departure time. Weights are summed per mode and
 * train sub-mode and divided by the total to give proportions. The result is written as the
 * "TravelMode" profile, with the real-name confidence or a default of 0.7. When no items are
 * found, a null value is saved.
 */
package com.huawei.pengine.service.travelMode;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidTravelModeBean;
import com.huawei.pengine.service.bean.userprofiling.commuting.TravelModePreferenceUp;
import com.huawei.pengine.service.bean.userprofiling.userinfo.RealNameBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.RealNameUp;
import com.huawei.pengine.service.columns.ColumnTimestampIdSchema;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 用户出行方式偏好学习 travel mode preference
 */
@JobInfo(depends = "realNameRule", group = "TravelMode", name = "TravelModeRule")
public class TravelModeRule implements WriteListener {
    /**
     * The window runs from the start of the day 90 days back up to, but not including, the start
     * of the event's day.
     */
    private static final int LOOKBACK_DAYS = 90;

    private static final int BASE_COUNT = 1;

    private static final double BASE_WEIGHT = 1.0;

    private static final double ZERO_CONFIDENCE = 0D;

    /**
     * Proportions are rounded to two decimal places.
     */
    private static final int PROPORTION_DECIMALS = 2;

    /**
     * Sub-mode key used for train numbers that begin with a digit.
     */
    private static final String DIGIT_PREFIX = "0";

    /**
     * Used when no non-blank real name is available.
     */
    private static final double DEFAULT_CONFIDENCE = 0.7D;

    /**
     * 用户出行方式偏好
     */
    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startTime = DateUtils.startOfDayOf(timestamp, -LOOKBACK_DAYS);
        long endTime = DateUtils.startOfDayOf(timestamp, 0);
        // 4.1、获取用户真实姓名
        Optional<RealNameBean> realNameOpt = findRealName();

        // 4.2、获取近90天出行方式
        List<MidTravelModeBean> travelModeList = queryTravelModes(startTime, endTime);
        List<MidTravelModeBean.TravelModeItem> travelModeItems = collectTravelItems(travelModeList);
        // With no items in the window, the profile is overwritten with a null value.
        if (travelModeItems.isEmpty()) {
            saveTravelMode(null);
            return;
        }

        // 4.3、确定用户真实姓名
        if (realNameOpt.isPresent() && !StringUtils.isNullOrBlank(realNameOpt.get().getRealName())) {
            // Only a non-blank real name enables boosted weights, and its confidence then becomes
            // the preference confidence.
            List<WeightedTravelItem> weightList = weightByRealName(travelModeItems, realNameOpt.get());
            savePreference(weightList, realNameOpt.get().getConfidence());
            return;
        }

        List<WeightedTravelItem> weightList = weightUniformly(travelModeItems);
        savePreference(weightList, DEFAULT_CONFIDENCE);
    }

    /**
     * Records with blank tickets and records whose JSON parses to null are skipped; items from all
     * other records are appended in query order.
     */
    private List<MidTravelModeBean.TravelModeItem> collectTravelItems(List<MidTravelModeBean> travelModeList){
        List<MidTravelModeBean.TravelModeItem> travelModeItems = CollectionUtil.emptyList();
        LazyStream.of(travelModeList)
            .filter(bean -> !StringUtils.isNullOrBlank(bean.getTickets()))
            .forEach(bean -> {
                MidTravelModeBean.TravelModeResult travelModeResult =
                    JsonOps.fromJson(bean.getTickets(), MidTravelModeBean.TravelModeResult.class);
                if (travelModeResult == null) {
                    return;
                }
                travelModeItems.addAll(travelModeResult.getTravelModeList());
            });
        return travelModeItems;
    }

    private List<WeightedTravelItem> weightByRealName(List<MidTravelModeBean.TravelModeItem> travelModeItems, RealNameBean realNameBean) {
        // 5、根据真实姓名确定权重
        // 5.1、计算非汽车人数
        long nonCarCount = LazyStream.of(travelModeItems)
            .filter(it -> !"car".equals(it.getTicketType()) && !realNameBean.getRealName().equals(it.getName()))
            .count();
        // Counts items that are neither car tickets nor under the real name; zero is replaced by 1
        // so boosted weights never collapse to 0. Example: with real-name confidence 0.8 and 3
        // such items, boosted items weigh 3 × 1.8 = 5.4 and the rest weigh 1.0.
        long countFactor = nonCarCount == 0 ? 1L : nonCarCount;
        // 5.2、根据真实姓名计算连续值
        // 5.3、降序排序
        List<WeightedTravelItem> sortedWeights = LazyStream.of(travelModeItems)
            .map(item -> new WeightedTravelItem(item, ("car".equals(item.getTicketType()) ||
                realNameBean.getRealName().equals(item.getName())) ?
                (countFactor * (realNameBean.getConfidence() + BASE_WEIGHT)) : BASE_WEIGHT))
            .sorted(Comparator.comparingDouble(WeightedTravelItem::getWeight).reversed())
            .distinctBy(it -> TupleFactory.of(it.getItem().getTicketNo(), it.getItem().getDepartTime()))
            .toList();
        return sortedWeights;
    }

    private List<WeightedTravelItem> weightUniformly(List<MidTravelModeBean.TravelModeItem> travelModeItems) {
        // 3、根据出行次数确定权重
        // 3.2、降序排序
        List<WeightedTravelItem> sortedWeights = LazyStream.of(travelModeItems)
            .map(item -> new WeightedTravelItem(item, BASE_WEIGHT))
            .sorted(Comparator.comparingDouble(WeightedTravelItem::getWeight).reversed())
            .distinctBy(it -> TupleFactory.of(it.getItem().getTicketNo(), it.getItem().getDepartTime()))
            .toList();
        return sortedWeights;
    }

    private void savePreference(List<WeightedTravelItem> sortedWeights, double preferenceConfidence){
        // 4、根据权重确定出行方式偏好
        double totalWeight = LazyStream.of(sortedWeights).sumDouble(WeightedTravelItem::getWeight);
        // A non-positive total would make every proportion meaningless, so the profile is saved as
        // null instead.
        if (totalWeight <= 0) {
            Logger.getInstance().warn("invalid totalWeight");
            saveTravelMode(null);
            return;
        }

        List<TravelModePreferenceUp.TravelMode> travelModeList = CollectionUtil.emptyList();
        // 4.2、根据ticketType, ticketTypeProperty归并，并计算连续值
        Map<Pair<String, String>, Double> ticketsMap = LazyStream.of(sortedWeights)
            .filter(item -> !"train".equals(item.getItem().getTicketType()) || !StringUtils.isNullOrBlank(item.getTicketKey()))
            .collect(Collectors.groupingBy(item -> TupleFactory.of(item.getItem().getTicketType(), item.getTicketKey()),
                Collectors.summingDouble(WeightedTravelItem::getWeight)));
        // Example: car weighs 5.4 and two train "G" items weigh 1.0 each; the total is 7.4, giving
        // car 0.73 and (train, G) 0.27. List order follows the map's iteration, not the weight.
        ticketsMap.forEach((k, v) -> {
            TravelModePreferenceUp.TravelMode travelMode = new TravelModePreferenceUp.TravelMode();
            travelMode.setMode(k.first);
            travelMode.setSubMode(k.second);
            travelMode.setProportion(NumberUtil.roundTo(v / totalWeight, PROPORTION_DECIMALS));
            travelModeList.add(travelMode);
        });

        // 4.3、置信度
        // 4.4、构造TravelModePreferenceUp
        TravelModePreferenceUp.TravelModePreferenceBean travelModePreference = new TravelModePreferenceUp.TravelModePreferenceBean();
        travelModePreference.setTravelModeList(travelModeList);
        travelModePreference.setConfidence(preferenceConfidence);

        TravelModePreferenceUp travelModePreferenceUp = new TravelModePreferenceUp();
        travelModePreferenceUp.setTravelModePreference(travelModePreference);

        // 4.5、UserProfiling写入数据库
        saveTravelMode(JsonOps.toJson(travelModePreferenceUp));
    }


    /**
     * dataType 20101 with a half-open [startTime, endTime) range on timestamp.
     */
    private List<MidTravelModeBean> queryTravelModes(long startTime, long endTime) {
        LogicalExpression expr =
                ColumnTimestampIdSchema.dataType.eq(20101L)
                        .and(ColumnTimestampIdSchema.timestamp.ge(startTime))
                        .and(ColumnTimestampIdSchema.timestamp.lt(endTime));
        return BeanDbUtils.queryList(QueryBuilder.from(MidTravelModeBean.class).where(expr));
    }

    /**
     * Reads the "RealNameFromBooking" profile and parses it through the RealNameUp reverse hook; a
     * missing row, a null value or a null parse result each give an empty Optional.
     */
    private Optional<RealNameBean> findRealName() {
        UserProfiling userProfilingName =
            DataAccess.selectOne(QueryBuilder.from(UserProfiling.class).where(UriColumns.uriKey.eq("RealNameFromBooking")));
        return Optional
            .ofNullable(userProfilingName)
            .map(UserProfiling::getUriValue)
            .flatMap(n -> Optional.ofNullable(
                JsonOps.fromJson(n, RealNameUp.class, up -> new RealNameUp().reverse(up))));
    }

    /**
     * Writes the "TravelMode" row at level "3" under parent "commute" with the current time; a
     * null json stores a null value.
     */
    private void saveTravelMode(String json) {
        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel(String.valueOf(3));
        userProfiling.setParent("commute");
        userProfiling.setUriKey("TravelMode");
        userProfiling.setUriValue(json);
        userProfiling.setTimestamp(DateUtils.now());
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    /**
     * Pairs an item with its weight and a train sub-mode key that is computed once at
     * construction.
     */
    private static class WeightedTravelItem {
        private MidTravelModeBean.TravelModeItem item;

        private double weight;

        private String ticketKey;

        WeightedTravelItem(MidTravelModeBean.TravelModeItem item, double weight) {
            this.item = item;
            this.weight = weight;
            this.ticketKey = extractTicketKey(item).orElse(null);
        }

        /**
         * Only train tickets get a key. A leading letter is uppercased, so "g123" gives "G", and a
         * leading digit gives "0". A blank ticket number or any other first character yields no
         * key.
         */
        private static Optional<String> extractTicketKey(MidTravelModeBean.TravelModeItem item) {
            if(!"train".equals(item.getTicketType())){
                return Optional.empty();
            }
            String ticketNo = item.getTicketNo();
            if(StringUtils.isNullOrBlank(ticketNo)){
                return Optional.empty();
            }
            if(Character.isLetter(ticketNo.charAt(0))){
                return Optional.ofNullable(String.valueOf(ticketNo.charAt(0)).toUpperCase(Locale.ENGLISH));
            }
            if(Character.isDigit(ticketNo.charAt(0))){
                return Optional.ofNullable(DIGIT_PREFIX);
            }
            return Optional.empty();
        }

        String getTicketKey() {
            return ticketKey;
        }

        MidTravelModeBean.TravelModeItem getItem() {
            return item;
        }

        double getWeight() {
            return weight;
        }
    }
}
