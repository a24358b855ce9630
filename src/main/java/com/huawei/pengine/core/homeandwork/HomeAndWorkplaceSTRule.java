/*
 * Infers a home and a workplace cluster from visits in a 24-hour window and writes the results,
 * together with Cap home/company records and delivery addresses, into the profile tables. onEvent
 * clears unfinished rows for the window and loads visits of at least two hours.
 * computeProbabilities then scores clusters: scoreClusters rates homes from charge, screen and
 * motion intervals and from night hours, and assignRemaining scores workplaces either relative to
 * that home or, with no home, from night and working-hour counts. The winners are inserted as
 * MidHomeAndCompanyBean rows. Cap and delivery records are then joined to stored
 * CustomUserProfiling rows by parent: matched rows are deleted and re-inserted with new location
 * and timestamp, and unmatched records are inserted. The descending-duration map clustersDurations
 * is shared across these steps, and rescoreOthers removes the home from it.
 */
package com.huawei.pengine.core.homeandwork;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.provider.Place;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.column.ChannelColumns;
import com.huawei.pengine.core.column.SensorColumns;
import com.huawei.pengine.core.column.WindowColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;

import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * User profile creation ShortTerm Rule class for generating home/company/delivery address
 */
@JobInfo(group = "homeWorkPlace", name = "homeAndWorkplaceSTRule", depends = "deliveryAddressSTRule")
public class HomeAndWorkplaceSTRule implements CommitListener {

    /**
     * uriKey of delivery-address rows; writeDeliveryResults joins new records only against stored
     * rows with this key.
     */
    private static final String DELIVERY_KEY = "Delivery";

    private static final int MIN_VISITS = 2;

    // 30分钟
    private static final int HALF_HOUR_MINUTES = 30;

    /**
     * Used by overlapHours to move an hour across midnight and to count whole days.
     */
    private static final int HOURS_PER_DAY = 24;

    // 没有概率
    private static final double NO_PROBABILITY = -1;

    //集群Id为none
    private static final String NONE_KEY = "-1";

    /**
     * Minimum summed 9-17 hours a cluster needs: in rescoreOthers it then earns +1, and in
     * pickWorkplace only clusters reaching it can be chosen.
     */
    private static final int MIN_SAMPLES = 5;
    // 三小时
    private static final long MIN_OVERLAP_MS = 10800000;

    // 凌晨5点
    private static final int NIGHT_END_HOUR = 5;

    // 凌晨0点
    private static final int NIGHT_START_HOUR = 0;

    /**
     * The working window is [9, 17); overlapHours counts min(17, exit hour) minus max(9, enter
     * hour), so a full working day gives 8 hours.
     */
    private static final int WORK_END_HOUR = 17;

    private static final int WORK_START_HOUR = 9;

    /**
     * In pickWorkplace, clusters with at least this many night hours are treated as home and
     * removed from the workplace candidates.
     */
    private static final int MIN_DAY_COUNT = 2;

    /**
     * Night hours (0-5) a cluster must total in scoreClusters to earn the BOOST_STEP bonus.
     */
    private static final int MIN_NIGHT_COUNT = 4;

    /**
     * Fixed score given to the workplace chosen by pickWorkplace; the probability formula turns it
     * into round((1.5 / 10 + 1) * 0.8, 2) = 0.92.
     */
    private static final double BOOST_FACTOR = 1.5;

    /**
     * Length of the processed window, and the unit overlapHours uses to count whole days within
     * one visit.
     */
    private static final long ONE_DAY_MS = 86400000;

    private static final String COMPANY_KEY = "Company";

    private static final String HOME_KEY = "Home";

    // 最短停留时间的4个小时
    private static final long MIN_STAY_MS = 14400000;

    /**
     * Weight in the probability formula round((score / 10 + 1) * 0.8, 2), capped at 1.0; a score
     * of 0 gives 0.8, and any score of 2.5 or more reaches the cap.
     */
    private static final double LOW_WEIGHT = 0.8;

    /**
     * Serves both as the probability cap and as the +1 step added per matching interval or
     * neighbouring visit.
     */
    private static final double MAX_PROBABILITY = 1.0;

    private static final double SCORE_DIVISOR = 10;

    /**
     * Added once to a cluster's score in boostPair when the cluster reached MIN_NIGHT_COUNT night
     * hours.
     */
    private static final double BOOST_STEP = 1.25;

    /**
     * Shortest visit queryEnterExit loads; shorter stays never take part in scoring.
     */
    private static final long TWO_HOURS_MS = 7200000;

    /**
     * accumulateNeighbors credits a visit that enters no later than this long after a home visit's
     * exit.
     */
    private static final long THREE_HOURS_MS = 10800000;

    private static final int MIN_LEVEL = 1;

