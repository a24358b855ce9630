/*
 * Gives name-based access to MidJsonBean for generic code. It handles four names: midJsonInfo as a
 * String, and timestamp, dataType and id as Long. setField, loadClass and getField check the same
 * names, and newInstance provides the bean they work on. Any other name throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.shorttermprofiling.MidJsonBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class MidJsonAccessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        // midJsonInfo is cast to String and passed on without parsing here, so its content is not
        // checked by this method.
        if ("midJsonInfo".equals(name)) {
            ((MidJsonBean) bean).setMidJsonInfo((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((MidJsonBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((MidJsonBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((MidJsonBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        // The types here have to match the casts in setField for each name.
        if ("midJsonInfo".equals(name)) {
            return String.class;
        }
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

    @Override
    public Object getField(Object bean, String name) {
        if ("midJsonInfo".equals(name)) {
            return ((MidJsonBean) bean).getMidJsonInfo();
        }
        if ("timestamp".equals(name)) {
            return ((MidJsonBean) bean).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((MidJsonBean) bean).getDataType();
        }
        if ("id".equals(name)) {
            return ((MidJsonBean) bean).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        // Returns a new, empty bean on every call.
        return new MidJsonBean();
    }
}
