/*
 * Scores how heavily a configured set of apps is used and stores the score as a user profile
 * record. `queryUsageRecords` loads foreground usage rows in ascending timestamp order, and
 * `splitIntoWeeks` depends on that order to cut them into consecutive 7-day buckets.
 * `computeWeightedScore` then sums matching package durations per bucket against covered minutes,
 * weighting older full weeks by decay. It maps the result into a bounded score with
 * `normalizeScore`. `buildScoreJson` wraps the score with its thresholds, and `saveScoreRecord`
 * persists it; `parsePackageSet` and `compareOrDefault` read the package list and thresholds from
 * configuration.
 */
package com.huawei.pengine.service.errors;

import app.stream.collect.LazyStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.columns.RecordSchemaB;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 应用分数评分基类
 */
public abstract class AppUsageScorer {
    /**
     * 无应用使用记录时返回的分数
     */
    public static final double NO_SCORE = -1.0;

    /**
     * 最小阈值
     */
    public static final double EPSILON = 1e-8;

    /**
     * Used both as the coverage credited to each record and to scale the usage ratio into minutes
     * per day.
     */
    private static final long MINUTES_PER_DAY = 1440L;

    /**
     * The current bucket is weighted by its record count over this value, e.g. 3 records give 3/7.
     */
    private static final int WINDOW_DAYS = 7;

    /**
     * The newest full week gets weight 1, the one before 0.9, then 0.81, and so on.
     */
    private static final double DECAY_FACTOR = 0.9;

    /**
     * Equals 7 × 24 × 60 × 60 × 1000; bucket boundaries are measured in milliseconds from the
     * first record, not by calendar day.
     */
    private static final long WEEK_MILLIS = 604800000L;

    private static final long MINUTE_MILLIS = 60000L;

    private static final int MIN_WEEKS = 2;

    private static final int MIN_DAYS = 2;

    /**
     * Written into the score JSON alongside the score; `normalizeScore` returns exactly 0.3 at a
     * quarter of the window.
     */
    private static final double REC_LOW_LEVEL = 0.3;

    /**
     * `normalizeScore` returns exactly 0.7 when the score equals the window.
     */
    private static final double REC_HIGH_LEVEL = 0.7;

    /**
     * 采用加权评分的方式计算应用使用时间评分
     *
     * @param weeks 按周划分应用使用数据
     * @param timeWindow 评分时间窗口
     * @param packages 包名
     * @return 对应时间窗口内应用使用时间评分
     */
    public static double computeWeightedScore(List<List<MidAppUsageFrequencyBean>> weeks, int timeWindow, Set<String> packages) {
        // An empty list gives -1.0, so "no data" is distinguishable from zero usage, which scores
        // 0.
        if (weeks.isEmpty()) {
            return AppUsageScorer.NO_SCORE;
        }
        // The loop starts at the newest full week so it gets exponent 0; with 3 buckets, i=1 has
        // weight 1 and i=0 has weight 0.9, and the last bucket is handled separately below.
        int weekCount = weeks.size();
        double av7days;
        double numerator = 0;
        double denominator = 0;
        // 除了当前周以外的所有周，计算真实使用时间和覆盖时间（即可统计的分钟数）
        for (int i = weeks.size() - 2; i >= 0; i--) {
            // 当前窗口权重
            double w = Math.pow(DECAY_FACTOR, weekCount - i - 2);
            // 周使用时长
            double rtd = totalDurationMinutes(weeks.get(i), packages);
            // 周覆盖时长
            double wtd = fullCoverageMinutes(weeks.get(i));
            // Usage and coverage share the same weight, so the final ratio is a weighted fraction
            // of covered minutes spent in the apps.
            numerator = numerator + rtd * w;
            denominator = denominator + w * wtd;
        }

        // 当前周，根据当前天数来折算真实使用时间和覆盖时间
        av7days = weeks.get(weeks.size() - 1).size() / (double) WINDOW_DAYS;
        // The partial current week is scaled by its record count over 7 in both sums.
        numerator = numerator + av7days
            * totalDurationMinutes(weeks.get(weeks.size() - 1), packages);
        denominator =
            denominator + av7days
                * fullCoverageMinutes(weeks.get(weeks.size() - 1));

        // 计算加权平均
        double defaultScore = numerator / denominator;

        // 转化为指定范围分数
        double score = defaultScore * MINUTES_PER_DAY;
        // The fraction times 1440 gives minutes per day; e.g. 0.05 becomes 72 minutes.
        return normalizeScore(score, timeWindow);
    }

