/*
 * Reports whether the stored health app usage profile lists any package other than
 * HEALTH_APP_PACKAGE. hasThirdPartyAppUsage loads the single profile record under parent "health"
 * and key "HealthyAppUsage", which HealthyAppUsageRule saves. It parses that record's JSON and
 * scans the value lists of all six time slots in every time frame.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.SeqStream;

import com.google.gson.JsonParseException;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.userprofiling.health.HealthyAppUsageUpBean;

/**
 *
 * 健康应用使用统计帮助类
 *
 */
public final class HealthyAppUsageCheck {
    private static final String HEALTH_APP_PACKAGE = "com.huawei.health"; // 健康应用包名

    private HealthyAppUsageCheck() {
    }

    /**
     * 判断使用三方应用
     * @return 是否使用过三方运动类应用
     */
    public static boolean hasThirdPartyAppUsage() {
        LogicalExpression selection =
                UriColumns.parent.eq("health")
                .and(UriColumns.uriKey.eq("HealthyAppUsage"));
        UserProfiling recordContainer = DataAccess
                .selectOne(QueryBuilder.from(UserProfiling.class).where(selection));

        boolean ret = false;
        // A missing record, a null value and unparsable JSON all count as no third-party usage.
        if (recordContainer == null || recordContainer.getUriValue() == null) {
            return ret;
        }
        HealthyAppUsageUpBean bean;
        try {
            bean = JsonOps.fromJson(recordContainer.getUriValue(), HealthyAppUsageUpBean.class, impl ->  impl);
        } catch (JsonParseException e) {
            return ret;
        }

        if (bean != null) {
            // Each value is a list whose first element is compared as a package name. Null or
            // empty lists are ignored, and one other package in any slot makes the result true.
            ret = SeqStream.ofIterable(bean.getTimeFrameBeans())
                    .flatMap(healthyUsageBean -> SeqStream
                            .ofIterable(healthyUsageBean.getTwoHour().getValues())
                            .appendAll(healthyUsageBean.getSixHour().getValues())
                            .appendAll(healthyUsageBean.getTenHour().getValues())
                            .appendAll(healthyUsageBean.getFourteenHour().getValues())
                            .appendAll(healthyUsageBean.getEighteenHour().getValues())
                            .appendAll(healthyUsageBean.getTwentyTwoHour().getValues()))
                    .filter(lists -> lists != null && !lists.isEmpty())
                    .filter(lists -> !HEALTH_APP_PACKAGE.equals(lists.get(0)))
                    .isNotEmpty();
        }
        return ret;
    }
}
