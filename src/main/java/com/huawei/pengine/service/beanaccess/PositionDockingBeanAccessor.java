/*
 * Gives generic code by-name access to the five properties of a PositionDockingBean: eventType and
 * eventSource as Strings, and timestamp, dataType and id as Longs. newInstance creates the bean
 * and loadClass reports the class to expect. setField and getField forward to the corresponding
 * setter or getter. Each dispatch method compares names in the same order and throws UtilException
 * when none match.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.multidevice.PositionDockingBean;
import com.huawei.pengine.util2.UtilException;

public final class PositionDockingBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // eventType and eventSource are only cast to String, with no check on their content here.
        // A value of another type, such as an enum constant, throws ClassCastException.
        if ("eventType".equals(propertyName)) {
            ((PositionDockingBean) obj).setEventType((String) value);
        } else if ("eventSource".equals(propertyName)) {
            ((PositionDockingBean) obj).setEventSource((String) value);
        } else if ("timestamp".equals(propertyName)) {
            ((PositionDockingBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((PositionDockingBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((PositionDockingBean) obj).setId((Long) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        if ("eventType".equals(propertyName)) {
            return String.class;
        } else if ("eventSource".equals(propertyName)) {
            return String.class;
        } else if ("timestamp".equals(propertyName)) {
            return Long.class;
        } else if ("dataType".equals(propertyName)) {
            return Long.class;
        } else if ("id".equals(propertyName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String propertyName) {
        if ("eventType".equals(propertyName)) {
            return ((PositionDockingBean) obj).getEventType();
        } else if ("eventSource".equals(propertyName)) {
            return ((PositionDockingBean) obj).getEventSource();
        } else if ("timestamp".equals(propertyName)) {
            return ((PositionDockingBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((PositionDockingBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((PositionDockingBean) obj).getId();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Returns a new bean from its no-argument constructor. Its properties hold whatever that
        // constructor leaves until setField assigns them.
        return new PositionDockingBean();
    }
}
