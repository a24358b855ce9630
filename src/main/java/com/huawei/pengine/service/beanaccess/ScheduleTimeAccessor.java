/*
 * Maps the nine property names of MidScheduleTimeBean to its setters and getters, letting generic
 * code fill and read the bean without reflection. Callers get an empty bean from newInstance, can
 * ask loadClass which class a property holds, and use setField and getField to move values in and
 * out. Every name-based method checks the same names in the same order. Any other name, null
 * included, ends in UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidScheduleTimeBean;
import com.huawei.pengine.util2.UtilException;

public final class ScheduleTimeAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // week is the only property cast to Integer, so passing a Long for it, as for the time
        // fields, fails with ClassCastException. week and the five time fields are unboxed before
        // the setter, so a null target for any of them throws NullPointerException.
        if ("week".equals(property)) {
            ((MidScheduleTimeBean) obj).setWeek(((Integer) target).intValue());
        } else if ("exitWorkplace".equals(property)) {
            ((MidScheduleTimeBean) obj).setExitWorkplace(((Long) target).longValue());
        } else if ("enterHome".equals(property)) {
            ((MidScheduleTimeBean) obj).setEnterHome(((Long) target).longValue());
        } else if ("exitHome".equals(property)) {
            ((MidScheduleTimeBean) obj).setExitHome(((Long) target).longValue());
        } else if ("enterWorkplace".equals(property)) {
            ((MidScheduleTimeBean) obj).setEnterWorkplace(((Long) target).longValue());
        } else if ("dataTime".equals(property)) {
            ((MidScheduleTimeBean) obj).setDataTime(((Long) target).longValue());
        } else if ("timestamp".equals(property)) {
            ((MidScheduleTimeBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((MidScheduleTimeBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((MidScheduleTimeBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("week".equals(property)) {
            // int for week and long for the next five properties match the unboxing in setField.
            // timestamp, dataType and id stay as the boxed Long class.
            return int.class;
        } else if ("exitWorkplace".equals(property)) {
            return long.class;
        } else if ("enterHome".equals(property)) {
            return long.class;
        } else if ("exitHome".equals(property)) {
            return long.class;
        } else if ("enterWorkplace".equals(property)) {
            return long.class;
        } else if ("dataTime".equals(property)) {
            return long.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataType".equals(property)) {
            return Long.class;
        } else if ("id".equals(property)) {
            return Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object obj, final String property) {
        if ("week".equals(property)) {
            return ((MidScheduleTimeBean) obj).getWeek();
        } else if ("exitWorkplace".equals(property)) {
            return ((MidScheduleTimeBean) obj).getExitWorkplace();
        } else if ("enterHome".equals(property)) {
            return ((MidScheduleTimeBean) obj).getEnterHome();
        } else if ("exitHome".equals(property)) {
            return ((MidScheduleTimeBean) obj).getExitHome();
        } else if ("enterWorkplace".equals(property)) {
            return ((MidScheduleTimeBean) obj).getEnterWorkplace();
        } else if ("dataTime".equals(property)) {
            return ((MidScheduleTimeBean) obj).getDataTime();
        } else if ("timestamp".equals(property)) {
            return ((MidScheduleTimeBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidScheduleTimeBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((MidScheduleTimeBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Every call builds a separate bean, so filling one with setField leaves the others untouched.
     */
    @Override
    public Object newInstance() {
        return new MidScheduleTimeBean();
    }
}