    @Override
    public void onEvent(Session2 session, long time) {

        // The window starts at the boundary DateUtils.startOfDayOf gives for time with offset -1
        // and spans exactly 24 hours; every query below treats endTime as exclusive.
        long startTime = DateUtils.startOfDayOf(time, -1);
        long endTime = startTime + ONE_DAY_MS;

        // Deletes unfinished 20001 and 20002 rows for the window before new ones are inserted; a
        // failure is only logged and the job carries on.
        clearPreviousResults(startTime, endTime);

        List<ClusterEnterExitBean> beans = queryEnterExit(startTime, endTime);
        // Holds at most a Home and a Company entry, each a one-entry map from cluster id to
        // probability.
        Map<String, Map<String, Double>> loc = this.computeProbabilities(beans, startTime, endTime);
        // The home row is inserted even when no home was found; it then carries only its timestamp
        // and data type.
        MidHomeAndCompanyBean homeBean = new MidHomeAndCompanyBean();
        homeBean.setTimestamp(startTime);
        homeBean.setDataType(20001L);

        if (loc.containsKey(HOME_KEY)) {
            Set<String> homes = loc.get(HOME_KEY).keySet();
            // The inner map holds exactly one entry, so its first key is the chosen cluster.
            String key = homes.iterator().next();
            homeBean.setClusterId(key);
            homeBean.setProbability(loc.get(HOME_KEY).get(key));
        }

        MidHomeAndCompanyBean workBean = new MidHomeAndCompanyBean();
        workBean.setTimestamp(startTime);
        workBean.setDataType(20002L);

        if (loc.containsKey(COMPANY_KEY)) {
            Set<String> works = loc.get(COMPANY_KEY).keySet();
            String key = works.iterator().next();
            workBean.setClusterId(key);
            workBean.setProbability(loc.get(COMPANY_KEY).get(key));
        }

        // Both rows are written before the profiling updates, which do not read them.
        DataAccess.insert(homeBean);
        DataAccess.insert(workBean);

        // 根据胶囊和快递地址信息写入userProfiling表
        writeCapResults(startTime, endTime);
        writeDeliveryResults(startTime, endTime);
        //补全地址信息
        HomeAndWorkplaceCommonUtil.geocodeDeliveryAddresses();

    }

    //从胶囊中获取家和单位的信息，存储或者更新到用户画像表
    private void writeCapResults(long startTime, long endTime) {
        // Selects Cap records stamped within the window whose data type is 7001 or 7002.
        LogicalExpression homeWorkCapExpression = SensorColumns.TIMESTAMP.ge(startTime).lt(endTime)
                .and(SensorColumns.DATA_TYPE.eq(7002L)
                    .or(SensorColumns.DATA_TYPE.eq(7001L)));

        // Ascending timestamp order matters: the maps below are keyed by package name, so when a
        // package has several records the latest one overwrites the earlier ones.
        List<CapHomeOrCompanyBean> capHomeOrCompanyBeans = BeanDbUtils.queryList(QueryBuilder.from(
            CapHomeOrCompanyBean.class)
            .where(homeWorkCapExpression)
            .orderBy(SensorColumns.TIMESTAMP, "ASC"));
        Map<String, CapHomeOrCompanyBean> capHomeMap = CollectionUtil.emptyMap();
        Map<String, CapHomeOrCompanyBean> capCompanyMap = CollectionUtil.emptyMap();
        for (CapHomeOrCompanyBean bean : capHomeOrCompanyBeans) {
            // 7001 records go to the home map; every other record goes to the company map, and the
            // query admits only 7002 there.
            if (bean.getDataType() == 7001L) {
                capHomeMap.put(bean.getPkgName(), bean);
            } else {
                capCompanyMap.put(bean.getPkgName(), bean);
            }
        }

        // Stored home and company rows are loaded whatever their timestamp.
        LogicalExpression profilingExpression = UriDeviceColumns.uriKey.eq("location/home")
            .or(UriDeviceColumns.uriKey.eq("location/company"));

        // Loaded once and shared by all four joins; each join filters it by uriKey, so home and
        // company rows never match each other.
        List<CustomUserProfiling> allProfilings = BeanDbUtils.queryList(
            QueryBuilder.from(CustomUserProfiling.class).where(profilingExpression));

        // 删除之前存储在userProfiling表中的家的信息
        final List<CustomUserProfiling> deleteHomeProfiling = matchHomeOrCompany(capHomeMap, true, allProfilings);
        // Delete then insert replaces each matched stored row with its updated copy;
        // completeAddress changed only its uriValue and timestamp.
        DataAccess.deleteAll(deleteHomeProfiling);
        DataAccess.insertAll(deleteHomeProfiling);

        // 插入userProfiling表中还没有的家的信息
        final List<CustomUserProfiling> replaceHomeProfilings = matchWorkplace(capHomeMap, true, allProfilings);
        // Cap homes with no stored home row of the same parent become new rows.
        DataAccess.insertAll(replaceHomeProfilings);

        final List<CustomUserProfiling> deleteCompanyProfilings = matchHomeOrCompany(capCompanyMap, false, allProfilings);
        DataAccess.deleteAll(deleteCompanyProfilings);
        DataAccess.insertAll(deleteCompanyProfilings);

        // 插入userProfiling表中还没有的公司的信息
        final List<CustomUserProfiling> replaceCompanyProfilings = matchWorkplace(capCompanyMap, false, allProfilings);
        DataAccess.insertAll(replaceCompanyProfilings);
    }

    /**
     * Builds a profiling record from each Cap entry and inner-joins it with stored rows of the
     * same kind that have an equal parent. It returns those stored rows as updated by
     * completeAddress; Cap entries without a stored counterpart are left to matchWorkplace.
     */
    private List<CustomUserProfiling> matchHomeOrCompany(Map<String, CapHomeOrCompanyBean> capMap, boolean isHome,
        List<CustomUserProfiling> allProfilings) {

        return LazyStream.ofMap(capMap)
            .map(pair -> HomeAndWorkplaceSTRule.toCapRecord(isHome, pair))
            .innerJoin(LazyStream.of(allProfilings).filter(b -> matchesLocationType(isHome, b)),
                (a, b) -> HomeAndWorkplaceSTRule.sameAddressKeyB(a, b))
            .map(HomeAndWorkplaceSTRule::completeAddress)
            .toList();
    }

