/*
 * Provides string-keyed get and set access to the seven properties of a ClusterEnterExitBean, and
 * newInstance creates empty beans. The properties are a cluster id, enter, exit and duration
 * times, and the shared timestamp, dataType and id. Each method walks its own chain of name
 * comparisons in the same order, so the number of comparisons grows with a name's position, and
 * "id" is tested last. Names outside the chain raise UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.util2.UtilException;

public final class ClusterEnterExitBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // Numeric values must arrive already boxed as Long. An Integer such as 5 for "duration"
        // fails the cast with ClassCastException rather than being widened.
        if ("clusterId".equals(field)) {
            ((ClusterEnterExitBean) bean).setClusterId((String) value);
        } else if ("enterTime".equals(field)) {
            ((ClusterEnterExitBean) bean).setEnterTime((Long) value);
        } else if ("exitTime".equals(field)) {
            ((ClusterEnterExitBean) bean).setExitTime((Long) value);
        } else if ("duration".equals(field)) {
            ((ClusterEnterExitBean) bean).setDuration((Long) value);
        } else if ("timestamp".equals(field)) {
            ((ClusterEnterExitBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((ClusterEnterExitBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((ClusterEnterExitBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        if ("clusterId".equals(field)) {
            return String.class;
        } else if ("enterTime".equals(field)) {
            // enterTime, exitTime and duration report long.class even though setField casts their
            // values to Long. A caller matching a value's getClass() against this result therefore
            // sees Long.class versus long.class.
            return long.class;
        } else if ("exitTime".equals(field)) {
            return long.class;
        } else if ("duration".equals(field)) {
            return long.class;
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
            return ((ClusterEnterExitBean) bean).getClusterId();
        } else if ("enterTime".equals(field)) {
            return ((ClusterEnterExitBean) bean).getEnterTime();
        } else if ("exitTime".equals(field)) {
            return ((ClusterEnterExitBean) bean).getExitTime();
        } else if ("duration".equals(field)) {
            return ((ClusterEnterExitBean) bean).getDuration();
        } else if ("timestamp".equals(field)) {
            return ((ClusterEnterExitBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((ClusterEnterExitBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((ClusterEnterExitBean) bean).getId();
        }
        // Reached only when no branch returned, so it covers unknown and null names alike.
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new ClusterEnterExitBean();
    }
}
