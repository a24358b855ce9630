/*
 * Maps seven property names of MidDailyAverageWorkingHourBean to its typed getters and setters, so
 * a generic caller can create the bean with newInstance, learn each value type from loadClass, and
 * then copy values in and out by name. The three name-based methods share one name list, and any
 * name outside it makes each of them throw UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.util2.UtilException;

public final class MidDailyAverageWorkingHourAccessor implements Reflector {
    @Override
    public void setField(Object target, String name, Object fieldValue) {
        // isWorkingDay is held as a String, not a Boolean, so setField(bean, "isWorkingDay",
        // Boolean.TRUE) fails with ClassCastException; lastActionType is also a String, and the
        // duration, time and id values must be boxed Long.
        if ("duration".equals(name)) {
            ((MidDailyAverageWorkingHourBean) target).setDuration((Long) fieldValue);
        } else if ("isWorkingDay".equals(name)) {
            ((MidDailyAverageWorkingHourBean) target).setIsWorkingDay((String) fieldValue);
        } else if ("lastActionType".equals(name)) {
            ((MidDailyAverageWorkingHourBean) target).setLastActionType((String) fieldValue);
        } else if ("lastActionTime".equals(name)) {
            ((MidDailyAverageWorkingHourBean) target).setLastActionTime((Long) fieldValue);
        } else if ("timestamp".equals(name)) {
            ((MidDailyAverageWorkingHourBean) target).setTimestamp((Long) fieldValue);
        } else if ("dataType".equals(name)) {
            ((MidDailyAverageWorkingHourBean) target).setDataType((Long) fieldValue);
        } else if ("id".equals(name)) {
            ((MidDailyAverageWorkingHourBean) target).setId((Long) fieldValue);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Class loadClass(String name) {
        Class clazz;
        // Every type reported here is a wrapper class or String, matching setField's casts
        // exactly, so a value converted to the reported class can go straight to setField;
        // loadClass("duration") returns Long.class.
        if ("duration".equals(name)) {
            clazz = Long.class;
        } else if ("isWorkingDay".equals(name)) {
            clazz = String.class;
        } else if ("lastActionType".equals(name)) {
            clazz = String.class;
        } else if ("lastActionTime".equals(name)) {
            clazz = Long.class;
        } else if ("timestamp".equals(name)) {
            clazz = Long.class;
        } else if ("dataType".equals(name)) {
            clazz = Long.class;
        } else if ("id".equals(name)) {
            clazz = Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
        return clazz;
    }

    @Override
    public Object getField(Object target, String name) {
        // Name lookup is case-sensitive, so getField(bean, "Duration") throws UtilException
        // instead of returning the duration.
        if ("duration".equals(name)) {
            return ((MidDailyAverageWorkingHourBean) target).getDuration();
        } else if ("isWorkingDay".equals(name)) {
            return ((MidDailyAverageWorkingHourBean) target).getIsWorkingDay();
        } else if ("lastActionType".equals(name)) {
            return ((MidDailyAverageWorkingHourBean) target).getLastActionType();
        } else if ("lastActionTime".equals(name)) {
            return ((MidDailyAverageWorkingHourBean) target).getLastActionTime();
        } else if ("timestamp".equals(name)) {
            return ((MidDailyAverageWorkingHourBean) target).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((MidDailyAverageWorkingHourBean) target).getDataType();
        } else if ("id".equals(name)) {
            return ((MidDailyAverageWorkingHourBean) target).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidDailyAverageWorkingHourBean();
    }
}