    /**
     * Used by matchWorkplace; builds the same record as toCapRecord.
     */
    private static CustomUserProfiling toCapAddress(boolean isHome, Pair<String, CapHomeOrCompanyBean> pair) {
        return HomeAndWorkplaceCommonUtil.buildCapRecord(pair.second, isHome);
    }

    /**
     * Keeps stored rows of the wanted kind: location/home when isHome is true, otherwise
     * location/company.
     */
    private static boolean matchesLocationType(boolean isHome, CustomUserProfiling b) {
        return b.getUriKey().equals(isHome ? "location/home" : "location/company");
    }

    /**
     * Join condition: two records match when their parent values are equal.
     */
    private static boolean sameAddressKeyB(CustomUserProfiling a, CustomUserProfiling b) {
        return a.getParent().equals(b.getParent());
    }

    /**
     * Takes the pair (new record, stored row) and reads the new record's location JSON. When
     * latitude or longitude is zero or negative, both are reset to 0 and syncGeocode fills the
     * place. The stored row then receives the resulting JSON and the new record's timestamp and is
     * returned for delete-and-insert.
     */
    private static CustomUserProfiling completeAddress(Pair<CustomUserProfiling, CustomUserProfiling> value) {
        Place place = HomeAndWorkplaceCommonUtil.parseLocationJson(value.first.getUriValue());
        // Example: latitude 31.2 with longitude 0 counts as missing, so both become 0 before
        // geocoding instead of keeping the half-valid pair.
        if (place.getLatitude() <= 0 || place.getLongitude() <= 0) {
            place.setLongitude(0);
            place.setLatitude(0);
            HomeAndWorkplaceCommonUtil.syncGeocode(place);
        }

        value.second.setUriValue(HomeAndWorkplaceCommonUtil.locationToJson(place));
        value.second.setTimestamp(value.first.getTimestamp());
        return value.second;
    }

    /**
     * Left-joins Cap records with stored rows of the same kind and parent, keeps only the records
     * with no match, and returns them completed by finishAddress for insertion.
     */
    private List<CustomUserProfiling> matchWorkplace(Map<String, CapHomeOrCompanyBean> capMap, boolean isHome,
        List<CustomUserProfiling> allProfilings) {

        return LazyStream.ofMap(capMap)
            .map(pair -> HomeAndWorkplaceSTRule.toCapAddress(isHome, pair))
            .leftJoin(LazyStream.of(allProfilings).filter(b -> matchesLocationTypeAlt(isHome, b)),
                (a, b) -> HomeAndWorkplaceSTRule.sameAddressKeyAlt(a, b))
            .filter(HomeAndWorkplaceSTRule::isEmptyTarget)
            .map(HomeAndWorkplaceSTRule::finishAddress)
            .toList();
    }

    private static boolean sameAddressKeyAlt(CustomUserProfiling a, CustomUserProfiling b) {
        return a.getParent().equals(b.getParent());
    }

    private static CustomUserProfiling toCapRecord(boolean isHome, Pair<String, CapHomeOrCompanyBean> pair) {
        return HomeAndWorkplaceCommonUtil.buildCapRecord(pair.second, isHome);
    }

    private static boolean matchesLocationTypeAlt(boolean isHome, CustomUserProfiling b) {
        return b.getUriKey().equals(isHome ? "location/home" : "location/company");
    }

    /**
     * True when the left join found no stored row for the record.
     */
    private static boolean isEmptyTarget(Pair<CustomUserProfiling, CustomUserProfiling> pair) {
        return pair.second == null;
    }

    /**
     * Unlike completeAddress, this works on and returns the new record itself, and rewrites its
     * uriValue only when coordinates had to be geocoded; the delivery insert pass uses it too.
     */
    private static CustomUserProfiling finishAddress(Pair<CustomUserProfiling, CustomUserProfiling> value) {
        Place place = HomeAndWorkplaceCommonUtil.parseLocationJson(value.first.getUriValue());
        if (place.getLatitude() <= 0 || place.getLongitude() <= 0) {
            place.setLongitude(0);
            place.setLatitude(0);
            HomeAndWorkplaceCommonUtil.syncGeocode(place);
            value.first.setUriValue(HomeAndWorkplaceCommonUtil.locationToJson(place));
        }

        return value.first;
    }

    //获取快递地址信息，存储到userProfiling表
    private void writeDeliveryResults(long startTime, long endTime) {

        //查询已经存储到userprofiling表的delivery对象
        Comparison profilingDeliveryExpression = UriDeviceColumns.uriKey.eq(DELIVERY_KEY);

        // Every stored delivery row, whatever its timestamp, is a join candidate.
        List<CustomUserProfiling> allProfilings = BeanDbUtils.queryList(
            QueryBuilder.from(CustomUserProfiling.class).where(profilingDeliveryExpression));

        // Delivery records of data type 20020 stamped within the window.
        LogicalExpression smartCampusExpression = ChannelColumns.TIMESTAMP.ge(startTime).lt(endTime)
            .and(ChannelColumns.DATA_TYPE.eq(20020L));

        List<MidDeliveryAddressBean> midDeliveryAddressBeans = BeanDbUtils.queryList(
            QueryBuilder.from(MidDeliveryAddressBean.class).where(smartCampusExpression));

        // Duplicate (address, package) pairs are collapsed first. Stored delivery rows with a
        // matching parent are updated from the new record and then replaced below.
        final List<CustomUserProfiling> updatedProfilings =
            LazyStream.of(midDeliveryAddressBeans)
                .distinctBy(HomeAndWorkplaceSTRule::toDeliveryPair)
                .map(HomeAndWorkplaceSTRule::toAddressBean)
                .innerJoin(LazyStream.of(allProfilings), (a, b) -> HomeAndWorkplaceSTRule.sameAddressKeyC(a, b))
                .map(HomeAndWorkplaceSTRule::fillCoordinates)
                .toList();
        // 取出每一条判断userProfiling有没有这个对象，没有这个对象说明需要insert,取出并完善地址信息，并进行insert
        final List<CustomUserProfiling> insertProfilings =
            LazyStream.of(midDeliveryAddressBeans)
                .distinctBy(HomeAndWorkplaceSTRule::toDeliveryPairAlt)
                .map(HomeAndWorkplaceSTRule::toAddressBeanAlt)
                .leftJoin(LazyStream.of(allProfilings), (a, b) -> HomeAndWorkplaceSTRule.sameAddressKey(a, b))
                .filter(HomeAndWorkplaceSTRule::isUnmatched)
                .map(HomeAndWorkplaceSTRule::finishAddress)
                .toList();

        // Matched rows are replaced by delete then insert, and unmatched addresses are only
        // inserted; both lists are computed from the same stored snapshot.
        DataAccess.deleteAll(updatedProfilings);
        DataAccess.insertAll(updatedProfilings);
        DataAccess.insertAll(insertProfilings);

    }

