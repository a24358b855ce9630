/*
 * Reads, writes and creates MidBirthYearFromTextHistoryBean instances by string key through the
 * Reflector methods. setField, loadClass and getField accept the same seven keys: birthYear,
 * confidence, birthYearTextHistory, dataTime, timestamp, dataType and id. Each throws
 * UtilException for any other key. birthYear is handled as a String, not a number. newInstance
 * yields an empty bean that setField can populate, and the accessor itself holds no state.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextHistoryBean;

/**
 * AccessCls For Field
 */
public final class MidBirthYearFromTextHistoryAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // Values are cast straight to the setter's type: confidence must arrive as a Double and
        // dataTime as a Long. A Float 0.8f or an Integer 2020 therefore throws ClassCastException
        // instead of being converted. A null key matches no branch because the literal is the
        // receiver of equals.
        if ("birthYear".equals(key)) {
            ((MidBirthYearFromTextHistoryBean) object).setBirthYear((String) value);
        } else if ("confidence".equals(key)) {
            ((MidBirthYearFromTextHistoryBean) object).setConfidence((Double) value);
        } else if ("birthYearTextHistory".equals(key)) {
            ((MidBirthYearFromTextHistoryBean) object).setBirthYearTextHistory((String) value);
        } else if ("dataTime".equals(key)) {
            ((MidBirthYearFromTextHistoryBean) object).setDataTime((Long) value);
        } else if ("timestamp".equals(key)) {
            ((MidBirthYearFromTextHistoryBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidBirthYearFromTextHistoryBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidBirthYearFromTextHistoryBean) object).setId((Long) value);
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
        if ("birthYear".equals(key)) {
            return String.class;
        } else if ("confidence".equals(key)) {
            // confidence and dataTime are reported as primitive double and long, while timestamp,
            // dataType and id are reported as the wrapper Long.
            return double.class;
        } else if ("birthYearTextHistory".equals(key)) {
            return String.class;
        } else if ("dataTime".equals(key)) {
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
        if ("birthYear".equals(key)) {
            return ((MidBirthYearFromTextHistoryBean) object).getBirthYear();
        } else if ("confidence".equals(key)) {
            // The result comes back as Object, so if the getter returns a primitive it is boxed
            // here; for example, a confidence of 0.75 becomes a Double.
            return ((MidBirthYearFromTextHistoryBean) object).getConfidence();
        } else if ("birthYearTextHistory".equals(key)) {
            return ((MidBirthYearFromTextHistoryBean) object).getBirthYearTextHistory();
        } else if ("dataTime".equals(key)) {
            return ((MidBirthYearFromTextHistoryBean) object).getDataTime();
        } else if ("timestamp".equals(key)) {
            return ((MidBirthYearFromTextHistoryBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((MidBirthYearFromTextHistoryBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((MidBirthYearFromTextHistoryBean) object).getId();
        } else {
            // Reached for any other key, with that key named in the message.
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        return new MidBirthYearFromTextHistoryBean();
    }
}
