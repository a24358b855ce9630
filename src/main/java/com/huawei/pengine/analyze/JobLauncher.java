/*
 * Runs one stored job instance: launch wraps it in a JobExecution, and execute marks it RUNNING,
 * splits its comma-separated task names, resolves them to configs through AnalyzeTaskRegistry and
 * loads this job's existing task records by name. Each config runs once, or once per pending time
 * of its backtrace store, and JobGuard.onProgress is checked before each run. The JobGuard
 * singleton holds the running job and its epoch deadline for the whole run, while a
 * TaskRecordContext collects task data across configs. At the end finishJob persists the job
 * status and result, and only a stop or a PengineException is rethrown to the caller.
 */
package com.huawei.pengine.analyze;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.access.JobType;
import com.huawei.pengine.callback.EventListener2;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.Marker;
import com.huawei.pengine.storage.columns.HisTaskColumns;
import com.huawei.pengine.storage.columns.TaskColumns;
import com.huawei.pengine.util.ExceptionHelper;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.PengineException;
import com.huawei.pengine.util2.ReflectUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Launches a job instance and runs its tasks
 *
 */
class JobLauncher
{
	/**
	 * A new JobExecution is built for each launch and holds one run's marker, job and tag.
	 */
	private static class JobExecution
	{
		private final Marker context;

		private final JobInstance job;

		private final String tag;

		JobExecution(Marker context, JobInstance job, String tag)
		{
			this.context = context;
			this.job = job;
			this.tag = tag;
		}

		/**
		 *
		 * record once task when its task type is JOB_ONCE or VERSION_ONCE
		 *
		 * @param config the task
		 */
		private void recordOnceTask(JobConfig config)
		{
			// Only once-type tasks leave history rows; the version column stores getResumeDays,
			// which the VERSION_ONCE query in shouldRunTask matches on.
			if (!(config.getType() == JobType.JOB_ONCE || config.getType() == JobType.VERSION_ONCE))
			{
				return;
			}

			UpOnceTaskHistory history = new UpOnceTaskHistory();
			history.setTaskName(config.getName());
			history.setTaskType(config.getType().toString());
			history.setVersion(config.getResumeDays());
			history.setExecuteTime(DateUtils.now());
			DataAccess.insert(history);
		}

		/**
		 *
		 * @param taskName task name
		 * @param config the task
		 * @param task the task instance
		 * @param analyzeTime analyzeTime , parameter of DAY_ONCE task
		 * @return true when the task should run
		 */
		private boolean shouldRunTask(String taskName, JobConfig config, TaskInstance task, long analyzeTime)
		{
			// An existing record for this job decides alone: anything not FINISH, such as a task
			// left RUNNING by a suspend, is run again.
			if (task != null)
			{
				return task.getState() != TaskState.FINISH;
			}

			switch (config.getType())
			{
				// VERSION_ONCE runs only if no history row has this name together with this
				// resume-days value.
				case VERSION_ONCE:

					try (Stream<UpOnceTaskHistory> stream = DataAccess.<UpOnceTaskHistory>select(QueryBuilder.from(UpOnceTaskHistory.class)
							.where(HisTaskColumns.taskName.eq(config.getName())
									.and(HisTaskColumns.version.eq(config.getResumeDays())))).stream())
					{

						return !stream.findFirst().isPresent();
					}
				case DAY_ONCE:
					// DAY_ONCE looks for a task record with this exact task name whose createTime
					// is at least startTime and below endTime, both derived from analyzeTime by
					// DateUtils.startOfDayOf.
					long startTime = DateUtils.startOfDayOf(analyzeTime, 0);
					long endTime = DateUtils.startOfDayOf(startTime, 1);
					LogicalExpression filter = TaskColumns.taskName.eq(taskName)
							.and(TaskColumns.createTime.ge(startTime).lt(endTime));
					try (Stream<TaskInstance> stream = DataAccess.<TaskInstance>select(QueryBuilder.from(TaskInstance.class).where(filter))
							.stream())
					{
						return !stream.findFirst().isPresent();
					}
				// JOB_ONCE is blocked by any history row with this name, whatever its version.
				case JOB_ONCE:

					try (Stream<UpOnceTaskHistory> stream = DataAccess.<UpOnceTaskHistory>select(QueryBuilder.from(UpOnceTaskHistory.class)
							.where(HisTaskColumns.taskName.eq(config.getName()))).stream())
					{

						return !stream.findFirst().isPresent();
					}
				// Other types always run when this job has no record for them.
				default:
					return true;
			}
		}

