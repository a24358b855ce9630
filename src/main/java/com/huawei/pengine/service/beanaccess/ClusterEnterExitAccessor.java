/*
 * Maps seven property names onto a ClusterEnterExitBean, so generic code can set, get and
 * type-check them by string and create new instances. The three lookup methods keep parallel
 * if-chains over the same names, and a new name has to be added to all three for every operation
 * to accept it. Unknown names, including null, reach the final UtilException because each test
 * calls equals on the literal.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.preanalyze.ClusterEnterExitBean;

public final class ClusterEnterExitAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        if ("clusterId".equals(field)) {
            ((ClusterEnterExitBean) bean).setClusterId((String) value);
            return;
        }
        // enterTime, exitTime and duration are cast to Long here even though loadClass reports
        // them as the primitive long type; a value passed as an Integer throws ClassCastException
        // instead of widening.
        if ("enterTime".equals(field)) {
            ((ClusterEnterExitBean) bean).setEnterTime((Long) value);
            return;
        }
        if ("exitTime".equals(field)) {
            ((ClusterEnterExitBean) bean).setExitTime((Long) value);
            return;
        }
        if ("duration".equals(field)) {
            ((ClusterEnterExitBean) bean).setDuration((Long) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((ClusterEnterExitBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((ClusterEnterExitBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((ClusterEnterExitBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Class loadClass(String field) {
        if ("clusterId".equals(field)) {
            return String.class;
        }
        // Primitive long.class for the three time fields, but the wrapper Long.class for
        // timestamp, dataType and id below, so code that picks conversions from this result sees
        // the two kinds differently.
        if ("enterTime".equals(field)) {
            return Long.TYPE;
        }
        if ("exitTime".equals(field)) {
            return Long.TYPE;
        }
        if ("duration".equals(field)) {
            return Long.TYPE;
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
            return ((ClusterEnterExitBean) bean).getClusterId();
        }
        if ("enterTime".equals(field)) {
            return ((ClusterEnterExitBean) bean).getEnterTime();
        }
        if ("exitTime".equals(field)) {
            return ((ClusterEnterExitBean) bean).getExitTime();
        }
        if ("duration".equals(field)) {
            return ((ClusterEnterExitBean) bean).getDuration();
        }
        if ("timestamp".equals(field)) {
            return ((ClusterEnterExitBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((ClusterEnterExitBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((ClusterEnterExitBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new ClusterEnterExitBean();
    }

}
