/*
 * Function that runs DependencySorter.prepareTask on a JobConfig and returns that same object; it
 * is shared through the INSTANCE singleton.
 */
package com.huawei.pengine.analyze;

import com.huawei.pengine.access.JobConfig;

import java.util.function.Function;

public final class TaskStatusMapper implements Function<JobConfig, JobConfig> {
    public static final TaskStatusMapper INSTANCE = new TaskStatusMapper();

    private TaskStatusMapper() {
    }

    @Override
    public final JobConfig apply(final JobConfig config) {
        DependencySorter.prepareTask(config);
        return config;
    }
}