		private Map<String, TaskInstance> loadTaskRecords()
		{
			Comparison jobIdFilter = TaskColumns.jobId.eq(this.job.getId());
			List<TaskInstance> tasks = BeanDbUtils.queryList(QueryBuilder.from(TaskInstance.class).where(jobIdFilter));
			Map<String, TaskInstance> result = new HashMap<>(tasks.size());

			for (TaskInstance task : tasks)
			{
				// If two records share a name, the later one in the query result replaces the
				// earlier.
				result.put(task.getTaskName(), task);
			}
			return result;
		}

		private void runBacktraceTasks(TaskRecordContext context, Map<String, TaskInstance> tasks, JobConfig config, TaskCounter counter, JobGuard guard)
		{
			try
			{
				// A stop is rethrown to end the job; any other RuntimeException here, including one
				// from guard.onProgress, ends only this config's pending times; it is logged and the
				// job goes on with the next config.
				AnalyzeJobStore store = (AnalyzeJobStore) ReflectUtils.newPublicInstance((Class) ClassUtil.cast(config.getBacktrace()));
				// The store's job is created for the analyze time before its pending times are
				// listed, and the context is given the store so the tasks can reach it.
				store.createJob(context, this.job.getAnalyzeTime());
				context.setConfig(store);
				for (Long timestamp : store.listPendingTimes())
				{
					// Checking before each time lets a long backtrace end between times.
					guard.onProgress();
					runTask(context, tasks, config, counter, timestamp);
				}
			}
			catch (JobStoppedException e)
			{
				// A stop is passed on so execute's catch ends the whole job.
				throw e;
			}
			catch (RuntimeException e)
			{
				Logger.getInstance().trace("failed to execute backtrace tasks, " + ExceptionHelper.getSafeSimpleName(e));
			}
		}

		private void runTask(TaskRecordContext context, Map<String, TaskInstance> tasks, JobConfig config, TaskCounter counter, Long timestamp)
		{
			TaskInstance task = null;
			try
			{
				// For example, base name "taskA" with a timestamp becomes "taskA_" plus the
				// formatted date, so each backtrace time gets its own record and its own
				// once-per-day check.
				String taskName = taskNameFor(config.getName(), timestamp);
				Logger.getInstance().debug("begin to execute task " + taskName);

				task = tasks.get(taskName);

				if (!shouldRunTask(taskName, config, task, this.job.getAnalyzeTime()))
				{
					if (task != null)
					{
						// A skipped task still puts its saved attrs into the context so that later
						// tasks can read them.
						context.recordData(taskName, JsonBag.fromJson(task.getAttrs()));
					}
					Logger.getInstance().debug("task " + taskName + " complete before, ignore");
					counter.setIgnored(counter.getIgnored() + 1);
					return;
				}

				// The record exists before the task runs, so markTaskFailed has a row to update if
				// the task throws.
				task = getOrCreateTaskInstance(task, taskName);
				context.recordData(taskName, JsonBag.fromJson(task.getAttrs()));

				Object taskObj = ReflectUtils.newPublicInstance(config.getJobClass());
				EventListener2 listener = ClassUtil.castOptional(taskObj, EventListener2.class).orElse(null);
				// A job class that is not an EventListener2 returns here: nothing is saved to the
				// record and no counter changes.
				if (listener == null)
				{
					return;
				}
				// Backtrace runs get their own timestamp, and plain runs get the job's analyze
				// time.
				listener.onEvent(context, timestamp != null ? timestamp : job.getAnalyzeTime());

				task.setAttrs(context.getState().toJsonString());
				saveTaskResult(task, TaskState.FINISH, null);
				recordOnceTask(config);
				Logger.getInstance().debug("task " + taskName + " complete");
				counter.setSucceeded(counter.getSucceeded() + 1);
			}
			catch (JobStoppedException e)
			{
				// The once-history is written even on a stop, so a stopped once-type task is
				// skipped on later runs.
				this.job.setStatus(JobStatus.STOPPED);
				recordOnceTask(config);
				Logger.getInstance().error("job is stopped");
				throw e;
			}
			catch (Throwable e)
			{
				// Any other Throwable, including a PengineException raised by the guard inside the
				// task, counts as a failure and the loop goes on; the next guard.onProgress in
				// execute then raises it again.
				markTaskFailed(context, task, e);
				Logger.getInstance().debug("failed to execute task " + config.getName());
				counter.setFailed(counter.getFailed() + 1);
			}
		}

