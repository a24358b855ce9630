/*
 * Builds the home and workplace location profiles from the last 30 days of per-record cluster data
 * and writes them as JSON labels for GPS, city, cell, BSSID and address. onEvent first loads
 * stored cluster-change and reversal records into the two shared maps. It then runs the home pass
 * and the company pass, each through buildAddressProfile, buildProfile and selectBestCellCluster,
 * and finally persists the reversal flags. Each pass first rewrites stale cluster ids in the mid
 * records, picks the cluster with the highest summed probability, and turns that cluster's purity
 * and record count into a confidence. A pass can flip the reversal flags that later passes read,
 * so the order of the passes matters. Results below outputLabelThreshold are written as null, and
 * labels are expired when no cluster qualifies.
 */
package com.huawei.pengine.core.homeandwork;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.Predicate2;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfoWithTimeWindow;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.shorttermprofiling.ClusterChangeHisBean;
import com.huawei.pengine.core.bean.shorttermprofiling.LongTermReverseBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyAddrBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyBssidBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyCellIdBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyCityBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyGpsBean;
import com.huawei.pengine.core.column.TickColumns;
import com.huawei.pengine.core.column.CurveColumns;
import com.huawei.pengine.core.column.MetricColumns;
import com.huawei.pengine.core.column.PointColumns;
import com.huawei.pengine.core.column.SignalColumns;
import com.huawei.pengine.core.column.TimedStatusColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.provider.Place;
import com.huawei.pengine.platform.profiling.column.UserProfilingColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 家和职场规则
 **/
@JobInfo(group = "homeWorkPlace", name = "homeAndWorkplaceRule")
public class HomeAndWorkplaceRule implements WriteListener {
    /** 每天的毫秒数 */
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Length of the look-back window in days; it also places the last-day timestamp used for
     * cluster-change lookups at 29 days after the window start.
     */
    private static final int WINDOW_DAYS = 30;

    /**
     * Stored labels whose epoch day is more than this many days before the window end get cleared
     * when no cluster qualifies; a gap of exactly 3 days is kept.
     */
    private static final int MIN_DAY_GAP = 3;
    private static final int MIN_CHANGE_HIS_COUNT = 2;
    private static final int CONFIDENCE_SCALE = 2;

    /**
     * Positions into HOME_LABELS and COMPANY_LABELS, so both arrays must keep the same order: GPS,
     * city, cell, BSSID, address.
     */
    private static final int INDEX_GPS = 0;
    private static final int INDEX_CITY = 1;
    private static final int INDEX_CELL_ID = 2;
    private static final int INDEX_BSSID = 3;
    private static final int INDEX_ADDRESS = 4;

    /**
     * URI keys written to the profile store; COMPANY_LABELS mirrors this order entry by entry.
     */
    private static final String[] HOME_LABELS = {"HomeGPS", "HomeCity", "HomeCellID", "HomeBSSID", "HomeAddress"};
    private static final String[] COMPANY_LABELS =
        {"CompanyGPS", "CompanyCity", "CompanyCellID", "CompanyBSSID", "CompanyAddress"};

    /**
     * Purity cutoff: a chosen share of probability above this value is treated as 1 before the
     * sigmoid is applied. All tuning values are read once, when the instance is built.
     */
    private final double midDataPureDegree = ConfigUtil.getDouble("homeAndWorkplaceRule", "midDataPureDegree");
    /**
     * Base raised to the power of the number of nearby places found, giving the factor that scales
     * every confidence in buildAddressProfile.
     */
    private final double custAddressRaiseDegree = ConfigUtil.getDouble("homeAndWorkplaceRule", "custAddressRaiseDegree");
    /**
     * Sigmoid parameters a, b and c applied to the purity share.
     */
    private final double confidenceParaA1 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceParaA1");
    private final double confidenceParaB1 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceParaB1");
    private final double confidenceParaC1 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceParaC1");
    /**
     * Sigmoid parameters a, b and c applied to the record count.
     */
    private final double confidenceParaA2 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceParaA2");
    private final double confidenceParaB2 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceParaB2");
    private final double confidenceParaC2 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceParaC2");
    /**
     * Offsets added to the two sigmoid results before they are multiplied together.
     */
    private final double confidenceBias1 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceBias1");
    private final double confidenceBias2 = ConfigUtil.getDouble("homeAndWorkplaceRule", "confidenceBias2");
    /**
     * Minimum ratio of the chosen cluster's summed probability to the number of mid records; below
     * it no cell or BSSID label is built.
     */
    private final double validLabelThreshold = ConfigUtil.getDouble("homeAndWorkplaceRule", "validLabelThreshold");
    /**
     * Minimum confidence that the first entry of a bean needs before the bean is saved; otherwise
     * the label is written as null.
     */
    private final double outputLabelThreshold = ConfigUtil.getDouble("homeAndWorkplaceRule", "outputLabelThreshold");

    /**
     * Reversal flags keyed by data type 10016 and 10017. They live across calls on the same
     * instance and are reset at the start of onEvent. They are read by the save passes, flipped by
     * recordReversedAddress and persisted by saveReverseRecords.
     */
    private Map<Long, Boolean> needReverseByType = CollectionUtil.emptyMap();

    /**
     * Original cluster id per data type 10014/10015, taken from the first stored change-history
     * record of that type. It must be assigned before any save pass, because recordReversedAddress
     * reads it without a null check.
     */
    private Map<Long, String> reversedClusterIds;

