/*
 * Lets generic code create a MidChargingHabitBean and read or write its four properties by name
 * through the Reflector interface. Each lookup method compares the name against overChargingTime,
 * timestamp, dataType and id in that order and throws UtilException for anything else, so the
 * three lists must stay identical.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingHabitBean;

public final class MidChargingHabitBeanAccessor implements Reflector {
    /**
     * Every property here is set from a Long cast; passing an Integer, even for a small count,
     * throws ClassCastException.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        if ("overChargingTime".equals(propName)) {
            ((MidChargingHabitBean) obj).setOverChargingTime((Long)value);
        } else if ("timestamp".equals(propName)) {
            ((MidChargingHabitBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((MidChargingHabitBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((MidChargingHabitBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propName) {
        if ("overChargingTime".equals(propName)) {
            // overChargingTime is reported as primitive long.class, unlike the other three, which
            // give Long.class, even though setField casts all four to Long.
            return long.class;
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

    @Override
    public Object getField(Object obj, String propName) {
        if ("overChargingTime".equals(propName)) {
            return ((MidChargingHabitBean) obj).getOverChargingTime();
        } else if ("timestamp".equals(propName)) {
            return ((MidChargingHabitBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((MidChargingHabitBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((MidChargingHabitBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Returns a new empty bean for setField to fill.
     */
    @Override
    public Object newInstance() {
        return new MidChargingHabitBean();
    }
}