		private String[] parseTaskNames()
		{
			String taskNames = this.job.getTasks();
			String[] list = new String[0];
			// Null or blank tasks give an empty array. The split on "," matches the joining done
			// in AllUpJobGroup.createJob.
			if (taskNames != null && !"".equals(taskNames.trim()))
			{
				list = taskNames.split(",");
			}
			return list;
		}

		/**
		 *
		 * gets or create task instance
		 *
		 * @param task the task instance from database
		 * @param taskName the task name
		 * @return the task instance
		 */
		private TaskInstance getOrCreateTaskInstance(TaskInstance task, String taskName)
		{
			if (task != null)
			{
				return task;
			}

			task = new TaskInstance();
			task.setJobId(this.job.getId());
			task.setTaskName(taskName);
			task.setCreateTime(DateUtils.now());
			task.setLastModifyTime(DateUtils.now());
			task.setAttrs("{}");
			DataAccess.insert(task);
			return task;
		}

		private String taskNameFor(String baseName, Long timestamp)
		{
			if (timestamp == null)
			{
				return baseName;
			}
			return baseName + "_" + DateUtils.formatDate(timestamp);
		}

		/**
		 *
		 * do some cleanup work after the job stopped
		 *
		 * @param throwable throwable
		 */
		private void finishJob(Throwable throwable)
		{
			// STOPPED and SUSPENDED are kept; every other status becomes FINISH, even when a
			// throwable was caught.
			if (this.job.getStatus() != JobStatus.STOPPED && this.job.getStatus() != JobStatus.SUSPENDED)
			{
				this.job.setStatus(JobStatus.FINISH);
			}

			this.job.setLastModifyTime(DateUtils.now());

			// The job is marked FAILURE only when execute caught a throwable; tasks that failed on
			// their own leave it SUCCESS.
			if (throwable != null)
			{
				this.job.setResult(JobResult.FAILURE.toString());
				this.job.setResultDesc(ExceptionHelper.getSafeMessage(throwable));
			}
			else
			{
				this.job.setResult(JobResult.SUCCESS.toString());
				this.job.setResultDesc("success");
			}
			DataAccess.update(this.job);
		}

		/**
		 *
		 * saves task running result
		 *
		 * @param task task
		 * @param resultState result state
		 * @param throwable throwable
		 */
		private void saveTaskResult(TaskInstance task, TaskState resultState, Throwable throwable)
		{
			task.setState(resultState);
			task.setResult((throwable != null ? JobResult.FAILURE : JobResult.SUCCESS).toString());
			task.setResultDesc(throwable != null ? ExceptionHelper.getSafeMessage(throwable) : "success");
			task.setLastModifyTime(DateUtils.now());
			DataAccess.update(task);

		}

