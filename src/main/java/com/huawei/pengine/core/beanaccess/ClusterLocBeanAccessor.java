/*
 * Routes reads and writes of the nine ClusterLocBean properties through name comparisons to the
 * bean's own getters and setters, and newInstance builds blank beans. The properties are a cluster
 * id, coordinates, city, type, hwid and the shared timestamp, dataType and id. loadClass answers
 * type questions from the name alone, so a caller can prepare a value before any bean exists. All
 * three lookups throw UtilException for a name they do not list, null included.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.util2.UtilException;

public final class ClusterLocBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // Coordinates are cast to Double, so a Float or an Integer longitude such as 120 throws
        // ClassCastException instead of being widened. A null value passes every cast here, and
        // what happens next depends on the setter.
        if ("clusterId".equals(field)) {
            ((ClusterLocBean) bean).setClusterId((String) value);
        } else if ("longitude".equals(field)) {
            ((ClusterLocBean) bean).setLongitude((Double) value);
        } else if ("latitude".equals(field)) {
            ((ClusterLocBean) bean).setLatitude((Double) value);
        } else if ("city".equals(field)) {
            ((ClusterLocBean) bean).setCity((String) value);
        } else if ("type".equals(field)) {
            ((ClusterLocBean) bean).setType((String) value);
        } else if ("hwid".equals(field)) {
            ((ClusterLocBean) bean).setHwid((String) value);
        } else if ("timestamp".equals(field)) {
            ((ClusterLocBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((ClusterLocBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((ClusterLocBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        if ("clusterId".equals(field)) {
            return String.class;
        } else if ("longitude".equals(field)) {
            // longitude and latitude report double.class, the only primitive classes in this
            // chain. The four text properties report String and the last three report Long.
            return double.class;
        } else if ("latitude".equals(field)) {
            return double.class;
        } else if ("city".equals(field)) {
            return String.class;
        } else if ("type".equals(field)) {
            return String.class;
        } else if ("hwid".equals(field)) {
            return String.class;
        } else if ("timestamp".equals(field)) {
            return Long.class;
        } else if ("dataType".equals(field)) {
            return Long.class;
        } else if ("id".equals(field)) {
            return Long.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("clusterId".equals(field)) {
            return ((ClusterLocBean) bean).getClusterId();
        } else if ("longitude".equals(field)) {
            // If the getter returns a primitive double, the value comes back boxed as a Double
            // because this method returns Object.
            return ((ClusterLocBean) bean).getLongitude();
        } else if ("latitude".equals(field)) {
            return ((ClusterLocBean) bean).getLatitude();
        } else if ("city".equals(field)) {
            return ((ClusterLocBean) bean).getCity();
        } else if ("type".equals(field)) {
            return ((ClusterLocBean) bean).getType();
        } else if ("hwid".equals(field)) {
            return ((ClusterLocBean) bean).getHwid();
        } else if ("timestamp".equals(field)) {
            return ((ClusterLocBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((ClusterLocBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((ClusterLocBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new ClusterLocBean();
    }
}
