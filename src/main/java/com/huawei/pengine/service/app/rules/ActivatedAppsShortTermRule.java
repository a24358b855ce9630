/*
 * Turns one day's app-usage-frequency records (dataType 20047) into a single MidActivatedAppsBean
 * row listing package activation times, newest first. onEvent first removes that day's uncompleted
 * 20102 rows for this bean. It then queries, flattens and sorts the package details, wraps them in
 * at most one bean stamped with the day's start, and inserts it only when it has content.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.shorttermprofiling.MidActivatedAppsBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidActivatedAppsBean.PkgDetails;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.columns.RecordSchemaB;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * 最近用到的APP短期画像
 */
@JobInfo(depends = "appUsageFrequencySTRule", group = "activatedApps", name = "activatedAppsSTRule")
public class ActivatedAppsShortTermRule implements CommitListener {

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The window is 86400000 ms (24 h) long and starts at DateUtils.startOfDayOf(timestamp,
        // -1); the query treats its end as exclusive.
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        long endTime = 86400000L + startTime;

        // 删除生产未完成数据
        deleteUncompletedData(startTime, endTime);

        // 获取各个app的最后一次活动时间
        List<PkgDetails> localPkgsList = queryPkgDetails(startTime, endTime);

        List<MidActivatedAppsBean> activatedAppsBeans = buildActivatedList(localPkgsList, startTime);

        // 写入数据库
        saveBeans(activatedAppsBeans);
    }

    private void deleteUncompletedData(long startTime, long endTime) {
        try {
            // Removes this bean type's 20102 rows in the window. A UtilException is only traced,
            // so the run continues and still inserts.
            BeanDbUtils.deleteUncompletedData(
                    MidActivatedAppsBean.class,
                    20102L,
                    startTime,
                    endTime);
        } catch (UtilException ignored) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    private List<PkgDetails> collectPkgDetails(Stream<MidAppUsageFrequencyBean>
            midAppUsageFrequencyBeans) {
        // Sorts the details from all records together by lastActivatedTime, descending. Packages
        // are not deduplicated, so one package can appear several times; the long-term rule later
        // groups them by name.
        return LazyStream
                .ofStream(midAppUsageFrequencyBeans)
                    .flatMap(bean -> toPkgDetailStream(bean))
                    .sortedBy(PkgDetails::getLastActivatedTime, Comparator.reverseOrder())
                    .toList();
    }

    /**
     * Returns true when there are no beans or when every bean's activatedList string is empty. A
     * single non-empty list is enough to insert.
     */
    private boolean isEmptyList(List<MidActivatedAppsBean> activatedAppsBeans) {
        if (activatedAppsBeans.isEmpty()) {
            return true;
        }
        for (MidActivatedAppsBean midActivatedAppsBean : activatedAppsBeans) {
            if (!midActivatedAppsBean.getActivatedList().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private Stream<PkgDetails> toPkgDetailStream(MidAppUsageFrequencyBean bean) {
        // Parses the pkgDetails JSON as MidAppUsageFrequencyBean.PkgDetails through JsonOps with
        // ListIdentityFunction.INSTANCE. It then copies the package name and last activation time
        // into MidActivatedAppsBean.PkgDetails objects.
        return LazyStream
                .of((List<MidAppUsageFrequencyBean.PkgDetails>) JsonOps.fromJson(
                        bean.getPkgDetails(),
                        new TypeToken<List<MidAppUsageFrequencyBean.PkgDetails>>() {}.getType(),
                        ListIdentityFunction.INSTANCE))
                .map(midPkgDetail -> {
                    PkgDetails pkgDetail = new PkgDetails();
                    pkgDetail.setPackageName(midPkgDetail.getPackageName());
                    pkgDetail.setLastActivatedTime(midPkgDetail.getLastActivatedTime());
                    return pkgDetail;
                });
    }

    private void saveBeans(List<MidActivatedAppsBean> activatedAppsBeans) {
        if (!isEmptyList(activatedAppsBeans)) {
            DataAccess.insertAll(activatedAppsBeans);
        }
    }

    /**
     * Reads rows with timestamp in [startTime, endTime) and dataType 20047, and collects them
     * before the try block closes the stream.
     */
    private List<PkgDetails> queryPkgDetails(long startTime, long endTime) {
        try (Stream<MidAppUsageFrequencyBean> midAppUsageFrequencyBeans = JobGuard.streamOf(
                DataAccess.select(
                        QueryBuilder.from(MidAppUsageFrequencyBean.class)
                                .where(
                                        RecordSchemaB.timestamp.ge(startTime).lt(endTime).and(
                                                RecordSchemaB.dataType.eq(20047L))
                                )
                )
        )) {
            return collectPkgDetails(midAppUsageFrequencyBeans);
        }
    }

    /**
     * Produces zero or one bean. The whole sorted list is serialised into one activatedList, and
     * the bean is stamped with the day start passed in as timestamp.
     */
    private List<MidActivatedAppsBean> buildActivatedList(List<PkgDetails> localPkgList, long timestamp) {
        List<MidActivatedAppsBean> beans = new ArrayList<>(0);
        if (!localPkgList.isEmpty()) {
            MidActivatedAppsBean midActivatedAppsBean = new MidActivatedAppsBean();
            midActivatedAppsBean.setTimestamp(timestamp);
            midActivatedAppsBean.setActivatedList(JsonOps.toJson(localPkgList));
            beans.add(midActivatedAppsBean);
        }
        return beans;
    }
}