    /**
     * Runs one profiling round for the window that ends at the start of curDayMs's day offset by
     * the window length.
     */
    @Override
    public void onEvent(Session2 session, long curDayMs) {
        // Both flags start false each round, so only the stored reversal records or a detection in
        // this round can set them.
        needReverseByType.put(10017L, Boolean.FALSE);
        needReverseByType.put(10016L, Boolean.FALSE);

        // The window runs for exactly WINDOW_DAYS whole days from the computed start;
        // queryMidRecords treats the end as exclusive.
        long windowStartMs = DateUtils.startOfDayOf(curDayMs, -WINDOW_DAYS);
        long windowEndMs = windowStartMs + WINDOW_DAYS * ONE_DAY_MILLIS;
        LogicalExpression filter = PointColumns.DATA_TYPE.eq(10014L)
                .or(PointColumns.DATA_TYPE.eq(10015L));
        List<ClusterChangeHisBean> changeHisBeans =
            BeanDbUtils.queryList(QueryBuilder.from(ClusterChangeHisBean.class).where(filter));
        // With fewer than two change-history records at least one type may be missing, so a record
        // is seeded for each missing type from the stored cell profile, and the list is extended
        // in place.
        if (changeHisBeans.size() < 2) {
            reverseMissingCellIds(changeHisBeans, windowEndMs);
        }
        // Groups the records by data type and keeps the original cluster id of the first record in
        // each group; when a type has several records, query order decides which one wins.
        reversedClusterIds = LazyStream.toMap(LazyStream.of(changeHisBeans)
            .groupBy(ClusterChangeHisBean::getDataType, Collectors.toList())
            .filter(pair -> !pair.second.isEmpty())
            .map(pair -> TupleFactory.pair(pair.first,
                LazyStream.of(pair.second).findFirst().get().getOriClusterId())));
        // Stored reversal flags override the defaults set above.
        LogicalExpression filter2 = TimedStatusColumns.DATA_TYPE.eq(10017L)
            .or(TimedStatusColumns.DATA_TYPE.eq(10016L));
        List<LongTermReverseBean> longTermReverseBeans =
            BeanDbUtils.queryList(QueryBuilder.from(LongTermReverseBean.class).where(filter2));
        LazyStream.of(longTermReverseBeans).forEach(this::loadReverseFlag);

        // Home pass, using the 10017 flag. Its recordReversedAddress may set 10016 to true and
        // 10017 to false before the company pass reads them.
        saveProfileResults(windowStartMs, windowEndMs, false, needReverseByType.get(10017L));
        // Read between the two passes, so this holds the company flag as the company pass sees it.
        boolean isNeedReverseAddr = needReverseByType.get(10016L);
        saveProfileResults(windowStartMs, windowEndMs, true, needReverseByType.get(10016L));
        // Read after the company pass, which may itself have set 10017 to true.
        boolean isNeedReverseWork = needReverseByType.get(10017L);
        // If the company pass turned the home flag on and the company flag is off, the home
        // profile is rebuilt once more with reversal, overwriting the labels the first home pass
        // wrote.
        if (isNeedReverseWork && !isNeedReverseAddr) {
            saveProfileResults(windowStartMs, windowEndMs, false, isNeedReverseWork);
        }
        // Persists the flags as they stand after all passes.
        saveReverseRecords(longTermReverseBeans, windowEndMs);
    }

    /**
     * Copies one stored flag into the shared map, keyed by its data type.
     */
    private void loadReverseFlag(LongTermReverseBean bean) {
        needReverseByType.put(bean.getDataType(), bean.isNeedReverse());
    }

    /**
     * Writes the current flags stamped with the window end: it inserts one record each for 10017
     * and 10016 when none exist yet, and otherwise updates the loaded records in place.
     */
    private void saveReverseRecords(List<LongTermReverseBean> longTermReverseBeans, long endDateInMs) {
        if (longTermReverseBeans.isEmpty()) {
            LongTermReverseBean workLongTermReverseBean = new LongTermReverseBean();
            workLongTermReverseBean.setDataType(10017L);
            workLongTermReverseBean.setNeedReverse(needReverseByType.get(10017L));
            workLongTermReverseBean.setTimestamp(endDateInMs);
            LongTermReverseBean addressLongTermReverseBean = new LongTermReverseBean();
            addressLongTermReverseBean.setDataType(10016L);
            addressLongTermReverseBean.setNeedReverse(needReverseByType.get(10016L));
            addressLongTermReverseBean.setTimestamp(endDateInMs);
            longTermReverseBeans.add(workLongTermReverseBean);
            longTermReverseBeans.add(addressLongTermReverseBean);
            DataAccess.insertAll(longTermReverseBeans);
        } else {
            // Each existing record takes the flag for its own data type, so only types that have a
            // loaded record get refreshed.
            LazyStream.of(longTermReverseBeans).forEach(rb -> refreshReverseFlag(endDateInMs, rb));
            DataAccess.updateAll(longTermReverseBeans);
        }
    }

    /**
     * Seeds change-history records for any of types 10014/10015 that are absent from the loaded
     * list, mapping each type to the cell label key its cluster is read from.
     */
    private void reverseMissingCellIds(List<ClusterChangeHisBean> longTermReverseBeans, long endDateInMs) {
        Map<Long, String> uriKeyMap = CollectionUtil.emptyMap();
        uriKeyMap.put(10014L, "HomeCellID");
        uriKeyMap.put(10015L, "CompanyCellID");
        // The left join keeps every map entry; a null right side means no loaded record has that
        // data type, and only those entries are seeded.
        LazyStream.of(uriKeyMap).leftJoin(LazyStream.of(longTermReverseBeans), (l1, l2) -> l1.first.equals(l2.getDataType()))
            .filter(pair -> pair.second == null)
            .forEach(p ->
                appendClusterHistory(endDateInMs, longTermReverseBeans, p)
            );
    }

    /**
     * Overwrites the stored flag with the in-memory value for the record's type and moves its
     * timestamp to the window end.
     */
    private void refreshReverseFlag(long endDateInMs, LongTermReverseBean rb) {
        rb.setNeedReverse(needReverseByType.get(rb.getDataType()));
        rb.setTimestamp(endDateInMs);
    }

    /**
     * 保存GPS、服务小区、城市、WIFI、逆地址
     * @param startDateInMs 查询开始毫秒数
     * @param endDateInMS 查询结束毫秒数
     * @param isComp 是否是职场
     */
    private void saveProfileResults(long startDateInMs, long endDateInMS, boolean isComp, boolean needReverse) {
        // Picks the label set and the sensor name that are passed through to every save of this
        // pass.
        String[] uriKeys;
        String sensor;
        if (isComp) {
            uriKeys = COMPANY_LABELS;
            sensor = "company";
        } else {
            uriKeys = HOME_LABELS;
            sensor = "home";
        }
        // 构建Bean
        AddressBundle addressBundle = buildAddressProfile(startDateInMs, endDateInMS, isComp, needReverse)
            .orElse(null);
        // A null bundle means no cluster qualified; buildProfile has already expired stale labels,
        // so nothing is written here.
        if (addressBundle != null) {
            // GPS is saved only if the first entry has positive latitude and longitude; otherwise
            // the GPS label is cleared. buildProfile always adds exactly one GPS entry, so get(0)
            // has an element.
            if (addressBundle.getGpsBean() != null && addressBundle.getGpsBean().getGpsInfoList() != null
                && addressBundle.getGpsBean().getGpsInfoList().get(0).getLatitude() > 0
                && addressBundle.getGpsBean().getGpsInfoList().get(0).getLongitude() > 0) {
                saveWindowProfile(addressBundle.getGpsBean(), "3", sensor,
                    uriKeys[INDEX_GPS]);
            } else {
                BeanDbUtils.saveJsonData("3", sensor, uriKeys[INDEX_GPS], null);
            }
            // The address bean is present whenever the bundle is, but its entry keeps no address
            // or confidence when no nearby place was found.
            saveProfileBean(addressBundle.getCellBean(), "3", sensor, uriKeys[INDEX_CELL_ID]);
            saveProfileBean(addressBundle.getCityBean(), "3", sensor, uriKeys[INDEX_CITY]);
            saveWindowProfile(addressBundle.getBssidBean(), "3", sensor,
                uriKeys[INDEX_BSSID]);
            saveProfileBean(addressBundle.getAddrBean(), "3", sensor,
                uriKeys[INDEX_ADDRESS]);
        }
    }

