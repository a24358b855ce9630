/*
 * Gives name-keyed access to the seven properties of a MidWorkCommutingModeBean. setField and
 * getField compare the name against fixed literals and call the matching setter or getter, and
 * loadClass tells a caller which class each name holds. newInstance creates an empty bean to
 * receive values through setField. Each name-based method throws UtilException for an unknown
 * name, and the class keeps no state between calls.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.util2.UtilException;

public final class MidWorkCommutingModePropertyAccessor implements Reflector {

    @Override
    public void setField(Object bean, String fieldName, Object fieldValue) {
        // The value casts follow the setters: confidence needs a Double, weekDay an Integer, and
        // duration, timestamp, dataType and id a Long. For example, setField(bean, "duration", 5)
        // boxes 5 as an Integer and fails the Long cast with ClassCastException, while 5L
        // succeeds. In the same way, 1 fails for confidence where 1.0 works.
        if ("commutingMode".equals(fieldName)) {
            ((MidWorkCommutingModeBean)bean).setCommutingMode((String)fieldValue);
        }
        else if ("confidence".equals(fieldName)) {
            ((MidWorkCommutingModeBean)bean).setConfidence((Double)fieldValue);
        }
        else if ("weekDay".equals(fieldName)) {
            ((MidWorkCommutingModeBean)bean).setWeekDay((Integer)fieldValue);
        }
        else if ("duration".equals(fieldName)) {
            ((MidWorkCommutingModeBean)bean).setDuration((Long)fieldValue);
        }
        else if ("timestamp".equals(fieldName)) {
            ((MidWorkCommutingModeBean)bean).setTimestamp((Long)fieldValue);
        }
        else if ("dataType".equals(fieldName)) {
            ((MidWorkCommutingModeBean)bean).setDataType((Long)fieldValue);
        }
        else if ("id".equals(fieldName)) {
            ((MidWorkCommutingModeBean)bean).setId((Long)fieldValue);
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("commutingMode".equals(fieldName)) {
            return String.class;
        }
        else if ("confidence".equals(fieldName)) {
            // confidence, weekDay and duration are reported as primitive classes, while timestamp,
            // dataType and id are reported as wrappers. setField takes the boxed form in every
            // case, so a primitive value passed as Object autoboxes to the wrapper its cast needs.
            return double.class;
        }
        else if ("weekDay".equals(fieldName)) {
            return int.class;
        }
        else if ("duration".equals(fieldName)) {
            return long.class;
        }
        else if ("timestamp".equals(fieldName)) {
            return Long.class;
        }
        else if ("dataType".equals(fieldName)) {
            return Long.class;
        }
        else if ("id".equals(fieldName)) {
            return Long.class;
        }
        else {
            // Matching is case-sensitive, so "weekday" in lower case is not recognised and ends up
            // in this exception, as does null.
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String fieldName) {
        if ("commutingMode".equals(fieldName)) {
            return ((MidWorkCommutingModeBean)bean).getCommutingMode();
        }
        else if ("confidence".equals(fieldName)) {
            return ((MidWorkCommutingModeBean)bean).getConfidence();
        }
        else if ("weekDay".equals(fieldName)) {
            return ((MidWorkCommutingModeBean)bean).getWeekDay();
        }
        else if ("duration".equals(fieldName)) {
            return ((MidWorkCommutingModeBean)bean).getDuration();
        }
        else if ("timestamp".equals(fieldName)) {
            return ((MidWorkCommutingModeBean)bean).getTimestamp();
        }
        else if ("dataType".equals(fieldName)) {
            return ((MidWorkCommutingModeBean)bean).getDataType();
        }
        else if ("id".equals(fieldName)) {
            return ((MidWorkCommutingModeBean)bean).getId();
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Returns a new, unfilled bean on every call.
        return new MidWorkCommutingModeBean();
    }

}
