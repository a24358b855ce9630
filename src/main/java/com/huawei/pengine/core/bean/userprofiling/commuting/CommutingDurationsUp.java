/*
 * Converts a CommutingDurations object into its upload form. Each week-day and week-end Duration
 * becomes a JsonBean holding four strings plus the entry's confidence. The two lists are wrapped
 * in a WeekDayGroup and a WeekEndGroup and stored under the "CommutingDuration" key. transform
 * builds a new instance rather than filling the receiver, so the receiver can be a blank instance
 * used only as the converter.
 */
package com.huawei.pengine.core.bean.userprofiling.commuting;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts commuting durations into week day and week end JSON groups.
 */
public class CommutingDurationsUp implements ProfileBeanOps<CommutingDurations, CommutingDurationsUp> {
    private static final String COMMA = ",";

    @SerializedName("CommutingDuration")
    private List<CommutingGroup> commutingDurations;

    public List<CommutingGroup> getCommutingDurations() {
        return commutingDurations;
    }

    public void setCommutingDurations(List<CommutingGroup> commutingDurations) {
        this.commutingDurations = commutingDurations;
    }

    /**
     * Empty base type so both group kinds fit in one list; each subclass carries a single keyed
     * list, giving elements shaped like {"WeekDay":[..]} or {"WeekEnd":[..]}.
     */
    abstract class CommutingGroup {
    }

    /**
     * Non-static inner class, so each instance is tied to the enclosing CommutingDurationsUp whose
     * transform created it.
     */
    class WeekDayGroup extends CommutingGroup {
        // parameter key
        @SerializedName("WeekDay")
        private List<JsonBean> weekDayItems;

        WeekDayGroup() {
        }

        public List<JsonBean> getWeekDayItems() {
            return weekDayItems;
        }

        public void setWeekDayItems(List<JsonBean> weekDayItems) {
            this.weekDayItems = weekDayItems;
        }
    }

    class WeekEndGroup extends CommutingGroup {
        // parameter key
        @SerializedName("WeekEnd")
        private List<JsonBean> weekEndItems;

        WeekEndGroup() {
        }

        public List<JsonBean> getWeekEndItems() {
            return weekEndItems;
        }

        public void setWeekEndItems(List<JsonBean> weekEndItems) {
            this.weekEndItems = weekEndItems;
        }
    }

    @Override
    public CommutingDurations reverse(CommutingDurationsUp bean) {
        return null;
    }

    @Override
    public CommutingDurationsUp transform(CommutingDurations bean) {
        // Checks the input before either list is read.
        Assert.assertNotNull(bean);

        // Groups are appended week day first, then week end, so the result holds zero, one or two
        // groups in that order.
        List<CommutingGroup> commutingGroups = new ArrayList<>(0);
        List<JsonBean> weekDayItems = LazyStream.of(bean.getWeekDays())
                .map(commuting -> {
                    List<String> values = new ArrayList<>(1);
                    values.add(commuting.getCommType());
                    // Coordinates are joined with a comma, longitude first: srcLng 116.3 and
                    // srcLat 39.9 give "116.3,39.9".
                    values.add(commuting.getSrcLng() + COMMA + commuting.getSrcLat());
                    values.add(commuting.getDstLng() + COMMA + commuting.getDstLat());
                    // The values are ordered type, source pair, destination pair, average
                    // duration; an average of 1800 is stored as "1800".
                    values.add(commuting.getAvgDuration().toString());

                    JsonBean jsonBean = new JsonBean();
                    jsonBean.setValues(values);
                    jsonBean.setConfidence(commuting.getConfidence());
                    return jsonBean;
                })
                .toList();
        // An empty week-day list adds no group at all, rather than an empty WeekDay entry.
        if (!weekDayItems.isEmpty()) {
            WeekDayGroup weekDayGroup = new WeekDayGroup();
            weekDayGroup.setWeekDayItems(weekDayItems);
            commutingGroups.add(weekDayGroup);
        }

        List<JsonBean> weekEndItems = LazyStream.of(bean.getWeekEnds())
                .map(commuting -> {
                    List<String> values = new ArrayList<>(1);
                    values.add(commuting.getCommType());
                    values.add(commuting.getSrcLng() + COMMA + commuting.getSrcLat());
                    values.add(commuting.getDstLng() + COMMA + commuting.getDstLat());
                    values.add(commuting.getAvgDuration().toString());

                    JsonBean jsonBean = new JsonBean();
                    jsonBean.setValues(values);
                    jsonBean.setConfidence(commuting.getConfidence());
                    return jsonBean;
                })
                .toList();
        // Week ends follow the same rule, so an input with both lists empty yields an empty
        // CommutingDuration list.
        if (!weekEndItems.isEmpty()) {
            WeekEndGroup weekEndGroup = new WeekEndGroup();
            weekEndGroup.setWeekEndItems(weekEndItems);
            commutingGroups.add(weekEndGroup);
        }

        CommutingDurationsUp commutingDurationsUp = new CommutingDurationsUp();
        commutingDurationsUp.setCommutingDurations(commutingGroups);
        return commutingDurationsUp;
    }
}