    /**
     * Saves the bean as JSON when its first entry meets outputLabelThreshold, and writes null when
     * it does not. It writes nothing at all when the bean or its entry list is null.
     */
    private void saveProfileBean(BaseProfilingBean profilingBean, String label, String uriKey, String source) {
        if (profilingBean != null && profilingBean.getJsonObjInfos() != null) {
            JsonObjInfo objInfo = LazyStream.of(profilingBean.getJsonObjInfos()).findFirst().orElse(null);
            // Only the first entry decides the outcome, even when the bean holds several.
            if (objInfo != null && objInfo.getConfidence() >= outputLabelThreshold) {
                BeanDbUtils.saveJsonData(label, uriKey, source, profilingBean.toJson());
            } else {
                BeanDbUtils.saveJsonData(label, uriKey, source, null);
            }
        }
    }

    /**
     * Same gate as saveProfileBean, for beans whose entries carry a time window.
     */
    private void saveWindowProfile(BaseProfilingBeanWithTimeWindow profilingBean, String label, String uriKey, String source) {
        if (profilingBean != null && profilingBean.getJsonObjInfos() != null) {
            JsonObjInfoWithTimeWindow firstJo = LazyStream.of(profilingBean.getJsonObjInfos()).findFirst().orElse(null);
            if (firstJo != null && firstJo.getConfidence() >= outputLabelThreshold) {
                BeanDbUtils.saveJsonData(label, uriKey, source, profilingBean.toJson());
            } else {
                BeanDbUtils.saveJsonData(label, uriKey, source, null);
            }
        }
    }

