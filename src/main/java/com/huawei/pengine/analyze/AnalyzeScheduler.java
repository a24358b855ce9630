/*
 * Builds the day's analysis jobs in one AllUpJobGroup and runs that group when anything is
 * pending. runAnalysis checks the config and availability flags first. startAnalysis then fixes
 * the start of today and passes it to four steps: startup jobs, resumed and back-filled
 * userProfile jobs, report jobs and cleanup jobs. The startup, report and cleanup steps each look
 * for a non-STOPPED job of their type created today. When there is none they make one from the
 * registry's tasks of a single priority, and when an unfinished one exists they set it back to
 * READY.
 */
package com.huawei.pengine.analyze;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.Availability;
import com.huawei.pengine.provider.ConfigFlags;
import com.huawei.pengine.provider.Marker;
import com.huawei.pengine.provider.Switchable;
import com.huawei.pengine.storage.columns.AnalysisTaskColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.stream.Collectors;

public abstract class AnalyzeScheduler {

    /**
     * Refuses only when enabled or debug is set and availability is false; with enabled and debug
     * both false the check passes and analysis starts. A RuntimeException from scheduling or
     * running is caught and logged at trace level without the exception, so callers never see it.
     */
    public static void runAnalysis(final Marker marker, final String domain) {
        if ((ServiceLocator.get(ConfigFlags.class).isEnabled() || ServiceLocator.get(ConfigFlags.class).isDebug())
                && (!ServiceLocator.get(Availability.class).isAvailable())) {
            Logger.getInstance().error("intelligence switch is off, ignore analyze task");
            return;
        }
        try {
            startAnalysis(marker, domain);
        } catch (final RuntimeException e) {
            Logger.getInstance().trace("failed to execute analyze service");
        }
    }

    /**
     * Puts pending userProfile jobs from the database back into the group, then creates one job
     * per missing day up to today. A negative daysCanResume returns here, so in that case no
     * userProfile job is added, not even today's.
     */
    private static void resumeUncompletedJobs(final AllUpJobGroup jobs, final long today) {
        final int todayInDays = DateUtils.toEpochDay(today);
        final int daysOfEnabled = HistoryUtil.daysSinceSwitch(today);
        final int daysCanResume = HistoryUtil.maxValidCount(daysOfEnabled);
        Logger.getInstance().debug("resumeDays = " + daysCanResume);
        if (daysCanResume < 0) {
            Logger.getInstance().error("no need to start analyze service, check whether switch is enabled today");
            return;
        }
        // oldestDate is the earliest analyze time kept; stored jobs older than it are skipped
        // rather than resumed.
        final long oldestDate = DateUtils.addToDate(today, 5, -daysCanResume);
        Logger.getInstance().debug("try to resume uncompleted jobs from database");
        final List<JobInstance> lastFinished = findFinishedJobs();
        for (final JobInstance job : lastFinished) {
            if (job.getAnalyzeTime() < oldestDate) {
                continue;
            }
            jobs.resumeJob(job);
        }
        // Back-fill starts one step after the latest userProfile job's analyze time, or at
        // oldestDate when there is none, and is clamped below so it never starts before
        // oldestDate.
        long lastAnalyzeTime = DateUtils.addToDate(today, 5, -daysCanResume);
        JobInstance lastJob = findLatestJob("userProfile");
        if (lastJob != null) {
            lastAnalyzeTime = DateUtils.addToDate(lastJob.getAnalyzeTime(), 5, 1);
        }
        if (lastAnalyzeTime < oldestDate) {
            lastAnalyzeTime = oldestDate;
        }
        for (long time = lastAnalyzeTime; time < today; time = DateUtils.addToDate(time, 5, 1)) {
            // day counts epoch days back from today: a time whose epoch day is 3 below todayInDays
            // gives 3. HistoryUtil picks the task names for that distance, and a day with no names
            // gets no job.
            final int day = todayInDays - DateUtils.toEpochDay(time);
            final List<String> tasks = HistoryUtil.namesAtLeast(day, daysOfEnabled);
            if (!tasks.isEmpty()) {
                Logger.getInstance().debug("create job for analyze time " + DateUtils.formatDateTime(time));
                jobs.addUserProfileJob(time, tasks, false);
            }
        }
        // create job for today
        if ((lastJob == null) || (lastJob.getAnalyzeTime() < today)) {
            // Today's job uses distance 0 and is added only when no userProfile job is stored or
            // the latest one has an earlier analyze time, so a second run on the same day adds
            // none.
            Logger.getInstance().debug("create job for analyze time " + DateUtils.formatDateTime(DateUtils.now()));
            final List<String> tasks = HistoryUtil.namesAtLeast(0L, daysOfEnabled);
            jobs.addUserProfileJob(today, tasks, false);
        }
    }

