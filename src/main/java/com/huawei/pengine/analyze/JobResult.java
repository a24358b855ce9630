package com.huawei.pengine.analyze;

/**
 * job result
 *
 */
public enum JobResult
{
	/**
	 * Stored through toString in the result column of jobs and tasks.
	 */
	SUCCESS, // job result when job finished with success
	FAILURE // job result when job finished with failure
}