		/**
		 *
		 * when a exception is thrown by the task, marks the task failed if the task
		 * should no longer be executed.
		 *
		 * @param context task result context
		 * @param task task instance
		 * @param throwable throwable
		 */
		private void markTaskFailed(TaskRecordContext context, TaskInstance task, Throwable throwable)
		{
			if (task == null)
			{
				return;
			}

			TaskState state = TaskState.FINISH;
			// A task that failed while the job is suspended stays RUNNING, so shouldRunTask
			// retries it on the next launch; any other failure is marked FINISH and is not
			// retried.
			if (this.job.getStatus() == JobStatus.SUSPENDED)
			{
				state = TaskState.RUNNING;
			}

			// Whatever the task had recorded under its name is kept as the attrs, even though the
			// task failed.
			JsonBag newResult = context.getStateByName(task.getTaskName());

			if (newResult != null)
			{
				task.setAttrs(newResult.toJsonString());
			}
			saveTaskResult(task, state, throwable);
		}

		/**
		 * the tag
		 */
		public String getTag()
		{
			return tag;
		}

		void execute()
		{
			JobGuard guard = JobGuard.getInstance();
			// The epoch deadline is reset for each job, so every job gets its own EPOCH_RUN_MILLIS
			// budget, while runAll sets the total deadline.
			guard.setEpochDeadline(DateUtils.now());

			Logger.getInstance().error("start to run job " + this.job.getId() + "(" + this.job.getType() + "), analyze time is "
					+ DateUtils.formatDateTime(this.job.getAnalyzeTime()));

			this.job.setStatus(JobStatus.RUNNING);
			this.job.setLastModifyTime(DateUtils.now());
			DataAccess.update(this.job);

			Throwable throwable = null;
			TaskRecordContext context = new TaskRecordContext(this.context);

			// The guard must hold the job, because onProgress returns without any check while its
			// job is null.
			guard.setJob(this.job);
			String[] taskNames = parseTaskNames();
			List<JobConfig> configList = AnalyzeTaskRegistry.resolveTasks(taskNames);
			// tasksSize counts configs, not backtrace times, so the logged total can differ from
			// the sum of the counters.
			int tasksSize = configList.size();
			TaskCounter counter = new TaskCounter();

			try
			{
				Map<String, TaskInstance> tasks = loadTaskRecords();

				for (JobConfig config : configList)
				{
					guard.onProgress();
					if (config.getBacktrace() == null)
					{
						runTask(context, tasks, config, counter, null);
					}
					else
					{
						runBacktraceTasks(context, tasks, config, counter, guard);
					}
				}
			}
			catch (Throwable e)
			{
				throwable = e;
				Logger.getInstance().trace("failed to exectue job " + this.job.getId());
			}

			// The guard is cleared before finishJob, so later progress callbacks ignore this job.
			guard.clear();
			Logger.getInstance().error(this.job.getType() + " job: all tasks finished, total: " + tasksSize + ", ignored: "
					+ counter.getIgnored() + ", succeed: " + counter.getSucceeded() + ", failed: " + counter.getFailed());

			finishJob(throwable);

			Logger.getInstance().error("job finished with status " + this.job.getStatus());
			// Only these two are rethrown, so that runSafely returns false and runAll stops; any
			// other throwable ends here after being stored as FAILURE.
			if (throwable instanceof JobStoppedException || throwable instanceof PengineException)
			{
				throw (RuntimeException) throwable;
			}
		}

		/**
		 *
		 * Class for counting success and failure tasks
		 *
		 */
		static class TaskCounter
		{
			private int ignored;

			private int failed;

			private int succeeded;

			int getFailed()
			{
				return failed;
			}

			int getIgnored()
			{
				return ignored;
			}

			int getSucceeded()
			{
				return succeeded;
			}

			void setFailed(int failed)
			{
				this.failed = failed;
			}

			void setIgnored(int ignored)
			{
				this.ignored = ignored;
			}

			void setSucceeded(int succeeded)
			{
				this.succeeded = succeeded;
			}
		}
	}

	void launch(Marker marker, JobInstance job, String tag)
	{
		// Runs synchronously on the caller's thread.
		new JobExecution(marker, job, tag).execute();
	}
}
