/*
 * Builds a ranked list of home Wi-Fi networks from up to 90 days of daily per-BSSID summaries and
 * stores it as a user profiling entry. onEvent drives the flow: it queries the daily records,
 * parses their summary JSON and drops days without summaries. It then keeps only BSSIDs found in
 * the stored home BSSID profile, merges them per BSSID, sorts them and saves the result. The daily
 * records it reads, of data type 20048, are the ones HomeBssidPreferenceStRule inserts, one per
 * day, stamped with that day's start time.
 */
package com.huawei.pengine.core.homeandwork;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidBssidSummaryBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeBssidPreferenceBean;
import com.huawei.pengine.core.bean.shorttermprofiling.SingleBssidSummaryBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyBssidBean;
import com.huawei.pengine.core.bean.userprofiling.userinfo.homebssidpreference.BssidItem;
import com.huawei.pengine.core.bean.userprofiling.userinfo.homebssidpreference.HomeBssidPreference;
import com.huawei.pengine.core.column.TraceColumns;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "homeBssidPreference", name = "homeBssidPreferenceRule")
public class HomeBssidPreferenceRule implements WriteListener {
    private static final int LOOKBACK_DAYS = 90;

    private static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * Fixed confidence reported whenever at least one day has summaries, however many days or home
     * matches there are.
     */
    private static final double CONFIDENCE_VALUE = 0.88D;

    private static final double ZERO_CONFIDENCE = 0.0D;

    private static final int ZERO_VALUE = 0;

    @Override
    public void onEvent(Session2 session, long now) {
        long startTime = DateUtils.startOfDayOf(now, -LOOKBACK_DAYS);
        // The end is exactly 90 × 86400000 = 7776000000 ms after the start, and the query includes
        // both bounds, so a record stamped exactly at endTime is also read.
        long endTime = startTime + ONE_DAY_MILLIS * LOOKBACK_DAYS;
        List<MidHomeBssidPreferenceBean> dataBeans = queryHomeBssidPreferences(startTime, endTime);
        List<MidBssidSummaryBean> summaries = parseValidSummaries(dataBeans);
        HomeBssidPreference result = new HomeBssidPreference();
        // When no day in the window produced summaries, the preference is written with an empty
        // list, a count of 0 and zero confidence, and the home BSSID profile is never read.
        if (summaries.isEmpty()) {
            result.setValue(Collections.emptyList(), ZERO_VALUE);
            result.setConfidence(ZERO_CONFIDENCE);
        } else {
            List<SingleBssidSummaryBean> homeSummaries = filterHomeSummaries(summaries);
            List<BssidItem> preferences = buildPreferenceItems(homeSummaries);
            // The count stored with the list is the number of days that had summaries, not the
            // number of home BSSIDs; with no home profile the list is empty but this count and the
            // 0.88 confidence still apply.
            result.setValue(preferences, summaries.size());
            result.setConfidence(CONFIDENCE_VALUE);
        }
        // Nothing is saved when toJson yields an empty Optional, so any previously stored
        // preference is left as it was.
        result.toJson().ifPresent(HomeBssidPreferenceRule::saveHomeBssidPreference);
    }

    private List<MidHomeBssidPreferenceBean> queryHomeBssidPreferences(long startTime, long endTime) {
        // Rows come back in ascending timestamp order, so older days' summaries are flattened and
        // folded first.
        LogicalExpression sql = TraceColumns.DATA_TYPE.eq(20048L)
                .and(TraceColumns.TIMESTAMP.ge(startTime).le(endTime));
        return BeanDbUtils.queryList(QueryBuilder.from(MidHomeBssidPreferenceBean.class).where(sql)
                .orderBy(TraceColumns.TIMESTAMP, "ASC"));
    }

    private List<MidBssidSummaryBean> parseValidSummaries(List<MidHomeBssidPreferenceBean> dataBeans) {
        return LazyStream.of(dataBeans)
                .map(this::parseBssidSummary)
                .filter(HomeBssidPreferenceRule::hasSummaries)
                .collect(Collectors.toList());
    }

    private MidBssidSummaryBean parseBssidSummary(MidHomeBssidPreferenceBean dataBean) {
        return JsonOps.fromJson(dataBean.getBssidSummaryJson(), MidBssidSummaryBean.class);
    }

    /**
     * Days whose summary list is null or empty are dropped here, so they count neither toward the
     * day count nor toward the merge.
     */
    private static boolean hasSummaries(MidBssidSummaryBean summary) {
        return summary.getSummaryBeans() != null && !summary.getSummaryBeans().isEmpty();
    }

