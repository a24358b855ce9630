/*
 * Maps thirteen property names onto the typed getters and setters of a PositionBean, and creates
 * empty instances of it. Cell and network fields, wifiBssid, city and the two type fields are
 * Strings, longitude and latitude are Doubles, and timestamp, dataType and id are Longs. setField,
 * loadClass and getField test the names in the same order, and any other name throws
 * UtilException. Lookup cost grows with the list: "id" is compared against all thirteen names
 * before it matches.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.PositionBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for PositionBean.
 */
public final class PositionAccessor implements Reflector {
    /**
     * Each branch returns right after its setter, so exactly one setter runs per call. mcc, mnc,
     * lac and cellId are cast to String, so a numeric value for any of them throws
     * ClassCastException.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("cellId".equals(name)) {
            ((PositionBean) obj).setCellId((String) value);
            return;
        }
        if ("mcc".equals(name)) {
            ((PositionBean) obj).setMcc((String) value);
            return;
        }
        if ("mnc".equals(name)) {
            ((PositionBean) obj).setMnc((String) value);
            return;
        }
        if ("lac".equals(name)) {
            ((PositionBean) obj).setLac((String) value);
            return;
        }
        if ("wifiBssid".equals(name)) {
            ((PositionBean) obj).setWifiBssid((String) value);
            return;
        }
        // longitude and latitude need a Double; an Integer such as 120 throws ClassCastException,
        // while 120.0 is accepted.
        if ("longitude".equals(name)) {
            ((PositionBean) obj).setLongitude((Double) value);
            return;
        }
        if ("latitude".equals(name)) {
            ((PositionBean) obj).setLatitude((Double) value);
            return;
        }
        if ("city".equals(name)) {
            ((PositionBean) obj).setCity((String) value);
            return;
        }
        if ("locationType".equals(name)) {
            ((PositionBean) obj).setLocationType((String) value);
            return;
        }
        if ("coordinateType".equals(name)) {
            ((PositionBean) obj).setCoordinateType((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((PositionBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((PositionBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((PositionBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * longitude and latitude report primitive double while setField casts to Double, and
     * timestamp, dataType and id report boxed Long. A caller converting raw input by this type
     * must box the coordinates before writing them.
     */
    @Override
    public Class loadClass(String name) {
        if ("cellId".equals(name)) {
            return String.class;
        }
        if ("mcc".equals(name)) {
            return String.class;
        }
        if ("mnc".equals(name)) {
            return String.class;
        }
        if ("lac".equals(name)) {
            return String.class;
        }
        if ("wifiBssid".equals(name)) {
            return String.class;
        }
        if ("longitude".equals(name)) {
            return double.class;
        }
        if ("latitude".equals(name)) {
            return double.class;
        }
        if ("city".equals(name)) {
            return String.class;
        }
        if ("locationType".equals(name)) {
            return String.class;
        }
        if ("coordinateType".equals(name)) {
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

    /**
     * The name is tested against all thirteen properties in order, and an unmatched name,
     * including null, reaches the exception after thirteen failed comparisons.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("cellId".equals(name)) {
            return ((PositionBean) obj).getCellId();
        }
        if ("mcc".equals(name)) {
            return ((PositionBean) obj).getMcc();
        }
        if ("mnc".equals(name)) {
            return ((PositionBean) obj).getMnc();
        }
        if ("lac".equals(name)) {
            return ((PositionBean) obj).getLac();
        }
        if ("wifiBssid".equals(name)) {
            return ((PositionBean) obj).getWifiBssid();
        }
        if ("longitude".equals(name)) {
            return ((PositionBean) obj).getLongitude();
        }
        if ("latitude".equals(name)) {
            return ((PositionBean) obj).getLatitude();
        }
        if ("city".equals(name)) {
            return ((PositionBean) obj).getCity();
        }
        if ("locationType".equals(name)) {
            return ((PositionBean) obj).getLocationType();
        }
        if ("coordinateType".equals(name)) {
            return ((PositionBean) obj).getCoordinateType();
        }
        if ("timestamp".equals(name)) {
            return ((PositionBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((PositionBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((PositionBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Returns a fresh bean each call, ready to be filled through setField.
     */
    @Override
    public Object newInstance() {
        return new PositionBean();
    }
}
