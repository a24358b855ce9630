/*
 * Gives name-based access to the seven properties of an AppRoutineBean. A caller creates a bean
 * with newInstance, asks loadClass for a property's class, then writes or reads the property
 * through setField and getField. Each of the three dispatch methods matches the name exactly and
 * case-sensitively. Any other name, null included, makes it throw a UtilException. The class holds
 * no fields, so one instance can serve any number of beans.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.userprofiling.app.AppRoutineBean;
import com.huawei.pengine.util2.UtilException;

public final class AppRoutineBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // Each branch casts the value to the setter's boxed type before the call, so a long
        // property must be passed as a Long: Integer 5 for "startTime" throws ClassCastException.
        // A null obj passes the cast and then throws NullPointerException at the setter call.
        if ("id".equals(propertyName)) {
            ((AppRoutineBean) obj).setId((Long) value);
        } else if ("timestamp".equals(propertyName)) {
            ((AppRoutineBean) obj).setTimestamp((Long) value);
        } else if ("startTime".equals(propertyName)) {
            ((AppRoutineBean) obj).setStartTime((Long) value);
        } else if ("endTime".equals(propertyName)) {
            ((AppRoutineBean) obj).setEndTime((Long) value);
        } else if ("poi".equals(propertyName)) {
            ((AppRoutineBean) obj).setPoi((String) value);
        } else if ("packageName".equals(propertyName)) {
            ((AppRoutineBean) obj).setPackageName((String) value);
        } else if ("support".equals(propertyName)) {
            ((AppRoutineBean) obj).setSupport((Double) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        // Wrappers and primitives are mixed here. "id" reports Long.class, while "timestamp",
        // "startTime" and "endTime" report long.class and "support" reports double.class. Even so,
        // setField still expects boxed Long and Double values for all of them.
        if ("id".equals(propertyName)) {
            return Long.class;
        } else if ("timestamp".equals(propertyName)) {
            return long.class;
        } else if ("startTime".equals(propertyName)) {
            return long.class;
        } else if ("endTime".equals(propertyName)) {
            return long.class;
        } else if ("poi".equals(propertyName)) {
            return String.class;
        } else if ("packageName".equals(propertyName)) {
            return String.class;
        } else if ("support".equals(propertyName)) {
            return double.class;
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String propertyName) {
        if ("id".equals(propertyName)) {
            return ((AppRoutineBean) obj).getId();
        } else if ("timestamp".equals(propertyName)) {
            return ((AppRoutineBean) obj).getTimestamp();
        } else if ("startTime".equals(propertyName)) {
            return ((AppRoutineBean) obj).getStartTime();
        } else if ("endTime".equals(propertyName)) {
            return ((AppRoutineBean) obj).getEndTime();
        } else if ("poi".equals(propertyName)) {
            return ((AppRoutineBean) obj).getPoi();
        } else if ("packageName".equals(propertyName)) {
            return ((AppRoutineBean) obj).getPackageName();
        } else if ("support".equals(propertyName)) {
            return ((AppRoutineBean) obj).getSupport();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new AppRoutineBean();
    }
}
