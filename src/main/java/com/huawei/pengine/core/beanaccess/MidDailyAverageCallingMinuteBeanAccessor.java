/*
 * Provides name-based access to the four properties of a MidDailyAverageCallingMinuteBean:
 * duration plus the shared timestamp, dataType and id. A caller creates a bean with newInstance,
 * asks loadClass which type a name takes, sets values through setField and reads them through
 * getField. Each of the three lookups throws UtilException for a name outside these four.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCallingMinuteBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link MidDailyAverageCallingMinuteBean} properties by name.
 */
public final class MidDailyAverageCallingMinuteBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // The value is cast to Long for every property here, so a boxed Integer such as 5 fails
        // with ClassCastException instead of being widened.
        if ("duration".equals(property)) {
            ((MidDailyAverageCallingMinuteBean) target).setDuration((Long) value);
        } else if ("timestamp".equals(property)) {
            ((MidDailyAverageCallingMinuteBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((MidDailyAverageCallingMinuteBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((MidDailyAverageCallingMinuteBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        // Every property is reported as java.lang.Long, matching the casts in setField.
        if ("duration".equals(property)) {
            return java.lang.Long.class;
        } else if ("timestamp".equals(property)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(property)) {
            return java.lang.Long.class;
        } else if ("id".equals(property)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object target, final String property) {
        // The target must be a MidDailyAverageCallingMinuteBean; otherwise the cast in the
        // matching branch throws ClassCastException.
        if ("duration".equals(property)) {
            return ((MidDailyAverageCallingMinuteBean) target).getDuration();
        } else if ("timestamp".equals(property)) {
            return ((MidDailyAverageCallingMinuteBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidDailyAverageCallingMinuteBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((MidDailyAverageCallingMinuteBean) target).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidDailyAverageCallingMinuteBean();
    }

}