    /**
     * Flattens every day's per-BSSID entries into one list and keeps only entries whose BSSID is
     * in the home set; entries for the same BSSID from different days are merged later.
     */
    private List<SingleBssidSummaryBean> filterHomeSummaries(List<MidBssidSummaryBean> summaries) {
        Set<String> homeBssids = loadHomeBssids();
        return LazyStream.of(summaries)
                .flatMap(HomeBssidPreferenceRule::streamSummaries)
                .filter(summary -> isHomeBssid(homeBssids, summary))
                .asList();
    }

    /**
     * Reads the single profiling entry under parent home and key HomeBSSID and collects its BSSIDs
     * into a set, which removes duplicates; a missing entry or a value that parses to nothing
     * gives an empty set, so every summary is then filtered out.
     */
    private Set<String> loadHomeBssids() {
        LogicalExpression selection = UriColumns.parent.eq("home")
                .and(UriColumns.uriKey.eq("HomeBSSID"));
        UserProfiling uriBean = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class).where(selection));
        if (uriBean == null) {
            return Collections.emptySet();
        }
        Set<String> strings = new HashSet<>();
        new HomeAndCompanyBssidBean().fromJson(uriBean.getUriValue(), "HomeBSSID")
                .ifPresent(bean -> addBssids(strings, bean));
        return strings;
    }

    private static Stream<SingleBssidSummaryBean> streamSummaries(MidBssidSummaryBean summary) {
        return LazyStream.of(summary.getSummaryBeans());
    }

    private static boolean isHomeBssid(Set<String> homeBssids, SingleBssidSummaryBean summary) {
        return homeBssids.contains(summary.getBssid());
    }

    private List<BssidItem> buildPreferenceItems(List<SingleBssidSummaryBean> summaries) {
        // Merge per BSSID, then sort by weight and duration, highest first
        return LazyStream.of(summaries)
                .grouped(SingleBssidSummaryBean::getBssid)
                .map(HomeBssidPreferenceRule::toBssidItem)
                .sortBy(HomeBssidPreferenceRule::weightSortKey, Comparator.reverseOrder())
                .asList();
    }

    private static BssidItem toBssidItem(Pair bssidGroup) {
        return (BssidItem) ((LazyStream) bssidGroup.values)
                .foldLeft(new BssidItem(),
                    (BiFunction<BssidItem, SingleBssidSummaryBean, BssidItem>) HomeBssidPreferenceRule::mergeBssid);
    }

    /**
     * Folds one group starting from a fresh BssidItem: duration and weight are accumulated through
     * addDuration and addWeight, while BSSID and SSID are overwritten by each entry, so the SSID
     * of the last entry folded in is the one kept.
     */
    private static BssidItem mergeBssid(BssidItem item, SingleBssidSummaryBean summary) {
        item.setBssid(summary.getBssid());
        item.setSsid(summary.getSsid());
        item.addDuration(summary.getDuration());
        item.addWeight(summary.getWeight());
        return item;
    }

    private static Pair weightSortKey(BssidItem item) {
        return TupleFactory.tuple(item.getWeight(), item.getDuration());
    }

    /**
     * Stores the JSON as a level-3 entry under parent home and key HomeBSSIDPreference, stamped
     * with the current time, through saveOrUpdateEntity rather than a plain insert.
     */
    private static void saveHomeBssidPreference(String jsonResult) {
        UserProfiling outputBean = new UserProfiling();
        outputBean.setLevel("3");
        outputBean.setParent("home");
        outputBean.setUriKey("HomeBSSIDPreference");
        outputBean.setUriValue(jsonResult);
        outputBean.setTimestamp(DateUtils.now());
        BeanDbUtils.saveOrUpdateEntity(outputBean);
    }

    /**
     * Only a HomeAndCompanyBssidBean contributes; any other result type adds nothing, and addBssid
     * skips BssidInfo entries that carry no BSSID.
     */
    private static void addBssids(Set<String> home, BaseProfilingBeanWithTimeWindow resultBean) {
        if (resultBean instanceof HomeAndCompanyBssidBean) {
            ((HomeAndCompanyBssidBean) resultBean).getBssidInfoList().forEach(info -> addBssid(home, info));
        }
    }

    private static void addBssid(Set<String> home, HomeAndCompanyBssidBean.BssidInfo info) {
        info.getBssid().ifPresent(home::add);
    }
}
