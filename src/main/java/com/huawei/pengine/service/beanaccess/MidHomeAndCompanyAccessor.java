/*
 * Reads, writes and creates MidHomeAndCompanyBean objects by property name for generic code that
 * works through the Reflector methods. clusterId, city and poiName are String, longitude, latitude
 * and probability are double values, and timestamp, dataType and id are Long. setField, loadClass
 * and getField all match these nine names by exact, case-sensitive equals. Unknown names throw
 * UtilException in each method.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHomeAndCompanyBean;

public final class MidHomeAndCompanyAccessor implements Reflector {

    /**
     * Numeric values must arrive already boxed as the right wrapper. longitude, latitude and
     * probability are cast to Double, so setField(bean, "latitude", 31.2) calls setLatitude(31.2),
     * but an Integer 31 or a Float throws ClassCastException. Likewise timestamp, dataType and id
     * need a Long.
     */
    @Override
    public void setField(Object object, String fieldName, Object value) {
        if ("clusterId".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setClusterId((String) value);
        } else if ("longitude".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setLongitude((Double) value);
        } else if ("latitude".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setLatitude((Double) value);
        } else if ("city".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setCity((String) value);
        } else if ("poiName".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setPoiName((String) value);
        } else if ("probability".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setProbability((Double) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidHomeAndCompanyBean) object).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String fieldName) {
        // For longitude, latitude and probability this reports the primitive double.class, while
        // the other numeric names report the wrapper Long.class. setField still expects a boxed
        // Double for these three names.
        if ("clusterId".equals(fieldName)) {
            return String.class;
        } else if ("longitude".equals(fieldName)) {
            return double.class;
        } else if ("latitude".equals(fieldName)) {
            return double.class;
        } else if ("city".equals(fieldName)) {
            return String.class;
        } else if ("poiName".equals(fieldName)) {
            return String.class;
        } else if ("probability".equals(fieldName)) {
            return double.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        }
        // Reached for near-miss names such as "lat" or "Latitude", since matching is exact and
        // case-sensitive.
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Returns the getter results without conversion, under the same name list and the same cast of
     * the object as setField.
     */
    @Override
    public Object getField(Object object, String fieldName) {
        if ("clusterId".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getClusterId();
        } else if ("longitude".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getLongitude();
        } else if ("latitude".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getLatitude();
        } else if ("city".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getCity();
        } else if ("poiName".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getPoiName();
        } else if ("probability".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getProbability();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidHomeAndCompanyBean) object).getId();
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Creates a fresh bean on each call through the no-argument constructor.
     */
    @Override
    public Object newInstance() {
        return new MidHomeAndCompanyBean();
    }

}