    /**
     * Dedup key for the insert pass; it is the same (address, package) pair as toDeliveryPair, so
     * both passes see the same distinct records.
     */
    private static Pair<String, String> toDeliveryPairAlt(MidDeliveryAddressBean b) {
        return TupleFactory.of(b.getDeliveryAddress(), b.getPkgName());
    }

    private static boolean sameAddressKeyC(CustomUserProfiling a, CustomUserProfiling b) {
        return a.getParent().equals(b.getParent());
    }

    private static Pair<String, String> toDeliveryPair(MidDeliveryAddressBean b) {
        return TupleFactory.of(b.getDeliveryAddress(), b.getPkgName());
    }

    private static CustomUserProfiling toAddressBean(MidDeliveryAddressBean db) {
        return HomeAndWorkplaceCommonUtil.buildDeliveryRecord(db);
    }

    /**
     * Applies the same geocoding rule as completeAddress: the stored row gets the new record's
     * location JSON and timestamp and is returned for replacement.
     */
    private static CustomUserProfiling fillCoordinates(Pair<CustomUserProfiling, CustomUserProfiling> value) {
        Place place = HomeAndWorkplaceCommonUtil.parseLocationJson(value.first.getUriValue());
        if (place.getLatitude() <= 0 || place.getLongitude() <= 0) {
            place.setLongitude(0);
            place.setLatitude(0);
            HomeAndWorkplaceCommonUtil.syncGeocode(place);
        }

        value.second.setUriValue(HomeAndWorkplaceCommonUtil.locationToJson(place));

        value.second.setTimestamp(value.first.getTimestamp());
        return value.second;
    }

    /**
     * True for delivery records that have no stored row with the same parent.
     */
    private static boolean isUnmatched(Pair<CustomUserProfiling, CustomUserProfiling> pair) {
        return pair.second == null;
    }

    private static CustomUserProfiling toAddressBeanAlt(MidDeliveryAddressBean db) {
        return HomeAndWorkplaceCommonUtil.buildDeliveryRecord(db);
    }

    // 计算最有可能的家和公司的概率
    private Map<String, Map<String, Double>> computeProbabilities(
        List<ClusterEnterExitBean> mergedClusters, long startTime, long endTime) {
        Map<String, Map<String, Double>> result = CollectionUtil.emptyMap();

        // 没有数据直接返回
        if (mergedClusters.size() == 0) {
            return result;
        }

        // 检测用户在所有cluster停留的总时长，按时长从大到小排序。时长长的用户有更大可能是家/公司
        LinkedHashMap<String, Long> clustersDurations = new LinkedHashMap<>(16);
        // Sums each cluster's visit durations, drops clusters totalling under 4 h and stores the
        // rest in descending order; e.g. visits of 3 h and 2 h to one cluster sum to 5 h and are
        // kept, while a lone 3 h visit elsewhere is dropped.
        mergedClusters.stream()
            .collect(Collectors.groupingBy(ClusterEnterExitBean::getClusterId,
                Collectors.summingLong(ClusterEnterExitBean::getDuration)))
            .entrySet()
            .stream()
            // 停留时间小于4个小时，视为不稳定停留，不计算
            .filter(c -> longEnough(c))
            // 按停留时长降序排列
            .sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
            // map的遍历无序，用linkedmap保存顺序
            .forEachOrdered(x -> putEntry(clustersDurations, x));

        // Ranking of the kept clusters; rescoreOthers removes the home from this list.
        List<String> orderedClusters =
            clustersDurations.keySet().stream().collect(Collectors.toList());

        Map<String, Double> workClustersProbabilities = CollectionUtil.emptyMap();

        // Stays null when no cluster scored, which makes assignRemaining fall back to
        // pickWorkplace.
        String maxHomeKey = null;
        // 算家地址概率
        Map<String, Double> clusterScores = scoreClusters(
            startTime, endTime, mergedClusters, clustersDurations);

        if (clusterScores != null && clusterScores.size() != 0) {
            // The map is non-empty here, so the NONE_KEY fallback is returned only if a cluster id
            // itself is "-1".
            Entry<String, Double> home = clusterScores.entrySet().stream()
                .max(Map.Entry.comparingByValue()).orElse(new AbstractMap.SimpleEntry<>(NONE_KEY, NO_PROBABILITY));
            maxHomeKey = home.getKey();

            //判断是家的可信度
            if (!NONE_KEY.equals(home.getKey())) {
                Map<String, Double> homes = CollectionUtil.emptyMap();
                //低可信度的情况概率都算为0.8
                Double value = MathUtils.round(
                    (clusterScores.get(home.getKey()) / SCORE_DIVISOR + MAX_PROBABILITY) * LOW_WEIGHT, 2);
                // Example: a score of 2.0 gives round((0.2 + 1) * 0.8, 2) = 0.96, while 3.25 gives
                // 1.06 and is capped to 1.0.
                homes.put(home.getKey(), value >= MAX_PROBABILITY ? MAX_PROBABILITY : value);
                result.put(HOME_KEY, homes);
            }
        }

        // Fills workClustersProbabilities; along the way it may remove the home from
        // orderedClusters and clustersDurations.
        assignRemaining(maxHomeKey, mergedClusters, orderedClusters, workClustersProbabilities, clustersDurations);

        // 算单位的概率
        Entry<String, Double> company = workClustersProbabilities.entrySet().stream()
            .max(Map.Entry.comparingByValue()).orElse(new AbstractMap.SimpleEntry<>(NONE_KEY, NO_PROBABILITY));

        // No workplace scored, so the result holds only the home, or nothing.
        if (NONE_KEY.equals(company.getKey())) {
            return result;
        }
        Map<String, Double> companies = new HashMap<>(1);
        //低可信度的情况概率都算为0.8
        Double value = MathUtils.round(
            (workClustersProbabilities.get(company.getKey()) / SCORE_DIVISOR + MAX_PROBABILITY) * LOW_WEIGHT, 2);
        // Same formula as for the home; the fixed 1.5 from pickWorkplace becomes 0.92.
        companies.put(company.getKey(), value >= MAX_PROBABILITY ? MAX_PROBABILITY : value);
        result.put(COMPANY_KEY, companies);
        return result;
    }