    /**
     * Cleanup draws on version-40 tasks. A job found today with FINISH status stays out of the
     * group, and one with any other status is reset to READY and handed over. With no job and no
     * version-40 tasks, nothing is added.
     */
    private static void scheduleCleanupJobs(final AllUpJobGroup jobs, final long today) {
        final JobInstance cleanup = findJobInWindow("cleanup", today);
        if (cleanup == null) {
            final List<JobConfig> tasks = AnalyzeTaskRegistry.getHighPriorityTasks();
            if (!tasks.isEmpty()) {
                jobs.createCleanupJob(today, tasks.stream().map(JobConfig::getName).collect(Collectors.toList()));
            }
        } else if (cleanup.getStatus() != JobStatus.FINISH) {
            cleanup.setStatus(JobStatus.READY);
            jobs.setCleanupJob(cleanup);
        }
    }

    /**
     * Same pattern as cleanup, with type reportcloud and version-35 tasks.
     */
    private static void scheduleReportJobs(final AllUpJobGroup jobs, final long today) {
        final JobInstance reportJob = findJobInWindow("reportcloud", today);
        if (reportJob == null) {
            final List<JobConfig> tasks = AnalyzeTaskRegistry.getMediumPriorityTasks();
            if (!tasks.isEmpty()) {
                jobs.createReportJob(today, tasks.stream().map(JobConfig::getName).collect(Collectors.toList()));
            }
        } else if (reportJob.getStatus() != JobStatus.FINISH) {
            reportJob.setStatus(JobStatus.READY);
            jobs.setReportJob(reportJob);
        }
    }

    /**
     * Same pattern, with type startup and version-0 tasks.
     */
    private static void scheduleStartupJobs(final AllUpJobGroup jobs, final long today) {
        final JobInstance startup = findJobInWindow("startup", today);
        if (startup == null) {
            final List<JobConfig> tasks = AnalyzeTaskRegistry.getLowPriorityTasks();
            if (!tasks.isEmpty()) {
                jobs.createStartupJob(today, tasks.stream().map(JobConfig::getName).collect(Collectors.toList()));
            }
        } else if (startup.getStatus() != JobStatus.FINISH) {
            startup.setStatus(JobStatus.READY);
            jobs.setStartupJob(startup);
        }
    }

    /**
     * Newest analyzeTime first, with createTime breaking ties; the caller treats null as no job
     * found.
     */
    private static JobInstance findLatestJob(final String name) {
        return DataAccess.selectOne(QueryBuilder.from(JobInstance.class)
                .where(AnalysisTaskColumns.status.ne(JobStatus.STOPPED)
                        .and(AnalysisTaskColumns.type.eq(name)))
                .orderBy(AnalysisTaskColumns.analyzeTime, "desc", AnalysisTaskColumns.createTime, "desc")
                .limit(1));
    }

    /**
     * The window runs from startOfDayOf(today, 0) up to but not including startOfDayOf(today, 1).
     * It is matched against createTime, not analyzeTime.
     */
    private static JobInstance findJobInWindow(final String name, final long today) {
        final long start = DateUtils.startOfDayOf(today, 0);
        final long end = DateUtils.startOfDayOf(today, 1);
        final LogicalExpression conditions = AnalysisTaskColumns.status.ne(JobStatus.STOPPED)
                .and(AnalysisTaskColumns.type.eq(name))
                .and(AnalysisTaskColumns.createTime.ge(start).lt(end));
        return DataAccess.selectOne(QueryBuilder.from(JobInstance.class).where(conditions).limit(1));
    }

    /**
     * Selects userProfile jobs under status conditions against FINISH and STOPPED, oldest
     * analyzeTime first, so resumeJob receives them in time order.
     */
    private static List<JobInstance> findFinishedJobs() {
        final LogicalExpression status = AnalysisTaskColumns.status.ne(JobStatus.FINISH)
                .ne(JobStatus.STOPPED)
                .and(AnalysisTaskColumns.type.eq("userProfile"));
        return BeanDbUtils.queryList(QueryBuilder.from(JobInstance.class).where(status).orderBy(AnalysisTaskColumns
                .analyzeTime, "asc"));
    }

    /**
     * Creates or resumes analysis jobs and runs them.
     */
    private static void startAnalysis(final Marker marker, final String domain) {
        // Taken once so every step compares against the same start of day.
        final long today = DateUtils.startOfToday();
        final AllUpJobGroup jobs = new AllUpJobGroup();
        scheduleStartupJobs(jobs, today);
        resumeUncompletedJobs(jobs, today);
        scheduleReportJobs(jobs, today);
        scheduleCleanupJobs(jobs, today);
        if (jobs.hasPendingJobs()) {
            // When the recording flag is on, the Switchable service is enabled before the jobs
            // run.
            if (ServiceLocator.get(ConfigFlags.class).isRecording()) {
                Logger.getInstance().error("modify priority");
                ServiceLocator.get(Switchable.class).setEnabled(true);
            }
            jobs.runAll(marker, domain);
        } else {
            Logger.getInstance().error("no need to start analyze service");
        }
    }
}
