/*
 * Gives name-based access to the nine properties of a ClusterLocBean: setField writes a value
 * through the matching setter, getField reads through the matching getter, loadClass reports the
 * value type, and newInstance supplies an empty bean to fill. Lookups walk a fixed if-chain and
 * stop at the first equal name, so the cost grows with the name's position, nine comparisons for
 * id. Any other name ends in UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.preanalyze.ClusterLocBean;

public final class ClusterLocAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        if ("clusterId".equals(field)) {
            ((ClusterLocBean) bean).setClusterId((String) value);
            return;
        }
        // Coordinates arrive as boxed Double objects; a Float or Integer value fails the cast with
        // ClassCastException, since casts on objects do not convert between numeric wrappers.
        if ("longitude".equals(field)) {
            ((ClusterLocBean) bean).setLongitude((Double) value);
            return;
        }
        if ("latitude".equals(field)) {
            ((ClusterLocBean) bean).setLatitude((Double) value);
            return;
        }
        if ("city".equals(field)) {
            ((ClusterLocBean) bean).setCity((String) value);
            return;
        }
        if ("type".equals(field)) {
            ((ClusterLocBean) bean).setType((String) value);
            return;
        }
        if ("hwid".equals(field)) {
            ((ClusterLocBean) bean).setHwid((String) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((ClusterLocBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((ClusterLocBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((ClusterLocBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Class loadClass(String field) {
        if ("clusterId".equals(field)) {
            return String.class;
        }
        if ("longitude".equals(field)) {
            // longitude and latitude report the primitive double type, while the four text fields
            // and the last three report classes.
            return Double.TYPE;
        }
        if ("latitude".equals(field)) {
            return Double.TYPE;
        }
        if ("city".equals(field)) {
            return String.class;
        }
        if ("type".equals(field)) {
            return String.class;
        }
        if ("hwid".equals(field)) {
            return String.class;
        }
        if ("timestamp".equals(field)) {
            return Long.class;
        }
        if ("dataType".equals(field)) {
            return Long.class;
        }
        if ("id".equals(field)) {
            return Long.class;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("clusterId".equals(field)) {
            return ((ClusterLocBean) bean).getClusterId();
        }
        if ("longitude".equals(field)) {
            return ((ClusterLocBean) bean).getLongitude();
        }
        if ("latitude".equals(field)) {
            return ((ClusterLocBean) bean).getLatitude();
        }
        if ("city".equals(field)) {
            return ((ClusterLocBean) bean).getCity();
        }
        if ("type".equals(field)) {
            return ((ClusterLocBean) bean).getType();
        }
        if ("hwid".equals(field)) {
            return ((ClusterLocBean) bean).getHwid();
        }
        if ("timestamp".equals(field)) {
            return ((ClusterLocBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((ClusterLocBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((ClusterLocBean) bean).getId();
        }
        // Reached only when no name matched; the message embeds the requested name, for example
        // "property lat does not exist".
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new ClusterLocBean();
    }

}
