/*
 * Reads, writes and creates MidFrequentLocationBean objects by property name for generic callers,
 * with loadClass telling them the value class of each of the six properties. All three name-based
 * methods share one name list and throw UtilException for any other name.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidFrequentLocationBean;
import com.huawei.pengine.util2.UtilException;

public final class MidFrequentLocationAccessor implements Reflector {

    @Override
    public void setField(Object target, String name, Object fieldValue) {
        // count must be an Integer and duration a Long object; a count supplied as Long, for
        // example 3L, throws ClassCastException, and clusterId is taken as a String.
        if ("clusterId".equals(name)) {
            ((MidFrequentLocationBean) target).setClusterId((String) fieldValue);
        } else if ("count".equals(name)) {
            ((MidFrequentLocationBean) target).setCount((Integer) fieldValue);
        } else if ("duration".equals(name)) {
            ((MidFrequentLocationBean) target).setDuration((Long) fieldValue);
        } else if ("timestamp".equals(name)) {
            ((MidFrequentLocationBean) target).setTimestamp((Long) fieldValue);
        } else if ("dataType".equals(name)) {
            ((MidFrequentLocationBean) target).setDataType((Long) fieldValue);
        } else if ("id".equals(name)) {
            ((MidFrequentLocationBean) target).setId((Long) fieldValue);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Class loadClass(String name) {
        Class clazz;
        if ("clusterId".equals(name)) {
            clazz = String.class;
        } else if ("count".equals(name)) {
            // count and duration report primitive int.class and long.class, while setField casts
            // to Integer and Long; because values pass as Object, callers still hand over the
            // boxed form, such as Integer.valueOf(3) for count.
            clazz = int.class;
        } else if ("duration".equals(name)) {
            clazz = long.class;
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
        if ("clusterId".equals(name)) {
            return ((MidFrequentLocationBean) target).getClusterId();
        } else if ("count".equals(name)) {
            // The count is returned boxed as an Object, so a caller that needs a primitive must
            // unbox it.
            return ((MidFrequentLocationBean) target).getCount();
        } else if ("duration".equals(name)) {
            return ((MidFrequentLocationBean) target).getDuration();
        } else if ("timestamp".equals(name)) {
            return ((MidFrequentLocationBean) target).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((MidFrequentLocationBean) target).getDataType();
        } else if ("id".equals(name)) {
            return ((MidFrequentLocationBean) target).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidFrequentLocationBean();
    }
}
