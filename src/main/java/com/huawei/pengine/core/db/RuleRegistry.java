/*
 * Builds, once during class initialization, a static table that maps a job name to the JobConfig
 * describing that rule job: its class, version, type, resume days, group, priority, resume policy
 * and the names of the jobs it depends on. The static block creates one JobConfig per job, fills
 * it through setters and puts it under a key equal to its name. getRules then hands out that same
 * map. Entries refer to each other only through name strings in their depends arrays, and paired
 * jobs are linked by sharing a group string.
 */
package com.huawei.pengine.core.db;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.access.JobType;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.core.profiling.rule.OverseasRatioRule;
import com.huawei.pengine.core.profiling.rule.OverseasRatioStRule;
import com.huawei.pengine.core.profiling.rule.FrequentLocationsRule;
import com.huawei.pengine.core.profiling.rule.FrequentLocationsStRule;
import com.huawei.pengine.core.profiling.rule.LeaveResidenceFrequencyStRule;
import com.huawei.pengine.core.profiling.rule.LeaveResidenceFrequencyRule;
import com.huawei.pengine.core.commuting.CommutingDurationRule;
import com.huawei.pengine.core.commuting.CommutingDurationSTRule;
import com.huawei.pengine.core.commuting.WorkCommutingModeRule;
import com.huawei.pengine.core.commuting.WorkCommutingModeSTRule;
import com.huawei.pengine.core.homeandwork.HomeAndWorkplaceRule;
import com.huawei.pengine.core.homeandwork.HomeAndWorkplaceSTRule;
import com.huawei.pengine.core.homeandwork.HomeBssidPreferenceRule;
import com.huawei.pengine.core.homeandwork.HomeBssidPreferenceStRule;
import com.huawei.pengine.core.location.query.ClusterInfoUpdateRule;
import com.huawei.pengine.core.location.query.DeliveryAddressRule;
import com.huawei.pengine.core.location.query.DeliveryAddressSTRule;
import com.huawei.pengine.core.location.query.LocationRule;
import com.huawei.pengine.core.location.query.LocationSTRule;
import com.huawei.pengine.core.cluster.RawCellInfoPreRule;
import com.huawei.pengine.core.cluster.ChargeStatePreRule;
import com.huawei.pengine.core.cluster.MotionStatePreRule;
import com.huawei.pengine.core.cluster.ScreenStatePreRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgWorkingHourRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgWorkingHourRule2;
import com.huawei.pengine.core.dailyavg.rules.HomeAndCompanyTimeRule;
import com.huawei.pengine.core.dailyavg.rules.HomeAndCompanyShortTermRule;
import com.huawei.pengine.core.dailyavg.rules.WeekdayAvgHomeHourRule;
import com.huawei.pengine.core.dailyavg.rules.WeekendAvgHomeHourRule;
import com.huawei.pengine.core.dailyavg.rules.WorkDayRule;
import com.huawei.pengine.core.sleeptime.rule.SleepTimeRule;
import com.huawei.pengine.core.sleeptime.rule.SleepShortTermRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgCallingMinuteRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgCallingMinuteSTRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgHomeHourStRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgPhoneUsingHourRule;
import com.huawei.pengine.core.dailyavg.rules.DailyAvgPhoneUsingRule;
import com.huawei.pengine.core.routine.RoutinePreprocessor;
import com.huawei.pengine.core.routine.RoutineModelProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * JobConfig register. Class name and job group should record in this file.
 */
public final class RuleRegistry {
    // job name and jobConfig config. Record all job launch info here.
    private static final Map<String, JobConfig> rules = new HashMap<>();

