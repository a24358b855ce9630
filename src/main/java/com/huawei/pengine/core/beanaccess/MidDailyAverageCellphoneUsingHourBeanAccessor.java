/*
 * Lets generic code create a MidDailyAverageCellphoneUsingHourBean and read or write its duration,
 * timestamp, dataType and id by name. loadClass gives the type for a name, setField casts the
 * value to that type and calls the setter, and getField calls the matching getter. All three
 * accept the same four names, and any other name ends in a UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCellphoneUsingHourBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link MidDailyAverageCellphoneUsingHourBean} properties by name.
 */
public final class MidDailyAverageCellphoneUsingHourBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // A null property name skips every branch, because each test calls equals on the literal.
        // It therefore reaches the UtilException with the message "property null does not exist".
        if ("duration".equals(property)) {
            ((MidDailyAverageCellphoneUsingHourBean) target).setDuration((Long) value);
        } else if ("timestamp".equals(property)) {
            ((MidDailyAverageCellphoneUsingHourBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((MidDailyAverageCellphoneUsingHourBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((MidDailyAverageCellphoneUsingHourBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        // All four names report java.lang.Long, the same class setField casts to.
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
        if ("duration".equals(property)) {
            return ((MidDailyAverageCellphoneUsingHourBean) target).getDuration();
        } else if ("timestamp".equals(property)) {
            return ((MidDailyAverageCellphoneUsingHourBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidDailyAverageCellphoneUsingHourBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((MidDailyAverageCellphoneUsingHourBean) target).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Within this class the bean is constructed only here; setField and getField work on
        // whatever instance the caller passes in.
        return new MidDailyAverageCellphoneUsingHourBean();
    }

}
