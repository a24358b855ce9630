/*
 * Maps five property names of a MidWorkTimeBean to its setters and getters by literal,
 * case-sensitive comparison. loadClass reports each name's type, and newInstance provides a fresh
 * bean for setField to populate. Each name-based method throws UtilException for an unknown name,
 * null included.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.util2.UtilException;

public final class MidWorkTimePropertyAccessor implements Reflector {

    @Override
    public void setField(Object bean, String fieldName, Object fieldValue) {
        // time, timestamp, dataType and id must be passed as Long, and weekday as Integer. Passing
        // 3 for time boxes it to Integer and throws ClassCastException, whereas 3L works. A bean
        // of another type fails the first cast.
        if ("time".equals(fieldName)) {
            ((MidWorkTimeBean)bean).setTime((Long)fieldValue);
        }
        else if ("weekday".equals(fieldName)) {
            ((MidWorkTimeBean)bean).setWeekday((Integer)fieldValue);
        }
        else if ("timestamp".equals(fieldName)) {
            ((MidWorkTimeBean)bean).setTimestamp((Long)fieldValue);
        }
        else if ("dataType".equals(fieldName)) {
            ((MidWorkTimeBean)bean).setDataType((Long)fieldValue);
        }
        else if ("id".equals(fieldName)) {
            ((MidWorkTimeBean)bean).setId((Long)fieldValue);
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("time".equals(fieldName)) {
            // time and weekday are reported as primitive long and int, and the other three as
            // wrappers. Either way, setField needs the boxed type.
            return long.class;
        }
        else if ("weekday".equals(fieldName)) {
            return int.class;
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
            // The name here is "weekday" in lower case, so "weekDay" misses every branch and
            // throws.
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String fieldName) {
        if ("time".equals(fieldName)) {
            return ((MidWorkTimeBean)bean).getTime();
        }
        else if ("weekday".equals(fieldName)) {
            return ((MidWorkTimeBean)bean).getWeekday();
        }
        else if ("timestamp".equals(fieldName)) {
            return ((MidWorkTimeBean)bean).getTimestamp();
        }
        else if ("dataType".equals(fieldName)) {
            return ((MidWorkTimeBean)bean).getDataType();
        }
        else if ("id".equals(fieldName)) {
            return ((MidWorkTimeBean)bean).getId();
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Returns a new, unfilled bean on every call.
        return new MidWorkTimeBean();
    }

}
