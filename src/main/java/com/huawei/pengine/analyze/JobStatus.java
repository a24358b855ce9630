package com.huawei.pengine.analyze;

/**
 * job status
 *
 */
public enum JobStatus
{
	/**
	 * when job status is ready, means that job is ready for execution
	 */
	READY,

	/**
	 * when job status is running, means that job is running
	 */
	RUNNING,

	/**
	 * when job status is suspended, means that job is suspended due to screen on,
	 * not charging or job duration out.
	 */
	SUSPENDED,

	/**
	 * when job status is stopped, means that the job is stopped and its current
	 * task is terminated.
	 */
	STOPPED,

	/**
	 * when job status is finish, means that job is not running
	 */
	FINISH
}
