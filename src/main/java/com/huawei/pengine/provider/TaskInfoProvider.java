package com.huawei.pengine.provider;

import com.huawei.pengine.access.JobConfig;

import java.util.Collection;

/**
 * JobConfig provider, used to get JobConfig of a named task
 *
 */
public interface TaskInfoProvider {
    /**
     * get JobConfig of given name
     * 
     * @param name name of interested JobConfig
     * @return given name related JobConfig
     */
    JobConfig getTaskInfo(String name);

    /**
     * get all the provided JobConfig names
     * 
     * @return all provided JobConfig names
     */
    Collection<String> getTaskNames();
}
