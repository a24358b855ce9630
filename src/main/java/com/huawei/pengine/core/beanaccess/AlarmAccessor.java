/*
 * Gives name-based access to AlarmBean's five properties: setField and getField route a property
 * name to the matching setter or getter, loadClass reports that property's value class, and
 * newInstance creates a new AlarmBean for setField to fill.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.AlarmBean;
import com.huawei.pengine.util2.UtilException;

public final class AlarmAccessor implements Reflector {
    @Override
    public void setField(Object target, String name, Object fieldValue) {
        // Names are compared case-sensitively with the literal first, so a null name fails every
        // test and reaches the UtilException instead of a NullPointerException; a value of the
        // wrong type, such as an Integer for alarmTime, throws ClassCastException at the cast.
        if ("alarmTime".equals(name)) {
            ((AlarmBean) target).setAlarmTime((Long) fieldValue);
        } else if ("info".equals(name)) {
            ((AlarmBean) target).setInfo((String) fieldValue);
        } else if ("timestamp".equals(name)) {
            ((AlarmBean) target).setTimestamp((Long) fieldValue);
        } else if ("dataType".equals(name)) {
            ((AlarmBean) target).setDataType((Long) fieldValue);
        } else if ("id".equals(name)) {
            ((AlarmBean) target).setId((Long) fieldValue);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Class loadClass(String name) {
        // Reports the Java type each property carries: info is String and the other four are boxed
        // Long, matching the casts in setField, so loadClass("alarmTime") gives Long.class.
        Class clazz;
        if ("alarmTime".equals(name)) {
            clazz = Long.class;
        } else if ("info".equals(name)) {
            clazz = String.class;
        } else if ("timestamp".equals(name)) {
            clazz = Long.class;
        } else if ("dataType".equals(name)) {
            clazz = Long.class;
        } else if ("id".equals(name)) {
            clazz = Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
        return clazz;
    }

    @Override
    public Object getField(Object target, String name) {
        if ("alarmTime".equals(name)) {
            return ((AlarmBean) target).getAlarmTime();
        } else if ("info".equals(name)) {
            return ((AlarmBean) target).getInfo();
        } else if ("timestamp".equals(name)) {
            return ((AlarmBean) target).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((AlarmBean) target).getDataType();
        } else if ("id".equals(name)) {
            return ((AlarmBean) target).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new AlarmBean();
    }
}
