/*
 * Reads and writes the five MidWorkTimeBean properties (time, weekday, timestamp, dataType and id)
 * through their names, and newInstance gives a blank bean to fill. setField, loadClass and
 * getField each run an if-else chain over the same five names and end in a UtilException for any
 * other name.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.util2.UtilException;

public final class MidWorkTimeBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // The key "weekday" here is all lower case, unlike "weekDay" in
        // MidWorkCommutingModeBeanAccessor, so one key cannot serve both beans. time is cast to
        // Long and weekday to Integer, so a Long weekday such as 2L throws ClassCastException.
        if ("time".equals(field)) {
            ((MidWorkTimeBean) bean).setTime((Long) value);
        } else if ("weekday".equals(field)) {
            ((MidWorkTimeBean) bean).setWeekday((Integer) value);
        } else if ("timestamp".equals(field)) {
            ((MidWorkTimeBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((MidWorkTimeBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((MidWorkTimeBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        if ("time".equals(field)) {
            // time and weekday report the primitives long and int, and the remaining three report
            // Long.
            return long.class;
        } else if ("weekday".equals(field)) {
            return int.class;
        } else if ("timestamp".equals(field)) {
            return Long.class;
        } else if ("dataType".equals(field)) {
            return Long.class;
        } else if ("id".equals(field)) {
            return Long.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("time".equals(field)) {
            return ((MidWorkTimeBean) bean).getTime();
        } else if ("weekday".equals(field)) {
            return ((MidWorkTimeBean) bean).getWeekday();
        } else if ("timestamp".equals(field)) {
            return ((MidWorkTimeBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((MidWorkTimeBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((MidWorkTimeBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidWorkTimeBean();
    }
}
