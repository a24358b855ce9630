/*
 * Adapts MidChargingConvenienceJsonBean to the Reflector interface, so generic code can create it
 * and set or read its four properties by name. Each name-based method checks the same names:
 * chargingConvenienceJson, timestamp, dataType and id. Anything else, null included, throws
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingConvenienceJsonBean;
import com.huawei.pengine.util2.UtilException;

public final class ChargingConvenienceJsonAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // chargingConvenienceJson is stored as the String it is given; this code neither parses
        // nor checks it. A target that is not a String fails with ClassCastException.
        if ("chargingConvenienceJson".equals(property)) {
            ((MidChargingConvenienceJsonBean) obj).setChargingConvenienceJson((String) target);
        } else if ("timestamp".equals(property)) {
            ((MidChargingConvenienceJsonBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((MidChargingConvenienceJsonBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((MidChargingConvenienceJsonBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        // The classes reported here match the casts in setField: String for
        // chargingConvenienceJson and Long for the other three.
        if ("chargingConvenienceJson".equals(property)) {
            return String.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataType".equals(property)) {
            return Long.class;
        } else if ("id".equals(property)) {
            return Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object obj, final String property) {
        if ("chargingConvenienceJson".equals(property)) {
            return ((MidChargingConvenienceJsonBean) obj).getChargingConvenienceJson();
        } else if ("timestamp".equals(property)) {
            return ((MidChargingConvenienceJsonBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidChargingConvenienceJsonBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((MidChargingConvenienceJsonBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Returns a new, unset bean on every call; nothing is cached or shared between calls.
     */
    @Override
    public Object newInstance() {
        return new MidChargingConvenienceJsonBean();
    }
}