    /**
     * Gives a cluster +1 per visit for each charge, screen and motion list with an interval
     * overlapping that visit by at least 3 h. It then adds 1.25 to clusters with at least 4 night
     * hours, rescales by duration rank, and passes the map to removeFalseHome.
     */
    private Map<String, Double> scoreClusters(long startTime, long endTime,
        List<ClusterEnterExitBean> mergedClusters, LinkedHashMap<String, Long> clustersDurations) {
        Map<String, Double> clusterScores = CollectionUtil.emptyMap();
        // Each query result is mapped to [start, end] arrays; when the result is absent, an empty
        // list is used and adds nothing.
        List<long[]> chargeRange = LocationQueries.chargeIntervals(startTime, endTime, MIN_STAY_MS)
                .map(m -> toRangeList(m))
                .orElse(Collections.emptyList());

        List<long[]> screenOnRange = LocationQueries.screenIntervals(startTime, endTime, MIN_STAY_MS)
                .map(m -> toRangeArrayList(m))
                .orElse(Collections.emptyList());

        List<long[]> motionRange = LocationQueries.motionIntervals(startTime, endTime, MIN_STAY_MS)
                .map(m -> toRangeListAlt(m))
                .orElse(Collections.emptyList());

        Map<String, Integer> nightClusterCount = CollectionUtil.emptyMap();

        // Each list has its own cursor that only moves forward, which works because visits arrive
        // in enter-time order; a visit gains at most +1 per list.
        int chargeIndex = 0;
        int screenOnIndex = 0;
        int motionIndex = 0;
        for (ClusterEnterExitBean cluster : mergedClusters) {

            chargeIndex = advanceCluster(cluster, chargeRange, clusterScores, chargeIndex);
            screenOnIndex = advanceCluster(cluster, screenOnRange, clusterScores, screenOnIndex);
            motionIndex = advanceCluster(cluster, motionRange, clusterScores, motionIndex);

            //夜间停留的小时数
            int nightCount = overlapHours(cluster, NIGHT_START_HOUR, NIGHT_END_HOUR);
            // Night hours from all of a cluster's visits are summed; e.g. nights of 5 and 3 hours
            // give 8.
            if (nightCount > 0) {
                if (nightClusterCount.containsKey(cluster.getClusterId())) {
                    nightCount += nightClusterCount.get(cluster.getClusterId());
                }
                nightClusterCount.put(cluster.getClusterId(), nightCount);
            }
        }

        // 家的推断，合并夜间停留结果到clusterScores
        Map<String, Double> scoreMap = LazyStream.ofMap(nightClusterCount)
            .filter(HomeAndWorkplaceSTRule::hasMinCount)
            .rightJoin(LazyStream.ofMap(clusterScores), (a, b) -> sameName(a, b))
            .map(HomeAndWorkplaceSTRule::boostPair)
            .toMap(HomeAndWorkplaceSTRule::keyOfPairAlt, HomeAndWorkplaceSTRule::secondValue);

        // scoreMap keeps only clusters that earned interval points, because the right join keeps
        // the clusterScores side; night hours alone never add a cluster. Scores are then rescaled
        // by duration rank.
        propagateScores(scoreMap, clustersDurations);
        HomeAndWorkplaceCommonUtil.removeFalseHome(scoreMap, startTime);
        return scoreMap;
    }

    private static long[] toRangeArrayCopy(Pair<Long, Long> pair) {
        return new long[]{pair.first, pair.second};
    }

    private static long[] toRangeArray(Pair<Long, Long> pair) {
        return new long[]{pair.first, pair.second};
    }

    private static long[] toRangeArrayAlt(Pair<Long, Long> pair) {
        return new long[]{pair.first, pair.second};
    }

