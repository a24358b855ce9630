/*
 * Lets the Reflector methods create, write and read SmoothArBean by string key. setField,
 * loadClass and getField accept the same six keys, startTime, endTime, motionType, timestamp,
 * dataType and id, all of them numeric, and throw UtilException for any other key. newInstance
 * gives an empty bean that setField fills one key at a time.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.SmoothArBean;

/**
 * AccessCls For Field
 */
public final class SmoothArAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // Every value is cast to Long, so motionType must arrive boxed as a Long; an Integer 2
        // throws ClassCastException. A null key reaches the exception because each equals is
        // called on the literal.
        if ("startTime".equals(key)) {
            ((SmoothArBean) object).setStartTime((Long) value);
        } else if ("endTime".equals(key)) {
            ((SmoothArBean) object).setEndTime((Long) value);
        } else if ("motionType".equals(key)) {
            ((SmoothArBean) object).setMotionType((Long) value);
        } else if ("timestamp".equals(key)) {
            ((SmoothArBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((SmoothArBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((SmoothArBean) object).setId((Long) value);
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
        if ("startTime".equals(key)) {
            // startTime, endTime and motionType are reported as primitive long, and the last three
            // keys as the wrapper Long.
            return long.class;
        } else if ("endTime".equals(key)) {
            return long.class;
        } else if ("motionType".equals(key)) {
            return long.class;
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
        if ("startTime".equals(key)) {
            return ((SmoothArBean) object).getStartTime();
        } else if ("endTime".equals(key)) {
            return ((SmoothArBean) object).getEndTime();
        } else if ("motionType".equals(key)) {
            // The motion type is returned as stored, with no mapping to a name.
            return ((SmoothArBean) object).getMotionType();
        } else if ("timestamp".equals(key)) {
            return ((SmoothArBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((SmoothArBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((SmoothArBean) object).getId();
        } else {
            // Reached for any other key; for example, "motion" gives "property motion does not
            // exist".
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        // Creates a new bean on each call.
        return new SmoothArBean();
    }
}
