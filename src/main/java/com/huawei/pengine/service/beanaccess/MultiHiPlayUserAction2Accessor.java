/*
 * Maps eight property names to the getters and setters of MultiHiPlayUserAction2Bean, so generic
 * code can make and fill the bean by name. id and timestamp carry long values, while the from and
 * to device fields, business and subBusiness carry Strings. Unlike most accessors in this package
 * it has no dataType entry, so that name throws UtilException here like any other unknown name.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.multidevice.MultiHiPlayUserAction2Bean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class MultiHiPlayUserAction2Accessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        // id is checked first, and a value is cast before its setter runs, so a wrong type fails
        // with ClassCastException and the bean keeps its old value.
        if ("id".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setId((Long) value);
            return;
        }
        if ("fromDeviceType".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setFromDeviceType((String) value);
            return;
        }
        if ("fromDeviceId".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setFromDeviceId((String) value);
            return;
        }
        if ("toDeviceType".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setToDeviceType((String) value);
            return;
        }
        if ("toDeviceId".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setToDeviceId((String) value);
            return;
        }
        if ("business".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setBusiness((String) value);
            return;
        }
        if ("subBusiness".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setSubBusiness((String) value);
            return;
        }
        // timestamp is cast to Long, so Integer 100 fails while 100L is stored.
        if ("timestamp".equals(name)) {
            ((MultiHiPlayUserAction2Bean) bean).setTimestamp((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        if ("id".equals(name)) {
            return Long.class;
        }
        if ("fromDeviceType".equals(name)) {
            return String.class;
        }
        if ("fromDeviceId".equals(name)) {
            return String.class;
        }
        if ("toDeviceType".equals(name)) {
            return String.class;
        }
        if ("toDeviceId".equals(name)) {
            return String.class;
        }
        if ("business".equals(name)) {
            return String.class;
        }
        if ("subBusiness".equals(name)) {
            return String.class;
        }
        // Reports the primitive long.class for timestamp while id reports Long.class, but setField
        // casts both to Long, so callers must pass a boxed value.
        if ("timestamp".equals(name)) {
            return long.class;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Object getField(Object bean, String name) {
        // Works on one bean at a time with no stored state, returning the getter's result for the
        // first matching name.
        if ("id".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getId();
        }
        if ("fromDeviceType".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getFromDeviceType();
        }
        if ("fromDeviceId".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getFromDeviceId();
        }
        if ("toDeviceType".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getToDeviceType();
        }
        if ("toDeviceId".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getToDeviceId();
        }
        if ("business".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getBusiness();
        }
        if ("subBusiness".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getSubBusiness();
        }
        if ("timestamp".equals(name)) {
            return ((MultiHiPlayUserAction2Bean) bean).getTimestamp();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        // Returns a new bean each time, which the caller owns and fills through setField.
        return new MultiHiPlayUserAction2Bean();
    }
}
