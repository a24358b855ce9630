package com.huawei.pengine.analyze;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.storage.columns.UpPropertyColumns;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>maxValidCount and namesAtLeast can only be used after #AnalyzeTaskRegistry is initialized.</p>
 * <p>this class include these method :</p>
 * <p>maxValidCount : returns the maximum effective count of all ready tasks.</p>
 * <p>daysSinceSwitch : returns the days since the switch was enabled.</p>
 * <p>effectiveCount : returns the effective count of a task.</p>
 * <p>namesAtLeast : returns the names of the tasks whose effective count reaches the given minimum.</p>
 */
abstract class HistoryUtil {

    /**
     * 函数的有效值，同样适用于函数的执行日期和执行次数
     * 当决策函数的决策策略为最小损失策略时返回优先级，否则返回优先级和最大值的最小值
     *
     * @param jobConfig 需要处理的jobConfig bean
     * @param moduleId  优先级最大值
     * @return 经过判断返回优先级或者优先级和最大值的最小值
     */
    static int effectiveCount(JobConfig jobConfig, int moduleId) {
        int priority = jobConfig.getPriority();
        // The MIN_LOSS_CONFIG policy returns the priority unchanged. Every other policy caps it at
        // moduleId. For example, priority 12 with moduleId 7 gives 7 unless the policy is
        // MIN_LOSS_CONFIG.
        switch (jobConfig.getResumePolicy()) {
            case MIN_LOSS_CONFIG:
                return priority;
            default:
                return Integer.min(priority, moduleId);
        }
    }

    /**
     * 获取开关打开之后的天数
     *
     * @param curDate 当前时间戳
     * @return 返回开关打开之后的天数
     */
    static int daysSinceSwitch(long curDate) {
        // Only the newest switch record by timestamp counts.
        BaseBean switchBean = DataAccess.selectOne(QueryBuilder.from(SwitchBean.class)
                .orderBy(UpPropertyColumns.timestamp, "desc")
                .limit(1));
        // No record means no limit, so callers get Integer.MAX_VALUE days.
        if (switchBean == null) {
            Logger.getInstance().warn("switch bean is null, suppose switch is enabled long long ago");
            return Integer.MAX_VALUE; // supposes switch was opened long long ago
        }
        long switchDate = DateUtils.toEpochDay(switchBean.getTimestamp());
        long today = DateUtils.toEpochDay(curDate);
        // A switch dated today or later is only logged. The subtraction below still runs.
        if (switchDate >= today) {
            Logger.getInstance().warn("switch is enabled in future");
            Logger.getInstance().error("switch enable date: " + DateUtils.formatDateTime(switchBean.getTimestamp()));
            Logger.getInstance().error("today: " + DateUtils.formatDateTime(curDate));
        }
        // Counts whole days strictly between the switch day and today. Switch on epoch day 100
        // with today 103 gives 2, and a switch today gives -1.
        return (int) (today - switchDate - 1);
    }

    /**
     * 返回有效值名单
     *
     * @param minCount  最小值
     * @param maxValue 最大值
     * @return 返回大于最小值的功能名单
     */
    static List<String> namesAtLeast(long minCount, int maxValue) {
        // Needs AnalyzeTaskRegistry to be initialized, as the class comment requires. No ready
        // tasks gives an empty list.
        List<JobConfig> jobConfigList = AnalyzeTaskRegistry.getReadyTasks();
        List<String> jobNames = new ArrayList<>(jobConfigList.size());
        for (JobConfig jc : jobConfigList) {
            // minCount is inclusive.
            if (effectiveCount(jc, maxValue) >= minCount) {
                jobNames.add(jc.getName());
            }
        }
        return jobNames;
    }

    /**
     * 获得所有历史数据可用天数的最大值
     *
     * @param moduleId max module id
     * @return 返回所有历史数据可用天数的最大值
     */
    static int maxValidCount(int moduleId) {
        // Starts at 0, so no ready tasks, or only counts of 0 or less, give 0.
        int maxCount = 0;
        for (JobConfig jc : AnalyzeTaskRegistry.getReadyTasks()) {
            int temp = effectiveCount(jc, moduleId);
            if (temp > maxCount) {
                maxCount = temp;
            }
        }
        return maxCount;
    }
}