    /**
     * 解析pkgDetails并筛选出包名在指定集合中的条目
     *
     * @param usageBeans 应用使用前台数据集合
     * @param packages 包名
     * @return 包名匹配的应用使用详情
     */
    private static List<MidAppUsageFrequencyBean.PkgDetails>
    getMatchingPkgDetails(List<MidAppUsageFrequencyBean> usageBeans, final Set<String> packages) {
        // With no target packages nothing is parsed, and `totalDurationMinutes` reports 0.
        if (packages.isEmpty()) {
            return Collections.emptyList();
        }
        // The anonymous subclass keeps the generic element type, so the parsed JSON becomes a list
        // of `PkgDetails`.
        Type type = new TypeToken<List<MidAppUsageFrequencyBean.PkgDetails>>() {
        }.getType();
        // Each row's `pkgDetails` JSON string is parsed and filtered, and the results are
        // flattened across all rows of the bucket.
        return LazyStream.of(usageBeans).flatMap(usage -> {
            List<MidAppUsageFrequencyBean.PkgDetails> pkgDetails =
                JsonOps.fromJson(usage.getPkgDetails(), type);
            return LazyStream.of(pkgDetails)
                .filter(pkgDetail -> packages.contains(pkgDetail.getPackageName()));
        }).toList();
    }

    /**
     * 构造应用使用频率评分JSON串
     *
     * @param score 程序评分
     * @param timeWindow 时间窗口长度
     * @param key 标记为使用频率code
     * @return 转换为相应数据格式的JSON串
     */
    public static JsonObject buildScoreJson(double score, int timeWindow, String key) {
        // Result shape: {key: {"value": {"score", "recLowLevel", "recHighLevel"}, "timeWindow":
        // timeWindow}}.
        JsonObject scoreJson = new JsonObject();
        scoreJson.addProperty("score", score);
        scoreJson.addProperty("recLowLevel", REC_LOW_LEVEL);
        scoreJson.addProperty("recHighLevel", REC_HIGH_LEVEL);
        JsonObject content = new JsonObject();
        content.add("value", scoreJson);
        content.addProperty("timeWindow", timeWindow);
        JsonObject json = new JsonObject();
        json.add(key, content);
        return json;
    }

    /**
     * 按周对应用使用数据进行分类
     *
     * @param usageBeans 应用使用前台数据集合
     * @return 已经按周分类的应用使用数据
     */
    public static List<List<MidAppUsageFrequencyBean>> splitIntoWeeks(List<MidAppUsageFrequencyBean> usageBeans) {
        // An empty input yields no buckets, which makes `computeWeightedScore` return `NO_SCORE`.
        if (usageBeans.isEmpty()) {
            return Collections.emptyList();
        }
        // First and last elements are taken as the earliest and latest records, which requires
        // ascending order.
        long firstTime = usageBeans.get(0).getTimestamp();
        long lastTime = usageBeans.get(usageBeans.size() - 1).getTimestamp();
        int dayCount = DateUtils.toEpochDay(lastTime)
            - DateUtils.toEpochDay(firstTime) + 1;
        // E.g. a 10-day span gives 2 buckets, a 14-day span 3; the trailing bucket may be empty.
        int count = dayCount / WINDOW_DAYS + 1;
        int total = usageBeans.size();
        List<List<MidAppUsageFrequencyBean>> weekBeans = new LinkedList<>();
        int last = 0;
        for (int loop = 0; loop < count; loop++) {
            List<MidAppUsageFrequencyBean> curWeekBeans = new LinkedList<>();
            // Buckets are half-open: a record exactly at `weekEnd` goes to the next bucket.
            long weekEnd = firstTime + WEEK_MILLIS * loop + WEEK_MILLIS;
            // The `last` index carries over between buckets, so each record is placed once and in
            // order.
            while ((last < total) && (usageBeans.get(last).getTimestamp() < weekEnd)) {
                curWeekBeans.add(usageBeans.get(last));
                last++;
            }
            weekBeans.add(curWeekBeans);
        }
        return weekBeans;
    }

    /**
     * 从配置中获取整型阈值，值为0时返回默认值
     *
     * @param name 表名
     * @param key 表中的键值
     * @param defaultValue 默认值
     * @return 表中相关配置项的阈值
     */
    public static int compareOrDefault(String name, String key, int defaultValue) {
        // A configured 0 cannot be told apart from an absent value and is replaced by the default.
        int result = ConfigUtil.getInt(name, key);
        return result != 0 ? result : defaultValue;
    }

