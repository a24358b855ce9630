package com.huawei.pengine.analyze;

import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.provider.Marker;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.PengineException;

import java.util.List;
import java.util.stream.Collectors;

/**
 * allup job group for running allup tasks
 *
 */
class AllUpJobGroup
{
	/**
	 * Id the insert returns when it fails; jobs with it are never queued.
	 */
	private static final long NO_ID = -1;

	/**
	 *
	 * @param analyzeTime analyze time
	 * @param createTime create time
	 * @param type job type
	 * @param tasks task names
	 * @return job
	 */
	private static JobInstance createJob(long analyzeTime, long createTime, String type, List<String> tasks)
	{
		JobInstance job = new JobInstance();
		job.setType(type);
		// Comma-joined to match the split in JobLauncher's parseTaskNames.
		job.setTasks(tasks.stream().collect(Collectors.joining(",")));
		job.setStatus(JobStatus.READY);
		job.setCreateTime(createTime);
		job.setAnalyzeTime(analyzeTime);
		job.setId(DataAccess.insert(job));

		// The job is returned even on failure; each caller checks the id before keeping it.
		if (job.getId() == AllUpJobGroup.NO_ID)
		{
			Logger.getInstance().trace("failed to create a job because the insert operation failed");
		}
		return job;
	}

	private JobInstance startupJob;

	private JobInstance cleanupJob;

	private JobInstance reportJob;

	private JobLauncher launcher = new JobLauncher();
	private List<JobInstance> userProfileJobs = CollectionUtil.emptyList();

	private boolean runSafely(Marker context, JobInstance job, String tag)
	{
		if (job == null)
		{
			// A missing job counts as success, so absent startup, report or cleanup jobs are
			// skipped.
			return true;
		}

		try
		{
			this.launcher.launch(context, job, tag);
			return true;
		}
		catch (JobStoppedException | PengineException e)
		{
			// Only stop and suspend exceptions return false; others propagate out of runAll.
			return false;
		}
	}

	/**
	 *
	 * @param analyzeTime analyzeTime
	 * @param taskNames task names
	 * @param firstFlag		if true,insert to top of prioritylist
	 */
	void addUserProfileJob(long analyzeTime, List<String> taskNames, boolean firstFlag)
	{
		JobInstance job = createJob(analyzeTime, DateUtils.now(), "userProfile", taskNames);
		if (job.getId() != NO_ID)
		{
			if (firstFlag)
			{
				// firstFlag puts the job ahead of all queued userProfile jobs.
				this.userProfileJobs.add(0, job);
			}
			else
			{
				this.userProfileJobs.add(job);
			}
		}
	}

	/**
	 *
	 * @param analyzeTime analyze time
	 * @param taskNames task names
	 */
	void createCleanupJob(long analyzeTime, List<String> taskNames)
	{
		JobInstance job = createJob(analyzeTime, DateUtils.now(), "cleanup", taskNames);
		if (job.getId() != NO_ID)
		{
			this.cleanupJob = job;
		}
	}

	void createReportJob(long analyzeTime, List<String> taskNames)
	{
		JobInstance job = createJob(analyzeTime, DateUtils.now(), "reportcloud", taskNames);
		if (job.getId() != NO_ID)
		{
			this.reportJob = job;
		}
	}

	/**
	 *
	 * @param analyzeTime analyze time
	 * @param taskNames task names
	 */
	void createStartupJob(long analyzeTime, List<String> taskNames)
	{
		JobInstance job = createJob(analyzeTime, DateUtils.now(), "startup", taskNames);
		if (job.getId() != NO_ID)
		{
			this.startupJob = job;
		}
	}

	/**
	 * run all up job group immediately
	 *
	 * @param priority the priority
	 * @param tag tag
	 */
	void runAll(Marker priority, String tag)
	{
		// Starts the total-duration clock, which covers every job up to cleanup.
		JobGuard.getInstance().setTotalDeadline(DateUtils.now());
		// Fixed order: startup, userProfile jobs, report, cleanup. A failed startup skips
		// everything else, cleanup included.
		if (!runSafely(priority, this.startupJob, tag))
		{
			return;
		}
		for (JobInstance job : this.userProfileJobs)
		{
			if (!runSafely(priority, job, tag))
			{
				Logger.getInstance().error("AllUp job finished with status TIMEOUT");
				JobGuard.getInstance().setTotalDeadline(JobGuard.NO_LIMIT);
				return;
			}
		}
		// The report result is ignored; cleanup runs either way.
		runSafely(priority, this.reportJob, tag);
		// Lifting the total limit before cleanup keeps TOTAL_RUN_MILLIS from cutting it short; the
		// epoch limit still applies.
		JobGuard.getInstance().setTotalDeadline(JobGuard.NO_LIMIT);
		runSafely(priority, this.cleanupJob, tag);
		Logger.getInstance().error("AllUp job finished with status FINISH");
	}

	/**
	 *
	 *
	 * @return true when there are pending jobs
	 */
	boolean hasPendingJobs()
	{
		return this.startupJob != null || !this.userProfileJobs.isEmpty() || this.reportJob != null || this.cleanupJob != null;
	}

	void resumeJob(JobInstance job)
	{
		Logger.getInstance().debug("begin to resume job " + job.getId() + " from database");
		// READY is set only in memory; execute persists the status when it stores RUNNING.
		job.setStatus(JobStatus.READY);
		// Resumed jobs run after the ones already queued.
		this.userProfileJobs.add(job);
	}

	/**
	 * @param cleanupJob
	 *            the cleanupJob to set
	 */
	void setCleanupJob(JobInstance cleanupJob)
	{
		this.cleanupJob = cleanupJob;
	}

	void setReportJob(JobInstance reportJob)
	{
		this.reportJob = reportJob;
	}

	/**
	 * @param startupJob
	 *            the startupJob to set
	 */
	void setStartupJob(JobInstance startupJob)
	{
		this.startupJob = startupJob;
	}
}
