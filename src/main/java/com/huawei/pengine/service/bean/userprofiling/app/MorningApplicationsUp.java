/*
 * Converts a MorningApplications object into a Gson-serialisable profile whose MorningApplication
 * key holds a list of groups; transform fills it with exactly two, weekday first and weekend
 * second. transform flattens each Application into a list of eight strings through
 * getApplications, wraps each side's rows in a ValueWithConfidence and picks the confidence by
 * whether that side has any rows. The group classes differ only in the key they serialise under,
 * WeekDay or WeekEnd.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import app.stream.collect.SeqStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.ArrayList;
import java.util.List;

public class MorningApplicationsUp implements ProfileBeanOps<MorningApplications, MorningApplicationsUp> {

    /**
     * Confidence given to a side with at least one application; a side with no applications gets
     * 0.0 instead.
     */
    private static final double DEFAULT_CONFIDENCE = 0.88;

    @SerializedName("MorningApplication")
    private List<ApplicationGroup> morningApplications;

    public List<ApplicationGroup> getMorningApplications() {
        return morningApplications;
    }

    public void setMorningApplications(List<ApplicationGroup> morningApplications) {
        this.morningApplications = morningApplications;
    }

    /**
     * Each output row has eight strings in a fixed order: package name, app type, the three
     * mini-program counters, then the three app counters, with ints rendered by String.valueOf; an
     * Application with appThisWeekUsedDays 3 has "3" at index 6.
     */
    private List<List<String>> getApplications(List<MorningApplications.Application> applicationList) {
        return SeqStream.ofIterable(applicationList).map(application -> {
            List<String> fields = new ArrayList<>(0);
            fields.add(application.getPackageName());
            fields.add(application.getAppType());
            fields.add(String.valueOf(application.getMiniProgram2WeeksFrequency()));
            fields.add(String.valueOf(application.getMiniProgramThisWeekUsedDays()));
            fields.add(String.valueOf(application.getMiniProgramLastWeekUsedDays()));
            fields.add(String.valueOf(application.getApp2WeeksFrequency()));
            fields.add(String.valueOf(application.getAppThisWeekUsedDays()));
            fields.add(String.valueOf(application.getAppLastWeekUsedDays()));
            return fields;
        }).toList();
    }

    @Override
    public MorningApplicationsUp transform(MorningApplications data) {
        // Only the outer object is checked here; the two lists inside it go straight to
        // getApplications.
        Assert.assertNotNull(data);
        WeekDayGroup weekDayGroup = new WeekDayGroup();
        ValueWithConfidence weekDayValue = new ValueWithConfidence();
        List<List<String>> weekDays = getApplications(data.getWeekDays());
        weekDayValue.setValues(weekDays);
        // Example: three weekday entries and no weekend entries give a weekday group with three
        // rows at confidence 0.88 and a weekend group with an empty row list at confidence 0.0.
        if (!weekDays.isEmpty()) {
            weekDayValue.setConfidence(DEFAULT_CONFIDENCE);
        } else {
            weekDayValue.setConfidence(0.0);
        }
        weekDayGroup.setWeekDayValue(weekDayValue);

        WeekEndGroup weekEndGroup = new WeekEndGroup();
        ValueWithConfidence weekEndValue = new ValueWithConfidence();
        List<List<String>> weekEnds = getApplications(data.getWeekEnds());
        weekEndValue.setValues(weekEnds);
        if (!weekEnds.isEmpty()) {
            weekEndValue.setConfidence(DEFAULT_CONFIDENCE);
        } else {
            weekEndValue.setConfidence(0.0);
        }
        weekEndGroup.setWeekEndValue(weekEndValue);
        // The weekday group is added before the weekend group, so index 0 is always the weekday
        // group.
        List<ApplicationGroup> applicationGroups = new ArrayList<>(0);
        applicationGroups.add(weekDayGroup);
        applicationGroups.add(weekEndGroup);
        // The result is a fresh instance; the object transform is called on is not modified.
        MorningApplicationsUp morningApplicationsUp = new MorningApplicationsUp();
        morningApplicationsUp.setMorningApplications(applicationGroups);
        return morningApplicationsUp;
    }

    @Override
    public MorningApplications reverse(MorningApplicationsUp data) {
        return null;
    }

    abstract class ApplicationGroup {}

    class WeekDayGroup extends ApplicationGroup {
        @SerializedName("WeekDay")
        private ValueWithConfidence weekDayValue;

        public ValueWithConfidence getWeekDayValue() {
            return weekDayValue;
        }

        public void setWeekDayValue(ValueWithConfidence weekDayValue) {
            this.weekDayValue = weekDayValue;
        }
    }

    class WeekEndGroup extends ApplicationGroup {
        @SerializedName("WeekEnd")
        private ValueWithConfidence weekEndValue;

        public ValueWithConfidence getWeekEndValue() {
            return weekEndValue;
        }

        public void setWeekEndValue(ValueWithConfidence weekEndValue) {
            this.weekEndValue = weekEndValue;
        }
    }

    static class ValueWithConfidence {
        @SerializedName("value")
        private List<List<String>> values;
        @SerializedName("confidence")
        private Double confidence;

        public List<List<String>> getValues() {
            return values;
        }

        public Double getConfidence() {
            return confidence;
        }

        public void setValues(List<List<String>> values) {
            this.values = values;
        }

        public void setConfidence(Double confidence) {
            this.confidence = confidence;
        }
    }
}
