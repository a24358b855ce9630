/*
 * Lets the Reflector methods create, write and read MidBodyBuildingPartBean by string key.
 * setField, loadClass and getField accept the same four keys, frequency, timestamp, dataType and
 * id, and throw UtilException for any other; newInstance returns an empty bean to fill by key.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingPartBean;

/**
 * AccessCls For Field
 */
public final class MidBodyBuildingPartAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // frequency is taken as a String and the other three keys as Long. Nothing is converted,
        // so an Integer such as 3 passed for id throws ClassCastException, and an object that is
        // not a MidBodyBuildingPartBean fails the same way.
        if ("frequency".equals(key)) {
            ((MidBodyBuildingPartBean) object).setFrequency((String) value);
        } else if ("timestamp".equals(key)) {
            ((MidBodyBuildingPartBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidBodyBuildingPartBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidBodyBuildingPartBean) object).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * loadClass
     *
     * @param key key
     */
    @Override
    public Class loadClass(String key) {
        // Depends only on the key; every numeric key here is reported as the wrapper Long.
        if ("frequency".equals(key)) {
            return String.class;
        } else if ("timestamp".equals(key)) {
            return Long.class;
        } else if ("dataType".equals(key)) {
            return Long.class;
        } else if ("id".equals(key)) {
            return Long.class;
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * getField
     *
     * @param object object
     * @param key    key
     */
    @Override
    public Object getField(Object object, String key) {
        if ("frequency".equals(key)) {
            return ((MidBodyBuildingPartBean) object).getFrequency();
        } else if ("timestamp".equals(key)) {
            return ((MidBodyBuildingPartBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((MidBodyBuildingPartBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((MidBodyBuildingPartBean) object).getId();
        } else {
            // A null key also lands here, since equals is called on the literal.
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        return new MidBodyBuildingPartBean();
    }
}
