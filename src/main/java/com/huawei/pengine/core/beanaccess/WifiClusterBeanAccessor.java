/*
 * Provides name-based access to the six properties of a WifiClusterBean: wifiBssid, clusterId,
 * notHotConfidence and the shared timestamp, dataType and id. loadClass reports each property's
 * type, setField casts a value to the matching class and calls the setter, getField calls the
 * getter, and newInstance creates the empty bean these work on. Any name outside the six throws
 * UtilException from each of the three lookups.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.preanalyze.WifiClusterBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link WifiClusterBean} properties by name.
 */
public final class WifiClusterBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // clusterId is stored as a String, so a numeric id such as 7L is rejected by the cast with
        // ClassCastException rather than converted.
        if ("wifiBssid".equals(property)) {
            ((WifiClusterBean) target).setWifiBssid((String) value);
        } else if ("clusterId".equals(property)) {
            ((WifiClusterBean) target).setClusterId((String) value);
        } else if ("notHotConfidence".equals(property)) {
            ((WifiClusterBean) target).setNotHotConfidence((Double) value);
        } else if ("timestamp".equals(property)) {
            ((WifiClusterBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((WifiClusterBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((WifiClusterBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("wifiBssid".equals(property)) {
            return java.lang.String.class;
        } else if ("clusterId".equals(property)) {
            return java.lang.String.class;
        } else if ("notHotConfidence".equals(property)) {
            // notHotConfidence is reported as primitive double while setField casts it to Double.
            // wifiBssid and clusterId report String, and the rest report Long.
            return double.class;
        } else if ("timestamp".equals(property)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(property)) {
            return java.lang.Long.class;
        } else if ("id".equals(property)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object target, final String property) {
        // The cast to WifiClusterBean happens only after a name matches. A wrong target type
        // therefore gives ClassCastException for a known name and UtilException for an unknown
        // one.
        if ("wifiBssid".equals(property)) {
            return ((WifiClusterBean) target).getWifiBssid();
        } else if ("clusterId".equals(property)) {
            return ((WifiClusterBean) target).getClusterId();
        } else if ("notHotConfidence".equals(property)) {
            return ((WifiClusterBean) target).getNotHotConfidence();
        } else if ("timestamp".equals(property)) {
            return ((WifiClusterBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((WifiClusterBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((WifiClusterBean) target).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new WifiClusterBean();
    }

}
