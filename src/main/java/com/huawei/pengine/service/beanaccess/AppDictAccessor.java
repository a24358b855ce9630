/*
 * Lets AppDictBean be created, read and written through a property name string instead of typed
 * calls. newInstance supplies an empty bean, loadClass reports the Java type stored under a name,
 * and setField and getField send the same five names to the matching setter or getter. Names are
 * matched exactly and case-sensitively, and any other name, null included, ends in a
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.dict.AppDictBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class AppDictAccessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        // A null name equals none of the literals and falls through to the throw. The value is
        // cast before the setter runs, so a wrong type fails with ClassCastException and leaves
        // the bean unchanged: passing Integer 5 for timestamp fails, while Long 5L reaches
        // setTimestamp. A null value passes any cast and goes to the setter as is.
        if ("packageName".equals(name)) {
            ((AppDictBean) bean).setPackageName((String) value);
            return;
        }
        if ("appName".equals(name)) {
            ((AppDictBean) bean).setAppName((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((AppDictBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((AppDictBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((AppDictBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        // Has to list exactly the names setField and getField accept, each with the type setField
        // casts to, so a new field must be added to all three methods.
        if ("packageName".equals(name)) {
            return String.class;
        }
        if ("appName".equals(name)) {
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
        if ("packageName".equals(name)) {
            return ((AppDictBean) bean).getPackageName();
        }
        if ("appName".equals(name)) {
            return ((AppDictBean) bean).getAppName();
        }
        if ("timestamp".equals(name)) {
            return ((AppDictBean) bean).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((AppDictBean) bean).getDataType();
        }
        if ("id".equals(name)) {
            return ((AppDictBean) bean).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        return new AppDictBean();
    }
}
