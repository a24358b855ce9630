package com.huawei.pengine.analyze;

import com.huawei.pengine.callback.Session2;

import java.util.List;

/**
 * API for creating jobs and listing their times.
 */
public interface AnalyzeJobStore {
    /**
     * Lists pending command times.
     * @return pending command times.
     */
    List<Long> listPendingTimes();

    /**
     * Creates a job for given time.
     * @param job job to be added
     * @param time time for new job
     */
    void createJob(Session2 job, long time);
}
