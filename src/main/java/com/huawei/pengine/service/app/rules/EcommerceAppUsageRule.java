/*
 * Builds an e-commerce app usage profile from stored usage-frequency records. onEvent runs the
 * steps in order: it loads one JSON config row that gives a period in days and groups of package
 * names, and it queries the records in a window ending at the event timestamp. It keeps only
 * package details whose names belong to a configured group and renames each one to its group's
 * first package. It then sums durations per package and writes one UserProfiling row. The package
 * map built once from the config is shared by the filter step and the rename step.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.TupleFactory;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.app.EcommerceAppUsageBean;
import com.huawei.pengine.service.bean.userprofiling.app.EcommerceAppUsageConfigBean;
import com.huawei.pengine.service.bean.userprofiling.app.EcommerceAppUsageUpBean;
import com.huawei.pengine.service.columns.RecordSchemaB;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Generate Ecommerce App Usage
 */
@JobInfo(group = "appUsageFrequency", name = "EcommerceAppUsageRule")
public class EcommerceAppUsageRule implements WriteListener {
    /**
     * Attached to the result only when at least one configured app was found; NO_CONFIDENCE is
     * used when the app list is empty.
     */
    private static final double CONFIDENCE = 0.88;

    private static final double NO_CONFIDENCE = 0.0;

    /**
     * With USAGE_TYPE as the parent, this key selects the config row in loadConfig; USAGE_TYPE on
     * its own is also the uriKey of the saved profile row.
     */
    private static final String CONFIG_KEY = "config";

    private static final String USAGE_TYPE = "EcommerceAppUsage";

    /**
     * Reads every record with a timestamp in [startTime, endTime) and data type 20047 into a list
     * inside try-with-resources. The database stream is therefore closed before the list is
     * returned, and callers can walk the list more than once.
     */
    private List<MidAppUsageFrequencyBean> queryUsage(final long startTime, final long endTime) {
        final LogicalExpression condition = RecordSchemaB.timestamp.ge(startTime)
            .lt(endTime)
            .and(RecordSchemaB.dataType
                .eq(20047L));
        try (Stream<MidAppUsageFrequencyBean> stream = JobGuard
            .streamOf(DataAccess.select(QueryBuilder.from(MidAppUsageFrequencyBean.class)
                .where(condition)))) {
            return LazyStream.wrap(stream)
                .toList();
        }
    }

    /**
     * Needs exactly one matching row: zero rows and duplicate rows both give an empty Optional,
     * and so does a null result from parsing the row's uriValue. Parse failures are not caught
     * here; onEvent catches the exception types it expects.
     */
    private Optional<EcommerceAppUsageConfigBean> loadConfig() {
        final LogicalExpression condition = UriDeviceColumns.parent.eq(USAGE_TYPE)
            .and(UriDeviceColumns.uriKey.eq(CONFIG_KEY));
        final List<CustomUserProfiling> list;
        try (Stream<CustomUserProfiling> stream = JobGuard
            .streamOf(DataAccess.select(QueryBuilder.from(CustomUserProfiling.class)
                .where(condition)))) {
            list = LazyStream.wrap(stream)
                .toList();
        }
        return ((list == null) || (list.size() != 1)) ? Optional.empty()
            : Optional.ofNullable(JsonOps.fromJson(list.get(0)
                .getUriValue(), EcommerceAppUsageConfigBean.class));
    }

    /**
     * True when any link from the bean down to its app list is null, or when the list is empty;
     * saveBean uses it to choose between JSON and a null value.
     */
    private boolean hasNoApps(final EcommerceAppUsageBean entity) {
        return ((entity == null) || (entity.getEcommerceAppUsageValueBean() == null)
            || (entity.getEcommerceAppUsageValueBean()
            .getEcommerceAppUsageAppsBeanList() == null)
            || entity.getEcommerceAppUsageValueBean()
            .getEcommerceAppUsageAppsBeanList()
            .isEmpty());
    }

