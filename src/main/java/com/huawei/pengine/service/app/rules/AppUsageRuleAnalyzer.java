/*
 * Builds ranked top-app profiles from the stored MidAppUsageBean rows, once for data type 20013
 * and then once for 20123 on each onEvent call. onEvent first sets analyzeDataTime, an epoch day,
 * and loadMidAppUsages uses it to bound its query. Each pass loads the rows in its day window and
 * computes a ratio per time frame into the static FRAME_RATIOS map. It then parses each row's JSON
 * package list into MidAppUsageTempBean objects and merges them per frame, package and uid. The
 * sorted top entries go to a LongTermProfileBuilder, whose JSON is saved under MultiPeriodApps or
 * MultiPeriodAppStat; when no rows were found the value saved is null.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util.CollectionFactory;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageTempBean;
import com.huawei.pengine.service.errors.PredictionUtils;
import com.huawei.pengine.service.columns.LongColumnBSchema;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

@JobInfo(group = "appUsage", name = "appUsageRule")
public class AppUsageRuleAnalyzer implements WriteListener {
    /**
     * Read once at class load from the appUsageRule config; the 20013 query then spans
     * ANALYZE_TIME_EXTEND + 1 days ending at analyzeDataTime.
     */
    private static final int ANALYZE_TIME_EXTEND =
            ConfigUtil.getInt("appUsageRule", "analyzeTimeExtend");
    private static final int MAX_APPS = 20;
    private static final int ANALYZE_DAYS = 7;
    /**
     * Floor for every frame ratio, so a frame seen on few days still reports at least 0.7.
     */
    private static final float MIN_RATIO = 0.7F;
    private static final String DECIMAL_PATTERN = "#.##";
    private static final double MILLIS_PER_MINUTE = 60000.0;
    /**
     * A package detail array holds name, duration and count; a fourth element, the uid, is present
     * only in arrays written for 20123.
     */
    private static final int MIN_DETAIL_SIZE = 3;
    private static final int MAX_DETAIL_SIZE = 4;
    private static final int INDEX_PACKAGE_NAME = 0;
    private static final int INDEX_DURATION = 1;
    private static final int INDEX_COUNT = 2;
    private static final int INDEX_COUNT_ALT = 2;
    private static final int INDEX_APP_UID = 3;

    /**
     * Static, so every instance shares it; analyzeMultiPeriod rebuilds it before reportTopApps
     * reads it for the same data type.
     */
    private static final Map<String, Float> FRAME_RATIOS = CollectionFactory.newHashMap();

    /**
     * Epoch day of the current analysis; set in onEvent and used by loadMidAppUsages as the
     * inclusive upper bound of its window.
     */
    private int analyzeDataTime = 0;

    /**
     * Running totals for one package and uid within one time frame; addCount and addDuration fold
     * further rows into it.
     */
    private static class AppUsageEntry {
        private long count;
        private long duration;
        private int appUid;
        private String packageName;

        private void addCount(long c) {
            this.count += c;
        }

        private void addDuration(long d) {
            this.duration += d;
        }

        public int getAppUid() {
            return appUid;
        }

        public long getCount() {
            return count;
        }

        public long getDuration() {
            return duration;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setAppUid(int aUid) {
            this.appUid = aUid;
        }

        public void setCount(long c) {
            this.count = c;
        }

        public void setDuration(long d) {
            this.duration = d;
        }

        public void setPackageName(String p) {
            this.packageName = p;
        }

        private AppUsageEntry(String p) {
            this.packageName = p;
        }
    }

    /**
     * For each frame, sorts its list in place, keeps at most MAX_APPS entries and writes each as
     * four strings (package, minutes, count, uid) into the builder with that frame's ratio.
     */
    private void reportTopApps(
            Map<String, List<AppUsageRuleAnalyzer.AppUsageEntry>> appMap,
            LongTermProfileBuilder builder,
            long dataType,
            int dataTime) {
        appMap.forEach(
                (k, v) -> {
                    // most used first, ties broken by longer duration
                    v.sort(
                            (o1, o2) -> {
                                long s1 = o1.count;
                                long s2 = o2.count;
                                if (s1 == s2) {
                                    s1 = o1.duration;
                                    s2 = o2.duration;
                                    return (int) (s2 - s1);
                                } else {
                                    return (int) (s2 - s1);
                                }
                            });
                    int samplePoints = 0;
                    JsonArray appUsageArray = new JsonArray();
                    // Stops at the list's end or at MAX_APPS, whichever comes first; a null slot
                    // is skipped but still counts toward the cap.
                    while (samplePoints < v.size() && samplePoints < MAX_APPS) {
                        AppUsageEntry appUsageEntryInDb = v.get(samplePoints);
                        if (appUsageEntryInDb != null) {
                            JsonArray array = new JsonArray();
                            array.add(appUsageEntryInDb.packageName);
                            double duration = appUsageEntryInDb.duration / MILLIS_PER_MINUTE;
                            // Locale.ROOT keeps a dot as the decimal separator whatever the device
                            // locale; with #.## 100000 ms (1.666… minutes) gives "1.67" and 120000
                            // ms gives "2".
                            array.add(new DecimalFormat(DECIMAL_PATTERN, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(duration));
                            array.add(String.valueOf(appUsageEntryInDb.count));
                            array.add(String.valueOf(appUsageEntryInDb.appUid));
                            appUsageArray.add(array);
                        }
                        samplePoints++;
                    }
                    // dataTime here is the count of distinct days from computeDataTime, not an
                    // epoch day.
                    builder.fillContent(
                            k,
                            appUsageArray,
                            FRAME_RATIOS.get(k),
                            dataType,
                            dataTime);
                });
    }

    /**
     * Counts distinct day starts among the rows' timestamps; rows at 08:00 and 20:00 of one day
     * plus one row the next day give 2.
     */
    private long computeDataTime(List<MidAppUsageBean> appUsageBeans) {
        return LazyStream.of(appUsageBeans)
                .countDistinct(e -> DateUtils.startOfDayOf(e.getTimestamp(), 0));
    }

    /**
     * With no rows, saves a null value under the type's key and returns, leaving FRAME_RATIOS as
     * the previous pass left it.
     */
    private void analyzeMultiPeriod(long dataType) {
        List<MidAppUsageBean> midAppUsageBeans = loadMidAppUsages(dataType);
        int dateSpan = 0;
        if (midAppUsageBeans == null || midAppUsageBeans.size() <= 0) {
            saveResultRecord(dataType == 20013L ? "MultiPeriodApps" : "MultiPeriodAppStat", null);
            return;
        }
        FRAME_RATIOS.clear();
        // The number of distinct dataTime values; the list is non-empty here, so it is at least 1
        // and the division below is defined.
        dateSpan =
                midAppUsageBeans.stream().collect(Collectors.groupingBy(MidAppUsageBean::getDataTime)).size();
        Map<String, Long> collect1 =
                midAppUsageBeans.stream()
                        .collect(
                                Collectors.groupingBy(MidAppUsageBean::getTimeFrame, Collectors.counting()));
        int finalDateSpan = dateSpan;
        // A frame's ratio is its row count divided by dateSpan, rounded to two decimals and
        // floored at MIN_RATIO: 3 rows over 5 days gives 0.6, raised to 0.7, while 5 rows over 5
        // days gives 1.0.
        collect1.forEach(
                (k, v) -> {
                    FRAME_RATIOS.put(
                            k,
                            Math.max(
                                    MIN_RATIO,
                                    NumberUtil.roundToTwoDecimals((float) v / finalDateSpan)));
                });
        List<MidAppUsageTempBean> midAppUsageTempBeans =
                collectTempBeans(midAppUsageBeans, dataType);
        topUseAppAnalyze(
                midAppUsageTempBeans, dataType, (int) computeDataTime(midAppUsageBeans));
    }

    /**
     * Selects rows of this data type whose column1 lies in a day range that ends at
     * analyzeDataTime inclusive. With analyzeDataTime 100 and an extend of 2, 20013 selects 98 to
     * 100, and 20123 selects 94 to 100. Any other type logs and returns an empty list, which the
     * caller treats as no data.
     */
    private List<MidAppUsageBean> loadMidAppUsages(long dataType) {
        Comparison longComparison = LongColumnBSchema.column1.le(analyzeDataTime);
        LogicalExpression expr;
        if (dataType == 20013L) {
            expr = longComparison.gt(analyzeDataTime - ANALYZE_TIME_EXTEND - 1);
        } else if (dataType == 20123L) {
            expr = longComparison.gt(analyzeDataTime - ANALYZE_DAYS);
        } else {
            Logger.getInstance().error("initMidAppUsages unknown dataType");
            return Collections.emptyList();
        }
        expr = expr.and(LongColumnBSchema.dataType.eq(dataType));
        QueryBuilder<MidAppUsageBean> queryBuilder =
                QueryBuilder.from(MidAppUsageBean.class).where(expr);
        return BeanDbUtils.queryList(queryBuilder);
    }

    /**
     * Turns one package detail array into a temp bean that carries the row's frame and dataTime.
     * Non-arrays and arrays shorter than MIN_DETAIL_SIZE are logged and dropped, and an unknown
     * type adds nothing.
     */
    private void parseAppUsageDetails(
            String key,
            long dataTime,
            long dataType,
            List<MidAppUsageTempBean> midAppUsageTempBeans,
            JsonElement json) {
        if (!json.isJsonArray()) {
            Logger.getInstance().warn("parseAppUsageDetails, wrong type, array=" + json);
            return;
        }
        MidAppUsageTempBean midAppUsageTempBean = new MidAppUsageTempBean();
        midAppUsageTempBean.setTimeFrame(key);
        midAppUsageTempBean.setDataTime(dataTime);
        JsonArray jsonArray = ClassUtil.castOptional(json, JsonArray.class).orElse(null);
        if (jsonArray == null || jsonArray.size() < MIN_DETAIL_SIZE) {
            Logger.getInstance().warn("parseAppUsageDetails, wrong data, array=" + json);
            return;
        }
        if (dataType == 20013L) {
            setTempBeanFields(midAppUsageTempBean, midAppUsageTempBeans, jsonArray, false);
        } else if (dataType == 20123L) {
            setTempBeanFields(midAppUsageTempBean, midAppUsageTempBeans, jsonArray, true);
        } else {
            Logger.getInstance().warn("parseAppUsageDetails unknown dataType " + dataType);
        }
    }

    /**
     * The row's pkgDetailsList must be a JSON array of detail arrays; otherwise Gson's
     * getAsJsonArray throws and the exception leaves the pass.
     */
    private void parseDetailsList(
            long dataType, List midTempAppUsageList, MidAppUsageBean midAppUsageBean) {
        String timeFrame = midAppUsageBean.getTimeFrame();
        long dataTime = midAppUsageBean.getDataTime();
        List<MidAppUsageTempBean> midAppUsageTempBeans = CollectionFactory.newArrayList();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(midAppUsageBean.getPkgDetailsList());
        jsonElement
                .getAsJsonArray()
                .forEach(
                        json ->
                                parseAppUsageDetails(
                                        timeFrame, dataTime, dataType, midAppUsageTempBeans, json));
        midTempAppUsageList.addAll(midAppUsageTempBeans);
    }

    private List<MidAppUsageTempBean> collectTempBeans(
            List<MidAppUsageBean> midAppUsageBeans, long dataType) {
        List<MidAppUsageTempBean> midAppUsageTempBeans = CollectionFactory.newArrayList();
        midAppUsageBeans.forEach(
                (midAppUsageBean) ->
                        /*
                         * timeFrame": ["com.huawei.mms",xx,yy],
                         */
                        parseDetailsList(dataType, midAppUsageTempBeans, midAppUsageBean));
        return midAppUsageTempBeans;
    }

    /**
     * Saves the result as a level 3 record under parent app, stamped with the current time; value
     * is null when the pass found no rows.
     */
    private void saveResultRecord(String key, String value) {
        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel("3");
        userProfiling.setParent("app");
        userProfiling.setUriKey(key);
        userProfiling.setTimestamp(System.currentTimeMillis());
        userProfiling.setUriValue(value);
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    /**
     * Reads name, duration and count from positions 0 to 2. A uid is set only when setUid is true.
     * A three-element array then takes the stored value from PredictionUtils.getStoredValue and a
     * four-element one takes element 3. Any other size is logged, but the bean is still added
     * without a uid.
     */
    private void setTempBeanFields(
            MidAppUsageTempBean midAppUsageTempBean,
            List<MidAppUsageTempBean> tempBeans,
            JsonArray jsonArray,
            boolean setUid) {
        midAppUsageTempBean.setPackageName(jsonArray.get(INDEX_PACKAGE_NAME).getAsString());
        midAppUsageTempBean.setDuration(jsonArray.get(INDEX_DURATION).getAsLong());
        midAppUsageTempBean.setCount(jsonArray.get(INDEX_COUNT_ALT).getAsLong());
        if (setUid) {
            if (jsonArray.size() == MIN_DETAIL_SIZE) {
                midAppUsageTempBean.setAppUid(
                        PredictionUtils.getStoredValue(midAppUsageTempBean.getPackageName(), 0));
            } else if (jsonArray.size() == MAX_DETAIL_SIZE) {
                midAppUsageTempBean.setAppUid(jsonArray.get(INDEX_APP_UID).getAsInt());
            } else {
                Logger.getInstance().warn("setMidAppUsageTempBean invalid size " + jsonArray.size());
            }
        }
        tempBeans.add(midAppUsageTempBean);
    }

    /**
     * Groups temp beans by frame, then by package, and merges beans of a package that share a uid,
     * so one package under two uids stays as two entries. For example, rows of 60000 ms with count
     * 2 and 30000 ms with count 1 for one package and uid become 90000 ms with count 3. An unknown
     * type fills the builder but only logs instead of saving.
     */
    private void topUseAppAnalyze(
            List<MidAppUsageTempBean> midAppUsageTempBeans, long dataType, int dataTime) {
        // stores Map { morning:[PKGNAME, NUMBER1,NUMBER2]}
        Map<String, List<AppUsageEntry>> appMap = CollectionFactory.newHashMap();
        Map<String, List<MidAppUsageTempBean>> beansTmpMap =
                LazyStream.of(midAppUsageTempBeans).groupBy(MidAppUsageTempBean::getTimeFrame);
        beansTmpMap.forEach(
                (k, v) -> {
                    List<AppUsageEntry> appList = CollectionFactory.newArrayList();
                    Map<String, List<MidAppUsageTempBean>> groupBy =
                            LazyStream.of(v).groupBy(MidAppUsageTempBean::getPackageName);
                    groupBy.forEach(
                            (packageName, tmpList) -> {
                                Map<Integer, AppUsageEntry> packageUidMap = new HashMap<>(2);
                                tmpList.forEach(
                                        midTemp -> {
                                            int appUid = midTemp.getAppUid();
                                            if (packageUidMap.containsKey(appUid)) {
                                                packageUidMap.get(appUid).addDuration(midTemp.getDuration());
                                                packageUidMap.get(appUid).addCount(midTemp.getCount());
                                            } else {
                                                AppUsageEntry entry = new AppUsageEntry(packageName);
                                                entry.setDuration(midTemp.getDuration());
                                                entry.setCount(midTemp.getCount());
                                                entry.setAppUid(appUid);
                                                packageUidMap.put(appUid, entry);
                                            }
                                        });
                                appList.addAll(packageUidMap.values());
                            });
                    appMap.put(k, appList);
                });
        LongTermProfileBuilder builder = new LongTermProfileBuilder();
        // The profile array has to exist before reportTopApps calls fillContent.
        builder.createProfileArray(dataType);
        reportTopApps(appMap, builder, dataType, dataTime);
        if (dataType == 20013L) {
            saveResultRecord("MultiPeriodApps", builder.toJsonString());
        } else if (dataType == 20123L) {
            saveResultRecord("MultiPeriodAppStat", builder.toJsonString());
        } else {
            Logger.getInstance().error("topUseAppAnalyzeNew unknown dataType");
        }
    }

    /**
     * Both passes read the analyzeDataTime set here, and each one rebuilds FRAME_RATIOS for
     * itself.
     */
    @Override
    public void onEvent(Session2 session2, long analyzeTime) {
        analyzeDataTime = DateUtils.toEpochDay(analyzeTime);
        Logger.getInstance()
                .debug(
                        "begin to analyze appUsage and analyzeTime is "
                                + analyzeTime
                                + "; analyzeDataTime="
                                + analyzeDataTime
                                + "; ANALYZE_TIME_EXTEND="
                                + ANALYZE_TIME_EXTEND);
        analyzeMultiPeriod(20013L);
        analyzeMultiPeriod(20123L);
        Logger.getInstance().debug("analyze appUsage end");
    }
}
