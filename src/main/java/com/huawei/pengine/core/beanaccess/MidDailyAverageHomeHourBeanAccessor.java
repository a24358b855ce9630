/*
 * Routes named reads and writes to the seven properties of a MidDailyAverageHomeHourBean:
 * duration, dataTime, lastActionType, lastActionTime and the shared timestamp, dataType and id.
 * newInstance returns an empty bean, loadClass names the type each property expects, setField
 * casts and stores a value, and getField returns it. A value passed to setField must already have
 * the class loadClass reports, because setField casts without converting.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageHomeHourBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link MidDailyAverageHomeHourBean} properties by name.
 */
public final class MidDailyAverageHomeHourBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // Matching is exact and case-sensitive, so "datatime" is rejected while "dataTime" is
        // accepted. dataTime and dataType are distinct properties with separate setters.
        if ("duration".equals(property)) {
            ((MidDailyAverageHomeHourBean) target).setDuration((Long) value);
        } else if ("dataTime".equals(property)) {
            ((MidDailyAverageHomeHourBean) target).setDataTime((Long) value);
        } else if ("lastActionType".equals(property)) {
            ((MidDailyAverageHomeHourBean) target).setLastActionType((String) value);
        } else if ("lastActionTime".equals(property)) {
            ((MidDailyAverageHomeHourBean) target).setLastActionTime((Long) value);
        } else if ("timestamp".equals(property)) {
            ((MidDailyAverageHomeHourBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((MidDailyAverageHomeHourBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((MidDailyAverageHomeHourBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("duration".equals(property)) {
            return java.lang.Long.class;
        } else if ("dataTime".equals(property)) {
            return java.lang.Long.class;
        } else if ("lastActionType".equals(property)) {
            // lastActionType is the only String property here; every other name reports
            // java.lang.Long.
            return java.lang.String.class;
        } else if ("lastActionTime".equals(property)) {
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
        // An unknown name throws UtilException before the target is touched, so the call fails the
        // same way even when target is null.
        if ("duration".equals(property)) {
            return ((MidDailyAverageHomeHourBean) target).getDuration();
        } else if ("dataTime".equals(property)) {
            return ((MidDailyAverageHomeHourBean) target).getDataTime();
        } else if ("lastActionType".equals(property)) {
            return ((MidDailyAverageHomeHourBean) target).getLastActionType();
        } else if ("lastActionTime".equals(property)) {
            return ((MidDailyAverageHomeHourBean) target).getLastActionTime();
        } else if ("timestamp".equals(property)) {
            return ((MidDailyAverageHomeHourBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidDailyAverageHomeHourBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((MidDailyAverageHomeHourBean) target).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Each call returns a separate bean.
        return new MidDailyAverageHomeHourBean();
    }

}