    /**
     * Turns each (start, end) pair into the two-element array advanceCluster reads;
     * toRangeArrayList and toRangeListAlt do the same for the other lists.
     */
    private static List<long[]> toRangeList(List<Pair<Long, Long>> ranges) {
        return LazyStream.of(ranges).map(HomeAndWorkplaceSTRule::toRangeArrayCopy).toList();
    }

    private static List<long[]> toRangeArrayList(List<Pair<Long, Long>> ranges) {
        return LazyStream.of(ranges).map(HomeAndWorkplaceSTRule::toRangeArray).toList();
    }

    private static List<long[]> toRangeListAlt(List<Pair<Long, Long>> ranges) {
        return LazyStream.of(ranges).map(HomeAndWorkplaceSTRule::toRangeArrayAlt).toList();
    }

    private static String keyOfPairAlt(Pair<String, Double> p) {
        return p.first;
    }

    private static Double secondValue(Pair<String, Double> pair) {
        return pair.second;
    }

    /**
     * Join condition: a night-count entry matches the score entry with the same cluster id.
     */
    private static boolean sameName(Pair<String, Integer> e, Pair<String, Double> p1) {
        return e.first.equals(p1.first);
    }

    /**
     * The right-join pair is (night entry or null, score entry). With a night entry the score
     * gains 1.25, e.g. 2.0 becomes 3.25; without one it is unchanged.
     */
    private static Pair<String, Double> boostPair(Pair<Pair<String, Integer>, Pair<String, Double>> e) {
        // 集群e发现在一天的夜间内有主动数据，可信度需要增加
        return e.first != null
            ? TupleFactory.of(e.second.first, e.second.second + BOOST_STEP)
            : TupleFactory.of(e.second.first, e.second.second);
    }

    /**
     * Night entries under 4 hours are filtered out before the join, so those clusters get no
     * boost.
     */
    private static boolean hasMinCount(Pair<String, Integer> e) {
        return e.second >= MIN_NIGHT_COUNT;
    }

    // 从startIndex开始查找与集群重叠至少三小时的区间，找到则加分，返回下次查找的起点
    private int advanceCluster(ClusterEnterExitBean cluster, List<long[]> intervals,
        Map<String, Double> clusterScores, int startIndex) {
        int i = startIndex;
        for (; i < intervals.size(); i++) {

            // The interval ended at or before this visit began, so it cannot overlap this or any
            // later-entering visit, and the cursor passes it.
            if (cluster.getEnterTime() >= intervals.get(i)[1]) {
                continue;
            }

            // The interval starts at or after the visit leaves; returning i lets the next visit
            // resume at this interval.
            if (cluster.getExitTime() <= intervals.get(i)[0]) {
                return i;
            }

            // Overlap runs from max(enter, start) to min(exit, end); e.g. a 22:00-07:00 visit and
            // a 23:00-06:00 interval overlap for 7 h.
            long overlapStart = cluster.getEnterTime()
                >= intervals.get(i)[0] ? cluster.getEnterTime() : intervals.get(i)[0];

            long overlapEnd = cluster.getExitTime() <= intervals.get(i)[1]
                ? cluster.getExitTime() : intervals.get(i)[1];

            // Overlaps under 3 h move on to the next interval, and intervals passed this way are
            // not revisited for later visits.
            if (overlapEnd - overlapStart >= MIN_OVERLAP_MS) {
                if (clusterScores.containsKey(cluster.getClusterId())) {
                    double value = clusterScores.get(cluster.getClusterId()) + MAX_PROBABILITY;
                    clusterScores.put(cluster.getClusterId(), value);
                } else {
                    clusterScores.put(cluster.getClusterId(), MAX_PROBABILITY);
                }
                // Returns i rather than i + 1, so the same interval can also credit the next
                // visit.
                return i;
            }
        }
        // All intervals are consumed; later visits will find none.
        return i;
    }

    // 某个集群ID在一天的某个时间段内的时长是多久。
    private int overlapHours(ClusterEnterExitBean clusterEnterExitBean, int startHour, int endHour) {
        // A window crossing midnight, e.g. 22 to 5, becomes -2 to 5; the windows 0-5 and 9-17 used
        // here never take this branch.
        if (startHour > endHour) {
            startHour -= HOURS_PER_DAY;
        }

        // Hours are read in the default time zone, and more than 30 minutes past the hour rounds
        // up, so 22:40 counts as 23 and 06:10 as 6.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(clusterEnterExitBean.getEnterTime());
        int enterLocalHour = cal.get(Calendar.HOUR_OF_DAY);
        if (cal.get(Calendar.MINUTE) > HALF_HOUR_MINUTES) {
            ++enterLocalHour;
        }

        cal.setTimeInMillis(clusterEnterExitBean.getExitTime());
        int exitLocalHour = cal.get(Calendar.HOUR_OF_DAY);
        if (cal.get(Calendar.MINUTE) > HALF_HOUR_MINUTES) {
            ++exitLocalHour;
        }

        // For a visit crossing midnight the enter hour moves to the previous day: 23 becomes -1,
        // so a 22:40-06:10 visit spans -1 to 6.
        if (enterLocalHour > exitLocalHour) {
            enterLocalHour -= HOURS_PER_DAY;
        }

        int durations = 0;
        // 将超过一天的计算时长
        int days = (int) ((clusterEnterExitBean.getExitTime()
            - clusterEnterExitBean.getEnterTime()) / ONE_DAY_MS);
        if (days != 0) {
            durations += days * (endHour - startHour);
        }

        // The partial day misses the window, so only the whole-day hours count.
        if (endHour <= enterLocalHour || startHour >= exitLocalHour) {
            return durations;
        }

        // Example: -1 to 6 against 0-5 gives min(5, 6) - max(0, -1) = 5 hours, and 08:45-18:20
        // against 9-17 gives 17 - 9 = 8.
        return (endHour < exitLocalHour ? endHour : exitLocalHour)
            - (startHour > enterLocalHour ? startHour : enterLocalHour)
            + durations;
    }

