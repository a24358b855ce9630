/*
 * Bridges string property names to the seven accessors of a MidDailyAverageWorkingHourBean, so
 * generic code can populate a bean created by newInstance and later read or type-check its fields.
 * setField, loadClass and getField each test the names in the same order and return at the first
 * match. A name unknown to the chain reaches the final UtilException, and a value of the wrong
 * class fails its cast with ClassCastException before the setter runs.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;

public final class MidDailyAverageWorkingHourAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        if ("duration".equals(field)) {
            ((MidDailyAverageWorkingHourBean) bean).setDuration((Long) value);
            return;
        }
        // isWorkingDay is held as a String, not a Boolean, so a Boolean value fails this cast.
        if ("isWorkingDay".equals(field)) {
            ((MidDailyAverageWorkingHourBean) bean).setIsWorkingDay((String) value);
            return;
        }
        if ("lastActionType".equals(field)) {
            ((MidDailyAverageWorkingHourBean) bean).setLastActionType((String) value);
            return;
        }
        if ("lastActionTime".equals(field)) {
            ((MidDailyAverageWorkingHourBean) bean).setLastActionTime((Long) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((MidDailyAverageWorkingHourBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((MidDailyAverageWorkingHourBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((MidDailyAverageWorkingHourBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Class loadClass(String field) {
        // All seven types here are classes: duration and lastActionTime report Long.class,
        // matching the Long casts in setField, and the working-day flag and action type report
        // String.class.
        if ("duration".equals(field)) {
            return Long.class;
        }
        if ("isWorkingDay".equals(field)) {
            return String.class;
        }
        if ("lastActionType".equals(field)) {
            return String.class;
        }
        if ("lastActionTime".equals(field)) {
            return Long.class;
        }
        if ("timestamp".equals(field)) {
            return Long.class;
        }
        if ("dataType".equals(field)) {
            return Long.class;
        }
        if ("id".equals(field)) {
            return Long.class;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("duration".equals(field)) {
            return ((MidDailyAverageWorkingHourBean) bean).getDuration();
        }
        if ("isWorkingDay".equals(field)) {
            return ((MidDailyAverageWorkingHourBean) bean).getIsWorkingDay();
        }
        if ("lastActionType".equals(field)) {
            return ((MidDailyAverageWorkingHourBean) bean).getLastActionType();
        }
        if ("lastActionTime".equals(field)) {
            return ((MidDailyAverageWorkingHourBean) bean).getLastActionTime();
        }
        if ("timestamp".equals(field)) {
            return ((MidDailyAverageWorkingHourBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((MidDailyAverageWorkingHourBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((MidDailyAverageWorkingHourBean) bean).getId();
        }
        // Also reached for a null name, since each test calls equals on the literal and not on
        // field.
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidDailyAverageWorkingHourBean();
    }

}