    static {
        // The one local is reused for all 39 entries. Each block begins with new JobConfig(), so
        // the object stored by the previous put is never changed afterwards.
        JobConfig jobConfig;
        jobConfig = new JobConfig();
        // In every entry here the key given to put is the same string passed to setName, so a
        // lookup by key returns a config whose name matches that key.
        jobConfig.setName("commutingDurationRule");
        jobConfig.setJobClass(CommutingDurationRule.class);
        // Versions follow a pattern across the table: 30 for the non-ST analysis rules such as
        // this one, 20 for the ST entries and homeAndCompanyShortTermRule, 10 for the raw pre
        // rules and clusterInfoUpdateRule, and 0 for the two routine jobs.
        jobConfig.setVersion(30);
        // Every entry uses JobType.NORMAL and resume days 0. Apart from name and class, only
        // version, group, priority, resume policy and depends differ between entries.
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("commutingDuration");
        // Priority 7 is used by every entry except the two calling-minute jobs, which use 14.
        jobConfig.setPriority(7);
        // MIN_LOSS_CONFIG_SWITCH is used by every entry except the two calling-minute jobs, which
        // use MIN_LOSS_CONFIG.
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // This rule sits one step below the root of a chain: deliveryAddressSTRule, then
        // homeAndWorkplaceSTRule, then this rule.
        jobConfig.setDepends(new String[]{"homeAndWorkplaceSTRule"});
        // HashMap keeps no insertion order, so iterating getRules() does not return entries in the
        // order of these blocks.
        rules.put("commutingDurationRule", jobConfig);

        // dailyAvgHomeHour is the only named group with three members: this rule,
        // weekendAvgHomeHourRule and dailyAvgHomeHourSTRule.
        jobConfig = new JobConfig();
        jobConfig.setName("weekdayAvgHomeHourRule");
        jobConfig.setJobClass(WeekdayAvgHomeHourRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgHomeHour");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // A job with no prerequisites gets an empty array here. No entry in this table passes
        // null.
        jobConfig.setDepends(new String[0]);
        rules.put("weekdayAvgHomeHourRule", jobConfig);

        // frequentLocationsStRule is the only entry that lists this key in its depends.
        jobConfig = new JobConfig();
        jobConfig.setName("rawCellInfoPreRule");
        jobConfig.setJobClass(RawCellInfoPreRule.class);
        jobConfig.setVersion(10);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // The empty group is shared by eight entries: the four raw pre rules, workDayRule, both
        // routine jobs and clusterInfoUpdateRule.
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("rawCellInfoPreRule", jobConfig);

        // Has no prerequisites of its own. leaveResidenceFrequencyStRule and
        // homeBssidPreferenceStRule depend on this key, not on homeAndWorkplaceSTRule.
        jobConfig = new JobConfig();
        jobConfig.setName("homeAndWorkplaceRule");
        jobConfig.setJobClass(HomeAndWorkplaceRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("homeWorkPlace");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("homeAndWorkplaceRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("dailyAvgWorkingHourSTRule");
        // The key ends in STRule but the class is DailyAvgWorkingHourRule2. The plain
        // DailyAvgWorkingHourRule class is registered under dailyAvgWorkingHourRule.
        jobConfig.setJobClass(DailyAvgWorkingHourRule2.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgWorkingHour");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // workDayRule in turn lists this key as one of its two prerequisites.
        jobConfig.setDepends(new String[]{"homeAndCompanyShortTermRule"});
        rules.put("dailyAvgWorkingHourSTRule", jobConfig);

        // The key starts with raw while the class is ScreenStatePreRule. No entry in this table
        // lists this key in its depends, and the same holds for the charge and motion pre rules.
        jobConfig = new JobConfig();
        jobConfig.setName("rawScreenStatePreRule");
        jobConfig.setJobClass(ScreenStatePreRule.class);
        jobConfig.setVersion(10);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("rawScreenStatePreRule", jobConfig);

        // Shares group dailyAvgWorkingHour with dailyAvgWorkingHourSTRule. Unlike that entry, it
        // has no dependency.
        jobConfig = new JobConfig();
        jobConfig.setName("dailyAvgWorkingHourRule");
        jobConfig.setJobClass(DailyAvgWorkingHourRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgWorkingHour");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("dailyAvgWorkingHourRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("dailyAvgCallingMinuteRule");
        jobConfig.setJobClass(DailyAvgCallingMinuteRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgCallingMinute");
        // Priority 14, shared only with dailyAvgCallingMinuteSTRule, is twice the 7 used by every
        // other entry.
        jobConfig.setPriority(14);
        // MIN_LOSS_CONFIG appears only in the two calling-minute entries of this group.
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG);
        jobConfig.setDepends(new String[0]);
        rules.put("dailyAvgCallingMinuteRule", jobConfig);

        jobConfig = new JobConfig();
        // The key starts with a capital R. RoutineProcessModelRule lists it with that exact
        // spelling, and String keys in a HashMap match case-sensitively.
        jobConfig.setName("RoutinePreprocessRule");
        jobConfig.setJobClass(RoutinePreprocessor.class);
        // Version 0 appears only here and in RoutineProcessModelRule.
        jobConfig.setVersion(0);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // CapAppUsageFixPreRule is not among the keys put into this map by this block.
        jobConfig.setDepends(new String[]{"CapAppUsageFixPreRule"});
        rules.put("RoutinePreprocessRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("homeAndWorkplaceSTRule");
        jobConfig.setJobClass(HomeAndWorkplaceSTRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Shares group homeWorkPlace with homeAndWorkplaceRule.
        jobConfig.setGroup("homeWorkPlace");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // deliveryAddressSTRule has no prerequisites and heads the deepest chain here:
        // deliveryAddressSTRule, this rule, homeAndCompanyShortTermRule, then
        // dailyAvgWorkingHourSTRule or dailyAvgHomeHourSTRule, then workDayRule.
        jobConfig.setDepends(new String[]{"deliveryAddressSTRule"});
        // Three entries list this key directly: commutingDurationRule, commutingDurationSTRule and
        // homeAndCompanyShortTermRule.
        rules.put("homeAndWorkplaceSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("locationRule");
        jobConfig.setJobClass(LocationRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Shares group location with locationSTRule, and neither entry has dependencies.
        jobConfig.setGroup("location");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("locationRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("homeAndCompanyTimeRule");
        jobConfig.setJobClass(HomeAndCompanyTimeRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Shares group homeAndCompanyTime with homeAndCompanyShortTermRule, even though that key
        // does not follow the ST naming.
        jobConfig.setGroup("homeAndCompanyTime");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("homeAndCompanyTimeRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("dailyAvgCallingMinuteSTRule");
        jobConfig.setJobClass(DailyAvgCallingMinuteSTRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgCallingMinute");
        // Uses the same priority 14 and MIN_LOSS_CONFIG as dailyAvgCallingMinuteRule, so both
        // members of the group carry matching settings.
        jobConfig.setPriority(14);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG);
        jobConfig.setDepends(new String[0]);
        rules.put("dailyAvgCallingMinuteSTRule", jobConfig);

        jobConfig = new JobConfig();
        // This key uses St with a lowercase t, as do frequentLocationsStRule,
        // homeBssidPreferenceStRule and overseasRatioStRule. Any depends entry must copy that case
        // exactly to match the key.
        jobConfig.setName("leaveResidenceFrequencyStRule");
        jobConfig.setJobClass(LeaveResidenceFrequencyStRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("leaveResidenceFrequency");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // Depends on the non-ST homeAndWorkplaceRule, while its partner
        // leaveResidenceFrequencyRule has no prerequisites.
        jobConfig.setDepends(new String[]{"homeAndWorkplaceRule"});
        rules.put("leaveResidenceFrequencyStRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("sleepTimeRule");
        jobConfig.setJobClass(SleepTimeRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Shares group sleepTime with sleepSTRule.
        jobConfig.setGroup("sleepTime");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("sleepTimeRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("rawChargeStatePreRule");
        jobConfig.setJobClass(ChargeStatePreRule.class);
        // Has the same version, empty group and empty depends as the other raw pre rules.
        jobConfig.setVersion(10);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("rawChargeStatePreRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("leaveResidenceFrequencyRule");
        jobConfig.setJobClass(LeaveResidenceFrequencyRule.class);
        // Non-ST partner of leaveResidenceFrequencyStRule in group leaveResidenceFrequency.
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("leaveResidenceFrequency");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("leaveResidenceFrequencyRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("workDayRule");
        jobConfig.setJobClass(WorkDayRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Gets an empty group even though it is not a pre rule, so it has no partner entry.
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // The only entry with two prerequisites. Both are ST entries that themselves depend on
        // homeAndCompanyShortTermRule.
        jobConfig.setDepends(new String[]{"dailyAvgWorkingHourSTRule", "dailyAvgHomeHourSTRule"});
        rules.put("workDayRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("rawMotionStatePreRule");
        jobConfig.setJobClass(MotionStatePreRule.class);
        // Version 10 and empty group, matching the other raw pre rules.
        jobConfig.setVersion(10);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("rawMotionStatePreRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("homeAndCompanyShortTermRule");
        jobConfig.setJobClass(HomeAndCompanyShortTermRule.class);
        // Version 20 like the ST entries, though its key spells out ShortTerm instead.
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("homeAndCompanyTime");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // Three entries list this key: dailyAvgWorkingHourSTRule, workCommutingModeSTRule and
        // dailyAvgHomeHourSTRule.
        jobConfig.setDepends(new String[]{"homeAndWorkplaceSTRule"});
        rules.put("homeAndCompanyShortTermRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("deliveryAddressRule");
        jobConfig.setJobClass(DeliveryAddressRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("deliveryAddress");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // No entry depends on this rule, while its partner deliveryAddressSTRule heads the home
        // and work chain.
        jobConfig.setDepends(new String[0]);
        rules.put("deliveryAddressRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("sleepSTRule");
        // The key is sleepSTRule while the class is SleepShortTermRule.
        jobConfig.setJobClass(SleepShortTermRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("sleepTime");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("sleepSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("commutingDurationSTRule");
        jobConfig.setJobClass(CommutingDurationSTRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("commutingDuration");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // commutingDuration is the only group where both members have a dependency, and both
        // depend on the same key, homeAndWorkplaceSTRule.
        jobConfig.setDepends(new String[]{"homeAndWorkplaceSTRule"});
        rules.put("commutingDurationSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("frequentLocationsRule");
        jobConfig.setJobClass(FrequentLocationsRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Shares group frequentLocations with frequentLocationsStRule.
        jobConfig.setGroup("frequentLocations");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("frequentLocationsRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("RoutineProcessModelRule");
        jobConfig.setJobClass(RoutineModelProcessor.class);
        jobConfig.setVersion(0);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // Forms the chain CapAppUsageFixPreRule, then RoutinePreprocessRule, then this job.
        jobConfig.setDepends(new String[]{"RoutinePreprocessRule"});
        rules.put("RoutineProcessModelRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("frequentLocationsStRule");
        jobConfig.setJobClass(FrequentLocationsStRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("frequentLocations");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // The only entry that depends on a raw pre rule.
        jobConfig.setDepends(new String[]{"rawCellInfoPreRule"});
        rules.put("frequentLocationsStRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("weekendAvgHomeHourRule");
        jobConfig.setJobClass(WeekendAvgHomeHourRule.class);
        // Version 30 with no prerequisites, matching weekdayAvgHomeHourRule.
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgHomeHour");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("weekendAvgHomeHourRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("dailyAvgPhoneUsingHourSTRule");
        // The key ends in STRule but the class is DailyAvgPhoneUsingHourRule. The entry below
        // binds dailyAvgPhoneUsingHourRule to DailyAvgPhoneUsingRule.
        jobConfig.setJobClass(DailyAvgPhoneUsingHourRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgPhoneUsingHour");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("dailyAvgPhoneUsingHourSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("dailyAvgPhoneUsingHourRule");
        // Version 30 and group dailyAvgPhoneUsingHour, pairing this entry with the ST entry above.
        jobConfig.setJobClass(DailyAvgPhoneUsingRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgPhoneUsingHour");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("dailyAvgPhoneUsingHourRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("workCommutingModeSTRule");
        jobConfig.setJobClass(WorkCommutingModeSTRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("workCommutingMode");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // Depends on homeAndCompanyShortTermRule, while its partner workCommutingModeRule has
        // none.
        jobConfig.setDepends(new String[]{"homeAndCompanyShortTermRule"});
        rules.put("workCommutingModeSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("homeBssidPreferenceRule");
        jobConfig.setJobClass(HomeBssidPreferenceRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Shares group homeBssidPreference with homeBssidPreferenceStRule.
        jobConfig.setGroup("homeBssidPreference");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("homeBssidPreferenceRule", jobConfig);

        jobConfig = new JobConfig();
        // The key spells STRule while the class is DailyAvgHomeHourStRule. workDayRule depends on
        // this key spelling.
        jobConfig.setName("dailyAvgHomeHourSTRule");
        jobConfig.setJobClass(DailyAvgHomeHourStRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("dailyAvgHomeHour");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[]{"homeAndCompanyShortTermRule"});
        rules.put("dailyAvgHomeHourSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("clusterInfoUpdateRule");
        jobConfig.setJobClass(ClusterInfoUpdateRule.class);
        // Version 10 and empty group, like the raw pre rules, though the key contains no Pre.
        jobConfig.setVersion(10);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("clusterInfoUpdateRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("homeBssidPreferenceStRule");
        jobConfig.setJobClass(HomeBssidPreferenceStRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("homeBssidPreference");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // Same single prerequisite as leaveResidenceFrequencyStRule: the non-ST
        // homeAndWorkplaceRule.
        jobConfig.setDepends(new String[]{"homeAndWorkplaceRule"});
        rules.put("homeBssidPreferenceStRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("workCommutingModeRule");
        jobConfig.setJobClass(WorkCommutingModeRule.class);
        // Non-ST partner of workCommutingModeSTRule and has no prerequisites.
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("workCommutingMode");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("workCommutingModeRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("overseasRatioStRule");
        // Put before its partner overseasRatioRule. The map keeps no order, so this placement has
        // no effect on lookups.
        jobConfig.setJobClass(OverseasRatioStRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("overseasRatio");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("overseasRatioStRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("deliveryAddressSTRule");
        jobConfig.setJobClass(DeliveryAddressSTRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("deliveryAddress");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        // Has no prerequisites, which makes this key the root that homeAndWorkplaceSTRule and
        // everything below it waits on.
        jobConfig.setDepends(new String[0]);
        rules.put("deliveryAddressSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("locationSTRule");
        jobConfig.setJobClass(LocationSTRule.class);
        jobConfig.setVersion(20);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        // Version 20 in group location, the ST side of locationRule.
        jobConfig.setGroup("location");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        rules.put("locationSTRule", jobConfig);

        jobConfig = new JobConfig();
        jobConfig.setName("overseasRatioRule");
        jobConfig.setJobClass(OverseasRatioRule.class);
        jobConfig.setVersion(30);
        jobConfig.setType(JobType.NORMAL);
        jobConfig.setResumeDays(0);
        jobConfig.setGroup("overseasRatio");
        jobConfig.setPriority(7);
        jobConfig.setResumePolicy(ResumePolicy.MIN_LOSS_CONFIG_SWITCH);
        jobConfig.setDepends(new String[0]);
        // After this last put the map holds 39 entries because all keys are distinct. HashMap.put
        // with a repeated key would replace the earlier config without notice.
        rules.put("overseasRatioRule", jobConfig);
    }

    /**
     * Get the data with RuleRegistry
     */
    public static final Map<String, JobConfig> getRules() {
        // The static block has finished before this can run, so callers always get the full table.
        // The returned object is this one mutable HashMap, not a copy, so a put or remove by any
        // caller is seen by all later callers.
        return rules;
    }
}