    // 将不明确的集群归入工作和家，取决所属的时间
    private void assignRemaining(String homeKey, List<ClusterEnterExitBean> mergedClusters,
        List<String> orderedClusters, Map<String, Double> workClustersProbabilities,
        LinkedHashMap<String, Long> clustersDurations) {
        // map(集群id，集群信息)
        Map<String, List<ClusterEnterExitBean>> clusterMap = mergedClusters.stream()
            .collect(Collectors.groupingBy(ClusterEnterExitBean::getClusterId, Collectors.toList()));

        // With a real home, workplaces are scored relative to it; otherwise pickWorkplace chooses
        // one by working hours.
        if (!StringUtils.isNullOrBlank(homeKey) && !NONE_KEY.equals(homeKey)) {
            rescoreOthers(homeKey, orderedClusters, clusterMap, workClustersProbabilities, clustersDurations);
        } else {
            pickWorkplace(clusterMap, workClustersProbabilities);
        }
    }

    // 重新计算其他集群的影响
    private void rescoreOthers(String homeKey, List<String> orderedClusters,
        Map<String, List<ClusterEnterExitBean>> clusterMap,
        Map<String, Double> workClustersProbabilities,
        LinkedHashMap<String, Long> clustersDurations) {

        // Both removals change the caller's collections, keeping the home out of this loop and out
        // of the duration rescaling below.
        orderedClusters.remove(homeKey);
        Map<String, Integer> overlapCount = CollectionUtil.emptyMap();

        // Walks the non-home clusters in descending total duration; clusterMap is built from the
        // same visits, so every id finds a list.
        for (String id : orderedClusters) {
            for (ClusterEnterExitBean cluster : clusterMap.get(id)) {
                ClusterEnterExitBean dest = cluster;
                accumulateNeighbors(dest, clusterMap, workClustersProbabilities, id, homeKey);

                // 叠加在工作时间范围内的小时数
                accumulateHours(overlapCount, id, dest);
            }

            // A cluster with at least 5 working hours over all its visits gains another +1; e.g.
            // visits 09:00-13:00 and 13:00-17:00 give 4 + 4 = 8.
            if (overlapCount.containsKey(id) && overlapCount.get(id) >= MIN_SAMPLES) {
                double value = MAX_PROBABILITY;
                if (workClustersProbabilities.containsKey(id)) {
                    value += workClustersProbabilities.get(id);
                }
                workClustersProbabilities.put(id, value);
            }
        }

        clustersDurations.remove(homeKey);
        // Rescales work scores by duration rank, the same way as for homes.
        propagateScores(workClustersProbabilities, clustersDurations);
    }

    private void accumulateHours(Map<String, Integer> overlapCount, String id,
        ClusterEnterExitBean dest) {
        // Only positive overlaps are stored, so a cluster without working hours stays absent and
        // fails the MIN_SAMPLES check.
        int ret = overlapHours(dest, WORK_START_HOUR, WORK_END_HOUR);
        if (ret > 0) {
            overlapCount.put(id, overlapCount.containsKey(id) ? ret + overlapCount.get(id) : ret);
        }
    }

    /**
     * For every home visit, adds +1 to srcId's work score when the source visit entered no later
     * than 3 h after that home visit ended. One source visit can therefore gain as many points as
     * there are home visits, and visits entering before a home visit also pass the test.
     */
    private void accumulateNeighbors(ClusterEnterExitBean source,
        Map<String, List<ClusterEnterExitBean>> clusterMap,
        Map<String, Double> workClustersProbabilities,
        String srcId, String destId) {
        for (ClusterEnterExitBean scr : clusterMap.get(destId)) {
            if (source.getEnterTime() <= scr.getExitTime() + THREE_HOURS_MS) {
                if (workClustersProbabilities.containsKey(srcId)) {
                    workClustersProbabilities.put(srcId, workClustersProbabilities.get(srcId) + MAX_PROBABILITY);
                    continue;
                }
                workClustersProbabilities.put(srcId, MAX_PROBABILITY);
            }
        }
    }

    /**
     * Walks clusters from longest to shortest total stay and rescales each scored cluster against
     * the previous scored one: score = (duration / lastDuration) * (score / lastScore) * score.
     * Example: a previous 10 h cluster with score 2 and a current 5 h cluster with score 1 give
     * 0.5 * 0.5 * 1 = 0.25.
     */
    private void propagateScores(Map<String, Double> scores, LinkedHashMap<String, Long> clustersDurations) {
        Entry<String, Long> lastCluster = null;

        // 从大到小遍历时长
        for (Entry<String, Long> cluster : clustersDurations.entrySet()) {
            // 上一个集群没有时长或得分时无法比较，跳过
            if (lastCluster == null
                || lastCluster.getValue() == 0
                || !scores.containsKey(lastCluster.getKey())
                || scores.get(lastCluster.getKey()) == 0) {
                // The current cluster becomes the reference and keeps its own score unchanged.
                lastCluster = cluster;
                continue;
            }
            // 当前集群没有得分，跳过
            if (!scores.containsKey(cluster.getKey())
                || scores.get(cluster.getKey()) == 0) {
                // Unscored clusters are skipped and the reference stays as it was.
                continue;
            }

            // 按与上一个集群的时长比例和得分比例调整当前得分
            double score = cluster.getValue() / (double) lastCluster.getValue()
                * (scores.get(cluster.getKey()) / scores.get(lastCluster.getKey()))
                * scores.get(cluster.getKey());

            // The reference's score may already have been rescaled, so changes chain down the
            // ranking.
            scores.put(cluster.getKey(), score);
            lastCluster = cluster;
        }
    }

