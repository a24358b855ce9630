/*
 * Builds a long-term real-name profile entry from stored booking-context records. onEvent counts
 * the user names on data type 20081 records from the 90 days before the current day and sorts them
 * by frequency. It picks the top name only when it is the only name, or when it is non-blank and
 * strictly ahead of the runner-up. The chosen name is scored and saved as JSON under the
 * RealNameFromBooking key, which RealNameProfile.load reads back as a map of name and confidence.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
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
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRealNameFromBookingContextBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.RealNameBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.RealNameUp;
import com.huawei.pengine.service.columns.NineColumnSchema;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 长期特征从预订信息里获取真实姓名
 *
 */
@JobInfo(group = "realName", name = "realNameRule")
public class RealNameRule implements WriteListener {
    /**
     * 读取用户画像中的真实姓名及置信度
     */
    public static class RealNameProfile {
        /**
         * 用户画像的真实姓名键
         */
        public static final String VALUE_KEY = "value";

        /**
         * 用户画像的置信度键
         */
        public static final String CONFIDENCE_KEY = "confidence";

        /**
         * Reads the RealNameFromBooking profile row and returns its name and confidence as a map
         * keyed by VALUE_KEY and CONFIDENCE_KEY. A missing row, blank text, absent key, blank
         * name, negative confidence or malformed JSON each yields an empty Optional instead of an
         * exception.
         */
        public static Optional<Map> load() {
            Comparison condition = UriColumns.uriKey.eq("RealNameFromBooking");
            UserProfiling uri = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class)
                    .where(condition));

            if (uri == null) {
                return Optional.empty();
            }

            String uriValue = uri.getUriValue();
            if (StringUtils.isBlank(uriValue)) {
                return Optional.empty();
            }

            try {
                JsonElement jsonElement = new JsonParser().parse(uriValue);
                if (jsonElement == null) {
                    return Optional.empty();
                }
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject == null) {
                    return Optional.empty();
                }
                // The stored text wraps the fields in an outer object under the same key, as in
                // {"RealNameFromBooking":{"value":...,"confidence":...}}, so the inner object is
                // taken before any field is read.
                jsonObject = jsonObject.getAsJsonObject("RealNameFromBooking");
                if (jsonObject == null) {
                    return Optional.empty();
                }
                JsonElement valueName = jsonObject.get(VALUE_KEY);
                JsonElement confidenceName = jsonObject.get(CONFIDENCE_KEY);
                // A confidence of exactly 0 is accepted; only negative values are rejected.
                if (valueName == null || confidenceName == null || StringUtils.isBlank(valueName.getAsString())
                        || confidenceName.getAsDouble() < 0) {
                    return Optional.empty();
                }
                Map map = CollectionUtil.emptyMap();
                map.put(VALUE_KEY, valueName.getAsString());
                map.put(CONFIDENCE_KEY, confidenceName.getAsDouble());
                return Optional.ofNullable(map);
            } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException
                    | NumberFormatException e) {
                // Gson throws IllegalStateException or UnsupportedOperationException when a node
                // is not of the requested kind, and NumberFormatException when confidence is not
                // numeric, so each kind of malformed content lands here.
                Logger.getInstance().warn("Failed to get real name profile for illegal json format");
                return Optional.empty();
            }
        }

    }

    /**
     * 将某用户的真实姓名信息及置信度存入用户画像 结果举例：{"RealNameFromBooking":{"value":"...", "confidence":0.8}}
     * 
     * @param value 存入画像的真实姓名值
     * @param confidence 存入画像的置信度
     */
    private void saveRealName(String value, double confidence) {
        RealNameBean realNameBean = new RealNameBean();
        realNameBean.setRealName(value);
        realNameBean.setConfidence(confidence);
        // RealNameUp transforms the bean into its stored form before serialising, and the result
        // is written under the RealNameFromBooking key that load later queries.
        BeanDbUtils.saveJsonData("3", "user", "RealNameFromBooking", JsonOps.toJson(realNameBean, bean -> {
            RealNameUp realNameUp = new RealNameUp();
            return realNameUp.transform(bean);
        }));
    }

    /**
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @return List<MidRealNameFromBookingContextBean> 中间数据 列表
     */
    private List<MidRealNameFromBookingContextBean> loadBookingRealNames(long startTime, long endTime) {
        // Only data type 20081 rows with a timestamp in [startTime, endTime) count as evidence,
        // and only when column4 and column8 both hold the string "true".
        LogicalExpression condition = NineColumnSchema.dataType.eq(20081L).and(NineColumnSchema.timestamp
                .ge(startTime).lt(endTime)).and(NineColumnSchema.column4.eq("true"))
                .and(NineColumnSchema.column8.eq("true"));
        return BeanDbUtils.queryList(QueryBuilder.from(MidRealNameFromBookingContextBean.class).where(condition));
    }

    /**
     * 解析长期真实姓名，结果存入用户画像 样例1：{"RealNameFromBooking":{"value":"...", "confidence":0.8}}
     */
    @Override
    public void onEvent(Session2 variables, long time) {
        Logger.getInstance().debug("Begin to analyze real name long-term profile");
        // The window runs from midnight 90 days back up to, but excluding, the start of the day
        // that contains time, so the current day is not counted.
        final long endTime = DateUtils.startOfDayOf(time, 0);
        final int tp90 = 90;
        final int doubleVal = 2;
        final int firstIndex = 0;
        final int secondIndex = 1;
        long startTimestamp = DateUtils.startOfDayOf(time, -1 * tp90);
        List<MidRealNameFromBookingContextBean> list = this.loadBookingRealNames(startTimestamp, endTime);

        // 统计各个真实姓名出现的次数，按次数从多到少排序
        List<Pair<String, Long>> locateNum = LazyStream.of(list)
                .grouped(idx -> idx.getUserName(), Collectors.counting())
                .sorted(tuple -> tuple.second, Comparator.reverseOrder())
                .toList();

        // 只有一个姓名，或者出现次数最多的姓名非空且多于第二名时才解析
        boolean defaultJudgeFlag = true;
        // A single distinct name is saved without the blank or lead checks. For two or more names,
        // the top one needs a strictly higher count: A=5, B=3 saves A, while a tie at A=3, B=3
        // saves nothing. Because of the size check, index 1 is only read when at least two names
        // exist.
        if (locateNum.size() == 1) {
            defaultJudgeFlag = true;
        } else if (locateNum.isEmpty() || StringUtils.isBlank(locateNum.get(firstIndex).first)
                || locateNum.get(firstIndex).second <= locateNum.get(secondIndex).second) {
            defaultJudgeFlag = false;
        }

        // 开始解析长期真实姓名
        if (defaultJudgeFlag) {
            long totalNum = list.size();
            // The inputs are the top name's count and the total of all records in the window, with
            // bounds -2 and 2. For example, 5 of 8 records passes 5 and 8.
            double currentConfidence = PredictionUtils.sigmoid(locateNum.get(firstIndex).second, totalNum, -doubleVal,
                    doubleVal);
            saveRealName(locateNum.get(firstIndex).first, currentConfidence);
        }
        Logger.getInstance().debug("End to analyze real name long-term profile");
    }

}