    /**
     * Wraps buildProfile, adds the address bean, and boosts every confidence according to how many
     * places lie near the chosen GPS point.
     */
    private Optional<AddressBundle> buildAddressProfile(long startDateInMs, long endDateInMS, boolean isComp, boolean needReverse) {
        AddressBundle addressBundle = buildProfile(startDateInMs, endDateInMS, isComp, needReverse).orElse(null);
        if (addressBundle != null) {
            HomeAndCompanyAddrBean addrBean = new HomeAndCompanyAddrBean();
            // One empty address entry is always added, so the address bean has exactly one entry
            // whether or not a place is found.
            HomeAndCompanyAddrBean.AddrInfo addrInfo = addrBean.genAddrInfo();
            addrBean.getAddrInfoList().add(addrInfo);
            addrBean.setJsonLabel(isComp ? "CompanyAddress" : "HomeAddress");
            List<Pair<Place, Double>> nameConfidences =
                HomeAndWorkplaceCommonUtil.findNearbyGpsRecords(addressBundle.getGpsBean(), isComp);
            // With no nearby places, every confidence is left as buildProfile computed it.
            if (nameConfidences != null && !nameConfidences.isEmpty()) {
                // Example: a degree of 1.1 with two places gives a rate of 1.21. A confidence of
                // 0.7 becomes 0.847, which rounds to 0.85, while 0.9 becomes 1.089 and is capped
                // at 1.0.
                double custRaiseRate = Math.pow(custAddressRaiseDegree, nameConfidences.size());
                double gpsConf = 0;
                // Each kind of entry is scaled the same way: values above 1 are capped at 1, and
                // all others are rounded to two decimals.
                for (HomeAndCompanyCellIdBean.CellInfo cellInfo : addressBundle.getCellBean().getCellInfoList()) {
                    double adjusted = cellInfo.getConfidence() * custRaiseRate;
                    double capped = adjusted > 1.0D ? 1.0D : MathUtils.round(adjusted, 2);
                    cellInfo.setConfidence(capped);
                }
                for (HomeAndCompanyCityBean.CityInfo cityInfo : addressBundle.getCityBean().getCityInfoList()) {
                    double adjusted = cityInfo.getConfidence() * custRaiseRate;
                    double capped = adjusted > 1.0D ? 1.0D : MathUtils.round(adjusted, 2);
                    cityInfo.setConfidence(capped);
                }
                // gpsConf keeps the last GPS entry's scaled value, which feeds the address
                // confidence below; buildProfile creates only one GPS entry.
                for (HomeAndCompanyGpsBean.GpsInfo gpsInfo : addressBundle.getGpsBean().getGpsInfoList()) {
                    gpsConf = gpsInfo.getConfidence() * custRaiseRate;
                    gpsConf = gpsConf > 1.0D ? 1.0D : MathUtils.round(gpsConf, 2);
                    gpsInfo.setConfidence(gpsConf);
                }
                for (HomeAndCompanyBssidBean.BssidInfo bssidInfo : addressBundle.getBssidBean().getBssidInfoList()) {
                    double adjusted = bssidInfo.getConfidence() * custRaiseRate;
                    double capped = adjusted > 1.0D ? 1.0D : MathUtils.round(adjusted, 2);
                    bssidInfo.setConfidence(capped);
                }
                // The address name comes from the first place in the list that
                // findNearbyGpsRecords returned.
                addrInfo.setAddress(nameConfidences.get(0).first.getName());
                addrInfo.setConfidence(gpsConf > 1.0 ? 1.0 : MathUtils.round(gpsConf, 2));
            }
            // The address bean is attached even when it stayed empty.
            addressBundle.setAddrBean(addrBean);
            return Optional.ofNullable(addressBundle);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Builds the cell, BSSID, city and GPS beans for one side from the mid records in the window.
     */
    private Optional<AddressBundle> buildProfile(long startDateInMs, long endDateInMS, boolean isComp, boolean needReverse) {
        // 根据条件查询mid表
        List<MidHomeAndCompanyBean> midHomeAndCompanyBeans = queryMidRecords(startDateInMs, endDateInMS, isComp);
        // Counts the records that have a cluster id; this count is stored as the GPS time window
        // and passed on for the BSSID bean.
        int timeWindow = countTimeWindowDays(midHomeAndCompanyBeans);
        // Rewrites cluster ids in the loaded records, and in storage, before any cluster is
        // chosen, so that the choice works on current cluster ids.
        reverseClusterHistory(midHomeAndCompanyBeans, startDateInMs + (WINDOW_DAYS - 1) * ONE_DAY_MILLIS);
        // 这里不仅要判断mid数据, 还要返回选择了哪个簇
        Triple<HomeAndCompanyCellIdBean, HomeAndCompanyBssidBean, String> cellAndBssid =
            selectBestCellCluster(midHomeAndCompanyBeans, isComp, needReverse, endDateInMS, timeWindow).orElse(null);
        // When no cluster qualifies, labels of this side that are older than MIN_DAY_GAP are
        // cleared, and the caller saves nothing.
        if (cellAndBssid == null || cellAndBssid.first == null || cellAndBssid.first.getCellInfoList().size() == 0) {
            if (isComp) {
                expireLabelRecords(endDateInMS, COMPANY_LABELS);
            } else {
                expireLabelRecords(endDateInMS, HOME_LABELS);
            }
            return Optional.empty();
        }
        String curMaxClusterId = cellAndBssid.third;
        // 城市
        HomeAndCompanyCityBean cityBean = buildCityBean(midHomeAndCompanyBeans, curMaxClusterId).orElse(null);
        // With no city result, an empty bean is used so that labelling and later confidence
        // scaling still have an object to work on.
        if (cityBean == null) {
            cityBean = new HomeAndCompanyCityBean();
        }
        // 簇中心经纬度
        Expression filter3 = CurveColumns.COLUMN0.eq(curMaxClusterId);
        // Looks up the centre coordinates of the chosen cluster. If several rows match, the last
        // one wins; if none match, the GPS entry keeps its initial values and the GPS save later
        // clears that label.
        List<ClusterLocBean> clusterLocBeans =
            BeanDbUtils.queryList(QueryBuilder.from(ClusterLocBean.class).where(filter3));
        // GPS
        HomeAndCompanyGpsBean gpsBean = new HomeAndCompanyGpsBean();
        // GPS confidence is copied from the first cell entry, so it equals the confidence of the
        // chosen cluster.
        HomeAndCompanyGpsBean.GpsInfo gpsInfo = gpsBean.genGpsInfo();
        gpsBean.getGpsInfoList().add(gpsInfo);
        // selectBestCellCluster builds the BSSID bean together with the cell bean, so second is
        // set whenever first is.
        for (ClusterLocBean clusterLocBean : clusterLocBeans) {
            gpsInfo.setLatitude(clusterLocBean.getLatitude());
            gpsInfo.setLongitude(clusterLocBean.getLongitude());
            gpsInfo.setConfidence(cellAndBssid.first.getCellInfoList().get(0).getConfidence());
            gpsInfo.setTimeWindow(timeWindow);
        }
        // 设置JSON的Label
        if (isComp) {
            // Labels are set here because the same bean types serve both sides.
            gpsBean.setJsonLabel("CompanyGPS");
            cellAndBssid.first.setJsonLabel("CompanyCellID");
            cellAndBssid.second.setJsonLabel("CompanyBSSID");
            cityBean.setJsonLabel("CompanyCity");
        } else {
            gpsBean.setJsonLabel("HomeGPS");
            cellAndBssid.first.setJsonLabel("HomeCellID");
            cellAndBssid.second.setJsonLabel("HomeBSSID");
            cityBean.setJsonLabel("HomeCity");
        }
        // 组合
        AddressBundle result = new AddressBundle();
        // The address bean is added later by buildAddressProfile.
        result.setCellBean(cellAndBssid.first);
        result.setCityBean(cityBean);
        result.setGpsBean(gpsBean);
        // WIFI
        result.setBssidBean(cellAndBssid.second);
        return Optional.ofNullable(result);
    }

    /**
     * Scores the city of the chosen cluster by how much of the total probability its city holds
     * across all clusters in the mid records.
     */
    private Optional<HomeAndCompanyCityBean> buildCityBean(List<MidHomeAndCompanyBean> midHomeAndCompanyBeans, String curMaxClusterId) {
        // Only records with a non-blank cluster id take part; their count also serves as the
        // record-count input of the sigmoid below.
        List<Pair<String, Double>> clusterProbList =
            LazyStream.of(midHomeAndCompanyBeans).filter(bean -> !StringUtils.isNullOrBlank(bean.getClusterId()))
                .map(bean -> TupleFactory.pair(bean.getClusterId(), bean.getProbability()))
                .toList();
        // Returning empty makes buildProfile fall back to an empty city bean.
        if (clusterProbList.isEmpty()) {
            return Optional.empty();
        }
        // 簇中心经纬度
        Predicate2 filter2 = CurveColumns.COLUMN0.in(
            LazyStream.of(clusterProbList).map(pair -> pair.first).toArray(String[]::new));
        // Fetches the location rows of every cluster that appears, so that probability can be
        // summed per city.
        List<ClusterLocBean> clusterLocBeans =
            BeanDbUtils.queryList(QueryBuilder.from(ClusterLocBean.class).where(filter2));
        // 获取簇的概率和城市
        Map<String, Double> cityProbMap = LazyStream.of(clusterProbList)
            .join(LazyStream.of(clusterLocBeans), (l1, l2) -> l1.first.equals(l2.getClusterId()))
            .filter(p -> !StringUtils.isNullOrBlank(p.second.getCity()))
            .map(p -> TupleFactory.pair(p.second.getCity(), p.first.second))
            .groupToMap(p -> p.first, Collectors.summingDouble(p -> p.second));
        // The chosen cluster's city comes from the same location rows. If the chosen cluster does
        // not appear in the mid records, or has no city, there is no city result.
        String curMaxCityName =
            LazyStream.of(clusterLocBeans).filter(clusterLocBean -> curMaxClusterId.equals(clusterLocBean.getClusterId()))
                .filter(clusterLocBean -> !StringUtils.isNullOrBlank(clusterLocBean.getCity()))
                .map(ClusterLocBean::getCity)
                .findFirst()
                .orElse(null);
        // When a name is found here, its cluster is one of those summed into cityProbMap, so the
        // get calls below find a value.
        if (curMaxCityName == null) {
            return Optional.empty();
        }

        // The newest record comes first because queryMidRecords sorts by descending timestamp. The
        // city is boosted only when it matches that record's city and the clusters are stable.
        if (curMaxCityName.equals(midHomeAndCompanyBeans.get(0).getCity())
            && HomeAndWorkplaceCommonUtil.isClusterStable(midHomeAndCompanyBeans)) {
            cityProbMap.put(curMaxCityName, HomeAndWorkplaceCommonUtil.raiseConfidence(cityProbMap.get(curMaxCityName)));
        }
        // 计算城市置信度
        double addressProb = LazyStream.of(cityProbMap).sumDouble(p -> p.second);
        // This count includes repeats of the same cluster; it is not a count of distinct clusters.
        int timeWindow = clusterProbList.size();
        double maxCityProb = cityProbMap.get(curMaxCityName);
        // Share of the chosen city. Example: probabilities of 3 for city X and 1 for city Y give
        // 0.75 for X.
        double fact = maxCityProb / addressProb;
        // Shares above the purity cutoff count as 1, which puts them at the top of the sigmoid.
        fact = fact > midDataPureDegree ? 1 : fact;
        // The confidence is (sigmoid(share) + bias1) × (sigmoid(count) + bias2).
        double eFunc1 = sigmoidConfidence(confidenceParaA1, confidenceParaB1, confidenceParaC1, fact);
        eFunc1 = eFunc1 + confidenceBias1;
        double eFunc2 = sigmoidConfidence(confidenceParaA2, confidenceParaB2, confidenceParaC2, timeWindow);
        eFunc2 = eFunc2 + confidenceBias2;
        double detail = eFunc1 * eFunc2;
        // The product is capped at 1 and then rounded to two decimals when it is stored.
        detail = detail >= 1 ? 1 : detail;
        // The bean holds a single entry, for the chosen city.
        HomeAndCompanyCityBean cityBean = new HomeAndCompanyCityBean();
        HomeAndCompanyCityBean.CityInfo cityInfo = cityBean.genCityInfo();
        cityBean.getCityInfoList().add(cityInfo);
        cityInfo.setCity(curMaxCityName);
        cityInfo.setConfidence(MathUtils.round(detail, 2));

        return Optional.ofNullable(cityBean);
    }

    /**
     * 构建服务小区和WIFI
     *
     * @param midHomeAndCompanyBeans mid表记录
     * @param isComp 是否是职场
     *
     * @return 服务小区、WIFI和选中的簇ID
     */
    private Optional<Triple<HomeAndCompanyCellIdBean, HomeAndCompanyBssidBean, String>> selectBestCellCluster(
        List<MidHomeAndCompanyBean> midHomeAndCompanyBeans,
        boolean isComp,
        boolean needReverse,
        long endDateInMs,
        int timeWindow) {
        // 计算每个簇的概率和
        List<MidHomeAndCompanyBean> midHomeAndCompanyBeansFil =
            LazyStream.of(midHomeAndCompanyBeans).filter(bean -> !StringUtils.isNullOrBlank(bean.getClusterId())).toList();
        // If no record has a cluster id there is nothing to choose, and buildProfile clears stale
        // labels.
        if (midHomeAndCompanyBeansFil.isEmpty()) {
            return Optional.empty();
        }
        // Sums probability per cluster. Example: records for A with 0.4 and 0.5 and one record for
        // B with 0.6 give A 0.9 and B 0.6.
        Map<String, Double> clusterProbMap =
            LazyStream.of(midHomeAndCompanyBeansFil).groupToMap(MidHomeAndCompanyBean::getClusterId,
                Collectors.summingDouble(MidHomeAndCompanyBean::getProbability));
        // 簇稳定时，提升首条记录所在簇的概率
        if (HomeAndWorkplaceCommonUtil.isClusterStable(midHomeAndCompanyBeans)) {
            // The boost goes to the cluster of the newest record, taken from the unfiltered list.
            double prob = clusterProbMap.get(midHomeAndCompanyBeans.get(0).getClusterId());
            clusterProbMap.put(midHomeAndCompanyBeans.get(0).getClusterId(), HomeAndWorkplaceCommonUtil.raiseConfidence(prob));
        }
        // 支持度最大的簇中最后出现的簇 (簇ID不是NULL)
        String finCurMaxClusterId = findBestClusterId(midHomeAndCompanyBeansFil, clusterProbMap);
        // A blank id means the join found nothing to compare.
        if (StringUtils.isNullOrBlank(finCurMaxClusterId)) {
            return Optional.empty();
        }
        // 记录逆地址
        recordReversedAddress(isComp, finCurMaxClusterId, endDateInMs);
        // 需要翻转
        String curMaxClusterId = finCurMaxClusterId;
        // With reversal on, the cluster is replaced by one derived from the other side's stored
        // cell label, if one can be found. The detection above has already used the unreversed
        // choice.
        if (needReverse) {
            String reversClusterId = findStoredCluster(isComp, endDateInMs);
            if (!StringUtils.isNullOrBlank(reversClusterId)) {
                curMaxClusterId = reversClusterId;
            }
        }
        // 计算参数
        String clusterId = curMaxClusterId;
        // A reversed cluster that has no records in this window sums to 0.
        double clusterProb = clusterProbMap.getOrDefault(clusterId, 0.0D);
        // The denominator counts every record in the window, including those without a cluster.
        // Example: 6.0 summed over 10 records gives 0.6, which is then compared with
        // validLabelThreshold.
        if (clusterProb / midHomeAndCompanyBeans.size() < validLabelThreshold) {
            return Optional.empty();
        }
        // Purity is the cluster's share of all summed probability, unlike the check above, which
        // divides by the record count.
        double fact = clusterProb / LazyStream.of(clusterProbMap).sumDouble(pair -> pair.second);
        fact = fact > midDataPureDegree ? 1 : fact;
        double eFunc1 = sigmoidConfidence(confidenceParaA1, confidenceParaB1, confidenceParaC1, fact);
        eFunc1 = eFunc1 + confidenceBias1;
        // The record-count input here is the number of records with a cluster id.
        double eFunc2 = sigmoidConfidence(confidenceParaA2, confidenceParaB2, confidenceParaC2,
            midHomeAndCompanyBeansFil.size());
        eFunc2 = eFunc2 + confidenceBias2;
        double detail = eFunc1 * eFunc2;
        // Capped at 1 but not rounded; the fill helpers receive the raw value.
        detail = detail >= 1 ? 1 : detail;
        // 构建服务小区数据
        HomeAndCompanyCellIdBean cellIdBean = new HomeAndCompanyCellIdBean();
        // The cell and BSSID beans receive the same confidence for the same cluster.
        HomeAndWorkplaceCommonUtil.fillCellInfo(cellIdBean, clusterId, detail);
        // 构建WIFI数据
        HomeAndCompanyBssidBean bssidBean = new HomeAndCompanyBssidBean();
        HomeAndWorkplaceCommonUtil.fillBssidInfo(bssidBean, clusterId, detail, timeWindow);
        return Optional.ofNullable(TupleFactory.triple(cellIdBean, bssidBean, clusterId));
    }

    /**
     * Resolves the reversal target. The company side reads the stored home cell label, and the
     * home side reads the company cell label. It then asks findDominantClusterId for the cluster
     * the other side's records share timestamps with, passing the flipped side flag.
     */
    private String findStoredCluster(boolean isComp, long endDateInMs) {
        String sourceKey = isComp ? "HomeCellID" : "CompanyCellID";
        String cellClusterKey = findClusterIdByCell(sourceKey).orElse(null);
        String reversClusterId = null;
        // Stays null when the stored label is missing or none of its cells maps to a cluster.
        if (cellClusterKey != null) {
            reversClusterId = findDominantClusterId(cellClusterKey, !isComp, endDateInMs);
        }
        return reversClusterId;
    }

    /**
     * Compares the newly chosen cluster with the stored original for this side. On a mismatch it
     * sets the opposite side's reversal flag, clears this side's own flag and records the new
     * cluster as the original.
     */
    private void recordReversedAddress(boolean isComp, String finCurMaxClusterId, long endDateInMs) {
        // Company uses history type 10015 and reversal flag 10017 and clears 10016; home uses
        // 10014 and flags 10016 and clears 10017.
        long key = isComp ? 10015L
            : 10014L;
        long reverseKey = 10017L;
        long orikey = 10016L;
        if (!isComp) {
            reverseKey = 10016L;
            orikey = 10017L;
        }
        // Nothing happens when no stored original exists for this type, or when it equals the new
        // choice.
        if (reversedClusterIds.containsKey(key) && !finCurMaxClusterId.equals(reversedClusterIds.get(key))) {
            String errStr = isComp ? "Company" : "Home";
            Logger.getInstance().error(errStr + " address has already been reversed.");
            needReverseByType.put(reverseKey, Boolean.TRUE);
            needReverseByType.put(orikey, Boolean.FALSE);
            long dataType = isComp ? 10015L : 10014L;
            Expression filter = PointColumns.DATA_TYPE.eq(dataType);
            // The newest history record of this type is updated; a new one is inserted only if
            // none exists. The in-memory map reversedClusterIds is not changed here.
            ClusterChangeHisBean clusterChangeHisBean = DataAccess.selectOne(
                QueryBuilder.from(ClusterChangeHisBean.class).where(filter)
                .orderBy(PointColumns.TIMESTAMP, "DESC"));
            if (clusterChangeHisBean == null) {
                ClusterChangeHisBean clusterChangeHisBean2 = new ClusterChangeHisBean();
                clusterChangeHisBean2.setDataType(dataType);
                clusterChangeHisBean2.setOriClusterId(finCurMaxClusterId);
                clusterChangeHisBean2.setTimestamp(endDateInMs);
                DataAccess.insert(clusterChangeHisBean2);
            } else {
                clusterChangeHisBean.setOriClusterId(finCurMaxClusterId);
                clusterChangeHisBean.setTimestamp(endDateInMs);
                DataAccess.update(clusterChangeHisBean);
            }
        }
    }

    /**
     * Picks the cluster with the highest summed probability, comparing each cluster's latest
     * timestamp along with it.
     */
    private String findBestClusterId(List<MidHomeAndCompanyBean> midHomeAndCompanyBeans, Map<String, Double> clusterProbMap) {
        // Gives the latest timestamp per cluster; every group has at least one record, so get()
        // cannot be empty.
        List<Pair<String, Long>> clusterIdAndTimestampList = LazyStream.of(midHomeAndCompanyBeans)
            .groupBy(MidHomeAndCompanyBean::getClusterId,
                Collectors.maxBy(Comparator.comparing(MidHomeAndCompanyBean::getTimestamp)))
            .map(pair -> TupleFactory.pair(pair.first, pair.second.get().getTimestamp()))
            .toList();
        // maxBy ranks clusters by a (summed probability, latest timestamp) pair; an empty map
        // yields null.
        return LazyStream.of(clusterProbMap)
            .join(LazyStream.of(clusterIdAndTimestampList), (l1, l2) -> l1.first.equals(l2.first))
            .maxBy(l -> TupleFactory.pair(l.first.second, l.second.second))
            .map(l -> l.first.first)
            .orElse(null);
    }

    /**
     * 根据连通域id找到支持度最高的簇的标志
     *
     * @param cellClusterKey 连通域ID
     * @param isComp 是否是职场
     * @param endDateInMs 结束时间
     * @return 支持度最高的簇的标志
     */
    private String findDominantClusterId(String cellClusterKey, boolean isComp, long endDateInMs) {
        // Loads all home and company mid records up to the window end, with no lower time bound.
        LogicalExpression filter = SignalColumns.TIMESTAMP.le(endDateInMs);
        filter = filter.and(SignalColumns.DATA_TYPE.eq(20002L)
            .or(SignalColumns.DATA_TYPE.eq(20001L)));
        List<MidHomeAndCompanyBean> midHomeAndCompanyBeans = BeanDbUtils.queryList(
            QueryBuilder.from(MidHomeAndCompanyBean.class).where(filter));
        // Selects this side's records in the given cluster, pairs each with every record of the
        // other type at the same timestamp, and returns the other side's cluster that occurs most
        // often, or an empty string.
        long dataType = isComp ? 20002L : 20001L;
        return LazyStream.of(midHomeAndCompanyBeans)
            .filter(bean -> cellClusterKey.equals(bean.getClusterId()) && bean.getDataType().equals(dataType))
            .join(LazyStream.of(midHomeAndCompanyBeans).filter(bean -> !bean.getDataType().equals(dataType)),
                (l1, l2) -> l1.getTimestamp().equals(l2.getTimestamp()))
            .groupBy(pair -> pair.second.getClusterId(), Collectors.counting())
            .maxBy(pair -> pair.second)
            .map(pair -> pair.first)
            .orElse("");
    }

    /**
     * Maps a stored cell label to a cell cluster id: parses the label's JSON, then checks the
     * cells in order against type-10004 cell-cluster rows.
     */
    private Optional<String> findClusterIdByCell(String source) {
        Expression filter3 = UserProfilingColumns.URI_KEY.eq(source);
        UserProfiling userProfiling =
            DataAccess.selectOne(QueryBuilder.from(UserProfiling.class).where(filter3));
        // A missing row, a blank value or JSON that does not parse gives empty.
        if (userProfiling != null && !StringUtils.isNullOrBlank(userProfiling.getUriValue())) {
            HomeAndCompanyCellIdBean cellIdBean = ClassUtil.castOptional(
                new HomeAndCompanyCellIdBean().fromJson(userProfiling.getUriValue(), userProfiling.getUriKey()).orElse(null),
                HomeAndCompanyCellIdBean.class).orElse(null);
            if (cellIdBean == null) {
                return Optional.empty();
            }
            // The first cell with a matching row decides the result; every cell field must match.
            for (HomeAndCompanyCellIdBean.CellInfo cellInfo : cellIdBean.getCellInfoList()) {
                LogicalExpression filter2 = MetricColumns.DATA_TYPE.eq(10004L)
                    .and(MetricColumns.COLUMN0.eq(cellInfo.getCellId()))
                    .and(MetricColumns.COLUMN1.eq(cellInfo.getLac()))
                    .and(MetricColumns.COLUMN3.eq(cellInfo.getMcc()))
                    .and(MetricColumns.COLUMN2.eq(cellInfo.getMnc()));
                List<CellClusterBean> cellClusterBeans =
                    BeanDbUtils.queryList(QueryBuilder.from(CellClusterBean.class).where(filter2));
                if (!cellClusterBeans.isEmpty()) {
                    return Optional.ofNullable(cellClusterBeans.get(0).getClusterId());
                }
            }
            return Optional.empty();
        }
        return Optional.empty();
    }

    /**
     * Logistic curve a / (b·e^(−c·x) + 1). Example: a=1, b=1, c=1 and x=0 give 0.5; for positive c
     * it approaches a as x grows.
     */
    private double sigmoidConfidence(double a, double b, double c, double x) {
        return a / (Math.exp(-c * x) * b + 1);
    }

    /**
     * Returns the number of records with a non-null cluster id. The day-of-week values are used
     * only for the debug log, so repeated days still count.
     */
    private int countTimeWindowDays(List<MidHomeAndCompanyBean> midHomeAndCompanyBeans) {
        List<Long> timestampResult = LazyStream.of(midHomeAndCompanyBeans).filter(bean -> bean.getClusterId() != null)
            .map(bean -> DateUtils.getDayOfWeek(bean.getTimestamp()))
            .toList();
        Logger.getInstance().debug("print timewindow day " + timestampResult.toString());
        return timestampResult.size();
    }

    /**
     * Loads one side's mid records in the range [start, end), newest first: type 20001 for home
     * and 20002 for company. Callers rely on index 0 being the newest record.
     */
    private List<MidHomeAndCompanyBean> queryMidRecords(long startDateInMs, long endDateInMS, boolean isComp) {
        LogicalExpression filter;
        if (!isComp) {
            filter = SignalColumns.TIMESTAMP.ge(startDateInMs)
                .lt(endDateInMS)
                .and(SignalColumns.DATA_TYPE.eq(20001L));
        } else {
            filter = SignalColumns.TIMESTAMP.ge(startDateInMs)
                .lt(endDateInMS)
                .and(SignalColumns.DATA_TYPE.eq(20002L));
        }
        return BeanDbUtils.queryList(QueryBuilder.from(MidHomeAndCompanyBean.class).where(filter)
            .orderBy(SignalColumns.TIMESTAMP, "DESC"));
    }

    /**
     * Rewrites cluster ids in place and in storage in three steps: split clusters, cell-cluster
     * keys, then enter/exit records. The caller's list comes back carrying the new ids.
     */
    private void reverseClusterHistory(List<MidHomeAndCompanyBean> midHomeAndCompanyBeans, long lastBeanTimestamp) {
        // Only change records stamped exactly at the last-day timestamp are considered.
        LogicalExpression changeFilter = PointColumns.DATA_TYPE.eq(10010L)
            .or(PointColumns.DATA_TYPE.eq(10011L))
            .and(PointColumns.TIMESTAMP.eq(lastBeanTimestamp));
        List<ClusterChangeHisBean> clusterChangeHisBeans = BeanDbUtils.queryList(
            QueryBuilder.from(ClusterChangeHisBean.class).where(changeFilter));

        // 每个原始簇优先取类型10011的记录，没有时取10010
        List<ClusterChangeHisBean> clusterBeans = LazyStream.of(clusterChangeHisBeans)
            .groupBy(ClusterChangeHisBean::getOriClusterId,
                Collectors.toList())
            .map(pair -> LazyStream.of(pair.second)
                .filter(p -> p.getDataType().equals(10011L))
                .findFirst()
                .map(Optional::of)
                .orElse(LazyStream.of(pair.second)
                    .filter(p -> p.getDataType().equals(10010L))
                    .findFirst()))
            .filter(Optional::isPresent)
            .map(Optional::get)
            .toList();

        // For records on the last day whose cluster is a divided cluster, this collects (record
        // type, original cluster, divided cluster). It joins against all change records, not only
        // the preferred ones.
        List<Triple<Long, String, String>> triples = LazyStream.of(midHomeAndCompanyBeans)
            .filter(bean -> bean.getClusterId() != null && bean.getTimestamp().equals(lastBeanTimestamp))
            .join(LazyStream.of(clusterChangeHisBeans),
                (l1, l2) -> l1.getClusterId().equals(l2.getDividedClusterId()))
            .map(joined -> TupleFactory.triple(joined.first.getDataType(),
                joined.second.getOriClusterId(), joined.second.getDividedClusterId()))
            .toList();

        // Every record of the same type that still carries an original cluster id is moved to its
        // divided cluster, so older records follow the split seen on the last day.
        List<MidHomeAndCompanyBean> updateMidBeans = LazyStream.of(midHomeAndCompanyBeans)
            .filter(bean -> bean.getClusterId() != null
                && bean.getDataType() != null)
            .leftJoin(LazyStream.of(triples),
                (l1, l2) -> l1.getDataType().equals(l2.first)
                    && l1.getClusterId().equals(l2.second))
            .filter(l -> l.second != null)
            .map(l -> {
                l.first.setClusterId(l.second.third);
                return l.first;
            })
            .toList();
        DataAccess.updateAll(updateMidBeans);

        // Records whose cluster id equals a cell cluster's key are relabelled to that cell
        // cluster's id.
        Expression clusterFilter = MetricColumns.DATA_TYPE.eq(10004L);
        Stream<CellClusterBean> cellClusterBeans = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(CellClusterBean.class).where(clusterFilter)));
        // The stream is closed on both the normal path and the failure path; a failure while
        // closing is attached to the original error.
        try {
            List<MidHomeAndCompanyBean> finalListMid = LazyStream.of(midHomeAndCompanyBeans)
                .filter(bean -> !StringUtils.isNullOrBlank(bean.getClusterId()))
                .join(LazyStream.of(cellClusterBeans),
                    (l1, l2) -> l1.getClusterId().equals(LocationQueries.cellClusterKey(l2).orElse(null)))
                .map(l -> {
                    l.first.setClusterId(l.second.getClusterId());
                    return l.first;
                })
                .toList();

            DataAccess.updateAll(finalListMid);
        } catch (Throwable e) {
            if (cellClusterBeans != null) {
                try {
                    cellClusterBeans.close();
                } catch (Throwable e2) {
                    e.addSuppressed(e2);
                }
            }
            throw e;
        }
        if (cellClusterBeans != null) {
            cellClusterBeans.close();
        }
        // Uses only the preferred change record per original cluster.
        updateEnterExitBeans(clusterBeans);
    }

