/*
 * Holds a fixed registry of five job configurations, keyed by job name. The registry is built once
 * in a static initializer when the class loads. All five entries share the same type, schedule
 * settings, priority, resume policy and empty dependency list. They differ only in name, job class
 * and version. Callers reach the registry only through getTasks, and the class cannot be
 * instantiated.
 */
package com.huawei.pengine.android.schema;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.access.JobType;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.android.clone.CloneImportTask;
import com.huawei.pengine.android.cleanup.CleanDataConfigTask;
import com.huawei.pengine.android.cleanup.SwitchHistoryCleaner;
import com.huawei.pengine.android.priority.PriorityCleanupTask;
import com.huawei.pengine.android.task.FilterListInitTask;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link JobConfig}
 *
 */
public final class TaskRegistry {
    /**
     * The map is filled by the static block below, before getTasks can first return. It is a plain
     * HashMap, so iteration order does not follow insertion order.
     */
    private static final Map<String, JobConfig> tasks = new HashMap<>();

    /**
     * getter
     * {@link #tasks}
     *
     * @return Returns the map of tasks
     */
    public static final Map<String, JobConfig> getTasks() {
        // Returns the live map itself, not a copy. Any put or remove made by a caller changes the
        // registry seen by every other caller. The map also has no synchronization of its own.
        return tasks;
    }

    static {
        // Each entry sets version, type NORMAL, resume days 0, an empty group, priority 7, policy
        // MIN_LOSS_CONFIG_SWITCH and no dependencies. Only the name, job class and version vary
        // between entries.
        JobConfig filterListInitTask = new JobConfig();
        filterListInitTask.setName("initFilterListTask");
        filterListInitTask.setJobClass(FilterListInitTask.class);
        filterListInitTask.setVersion(0);
        filterListInitTask.setType(JobType.NORMAL);
        filterListInitTask.setResumeDays(0);
        filterListInitTask.setGroup("");
        filterListInitTask.setPriority(7);
        filterListInitTask.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        filterListInitTask.setDepends(new String[]{});
        // The map key repeats the name given to setName. A later put with the same key would
        // replace this entry.
        tasks.put("initFilterListTask", filterListInitTask);

        JobConfig priorityCleanupTask = new JobConfig();
        priorityCleanupTask.setName("processPriorityCleanupTask");
        priorityCleanupTask.setJobClass(PriorityCleanupTask.class);
        // Of the five entries, only this one and cleanDataTask, with version 10, have a non-zero
        // version.
        priorityCleanupTask.setVersion(40);
        priorityCleanupTask.setType(JobType.NORMAL);
        priorityCleanupTask.setResumeDays(0);
        priorityCleanupTask.setGroup("");
        priorityCleanupTask.setPriority(7);
        priorityCleanupTask.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        priorityCleanupTask.setDepends(new String[]{});
        tasks.put("processPriorityCleanupTask", priorityCleanupTask);

        JobConfig cleanService = new JobConfig();
        cleanService.setName("cleanDataTask");
        cleanService.setJobClass(CleanDataConfigTask.class);
        cleanService.setVersion(10);
        cleanService.setType(JobType.NORMAL);
        cleanService.setResumeDays(0);
        cleanService.setGroup("");
        cleanService.setPriority(7);
        cleanService.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        cleanService.setDepends(new String[]{});
        tasks.put("cleanDataTask", cleanService);

        JobConfig switchHistoryCleanTask = new JobConfig();
        switchHistoryCleanTask.setName("cleanSwitchHistory");
        switchHistoryCleanTask.setJobClass(SwitchHistoryCleaner.class);
        switchHistoryCleanTask.setVersion(0);
        switchHistoryCleanTask.setType(JobType.NORMAL);
        switchHistoryCleanTask.setResumeDays(0);
        switchHistoryCleanTask.setGroup("");
        switchHistoryCleanTask.setPriority(7);
        switchHistoryCleanTask.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        switchHistoryCleanTask.setDepends(new String[]{});
        tasks.put("cleanSwitchHistory", switchHistoryCleanTask);

        JobConfig cloneImportTask = new JobConfig();
        cloneImportTask.setName("cloneImportTask");
        cloneImportTask.setJobClass(CloneImportTask.class);
        cloneImportTask.setVersion(0);
        cloneImportTask.setType(JobType.NORMAL);
        cloneImportTask.setResumeDays(0);
        cloneImportTask.setGroup("");
        cloneImportTask.setPriority(7);
        cloneImportTask.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        cloneImportTask.setDepends(new String[]{});
        tasks.put("cloneImportTask", cloneImportTask);
    }

    /**
     * The private constructor, with static-only access, keeps the class from being instantiated.
     */
    private TaskRegistry() {
    }
}
