/*
 * Reads and writes the nine named properties of AppRoutineBean through if/else chains on the
 * property name, reports each property's type, and creates empty beans. The methods share no
 * state: newInstance creates a bean, setField and getField act on whatever instance is passed in,
 * and loadClass answers from the name alone. Names are matched case-sensitively by String.equals,
 * and any other name, including null, ends in UtilException.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.bean.AppRoutineBean;
import com.huawei.pengine.util2.UtilException;

public final class AppRoutineBeanAccessor implements Reflector {
    @Override
    public void setField(Object instance, String field, Object value) {
        // The instance must be an AppRoutineBean and the value must match the cast for its
        // property, or a ClassCastException is thrown: id, timestamp, startTime and endTime take
        // Long, support takes Double, and the other four take String.
        if ("id".equals(field)) {
            ((AppRoutineBean) instance).setId((Long)value);
        } else if ("timestamp".equals(field)) {
            ((AppRoutineBean) instance).setTimestamp((Long)value);
        } else if ("startTime".equals(field)) {
            ((AppRoutineBean) instance).setStartTime((Long)value);
        } else if ("endTime".equals(field)) {
            ((AppRoutineBean) instance).setEndTime((Long)value);
        } else if ("poi".equals(field)) {
            ((AppRoutineBean) instance).setPoi((String)value);
        } else if ("packageName".equals(field)) {
            ((AppRoutineBean) instance).setPackageName((String)value);
        } else if ("support".equals(field)) {
            ((AppRoutineBean) instance).setSupport((Double)value);
        } else if ("appType".equals(field)) {
            ((AppRoutineBean) instance).setAppType((String)value);
        } else if ("activeType".equals(field)) {
            ((AppRoutineBean) instance).setActiveType((String)value);
        } else {
            // A null field fails every equals test and lands here, giving the message "property
            // null does not exist".
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * Only id is reported as boxed Long; the three time fields report primitive long and support
     * reports primitive double, even though setField casts their values to Long and Double.
     */
    @Override
    public Class loadClass(String field) {
        if ("id".equals(field)) {
            return Long.class;
        } else if ("timestamp".equals(field)) {
            return long.class;
        } else if ("startTime".equals(field)) {
            return long.class;
        } else if ("endTime".equals(field)) {
            return long.class;
        } else if ("poi".equals(field)) {
            return String.class;
        } else if ("packageName".equals(field)) {
            return String.class;
        } else if ("support".equals(field)) {
            return double.class;
        } else if ("appType".equals(field)) {
            return String.class;
        } else if ("activeType".equals(field)) {
            return String.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object instance, String field) {
        if ("id".equals(field)) {
            return ((AppRoutineBean) instance).getId();
        } else if ("timestamp".equals(field)) {
            return ((AppRoutineBean) instance).getTimestamp();
        } else if ("startTime".equals(field)) {
            return ((AppRoutineBean) instance).getStartTime();
        } else if ("endTime".equals(field)) {
            return ((AppRoutineBean) instance).getEndTime();
        } else if ("poi".equals(field)) {
            return ((AppRoutineBean) instance).getPoi();
        } else if ("packageName".equals(field)) {
            return ((AppRoutineBean) instance).getPackageName();
        } else if ("support".equals(field)) {
            return ((AppRoutineBean) instance).getSupport();
        } else if ("appType".equals(field)) {
            return ((AppRoutineBean) instance).getAppType();
        } else if ("activeType".equals(field)) {
            return ((AppRoutineBean) instance).getActiveType();
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Uses the no-argument constructor; no property is set until setField is called.
        return new AppRoutineBean();
    }
}