    private EcommerceAppUsageUpBean toUpBean(EcommerceAppUsageBean trip) {
        final EcommerceAppUsageUpBean upBean = new EcommerceAppUsageUpBean();
        upBean.setEcommerceAppUsageBean(trip);
        return upBean;
    }

    /**
     * The row is written even when there are no apps, with a null uriValue, so an empty result
     * still replaces or creates a record. The timestamp is the write time, not the event
     * timestamp.
     */
    private void saveBean(final EcommerceAppUsageBean trip) {
        String value = null;
        if (!hasNoApps(trip)) {
            value = JsonOps.toJson(toUpBean(trip));
        }
        final UserProfiling entity = new UserProfiling();
        entity.setLevel("3");
        entity.setParent("app");
        entity.setUriKey(USAGE_TYPE);
        entity.setTimestamp(System.currentTimeMillis());
        entity.setUriValue(value);
        BeanDbUtils.saveOrUpdateEntity(entity);
    }

    /**
     * Durations are summed per package, after renaming, before the division by 1000, so truncation
     * happens once per package. Example: details A:1000, B:3000, A:4500 group to A=5500 and
     * B=3000, sort to [A, B], and store durations 5 and 3.
     */
    private EcommerceAppUsageBean buildBean(final List<MidAppUsageFrequencyBean.PkgDetails> details,
        final long timeWindow) {
        // total duration per package, longest first
        final List<EcommerceAppUsageBean.EcommerceAppUsageAppsBean> appList = LazyStream.of(details)
            .groupBy(MidAppUsageFrequencyBean.PkgDetails::getPackageName,
                Collectors.summingLong(MidAppUsageFrequencyBean.PkgDetails::getDuration))
            .sortedBy(entry -> TupleFactory.comparable(entry.second), Comparator.reverseOrder())
            .map(entry -> {
                final EcommerceAppUsageBean.EcommerceAppUsageAppsBean app = new EcommerceAppUsageBean.EcommerceAppUsageAppsBean();
                app.setPackageName(entry.first);
                // Integer division truncates: a total of 125900 is stored as 125.
                app.setDuration(entry.second / 1000);
                return app;
            })
            .toList();
        final EcommerceAppUsageBean.EcommerceAppUsageValueBean valueBean = new EcommerceAppUsageBean.EcommerceAppUsageValueBean();
        valueBean.setEcommerceAppUsageAppsBeanList(appList);
        valueBean.setTimeWindow(timeWindow);

        final double confidence = appList.size() > 0 ? CONFIDENCE : NO_CONFIDENCE;
        final EcommerceAppUsageBean bean = new EcommerceAppUsageBean();
        bean.setEcommerceAppUsageValueBean(valueBean);
        bean.setConfidence(confidence);
        return bean;
    }

    /**
     * A key whose mapped value is null counts as absent; resolvePackage applies the same test.
     */
    private boolean containsPackage(Map<String, String> map, String pkgName) {
        return map.get(pkgName) != null;
    }

    /**
     * Returns the group's first package name for a configured package, and returns the name
     * unchanged otherwise.
     */
    private String resolvePackage(Map<String, String> map, String pkgName) {
        return (map.get(pkgName) != null) ? map.get(pkgName) : pkgName;
    }

    private void replacePackageName(Map<String, String> map, MidAppUsageFrequencyBean.PkgDetails details) {
        details.setPackageName(resolvePackage(map, details.getPackageName()));
    }

    // maps every package name of an app group to the group's first package name
    private Map<String, String> buildPackageMap(List<EcommerceAppUsageConfigBean.EcommerceApps> list) {
        // Each group's first name maps to itself, which is why containsPackage accepts it. If a
        // package appears in several groups, HashMap.put keeps the later group's head: groups [a,
        // b] and [c, b] yield a→a, b→c, c→c. A group with an empty name list adds nothing, because
        // get(0) runs only inside the per-item loop.
        Map<String, String> packageMap = new HashMap<>();
        list.forEach(apps -> apps.getPackageNames().forEach(item ->
                packageMap.put(item.getPkgName(), apps.getPackageNames().get(0).getPkgName())));
        return packageMap;
    }