    /**
     * Seeds one history record: it resolves the label key to a cell cluster, inserts a record of
     * the entry's type stamped at the window end, and adds that record to the caller's list so the
     * map built in onEvent sees it.
     */
    private void appendClusterHistory(long endDateInMs, List<ClusterChangeHisBean> longTermReverseBeans, Pair<Pair<Long, String>, ClusterChangeHisBean> p) {
        String cellClusterId = findClusterIdByCell(p.first.second).orElse(null);
        // Nothing is seeded when the stored label is missing or none of its cells maps to a
        // cluster.
        if (!StringUtils.isNullOrBlank(cellClusterId)) {
            ClusterChangeHisBean responseBean = new ClusterChangeHisBean();
            responseBean.setDataType(p.first.first);
            responseBean.setOriClusterId(cellClusterId);
            responseBean.setTimestamp(endDateInMs);
            DataAccess.insert(responseBean);
            longTermReverseBeans.add(responseBean);
        }
    }

    /**
     * Moves enter/exit records (type 10005) from each original cluster to its divided cluster and
     * persists them.
     */
    private void updateEnterExitBeans(List<ClusterChangeHisBean> clusterBeans) {
        Expression clustersEnterExitFilter = TickColumns.DATA_TYPE.eq(10005L);
        Stream<ClusterEnterExitBean> enterExitBeans = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(ClusterEnterExitBean.class).where(clustersEnterExitFilter)));

        // The list is built before the stream is closed, so the update below does not depend on
        // the open stream.
        List<ClusterEnterExitBean> finUpdateEnterExitBeans = null;
        try {
            finUpdateEnterExitBeans = LazyStream.of(clusterBeans)
                .join(LazyStream.of(enterExitBeans),
                    (l1, l2) -> l1.getOriClusterId().equals(l2.getClusterId()))
                .map(l -> {
                    l.second.setClusterId(l.first.getDividedClusterId());
                    return l.second;
                })
                .toList();
        } catch (Throwable e) {
            if (enterExitBeans != null) {
                try {
                    enterExitBeans.close();
                } catch (Throwable e2) {
                    e.addSuppressed(e2);
                }
            }
            throw e;
        }
        if (enterExitBeans != null) {
            enterExitBeans.close();
        }
        DataAccess.updateAll(finUpdateEnterExitBeans);
    }

    /**
     * Clears each stored label in the set once its epoch day is more than MIN_DAY_GAP days before
     * the window end. Example: an end day of 100 clears a label from day 96 but keeps one from day
     * 97.
     */
    private void expireLabelRecords(long endDateInMS, String[] labels) {
        Predicate2 filter3 = UserProfilingColumns.URI_KEY.in(labels);
        List<UserProfiling> userProfilingList =
            BeanDbUtils.queryList(QueryBuilder.from(UserProfiling.class).where(filter3));
        for (UserProfiling userProfiling : userProfilingList) {
            long endDay = DateUtils.toEpochDay(endDateInMS);
            long occurDay = DateUtils.toEpochDay(userProfiling.getTimestamp());
            if (endDay - occurDay > MIN_DAY_GAP) {
                // The timestamp moves to the window end along with the value being cleared.
                userProfiling.setUriValue(null);
                userProfiling.setTimestamp(endDateInMS);
                BeanDbUtils.saveOrUpdateEntity(userProfiling);
            }
        }
    }

    /**
     * Holds the five beans of one side's result. Cell, city, GPS and BSSID come from buildProfile;
     * the address bean is added by buildAddressProfile.
     */
    static class AddressBundle {
        private HomeAndCompanyCellIdBean cellBean;
        private HomeAndCompanyCityBean cityBean;
        private HomeAndCompanyGpsBean gpsBean;
        private HomeAndCompanyBssidBean bssidBean;
        private HomeAndCompanyAddrBean addrBean;

        public void setBssidBean(HomeAndCompanyBssidBean bssidBean) {
            this.bssidBean = bssidBean;
        }

        public void setGpsBean(HomeAndCompanyGpsBean gpsBean) {
            this.gpsBean = gpsBean;
        }

        public void setCellBean(HomeAndCompanyCellIdBean cellBean) {
            this.cellBean = cellBean;
        }

        public void setCityBean(HomeAndCompanyCityBean cityBean) {
            this.cityBean = cityBean;
        }

        public void setAddrBean(HomeAndCompanyAddrBean addrBean) {
            this.addrBean = addrBean;
        }

        public HomeAndCompanyBssidBean getBssidBean() {
            return bssidBean;
        }

        public HomeAndCompanyGpsBean getGpsBean() {
            return gpsBean;
        }

        public HomeAndCompanyCityBean getCityBean() {
            return cityBean;
        }

        public HomeAndCompanyCellIdBean getCellBean() {
            return cellBean;
        }

        public HomeAndCompanyAddrBean getAddrBean() {
            return addrBean;
        }
    }
}
