/*
 * Creates MidHistoryBean objects and reads, writes and types their five properties by name, in the
 * same way as the other adapters registered in BeanAdapterRegistry. A chain of exact string tests
 * picks the setter or getter, and an unknown name throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHistoryBean;
import com.huawei.pengine.util2.UtilException;

public final class MidHistoryBeanAdapter implements Reflector {

    @Override
    public void setField(Object bean, String name, Object value) {
        // Each value is cast to the type for its name: String for historyInfo, and Long for
        // dataTime, timestamp, dataType and id. A value of another type, such as an Integer, fails
        // the cast instead of being converted.
        if ("historyInfo".equals(name)) {
            ((MidHistoryBean) bean).setHistoryInfo((java.lang.String) value);
        } else if ("dataTime".equals(name)) {
            ((MidHistoryBean) bean).setDataTime((java.lang.Long) value);
        } else if ("timestamp".equals(name)) {
            ((MidHistoryBean) bean).setTimestamp((java.lang.Long) value);
        } else if ("dataType".equals(name)) {
            ((MidHistoryBean) bean).setDataType((java.lang.Long) value);
        } else if ("id".equals(name)) {
            ((MidHistoryBean) bean).setId((java.lang.Long) value);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String name) {
        if ("historyInfo".equals(name)) {
            return java.lang.String.class;
        } else if ("dataTime".equals(name)) {
            // dataTime alone is reported as primitive long (Long.TYPE), while setField still casts
            // its value to the wrapper Long. A caller that compares the result with Long.class
            // gets no match for this name.
            return java.lang.Long.TYPE;
        } else if ("timestamp".equals(name)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(name)) {
            return java.lang.Long.class;
        } else if ("id".equals(name)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String name) {
        if ("historyInfo".equals(name)) {
            return ((MidHistoryBean) bean).getHistoryInfo();
        } else if ("dataTime".equals(name)) {
            return ((MidHistoryBean) bean).getDataTime();
        } else if ("timestamp".equals(name)) {
            return ((MidHistoryBean) bean).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((MidHistoryBean) bean).getDataType();
        } else if ("id".equals(name)) {
            return ((MidHistoryBean) bean).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidHistoryBean();
    }
}