    /**
     * 计算应用使用时长
     *
     * @param usageBeans 应用使用前台数据集合
     * @param packages 包名
     * @return 多个包名的使用时间的总和
     */
    private static double totalDurationMinutes(List<MidAppUsageFrequencyBean> usageBeans,
        Set<String> packages) {
        List<MidAppUsageFrequencyBean.PkgDetails> pkgDetails =
            getMatchingPkgDetails(usageBeans, packages);
        if (pkgDetails.isEmpty()) {
            return 0;
        }
        // Entries with a null duration are skipped; milliseconds are summed, then divided, e.g.
        // 90000 ms gives 1.5 minutes.
        long total =
            pkgDetails.stream()
                .filter(pkgDetail -> pkgDetail.getDuration() != null)
                .mapToLong(MidAppUsageFrequencyBean.PkgDetails::getDuration).sum();
        return (double) total / MINUTE_MILLIS;
    }

    /**
     * 计算应用覆盖时间
     *
     * @param usageBeans 应用使用前台数据集合
     * @return 应用覆盖时间
     */
    private static double fullCoverageMinutes(List<MidAppUsageFrequencyBean> usageBeans) {
        // Each record is credited as one full day of coverage, matching how the current week's
        // factor counts records as days.
        return MINUTES_PER_DAY * usageBeans.size();
    }

    /**
     * 读取配置中的JSON数组，提取其中的包名
     *
     * @param name 表名
     * @param key 表中的键值
     * @return 从JSON中提取的包名
     */
    public static Set<String> parsePackageSet(String name, String key) {
        final String jsonString = ConfigUtil.getString(name, key);
        Set<String> packageNames = new HashSet<>();
        // A null or blank value yields an empty set; a parse failure also yields an empty set.
        if (StringUtils.isNullOrBlank(jsonString)) {
            return packageNames;
        }
        try {
            JsonParser jsonParser = new JsonParser();
            // A non-array top level throws `IllegalStateException` and malformed text throws
            // `JsonParseException`; both are caught below.
            JsonArray ja = jsonParser.parse(jsonString).getAsJsonArray();
            for (JsonElement jsonElement : ja) {
                packageNames.add(jsonElement.getAsString());
            }
        } catch (IllegalStateException | JsonParseException exception) {
            Logger.getInstance().trace("failed to parse jsonString");
            return Collections.emptySet();
        }
        return packageNames;
    }

    /**
     * 查询前台应用使用数据
     *
     * @param fromTime 起始时间
     * @param toTime 结束时间
     * @return 对应时间段的应用使用前台数据集合
     */
    public static List<MidAppUsageFrequencyBean> queryUsageRecords(long fromTime, long toTime) {
        ColumnRef startTime = RecordSchemaB.timestamp;
        ColumnRef action = RecordSchemaB.dataType;
        // The time range is half-open, [fromTime, toTime), and rows are restricted to one fixed
        // `dataType` value.
        LogicalExpression reportWhere = startTime.ge(fromTime)
            .lt(toTime)
            .and(action.eq(20047L));

        // Ascending timestamp order is required by `splitIntoWeeks`.
        List<MidAppUsageFrequencyBean> usageBeans = BeanDbUtils.queryList(
            QueryBuilder.from(MidAppUsageFrequencyBean.class)
                .where(reportWhere).orderBy(startTime, "ASC"));
        return usageBeans;
    }

    /**
     * 存储应用分数评分数据
     *
     * @param json 应用评分数据JSON对象
     * @param uriKey 标记为应用评分数据code
     */
    public static void saveScoreRecord(JsonObject json, String uriKey) {
        // Each call writes a record stamped with the current time, through save-or-update.
        final UserProfiling profile = new UserProfiling();
        profile.setLevel("3");
        profile.setParent("user");
        profile.setUriKey(uriKey);
        profile.setTimestamp(System.currentTimeMillis());
        profile.setUriValue(json.toString());
        BeanDbUtils.saveOrUpdateEntity(profile);
    }

    // 分段映射为评分
    private static double normalizeScore(double score, int timeWindow) {
        double key;
        double denominator;
        // The mapping is continuous and increasing from 0: 6s/(5w) reaches 0.3 at s = w/4;
        // (16s+5w)/(30w) goes from 0.3 there to 0.7 at s = w.
        if (score >= 0 && score <= 0.25
            * timeWindow) {
            key = score * 6;
            denominator = 5.0 * timeWindow;
        } else if (score > 0.25
            * timeWindow
            && score <= timeWindow) {
            key = score * 16 + 5.0
                * timeWindow;
            denominator = 30.0 * timeWindow;
        } else {
            // Above the window the score approaches 1; e.g. w = 60, s = 72 gives 1 − 180/720 =
            // 0.75; a negative score also lands here.
            return 1 - 3.0
                * timeWindow / (score * 10);
        }
        return key / denominator;
    }
}
