/*
 * Maps the three property names timestamp, dataType and id onto the typed getters and setters of a
 * PowerConnectStatusBean, and creates empty instances of it. All three are Long, and setField,
 * loadClass and getField throw UtilException for any other name.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.PowerConnectStatusBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for PowerConnectStatusBean.
 */
public final class PowerConnectStatusAccessor implements Reflector {
    /**
     * The value is cast to Long, so an Integer 1 throws ClassCastException while 1L is accepted. A
     * name in another case, such as "Id", matches no branch and throws UtilException.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("timestamp".equals(name)) {
            ((PowerConnectStatusBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((PowerConnectStatusBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((PowerConnectStatusBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Class loadClass(String name) {
        if ("timestamp".equals(name)) {
            return Long.class;
        }
        if ("dataType".equals(name)) {
            return Long.class;
        }
        if ("id".equals(name)) {
            return Long.class;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * obj is cast only after a name matches, so an unknown name throws UtilException before any
     * cast is tried.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("timestamp".equals(name)) {
            return ((PowerConnectStatusBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((PowerConnectStatusBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((PowerConnectStatusBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Creates a new bean on each call; nothing is cached.
     */
    @Override
    public Object newInstance() {
        return new PowerConnectStatusBean();
    }
}
