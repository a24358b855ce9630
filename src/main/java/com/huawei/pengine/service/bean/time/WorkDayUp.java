/*
 * Converts between WorkDay items and a JSON form keyed "WorkDay" that holds JsonBeans, each with a
 * values list and a confidence. reverse flattens every bean so that each of its values becomes its
 * own item and shares the bean's confidence. transform does the opposite, making one single-value
 * bean per item, except when the week is entirely unknown, in which case it stores an empty list.
 */
package com.huawei.pengine.service.bean.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class WorkDayUp implements ProfileBeanOps<WorkDay, WorkDayUp> {
    /**
     * Compared with ==, so only an exact zero confidence counts as unknown; 0.0001 does not.
     */
    private static final double ZERO_CONFIDENCE = 0D;
    private static final long DAYS_IN_WEEK = 7L;

    @SerializedName("WorkDay")
    private List<JsonBean> workDays;

    public List<JsonBean> getWorkDays() {
        return workDays;
    }

    public void setWorkDays(List<JsonBean> workDays) {
        this.workDays = workDays;
    }

    @Override
    public WorkDay reverse(WorkDayUp up) {
        Assert.assertNotNull(up);

        WorkDay workDay = new WorkDay();
        // For example, a bean with values [a, b] and confidence 0.6 becomes two items, a and b,
        // each at 0.6.
        workDay.setWorkDayItems(LazyStream.of(up.getWorkDays())
            .flatMap(bean -> LazyStream.of(bean.getValues())
                .map(value -> {
                    WorkDay.WorkDayItem item = new WorkDay.WorkDayItem();
                    item.setValue(value);
                    item.setConfidence(bean.getConfidence());
                    return item;
                })
            ).toList());

        return workDay;
    }

    @Override
    public WorkDayUp transform(WorkDay workDay) {
        Assert.assertNotNull(workDay);
        WorkDayUp up = new WorkDayUp();
        // a full week of empty, zero-confidence items means no work days are known
        long invalidCounts = LazyStream.of(workDay.getWorkDayItems())
            .filter(e -> e.getConfidence() == ZERO_CONFIDENCE && "".equals(e.getValue())).count();
        // Only the number of matching items is checked, not the list size. Seven blank items give
        // [], while six blanks plus one filled item keep all seven beans, blanks included.
        if (invalidCounts == DAYS_IN_WEEK) {
            up.setWorkDays(Collections.emptyList());
        } else {
            up.setWorkDays(LazyStream.of(workDay.getWorkDayItems())
                .map(item -> {
                    JsonBean bean = new JsonBean();
                    bean.setValues(Collections.singletonList(item.getValue()));
                    bean.setConfidence(item.getConfidence());
                    return bean;
                }).toList()
            );
        }


        return up;
    }
}
