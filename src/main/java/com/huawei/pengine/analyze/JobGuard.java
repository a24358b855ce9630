package com.huawei.pengine.analyze;

import com.huawei.pengine.callback.ProgressListener;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database2.QueryResult;
import com.huawei.pengine.provider.Availability;
import com.huawei.pengine.provider.ConfigFlags;
import com.huawei.pengine.provider.Enablable;
import com.huawei.pengine.provider.Timestamped;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.GlobalConfig;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.PengineException;
import com.huawei.pengine.util2.UtilException;

import java.util.stream.Stream;

/**
 * Guard for running jobs
 *
 */
public class JobGuard implements ProgressListener
{
	/**
	 *
	 * get current Job Guard
	 *
	 * @return returns current job guard
	 */
	public static final JobGuard getInstance()
	{
		return INSTANCE;
	}

	/**
	 *
	 * create a stream that reports its progress to the job guard
	 *
	 * @param result the query result
	 * @param <T> the entity class type
	 * @return the stream
	 */
	public static <T> Stream<T> streamOf(QueryResult<T> result)
	{
		Assert.assertNotNull(result);
		// Each element the stream yields calls onProgress, so a long query can be stopped or
		// suspended midway.
		return result.streamWithProgress(getInstance());
	}

	/**
	 * Setting a deadline field to this value disables that duration check.
	 */
	public static final long NO_LIMIT = -1;

	private static final JobGuard INSTANCE = new JobGuard();

	private boolean checkCharging = true;

	/**
	 * Holds the time the current epoch started (execute stores now()); checkDurations measures
	 * elapsed time from it.
	 */
	private long epochDeadline;

	private JobInstance job;

	/**
	 * Set to now() when runAll starts and to NO_LIMIT before the cleanup job.
	 */
	private long totalDeadline;

	/**
	 * check if epoch run duration or total run duration is reached
	 */
	private void checkDurations()
	{
		// Example: started at 1000 with a limit of 500, the check throws from 1501 on. Status is
		// set to SUSPENDED before throwing so finishJob keeps it instead of writing FINISH.
		long now = DateUtils.now();
		if (epochDeadline != NO_LIMIT && now - epochDeadline > GlobalConfig.EPOCH_RUN_MILLIS)
		{
			job.setStatus(JobStatus.SUSPENDED);
			throw new PengineException("job is terminated because epoch run duration is reached");
		}
		if (totalDeadline != NO_LIMIT && now - totalDeadline > GlobalConfig.TOTAL_RUN_MILLIS)
		{
			job.setStatus(JobStatus.SUSPENDED);
			throw new PengineException("job is terminated because total run duration is reached");
		}
	}

	/**
	 * check screen state or charging state
	 */
	private void checkScreenAndCharging()
	{
		// Suspends when the timestamp is negative or isExpired returns false.
		long timestamp = ServiceLocator.get(Timestamped.class).getTimestamp();
		boolean charging = ServiceLocator.get(Timestamped.class).isExpired();
		if ((timestamp < 0) || (!charging))
		{
			job.setStatus(JobStatus.SUSPENDED);
			throw new PengineException("suspend job because of screen on or being not charging");
		}
	}

	/**
	 * check job state, and terminate current task if job is stopped
	 */
	private void checkNotStopped()
	{
		if (job.getStatus() == JobStatus.STOPPED)
		{
			throw new JobStoppedException("stop current task because of the job is stopped");
		}
	}

	public void clear()
	{
		job = null;
	}

	/**
	 * @return the job
	 */
	public JobInstance getJob()
	{
		return this.job;
	}

	public long getTotalDeadline()
	{
		return totalDeadline;
	}

	@Override
	public void onProgress()
	{
		// Outside a job, before setJob or after clear, progress is ignored.
		if (job == null)
		{
			return;
		}

		// Switch checks throw UtilException and leave the status unchanged; the suspend checks
		// throw PengineException, which execute rethrows to its caller.
		boolean autoRunEnabled = ServiceLocator.get(ConfigFlags.class).isEnabled() || ServiceLocator.get(ConfigFlags.class).isDebug();

		if (autoRunEnabled && !ServiceLocator.get(Availability.class).isAvailable())
		{
			Logger.getInstance().error("intelligence switch is off, stop task");
			throw new UtilException("stop task because of intelligence switch is off");
		}

		if (ServiceLocator.get(ConfigFlags.class).isRecording() && !ServiceLocator.get(Enablable.class).isEnabled())
		{
			Logger.getInstance().error("personalizedRecSwitch is off, stop task");
			throw new UtilException("stop task because of personalizedRecSwitch is off");
		}

		checkNotStopped();

		// The screen and charging check applies only in auto-run mode and can be turned off with
		// setCheckCharging.
		if (autoRunEnabled && checkCharging)
		{
			checkScreenAndCharging();
		}

		checkDurations();
	}

	/**
	 * @param checkCharging the checkCharging to set
	 */
	public void setCheckCharging(boolean checkCharging)
	{
		this.checkCharging = checkCharging;
	}

	/**
	 * @param job
	 *            the job to set
	 */
	public void setJob(JobInstance job)
	{
		this.job = job;
	}

	public void setEpochDeadline(long epochDeadline)
	{
		this.epochDeadline = epochDeadline;
	}

	public void setTotalDeadline(long totalDeadline)
	{
		this.totalDeadline = totalDeadline;
	}
}
