/*
 * Gives Reflector-based access to the seven properties of MidSleepTimeBean: enterTime, existTime,
 * duration and weight, plus timestamp, dataType and id. setField casts each value to its boxed
 * type and calls the setter, getField calls the getter, loadClass returns the property's class,
 * and newInstance creates the bean they work on. All three lookups reject other names with
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSleepTimeBean;

public final class MidSleepTimeBeanAccessor implements Reflector {
    /**
     * The two times, duration and the last three take a Long and weight takes a Double; nothing is
     * widened, so a Long for weight or an Integer for duration throws ClassCastException.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        if ("enterTime".equals(propName)) {
            ((MidSleepTimeBean) obj).setEnterTime((Long)value);
        } else if ("existTime".equals(propName)) {
            ((MidSleepTimeBean) obj).setExistTime((Long)value);
        } else if ("duration".equals(propName)) {
            ((MidSleepTimeBean) obj).setDuration((Long)value);
        } else if ("weight".equals(propName)) {
            ((MidSleepTimeBean) obj).setWeight((Double)value);
        } else if ("timestamp".equals(propName)) {
            ((MidSleepTimeBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((MidSleepTimeBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((MidSleepTimeBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Reports primitive classes for enterTime, existTime and duration (long) and weight (double),
     * but wrapper Long.class for timestamp, dataType and id.
     */
    @Override
    public Class loadClass(String propName) {
        if ("enterTime".equals(propName)) {
            return long.class;
        } else if ("existTime".equals(propName)) {
            return long.class;
        } else if ("duration".equals(propName)) {
            return long.class;
        } else if ("weight".equals(propName)) {
            return double.class;
        } else if ("timestamp".equals(propName)) {
            return Long.class;
        } else if ("dataType".equals(propName)) {
            return Long.class;
        } else if ("id".equals(propName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Looks up the name the same way as setField; a getter returning a primitive double for
     * weight, for example, is autoboxed to a Double.
     */
    @Override
    public Object getField(Object obj, String propName) {
        if ("enterTime".equals(propName)) {
            return ((MidSleepTimeBean) obj).getEnterTime();
        } else if ("existTime".equals(propName)) {
            return ((MidSleepTimeBean) obj).getExistTime();
        } else if ("duration".equals(propName)) {
            return ((MidSleepTimeBean) obj).getDuration();
        } else if ("weight".equals(propName)) {
            return ((MidSleepTimeBean) obj).getWeight();
        } else if ("timestamp".equals(propName)) {
            return ((MidSleepTimeBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((MidSleepTimeBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((MidSleepTimeBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Returns a new bean of the type the other methods cast obj to.
     */
    @Override
    public Object newInstance() {
        return new MidSleepTimeBean();
    }
}
