/*
 * Maps seven property names of a MidWorkCommutingModeBean to its getters and setters, and
 * newInstance creates empty instances. The properties are a commuting mode string, a confidence, a
 * weekDay, a duration and the shared timestamp, dataType and id. setField, getField and loadClass
 * test the names in the same order with exact, case-sensitive equals. A lower-case "weekday" is
 * therefore not recognised here and raises UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.util2.UtilException;

public final class MidWorkCommutingModeBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // Each branch demands a specific wrapper: confidence must be a Double, weekDay an Integer
        // and duration a Long. A Float 0.9f for confidence or a Long 3L for weekDay throws
        // ClassCastException.
        if ("commutingMode".equals(field)) {
            ((MidWorkCommutingModeBean) bean).setCommutingMode((String) value);
        } else if ("confidence".equals(field)) {
            ((MidWorkCommutingModeBean) bean).setConfidence((Double) value);
        } else if ("weekDay".equals(field)) {
            ((MidWorkCommutingModeBean) bean).setWeekDay((Integer) value);
        } else if ("duration".equals(field)) {
            ((MidWorkCommutingModeBean) bean).setDuration((Long) value);
        } else if ("timestamp".equals(field)) {
            ((MidWorkCommutingModeBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((MidWorkCommutingModeBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((MidWorkCommutingModeBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        if ("commutingMode".equals(field)) {
            return String.class;
        } else if ("confidence".equals(field)) {
            // confidence, weekDay and duration report the primitive classes double, int and long,
            // while the casts in setField expect their wrappers. The reported class and the
            // runtime class of a valid value therefore differ for these three.
            return double.class;
        } else if ("weekDay".equals(field)) {
            return int.class;
        } else if ("duration".equals(field)) {
            return long.class;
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
        if ("commutingMode".equals(field)) {
            return ((MidWorkCommutingModeBean) bean).getCommutingMode();
        } else if ("confidence".equals(field)) {
            // A primitive result from any of these getters is boxed on return because this
            // method's type is Object.
            return ((MidWorkCommutingModeBean) bean).getConfidence();
        } else if ("weekDay".equals(field)) {
            return ((MidWorkCommutingModeBean) bean).getWeekDay();
        } else if ("duration".equals(field)) {
            return ((MidWorkCommutingModeBean) bean).getDuration();
        } else if ("timestamp".equals(field)) {
            return ((MidWorkCommutingModeBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((MidWorkCommutingModeBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((MidWorkCommutingModeBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidWorkCommutingModeBean();
    }
}