    private boolean matchesPackage(Map<String, String> map, MidAppUsageFrequencyBean.PkgDetails details) {
        return containsPackage(map, details.getPackageName());
    }

    /**
     * Each record holds its package details as a JSON array string. The string is parsed per
     * record, and only entries whose names are keys of the map pass the filter.
     */
    private Stream<MidAppUsageFrequencyBean.PkgDetails> matchingDetails(Map<String, String> map, MidAppUsageFrequencyBean bean) {
        List<MidAppUsageFrequencyBean.PkgDetails> details = JsonOps.fromJson(bean.getPkgDetails(),
                new TypeToken<List<MidAppUsageFrequencyBean.PkgDetails>>() {}.getType());
        return LazyStream.of(details).filter(item -> matchesPackage(map, item));
    }

    private List<MidAppUsageFrequencyBean.PkgDetails> collectMatchingDetails(List<MidAppUsageFrequencyBean> records,
            Map<String, String> map) {
        // Flattens the matching details of all records into one list, so the same package seen in
        // different records is summed together later in buildBean.
        return LazyStream.of(records).flatMap(record -> matchingDetails(map, record)).toList();
    }

    /**
     * Renames the entries in place and returns the same list. Because this runs after the filter,
     * the filter sees the raw names. Renaming merges a group's packages, so buildBean totals them
     * under one name.
     */
    private List<MidAppUsageFrequencyBean.PkgDetails> applyPackageMapping(List<MidAppUsageFrequencyBean.PkgDetails> details,
            Map<String, String> map) {
        details.forEach(item -> replacePackageName(map, item));
        return details;
    }

    /**
     * Returns whole days, truncated, between the newest record timestamp and lastTimestamp, and 0
     * when there are no records. Example: a newest record 36 hours earlier gives 129600000 /
     * 86400000 = 1.
     */
    private long daysSinceLatest(List<MidAppUsageFrequencyBean> records, long lastTimestamp) {
        return LazyStream.of(records)
            .maxOf(MidAppUsageFrequencyBean::getTimestamp)
            .map(targetTimestamp -> (lastTimestamp - targetTimestamp) / (24 * 60 * 60 * 1000))
            .orElse(0L);
    }

    @Override
    public void onEvent(Session2 session2, final long lastTimestamp) {
        final EcommerceAppUsageConfigBean config;
        // Any of the three caught exception types ends the run with a trace log and no row
        // written; a null config below ends it with an error log instead.
        try {
            config = loadConfig().orElse(null);
        } catch (IllegalStateException | NumberFormatException | JsonSyntaxException exception) {
            Logger.getInstance()
                .trace("get config with error");
            return;
        }
        if (config == null) {
            Logger.getInstance()
                .error("get ecommerce app usage config result : null");
            return;
        }
        final int days = config.getPeriod();
        final Map<String, String> map = buildPackageMap(config.getApps());

        // The window starts at DateUtils.startOfDayOf applied to lastTimestamp with an offset of
        // minus the configured period, and it ends, exclusively, at lastTimestamp itself.
        final long startTime = DateUtils.startOfDayOf(lastTimestamp, -days);
        final long endTime = lastTimestamp;
        final List<MidAppUsageFrequencyBean> records = queryUsage(startTime, endTime);

        // The map has to exist before this step, since both the filter and the rename read it.
        List<MidAppUsageFrequencyBean.PkgDetails> details = collectMatchingDetails(records, map);
        details = applyPackageMapping(details, map);
        final long timeWindow = daysSinceLatest(records, lastTimestamp);
        // Even when nothing matched, a bean with an empty list and confidence 0.0 is built and
        // saved, which stores a null value.
        final EcommerceAppUsageBean bean = buildBean(details, timeWindow);
        saveBean(bean);
    }
}
