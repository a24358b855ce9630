/*
 * Exposes MidRealNameFromBookingContextBean to keyed access through the Reflector methods by
 * calling its getters and setters directly. setField, loadClass and getField each accept the same
 * twelve keys and throw UtilException for any other. Nine of them, actionType through
 * secondActionMatch, hold Strings, including the time-like actionTime, delayTime and
 * secondActionTime; only timestamp, dataType and id are Long. newInstance hands out an empty bean
 * for setField to fill, and the accessor keeps no state.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRealNameFromBookingContextBean;

/**
 * AccessCls For Field
 */
public final class MidRealNameFromBookingContextAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // Keys are checked in order with the literal on the left, so a null key fails every test
        // and reaches the exception, and id is matched only after eleven failed comparisons. Each
        // value is cast, not converted: delayTime passed as the Long 30 instead of the String "30"
        // throws ClassCastException, as does an object that is not a
        // MidRealNameFromBookingContextBean.
        if ("actionType".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setActionType((String) value);
        } else if ("userName".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setUserName((String) value);
        } else if ("actionTime".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setActionTime((String) value);
        } else if ("actionLocation".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setActionLocation((String) value);
        } else if ("actionMatch".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setActionMatch((String) value);
        } else if ("delayTime".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setDelayTime((String) value);
        } else if ("secondActionTime".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setSecondActionTime((String) value);
        } else if ("secondActionLocation".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setSecondActionLocation((String) value);
        } else if ("secondActionMatch".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setSecondActionMatch((String) value);
        } else if ("timestamp".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidRealNameFromBookingContextBean) object).setId((Long) value);
        } else {
            // Thrown for any key outside the twelve, with the key in the message; for example,
            // "userId" gives "property userId does not exist".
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
        // Reports the type from the key alone; the branches run in the same order as in setField
        // and getField, with every String key first.
        if ("actionType".equals(key)) {
            return String.class;
        } else if ("userName".equals(key)) {
            return String.class;
        } else if ("actionTime".equals(key)) {
            return String.class;
        } else if ("actionLocation".equals(key)) {
            return String.class;
        } else if ("actionMatch".equals(key)) {
            return String.class;
        } else if ("delayTime".equals(key)) {
            // delayTime is reported as String, matching the cast used in setField.
            return String.class;
        } else if ("secondActionTime".equals(key)) {
            return String.class;
        } else if ("secondActionLocation".equals(key)) {
            return String.class;
        } else if ("secondActionMatch".equals(key)) {
            return String.class;
        } else if ("timestamp".equals(key)) {
            // Only timestamp, dataType and id are reported with a numeric type, the wrapper Long.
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
        // Hands back the getter's result as Object and does no parsing or formatting of the string
        // fields.
        if ("actionType".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getActionType();
        } else if ("userName".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getUserName();
        } else if ("actionTime".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getActionTime();
        } else if ("actionLocation".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getActionLocation();
        } else if ("actionMatch".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getActionMatch();
        } else if ("delayTime".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getDelayTime();
        } else if ("secondActionTime".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getSecondActionTime();
        } else if ("secondActionLocation".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getSecondActionLocation();
        } else if ("secondActionMatch".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getSecondActionMatch();
        } else if ("timestamp".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((MidRealNameFromBookingContextBean) object).getId();
        } else {
            // Unknown keys fail the same way as in setField, so reading and writing agree on the
            // twelve names.
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        // Creates a new bean on every call.
        return new MidRealNameFromBookingContextBean();
    }
}
