/*
 * Serves JobConfig objects by task name from a caller-supplied map, and merge folds another
 * provider's map into it.
 */
package com.huawei.pengine.base;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.common.ioc.Mergeable;
import com.huawei.pengine.provider.TaskInfoProvider;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.Collection;
import java.util.Map;

/**
 * default JobConfig information provider backed by a map from name to JobConfig
 *
 */
public class DefaultTaskInfoProvider implements TaskInfoProvider, Mergeable {

    /**
     * TaskInfo info holder
     */
    private Map<String, JobConfig> taskInfos;

    /**
     * construct DefaultTaskInfoProvider with given taskInfos
     *
     * @param taskInfos map of taskInfos
     */
    public DefaultTaskInfoProvider(Map<String, JobConfig> taskInfos) {
        Assert.assertNotNull(taskInfos);
        // The map is stored as is, so later changes by the caller, and merges, show through
        // getTaskInfo and getTaskNames.
        this.taskInfos = taskInfos;
    }

    @Override
    public JobConfig getTaskInfo(String name) {
        return taskInfos.get(name);
    }

    @Override
    public Collection<String> getTaskNames() {
        // This is the map's live key view, so it changes after a merge rather than being a
        // snapshot.
        return taskInfos.keySet();
    }

    @Override
    public DefaultTaskInfoProvider merge(Mergeable other) {
        if (!(other instanceof DefaultTaskInfoProvider)) {
            throw new UtilException("DefaultTaskInfoProvider, type mismatch, can not merge");
        }
        // A name present in both maps now points to the other provider's JobConfig.
        taskInfos.putAll(((DefaultTaskInfoProvider) other).taskInfos);
        return this;
    }
}
