/*
 * Maps five property names to the getters and setters of AppDictBaseBean so generic code can build
 * and fill the bean by name. The two column names carry String values and timestamp, dataType and
 * id carry Long values. setField, loadClass and getField share this set of names, and newInstance
 * gives the bean they act on. An unknown name throws UtilException from all three.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.dict.AppDictBaseBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class AppDictBaseAccessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        // For example, setField(bean, "column0", "abc") casts the value to String and calls
        // setColumn0("abc"). A bean that is not an AppDictBaseBean fails with ClassCastException,
        // and an unmatched name reaches the throw with nothing set.
        if ("column0".equals(name)) {
            ((AppDictBaseBean) bean).setColumn0((String) value);
            return;
        }
        if ("column1".equals(name)) {
            ((AppDictBaseBean) bean).setColumn1((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((AppDictBaseBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((AppDictBaseBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((AppDictBaseBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        // The types returned here must match the casts in setField, because a caller that converts
        // its value to the reported class gets one that setField can take.
        if ("column0".equals(name)) {
            return String.class;
        }
        if ("column1".equals(name)) {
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
        // The bean is cast on each branch, so a bean of another type fails only once a name
        // matches, and an unknown name still throws UtilException first.
        if ("column0".equals(name)) {
            return ((AppDictBaseBean) bean).getColumn0();
        }
        if ("column1".equals(name)) {
            return ((AppDictBaseBean) bean).getColumn1();
        }
        if ("timestamp".equals(name)) {
            return ((AppDictBaseBean) bean).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((AppDictBaseBean) bean).getDataType();
        }
        if ("id".equals(name)) {
            return ((AppDictBaseBean) bean).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        return new AppDictBaseBean();
    }
}