    /**
     * Runs when no home was scored. Each visit counts either as night time, when it has any hour
     * in 0-5, or as working time in 9-17. Clusters with at least 2 night hours are excluded, and
     * the cluster with the most working hours, if at least 5, gets the fixed 1.5. Unlike
     * rescoreOthers, it considers clusters under 4 h total.
     */
    private void pickWorkplace(Map<String, List<ClusterEnterExitBean>> clusterMap,
        Map<String, Double> workClustersProbabilities) {
        //算出所有的集群家和公司的概率值
        Iterator<Entry<String, List<ClusterEnterExitBean>>> it = clusterMap.entrySet().iterator();
        Map<String, Integer> homeCount = CollectionUtil.emptyMap();
        Map<String, Integer> workCount = CollectionUtil.emptyMap();

        while (it.hasNext()) {
            Entry<String, List<ClusterEnterExitBean>> c = it.next();
            for (ClusterEnterExitBean t : c.getValue()) {
                //首先判断夜间停留时间
                int overlap = overlapHours(t, NIGHT_START_HOUR, NIGHT_END_HOUR);
                // A visit with any night overlap never adds working hours, even if it also spans
                // 9-17.
                if (overlap > 0) {
                    if (homeCount.containsKey(c.getKey())) {
                        overlap += homeCount.get(c.getKey());
                    }
                    homeCount.put(c.getKey(), overlap);
                    continue;
                }

                // 非夜间，其他时间就是所谓的工作时间
                overlap = overlapHours(t, WORK_START_HOUR, WORK_END_HOUR);

                // Zero-hour overlaps are stored too, so such clusters are present but fail the
                // 5-hour filter.
                if (workCount.containsKey(c.getKey())) {
                    overlap += workCount.get(c.getKey());
                }
                workCount.put(c.getKey(), overlap);
            }
        }

        // 去掉工作集群中的家所属的集群
        final List<String> homeWorkClusters = LazyStream.ofMap(homeCount)
            .filter(HomeAndWorkplaceSTRule::countAtLeastTwo)
            .map(HomeAndWorkplaceSTRule::firstKeyAlt)
            .toList();

        for (String h : homeWorkClusters) {
            workCount.remove(h);
        }
        //除去家的集群之后再选择一个工作集群，并加分
        String workClusterId = LazyStream.ofMap(workCount)
            .filter(HomeAndWorkplaceSTRule::countAtLeastFive)
            .maxBy(HomeAndWorkplaceSTRule::secondCount)
            .map(HomeAndWorkplaceSTRule::firstKey)
            .orElse(null);

        // Null when no cluster reaches 5 working hours; no workplace is then scored.
        if (!StringUtils.isNullOrBlank(workClusterId)) {
            workClustersProbabilities.put(workClusterId, BOOST_FACTOR);
        }
    }

    private static String firstKeyAlt(Pair<String, Integer> pair) {
        return pair.first;
    }

    private static boolean countAtLeastTwo(Pair<String, Integer> pair) {
        return pair.second >= MIN_DAY_COUNT;
    }

    private static String firstKey(Pair<String, Integer> pair) {
        return pair.first;
    }

    private static Integer secondCount(Pair<String, Integer> pair) {
        return pair.second;
    }

    private static boolean countAtLeastFive(Pair<String, Integer> pair) {
        return pair.second >= MIN_SAMPLES;
    }

    // 是否停留了四个小时以上
    private static boolean longEnough(Entry<String, Long> entry) {
        return entry.getValue() >= MIN_STAY_MS;
    }

    /**
     * Join condition for the delivery insert pass; it compares parents the same way as
     * sameAddressKeyC.
     */
    private static boolean sameAddressKey(CustomUserProfiling a, CustomUserProfiling b) {
        return a.getParent().equals(b.getParent());
    }

    /**
     * The map's insertion order keeps the sort order, because forEachOrdered delivers the entries
     * in sequence.
     */
    private static void putEntry(LinkedHashMap<String, Long> map, Entry<String, Long> entry) {
        Long prev = map.put(entry.getKey(), entry.getValue());
    }

    /**
     * Returns false after logging when either delete throws; onEvent ignores the result, so
     * scoring proceeds anyway.
     */
    private boolean clearPreviousResults(long startTime, long endTime) {
        try {
            // 先清除之前可能失败的数据
            BeanDbUtils.deleteUncompletedData(MidHomeAndCompanyBean.class,
                20001L, startTime, endTime);
            BeanDbUtils.deleteUncompletedData(MidHomeAndCompanyBean.class,
                20002L, startTime, endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            return false;
        }
        return true;
    }

    private List<ClusterEnterExitBean> queryEnterExit(long startTime, long endTime) {

        // Visits overlapping the window are loaded, so a night begun the day before counts too.
        // Visits shorter than 2 h are never loaded. Results are ordered by enter time, which
        // advanceCluster relies on.
        LogicalExpression expression = WindowColumns.EXIT_TIME.ge(startTime)
            .and(WindowColumns.ENTER_TIME.lt(endTime))
            .and(WindowColumns.DURATION.ge(TWO_HOURS_MS));

        return BeanDbUtils.queryList(QueryBuilder.from(ClusterEnterExitBean.class)
            .where(expression)
            .orderBy(WindowColumns.ENTER_TIME, "ASC"));
    }
}
