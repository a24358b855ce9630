/*
 * Reads, writes and type-checks the nine properties of a MidHomeAndCompanyBean by string key for
 * callers of the Reflector interface, and creates empty beans for them to fill. Each keyed method
 * runs the same ordered sequence of exact comparisons and dispatches to the matching bean method.
 * A key that matches none, null included, raises UtilException with the key in the message. The
 * accessor keeps no state of its own.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.util2.UtilException;

/**
 * MidHomeAndCompanyBean的property操作类
 *
 */
public final class MidHomeAndCompanyAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // Numeric properties need exact boxed types: longitude, latitude and probability take a
        // Double, and timestamp, dataType and id take a Long. Passing the whole number 3 as an
        // Integer for id therefore fails with ClassCastException rather than widening.
        if ("clusterId".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setClusterId((String) value);
        } else if ("longitude".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setLongitude((Double) value);
        } else if ("latitude".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setLatitude((Double) value);
        } else if ("city".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setCity((String) value);
        } else if ("poiName".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setPoiName((String) value);
        } else if ("probability".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setProbability((Double) value);
        } else if ("timestamp".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidHomeAndCompanyBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        if ("clusterId".equals(key)) {
            return String.class;
        } else if ("longitude".equals(key)) {
            // longitude, latitude and probability report the primitive double type, while
            // timestamp, dataType and id report the Long wrapper class.
            return Double.TYPE;
        } else if ("latitude".equals(key)) {
            return Double.TYPE;
        } else if ("city".equals(key)) {
            return String.class;
        } else if ("poiName".equals(key)) {
            return String.class;
        } else if ("probability".equals(key)) {
            return Double.TYPE;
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

    @Override
    public Object getField(final Object bean, final String key) {
        // The three chains have to list the same nine keys. A key present in one but not another
        // would be writable yet unreadable, or the reverse.
        Object ret;
        if ("clusterId".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getClusterId();
        } else if ("longitude".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getLongitude();
        } else if ("latitude".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getLatitude();
        } else if ("city".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getCity();
        } else if ("poiName".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getPoiName();
        } else if ("probability".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getProbability();
        } else if ("timestamp".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((MidHomeAndCompanyBean) bean).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        // Returns a distinct bean on each call, with no property set by this class.
        return new MidHomeAndCompanyBean();
    }
}
